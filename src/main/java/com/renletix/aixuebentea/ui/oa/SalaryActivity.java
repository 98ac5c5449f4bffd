/*
 * Shows one month's payslip: it asks the server for the salary of a chosen year and month,
 * flattens the reply into one list of labelled amounts and shows that list through an adapter, or
 * shows an empty state when parts of the reply are missing. The year and month fields are shared
 * by the title bar, the date picker callback and the request, and every reload works by changing
 * them and then calling getData. Pull gestures are switched off, so data is loaded only from
 * initView and from the picker.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.oa.OASalaryItemAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.oa.OaSalary;
import com.renletix.aixuebentea.model.oa.SalaryItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 工资单
 */

public class SalaryActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    private OASalaryItemAdapter mAdapter;
    private TimePickerView mDatePicker;

    /**
     * Shared calendar: initView reads the current year and month from it, and the picker callback
     * overwrites it with the chosen date before reading them back.
     */
    Calendar cal = Calendar.getInstance();
    /**
     * Year and month of the payslip on screen. Month is kept one-based, 1 to 12, because it is
     * sent to the server and printed in titles as it stands.
     */
    private int year;
    private int month;
    /**
     * Rows shown by the adapter. setSalaryItem rebuilds this list in place and then notifies the
     * adapter.
     */
    private List<SalaryItem> salaryItemList = new ArrayList<>();

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SalaryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oa_salary;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.oa_salary);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Builds the title from year and month as they are when this runs, and the picker callback
        // rewrites it the same way after each choice. Tapping the centre opens the picker that
        // initDatePicker creates.
        mTitleBar.setTitle(year + "年" + month + "月" + getString(R.string.oa_salary), "选择年月", 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.show();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        month = cal.get(Calendar.MONTH) + 1;
        //默认显示上个月的工资单
        if(month == 1) {
            // Steps back one month and wraps January to December of the previous year. Run in
            // January of year Y it asks for Y-1 and month 12; run in May it asks for month 4 of Y.
            year--;
            month = 12;
        } else {
            month--;
        }

        // The picker and the adapter must exist before getData runs, because its reply fills the
        // adapter's list.
        initDatePicker();
        initRefreshLayout();
        getData();
    }

    private void initDatePicker() {
        // On a selection the chosen date overwrites cal, year and month, the title is rebuilt, and
        // the payslip for that month is fetched. Only the first two of the six type flags are
        // enabled.
        mDatePicker = (TimePickerView) new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                cal.setTime(date);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH) + 1;
                mTitleBar.setTitle(year + "年" + month + "月" + getString(R.string.oa_salary), "选择年月", 1);
                getData();
            }
        })
                .setType(true, true, false, false, false, false)
                .setTitleText("年月选择")
                .build();
    }

    private void initRefreshLayout() {
        // The adapter is built over salaryItemList, which setSalaryItem fills later.
        mAdapter = new OASalaryItemAdapter(this, salaryItemList);
        listview.setAdapter(mAdapter);
        // Both callbacks reload the same month, since this screen has no paging.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Refresh and load more are both disabled, so pulling does not fire the listener above;
        // finishRefresh in getData's onFinish still closes any animation.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the base class's addActivity on each resume, paired with removeActivity in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // Only year and month are posted.
        params.put("year", year);
        params.put("month", month);
        httpClient.post("/OA/GetSalaryList", params, new HttpBaseHandler<OaSalary>(this) {
            @Override
            public BaseResult<OaSalary> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<OaSalary>>() {});
            }

            @Override
            public void onSuccess(OaSalary oaSalary, Header[] headers) {
                // setSalaryItem dereferences the salary, the insurance list and the total, so if
                // any of them is missing the empty state is shown instead. The rows already in the
                // list are kept in that case.
                if(oaSalary.getSalary() == null || oaSalary.getSalaryInsuranceList() == null || oaSalary.getSalaryTotal() == null) {
                    mLlStateful.showEmpty();
                } else {
                    setSalaryItem(oaSalary);
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends any refresh or load animation once the request handler finishes.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Rebuilds every row in a fixed order: pay components, any extra items, totals, then the
     * insurance, tax and net sections. It expects salary, the insurance list and the total to be
     * non-null, which onSuccess checks before calling.
     */
    private void setSalaryItem(OaSalary oaSalary) {
        tvTitle.setText(year + "年" + month + "月工资单");
        //工资
        salaryItemList.clear();
        // Value rows pass 0 as the third argument. The rows that open the insurance, tax and net
        // sections pass 1 with an amount of 0.0, so the net label appears twice, once each way.
        salaryItemList.add(new SalaryItem("基本工资", oaSalary.getSalary().getBasePay(),0));
        salaryItemList.add(new SalaryItem("岗位工资", oaSalary.getSalary().getDutyPay(),0));
        salaryItemList.add(new SalaryItem("薪级工资", oaSalary.getSalary().getLevelPay(),0));
        // Only this list is optional. The insurance list below is added without a check because
        // onSuccess has already rejected a null one.
        if (oaSalary.getSalaryItemList() != null) {
            salaryItemList.addAll(oaSalary.getSalaryItemList());
        }
        salaryItemList.add(new SalaryItem("工资总额", oaSalary.getSalaryTotal().getTotalPay(),0));
        salaryItemList.add(new SalaryItem("应发工资", oaSalary.getSalaryTotal().getYfPay(),0));

        //社保
        salaryItemList.add(new SalaryItem("社保公积金（代扣）", 0.0,1));
        salaryItemList.addAll(oaSalary.getSalaryInsuranceList());
        salaryItemList.add(new SalaryItem("公积金", oaSalary.getPpfPay(),0));
        //个税
        salaryItemList.add(new SalaryItem("个税（代扣）", 0.0,1));
        salaryItemList.add(new SalaryItem("税前工资", oaSalary.getSalaryTotal().getSqPay(),0));
        salaryItemList.add(new SalaryItem("个税", oaSalary.getSalaryTotal().getTax(),0));
        //实付
        salaryItemList.add(new SalaryItem("实发工资", 0.0,1));
        salaryItemList.add(new SalaryItem("实发工资", oaSalary.getSalaryTotal().getSfPay(),0));
        // Called once, after all rows are in, so the list redraws a single time.
        mAdapter.notifyDataSetChanged();
    }
}
