/*
 * Lists the user's leave requests page by page, filtered by state and type. Startup runs
 * initSelect, initRefreshLayout and then getTypeList, and once the types arrive getData loads page
 * 1. Each list request reads page, selectState and selectType and bumps requestSeq; only the
 * newest response updates leaveList, and page advances after each non-empty page. Pull-to-refresh,
 * the OALeaveRefreshReceiver callback and spinner changes after the first load all restart at page
 * 1, while load-more fetches the current page. Tapping a row opens LeaveDetailActivity, and the
 * title-bar action opens LeaveAddActivity with the loaded types.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebentea.adapter.oa.LeaveListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.oa.OALeave;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OALeaveRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LeaveListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.spinnerState)
    Spinner spinnerState;
    @Bind(R.id.spinnerType)
    Spinner spinnerType;
    /**
     * Server leave types without a placeholder, passed to LeaveAddActivity.
     */
    List<SelectListItem> typeList = new ArrayList<>();
    /**
     * Type spinner data: the "请假类型" placeholder at index 0, followed by the same server types.
     */
    List<SelectListItem> spTypeList = new ArrayList<>();
    List<SelectListItem> stateList = new ArrayList<>();
    /**
     * Rows shown by mAdapter; they are cleared only when a page-1 response is applied.
     */
    List<OALeave> leaveList = new ArrayList<>();
    private LeaveListAdapter mAdapter;
    /**
     * Last spinner picks. They are null until the first selection callback, and an empty value
     * means no filter.
     */
    private SelectListItem selectState, selectType;
    private ItemSpinnerAdapter stateAdapter, typeAdapter;
    /**
     * Next page index to request, starting at 1; it is incremented only when an applied response
     * brings rows.
     */
    private int page = 1;
    /**
     * Incremented for every list request; only the response of the latest request is applied.
     */
    private int requestSeq = 0;
    /**
     * Stays true until the first list request ends. Until then, spinner selection callbacks only
     * record the choice and do not reload.
     */
    private boolean isFirst = true;

    OALeaveRefreshReceiver refreshReceiver;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, LeaveListActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.oa_leave);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the callback reloads from page 1 with the
        // current filters.
        refreshReceiver = OALeaveRefreshReceiver.register(this, new OALeaveRefreshReceiver.IOnOALeaveRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        // Order matters: initSelect creates typeAdapter before getTypeList's success notifies it,
        // and initRefreshLayout creates mAdapter before any list response uses it.
        initSelect();
        initRefreshLayout();
        getTypeList();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Drops any actions the base title bar added and leaves only the add action.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.oa_leave_add)) {
            @Override
            public void performAction(View view) {
                // Passes null where editLeave passes an existing leave.
                LeaveAddActivity.actionStart(LeaveListActivity.this, null, typeList);
            }
        });
    }

    private void initSelect() {
        // 请假状态初始化
        stateList.add(new SelectListItem("选择状态", ""));
        // The values "0", "1" and "2" are sent as the state filter; the first entry's empty value
        // sends no state.
        stateList.add(new SelectListItem("未审核", "0"));
        stateList.add(new SelectListItem("审核通过", "1"));
        stateList.add(new SelectListItem("不通过", "2"));
        stateAdapter = new ItemSpinnerAdapter(this, stateList);
        spinnerState.setAdapter(stateAdapter);
        // 请假类型
        spTypeList.add(new SelectListItem("请假类型", ""));
        typeAdapter = new ItemSpinnerAdapter(this, spTypeList);
        spinnerType.setAdapter(typeAdapter);
        // Spinners report their initial selection once laid out; isFirst stops that report from
        // starting a second load.
        spinnerType.setOnItemSelectedListener(this);
        spinnerState.setOnItemSelectedListener(this);
    }

    private void initRefreshLayout() {
        mAdapter = new LeaveListAdapter(this, leaveList);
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
        // While a request runs, the list cannot be touched, so rows cannot be tapped as they are
        // being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on LeaveListAdapter.getItem returning the OALeave at that position.
        LeaveDetailActivity.actionStart(this, (OALeave) parent.getAdapter().getItem(position));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinnerState:
                selectState = (SelectListItem) parent.getAdapter().getItem(position);
                break;
            case R.id.spinnerType:
                selectType = (SelectListItem) parent.getAdapter().getItem(position);
                break;
        }
        // Before the first list request ends, only the selection is stored; the getData call at
        // the end of getTypeList then reads it.
        if (!isFirst) {
            loadData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Opens LeaveAddActivity with an existing leave and the loaded type list.
     */
    public void editLeave(OALeave oaLeave) {
        LeaveAddActivity.actionStart(this, oaLeave, typeList);
    }

    /**
     * Posts with no parameters. On success, the types go into both lists, the type spinner
     * refreshes and the first list load starts. If it fails, no list request starts here, so the
     * list stays empty until a refresh.
     */
    private void getTypeList() {
        httpClient.post("/oa/GetLeaveTypeList", null, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> couList, Header[] headers) {
                super.onSuccess(couList, headers);
                typeList.addAll(couList);
                spTypeList.addAll(couList);
                typeAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Each request captures its own number. For example, a spinner change while request 1 is
        // pending makes requestSeq 2, and the response to request 1 is then dropped.
        final int seq = ++requestSeq;
        params.put("pageIndex", page);
        // Fixed page size of 10 rows per request.
        params.put("pageSize", 10);
        // An empty value, as on both placeholder entries, leaves the filter out of the request
        // entirely.
        if (selectType != null && selectType.getValue().length() > 0) {
            params.put("type", selectType.getValue());
        }
        if (selectState != null && selectState.getValue().length() > 0) {
            params.put("state", selectState.getValue());
        }
        httpClient.post("/oa/GetLeaveList", params, new HttpBaseHandler<PageList<OALeave>>(this) {
            @Override
            public BaseResult<PageList<OALeave>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<OALeave>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<OALeave> pages, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // Any change to page before this response is applied comes with a new request and
                // a new requestSeq, so page here is the index this response answers, and page 1
                // replaces the rows.
                if (page == 1) {
                    leaveList.clear();
                }
                isFirst = false;
                leaveList.addAll(pages.getList());
                mAdapter.notifyDataSetChanged();
                // With 10 rows on page 1, page becomes 2. If page 3 comes back empty after 20
                // rows, page stays 3 and the end toast shows. An empty page 1 shows no toast and
                // shows the empty state.
                if (!pages.getList().isEmpty()) {
                    page++;
                } else if (!leaveList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                if (leaveList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or failure, so the refresh or load-more indicator
                // always stops, and a failed first load still lets spinner changes reload.
                isFirst = false;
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
        // Checked because initView may not have run if the activity is destroyed early.
        if (refreshReceiver != null) {
            OALeaveRefreshReceiver.unregister(this, refreshReceiver);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_list;
    }
}
