/*
 * Shows one marker's per-item scores for a lesson type and week, with the average score and the
 * marker's name above the list. actionStart puts the mark summary, the timetable and the date
 * string into the Intent, and initView reads them back under the same keys. initView then builds
 * the adapter and refresh layout, fills both header labels and calls getData. getData posts the
 * lesson code, week date and marker id, parses the reply into TimetableItem objects and replaces
 * the shared item list. It then switches the stateful layout between its empty and content views.
 * Pull-to-refresh and load-more only close the indicator and never fetch again.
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

public class TeacherTimetableScoreNormalDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;


    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LayoutInflater inflater;


    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;


    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.MarkUser)
    TextView MarkUser;


    /**
     * The activity owns this list and the adapter reads from it, so onSuccess changes it in place
     * and then notifies the adapter rather than replacing the reference.
     */
    private List<TimetableItem> timetableItemList = new ArrayList<>();
    private TimetableItemScoreAdapter mAdapter;

    private TimetableTeaMarkNormal timetableTeaMarkNormal;
    private String date;
    private Timetable timetable;

    /**
     * The three extras are stored under ConstantsUtil keys, and initView reads them back with
     * exactly these keys.
     */
    public static void actionStart(Context context, TimetableTeaMarkNormal timetableTeaMarkNormal, Timetable timetable, String date) {
        Intent intent = new Intent(context, TeacherTimetableScoreNormalDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, timetableTeaMarkNormal);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_timetable_score_normal_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All three extras must be present: the header lines dereference timetableTeaMarkNormal
        // and getData dereferences timetable, so a missing extra ends in a NullPointerException.
        timetableTeaMarkNormal = (TimetableTeaMarkNormal) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_DATE);
        timetable = (Timetable) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TIMETABLE);

        inflater = LayoutInflater.from(this);
        // This creates mAdapter, which the success callback of getData relies on, so it has to
        // come before the request.
        initRefreshLayout();

        // Both labels come straight from the summary passed in, not from the detail request, so
        // they show even when the item list turns out empty.
        tvScore.setText("平均分：" + timetableTeaMarkNormal.getAvgScore());
        MarkUser.setText("评分人：" + timetableTeaMarkNormal.getMarkUserName());

        getData();
    }

    @Override
    protected String getPageTitle() {
        return "评分详细";
    }

    private void initRefreshLayout() {

        mAdapter = new TimetableItemScoreAdapter(this, timetableItemList,true);
        listview.setAdapter(mAdapter);


        // This screen loads a single unpaged list, so both gestures just stop the spinner without
        // making another request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                finishRefresh(refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                finishRefresh(refreshLayout);
            }
        });


        // Content moves with the pulled header and cannot be touched while a refresh or load is
        // running.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }


    private void getData() {
        RequestParams postParams = new RequestParams();
        // The request key teacherId is filled with the marker's user id, and lessonTypeId with the
        // timetable's code.
        postParams.put("lessonTypeId", timetable.getCode());
        postParams.put("weekDate", date);
        postParams.put("teacherId", timetableTeaMarkNormal.getMarkUserId());
        httpClient.post("/openclass/GetUserScoreNormalDetail", postParams, new HttpBaseHandler<List<TimetableItem>>(this) {
            @Override
            public BaseResult<List<TimetableItem>> getBaseResult(String content) {
                // The TypeReference keeps the nested generic type, so fastjson builds
                // TimetableItem elements rather than plain JSON objects.
                BaseResult<List<TimetableItem>> baseResult = JSON.parseObject(content, new TypeReference<BaseResult<List<TimetableItem>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(List<TimetableItem> responseBody, Header[] headers) {

                // Clearing first makes every successful reply replace the whole list; a null
                // responseBody would make addAll throw.
                timetableItemList.clear();

                timetableItemList.addAll(responseBody);
                mAdapter.notifyDataSetChanged();

                // The empty view is chosen from the list after the update, so a reply with no
                // items hides any earlier content.
                if (timetableItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The spinner is closed once the request ends, which also covers a refresh gesture
                // made while it was running.
                finishRefresh(refreshLayout);
            }
        });
    }
}
