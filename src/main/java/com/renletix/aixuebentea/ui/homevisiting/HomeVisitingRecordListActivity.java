/*
 * Lists one student's home-visiting records ten at a time. initView reads the student from the
 * intent, wires the list and the pull-to-refresh layout, and registers a refresh receiver. It then
 * loads page 1. Pull-down and the receiver both reset page to 1 before calling getData, while
 * load-more asks for the current page. Each reply is applied only if it belongs to the most recent
 * request: page 1 replaces the list, and later pages append to it. Tapping a row opens the detail
 * screen for that record.
 */
package com.renletix.aixuebentea.ui.homevisiting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.homevisiting.HomeVisitingRecordAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRecord;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.homevisiting.receiver.HomeVisitingRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeVisitingRecordListActivity extends BaseTitleBarActivity {
    private HomeVisitingStudent homeVisitingStudent;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private HomeVisitingRecordAdapter mAdapter;
    private HomeVisitingRefreshReceiver refreshReceiver;
    private List<HomeVisitingRecord> recordList = new ArrayList<>();
    /**
     * This is the next page to request, and it counts from 1. After a non-empty page 1, page
     * becomes 2, and load-more then requests page 2. If page 2 comes back empty, page stays at 2.
     */
    private int page = 1;
    /** Incremented for every request, so only the reply to the latest one is applied. */
    private int requestSeq = 0;

    public static void actionStart(Context context, HomeVisitingStudent homeVisitingStudent) {
        Intent intent = new Intent(context, HomeVisitingRecordListActivity.class);
        // initView reads this back with getSerializableExtra under the same key, so the student
        // must be Serializable.
        intent.putExtra(ConstantsUtil.BUNDLE, homeVisitingStudent);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // The student is read in initView, so it must be set before the title is requested.
        return homeVisitingStudent.getStudentName() + " - " + getString(R.string.home_visiting_record);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_visiting_record_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        homeVisitingStudent = (HomeVisitingStudent) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();

        // A broadcast-driven reload behaves like pull-down: it goes back to the first page. The
        // receiver is kept so onDestroy can unregister it.
        refreshReceiver = HomeVisitingRefreshReceiver.register(this, new HomeVisitingRefreshReceiver.OnHomeVisitingRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });

        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new HomeVisitingRecordAdapter(this, recordList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record is taken from the adapter by position and passed to the detail screen
                // through its intent.
                HomeVisitingRecord item = (HomeVisitingRecord) parent.getAdapter().getItem(position);
                HomeVisitingRecordDetailActivity.actionStart(HomeVisitingRecordListActivity.this, item);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is not reset here, so this requests the page after the last non-empty
                // one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        //下拉时内容跟随头部移动
        refreshLayout.setEnableHeaderTranslationContent(true);
        //刷新时不可操作内容区域
        refreshLayout.setDisableContentWhenRefresh(true);
        // The content also ignores touches while more rows are loading, not only while refreshing.
        refreshLayout.setDisableContentWhenLoading(true);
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
        // Pairs with the register call in initView.
        HomeVisitingRefreshReceiver.unregister(this, refreshReceiver);
    }

    private void getData() {
        // The number is captured per request. If a refresh sends request 1 and then a load-more
        // sends request 2, requestSeq is 2, so request 1's reply does nothing when it arrives.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        // The server filters by both the visit and the student within it.
        params.put("HomeVisitingId", homeVisitingStudent.getHomeVisitingId());
        params.put("HomeVisitingStudentId", homeVisitingStudent.getId());
        params.put("pageIndex", page);
        // The page size is fixed at 10, so a short or empty page shows where the data ends.
        params.put("pageSize", 10);
        httpClient.post("/homeVisiting/GetHomeVisitingRecordList", params, new HttpBaseHandler<PageList<HomeVisitingRecord>>(this) {
            @Override
            public BaseResult<PageList<HomeVisitingRecord>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<HomeVisitingRecord>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<HomeVisitingRecord> result, Header[] headers) {
                // A newer request has been sent since this one, so its reply is dropped.
                if (seq != requestSeq) {
                    return;
                }
                // page is read when the reply arrives. Every change to page is followed by a new
                // request, so the sequence check keeps this value matched to the request.
                if (page == 1) {
                    recordList.clear();
                }
                recordList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    // The list scrolls to the top only for a fresh first page, so appended pages
                    // keep the current scroll position.
                    listview.setSelection(0);
                }
                // page advances only on a non-empty reply. An empty reply shows the end-of-data
                // toast only when rows are already listed. A completely empty result shows no
                // toast and falls through to the empty state below.
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (!recordList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty or content state depends on the whole list, not just this reply.
                if (recordList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs even for replies dropped by the sequence check, because that check is
                // only in onSuccess. The refresh or load-more indicator is passed to the base
                // class's finishRefresh either way.
                HomeVisitingRecordListActivity.this.finishRefresh(HomeVisitingRecordListActivity.this.refreshLayout);
            }
        });
    }
}
