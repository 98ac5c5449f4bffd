/*
 * Shows a table of department deduction scores per class, filtered by an optional start and end
 * date. The pull-to-refresh layout loads the data when the screen opens and on each pull. Every
 * date pick or clear also calls getData, which posts both date texts and rebuilds countList from
 * the response. countList is shared with the adapter, so each reload clears it, refills it and
 * notifies the adapter, and then the stateful layout shows either the list or an empty view.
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
import com.renletix.aixuebentea.adapter.dept.ClassDeptScoreCountListAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.dept.ClassDeptScoreCount;
import com.renletix.aixuebentea.model.dept.ClassDeptScoreCountDetail;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.model.dept.DeptScoreCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeptCountActivity extends BaseTitleBarActivity {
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

    /**
     * Owned here and handed by reference to the adapter, so it must be changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    List<ClassDeptScoreCount> countList = new ArrayList<>();
    private ClassDeptScoreCountListAdapter mAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DeptCountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_count;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.dept_count);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new ClassDeptScoreCountListAdapter(this, countList);
        listview.setAdapter(mAdapter);
        // Load more is turned off below, so onLoadMore stays empty and only a refresh calls
        // getData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);//是否启用下拉Header背景跟随滚动
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止内容的一切手势操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止内容的一切手势操作
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // autoRefresh starts the refresh and calls onRefresh, which performs the first getData
        // when the screen opens.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.etEndDate, R.id.imgShowEndDate, R.id.etStartDate,
            R.id.imgClearStartDate, R.id.imgShowStartDate, R.id.imgClearEndDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                // An existing yyyy-MM-dd text gets midnight appended so stringToDate receives a
                // full date-time to preselect; an empty field opens the dialog on the current
                // date.
                DateTimeDialog.showDateDialog(this, etEndDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // The pick is written back as yyyy-MM-dd, the same text getData sends,
                        // then the clear icon appears and the list reloads at once.
                        String dateString = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etEndDate.setText(dateString);
                        imgClearEndDate.setVisibility(View.VISIBLE);
                        getData();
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
                        getData();
                    }
                });
                break;
            case R.id.imgClearStartDate:
                // Clearing empties the field, so the next request sends an empty value for this
                // bound, hides the clear icon and reloads.
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                getData();
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                getData();
                break;
            default:
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("StartDate", etStartDate.getText().toString());
        params.put("EndDate", etEndDate.getText().toString());

        httpClient.post("/Dept/GetDeptScoreCount", params,
                new HttpBaseHandler<ClassDeptScoreCountDetail>(this) {
                    @Override
                    public BaseResult<ClassDeptScoreCountDetail> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<ClassDeptScoreCountDetail>>() {
                        });
                    }

                    @Override
                    public void onSuccess(ClassDeptScoreCountDetail result, Header[] headers) {
                        // Clearing first keeps repeated loads from stacking duplicate rows.
                        countList.clear();
                        // 每个班级按部门列表生成一行分数，末尾追加总扣分
                        for (ClassDeptScoreCount count : result.getCountList()) {
                            // Entries follow the order of result.getDeptList(), not the class's
                            // own score order, so every class gets the same columns; with three
                            // departments a class gets four entries, three with their matched
                            // scores and the total last.
                            List<Dept> deptList = new ArrayList<>();
                            for (Dept dept : result.getDeptList()) {
                                // A fresh Dept is built for each class because each class carries
                                // its own score in it.
                                Dept deptScore = new Dept();
                                deptScore.setId(dept.getId());
                                deptScore.setName(dept.getName());
                                deptScore.setCode(dept.getCode());
                                deptScore.setIsManage(dept.isManage());
                                // The first score whose deptId matches wins; a department without
                                // a match keeps the score a new Dept starts with.
                                for (DeptScoreCount score : count.getDeptScoreCountList()) {
                                    if (score.getDeptId() == dept.getId()) {
                                        deptScore.setScore(score.getScore());
                                        break;
                                    }
                                }
                                deptList.add(deptScore);
                            }
                            // The total is stored as one more Dept with id 0 and a fixed label,
                            // placed after every department.
                            Dept totalDept = new Dept();
                            totalDept.setId(0L);
                            totalDept.setName("总扣分");
                            totalDept.setScore(count.getTotalScore());
                            deptList.add(totalDept);
                            // The class's own dept list is replaced in place, so the response
                            // objects themselves are changed before they join countList.
                            count.getDeptList().clear();
                            count.getDeptList().addAll(deptList);
                        }
                        countList.addAll(result.getCountList());
                        mAdapter.notifyDataSetChanged();
                        if (countList.size() == 0) {
                            mLlStateful.showEmpty();
                        } else {
                            mLlStateful.showContent();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the refresh header once the request ends; content gestures are
                        // disabled while refreshing, so without this the list would stay
                        // unresponsive.
                        super.onFinish();
                        finishRefresh(refreshLayout);
                    }
                });
    }

    public void toDetail(ClassDeptScoreCount classInfo, Dept dept) {
        // Passes the current date texts so the detail screen covers the same period as the counts.
        DeptCountDetailActivity.actionStart(this, classInfo, dept, etStartDate.getText().toString(), etEndDate.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds this activity through the base class on every resume, and onDestroy removes it
        // again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
