/*
 * Shows the feedback entries of one DyTask that arrives through the starting intent, with an
 * optional filter by group. initView first shows the feedback list stored inside the task.
 * initGroup then fetches the groups, and if there is more than one it adds a tab row; a tab click
 * sets groupId and reloads. After the group reply, getData posts the task id, plus the group id
 * when it is not 0, and refills the adapter's list in place. Pull-to-refresh reloads the list,
 * while load-more only ends its spinner because the list is not paged.
 */
package com.renletix.aixuebentea.ui.dytask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dytask.DyTaskFeedbackListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.dytask.DyTask;
import com.renletix.aixuebentea.model.dytask.DyTaskFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DyTaskFeedbackListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llGroupView)
    LinearLayout llGroupView;

    private LayoutInflater inflater;
    /**
     * The adapter is built on this exact list instance, so once it is created, updates must clear
     * and refill the list rather than assign a new one.
     */
    private List<DyTaskFeedback> feedbackList = new ArrayList<>();
    private DyTaskFeedbackListAdapter mAdapter;
    private DyTask dyTask;
    /**
     * 0 means no group filter, and getData then leaves the groupId parameter out; a tab click
     * replaces it with that group's id.
     */
    private long groupId = 0;

    /**
     * The task goes in as a serializable extra under ConstantsUtil.BUNDLE, the same key initView
     * reads it back from.
     */
    public static void actionStart(Context context, DyTask dyTask) {
        Intent intent = new Intent(context, DyTaskFeedbackListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,dyTask);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // This dereferences dyTask, so the title can only be built after initView has read the
        // task from the intent.
        return dyTask.getTitle() + "-" + getString(R.string.dytask_feedback_show);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        dyTask = (DyTask) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        // Until the first server reply, the screen shows the feedback already carried inside the
        // task object.
        feedbackList = dyTask.getFeedbackList();

        if(feedbackList.size() == 0){
            mLlStateful.showEmpty();
        } else {
            mLlStateful.showContent();
        }
        mAdapter = new DyTaskFeedbackListAdapter(this, feedbackList);
        listview.setAdapter(mAdapter);
        // onLoadMore only closes the spinner because all of the feedback arrives in a single
        // response.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // These two settings block touches on the list while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // This runs after the adapter is attached, because getData, reached from the group reply,
        // calls notifyDataSetChanged on mAdapter.
        initGroup();
    }

    private void initGroup() {
        httpClient.get("/dytask/GetGroupList", null, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<Group>>>(){});
            }
            @Override
            public void onSuccess(List<Group> result, Header[] headers) {
                // The row is emptied first so that a repeated call cannot stack a second tab view.
                llGroupView.removeAllViews();
                // With zero groups or a single group there is nothing to choose, so the tab row is
                // hidden.
                if(result == null || result.size() <= 1) {
                    llGroupView.setVisibility(View.GONE);
                } else {
                    // The current groupId, 0 at the start, is passed in along with the click
                    // callback that switches the filter.
                    GroupTabView groupTabView = new GroupTabView(mContext, result, groupId, true, new GroupTabView.ITabClickListener() {
                        @Override
                        public void onClick(Group group) {
                            groupId = group.getId();
                            getData();
                        }
                    });
                    llGroupView.addView(groupTabView);
                    llGroupView.setVisibility(View.VISIBLE);
                }

                // The first server load of the feedback only starts here, after the group reply
                // has arrived, whichever branch ran above.
                getData();
            }
        });
    }

    /**
     * For example, a task with id 5 and groupId 0 sends only taskId=5; after a click on the tab
     * for group 3 it sends taskId=5 and groupId=3.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", dyTask.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/dytask/GetDyTaskFeedback", params, new HttpBaseHandler<List<DyTaskFeedback>>(this) {
            @Override
            public BaseResult<List<DyTaskFeedback>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<DyTaskFeedback>>>(){});
            }

            @Override
            public void onSuccess(List<DyTaskFeedback> result, Header[] headers) {
                // The list is refilled in place because the adapter holds this same instance.
                feedbackList.clear();
                feedbackList.addAll(result);
                mAdapter.notifyDataSetChanged();
                if(feedbackList.size() == 0){
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This ends the pull-to-refresh animation started by onRefresh.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so it can run several times for one instance, while
        // removeActivity runs once in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dytask_feedback_list;
    }

}
