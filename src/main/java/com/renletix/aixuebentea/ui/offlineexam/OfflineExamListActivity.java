/*
 * Shows a searchable, paged list of offline exams, with a title bar action that opens the add
 * screen. initView builds the adapter over offlineExamList and starts an automatic refresh.
 * Pull-to-refresh, the keyboard search action and the refresh broadcast all set page back to 1
 * before calling getData, while load-more calls getData with the page left by the last success.
 * getData posts the name filter and page, then its success handler either replaces or extends the
 * shared list, advances page, and switches the stateful layout between empty and content.
 * requestSeq is shared by every call so that an older reply cannot overwrite the result of a newer
 * request.
 */
package com.renletix.aixuebentea.ui.offlineexam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.offlineexam.OfflineExamListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.offlineexam.OfflineExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.offlineexam.receiver.OfflineExamRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OfflineExamListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    private OfflineExamListAdapter mAdapter;
    private OfflineExamRefreshReceiver refreshReceiver;

    /**
     * Next 1-based page to request: it is incremented after each non-empty page arrives and reset
     * to 1 by every path that starts a fresh query.
     */
    private int page = 1;

    /** Identifies the latest request; replies to earlier requests are ignored. */
    private int requestSeq;

    /**
     * Shared with mAdapter. It is changed in place with clear, addAll and per-item updates, each
     * followed by notifyDataSetChanged, and is never replaced.
     */
    private List<OfflineExam> offlineExamList = new ArrayList<>();

    /**
     * Starts the list screen from any context, with no extras.
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, OfflineExamListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.offline_exam);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offlineexam_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                // Only the keyboard search action starts a query. Setting page to 1 makes
                // onSuccess clear the list instead of appending, and the current search text
                // becomes the Name filter. Returning true consumes the action; any other action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // The listener stays registered until onDestroy. onRefresh reloads from page 1, while
        // onUpdateCount changes the student count of one loaded item, found by its index in
        // offlineExamList, and redraws the list without a network call.
        refreshReceiver = OfflineExamRefreshReceiver.register(this,
                new OfflineExamRefreshReceiver.IOnOfflineExamRefreshListener() {
                    @Override
                    public void onRefresh() {
                        page = 1;
                        getData();
                    }

                    @Override
                    public void onUpdateCount(int postion, int studentCount) {
                        offlineExamList.get(postion).setStudentCount(studentCount);
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }


    /**
     * 弹出软键盘
     *
     * @param v
     */
    @Override
    public void showKeyBoard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Focus is requested only when the input method service is available, then the keyboard is
        // shown for that view with no flags.
        if (null != inputMethodManager) {
            v.requestFocus();
            inputMethodManager.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param v
     */
    public void hideKeyBoard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Focus is cleared from the search box whichever view was passed, so the next tap runs its
        // click handler again.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        // The adapter and the activity work on the same list object, which is why getData can
        // update the rows by changing offlineExamList.
        mAdapter = new OfflineExamListAdapter(this, offlineExamList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves page as it is, so it fetches the page after the last non-empty
                // one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候阻止内容的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        // The automatic refresh goes through the onRefresh listener set above, so the first load
        // also starts with page 1. The listener must be registered before this call.
        refreshLayout.autoRefresh();//自动刷新
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Any actions already on the title bar are removed, so the add action is the only one
        // shown.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.offline_exam_add)) {
            @Override
            public void performAction(View view) {
                OfflineExamAddActivity.actionStart(OfflineExamListActivity.this, null);
            }
        });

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
        // Unregisters the receiver created in initView, so refresh and count callbacks stop
        // reaching the destroyed activity.
        OfflineExamRefreshReceiver.unregister(this, refreshReceiver);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    private void getData() {
        // Each call takes a new sequence number. Example: if a refresh is sent with seq 2 and a
        // search with seq 3 follows before the reply to seq 2 arrives, then that reply finds
        // requestSeq at 3 and is dropped.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        // The search text is trimmed, so a blank search box sends an empty Name filter.
        params.put("Name", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/offlineexam/GetOfflineExamList", params, new HttpBaseHandler<PageList<OfflineExam>>(this) {
            @Override
            public BaseResult<PageList<OfflineExam>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<OfflineExam>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<OfflineExam> entity, Header[] headers) {
                // A stale reply leaves the list and page unchanged. onFinish has no such check, so
                // it still stops the refresh indicator for that reply.
                if (seq != requestSeq) {
                    return;
                }
                if (page == 1) {
                    offlineExamList.clear();
                }
                offlineExamList.addAll(entity.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                // Example: page 1 returns 10 items, so page becomes 2. Load-more then gets 0
                // items, so page stays 2 and the toast appears because the list is not empty. If
                // the very first page is empty, no toast is shown and the empty view appears
                // instead.
                if (!entity.getList().isEmpty()) {
                    page++;
                } else {
                    if (!offlineExamList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (offlineExamList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs once the request is over, so the pull or load indicator started by the
                // refresh layout is stopped.
                finishRefresh(refreshLayout);
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
