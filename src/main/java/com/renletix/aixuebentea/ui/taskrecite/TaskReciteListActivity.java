/*
 * Shows a paged, searchable list of recitation tasks. getData posts the trimmed search text, the
 * current page and a page size of ten. A response for page 1 replaces the list, and later pages
 * are appended. The page counter moves forward only when a page returned items. Pull-to-refresh, a
 * keyboard search and every onResume restart from page 1, while load-more continues from the
 * stored page. A title bar action opens the add screen.
 */
package com.renletix.aixuebentea.ui.taskrecite;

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
import com.renletix.aixuebentea.adapter.taskrecite.TaskReciteAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.taskrecite.TaskRecite;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskReciteListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    private TaskReciteAdapter mAdapter;
    /**
     * Next page to request. getData advances it, and refresh, search and onResume reset it to 1.
     */
    private int page = 1;
    private List<TaskRecite> taskReciteList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskReciteListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.taskrecite);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // Clearing focus first lets showKeyBoard request focus again and open the keyboard on
        // every tap.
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
                // A search resets to page 1 so the results replace the list, and returns true to
                // consume the action; any other action returns false and is left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips the keyboard, and the focus request, when no input service is available.
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new TaskReciteAdapter(this, taskReciteList);
        listview.setAdapter(mAdapter);

        // Load-more reuses the current page value, while refresh resets it to 1 first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            /**
             * 上拉加载更多
             */
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled while a refresh or load runs, so the list can't be touched while its
        // backing list is replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The inherited actions are removed so the add action is the only one shown.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.taskrecite_add)) {
            @Override
            public void performAction(View view) {
                TaskReciteAddActivity.actionStart(TaskReciteListActivity.this, 0L);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Runs on first show and again after returning from another screen, such as the add
        // screen, so the list is always reloaded from page 1.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        // Captures the page number that was sent, so the response handler judges that page even if
        // page changes before the reply arrives.
        final int requestPage = page;
        RequestParams params = new RequestParams();
        params.put("Name", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 10);

        httpClient.post("/taskrecite/GetTaskReciteList", params, new HttpBaseHandler<PageList<TaskRecite>>(this) {
            @Override
            public BaseResult<PageList<TaskRecite>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<TaskRecite>>>() {});
            }

            @Override
            public void onSuccess(PageList<TaskRecite> data, Header[] headers) {
                // If page 2 returns ten items, they are appended and page becomes 3. If it returns
                // none, page stays 2 and a done toast is shown when the list already holds rows.
                if (requestPage == 1) {
                    taskReciteList.clear();
                }
                taskReciteList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                if (requestPage == 1) {
                    listview.setSelection(0);
                }
                if (!data.getList().isEmpty()) {
                    page = requestPage + 1;
                } else if (!taskReciteList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty state replaces the list when nothing is loaded, for example after a
                // search with no matches.
                if (taskReciteList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskrecite_list;
    }
}
