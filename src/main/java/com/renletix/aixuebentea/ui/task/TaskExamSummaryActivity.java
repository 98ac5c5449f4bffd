/*
 * Shows the answer summary of one exam task: the exam's HTML in a WebView, a completion-rate line
 * and a per-question list, optionally filtered by student group. initView loads the task from the
 * intent, requests the group list and fetches the summary right away with no group filter. The
 * group callback builds tabs when there are two or more groups and fetches again for the selected
 * group, and each tab tap repeats that fetch. Every response is checked against the groupId that
 * was current when its request went out, so only a result for the current selection reaches
 * setTaskExamSummary.
 */
package com.renletix.aixuebentea.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.task.TaskExamSummaryItemListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskExamSummary;
import com.renletix.aixuebentea.model.task.TaskExamSummaryItem;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskExamSummaryActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvRate)
    TextView tvRate;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.content)
    WebView content;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;

    private Task task;
    private TaskExamSummaryItemListAdapter adapter;

    /**
     * Filled in place from each accepted response; the adapter holds this same list instance.
     */
    private List<TaskExamSummaryItem> taskExamSummaryItemList = new ArrayList<>();
    /**
     * 0 means no group filter, and getData then omits the groupId parameter.
     */
    private long groupId = 0;
    private LayoutInflater inflater;

    /**
     * Passes the task as a serializable extra under BUNDLE, the key initView reads it from.
     */
    public static void actionStart(Context context, Task task){
        Intent intent = new Intent(context, TaskExamSummaryActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_exam_summary;
    }

    @Override
    protected String getPageTitle() {
        return task.getName() + " - " + getString(R.string.exam_summary_info);
    }

    @Override
    protected void initView(Bundle bundle) {
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initGroup();
        initAdapter();
        // Requests the unfiltered summary without waiting for the group list; if that list later
        // yields two or more groups, a second request for the first group follows.
        getData();
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        httpClient.get("/task/GetTaskGroupList", params, new HttpBaseHandler<List<TaskGroup>>(this) {
            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<List<TaskGroup>>>(){});
            }

            @Override
            public void onSuccess(List<TaskGroup> result, Header[] headers) {
                // With fewer than two groups no tabs are built, groupId stays 0, and the strip is
                // hidden.
                if(result != null && result.size() > 1) {
                    for(int i = 0; i < result.size(); i++) {
                        TaskGroup taskGroup = result.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        view.setTag(taskGroup.getGroupId());
                        TextView tvTag = view.findViewById(R.id.tvTag);
                        tvTag.setText(taskGroup.getGroupName());
                        if(i == 0) {
                            groupId = taskGroup.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag holds the group id stored when the tab was built; all
                                // tabs are deselected before the tapped one is marked, then the
                                // summary reloads for that group.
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
                getData();
            }
        });
    }

    private void initAdapter() {
        adapter = new TaskExamSummaryItemListAdapter(this,taskExamSummaryItemList,task);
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
        params.put("taskId", task.getId());
        if(groupId != 0) {
            params.put("groupId",groupId);
        }
        // Snapshot of the filter this request uses. For example, if the unfiltered request from
        // initView returns after groupId has become the first group's id, 0 no longer matches and
        // that response is dropped.
        final long requestGroupId = groupId;
        httpClient.post("/task/GetExamSummary", params, new HttpBaseHandler<TaskExamSummary>(this) {
            @Override
            public BaseResult<TaskExamSummary> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<TaskExamSummary>>(){});
            }

            @Override
            public void onSuccess(TaskExamSummary result, Header[] headers) {
                // A response for a group other than the one now selected is discarded so it cannot
                // overwrite a newer result.
                if(requestGroupId != groupId) {
                    return;
                }
                setTaskExamSummary(result);
            }
        });
    }

    private void setTaskExamSummary(TaskExamSummary taskExamSummary) {
        // JavaScript is enabled before loading, so scripts in the exam HTML can run.
        content.getSettings().setJavaScriptEnabled(true);
        // the exam HTML refers to resources through a {SERVER_PATH} placeholder
        content.loadDataWithBaseURL(null, taskExamSummary.getExamContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()), "text/html", "UTF-8", null);
        // The rate is shown as it comes from the server, appended to a fixed label.
        tvRate.setText("测练情况：完成率" + taskExamSummary.getFinishRate());
        // Replaces the list contents in place and tells the adapter to redraw.
        taskExamSummaryItemList.clear();
        taskExamSummaryItemList.addAll(taskExamSummary.getItemList());
        adapter.notifyDataSetChanged();
    }
}
