/*
 * Shows one task's student feedback as a paged list split into unanswered and answered tabs,
 * filtered by group and subgroup, and lets the teacher evaluate students one at a time or in
 * batches with a short undo window. Loading is a chain: initView builds the adapter and starts
 * initGroup, whose response calls getReplyCount, which rebuilds the tabs and then calls getData.
 * Every filter change resets page to 1 and re-enters that chain. The fields page, state, groupId
 * and selectSubGroupId make up each request, and taskFeedbackList is the list the adapter shows.
 * Evaluations that arrive through EvaluateStudentReceiver wait two seconds and are then posted
 * unless the undo bar has recorded their timestamp in cancelSet.
 */
package com.renletix.aixuebentea.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.adapter.task.TaskFeedbackAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskFeedback;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.model.user.UserBadges;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.evaluate.EvaluateDialog;
import com.renletix.aixuebentea.ui.evaluate.StudentEvaluateDetailActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class TaskFeedbackActivity extends BaseActivity {
    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry it.
     */
    private static final int REQ_REPLY = 1;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.hsvSubGroup)
    HorizontalScrollView hsvSubGroup;
    @Bind(R.id.llSubGroup)
    LinearLayout llSubGroup;
    @Bind(R.id.llCancel)
    LinearLayout llCancel;
    @Bind(R.id.llMultipleEvaluate)
    LinearLayout llMultipleEvaluate;
    @Bind(R.id.llMultipleEvaluateEdit)
    LinearLayout llMultipleEvaluateEdit;
    @Bind(R.id.tvMultipleEvaluate)
    TextView tvMultipleEvaluate;
    @Bind(R.id.imgChoose)
    ImageView imgChoose;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    /**
     * Recreated by initTabControlView each time new counts arrive, so the labels show current
     * numbers.
     */
    TabView tabView;

    /**
     * Next page index to request. It is reset to 1 for a fresh load and advanced only when a page
     * comes back with rows.
     */
    private int page = 1;
    private Task task;
    /**
     * Holds the value of the selected tab, "0" or "1", as built in initTabControlView, and is sent
     * as the state filter.
     */
    private String state = "0";
    /**
     * Zero means no group filter, and the parameter is then left out of requests.
     */
    private long groupId = 0L;
    private int unReplyCount = 0;
    private int replyCount = 0;
    private List<TaskFeedback> taskFeedbackList = new ArrayList<>();
    private TaskFeedbackAdapter mAdapter;
    /**
     * Stays true until the first count response arrives, so onResume does not start a second load
     * while initGroup's chain is still running.
     */
    private boolean isFirst = true;
    EvaluateStudentReceiver evaluateStudentReceiver;
    EvaluateTextReceiver evaluateTextReceiver;
    private EvaluateDialog evaluateDialog;
    private EvaluateItem evaluateItem;
    /**
     * Timestamps of evaluations the user undid; addEvaluate drops any pending send whose timestamp
     * is in here. Entries are never removed.
     */
    private HashSet<Long> cancelSet = new HashSet<>();
    /**
     * Timestamp of the latest evaluation received. The undo bar always acts on this value, so only
     * the newest pending evaluation can be withdrawn.
     */
    private long lastTime = 0;
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private LayoutInflater inflater;
    private List<TaskGroup> taskGroupList = new ArrayList<>();
    private List<SubGroup> subGroupList = new ArrayList<>();
    /**
     * subGroupId is the subgroup that came with a received evaluation, while selectSubGroupId is
     * the list filter, where 0 means none.
     */
    private long subGroupId = 0L;
    private long selectSubGroupId = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_feedback;
    }

    protected void initTitleBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The task extra is required, because every request and evaluation reads task.getId().
        task = (Task)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initTitleBar();
        initRefreshLayout();
        // Starts the load chain; the first list fetch comes only after the group and count
        // responses.
        initGroup();
        evaluateStudentReceiver = EvaluateStudentReceiver.register(TaskFeedbackActivity.this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(final EvaluateItem evaluateItem1, final List<EvaluateStudent> evaluateStudentList1, final long subGroupId1) {
                evaluateItem = evaluateItem1;
                evaluateStudentList.clear();
                evaluateStudentList.addAll(evaluateStudentList1);
                subGroupId = subGroupId1;
                // Records the arrival time; the delayed runnable keeps a copy in time so it can
                // tell whether a newer evaluation has replaced it.
                lastTime = new Date().getTime();
                llCancel.setVisibility(View.VISIBLE);
                clearEditMode();
                final long time = lastTime;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the undo bar only when nothing newer arrived in the two seconds.
                        // Example: A arrives at t=1000 and B at t=1500; when A's runnable runs at
                        // 3000, lastTime is 1500, so the bar stays up for B. A is still passed to
                        // addEvaluate, which decides on its own whether it was cancelled.
                        if (time == lastTime) {
                            llCancel.setVisibility(View.GONE);
                        }
                        addEvaluate(time, evaluateItem1, evaluateStudentList1, subGroupId1);
                    }
                }, 2000);
            }
        });
        evaluateTextReceiver = EvaluateTextReceiver.register(this, new EvaluateTextReceiver.IOnEvaluateTextListener() {
            @Override
            public void onClickEvaluateText(List<EvaluateStudent> evaluateStudentList) {
                // Marks a row as evaluated only when the student matches, the evaluation refers to
                // this task, and the relative type is 1; the inner loop stops at the first
                // matching row for each student.
                for (EvaluateStudent evaluateStudent: evaluateStudentList) {
                    for (TaskFeedback taskFeedback: taskFeedbackList) {
                        if (taskFeedback.getUserId() == evaluateStudent.getUserId()
                                && evaluateStudent.getRelativeId() == task.getId()
                                && evaluateStudent.getRelativeType() == 1) {
                            taskFeedback.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                clearEditMode();
            }
        });
    }

    private void initTabControlView() {
        // Clears the old tab view before adding a new one, so repeated count loads never stack tab
        // bars.
        llTab.removeAllViews();
        List<SelectListItem> selectListItemList = new ArrayList<>();
        selectListItemList.add(new SelectListItem(getString(R.string.not_answered) + "（" + unReplyCount + "）", "0"));
        selectListItemList.add(new SelectListItem(getString(R.string.answered) + "（" + replyCount + "）", "1"));
        // Passes the current state as the selected value, so the highlighted tab stays in step
        // with what getData requests.
        tabView = new TabView(mContext, selectListItemList, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // A tab switch reloads the list from page 1 under the new state, but the counts
                // are not fetched again.
                state = selectListItem.getValue();
                page = 1;
                clearEditMode();
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {
        // The adapter reports the number of selected rows, and the batch label and select-all icon
        // are updated from it.
        mAdapter = new TaskFeedbackAdapter(TaskFeedbackActivity.this, taskFeedbackList, new TaskFeedbackAdapter.IOnEvaluateStudentItemClickListener() {
            @Override
            public void onEvaluateStudentEditItemClick(int selectCount) {
                if (selectCount == 0) {
                    tvMultipleEvaluate.setText("选择学生");
                } else {
                    tvMultipleEvaluate.setText("点评学生(" + selectCount + ")");
                }
                // The imgChoose tag is "1" only when every loaded row is selected, and llSelectAll
                // reads it to choose between selecting all and clearing. Example: with 10 rows
                // loaded, 10 selected gives "1", while 9 selected gives "0".
                if (selectCount == taskFeedbackList.size()) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more reuses page as it stands, since getData already advanced it past the last
            // page that returned rows.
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
        // Blocks touches on the list while a refresh or load-more is in flight.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Fetches the task's groups. More than one group shows a group tab bar with the first group
     * preselected. A single group hides the bar but still shows its subgroups. None hides the bar.
     * Each successful response ends in getReplyCount.
     */
    private void initGroup() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", task.getId());
        httpClient.get("/task/GetTaskGroupList", requestParams, new HttpBaseHandler<List<TaskGroup>>(this) {
            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TaskGroup>>>(){});
            }

            @Override
            public void onSuccess(List<TaskGroup> result, Header[] headers) {
                taskGroupList.clear();
                taskGroupList.addAll(result);
                llGroup.removeAllViews();
                if (result != null && result.size() > 1) {
                    List<Group> groups = new ArrayList<>();
                    for (int i = 0; i < taskGroupList.size(); i++) {
                        TaskGroup taskGroup = taskGroupList.get(i);
                        groups.add(new Group(taskGroup));
                        // The first group becomes the default filter, and its subgroups fill the
                        // subgroup bar before the group tabs are built.
                        if (i == 0) {
                            groupId = taskGroup.getGroupId();
                            if (taskGroup.getSubGroupList() != null) {
                                subGroupList.addAll(taskGroup.getSubGroupList());
                            }
                            initSubGroup();
                        }
                    }
                    GroupTabView groupTabView = new GroupTabView(mContext, groups, groupId, true, new GroupTabView.ITabClickListener() {
                        @Override
                        public void onClick(Group group) {
                            // Switching groups drops any subgroup filter and rebuilds the subgroup
                            // bar from the chosen group's entries. It then reloads counts and the
                            // list, because the counts depend on the group.
                            groupId = group.getId();
                            subGroupList.clear();
                            selectSubGroupId = 0L;
                            for (TaskGroup taskGroup: taskGroupList) {
                                if (taskGroup.getGroupId() == groupId) {
                                    if (taskGroup.getSubGroupList() != null) {
                                        subGroupList.addAll(taskGroup.getSubGroupList());
                                    }
                                    break;
                                }
                            }
                            initSubGroup();
                            clearEditMode();
                            page = 1;
                            getReplyCount();
                        }
                    });
                    llGroup.addView(groupTabView);
                    llGroup.setVisibility(View.VISIBLE);
                } else {
                    llGroup.setVisibility(View.GONE);
                    if (taskGroupList.size() == 1) {
                        if (taskGroupList.get(0).getSubGroupList() != null) {
                            subGroupList.addAll(taskGroupList.get(0).getSubGroupList());
                        }
                        initSubGroup();
                    }
                }
                getReplyCount();
            }
        });
    }

    /**
     * Builds one inflated tab for each subgroup, with the subgroup id as the view tag, and hides
     * the scroll bar when there are none.
     */
    private void initSubGroup() {
        llSubGroup.removeAllViews();
        for (int i = 0; i < subGroupList.size(); i++) {
            SubGroup subGroup = subGroupList.get(i);
            View view = inflater.inflate(R.layout.sub_group_tab_item, null);
            view.setTag(subGroup.getId());
            TextView tvTag = view.findViewById(R.id.tvTag);
            tvTag.setText(subGroup.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the subgroup id boxed as a Long, and the cast unboxes it.
                    long selectId = (long)v.getTag();
                    // Tapping the selected tab again clears the filter. Tapping another tab
                    // deselects all siblings first, so at most one stays selected.
                    if (selectSubGroupId == selectId) {
                        selectSubGroupId = 0L;
                        v.setSelected(false);
                    } else {
                        selectSubGroupId = selectId;
                        for (int i = 0; i < llSubGroup.getChildCount(); i++) {
                            llSubGroup.getChildAt(i).setSelected(false);
                        }
                        v.setSelected(true);
                    }
                    page = 1;
                    clearEditMode();
                    // The counts depend on the subgroup filter, so the chain restarts at
                    // getReplyCount rather than at getData.
                    getReplyCount();
                }
            });
            llSubGroup.addView(view);
        }

        if (subGroupList.size() > 0) {
            hsvSubGroup.setVisibility(View.VISIBLE);
        } else {
            hsvSubGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // When the screen is shown again, for example after the detail screen, counts and page 1
        // are reloaded. onActivityResult runs before this, so a removed row is soon replaced by
        // fresh data.
        if (!isFirst) {
            page = 1;
            getReplyCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Unregisters the two receivers that initView registered, so they do not outlive this
        // activity.
        EvaluateStudentReceiver.unregister(TaskFeedbackActivity.this, evaluateStudentReceiver);
        EvaluateTextReceiver.unregister(this, evaluateTextReceiver);
    }

    /**
     * Asks for the unanswered and answered counts under the current group and subgroup filters,
     * leaving out any that are 0. On success it rebuilds the tabs, clears isFirst and loads the
     * list.
     */
    private void getReplyCount() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("taskId", task.getId());
        if (groupId != 0) {
            requestParams.put("groupId", groupId);
        }
        if (selectSubGroupId != 0) {
            requestParams.put("subGroupId", selectSubGroupId);
        }
        httpClient.get("/task/GetReplyCount", requestParams, new HttpBaseHandler<UserBadges>(this) {
            @Override
            public BaseResult<UserBadges> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<UserBadges>>(){});
            }

            @Override
            public void onSuccess(UserBadges userBadges, Header[] headers) {
                unReplyCount = userBadges.getTaskFeedbackUnReplyCount();
                replyCount = userBadges.getTaskFeedbackReplyCount();
                initTabControlView();
                isFirst = false;
                getData();
            }
        });
    }

    /**
     * Requests one page of 10 rows for the current filters, tab and page.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("taskId", task.getId());
        if (groupId != 0L) {
            requestParams.put("groupId", groupId);
        }
        if (selectSubGroupId != 0L) {
            requestParams.put("subGroupId", selectSubGroupId);
        }
        requestParams.put("state", state);
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);

        httpClient.post("/task/GetTaskFeedbackList", requestParams, new HttpBaseHandler<PageList<TaskFeedback>>(this) {
            @Override
            public BaseResult<PageList<TaskFeedback>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<TaskFeedback>>>(){});
            }

            @Override
            public void onSuccess(PageList<TaskFeedback> result, Header[] headers) {
                // Page 1 replaces the list, and later pages are appended.
                if (page == 1) {
                    taskFeedbackList.clear();
                }
                taskFeedbackList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // Example: with page at 3, 20 rows shown and an empty response, a toast appears
                // and page stays 3, so the next load-more asks for page 3 again.
                if (!result.getList().isEmpty()) {
                    page ++;
                } else if (!taskFeedbackList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // An empty list hides the batch button and shows the empty state. Otherwise the
                // batch button comes back unless the edit bar is open.
                if (taskFeedbackList.size() == 0) {
                    llMultipleEvaluate.setVisibility(View.GONE);
                    mLlStateful.showEmpty();
                } else {
                    if (llMultipleEvaluateEdit.getVisibility() == View.GONE) {
                        llMultipleEvaluate.setVisibility(View.VISIBLE);
                    }
                    mLlStateful.showContent();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the refresh or load-more indicator
                // is always passed to finishRefresh.
                finishRefresh(refreshLayout);
            }
        });
    }

    public void toDetail(TaskFeedback data, int position) {
        // The position travels to the detail screen and back, so onActivityResult can drop that
        // row.
        TaskFeedbackDetailActivity.actionStartForResult(this, task, data, position, REQ_REPLY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_REPLY) {
                TaskFeedback taskFeedback = (TaskFeedback) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                int position = data.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                // Removes the returned row only for a real index inside the current list; the
                // default of -1 and stale positions are ignored.
                if (position != -1 && taskFeedbackList.size() > position) {
                    taskFeedbackList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Entry point: the task is put in as a Serializable extra, which initView reads back.
     */
    public static void actionStart(Context context, Task task) {
        Intent intent = new Intent(context, TaskFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        context.startActivity(intent);
    }

    @OnClick({R.id.ivLeft, R.id.ivHome, R.id.tvFinish, R.id.tvQuestion, R.id.tvFeedback, R.id.llMultipleEvaluate,
            R.id.tvCancel, R.id.tvMultipleEvaluate, R.id.tvNote, R.id.llCancel, R.id.llSelectAll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft: onLeftClicked(); break;
            case R.id.ivHome: onToHomeClicked(); break;
            // The finish, question and note buttons open a sibling screen for the same task and
            // close this one.
            case R.id.tvFinish:
                TaskFinishActivity.actionStart(TaskFeedbackActivity.this, task);
                finish();
                break;
            case R.id.tvQuestion:
                TaskQuestionListActivity.actionStart(TaskFeedbackActivity.this, task);
                finish();
                break;
            case R.id.llMultipleEvaluate: setEditMode(); break;
            case R.id.llCancel: cancelEvaluate(); break;
            case R.id.tvCancel: clearEditMode(); break;
            case R.id.tvNote:
                TaskNoteListActivity.actionStart(TaskFeedbackActivity.this, task);
                finish();
                break;
            case R.id.tvMultipleEvaluate:
                // Collects the loaded rows whose user id maps to true in the adapter's selection
                // map, checking containsKey first so no absent Boolean is unboxed.
                List<TaskFeedback> taskFeedbackList1 = new ArrayList<>();
                Map<Long, Boolean> selectMaps = mAdapter.getSelectStudentMaps();
                for (TaskFeedback taskFeedback: taskFeedbackList) {
                    if (selectMaps.containsKey(taskFeedback.getUserId())) {
                        if (selectMaps.get(taskFeedback.getUserId())) {
                            taskFeedbackList1.add(taskFeedback);
                        }
                    }
                }
                // Shows a toast and stops if nothing is selected, so evaluate is never called with
                // an empty list.
                if (taskFeedbackList1.size() == 0) {
                    CommonUtils.showToast("请选择学生");
                    return;
                }
                evaluate(taskFeedbackList1);
                break;
            case R.id.llSelectAll:
                // A tag of "0" means not all rows are selected, so a tap selects every row;
                // otherwise it clears the selection.
                if (imgChoose.getTag().toString().equals("0")) {
                    mAdapter.selectAll();
                } else {
                    mAdapter.clearSelectAll();
                }
                break;
            default: break;
        }
    }

    /**
     * Puts the list into selection mode and swaps the batch button for the edit bar.
     */
    private void setEditMode() {
        mAdapter.setIsEdit(true);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.GONE);
        llMultipleEvaluateEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves selection mode, clears the selection and resets the select-all tag to "0". It is
     * called after every filter change and after each evaluation, so selections never carry over
     * to other rows.
     */
    private void clearEditMode() {
        mAdapter.setIsEdit(false);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.VISIBLE);
        llMultipleEvaluateEdit.setVisibility(View.GONE);
        mAdapter.clearSelectAll();
        imgChoose.setTag("0");
        imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
    }

    /**
     * Wraps one row in a list so single and batch evaluation share one path; null is ignored.
     */
    public void evaluate(TaskFeedback data) {
        if (data == null) {
            return;
        }
        List<TaskFeedback> taskFeedbackList = new ArrayList<>();
        taskFeedbackList.add(data);
        evaluate(taskFeedbackList);
    }

    public void evaluate(List<TaskFeedback> taskFeedbackList) {
        if (taskFeedbackList == null || taskFeedbackList.size() == 0) {
            return;
        }

        // One dialog instance is reused across calls and given new arguments each time.
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog();
        }
        //If already added, remove it
        if (evaluateDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateDialog).commit();
        }
        Bundle bundle = new Bundle();
        List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
        // Each selected row becomes an EvaluateStudent tied to this task with relative type 1, the
        // same fields evaluateDetail builds for one student.
        for (TaskFeedback taskFeedback: taskFeedbackList) {
            EvaluateStudent evaluateStudent = new EvaluateStudent();
            evaluateStudent.setUserId(taskFeedback.getUserId());
            evaluateStudent.setUserCode(taskFeedback.getUserCode());
            evaluateStudent.setUserName(taskFeedback.getUserName());
            evaluateStudent.setUserPhoto(taskFeedback.getUserPhoto());
            evaluateStudent.setGroupId(taskFeedback.getGroupId());
            evaluateStudent.setRelativeId(task.getId());
            evaluateStudent.setRelativeName(task.getName());
            evaluateStudent.setRelativeType(1);
            evaluateStudentList.add(evaluateStudent);
        }
        // The ArrayList is Serializable, so the cast lets the list travel in the dialog's
        // arguments.
        bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) evaluateStudentList);
        evaluateDialog.setArguments(bundle);
        evaluateDialog.show(getSupportFragmentManager(), "evaluate");
    }

    /**
     * Records lastTime, so the pending send with that timestamp is dropped when its two-second
     * delay ends.
     */
    private void cancelEvaluate() {
        cancelSet.add(lastTime);
        llCancel.setVisibility(View.GONE);
        CommonUtils.showToast("撤销操作成功");
    }

    /**
     * Runs two seconds after an evaluation arrives. It skips undone or empty evaluations and posts
     * one record for all students, with indexed ids: students 7 and 9 give StudentIds[0]=7 and
     * StudentIds[1]=9.
     */
    private void addEvaluate(long nowLastTime, EvaluateItem evaluateItem, final List<EvaluateStudent> evaluateStudentList, long subGroupId) {
        if (cancelSet.contains(nowLastTime)) {
            return;
        }
        if (evaluateItem == null || evaluateStudentList.size() == 0) {
            return;
        }
        int i = 0;
        long groupId = 0;
        RequestParams requestParams = new RequestParams();
        for (EvaluateStudent evaluateStudent: evaluateStudentList) {
            requestParams.put("StudentIds[" + i + "]", evaluateStudent.getUserId());
            i++;
            // GroupId is taken from the last student in the list, and the send is skipped when
            // that value is 0.
            groupId = evaluateStudent.getGroupId();
        }

        if (i == 0) {
            return;
        }

        if (groupId == 0) {
            return;
        }

        requestParams.put("GroupId", groupId);
        requestParams.put("Type", evaluateItem.getType());
        requestParams.put("EvaluateId", evaluateItem.getId());
        requestParams.put("subGroupId", subGroupId);
        requestParams.put("relativeId", task.getId());
        requestParams.put("relativeName", task.getName());
        requestParams.put("relativeType", 1);

        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateRecord", requestParams, new HttpBaseHandler<Evaluate>(this, false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Evaluate>>(){});
            }

            @Override
            public void onSuccess(Evaluate result, Header[] headers) {
                super.onSuccess(result, headers);
                // On success it marks every loaded row whose user id matches as evaluated,
                // matching on user id only, and refreshes the list.
                for (EvaluateStudent evaluateStudent: evaluateStudentList) {
                    for (TaskFeedback taskFeedback: taskFeedbackList) {
                        if (taskFeedback.getUserId() == evaluateStudent.getUserId()) {
                            taskFeedback.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the same EvaluateStudent that evaluate makes for one row and opens
     * StudentEvaluateDetailActivity for that student.
     */
    public void evaluateDetail(TaskFeedback data) {
        EvaluateStudent evaluateStudent = new EvaluateStudent();
        evaluateStudent.setUserId(data.getUserId());
        evaluateStudent.setUserCode(data.getUserCode());
        evaluateStudent.setUserName(data.getUserName());
        evaluateStudent.setUserPhoto(data.getUserPhoto());
        evaluateStudent.setGroupId(data.getGroupId());
        evaluateStudent.setRelativeId(task.getId());
        evaluateStudent.setRelativeName(task.getName());
        evaluateStudent.setRelativeType(1);
        StudentEvaluateDetailActivity.actionStart(TaskFeedbackActivity.this, evaluateStudent);
    }
}
