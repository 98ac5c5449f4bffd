/*
 * Shows a per-grade count list for one year and month, starting at the current month. initView
 * reads the leader flag, attaches the adapter to gradeList, builds a year-month picker and fetches
 * the list. Picking a date updates year, month and the title, then fetches again. Each fetch posts
 * year, month and the leader flag to the grade count endpoint and refills gradeList in place, so
 * the adapter keeps the same list object. Tapping a row opens the teacher ranking for that grade
 * with the selected year and month.
 */
package com.renletix.aixuebentea.ui.count;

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
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.count.GradeAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 年级统计
 */
public class GradeActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private GradeAdapter adapter;
    private TimePickerView mDatePicker;
    /**
     * Shared calendar: it holds the current time at start and the last picked date afterwards, and
     * year and month are always read from it.
     */
    Calendar cal = Calendar.getInstance();
    private int year;
    /**
     * Month is 1-based, unlike Calendar.MONTH, and is sent to the server and shown in the title in
     * that form.
     */
    private int month;
    /**
     * Owned by the adapter; it is cleared and refilled rather than replaced, so
     * notifyDataSetChanged shows the new rows.
     */
    private List<Grade> gradeList = new ArrayList<>();
    private boolean isLeader = false;

    /**
     * Without the extra, initView reads isLeader as its default, false.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, GradeActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean isLeader){
        Intent intent = new Intent(context, GradeActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, isLeader);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitle(year+"年"+month+"月", "选择年月", 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3.
        month = cal.get(Calendar.MONTH) + 1;
        isLeader = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE, false);
        adapter = new GradeAdapter(this, gradeList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        initDatePicker();
        getData();
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Grade grade = (Grade) parent.getAdapter().getItem(position);
        // Passes the tapped grade's code and name together with the currently selected year, month
        // and leader flag; the two empty strings and true are fixed for this screen.
        TeacherRankActivity.actionStart(GradeActivity.this, grade.getCode(), grade.getName(), "", "", true, year, month,  isLeader);
    }


    private void initDatePicker() {

        mDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                // Storing the picked date in cal keeps it as the single source for year and month.
                cal.setTime(date);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH)+1;
                mTitleBar.setTitle(year+"年"+month+"月", "选择年月", 1);
                getData();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(true, true, false, false,
                        false, false)
                .setTitleText("年月选择")
                .build();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("year", year);
        params.put("month", month);
        params.put("isLeader", Boolean.valueOf(isLeader));
        // No guard against overlapping requests: if the date is changed twice quickly, whichever
        // response arrives last fills the list.
        httpClient.post("/count/GradeCountList", params, new HttpBaseHandler<List<Grade>>(this){

            @Override
            public BaseResult<List<Grade>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Grade>>>(){});
            }

            @Override
            public void onSuccess(List<Grade> data, Header[] headers) {
                // Clear then addAll replaces the old month's rows rather than appending to them.
                gradeList.clear();
                gradeList.addAll(data);
                adapter.notifyDataSetChanged();
                // An empty result switches the stateful layout to its empty view; otherwise the
                // list content is shown.
                if(gradeList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
