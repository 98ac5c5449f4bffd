/*
 * Shows one task's answered questions as a paged list with pull-to-refresh and load-more,
 * optionally filtered by group tabs and a search key, and lets the user pick 2 to 4 entries to
 * compare. initView reads the extras and sets up the list, then initGroup fetches the groups, and
 * only its success handler starts the first getData. page, groupId and the selection are shared
 * state: refresh, tab and search each reset page to 1 and call clearSelected before getData.
 * Selection changes arrive through setStuNames, and requestSeq lets only the newest getData
 * response update the list.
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
import com.renletix.aixuebentea.adapter.task.TaskQuestionShowAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskQuestionListShowActivity extends BaseTitleBarActivity {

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

    private TaskQuestionShowAdapter mAdapter;
    /**
     * Holds the next page index to request. It starts at 1 and goes up only when a non-empty page
     * arrives.
     */
    private int page = 1;
    /**
     * 0 means no group filter, and getData then leaves groupId out of the request.
     */
    private long groupId = 0;
    private Task task;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<TaskQuestion> taskQuestionList = new ArrayList<>();
    /**
     * Holds references to entries of taskQuestionList, which setStuNames adds and removes by
     * position.
     */
    private List<TaskQuestion> selectedTaskQuestionList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Counts getData calls; only the response to the latest call is applied.
     */
    private int requestSeq = 0;
    //是否是作业
    private boolean isHomework = false;

    /**
     * Opens the screen as a non-homework task.
     */
    public static void actionStart(Context context, Task task) {
        actionStart(context, task, false);
    }

    public static void actionStart(Context context, Task task, boolean isHomework) {
        Intent intent = new Intent(context, TaskQuestionListShowActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, isHomework);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return task.getName() + " - " + getString(R.string.reply_question);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_question_list_show;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the extra is absent, task is null and initGroup throws on task.getId().
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isHomework = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, false);

        inflater = LayoutInflater.from(this);

        // initRefreshLayout must run before initGroup, because getData and clearSelected both use
        // mAdapter, which is created there.
        initRefreshLayout();

        initGroup();
    }

    private void initRefreshLayout() {
        mAdapter = new TaskQuestionShowAdapter(this, taskQuestionList);
        listview.setAdapter(mAdapter);

        // Load-more requests the current value of page, which was already advanced by the last
        // non-empty response. Refresh starts over at page 1 and drops the selection first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                clearSelected();
                getData();
            }
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list is disabled while a refresh or load is running, so no entries can be checked
        // while the list is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", task.getId());

        // Homework and ordinary tasks fetch their groups from different endpoints, and both send
        // the same id parameter.
        String url = isHomework ? "/homework/GetHomeworkGroupList" : "/task/GetTaskGroupList";

        httpClient.get(url, params, new HttpBaseHandler<List<TaskGroup>>(this) {
            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String resultStr) {
                return JSON.parseObject(resultStr, new TypeReference<BaseResult<List<TaskGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskGroup> result, Header[] headers) {
                // Tabs appear only when there are at least two groups. For example, 3 groups give
                // 3 tabs with the first one selected and groupId set to its id. With 0 or 1 group
                // the bar is hidden and groupId stays 0, so getData sends no groupId.
                if (result != null && result.size() > 1) {
                    for (int i = 0; i < result.size(); i++){
                        final TaskGroup taskGroup = result.get(i);
                        View groupTabItem = inflater.inflate(R.layout.group_tab_item, null);
                        // The tab stores its groupId as its tag, and the click handler reads it
                        // back with Long.parseLong(tag.toString()).
                        groupTabItem.setTag(taskGroup.getGroupId());
                        TextView tvTag = groupTabItem.findViewById(R.id.tvTag);
                        tvTag.setText(taskGroup.getGroupName());
                        if (i == 0) {
                            groupId = taskGroup.getGroupId();
                            groupTabItem.setSelected(true);
                        }
                        groupTabItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupId = Long.parseLong(v.getTag().toString());
                                // Every tab is deselected first, so that only the tapped tab ends
                                // up selected.
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                v.setSelected(true);
                                page = 1;
                                clearSelected();
                                getData();
                            }
                        });
                        llGroup.addView(groupTabItem);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }else {
                    hsvGroup.setVisibility(View.GONE);
                }
                // The first question page loads only after the group list succeeds, so that
                // request already carries the first tab's groupId.
                getData();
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

    @OnClick({R.id.imgSearch, R.id.btnSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                page = 1;
                clearSelected();
                getData();
                break;
            case R.id.btnSelect:
                // Comparison needs between 2 and 4 entries. One selected entry or five selected
                // entries each show a toast and return, while three open the compare screen.
                if (selectedTaskQuestionList.size() < 2) {
                    CommonUtils.showToast("至少选择2项");
                    return;
                }
                if (selectedTaskQuestionList.size() > 4) {
                    CommonUtils.showToast("最多选择4项");
                    return;
                }
                TaskQuestionCompareActivity.actionStart(this, task, selectedTaskQuestionList);
                break;
        }
    }

    /**
     * state 0 adds a chip tagged with stuId and the entry at position. Any other value removes
     * the chip whose tag matches stuId, along with that entry.
     */
    public void setStuNames(int state, long stuId, String stuName, int position) {
        if (state == 0) {
            View name = inflater.inflate(R.layout.name_tab_tv, null);
            name.setTag(stuId);
            TextView tvName = name.findViewById(R.id.name);
            tvName.setText(stuName);
            llStuNames.addView(name);
            // position indexes taskQuestionList. Load-more only appends to that list, and a reload
            // clears the selection first, so stored positions keep pointing at the same entries.
            selectedTaskQuestionList.add(taskQuestionList.get(position));
        } else {
            int childCount = llStuNames.getChildCount();
            View unSelectView = null;
            // The loop starts at childCount, one past the last index. getChildAt returns null
            // there, and the null check skips it. Walking backwards keeps the lower indexes valid
            // after removeView, and every chip with a matching tag is removed.
            for (int i = childCount; i >= 0 ; i--) {
                unSelectView = llStuNames.getChildAt(i);
                if (unSelectView != null && Long.parseLong(unSelectView.getTag().toString()) == stuId){
                    llStuNames.removeView(unSelectView);
                    selectedTaskQuestionList.remove(taskQuestionList.get(position));
                }
            }
        }
        // The tip text shows only while no chips are left.
        if (llStuNames.getChildCount() > 0){
            tvTip.setVisibility(View.GONE);
        }else {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The chips, the selected list, the adapter's check marks and the tip are reset together, so
     * the screen and the selection always agree.
     */
    private void clearSelected() {
        llStuNames.removeAllViews();
        selectedTaskQuestionList.clear();
        mAdapter.cancelAllChecked();
        tvTip.setVisibility(View.VISIBLE);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", task.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        // QuestionType is 1 for homework and 0 otherwise. Both kinds use the same question
        // endpoint.
        params.put("QuestionType", isHomework ? 1 : 0);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The search key is sent only when the box is not empty, and it is trimmed before sending.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("NameOrCode", etKey.getText().toString().trim());
        }

        // Each call gets a new number. For example, tapping tab A sends seq 4 and tapping tab B
        // then sends seq 5, so when A's late response arrives with 4 ≠ 5 it is ignored.
        final int seq = ++requestSeq;
        httpClient.post("/task/GetQuestion", params, new HttpBaseHandler<PageList<TaskQuestion>>(this) {
            @Override
            public BaseResult<PageList<TaskQuestion>> getBaseResult(String resultStr) {
                return JSON.parseObject(resultStr, new TypeReference<BaseResult<PageList<TaskQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskQuestion> result, Header[] headers) {
                // A response to an earlier request is dropped once a newer one has been sent.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the whole list, and any later page is appended.
                if (page == 1) {
                    taskQuestionList.clear();
                }

                taskQuestionList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();

                // An empty page leaves page unchanged, so the next load-more asks for the same
                // index again. For example, page 4 coming back empty keeps page at 4. The "all
                // loaded" toast appears only when some data was already shown.
                if (result.getList().isEmpty()) {
                    if (!taskQuestionList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }

                if (taskQuestionList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            // onFinish stops the refresh or load indicator. It also runs for stale responses,
            // since only onSuccess checks seq.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

}
