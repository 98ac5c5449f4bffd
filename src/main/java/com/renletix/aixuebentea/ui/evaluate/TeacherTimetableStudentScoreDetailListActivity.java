/*
 * Lists the marking records for one timetable and week, and opens the detail screen for a tapped
 * record. actionStart carries the timetable and date string. initView reads them, wires the
 * adapter, the item click and the refresh listener, then calls getData. getData sends a GET with
 * the timetable code and the date, refills the record list and shows the empty or content state. A
 * tap forwards the tapped record, together with this screen's timetable and date, to
 * TeacherTimetableStudentScoreDetailActivity.actionStart, which needs all three.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.TimetableTeaMarkNormalAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkNormal;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimetableStudentScoreDetailListActivity extends BaseTitleBarActivity {


    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;


    private TimetableTeaMarkNormalAdapter mAdapter;
    private Timetable timetable;
    private  String date;
    /**
     * Shared with the adapter. onSuccess refills it in place, so the field and the adapter keep
     * the same object.
     */
    private List<TimetableTeaMarkNormal> timetableTeaMarkNormalList = new ArrayList<>();


    public static void actionStart(Context context, Timetable timetable,String date) {
        Intent intent = new Intent(context, TeacherTimetableStudentScoreDetailListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Both extras must be read before getData, which uses timetable.getCode() and date. A
        // missing timetable extra makes that call throw a NullPointerException.
        date=getIntent().getStringExtra(ConstantsUtil.BUNDLE_DATE);
        timetable=(Timetable) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TIMETABLE);
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new TimetableTeaMarkNormalAdapter(this, timetableTeaMarkNormalList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record is taken from the adapter at the tapped position rather than by
                // indexing the field, so it matches what the adapter reports for that row.
                TimetableTeaMarkNormal timetableTeaMarkNormal = (TimetableTeaMarkNormal) parent.getAdapter().getItem(position);
                TeacherTimetableStudentScoreDetailActivity.actionStart(TeacherTimetableStudentScoreDetailListActivity.this, timetableTeaMarkNormal,timetable,date);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Both gestures reload. Load-more and refresh each send the same full request with no
            // page number, so either one replaces the list rather than appending to it.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Only forwards to getData, so refresh and load-more end up making the same request.
     */
    private void loadData() {
        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times per instance, so addActivity may be called more than once
        // before the single removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonTypeId", timetable.getCode());
        params.put("weekDate", date);
        httpClient.get("/OpenClass/GetTimetableStuMarkList", params, new HttpBaseHandler<List<TimetableTeaMarkNormal>>(this) {
            @Override
            public BaseResult<List<TimetableTeaMarkNormal>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TimetableTeaMarkNormal>>>() {
                });
            }

            @Override
            public void onSuccess(List<TimetableTeaMarkNormal> timetableTeaMarkNormalList, Header[] headers) {
                TeacherTimetableStudentScoreDetailListActivity.this.timetableTeaMarkNormalList.clear();
                TeacherTimetableStudentScoreDetailListActivity.this.timetableTeaMarkNormalList.addAll(timetableTeaMarkNormalList);
                mAdapter.notifyDataSetChanged();
                if (TeacherTimetableStudentScoreDetailListActivity.this.timetableTeaMarkNormalList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes whichever indicator the gesture opened, after super.onFinish has run.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_timetable_student_score_detail_list;
    }

    @Override
    protected String getPageTitle() {
        return "学生计划常规评分详细";
    }
}
