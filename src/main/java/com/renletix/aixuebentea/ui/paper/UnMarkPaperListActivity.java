/*
 * Lists papers from the unmarked-paper endpoint in pages, with pull-to-refresh, load-more and a
 * text search. Every load goes through getData, which posts the trimmed search text and the page
 * number. On a reply it replaces the rows when page is 1 and appends them otherwise, then advances
 * page if any rows came back. Refresh and search set page to 1 before loading, while load-more
 * keeps the current page.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.renletix.aixuebentea.adapter.paper.UnMarkPaperAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UnMarkPaperListActivity extends BaseTitleBarActivity {

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request, starting at 1. It advances only after a reply with rows, so an empty
     * page is asked for again on the next load-more.
     */
    private int page = 1;
    /**
     * Counts requests sent, so that only the reply to the latest one is applied.
     */
    private int requestSeq = 0;
    private UnMarkPaperAdapter mAdapter;
    private List<Paper> paperList = new ArrayList<>();
    @Bind(R.id.etSerarch)
    EditText etSearch;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UnMarkPaperListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.my_paper) + " - 待批";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_un_mark_paper_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clearing focus first means showKeyBoard's requestFocus puts focus back on the
                // box before the keyboard is asked to open.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search from page 1. Returning
                // false for any other action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // The first load starts here, as soon as the views are set up, without waiting for a pull.
        getData();
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; in that case the focus and keyboard calls are skipped.
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Focus is cleared even when no input manager is found.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new UnMarkPaperAdapter(this, paperList);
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
        // The list cannot be touched while a refresh or load-more is running, so rows about to be
        // replaced cannot be tapped.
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
        RequestParams params = new RequestParams();
        // Because the text is trimmed, input of only spaces sends an empty filter.
        params.put("NameOrTag", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The pre-increment gives each request a number one above the last. For example, if a
        // refresh gets 3 and a search then gets 4, the reply to 3 finds requestSeq at 4 and is
        // ignored.
        final int seq = ++requestSeq;

        httpClient.post("/paper/GetUnMarkPaperList", params, new HttpBaseHandler<PageList<Paper>>(this) {
            @Override
            public BaseResult<PageList<Paper>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Paper>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Paper> response, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 is a fresh load: the old rows are dropped before the new ones are added,
                // and the list scrolls back to the top.
                if (page == 1) {
                    paperList.clear();
                }
                paperList.addAll(response.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                // An empty page ends paging. The end-of-data toast shows only if rows are already
                // listed, so a search with no results just shows the empty state.
                if (!response.getList().isEmpty()) {
                    page++;
                } else {
                    if (!paperList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                if (paperList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // The pull or load-more indicator is stopped in onFinish rather than in onSuccess,
                // so stopping it does not depend on a successful reply.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }
}
