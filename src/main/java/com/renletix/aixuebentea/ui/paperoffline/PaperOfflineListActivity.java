/*
 * Shows a searchable, paged list of offline papers with pull-to-refresh and load-more. getData
 * posts the trimmed search text, the current page and a page size of 10. On success it either
 * replaces the list (page 1) or appends to it, and advances page. Resuming, refreshing and
 * submitting a search all reset page to 1 before fetching, while load-more reuses the page left by
 * the last success. A sequence number discards responses from superseded requests, and the title
 * bar's single action opens the add screen.
 */
package com.renletix.aixuebentea.ui.paperoffline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.paperoffline.PaperOfflineAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.paperoffline.PaperOffline;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷
 */

public class PaperOfflineListActivity extends BaseTitleBarActivity
{
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;

    /**
     * 1-based index of the next page to fetch; only a non-empty response advances it.
     */
    private int page = 1;
    /**
     * Incremented for every request; only the response of the latest request is applied.
     */
    private int requestSeq = 0;
    /**
     * The adapter holds this same list instance, so the list is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<PaperOffline> paperOfflineList = new ArrayList<>();
    private PaperOfflineAdapter mAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PaperOfflineListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_paperoffline_list;
    }

    @Override
    protected String getPageTitle()
    {
        return getString(R.string.paperoffline);
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    private void initRefreshLayout()
    {
        mAdapter = new PaperOfflineAdapter(this, paperOfflineList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No reset here: if the last page came back empty, page was not advanced and the
                // same page is requested again.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content ignores touches while refreshing or loading, so the list cannot be tapped while
        // it is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initTitleBar()
    {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.paperoffline_add))
        {
            @Override
            public void performAction(View view)
            {
                PaperOfflineAddActivity.actionStart(PaperOfflineListActivity.this, 0L);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Reloading from page 1 on every resume shows papers added on the add screen when the user
        // comes back.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("Name", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // Example: a resume sends seq 1, then a search sends seq 2. If seq 1's response arrives
        // last, 1 != 2 and it is dropped.
        final int seq = ++requestSeq;
        httpClient.post("/paperoffline/GetPaperOfflineList", params, new HttpBaseHandler<PageList<PaperOffline>>(PaperOfflineListActivity.this) {
            @Override
            public BaseResult<PageList<PaperOffline>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<PaperOffline>>>(){});
            }

            @Override
            public void onSuccess(PageList<PaperOffline> pageList, Header[] headers)
            {
                if (seq != requestSeq)
                {
                    return;
                }
                // Both page == 1 checks come before page++ so they see the same value.
                if (page == 1)
                {
                    paperOfflineList.clear();
                }
                paperOfflineList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1)
                {
                    listview.setSelection(0);
                }
                // Example: page 1 returns 10 items so page becomes 2, and page 2 returns 3 so page
                // becomes 3. Page 3 returns none, so page stays 3, and since the list already has
                // items an end-of-data toast appears.
                if (!pageList.getList().isEmpty())
                {
                    page++;
                }
                else
                {
                    if (!paperOfflineList.isEmpty())
                    {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // Decided from the whole list, not from this response, so an empty later page
                // keeps the content visible.
                if (paperOfflineList.size() == 0){
                    mLlStateful.showEmpty();
                }
                else
                {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                // Placed in onFinish so it runs even when onSuccess returned early for a stale
                // response.
                finishRefresh(refreshLayout);
            }
        });
    }
}
