/*
 * Lists papers from the unreleased-paper endpoint in pages, with pull-to-refresh and load-more.
 * The screen also opens the add-paper screen, the school paper list and the subject question bank.
 * getData saves the page it asks for, replaces the rows when that page is 1 and appends them
 * otherwise, then sets page one past it if rows came back. The list reloads from page 1 on every
 * resume and after a successful delete, so changes made on other screens appear on return.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.PaperUnReleaseListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.paper.tiku.TiKuSubjectActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UnReleasePaperListActivity extends BaseTitleBarActivity {

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request. getData copies it once into requestPage, so a reply is handled against
     * the page it actually asked for, even if page changes in the meantime.
     */
    private int page = 1;
    private PaperUnReleaseListAdapter mAdapter;
    private List<Paper> paperList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UnReleasePaperListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.un_release_paper);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_un_release_paper_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new PaperUnReleaseListAdapter(this, paperList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh plays the pull animation and fires onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The default title bar actions are removed first, so the add-paper text is the only
        // action.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_paper)) {
            @Override
            public void performAction(View view) {
                AddPaperActivity.actionStart(UnReleasePaperListActivity.this, 0L);
            }
        });
    }

    @OnClick({R.id.btn_question_paper, R.id.btn_cloud_paper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_question_paper:
                SchoolPaperActivity.actionStart(this);
                break;
            case R.id.btn_cloud_paper:
                TiKuSubjectActivity.actionStart(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Setting page to 1 before getData makes each return to the screen reload from the first
        // page and replace the rows shown.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        final int requestPage = page;
        RequestParams params = new RequestParams();
        params.put("pageIndex", requestPage);
        params.put("pageSize", 10);
        httpClient.post("/paper/GetUnReleasePaperList", params, new HttpBaseHandler<PageList<Paper>>(this) {
            @Override
            public BaseResult<PageList<Paper>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Paper>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Paper> response, Header[] headers) {
                // For example, a load-more with requestPage 3 that returns 10 rows appends them
                // and sets page to 4. If it returns none, page stays 3 and the end toast shows
                // when rows are already listed.
                if (requestPage == 1) {
                    paperList.clear();
                }
                paperList.addAll(response.getList());
                mAdapter.notifyDataSetChanged();

                if (!response.getList().isEmpty()) {
                    page = requestPage + 1;
                } else {
                    if (!paperList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state shows only when nothing is listed at all, for example a first
                // page with no rows.
                if (paperList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // The indicator is stopped in onFinish rather than in onSuccess, so stopping it
                // does not depend on a successful reply.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Sends paperId as the ids parameter. After a successful reply, the whole list reloads from
     * page 1 instead of one row being removed locally, so the rows and page count follow the
     * server.
     */
    public void deletePaper(final int position, long paperId) {
        RequestParams params = new RequestParams();
        params.put("ids", paperId);

        httpClient.post("/paper/Delete", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                CommonUtils.showToast(R.string.delete_tip_success);
                page = 1;
                getData();
            }
        });
    }
}
