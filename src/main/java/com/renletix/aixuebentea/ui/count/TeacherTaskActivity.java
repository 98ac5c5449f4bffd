/*
 * Shows one user's tasks for a year, month and subject as a paged list. actionStart passes those
 * values as extras, and initView reads them back, using the current year or month if one is
 * absent. Pull-to-refresh and load-more both call getData, which posts the current page and
 * filters to /count/UserTask. getData appends the returned tasks to taskList, the list the adapter
 * displays, then advances page and switches the stateful layout between empty and content.
 */
package com.renletix.aixuebentea.ui.count;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.count.TeacherTaskListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 教师-任务列表页面
 */
public class TeacherTaskActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * Supplied by actionStart; the title and every request read from it.
     */
    private UserCount user;
    /**
     * Shared with the adapter and changed in place, so onSuccess must notify after each change.
     */
    private List<Task> taskList = new ArrayList<>();
    private TeacherTaskListAdapter adapter;
    /**
     * One-based index of the next page to fetch; refresh resets it, and each non-empty page
     * advances it.
     */
    private int page = 1;
    private int year;
    private int month;
    private String subCode;

    public static void actionStart(Context context, UserCount user, int year, int month, String subCode){
        Intent intent = new Intent(context, TeacherTaskActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_YEAR, year);
        intent.putExtra(ConstantsUtil.BUNDLE_MONTH, month);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subCode);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_task;
    }

    @Override
    protected String getPageTitle() {
        return  user.getName()  + year + "年" + month + "月" +  getString(R.string.count_task_list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fallbacks for missing extras; Calendar.MONTH is zero-based, so adding 1 turns January's
        // 0 into 1.
        Calendar calendar = Calendar.getInstance();
        int yearTime = calendar.get(Calendar.YEAR);
        int monthTime = calendar.get(Calendar.MONTH) + 1;
        Intent intent = getIntent();
        user = (UserCount) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        year = intent.getIntExtra(ConstantsUtil.BUNDLE_YEAR, yearTime);
        month = intent.getIntExtra(ConstantsUtil.BUNDLE_MONTH, monthTime);
        subCode = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE);

        // Runs last because autoRefresh starts a load that reads user, year, month and subCode.
        initRefreshLayout();
    }

    private void initRefreshLayout(){
        adapter = new TeacherTaskListAdapter(this, taskList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh returns to page 1 so onSuccess discards the old rows.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list ignores touches while a refresh or load-more request is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.autoRefresh();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("PageIndex", page);
        // Page size is fixed at 10.
        params.put("PageSize", 10);
        params.put("year", year);
        params.put("month", month);
        params.put("userId", user.getId());
        params.put("subjectCode", subCode);

        httpClient.post("/count/UserTask", params, new HttpBaseHandler<PageList<Task>>(this) {
            @Override
            public BaseResult<PageList<Task>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Task>>>(){});
            }

            @Override
            public void onSuccess(PageList<Task> taskPageList, Header[] headers) {
                // Only a page-1 response clears the list.
                if(page == 1){
                    taskList.clear();
                }
                taskList.addAll(taskPageList.getList());
                adapter.notifyDataSetChanged();

                // If the last full page leaves page at 3 and the next request returns nothing,
                // page stays at 3 and a toast reports the end. When the list is still empty, only
                // the empty state is shown.
                if(!taskPageList.getList().isEmpty()){
                    page++;
                }else if(!taskList.isEmpty()){
                    CommonUtils.showToast("数据加载完毕");
                }

                // Decided from the whole list after the append, not from this response alone.
                if(taskList.size() == 0){
                    mLlStateful.showEmpty();
                }else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Stops the refresh or load-more indicator when the request ends.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
