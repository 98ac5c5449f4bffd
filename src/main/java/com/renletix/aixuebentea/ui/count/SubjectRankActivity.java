/*
 * Shows per-subject statistics for one month and lets the user pick another month or open a
 * subject. year and month start at the current month in initView. They feed both the title and
 * getData, and a confirmed picker choice replaces them together and reloads. getData refills
 * subjectList in place for the adapter built over it, and shows the empty view when no subjects
 * come back.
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
import com.renletix.aixuebentea.adapter.count.SubjectRankAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Subject;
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

public class SubjectRankActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private SubjectRankAdapter adapter;
    /**
     * Only cleared and refilled, never reassigned, because the adapter was built over this
     * instance.
     */
    private List<Subject> subjectList = new ArrayList<>();

    private TimePickerView mDatePicker;
    Calendar cal = Calendar.getInstance();
    private int year;
    /**
     * Held 1-based: Calendar.MONTH counts from 0, so March gives 2 and month becomes 3.
     */
    private int month;
    private boolean isLeader = false;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SubjectRankActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the leader flag under ConstantsUtil.BUNDLE; the other actionStart sends none, so
     * initView reads false.
     */
    public static void actionStart(Context context, boolean isLeader) {
        Intent intent = new Intent(context, SubjectRankActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, isLeader);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Empty; the visible title is the year-month text set in initTitleBar and after each pick.
        return "";
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitle(year + "年" + month + "月", "选择年月", 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on initDatePicker having built mDatePicker.
                mDatePicker.show();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        isLeader = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE, false);
        adapter = new SubjectRankAdapter(SubjectRankActivity.this, subjectList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        initDatePicker();
        // Loads the default month; after this, loads come only from a confirmed picker choice.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_rank;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item must be a Subject; its code and name go on together with the current
        // year, month and leader flag.
        Subject subject = (Subject) parent.getAdapter().getItem(position);
        TeacherRankActivity.actionStart(SubjectRankActivity.this, "", "", subject.getCode(), subject.getName(), false, year, month, isLeader);
    }

    private void initDatePicker() {
        // Shows only the year and month columns. Confirming updates cal, year, month and the
        // title, then reloads; scrolling the wheels alone changes nothing.
        mDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                cal.setTime(date);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH) + 1;
                mTitleBar.setTitle(year + "年" + month + "月", "选择年月", 1);
                getData();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(true, true, false, false, false, false)
                .setTitleText("年月选择")
                .build();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("year", year);
        params.put("month", month);
        params.put("isLeader", Boolean.valueOf(isLeader));
        // The reply is parsed with fastjson into a BaseResult around a list of Subject, and
        // onSuccess receives that list.
        httpClient.post("/count/SubjectCountList", params, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> content, Header[] headers) {
                // Clear plus addAll drops the previous month's rows; a reply with no subjects
                // leaves the list empty and the empty view shown.
                subjectList.clear();
                subjectList.addAll(content);
                adapter.notifyDataSetChanged();
                if (subjectList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to ProjectApp on each resume and removed in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
