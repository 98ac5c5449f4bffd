/*
 * Shows a paged list of the current user's unreleased tasks, with a title-bar action that opens
 * the task editor. Every onResume reloads from page 1, so the first load and each return from the
 * editor refresh the list, and pull-to-refresh or load-more call the same getData. Each response
 * fills taskList, which the adapter shares, and advances page only when it brought rows.
 */
package com.renletix.aixuebentea.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.task.TaskUnReleaseAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 功   能：未发布作业列表
 */

public class UnReleaseTaskListActivity extends BaseTitleBarActivity {

    public static final int REQ_EDIT = 1;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private TaskUnReleaseAdapter mAdapter;
    /**
     * Next page to request, starting at 1; onResume and pull-to-refresh reset it to 1.
     */
    private int page = 1;
    private List<Task> taskList = new ArrayList<>();

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, UnReleaseTaskListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_un_release_task_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.un_release_task);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // No auto refresh is started here, because the first load comes from onResume.
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // The adapter shares taskList, so notifyDataSetChanged after it is cleared or extended is
        // enough to redraw.
        mAdapter = new TaskUnReleaseAdapter(this, taskList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Drops any actions the base title bar added, so the add-new-task text action is the only
        // one.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_new_task)) {
            @Override
            public void performAction(View view) {
                TaskEditActivity.actionStart(UnReleaseTaskListActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 on every resume replaces the list, which picks up tasks created or
        // edited on the screen opened from the title bar.
        page = 1;
        getData();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The page is captured when the request is sent, so the response clears or appends based
        // on the page it asked for, even if page changed while it was in flight.
        final int requestPage = page;
        params.put("pageIndex", requestPage);
        params.put("pageSize", 10);
        httpClient.post("/task/GetUnReleaseTaskList", params, new HttpBaseHandler<PageList<Task>>(this) {
            @Override
            public BaseResult<PageList<Task>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Task>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Task> pageList, Header[] headers) {
                if (requestPage == 1) {
                    taskList.clear();
                }
                taskList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page keeps page where it is and shows a toast unless the list is empty;
                // otherwise page becomes requestPage + 1, e.g. a full page 2 sets page to 3.
                if (pageList.getList().isEmpty()) {
                    if (!taskList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page = requestPage + 1;
                }
                // The empty view is shown only when the whole list has no rows.
                if (taskList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh or load-more indicator is finished for every response, whichever
                // request it belongs to.
                finishRefresh(refreshLayout);
            }
        });
    }
}
