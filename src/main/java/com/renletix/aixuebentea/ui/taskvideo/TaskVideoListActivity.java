/*
 * Shows a paged, searchable list of task videos split into published and unpublished tabs, loading
 * each page from /taskvideo/GetTaskVideoList. Search, tab clicks, pull-to-refresh, a refresh
 * broadcast and a successful publish or cancel all reset page to 1 and call getData, while
 * load-more calls getData without resetting. The fields state, page and the search text together
 * form each request, and taskVideoList is the list the adapter shows. requestSeq makes sure only
 * the newest response rewrites that list. The broadcast receiver registered in initView is
 * unregistered in onDestroy.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.taskvideo.TaskVideoAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.taskvideo.TaskVideo;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.taskvideo.receiver.TaskVideoRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoListActivity extends BaseActivity {

    /**
     * Starts the screen with no extras, so it always opens on the published tab with an empty
     * search.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskVideoListActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;

    private TaskVideoAdapter mAdapter;
    TabView tabView;
    /**
     * 0 selects the published tab and 1 the unpublished tab; getData sends IsPublish as state ==
     * 0, and initTabView marks the tab whose value equals this number.
     */
    private int state = 0;
    /**
     * Next page index to request; set to 1 for a fresh list and raised only after a non-empty page
     * arrives, so load-more asks for the page after the last one received.
     */
    private int page = 1;
    /**
     * Mutated in place and never replaced, because mAdapter is built over this same list and only
     * notifyDataSetChanged tells it about changes.
     */
    private List<TaskVideo> taskVideoList = new ArrayList<>();
    /**
     * Counts list requests, so only the response to the latest one changes the list.
     */
    private int requestSeq = 0;
    /**
     * Kept so onDestroy can unregister the same receiver instance.
     */
    TaskVideoRefreshReceiver taskVideoRefreshReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskvideo_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        initTabView();
        initRefreshLayout();

        // Clearing focus first and then requesting it again in showKeyBoard makes the soft
        // keyboard open even when the box already had focus.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a query, from page 1 so results replace
                // the list; returning false for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // Switches to the tab matching showPublished and rebuilds the tab view, so the selection
        // shown agrees with state before page 1 is reloaded.
        taskVideoRefreshReceiver = TaskVideoRefreshReceiver.register(this, new TaskVideoRefreshReceiver.IOnTaskVideoRefreshListener() {
            @Override
            public void onRefresh(boolean showPublished) {
                state = showPublished ? 0 : 1;
                initTabView();
                page = 1;
                getData();
            }
        });
    }

    private void initTabView() {
        // Removes the previous TabView first, because the refresh receiver calls this method again
        // and would otherwise stack a second row of tabs.
        llTab.removeAllViews();
        List<SelectListItem> tabList = new ArrayList<>();
        tabList.add(new SelectListItem(getResources().getString(R.string.published), "0"));
        tabList.add(new SelectListItem(getResources().getString(R.string.un_publish), "1"));
        tabView = new TabView(mContext, tabList, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // Tab values are the strings "0" and "1" given above, so parsing yields the same
                // codes that state uses.
                state = Integer.parseInt(item.getValue());
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            view.requestFocus();
            manager.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Always clears focus from the search box, whichever view was passed in.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        // The adapter is attached before autoRefresh so that the first response has a list to
        // fill.
        mAdapter = new TaskVideoAdapter(TaskVideoListActivity.this, taskVideoList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not reset here; after the last non-empty response it already points at
                // the next page.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled during both refresh and load-more so the list cannot be used while
        // it is being replaced or extended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts a refresh, which runs the onRefresh listener above and loads page 1.
        refreshLayout.autoRefresh();
    }

    protected void initTitleBar() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.removeAllActions();
        TitleBar.Action action = new TitleBar.TextAction(getString(R.string.taskvideo_add)) {
            @Override
            public void performAction(View view) {
                // 0L is passed as the id when opening the add screen.
                TaskVideoAddActivity.actionStart(TaskVideoListActivity.this, 0L);
            }
        };
        mTitleBar.addAction(action);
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
        if (taskVideoRefreshReceiver != null) {
            TaskVideoRefreshReceiver.unregister(TaskVideoListActivity.this, taskVideoRefreshReceiver);
        }
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Example: state 1, page 3 and search text "abc" send Name=abc, IsPublish=false, pageIndex=3
     * and pageSize=10.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("Name", etSearch.getText().toString().trim());
        params.put("IsPublish", state == 0);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // Each call takes a new number; a response whose number is no longer the latest returns
        // early in onSuccess, so a slow older reply cannot overwrite newer results.
        final int seq = ++requestSeq;
        httpClient.post("/taskvideo/GetTaskVideoList", params, new HttpBaseHandler<PageList<TaskVideo>>(this) {
            @Override
            public BaseResult<PageList<TaskVideo>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<TaskVideo>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskVideo> result, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // page is read when the response arrives; page 1 replaces the list and scrolls to
                // the top, while any later page is appended.
                if (page == 1) {
                    taskVideoList.clear();
                }
                taskVideoList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }

                // Example: page 1 returns ten items and page becomes 2; a load-more that returns
                // nothing leaves page at 2 and shows a toast; an empty first result shows no toast
                // and switches to the empty state.
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (!taskVideoList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                if (taskVideoList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs for stale responses too, so the refresh or load-more indicator always
                // stops.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * isPublish true posts to /taskvideo/Publish and false to /taskvideo/cancel; on success the
     * list is reloaded from page 1 so the item moves to its new tab.
     */
    public void cancelAndPub(long id, boolean isPublish) {
        String apiUrl = isPublish ? "/taskvideo/Publish" : "/taskvideo/cancel";
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post(apiUrl, params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("操作成功");
                page = 1;
                getData();
            }
        });
    }
}
