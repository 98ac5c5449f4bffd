/*
 * Lists a task's exam records page by page, lets the user filter by group tab and by a
 * name-or-code keyword, and collects two to four records to compare. initView wires the list and
 * the refresh layout, then initGroup fetches the task's groups. The first getData runs only after
 * that reply, so the first load already knows the default group. getData posts the current page,
 * group and keyword and fills taskExamUserList, which the adapter displays. Picked records are
 * kept in selectedTaskExamUserList and shown as name tags in llStuNames; every reload from page 1
 * clears both.
 */
package com.renletix.aixuebentea.ui.studyshow.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.task.TaskExamUserListShowAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskExamUser;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskExamListShowActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.llStuNames)
    LinearLayout llStuNames;
    @Bind(R.id.tvTip)
    TextView tvTip;
    private TaskExamUserListShowAdapter mAdapter;
    private Task task;
    /**
     * The next page to request. It is reset to 1 on refresh, search or group change, and advances
     * only when a page returns records.
     */
    private int page = 1;
    /**
     * 0 means no group filter, and getData then leaves out the groupId parameter. It stays 0 when
     * the task has one group or none.
     */
    private long groupId = 0;
    private LayoutInflater inflater;
    /**
     * The adapter shares this list, so it is cleared and refilled in place rather than replaced.
     */
    private List<TaskExamUser> taskExamUserList = new ArrayList<>();
    /**
     * The records picked for comparison. setStuNames and clearSelected keep it in step with the
     * name tags in llStuNames.
     */
    private List<TaskExamUser> selectedTaskExamUserList = new ArrayList<>();
    /**
     * Counts getData calls; only the response to the latest call is applied.
     */
    private int requestSeq = 0;

    public static void actionStart(Context context, Task task){
        Intent intent = new Intent(context, TaskExamListShowActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return task.getName() + " - " + getString(R.string.exam);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        // The adapter is created here, before any request is sent, because getData's reply and
        // clearSelected both use mAdapter.
        initRefreshLayout();
        initGroup();
    }

    private void initRefreshLayout() {
        mAdapter = new TaskExamUserListShowAdapter(this, taskExamUserList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page as the last reply left it, so it asks for the next unread
                // page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1 and drops the selection, because the
                // checked rows may not be in the new list.
                page = 1;
                clearSelected();
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // These two flags block touches on the list while a refresh or load is running;
        // finishRefresh in getData's onFinish ends that state.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initGroup(){
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        httpClient.get("/task/GetTaskGroupList", params, new HttpBaseHandler<List<TaskGroup>>(this) {
            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String responseStr) {
                return JSON.parseObject(responseStr, new TypeReference<BaseResult<List<TaskGroup>>>() {});
            }

            @Override
            public void onSuccess(List<TaskGroup> data, Header[] headers) {
                // Tabs appear only when there are two or more groups. With one group or none, the
                // strip is hidden and groupId stays 0.
                if(data != null && data.size() > 1) {
                    for (int i = 0; i < data.size(); i++) {
                        TaskGroup group = data.get(i);
                        View tabItemView = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag carries the group id, which the click handler reads back into
                        // groupId.
                        tabItemView.setTag(group.getGroupId());
                        TextView textView = (TextView) tabItemView.findViewById(R.id.tvTag);
                        textView.setText(group.getGroupName());
                        // The first group is preselected, so the getData call below already
                        // filters by it.
                        if(i == 0){
                            groupId = group.getGroupId();
                            tabItemView.setSelected(true);
                        }
                        tabItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                groupId = (long) view.getTag();
                                // Deselects every tab before selecting the tapped one, so exactly
                                // one tab is marked.
                                for (int j = 0; j < llGroup.getChildCount(); j++) {
                                    View v = llGroup.getChildAt(j);
                                    v.setSelected(false);
                                }
                                view.setSelected(true);
                                page = 1;
                                clearSelected();
                                getData();
                            }
                        });
                        llGroup.addView(tabItemView);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }else {
                    hsvGroup.setVisibility(View.GONE);
                }

                // Runs in both branches, which makes this reply the trigger for the first data
                // load.
                getData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_exam_list_show;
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

    @OnClick({R.id.imgSearch, R.id.btnSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                page = 1;
                clearSelected();
                getData();
                break;
            case R.id.btnSelect:
                // Enforces two to four picks. With 1 or 5 selected, a toast is shown and nothing
                // opens; with 3 selected, the compare screen opens with those three in the order
                // they were picked.
                if(selectedTaskExamUserList.size() < 2){
                    CommonUtils.showToast("至少选择2项");
                    return;
                }
                if(selectedTaskExamUserList.size() > 4){
                    CommonUtils.showToast("最多选择4项");
                    return;
                }
                TaskExamCompareActivity.actionStart(this, task, selectedTaskExamUserList);
                break;
        }
    }


    /**
     * state 0 adds the record at position of taskExamUserList to the selection plus a name
     * tag; any other value removes the name tag tagged with userId and that record.
     */
    public void setStuNames(int state, long userId, String userName, int position){
        if(state == 0) {
            View nameTabTv = inflater.inflate(R.layout.name_tab_tv, null);
            nameTabTv.setTag(userId);
            TextView textView = (TextView) nameTabTv.findViewById(R.id.name);
            textView.setText(userName);
            llStuNames.addView(nameTabTv);
            selectedTaskExamUserList.add(taskExamUserList.get(position));
        }else {
            // Walks the tags from the end and matches the userId stored as each tag. The matching
            // record is removed from the selection by equality with the row at position.
            for (int j = llStuNames.getChildCount(); j >= 0; j--) {
                View v = llStuNames.getChildAt(j);
                if (v != null && Long.parseLong(v.getTag().toString()) == userId) {
                    llStuNames.removeView(v);
                    selectedTaskExamUserList.remove(taskExamUserList.get(position));
                }
            }
        }
        // The hint text shows only while no name tag is left.
        if(llStuNames.getChildCount() > 0){
            tvTip.setVisibility(View.GONE);
        }else {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    private void clearSelected(){
        // Clears the tags and the selection and unchecks the adapter rows, so all three stay in
        // step.
        llStuNames.removeAllViews();
        selectedTaskExamUserList.clear();
        mAdapter.cancelAllChecked();
        tvTip.setVisibility(View.VISIBLE);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", task.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The keyword filter is added only when StringUtil.isNotEmpty accepts the box's text, and
        // the keyword is sent trimmed.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("NameOrCode", etKey.getText().toString().trim());
        }
        // Example: if a refresh (seq 5) is sent while a load-more (seq 4) is still pending, the
        // reply to 4 is ignored and only page 1 from request 5 is shown.
        final int seq = ++requestSeq;
        httpClient.post("/task/GetExamUserList", params, new HttpBaseHandler<PageList<TaskExamUser>>(this) {
            @Override
            public BaseResult<PageList<TaskExamUser>> getBaseResult(String responseStr) {
                return JSON.parseObject(responseStr, new TypeReference<BaseResult<PageList<TaskExamUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskExamUser> pageList, Header[] headers) {
                // A response to an earlier request is dropped once a newer one has been sent.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) {
                    taskExamUserList.clear();
                }
                taskExamUserList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 returns 10 rows, so page becomes 2. Page 2 returns none, so page
                // stays 2 and, because rows are already shown, a toast reports that loading is
                // complete. An empty first page gives no toast, only the empty state.
                if (pageList.getList().isEmpty()) {
                    if (!taskExamUserList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page = page + 1;
                }
                if (taskExamUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Also runs for stale replies, because the sequence check is only in onSuccess, so
                // the refresh indicator still stops.
                finishRefresh(refreshLayout);
            }
        });
    }
}
