/*
 * Shows a paged, searchable list of one association's activities, passed in through the intent.
 * Refresh, the keyboard's search action and the refresh broadcast all call loadData, which resets
 * to the first page and calls getData. Load-more calls getData directly, so it asks for the next
 * page. Each reply either replaces or extends the shared associationActivityList, which the
 * adapter displays, and advances the page counter. The remaining public methods open the detail,
 * edit or comment screens for an item, or delete one on the server and drop it from the list.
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
import com.renletix.aixuebentea.adapter.association.AssociationActivityListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationActivity;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationActivityRefreshReceiver;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AssociationActivityListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;

    private AssociationActivityListAdapter mAdapter;
    private int page = 1;
    /** Sequence number of the latest list request; replies to older requests are ignored. */
    private int requestSeq;
    private Association association;
    private List<AssociationActivity> associationActivityList = new ArrayList<>();
    private AssociationActivityRefreshReceiver associationActivityRefreshReceiver;
    private boolean showDetail = false;

    /**
     * Both extras are read back in initView: the association under BUNDLE and the flag under
     * BUNDLE_ASSOCIATION_SHOW_DETAIL.
     */
    public static void actionStart(Context context, Association association, boolean showDetail) {
        Intent intent = new Intent(context, AssociationActivityListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        intent.putExtra(ConstantsUtil.BUNDLE_ASSOCIATION_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_activity_list;
    }

    @Override
    protected String getPageTitle() {
        // Joins the association name and the localized activity label with " - ", so the title
        // reads "<name> - <label>".
        return association.getName() + " - " + getString(R.string.association_activity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both values are read before initRefreshLayout, because the adapter receives showDetail
        // and every request needs association's id.
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        showDetail = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_ASSOCIATION_SHOW_DETAIL, false);

        initRefreshLayout();

        // A tap clears the field's focus, and then showKeyBoard requests it again and opens the
        // soft keyboard.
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
                // Only the search key triggers a reload. It starts from page 1 with the current
                // text as the title filter, and returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    //隐藏软键盘
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // A refresh broadcast reloads from the first page. This receiver is unregistered in
        // onDestroy.
        associationActivityRefreshReceiver = AssociationActivityRefreshReceiver.register(this, new AssociationActivityRefreshReceiver.IOnAssociationActivityRefreshListener() {
            @Override
            public void onAssociationActivityRefresh() {
                loadData();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // When showDetail is false, the default title-bar actions are replaced by one "add
        // activity" action that opens the edit screen.
        if (!showDetail) {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.association_add_activity)) {
                @Override
                public void performAction(View view) {
                    AssociationActivityEditActivity.actionStart(AssociationActivityListActivity.this, association);
                }
            });
        }
    }

    /**
     * 弹出键盘
     */
    @Override
    public void showKeyBoard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so focus is requested and the keyboard shown only when
        // a manager exists.
        if (inputMethodManager != null) {
            v.requestFocus();
            inputMethodManager.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        // The adapter wraps this same list instance, so every clear, addAll or remove on it shows
        // up after notifyDataSetChanged.
        mAdapter = new AssociationActivityListAdapter(this, associationActivityList, showDetail);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        // Load-more keeps the current page value, which already points past the last page
        // received. Refresh goes through loadData and restarts at page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                AssociationActivityListActivity.this.getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list is blocked from touch input while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh, and so loadData, which performs the first load of the
        // screen.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        // Every request, including load-more, takes a new sequence number, and onSuccess compares
        // it with requestSeq before touching the list.
        final int seq = ++requestSeq;
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", page);
        // pageIndex counts from 1 and each page holds up to 10 items. An empty search box sends an
        // empty title.
        requestParams.put("pageSize", 10);
        requestParams.put("associationId", association.getId());
        requestParams.put("title", etSearch.getText().toString());
        httpClient.post("/Association/GetAssociationActivityList", requestParams, new HttpBaseHandler<PageList<AssociationActivity>>(this) {
            @Override
            public BaseResult<PageList<AssociationActivity>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<AssociationActivity>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<AssociationActivity> result, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list and later pages append to it. For example, after two
                // full pages page is 3. If load-more then returns nothing, the list keeps its 20
                // items, page stays 3, and the "data loaded" toast appears.
                if (page == 1) associationActivityList.clear();
                associationActivityList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // The page advances only when the reply had items. An empty reply on an already
                // empty list shows no toast and falls through to the empty state.
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (!associationActivityList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                if (associationActivityList.size() == 0) {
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched through the list view's adapter at the tapped position.
        AssociationActivity associationActivity = (AssociationActivity) parent.getAdapter().getItem(position);
        AssociationActivityDetailActivity.actionStart(this, association, associationActivity);
    }

    public void toEdit(AssociationActivity associationActivity) {
        AssociationActivityEditActivity.actionStart(this, association, associationActivity);
    }

    public void comment(AssociationActivity associationActivity) {
        AssociationActivityCommentListActivity.actionStart(this, association, associationActivity);
    }

    /**
     * Sends only the activity id. On success, the matching entry is removed locally without a
     * reload, and the page counter is left unchanged.
     */
    public void delete(final AssociationActivity info) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", info.getId());
        httpClient.post("/Association/DeleteActivity", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("操作成功");
                // List.remove matches by equals, so the object passed in must equal an element of
                // the current list to be removed.
                associationActivityList.remove(info);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The activity is handed to the base class's addActivity on every resume, and
        // removeActivity is called in onDestroy.
        addActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Unregisters the receiver registered in initView, so broadcasts no longer reach this
        // destroyed screen.
        AssociationActivityRefreshReceiver.unregister(this, associationActivityRefreshReceiver);

    }
}
