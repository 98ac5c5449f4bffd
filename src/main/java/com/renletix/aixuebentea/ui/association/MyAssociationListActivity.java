/*
 * Shows the user's own associations as a paged, searchable list with pull-to-refresh and
 * load-more. Every load goes through getData, which posts the current page, a page size of 10 and
 * the search text; loadData first resets the page to 1. The reply handler fills associationList,
 * which the adapter shares, and advances page only when rows came back. requestSeq tags each
 * request so only the newest reply changes the list, and tapping a row opens that association's
 * detail screen.
 */
package com.renletix.aixuebentea.ui.association;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.association.MyAssociationListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyAssociationListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Bind(R.id.etSerarch)
    EditText etSearch;

    /**
     * Next page index to request. It starts at 1 and is reset to 1 by loadData.
     */
    private int page = 1;
    /** Sequence number of the latest list request; replies to older requests are ignored. */
    private int requestSeq;
    /**
     * The adapter is given this list by reference. It is filled in place and followed by
     * notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private List<AssociationDetail> associationList = new ArrayList<>();
    private MyAssociationListAdapter mAdapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyAssociationListActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.association_my);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_association_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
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
                // Only the keyboard's search action is consumed; returning false for other actions
                // lets default handling run. A search restarts at page 1 with the current text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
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
        if (imm != null) {
            // showSoftInput acts on a focused view, so focus is taken first.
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

    /**
     * Binds the adapter to the shared list before any load. autoRefresh then triggers onRefresh,
     * which calls loadData for page 1.
     */
    private void initRefreshLayout() {
        mAdapter = new MyAssociationListAdapter(this, associationList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests the page after the last non-empty one, without resetting.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Touches on the content are blocked while a refresh or load-more is in flight.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        // The handler keeps its own copy of the number that is bumped here.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("name", etSearch.getText().toString());
        httpClient.post("/Association/GetMyAssociationList", params,
                new HttpBaseHandler<PageList<AssociationDetail>>(this) {
                    @Override
                    public BaseResult<PageList<AssociationDetail>> getBaseResult(String response) {
                        return JSON.parseObject(response, new TypeReference<BaseResult<PageList<AssociationDetail>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(PageList<AssociationDetail> result, Header[] headers) {
                        // A reply counts only if no newer request was started. For example, if a
                        // search is sent while page 3 is loading, the page-3 reply is dropped
                        // here.
                        if (seq != requestSeq) {
                            return;
                        }
                        // page still holds the index that was sent: only loadData changes it
                        // before the reply, and any such call makes this reply stale. Page 1
                        // replaces the list instead of appending.
                        if (page == 1) {
                            associationList.clear();
                        }
                        associationList.addAll(result.getList());
                        mAdapter.notifyDataSetChanged();

                        // Trace: page 1 returns 10 rows, so page becomes 2. Load-more then gets 0
                        // rows, page stays 2, and the toast shows because rows already exist. An
                        // empty first page shows no toast.
                        if (!result.getList().isEmpty()) {
                            page++;
                        } else if (!associationList.isEmpty()) {
                            CommonUtils.showToast("数据加载完毕");
                        }

                        // The empty view is chosen from the whole list, not from the last reply.
                        if (associationList.size() == 0) {
                            mLlStateful.showEmpty();
                        } else {
                            mLlStateful.showContent();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This is not gated by the sequence check, so stale replies also stop the
                        // refresh indicator.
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
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        toDetail((AssociationDetail) parent.getAdapter().getItem(position));
    }

    public void toDetail(AssociationDetail detail) {
        // Only the id and name are copied into the Association given to the detail screen.
        Association association = new Association();
        association.setId(detail.getId());
        association.setName(detail.getName());
        AssociationDetailActivity.actionStart(this, association, false);
    }
}
