/*
 * Shows how long each user took to answer one paper, as a ranked list loaded from the server.
 * initView reads the Paper from the intent, attaches the adapter to userCostTimeList and calls
 * getData. getData posts the paper id to /paper/GetCostTimeRankList, replaces the list contents in
 * place and shows the content or empty state. The activity also registers with ProjectApp on
 * resume and removes itself on destroy.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.PaperCostTimeAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.UserCostTime;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 答卷用时排名
 *
 */
public class PaperCostTimeRankActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * Set in initView from the intent; getData needs it for the paper id.
     */
    private Paper paper;

    private PaperCostTimeAdapter mAdapter;
    /**
     * Shared with the adapter, so it is only cleared and refilled, never reassigned.
     */
    private List<UserCostTime> userCostTimeList = new ArrayList<>();

    /**
     * The Paper travels under ConstantsUtil.BUNDLE, matching the read in initView.
     */
    public static void actionStart(Context context, Paper paper) {
        Intent intent = new Intent(context, PaperCostTimeRankActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.cost_rank);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_cost_time_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be read before getData, which dereferences paper.
        paper = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initListView();
        getData();
    }


    private void initListView() {
        mAdapter = new PaperCostTimeAdapter(this, userCostTimeList);
        listview.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only on the first start.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Only the paper id is sent; unlike the selection-rate screen there is no group filter.
        params.put("paperId", paper.getId());
        httpClient.post("/paper/GetCostTimeRankList", params, new HttpBaseHandler<List<UserCostTime>>(this) {
            @Override
            public BaseResult<List<UserCostTime>> getBaseResult(String content) {
                // Parses the reply with fastjson into a BaseResult holding a list of UserCostTime,
                // keeping the generic type through TypeReference.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<UserCostTime>>>() {
                });
            }

            @Override
            public void onSuccess(List<UserCostTime> list, Header[] headers) {
                super.onSuccess(list, headers);
                // Clearing first makes each reply replace the rows rather than append to them.
                userCostTimeList.clear();
                userCostTimeList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // Any rows show the content view; an empty reply shows the empty view.
                if (userCostTimeList.size() > 0) {
                    mLlStateful.showContent();
                } else {
                    mLlStateful.showEmpty();
                }
            }
        });
    }
}
