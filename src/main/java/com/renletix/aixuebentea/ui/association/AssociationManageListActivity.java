/*
 * Lists associations filtered by review state, which the user picks in a three-tab bar, with
 * paging and pull-to-refresh. The initView method sets up the title bar, with an action that opens
 * MyAssociationActivity, then the tabs and the refresh layout, which starts an automatic refresh.
 * It also registers a receiver that updates matching entries in place when an association's state
 * changes, and onDestroy unregisters it. The getData method posts the page, a size of 10 and the
 * selected state, and it drops replies overtaken by a newer request through requestSeq. The
 * toAudit method opens the detail screen with true, and item clicks open it with false.
 */
package com.renletix.aixuebentea.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.association.AssociationManageListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationStateRefreshReceiver;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团管理
 */
public class AssociationManageListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    private AssociationManageListAdapter mAdapter;
    TabView tabView;
    /**
     * Kept so onDestroy can pass the same receiver to unregister.
     */
    AssociationStateRefreshReceiver associationStateRefreshReceiver;

    private int page = 1;
    /** Sequence number of the latest list request; replies to older requests are ignored. */
    private int requestSeq;
    private List<Association> associationList = new ArrayList<>();
    /**
     * Value of the selected tab; it starts as "0", the value of the first tab, and is passed to
     * TabView as the initial selection, so the first load is filtered to that state.
     */
    private String selectState = "0";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AssociationManageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_manage_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        initTab();
        initRefreshLayout();
        associationStateRefreshReceiver = AssociationStateRefreshReceiver.register(this, new AssociationStateRefreshReceiver.IOnAssociationStateRefreshListener() {
            @Override
            public void onAssociationStateRefresh(Association result) {
                // Entries are matched by id and get the new state, review time, reviewer and state
                // text copied in; the loop runs over the whole list and refreshes the adapter
                // after each match.
                for (Association association : associationList) {
                    if (association.getId() == result.getId()) {
                        association.setState(result.getState());
                        association.setReviewTime(result.getReviewTime());
                        association.setReviewTimeStr(result.getReviewTimeStr());
                        association.setReviewUserId(result.getReviewUserId());
                        association.setReviewUserName(result.getReviewUserName());
                        association.setStateStr(result.getStateStr());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    protected void initTitleBar() {
        // Sets a transparent title bar background and makes the left button call onLeftClicked.
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        // Clears existing actions first, so calling initTitleBar again still leaves a single
        // action.
        mTitleBar.removeAllActions();
        TitleBar.TextAction mSendAction = new TitleBar.TextAction(getString(R.string.association_my)) {
            @Override
            public void performAction(View view) {
                MyAssociationActivity.actionStart(AssociationManageListActivity.this);
            }
        };
        mTitleBar.addAction(mSendAction);
    }

    private void initTab() {
        // Empties the container first, so a second call to initTab replaces the tab bar instead of
        // adding another one.
        llTab.removeAllViews();
        List<SelectListItem> selectListItemList = new ArrayList<>();
        selectListItemList.add(new SelectListItem("未审核", "0"));
        selectListItemList.add(new SelectListItem("已通过", "1"));
        selectListItemList.add(new SelectListItem("未通过", "2"));
        tabView = new TabView(this, selectListItemList, selectState, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // Choosing a tab stores its value and reloads from page 1, so the list is rebuilt
                // for that state.
                selectState = selectListItem.getValue();
                loadData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {
        mAdapter = new AssociationManageListAdapter(this, associationList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first refresh, which calls loadData for page 1 of the initial state.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        // Example: switching tabs quickly sends requests n and n+1; the reply to n no longer
        // matches requestSeq and is ignored, so entries from two states are not mixed.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The state filter is added only when StringUtil reports selectState as non-empty.
        if (StringUtil.isNotEmpty(selectState)) {
            params.put("state", selectState);
        }
        httpClient.post("/Association/GetAssociationList", params, new HttpBaseHandler<PageList<Association>>(this) {
            @Override
            public BaseResult<PageList<Association>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Association>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Association> data, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // A page-1 reply replaces the list, and later pages are appended; page goes up
                // only when the reply had items.
                if (page == 1) {
                    associationList.clear();
                }
                associationList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!associationList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // Switches between the empty view and the list based on the total loaded after
                // this reply.
                if (associationList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the indicator for every finished request, stale ones included, since seq is
                // not checked here.
                finishRefresh(refreshLayout);
            }
        });
    }

    public void toAudit(Association association) {
        // Opens the detail screen with true, unlike onItemClick, which passes false.
        AssociationDetailActivity.actionStart(this, association, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AssociationDetailActivity.actionStart(this, (Association) parent.getAdapter().getItem(position), false);
    }

    @OnClick({})
    public void onClick(View v) {
        // A view with id R.id.tvJoin opens AssociationListActivity; any other id does nothing.
        switch (v.getId()) {
            case R.id.tvJoin:
                AssociationListActivity.actionStart(this);
                break;
        }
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
        // Unregisters the receiver registered in initView, so state broadcasts no longer reach
        // this destroyed activity.
        AssociationStateRefreshReceiver.unregister(this, associationStateRefreshReceiver);
    }
}
