/*
 * Shows unreleased homework as a paged list fetched from the server, ten items per page. Each
 * resume and each pull-to-refresh reset page to 1 and call getData, while load-more calls getData
 * with the current page. On success, getData either replaces or appends to homeworkList, which the
 * adapter displays, and advances page only when the server returned items. The state layout then
 * shows either the empty view or the content, based on the list's total size.
 */
package com.renletix.aixuebentea.ui.homework;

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
import com.renletix.aixuebentea.adapter.homework.HomeworkUnReleaseAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 未发布作业
 */

public class UnReleaseHomeworkListActivity extends BaseTitleBarActivity {
    public static final int REQ_EDIT = 1;
    /**
     * Next page to request, 1-based; it is advanced only by a non-empty response.
     */
    private int page = 1;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private List<Homework> homeworkList = new ArrayList<>();
    private HomeworkUnReleaseAdapter mAdapter;

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, UnReleaseHomeworkListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_un_release_homework_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.un_release_homework);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new HomeworkUnReleaseAdapter(this, homeworkList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reuses the current page, which onSuccess has already moved one past the last
                // non-empty page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the list while it is being reloaded or extended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_new_homework)) {
            @Override
            public void performAction(View view) {
                HomeworkEditActivity.actionStart(UnReleaseHomeworkListActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the list is current again after returning from
        // HomeworkEditActivity.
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
        // Captured so the callback works with the page this request asked for, even if a refresh
        // resets page before the response arrives.
        final int requestPage = page;
        params.put("pageIndex", requestPage);
        params.put("pageSize", 10);
        httpClient.post("/Homework/GetUnReleaseHomeworkList", params, new HttpBaseHandler<PageList<Homework>>(this) {
            @Override
            public BaseResult<PageList<Homework>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Homework>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Homework> pageList, Header[] headers) {
                // A first-page response replaces the list instead of appending to it.
                if (requestPage == 1) {
                    homeworkList.clear();
                }
                homeworkList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 2 returns 10 items, so page becomes 3. If page 3 then returns
                // none, page stays 3 and the end-of-data toast shows, because earlier items exist.
                // An empty first page shows no toast.
                if (!pageList.getList().isEmpty()) {
                    page = requestPage + 1;
                } else if (!homeworkList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // Decided by the whole list, not by the last response, so an empty later page
                // keeps the content visible.
                if (homeworkList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more animation started by the pull.
                finishRefresh(refreshLayout);
            }
        });
    }
}
