/*
 * Shows a paged list of score records for one class, optionally narrowed to one department and a
 * start/end date range, with pull-to-refresh and load-more. actionStart packs the class count, the
 * department and the initial dates into the intent; initView reads them back, fills the date
 * fields and starts an automatic refresh. Every load goes through getData, which posts the current
 * page number and the text of both date fields. On success it replaces or extends the shared
 * deptScoreList and advances page. Picking or clearing a date resets to page 1 and reloads.
 */
package com.renletix.aixuebentea.ui.dept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.dept.DeptScoreListAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.dept.ClassDeptScoreCount;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.model.dept.DeptScore;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeptCountDetailActivity extends BaseTitleBarActivity {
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
    private ClassDeptScoreCount classDeptScoreCount;
    private Dept dept;
    private String startDate;
    private String endDate;
    private DeptScoreListAdapter mAdapter;
    /**
     * Next page to request, counted from 1. Refresh and any date change reset it to 1, and it only
     * increases after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Owned here and handed to the adapter by reference, so rows added or cleared here show up
     * once notifyDataSetChanged is called.
     */
    private List<DeptScore> deptScoreList = new ArrayList<>();

    /**
     * A department with id 0 adds no department filter and no name in the title. The dates are
     * shown as given and later parsed after a time is appended, so they should use the same
     * yyyy-MM-dd form the date dialog writes.
     */
    public static void actionStart(Context context, ClassDeptScoreCount classDeptScoreCount, Dept dept, String startDate, String endDate) {
        Intent intent = new Intent(context, DeptCountDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, classDeptScoreCount);
        intent.putExtra(ConstantsUtil.BUNDLE_DEPT, dept);
        intent.putExtra(ConstantsUtil.BUNDLE_START_DATE, startDate);
        intent.putExtra(ConstantsUtil.BUNDLE_END_DATE, endDate);
        context.startActivity(intent);
    }

    /**
     * Example: class name "Class 3" with a department of id 0 gives "Class 3 - 扣分记录详细"; with id 5
     * named "Maths" it gives "Class 3 - Maths - 扣分记录详细".
     */
    @Override
    protected String getPageTitle() {
        return classDeptScoreCount.getClassName() + (dept.getId() != 0 ? " - " + dept.getName() : "") + " - 扣分记录详细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_count_detail;
    }

    /**
     * The date fields are filled before initRefreshLayout starts the automatic refresh, so the
     * first request already carries the dates passed in. getData dereferences classDeptScoreCount
     * and dept, so both extras must be present.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        classDeptScoreCount = (ClassDeptScoreCount) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        dept = (Dept) intent.getSerializableExtra(ConstantsUtil.BUNDLE_DEPT);
        startDate = intent.getStringExtra(ConstantsUtil.BUNDLE_START_DATE);
        endDate = intent.getStringExtra(ConstantsUtil.BUNDLE_END_DATE);
        if (StringUtil.isNotEmpty(startDate)) {
            etStartDate.setText(startDate);
        }
        if (StringUtil.isNotEmpty(endDate)) {
            etEndDate.setText(endDate);
        }
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new DeptScoreListAdapter(this, deptScoreList);
        listview.setAdapter(mAdapter);
        // Load-more reuses the current page value, which already points past the last page
        // received. Refresh rewinds to 1 so that onSuccess replaces the list instead of appending
        // to it.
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
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        // Triggers onRefresh for the first load, so page is 1 and the list starts fresh.
        refreshLayout.autoRefresh();

    }

    @OnClick({R.id.imgClearStartDate, R.id.etStartDate, R.id.imgClearEndDate, R.id.etEndDate, R.id.imgShowStartDate, R.id.imgShowEndDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                // The dialog opens on the field's current date, or on today when the field is
                // empty. " 00:00:00" is appended so the parser receives the yyyy-MM-dd text as a
                // full date-time.
                DateTimeDialog.showDateDialog(this, etEndDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        String dateString = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etEndDate.setText(dateString);
                        imgClearEndDate.setVisibility(View.VISIBLE);
                        // Uses loadData rather than getData, so the new filter starts again from
                        // page 1 instead of appending to old results.
                        loadData();
                    }
                });
                break;
            case R.id.etStartDate:
            case R.id.imgShowStartDate:
                DateTimeDialog.showDateDialog(this, etStartDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        String dateString = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etStartDate.setText(dateString);
                        imgClearStartDate.setVisibility(View.VISIBLE);
                        loadData();
                    }
                });
                break;
            case R.id.imgClearEndDate:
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

    /**
     * Entry point for any filter change: resets paging, then fetches the first page.
     */
    private void loadData() {
        page = 1;
        getData();
    }

    /**
     * Asks for 10 rows per page. Both date parameters are always sent, as empty strings when a
     * field is cleared, while deptId is left out when the department id is 0.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (dept.getId() != 0) params.put("deptId", dept.getId());
        params.put("classId", classDeptScoreCount.getClassId());
        params.put("StartDate", etStartDate.getText().toString());
        params.put("EndDate", etEndDate.getText().toString());
        httpClient.post("/Dept/GetDeptScoreList", params, new HttpBaseHandler<PageList<DeptScore>>(this) {
            @Override
            public BaseResult<PageList<DeptScore>> getBaseResult(String json) {
                // The TypeReference keeps the nested generic types, so the page's list elements
                // are parsed as DeptScore objects.
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<DeptScore>>>(){});
            }

            @Override
            public void onSuccess(PageList<DeptScore> pageList, Header[] headers) {
                // Page 1 replaces the old rows and later pages append. Example: refresh returns 10
                // rows and page becomes 2; load-more returns 4 and page becomes 3; the next
                // load-more returns none, page stays 3, and the toast reports that all data is
                // loaded.
                if (page == 1) deptScoreList.clear();
                deptScoreList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!deptScoreList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty state depends on the whole accumulated list, not on the last page, so
                // an empty later page keeps the existing content visible.
                if (deptScoreList.size() == 0) {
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
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
