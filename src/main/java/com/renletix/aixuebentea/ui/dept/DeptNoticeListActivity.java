/*
 * Shows one department's notices as a paged list with pull-to-refresh and load-more. initView
 * reads the department from the launch intent, sets up the adapter and refresh listeners, and
 * registers a broadcast receiver that reloads the list. It then starts an automatic refresh.
 * loadData resets the page counter, and getData posts the page request; its success handler
 * appends or replaces rows in the shared deptNoticeList and switches the stateful layout between
 * its empty and content views. delete removes a single notice on the server and then locally, and
 * onDestroy unregisters the receiver that initView registered.
 */
package com.renletix.aixuebentea.ui.dept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dept.DeptNoticeListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.model.dept.DeptNotice;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.dept.broadcast.DeptNoticeRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DeptNoticeListActivity extends BaseTitleBarActivity {
    /**
     * Next page index to request. loadData resets it to 1, and a successful response raises it
     * only when that page held rows.
     */
    private int page = 1;

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listview)
    ListView listview;

    private Dept dept;
    private DeptNoticeListAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is changed in place so that notifyDataSetChanged
     * reflects every update.
     */
    private List<DeptNotice> deptNoticeList = new ArrayList<>();
    DeptNoticeRefreshReceiver deptNoticeRefreshReceiver;

    /**
     * Passes the department as a Serializable extra under ConstantsUtil.BUNDLE, which initView
     * reads back.
     */
    public static void actionStart(Context context, Dept dept) {
        Intent intent = new Intent(context, DeptNoticeListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, dept);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return dept.getName() + " - " + getString(R.string.dept_notice);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The department must be read before the refresh starts, because getData and the title-bar
        // action both use dept.
        dept = (Dept) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        // An incoming refresh broadcast reloads from page 1, just as pull-to-refresh does.
        deptNoticeRefreshReceiver = DeptNoticeRefreshReceiver.register(this, new DeptNoticeRefreshReceiver.IOnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new DeptNoticeListAdapter(this, deptNoticeList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);//下拉时内容跟随头部移动
        refreshLayout.setDisableContentWhenRefresh(true);//刷新时是否禁止移动
        refreshLayout.setDisableContentWhenLoading(true);//加载更多（底部）时是否禁止移动
        // Fires onRefresh once, which runs loadData, so the first page loads as soon as the screen
        // opens.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.dept_add_notice)) {
            @Override
            public void performAction(View view) {
                DeptNoticeEditActivity.actionStart(DeptNoticeListActivity.this, dept);
            }
        });
    }

    /**
     * Resets paging before fetching, so the success handler sees page == 1 and replaces the old
     * rows instead of appending to them.
     */
    private void loadData() {
        page = 1;
        getData();
    }

    /**
     * Requests ten notices per page for this department, using the current page value. Load-more
     * calls this directly, so it fetches whichever page the last success moved on to.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("deptId", dept.getId());
        httpClient.post("/Dept/GetDeptNoticeList", params, new HttpBaseHandler<PageList<DeptNotice>>(this) {
            @Override
            public BaseResult<PageList<DeptNotice>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<DeptNotice>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<DeptNotice> pageList, Header[] headers) {
                // Only a first-page response clears the list. For example, a refresh replaces 20
                // shown rows with the new first 10, while a load-more appends its rows to them.
                if (page == 1) {
                    deptNoticeList.clear();
                }
                deptNoticeList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again. The "all loaded" toast appears only when some rows are already
                // shown; an empty first page just shows the empty state.
                if (pageList.getList().isEmpty()) {
                    if (!deptNoticeList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }
                if (deptNoticeList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more animation whether or not the request succeeded.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Deletes one notice by id on the server. Once that succeeds it drops the row at the given
     * position locally instead of reloading the list.
     */
    public void delete(final DeptNotice deptNotice, final int position) {
        RequestParams params = new RequestParams();
        params.put("ids", deptNotice.getId());
        httpClient.post("/dept/DeleteDeptNotice", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                deptNoticeList.remove(position);
                mAdapter.notifyDataSetChanged();
                // Removing the last row switches to the empty view, matching what getData does for
                // an empty list.
                if (deptNoticeList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_notice_list;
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
        // Balances the register call in initView.
        DeptNoticeRefreshReceiver.unregister(this, deptNoticeRefreshReceiver);
    }
}
