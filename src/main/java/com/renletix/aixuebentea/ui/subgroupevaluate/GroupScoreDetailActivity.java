/*
 * Shows the score records of one group for a given class, week, subject and weekday. All five
 * values arrive as intent extras set by actionStart and are read once in initView.
 * initRefreshLayout wires the adapter and starts an automatic refresh, which runs getData through
 * the refresh listener. Every later pull or load-more also runs getData, and each successful
 * response replaces dataList entirely. onFinish then ends the refresh indicator.
 */
package com.renletix.aixuebentea.ui.subgroupevaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.subgroupevaluate.GroupScoreDetailAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.subgroupevaluate.GroupScoreDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GroupScoreDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<GroupScoreDetail> dataList = new ArrayList<>();
    private GroupScoreDetailAdapter mAdapter;
    /**
     * The query fields below are set only in initView from the extras. The numbers default to 0
     * when an extra is absent, and subjectCode is null when absent.
     */
    long classId;
    long groupId;
    int weekId;
    String subjectCode;
    int weekDayIndex;

    /**
     * The extra keys and their types must match the reads in initView: classId and groupId go in
     * as long, while weekId and weekDayIndex go in as int.
     */
    public static void actionStart(Context context, long classId, long groupId, int weekId, String subjectCode, int weekDayIndex) {
        Intent intent = new Intent(context, GroupScoreDetailActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("weekId", weekId);
        intent.putExtra("subjectCode", subjectCode);
        intent.putExtra("weekDayIndex", weekDayIndex);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_score_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        classId = getIntent().getLongExtra("classId", 0);
        groupId = getIntent().getLongExtra("groupId", 0);
        weekId = getIntent().getIntExtra("weekId", 0);
        subjectCode = getIntent().getStringExtra("subjectCode");
        weekDayIndex = getIntent().getIntExtra("weekDayIndex", 0);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new GroupScoreDetailAdapter(this, dataList);
        listview.setAdapter(mAdapter);

        // Refresh and load-more send the same parameters, so load-more reloads the whole list
        // instead of a next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // The first load happens through onRefresh, so the listener must be set before this call.
        refreshLayout.autoRefresh();

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("groupId", groupId);
        params.put("weekId", weekId);
        params.put("subjectCode", subjectCode);
        params.put("weekDayIndex", weekDayIndex);
        httpClient.post("/ClassScore/GetScoreRecordList", params, new HttpBaseHandler<List<GroupScoreDetail>>(this) {

            @Override
            public BaseResult<List<GroupScoreDetail>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<GroupScoreDetail>>>() {
                });
            }

            @Override
            public void onSuccess(List<GroupScoreDetail> results, Header[] headers) {
                // Each response replaces the whole list rather than appending to it.
                dataList.clear();
                dataList.addAll(results);
                mAdapter.notifyDataSetChanged();
                if (dataList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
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

    @Override
    protected String getPageTitle() {
        // The page title is a fixed string.
        return "打分详细";
    }
}
