/*
 * Shows the online forms in a paged list that can be searched by name, pulled to refresh and
 * extended by loading more. It also reloads when another screen broadcasts a refresh. Every reload
 * goes through getData, which posts the current page, a page size of 10 and the trimmed search
 * text. The reply replaces the list when page is 1 and appends to it otherwise. requestSeq makes
 * sure only the newest request's reply is applied, so a stale page cannot mix into a fresh search.
 * Tapping a row opens that form's student list, and the title bar action opens the add-form
 * screen.
 */
package com.renletix.aixuebentea.ui.oa;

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
import com.renletix.aixuebentea.adapter.oa.OnlineFormListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.oa.OnlineForm;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OnlineFormRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OnlineFormListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    /**
     * Shared with mAdapter; it is only cleared and appended to, so notifyDataSetChanged is enough
     * to redraw.
     */
    List<OnlineForm> onlineFormList = new ArrayList<>();
    private OnlineFormListAdapter mAdapter;
    /**
     * Next page to request; resetting it to 1 before getData makes the reply replace the list
     * instead of extending it.
     */
    private int page = 1;
    /**
     * Incremented by each request; only the reply to the latest request is applied.
     */
    private int requestSeq = 0;
    /**
     * Kept so onDestroy can unregister it.
     */
    OnlineFormRefreshReceiver refreshReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OnlineFormListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.online_form);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // clearFocus followed by showKeyBoard, which calls requestFocus, makes the field gain
        // focus afresh on each tap before the keyboard is shown.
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
                // The search key starts over at page 1 with the current text; returning false
                // leaves other editor actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // Forms saved on another screen trigger a full reload from page 1.
        refreshReceiver = OnlineFormRefreshReceiver.register(this, new OnlineFormRefreshReceiver.IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        getData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        // Replaces any title bar actions with one that opens the add screen with no form.
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.online_form_add)) {
            @Override
            public void performAction(View view) {
                OnlineFormAddActivity.actionStart(OnlineFormListActivity.this, null);
            }
        });
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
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
        // Focus is cleared even when no input manager is available.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new OnlineFormListAdapter(this, onlineFormList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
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
        // Content is disabled while refreshing or loading, so rows cannot be tapped mid-update.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's form comes from the adapter at the tapped position.
        OnlineFormStudentListActivity.actionStart(this, (OnlineForm) parent.getAdapter().getItem(position));
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        requestParams.put("Name", etSearch.getText().toString().trim());
        // Each call takes a new number before posting, and the callback keeps its own copy to
        // compare against the latest.
        final int seq = ++requestSeq;
        httpClient.post("/oa/GetOnlineFormList", requestParams, new HttpBaseHandler<PageList<OnlineForm>>(this) {
            @Override
            public BaseResult<PageList<OnlineForm>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<OnlineForm>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<OnlineForm> list, Header[] headers) {
                // A newer request has been sent, so this reply is dropped; for example, a
                // load-more reply numbered 4 is ignored once a refresh numbered 5 has been posted.
                if (seq != requestSeq) {
                    return;
                }
                // page is read when the reply arrives; it is 1 only for a refresh, a search or the
                // first load.
                if (page == 1) {
                    onlineFormList.clear();
                }
                onlineFormList.addAll(list.getList());
                mAdapter.notifyDataSetChanged();
                // page advances only when rows came back. After pages 1 and 2 return rows, page is
                // 3; an empty page 3 leaves it at 3, so the next load more asks for it again.
                if (!list.getList().isEmpty()) {
                    page++;
                } else {
                    if (!onlineFormList.isEmpty()) {
                        // The all-loaded toast is skipped when the whole list is empty, since the
                        // empty state is shown instead.
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                if (onlineFormList.size() == 0) {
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
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Unregistered here so the receiver does not outlive the screen.
        OnlineFormRefreshReceiver.unregister(this, refreshReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_form;
    }
}
