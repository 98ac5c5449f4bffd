/*
 * Shows one teacher's home-visiting records for a date range as a paged list. actionStart passes a
 * HomeVisitingRank and the start and end date strings as intent extras. initView reads those
 * extras first, because getData sends the teacher id from the rank and both dates with every
 * request. Replies replace or extend recordList depending on page, requestSeq stops any reply
 * except the newest from being applied, and tapping a row opens that record's detail screen.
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
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRank;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRecord;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.homevisiting.receiver.HomeVisitingRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeVisitingTeacherRecordListActivity extends BaseTitleBarActivity {
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private List<HomeVisitingRecord> recordList = new ArrayList<>();
    private HomeVisitingRecordAdapter mAdapter;
    private HomeVisitingRank homeVisitingRank;
    private String startDate;
    private String endDate;
    private HomeVisitingRefreshReceiver refreshReceiver;
    private int page = 1;
    /** Incremented for every request, so only the reply to the latest one is applied. */
    private int requestSeq = 0;

    /**
     * The rank travels as a Serializable extra and is read back with getSerializableExtra; the
     * date strings are passed exactly as given.
     */
    public static void actionStart(Context context, HomeVisitingRank homeVisitingRank, String startDate, String endDate) {
        Intent intent = new Intent(context, HomeVisitingTeacherRecordListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homeVisitingRank);
        intent.putExtra(ConstantsUtil.BUNDLE_START_DATE, startDate);
        intent.putExtra(ConstantsUtil.BUNDLE_END_DATE, endDate);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_visiting_teacher_record_list;
    }

    @Override
    protected String getPageTitle() {
        // Reads homeVisitingRank, which stays null until initView assigns it from the intent.
        return homeVisitingRank.getTeacherName() + " - " + getString(R.string.home_visiting_record);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These reads must come before the getData call below, which uses homeVisitingRank to get
        // the teacher id.
        homeVisitingRank = (HomeVisitingRank) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        startDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_START_DATE);
        endDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_END_DATE);

        initRefreshLayout();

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
                // The record is taken from the adapter at the tapped position, so it matches
                // recordList as of the last notify.
                HomeVisitingRecord record = (HomeVisitingRecord) parent.getAdapter().getItem(position);
                HomeVisitingRecordDetailActivity.actionStart(HomeVisitingTeacherRecordListActivity.this, record);
            }
        });

        // Load-more reuses the current page, which the last non-empty reply advanced; refresh
        // starts again at page 1.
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
        refreshLayout.setDisableContentWhenRefresh(true);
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
        // Releases the receiver that initView registered.
        HomeVisitingRefreshReceiver.unregister(this, refreshReceiver);
    }

    private void getData() {
        // Each request takes a new number, so a reply whose number is no longer requestSeq is
        // ignored, for example a load-more answered after a pull-to-refresh was sent.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        // Filters by teacher id and the date range given at launch; the date strings are sent as
        // received and are not parsed here.
        params.put("HomeVisitingTeacherId", homeVisitingRank.getTeacherId());
        params.put("StartDate", startDate);
        params.put("EndDate", endDate);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/homeVisiting/GetHomeVisitingRecordList", params, new HttpBaseHandler<PageList<HomeVisitingRecord>>(this) {
            @Override
            public BaseResult<PageList<HomeVisitingRecord>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<HomeVisitingRecord>>>(){});
            }

            @Override
            public void onSuccess(PageList<HomeVisitingRecord> obj, Header[] headers) {
                // A newer request has been sent since this one, so its reply is dropped.
                if (seq != requestSeq) {
                    return;
                }
                // page still equals the requested page, because it only changes in this handler or
                // just before a new request, and that request would have made this reply stale.
                if (page == 1) {
                    recordList.clear();
                }
                recordList.addAll(obj.getList());
                mAdapter.notifyDataSetChanged();

                if (page == 1) {
                    listview.setSelection(0);
                }
                // Example: 10 rows on page 1 make page 2; 0 rows on page 2 leave page at 2 and
                // show a toast because records already exist; an empty first page shows no toast.
                if (!obj.getList().isEmpty()) {
                    page++;
                } else {
                    if (!recordList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // The empty view depends on the whole list, so an empty later page keeps the
                // existing records visible.
                if (recordList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            // This is outside the sequence check, so finishRefresh runs for every completed
            // request, even one whose reply was dropped.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }


}
