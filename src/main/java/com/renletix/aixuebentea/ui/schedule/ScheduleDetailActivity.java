/*
 * Shows the detail rows of one Schedule that arrives in the intent as a Serializable extra.
 * initView reads that Schedule before it calls getData, because the request uses its id. getData
 * posts the id to /schedule/GetScheduleCountDetail and replaces the whole list with the returned
 * detail list. Pull-to-refresh repeats the same request, and load-more only ends its animation
 * because the detail is not paged.
 */
package com.renletix.aixuebentea.ui.schedule;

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
import com.renletix.aixuebentea.adapter.schedule.ScheduleDetailAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.schedule.Schedule;
import com.renletix.aixuebentea.model.schedule.ScheduleDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 排课详情
 */
public class ScheduleDetailActivity extends BaseTitleBarActivity{

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private ScheduleDetailAdapter mAdapter;

    private List<ScheduleDetail> scheduleDetailList = new ArrayList<>();

    private Grade selectGrade;

    /**
     * Set from the intent in initView; getPageTitle and getData dereference it, so a launch
     * without this extra would fail.
     */
    Schedule schedule;

    public static void actionStart(Context context, Schedule schedule){
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        // The Schedule travels as a Serializable extra, matching getSerializableExtra in initView.
        intent.putExtra(ConstantsUtil.BUNDLE, schedule);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // The title is the schedule's name.
        return schedule.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void initView(Bundle bundle) {
        schedule = (Schedule) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout(){
        mAdapter = new ScheduleDetailAdapter(this, scheduleDetailList);
        listView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There are no further pages, so load-more just stops its animation.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh fetches the full detail again; no paging state is kept.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void getData(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", schedule.getId());
        httpClient.post("/schedule/GetScheduleCountDetail", requestParams, new HttpBaseHandler<Schedule>(this) {
            @Override
            public BaseResult<Schedule> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Schedule>>() {});
            }

            @Override
            public void onSuccess(Schedule data, Header[] headers) {
                // Clearing before addAll replaces the rows; the adapter holds this same list, so
                // it must be changed in place before notifyDataSetChanged.
                scheduleDetailList.clear();
                scheduleDetailList.addAll(data.getDetailList());
                mAdapter.notifyDataSetChanged();
                // An empty detail list shows the empty state instead of a blank list.
                if(scheduleDetailList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh animation once this request completes.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
