/*
 * Lists DyTask records ten at a time from "/dytask/GetDyTaskList", filtered by the text in the
 * search box. A pull-to-refresh, an IME search action or onResume sets page back to 1 and calls
 * getData; load-more calls getData with the current page. The reply handler clears the list on a
 * page-1 reply, appends the rows, advances page and switches between the empty and content states.
 * page, loadGeneration and dyTaskList are shared between the request code and its callbacks, and a
 * reply is applied only if it still matches the newest page-1 request and the current page.
 */
package com.renletix.aixuebentea.ui.dytask;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dytask.DyTaskManagerListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.dytask.DyTask;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DyTaskManagerListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSearch)
    EditText etSearch;
    /**
     * This is the next page to request. It goes back to 1 on refresh, search and onResume, and it
     * moves forward only after a reply that returns at least one row.
     */
    private int page = 1;
    /**
     * Bumped on every page-1 request so that replies to earlier requests can be told apart.
     */
    private int loadGeneration;
    private DyTaskManagerListAdapter mAdapter;
    /**
     * The adapter is handed this same list instance, so it is always changed in place with clear
     * and addAll, never replaced, and notifyDataSetChanged makes the changes show.
     */
    private List<DyTask> dyTaskList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DyTaskManagerListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.dytask_manager);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The add button appears only when both the leader grade list and the leader subject list
        // are non-empty. The existing title bar actions are removed first so only this action is
        // shown.
        if (PreferenceUtil.getLeaderGrade().size() > 0 && PreferenceUtil.getLeaderSubject().size() > 0) {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
                @Override
                public void performAction(View view) {
                    DyTaskAddActivity.actionStart(DyTaskManagerListActivity.this);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dytask_manager_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new DyTaskManagerListAdapter(this, dyTaskList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        // The content is blocked while a refresh or a load-more runs, so the list is not tapped or
        // scrolled while its rows are being replaced.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh, and onResume also sends a page-1 request, so two page-1
        // requests can go out at start-up. loadGeneration lets only the reply to the later one be
        // applied.
        refreshLayout.autoRefresh();

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is cleared first, and showKeyBoard then requests it again, so each tap
                // brings the keyboard back up even when the box already has focus.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 显示软键盘
     */
    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is given to the view before showSoftInput so the keyboard attaches to this
            // view.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // The search box loses focus after the keyboard is hidden, whichever view was passed in.
        etSearch.clearFocus();
    }


    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

    /**
     * 获取数据
     */
    private void getData() {
        // Only a fresh start from page 1 opens a new generation. Load-more requests reuse the
        // current generation.
        if (page == 1) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        final int requestPage = page;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The current search text is sent with every page, so load-more keeps the filter that was
        // used for page 1.
        params.put("title", etSearch.getText().toString());
        httpClient.post("/dytask/GetDyTaskList", params, new HttpBaseHandler<PageList<DyTask>>(this) {
            @Override
            public BaseResult<PageList<DyTask>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<DyTask>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<DyTask> result, Header[] headers) {
                // Drops stale replies. For example, a page-1 request is sent with generation 3,
                // then a search sends generation 4; the generation-3 reply arrives with 3 != 4 and
                // is ignored. Likewise, two load-more calls that both ask for page 2: the first
                // reply moves page to 3, so the second has requestPage 2 != 3 and is not appended
                // a second time.
                if (generation != loadGeneration || requestPage != page) {
                    return;
                }
                // The old rows stay on screen until the new first page arrives, and only then are
                // they cleared.
                if (requestPage == 1) {
                    dyTaskList.clear();
                }
                dyTaskList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again. The end-of-data toast appears only if some rows are already shown.
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (!dyTaskList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }

                // The empty state is shown only when no rows are loaded at all.
                if (dyTaskList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more animation on refreshLayout once the request
                // finishes.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Every return to this screen, for example back from DyTaskAddActivity, reloads from page
        // 1 so the list is current.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
