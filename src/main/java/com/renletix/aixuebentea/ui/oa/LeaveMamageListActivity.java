/*
 * Shows a paged, filterable list of leave requests for review. Startup builds the state and type
 * spinners and the list, then fetches the leave types, and only that response sends the first page
 * request. Every later reload goes through getData, which reads the shared page counter, search
 * text and spinner choices and then replaces or appends rows in leaveList. Those reloads come from
 * pull-to-refresh, load-more, the search key, a spinner change or a refresh broadcast. requestSeq
 * and isFirst keep these overlapping triggers from applying stale first pages or reacting to the
 * spinners' startup selections.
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
import android.widget.Spinner;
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

/**
 * 请假管理列表
 */

public class LeaveMamageListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener{
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * The adapter is built over leaveList itself, so getData changes that list in place and then
     * calls notifyDataSetChanged.
     */
    private LeaveListAdapter mAdapter;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.spinnerState)
    Spinner spinnerState;
    @Bind(R.id.spinnerType)
    Spinner spinnerType;

    private ItemSpinnerAdapter typeAdapter;
    private ItemSpinnerAdapter stateAdapter;
    /**
     * Registered in initView and unregistered in onDestroy; its callback reloads from page 1.
     */
    OALeaveRefreshReceiver refreshReceiver;

    /**
     * initSelect gives typeList one placeholder entry, and getTypeList appends the server's types
     * after it.
     */
    List<SelectListItem> typeList = new ArrayList<>();
    List<SelectListItem> stateList = new ArrayList<>();
    List<OALeave> leaveList = new ArrayList<>();

    /**
     * These stay null until a spinner reports a selection, and getData treats null the same as a
     * placeholder with an empty value.
     */
    private SelectListItem selectType, selectState;
    /**
     * The next page to request, counted from 1. It advances only after a non-empty page arrives,
     * and every restart path sets it to 1 before calling getData.
     */
    private int page = 1;
    /**
     * Counts page-1 requests. A response whose request was issued before the latest page-1
     * request is dropped.
     */
    private int requestSeq = 0;
    /**
     * Stays true until the first page request ends. Setting the spinner adapters fires
     * onItemSelected on its own, and without this flag that would start extra list requests before
     * the type list arrives.
     */
    private boolean isFirst = true;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LeaveMamageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_mamage_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.oa_leave_manage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshReceiver = OALeaveRefreshReceiver.register(this, new OALeaveRefreshReceiver.IOnOALeaveRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        initSelect();
        initRefreshLayout();
        // showKeyBoard requests focus again after it is cleared here, so a tap on the box always
        // ends with focus and the soft keyboard shown.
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
                // Only the keyboard's search action starts a new search from page 1. Other actions
                // return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    //隐藏键盘、清除焦点
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }

        });
        // The first list page is requested from the success callback of getTypeList, not here.
        getTypeList();
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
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
        // Focus is taken from etSearch whatever view is passed in.
        etSearch.clearFocus();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Clears the actions set by the base title bar, then adds a single text action that opens
        // LeaveCountListActivity.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.oa_leave_count)) {
            @Override
            public void performAction(View view) {
                LeaveCountListActivity.actionStart(LeaveMamageListActivity.this);
            }
        });
    }

    private void initSelect() {
        // Each item pairs a label with the value sent to the server. The first entry's empty value
        // means getData leaves the state parameter out, while "0", "1" and "2" are sent as given.
        stateList.add(new SelectListItem("选择状态", ""));
        stateList.add(new SelectListItem("未审核", "0"));
        stateList.add(new SelectListItem("审核通过", "1"));
        stateList.add(new SelectListItem("不通过", "2"));
        stateAdapter = new ItemSpinnerAdapter(this, stateList);
        spinnerState.setAdapter(stateAdapter);
        typeList.add(new SelectListItem("请假类型", ""));
        typeAdapter = new ItemSpinnerAdapter(this, typeList);
        spinnerType.setAdapter(typeAdapter);
        spinnerType.setOnItemSelectedListener(this);
        spinnerState.setOnItemSelectedListener(this);
    }

    private void initRefreshLayout() {
        mAdapter = new LeaveListAdapter(this, leaveList, true);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, while load-more reuses the page left by the last
                // non-empty response.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        //刷新时不允许操作内容
        refreshLayout.setDisableContentWhenRefresh(true);
        // 加载时不允许操作内容
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({})
    public void onClick(View view){
        switch (view.getId()){

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OALeave leave = (OALeave) parent.getAdapter().getItem(position);
        // State 0 opens LeaveCheckActivity; any other state opens LeaveDetailActivity.
        if(leave.getState() != 0)
            LeaveDetailActivity.actionStart(this, leave);
        else
            LeaveCheckActivity.actionStart(this, leave);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this listener, and the parent's view id decides which selection
        // field is updated.
        switch (parent.getId()){
            case R.id.spinnerState:
                selectState = (SelectListItem)parent.getAdapter().getItem(position);
                break;
            case R.id.spinnerType:
                selectType = (SelectListItem) parent.getAdapter().getItem(position);
                break;
        }
        // Once the first list request has ended, every selection change reloads from page 1 with
        // the new filters.
        if(!isFirst){
            loadData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void getTypeList(){
        // Posts with no parameters. The types are appended after the placeholder, and only then
        // does getData run, so the first page is requested after the type spinner is filled.
        httpClient.post("/oa/GetLeaveTypeList", null, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>(){});
            }

            @Override
            public void onSuccess(List<SelectListItem> result, Header[] headers) {
                super.onSuccess(result, headers);
                typeList.addAll(result);
                typeAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    private void loadData() {
        page = 1;
        getData();
    }

    private void getData(){
        // Only page-1 requests advance the counter. A load-more request reuses the current value,
        // so it is also dropped if a page-1 request starts before it answers.
        if (page == 1)
            requestSeq++;
        final int seq = requestSeq;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The trimmed search text is always sent, even when it is empty.
        params.put("UserName", etSearch.getText().toString().trim());
        // A filter is sent only for a real choice; a null selection or the placeholder's empty
        // value leaves the parameter out.
        if(selectType != null && selectType.getValue().length() > 0){
            params.put("type", selectType.getValue());
        }
        if(selectState != null && selectState.getValue().length() > 0){
            params.put("state", selectState.getValue());
        }
        httpClient.post("/oa/GetManageLeaveList", params, new HttpBaseHandler<PageList<OALeave>>(this) {
            @Override
            public BaseResult<PageList<OALeave>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<OALeave>>>(){});
            }

            @Override
            public void onSuccess(PageList<OALeave> result, Header[] headers) {
                // Example: the first page goes out with seq 1, then a spinner change makes it 2.
                // If the seq-1 response arrives afterwards, it returns here without touching the
                // list.
                if (seq != requestSeq)
                    return;
                // Old rows stay on screen until the new first page arrives and then are replaced,
                // not appended to.
                if(page == 1)
                    leaveList.clear();
                isFirst = false;
                leaveList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 returns 10 rows, so page becomes 2. If page 2 then returns no
                // rows, page stays 2 and the completion toast shows, so the next load-more asks
                // for page 2 again.
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (!leaveList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view appears only when the whole list is empty, such as a first page
                // with no rows.
                if (leaveList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the refresh or load-more
                // indicator always stops, and a failed first load still lets spinner changes
                // reload.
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
        // Unregisters the receiver from initView, so broadcasts no longer reach this activity's
        // getData.
        if (refreshReceiver != null)
            OALeaveRefreshReceiver.unregister(this, refreshReceiver);
    }


}
