/*
 * Shows one marking record for a timetable and week. Two header lines show the record's average
 * score and marker name, and a list shows the per-item scores fetched from the server. actionStart
 * packs the record, the timetable and the date string into the intent. initView unpacks them, sets
 * up the list, fills the header and calls getData once. getData posts the timetable code, the date
 * and the record's mark-user id, refills the item list, and switches the stateful layout to its
 * empty or content state.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.TimetableItemScoreAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.TimetableItem;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkNormal;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimetableStudentScoreDetailActivity extends BaseTitleBarActivity {


    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Bind(R.id.tvScore)
    TextView tvScore;

    @Bind(R.id.MarkUser)
    TextView MarkUser;


    private LayoutInflater inflater;
    private TimetableItemScoreAdapter mAdapter;
    /**
     * Backing list passed to the adapter. It is only ever cleared and refilled, never reassigned,
     * so the field stays the same object the adapter was given.
     */
    private List<TimetableItem> timetableItemList = new ArrayList<>();

    private TimetableTeaMarkNormal timetableTeaMarkNormal;

    private Timetable timetable;

    private  String date;

    /**
     * All three extras are needed. initView and getData dereference the record and the timetable
     * without a null check, so a missing extra ends in a NullPointerException.
     */
    public static void actionStart(Context context, TimetableTeaMarkNormal timetableTeaMarkNormal,Timetable timetable,String date) {
        Intent intent = new Intent(context, TeacherTimetableStudentScoreDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, timetableTeaMarkNormal);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Extras are read first because the header text and getData, both called below,
        // dereference these fields.
        timetableTeaMarkNormal = (TimetableTeaMarkNormal) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        date=getIntent().getStringExtra(ConstantsUtil.BUNDLE_DATE);
        timetable=(Timetable) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TIMETABLE);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        // Header text comes from the record passed in, not from the fetched items, so it stays the
        // same after getData returns.
        tvScore.setText("平均分："+timetableTeaMarkNormal.getAvgScore());
        MarkUser.setText("评分人："+timetableTeaMarkNormal.getMarkUserName());
        getData();


    }

    private void initRefreshLayout() {
        mAdapter = new TimetableItemScoreAdapter(this, timetableItemList,true);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Both gestures only call finishRefresh on the outer field, which the parameter
            // shadows. Pulling never fetches again, so the list keeps what the single getData call
            // in initView loaded.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                finishRefresh(TeacherTimetableStudentScoreDetailActivity.this.refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                finishRefresh(TeacherTimetableStudentScoreDetailActivity.this.refreshLayout);
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run several times for one instance, so addActivity may be called repeatedly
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
        params.put("stuId",timetableTeaMarkNormal.getMarkUserId());
        httpClient.post("/openclass/GetUserScoreStuDetail", params, new HttpBaseHandler<List<TimetableItem>>(this) {
            @Override
            public BaseResult<List<TimetableItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TimetableItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<TimetableItem> timetableItemList, Header[] headers) {
                TeacherTimetableStudentScoreDetailActivity.this.timetableItemList.clear();
                TeacherTimetableStudentScoreDetailActivity.this.timetableItemList.addAll(timetableItemList);
                mAdapter.notifyDataSetChanged();
                if (TeacherTimetableStudentScoreDetailActivity.this.timetableItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // super runs first so the base handler finishes its own work, then the refresh
                // indicator is closed.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_timetable_student_score_detail;
    }

    @Override
    protected String getPageTitle() {
        return "学生计划常规评分详细";
    }
}
