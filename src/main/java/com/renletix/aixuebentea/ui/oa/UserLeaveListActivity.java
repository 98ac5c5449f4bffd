/*
 * Shows one user's leave records for a date range as a paged, pull-to-refresh list that can be
 * filtered by leave type. The caller passes the user and optional start and end dates through
 * actionStart, and initView reads them back, wires the type picker and refresh layout, then
 * fetches the leave types, whose success callback requests the first page. Every page request goes
 * through getData, which reads the shared page counter and selected type; its response either
 * replaces the list on page 1 or appends to it. Changing or clearing the type, or pulling to
 * refresh, resets page to 1 before fetching, and tapping a row opens its detail screen.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.adapter.oa.LeaveListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.oa.OALeave;
import com.renletix.aixuebentea.model.oa.UserOALeave;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假详细列表
 */
public class UserLeaveListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.stvType)
    SuperTextView stvType;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Read from the Intent in initView; getData sends its user id with every request and
     * getPageTitle shows its name.
     */
    UserOALeave userOALeave;
    String startDate;
    String endDate;
    List<SelectListItem> typeList = new ArrayList<>();
    /**
     * Backing list shared with mAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<OALeave> leaveList = new ArrayList<>();
    private LeaveListAdapter mAdapter;
    /**
     * Next 1-based page to request; it only advances after a non-empty response, so loading more
     * past the end asks for the same page again.
     */
    private int page = 1;
    /**
     * Current leave-type filter, or null for all types; getData also compares it by reference to
     * spot stale responses.
     */
    private SelectListItem selectType;

    /**
     * The dates may be null or empty, in which case getData leaves them out of the request.
     */
    public static void actionStart(Context context, UserOALeave userOALeave, String startDate, String endDate) {
        Intent starter = new Intent(context, UserLeaveListActivity.class);
        starter.putExtra(ConstantsUtil.BUNDLE, userOALeave);
        starter.putExtra(ConstantsUtil.BUNDLE_START_DATE, startDate);
        starter.putExtra(ConstantsUtil.BUNDLE_END_DATE, endDate);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_leave_list;
    }

    @Override
    protected String getPageTitle() {
        return userOALeave.getUserName() + " - 请假详细";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userOALeave = (UserOALeave) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        startDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_START_DATE);
        endDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_END_DATE);
        initSelect();
        initRefreshLayout();
        // The first page is not requested here; it loads only from the type list's success
        // callback.
        getTypeList();
    }

    private void initSelect() {
        // The right icon acts as a clear button only while a type is selected; clearing restores
        // the add icon and reloads from page 1 with no type filter.
        stvType.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectType != null) {
                    selectType = null;
                    stvType.setRightString(getString(R.string.not_set));
                    stvType.setRightIcon(R.drawable.add);
                    loadData();
                }
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new LeaveListAdapter(this, leaveList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, whose response replaces the list; load-more uses
                // page as left by the last non-empty response, e.g. after pages 1 and 2 both
                // return rows, page is 3.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The content is locked while a refresh or load is running, so list taps cannot land
        // mid-update.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.stvType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvType:
                String[] items = new String[typeList.size()];
                // Stays 0 when no type is chosen, so the first item is pre-checked in the dialog.
                int selectIndex = 0;

                for (int i = 0; i < typeList.size(); i++) {
                    items[i] = typeList.get(i).getText();

                    if (selectType != null && selectType.getValue() == typeList.get(i).getValue()) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        "选择请假类型",
                        items,
                        selectIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Rejects an index outside typeList before it is used.
                                if (which >= typeList.size()) {
                                    return;
                                }

                                // Picking the type already selected returns early, so no duplicate
                                // reload is made.
                                if (selectType != null && selectType.getValue().equals(typeList.get(which).getValue())) {
                                    return;
                                }

                                selectType = typeList.get(which);
                                stvType.setRightString(selectType.getText());
                                stvType.setRightIcon(R.drawable.icon_clear);
                                loadData();
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no)
                );
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row's OALeave comes from the adapter for the tapped position.
        OALeave leave = (OALeave) adapterView.getAdapter().getItem(i);
        LeaveDetailActivity.actionStart(this, leave);
    }

    private void getTypeList() {

        // Sent with no parameters; the parsed types are appended to typeList, so the picker is
        // empty until this succeeds.
        httpClient.post("/oa/GetLeaveTypeList", null, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(final List<SelectListItem> result, Header[] headers) {
                super.onSuccess(result, headers);
                typeList.addAll(result);
                getData();
            }
        });
    }

    /**
     * Used when the type filter changes; resetting page makes the response replace the current
     * rows.
     */
    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        // Snapshots compared with the live fields when the reply arrives: if page 2 is pending and
        // the user picks a type, loadData sets page to 1, so the page-2 reply sees 2 != 1.
        final int requestPage = page;
        final SelectListItem requestType = selectType;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // Fixed page size of 10 rows.
        params.put("pageSize", 10);
        params.put("userId", userOALeave.getUserId());
        if (selectType != null) {
            params.put("type", selectType.getValue());
        }
        if (StringUtil.isNotEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (StringUtil.isNotEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        httpClient.post("/oa/GetUserLeaveList", params, new HttpBaseHandler<PageList<OALeave>>(this) {
            @Override
            public BaseResult<PageList<OALeave>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<OALeave>>>() {
                });
            }

            @Override
            public void onSuccess(final PageList<OALeave> result, Header[] headers) {
                // A response for a page or type that is no longer current is dropped.
                if (requestPage != page || requestType != selectType) {
                    return;
                }
                // Clearing only on page 1 makes a refresh or filter change replace the rows while
                // later pages append.
                if (page == 1) {
                    leaveList.clear();
                }
                leaveList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();

                // An empty page means no more data: page stays put, and the end-of-data toast
                // shows only if rows are already listed; an empty first result shows the empty
                // state instead.
                if (!result.getList().isEmpty()) {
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
                // Stops the refresh or load-more indicator, also when onSuccess dropped the
                // response as stale.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and removed on destroy through the base class's addActivity
        // and removeActivity.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
