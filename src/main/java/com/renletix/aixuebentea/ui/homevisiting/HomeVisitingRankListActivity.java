/*
 * Shows a paged ranking list of home visits, filtered by a start and an end date that both default
 * to today. initView wires up the adapter and the refresh listeners, then loads page 1.
 * Pull-to-refresh, picking a date and clearing a date all reset page to 1, while load-more keeps
 * the current page. getData posts the filter and page to the server, and only the latest reply
 * replaces or appends rows, advances page and switches the stateful layout between content and
 * empty. Tapping a row opens the record list for that rank with the same date range.
 */
package com.renletix.aixuebentea.ui.homevisiting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.homevisiting.HomeVisitingRankAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRank;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能：上门家访排行榜
 */

public class HomeVisitingRankListActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Bind(R.id.etStartDate)
    EditText etStartDate;

    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;


    @Bind(R.id.etEndDate)
    EditText etEndDate;

    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;

    private HomeVisitingRankAdapter mAdapter;
    /**
     * This list is handed to the adapter when it is created and is only changed in place, then
     * announced with notifyDataSetChanged; it is never replaced.
     */
    private List<HomeVisitingRank> rankList = new ArrayList<>();
    /**
     * The 1-based index of the next page to request. It moves forward only after a reply that
     * brings back rows.
     */
    private int page = 1;
    /**
     * Bumped on every request, so a reply whose captured number no longer matches is known to be
     * stale.
     */
    private int requestSeq = 0;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, HomeVisitingRankListActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_home_visiting_rank);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // Both dates start as today and the clear icons are shown, so the first load is already
        // filtered to today.
        String today = StringUtil.dateToString(new Date(), "yyyy-MM-dd");
        etStartDate.setText(today);
        etEndDate.setText(today);
        imgClearStartDate.setVisibility(View.VISIBLE);
        imgClearEndDate.setVisibility(View.VISIBLE);
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new HomeVisitingRankAdapter(this, rankList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeVisitingRank rank = (HomeVisitingRank) parent.getAdapter().getItem(position);
                // Passes the dates as they currently stand in the fields, which may be empty
                // strings if they were cleared.
                HomeVisitingTeacherRecordListActivity.actionStart(HomeVisitingRankListActivity.this,
                        rank, etStartDate.getText().toString(), etEndDate.getText().toString());
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

        // While refreshing or loading, the content is disabled, so rows can't be tapped while the
        // list is being rebuilt.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.etEndDate, R.id.imgShowEndDate, R.id.etStartDate, R.id.imgShowStartDate,
            R.id.imgClearEndDate, R.id.imgClearStartDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                // The field's yyyy-MM-dd text, with midnight appended, becomes the dialog's
                // starting date; an empty field falls back to the current moment.
                Date date = etEndDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") : new Date();
                DateTimeDialog.showDateDialog(this, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        String time = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etEndDate.setText(time);
                        imgClearEndDate.setVisibility(View.VISIBLE);
                        // A new end date changes the filter, so loading restarts from page 1.
                        loadData();
                    }
                });
                break;
            case R.id.etStartDate:
            case R.id.imgShowStartDate:
                Date date1 = etStartDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00") : new Date();
                DateTimeDialog.showDateDialog(this, date1, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        String time = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etStartDate.setText(time);
                        imgClearStartDate.setVisibility(View.VISIBLE);
                        loadData();
                    }
                });
                break;
            case R.id.imgClearEndDate:
                // A cleared date is still sent, as an empty string, in the next request.
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.imgClearStartDate:
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
        }
    }

    private void loadData(){
        page = 1;
        getData();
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

    /**
     * For example, picking a start date and then quickly clearing the end date sends requests 1
     * and 2; if reply 1 arrives last, its seq 1 differs from requestSeq 2 and it is dropped.
     */
    private void getData() {
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("StartDate", etStartDate.getText().toString().trim());
        params.put("EndDate", etEndDate.getText().toString().trim());
        params.put("pageIndex", page);
        // The page size is fixed at 10 rows.
        params.put("pageSize", 10);
        httpClient.post("/homeVisiting/GetHomeVisitingRankList", params,
                new HttpBaseHandler<PageList<HomeVisitingRank>>(this) {
                    @Override
                    public BaseResult<PageList<HomeVisitingRank>> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<PageList<HomeVisitingRank>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(PageList<HomeVisitingRank> rankResultList, Header[] headers) {
                        // Only the reply to the most recent request is applied.
                        if (seq != requestSeq) {
                            return;
                        }
                        // page is read when the reply arrives. On page 1 the old rows are dropped,
                        // so a refresh replaces the list instead of adding to it.
                        if (page == 1) {
                            rankList.clear();
                        }
                        rankList.addAll(rankResultList.getList());
                        mAdapter.notifyDataSetChanged();
                        if (page == 1) {
                            // After a first-page load the list scrolls back to the top.
                            listview.setSelection(0);
                        }
                        // For example, 23 matching rows come back as pages 1, 2 and 3 with 10, 10
                        // and 3 rows, leaving page at 4. Page 4 returns nothing, so the "all
                        // loaded" toast shows and page stays at 4.
                        if (!rankResultList.getList().isEmpty()) {
                            page++;
                        } else if (!rankList.isEmpty()) {
                            CommonUtils.showToast("数据加载完毕");
                        }

                        // When there are no rows at all, the empty state is shown instead of the
                        // list.
                        if (0 == rankList.size()) {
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
    protected int getLayoutId() {
        return R.layout.activity_home_visiting_rank;
    }
}
