/*
 * Shows how students answered one exam question within a task, optionally filtered by student
 * group. initView reads the question summary and task passed by actionStart, starts loading the
 * task's group list and attaches an adapter to the shared taskExamMarkItemList. When the groups
 * arrive, a horizontal tab strip is built if there are two or more, and getData fetches the answer
 * details for the current groupId. Tapping a tab changes groupId and fetches again. The stateful
 * layout switches between the list and an empty view depending on how many answers come back.
 */
package com.renletix.aixuebentea.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.task.TaskExamItemDetailListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskExamMarkItem;
import com.renletix.aixuebentea.model.task.TaskExamSummaryItem;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskExamItemSummaryActivity extends BaseTitleBarActivity {
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;

    /**
     * Question whose details are shown; its number feeds the title and its exam item id feeds each
     * detail request.
     */
    private TaskExamSummaryItem taskExamSummaryItem;
    private Task task;

    private TaskExamItemDetailListAdapter adapter;
    private LayoutInflater inflater;

    private List<TaskExamMarkItem> taskExamMarkItemList = new ArrayList<>();
    /**
     * Group filter sent with every detail request; it stays 0 unless the group list has at least
     * two entries, and then it starts as the first group's id.
     */
    private long groupId = 0;

    /**
     * Passes the question and task as serializable extras under BUNDLE and BUNDLE_TASK; initView
     * reads them back under the same keys.
     */
    public static void actionStart(Context context, TaskExamSummaryItem merkItem, Task task){
        Intent intent = new Intent(context, TaskExamItemSummaryActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, merkItem);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK, task);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_exam_item_summary;
    }

    @Override
    protected String getPageTitle() {
        // Reads taskExamSummaryItem, which is only assigned in initView from the intent extras.
        return "第" + taskExamSummaryItem.getNumber() + "题答题详细";
    }

    @Override
    protected void initView(Bundle bundle) {
        taskExamSummaryItem = (TaskExamSummaryItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TASK);
        inflater = LayoutInflater.from(this);
        initGroup();
        initAdapter();
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id",task.getId());
        httpClient.get("/task/GetTaskGroupList", params, new HttpBaseHandler<List<TaskGroup>>(this) {
            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<List<TaskGroup>>>(){});
            }

            @Override
            public void onSuccess(List<TaskGroup> result, Header[] headers) {
                // Tabs are built only for two or more groups; with zero or one group the strip is
                // hidden and groupId stays 0.
                if(result != null && result.size() > 1) {
                    for(int i = 0; i < result.size(); i++) {
                        TaskGroup taskGroup = result.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag carries the group id so the click handler can recover which
                        // group the tab stands for.
                        view.setTag(taskGroup.getGroupId());
                        TextView tvTag = view.findViewById(R.id.tvTag);
                        tvTag.setText(taskGroup.getGroupName());
                        // The first tab starts selected and sets the initial filter, so the
                        // request made after the loop already asks for that group.
                        if(i == 0) {
                            groupId = taskGroup.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the selection on every tab before marking the tapped one,
                                // so only one tab appears selected, then reloads details for the
                                // new group.
                                groupId = (long)v.getTag();
                                for(int j = 0; j < llGroup.getChildCount(); j++) {
                                    View v2 = llGroup.getChildAt(j);
                                    v2.setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }
                else {
                    hsvGroup.setVisibility(View.GONE);
                }
                // Runs after both branches, so details load once the group list has been handled,
                // filtered either by the first group or with groupId 0.
                getData();
            }
        });
    }

    private void initAdapter() {
        adapter = new TaskExamItemDetailListAdapter(this,taskExamMarkItemList);
        listView.setAdapter(adapter);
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

    private void getData() {
        RequestParams params = new RequestParams();
        // groupId is sent even when it is 0, that is, when no group tabs were built.
        params.put("groupId",groupId);
        params.put("examItemId", taskExamSummaryItem.getExamItemId());
        httpClient.post("/task/GetExamItemDetail", params, new HttpBaseHandler<List<TaskExamMarkItem>>(this) {
            @Override
            public BaseResult<List<TaskExamMarkItem>> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<List<TaskExamMarkItem>>>(){});
            }

            @Override
            public void onSuccess(List<TaskExamMarkItem> result, Header[] headers) {
                // This is the list instance handed to the adapter in initAdapter, so it is cleared
                // and refilled in place rather than replaced, and notifyDataSetChanged redraws the
                // ListView.
                taskExamMarkItemList.clear();
                taskExamMarkItemList.addAll(result);
                adapter.notifyDataSetChanged();
                // An empty answer list shows the layout's empty state instead of a blank list.
                if(taskExamMarkItemList.size() == 0) {
                    mLlStateful.showEmpty();
                }
                else {
                    mLlStateful.showContent();
                }
            }
        });
    }
}
