/*
 * Shows which students have checked in for one task clock on one date, and which have not, and
 * lets the teacher evaluate them one at a time or in bulk. getGroupAndCount fetches the group list
 * and the two tab counts, then calls getData. getData fills the shared feedbackCountList for the
 * current tab (state) and the optional selectGroup, and the adapter renders that list. Evaluations
 * delivered through EvaluateStudentReceiver wait two seconds so they can be undone with
 * cancelEvaluate, and addEvaluate then posts them. Text evaluations and deleted records, also
 * delivered by broadcast, mark rows as evaluated or reload the list.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.taskclock.TaskClockStudentFeedbackListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateRecordDeleteReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedbackCount;
import com.renletix.aixuebentea.model.taskclock.TaskClockFinishCountAndGroup;
import com.renletix.aixuebentea.model.taskclock.TaskClockGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.evaluate.EvaluateDialog;
import com.renletix.aixuebentea.ui.evaluate.StudentEvaluateDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class TaskClockStudentActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvCurrent)
    TextView tvCurrent;
    @Bind(R.id.tvOld)
    TextView tvOld;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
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

    private TaskClockStudentFeedbackListAdapter adapter;
    /**
     * Created once and reused by evaluate, which detaches it first if it is still added.
     */
    private EvaluateDialog evaluateDialog;
    TaskClock taskClock;
    EvaluateStudentReceiver evaluateStudentReceiver;
    EvaluateTextReceiver evaluateTextReceiver;
    EvaluateRecordDeleteReceiver evaluateRecordDeleteReceiver;
    //当前状态
    private int state = 0;
    /**
     * Null means all groups. When set, its id is sent as groupId with both list requests, and the
     * stvGroup icon becomes a clear button.
     */
    private TaskClockGroup selectGroup;
    /**
     * Refilled by getGroupAndCount; it supplies the names for the stvGroup picker, and the
     * picker's index points back into it.
     */
    private List<TaskClockGroup> groupList = new ArrayList<>();
    /**
     * Rows of the current tab, shared with the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<TaskClockFeedbackCount> feedbackCountList = new ArrayList<>();
    /**
     * Timestamps of evaluation batches the user undid; addEvaluate skips any batch whose stamp is
     * in here.
     */
    private HashSet<Long> cancelSet = new HashSet();
    /**
     * Stamp in milliseconds of the newest pending evaluation batch; cancelEvaluate undoes only the
     * batch with this stamp.
     */
    private long lastTime = 0;
    /**
     * Copy of the students in the most recent evaluation batch.
     */
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private EvaluateItem evaluateItem;
    /**
     * Day being viewed, taken from the intent and sent with every request as date or relativeDate.
     */
    private String date;

    /**
     * Both extras are needed: initView reads the task clock and date from these keys, and every
     * request uses them.
     */
    public static void actionStart(Context context, TaskClock taskClock, String date) {
        Intent intent = new Intent(context, TaskClockStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskClock);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskclock_student;
    }

    @Override
    protected String getPageTitle() {
        return taskClock.getName() + " - 打卡情况";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The task clock must be present, because its id and name are read without a null check by
        // every request and by getPageTitle.
        taskClock = (TaskClock) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        tvDate.setText(date);
        // Selecting the starting tab already sends a getData request through onClick;
        // getGroupAndCount at the end sends another one once the counts arrive.
        initTabView();
        initRefreshLayout();

        // The right icon doubles as a clear button. With a group chosen it resets to all groups
        // and reloads the counts; otherwise it opens the same picker as tapping stvGroup.
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectGroup != null) {
                    //清空选择的班级
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.not_set));
                    stvGroup.setRightIcon(R.drawable.add);
                    getGroupAndCount();
                } else {
                    stvGroup.performClick();
                }
            }
        });

        evaluateStudentReceiver = EvaluateStudentReceiver.register(this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(EvaluateItem newEvaluateItem, List<EvaluateStudent> newEvaluateStudentList, long subGroupId) {
                evaluateItem = newEvaluateItem;
                evaluateStudentList.clear();
                evaluateStudentList.addAll(newEvaluateStudentList);
                // Each batch is stamped so the delayed task and the undo bar can tell whether a
                // newer batch has arrived. Example: batches arrive at 1000 and 1500 ms. The first
                // timer fires at 3000, sees lastTime is 1500 and leaves the undo bar up for the
                // second batch. It still submits the first batch unless that batch's stamp is in
                // cancelSet.
                lastTime = new Date().getTime();
                final long time = lastTime;
                llCancel.setVisibility(View.VISIBLE);
                clearEditMode();
                // The two-second delay is the undo window. addEvaluate is called in every case and
                // itself drops stamps found in cancelSet. Two batches with the same millisecond
                // stamp would be undone together.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (time == lastTime) {
                            llCancel.setVisibility(View.GONE);
                        }
                        addEvaluate(time, newEvaluateItem, newEvaluateStudentList, subGroupId);
                    }
                }, 2000);
            }
        });
        evaluateTextReceiver = EvaluateTextReceiver.register(this, new EvaluateTextReceiver.IOnEvaluateTextListener() {
            @Override
            public void onClickEvaluateText(List<EvaluateStudent> students) {
                for (EvaluateStudent student : students) {
                    for (TaskClockFeedbackCount condition : feedbackCountList) {
                        // Only records with this task clock's id and relative type 5 count; break
                        // stops at the first row with the student's user id.
                        if (condition.getUserId() == student.getUserId() && student.getRelativeId() == taskClock.getId() && student.getRelativeType() == 5) {
                            condition.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                clearEditMode();
            }
        });
        evaluateRecordDeleteReceiver = EvaluateRecordDeleteReceiver.register(this, new EvaluateRecordDeleteReceiver.IOnEvaluateRecordDeleteListener() {
            @Override
            public void onEvaluateRecordDelete(Evaluate evaluate) {
                //重新获取数据
                getData();
            }
        });
        getGroupAndCount();
    }

    //初始化顶部TAB
    private void initTabView() {
        // state is 0 at this point, so the tvCurrent branch runs. performClick goes through
        // onClick, so tab selection and the first load are handled in one place.
        switch (state) {
            case 0:
                tvCurrent.performClick();
                break;
            case 1:
                tvOld.performClick();
                break;
        }
    }

    //初始化下拉刷新控件
    private void initRefreshLayout() {
        // The adapter reports how many rows are selected. Example: 3 of 5 selected gives the label
        // 点评学生(3) and tag 0; 5 of 5 gives tag 1, which llSelectAll reads to decide between select
        // and clear. With an empty list a count of 0 also equals the size, so the tag becomes 1.
        adapter = new TaskClockStudentFeedbackListAdapter(this, feedbackCountList, new TaskClockStudentFeedbackListAdapter.IOnEvaluateStudentItemClickListener() {
            @Override
            public void onEvaluateStudentEditItemClick(int count) {
                if (count == 0) {
                    tvMultipleEvaluate.setText("选择学生");
                } else {
                    tvMultipleEvaluate.setText("点评学生(" + count + ")");
                }
                if (count == feedbackCountList.size()) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        listview.setAdapter(adapter);

        // Only pull-to-refresh is used; load more is switched off below, so onLoadMore does
        // nothing.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is blocked during a refresh, so rows cannot be tapped while feedbackCountList is
        // being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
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
        // The three receivers registered in initView are unregistered here, so broadcasts stop
        // reaching this activity once it is destroyed.
        EvaluateStudentReceiver.unregister(this, evaluateStudentReceiver);
        EvaluateTextReceiver.unregister(this, evaluateTextReceiver);
        EvaluateRecordDeleteReceiver.unregister(this, evaluateRecordDeleteReceiver);
    }

    @OnClick({R.id.stvGroup, R.id.tvOld, R.id.tvCurrent, R.id.llCancel, R.id.llMultipleEvaluate, R.id.tvCancel, R.id.llSelectAll, R.id.tvMultipleEvaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCurrent:
                // state is changed before getData so the request carries the new status value.
                state = 0;
                tvOld.setSelected(false);
                tvCurrent.setSelected(true);
                getData();
                break;
            case R.id.tvOld:
                state = 1;
                tvCurrent.setSelected(false);
                tvOld.setSelected(true);
                getData();
                break;
            case R.id.stvGroup:
                String[] groups = new String[groupList.size()];
                // selectIndex stays 0 when no group is chosen, so the dialog preselects the first
                // group.
                int selectIndex = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    groups[i] = groupList.get(i).getGroupName();
                    if (selectGroup != null && selectGroup.getGroupId() == groupList.get(i).getGroupId()) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(TaskClockStudentActivity.this, getString(R.string.select_group), groups, selectIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores an index outside groupList; picking the group that is
                                // already chosen does nothing.
                                if (which >= groupList.size()) {
                                    return;
                                }
                                if (selectGroup != null && selectGroup.getGroupId() == groupList.get(which).getGroupId()) {
                                    return;
                                }
                                selectGroup = groupList.get(which);
                                stvGroup.setRightString(selectGroup.getGroupName());
                                stvGroup.setRightIcon(R.drawable.icon_clear);
                                // The counts depend on the group, so both the counts and the list
                                // are reloaded, not just the list.
                                getGroupAndCount();
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.llCancel:
                cancelEvaluate();
                break;
            case R.id.tvMultipleEvaluate:
                List<TaskClockFeedbackCount> selectMembers = new ArrayList<>();
                // The adapter keeps the selection by user id. Only ids mapped to true are taken,
                // and they keep the order of feedbackCountList.
                Map<Long, Boolean> selectStudentMaps = adapter.getSelectStudentMaps();
                for (TaskClockFeedbackCount user : feedbackCountList) {
                    if (selectStudentMaps.containsKey(user.getUserId())
                            && selectStudentMaps.get(user.getUserId())) {
                        selectMembers.add(user);
                    }
                }
                if (selectMembers.size() == 0) {
                    CommonUtils.showToast("请选择学生");
                } else {
                    evaluate(selectMembers);
                }
                break;
            case R.id.tvCancel:
                clearEditMode();
                break;
            case R.id.llMultipleEvaluate:
                setEditMode();
                break;
            case R.id.llSelectAll:
                //全选
                if (imgChoose.getTag().toString().equals("0")) {
                    adapter.selectAll();
                } else {
                    adapter.clearSelectAll();
                }
                break;
        }
    }

    //获取班级列表和各班级打卡完成人数
    private void getGroupAndCount() {
        // Sends the same task clock, group and date filters as getData, without status.
        RequestParams params = new RequestParams();
        params.put("taskClockId", taskClock.getId());
        if (selectGroup != null) {
            params.put("groupId", selectGroup.getGroupId());
        }
        params.put("date", date);
        httpClient.post("/taskClock/GetTaskClockFinishCountAndGroup", params, new HttpBaseHandler<TaskClockFinishCountAndGroup>(this) {
            @Override
            public BaseResult<TaskClockFinishCountAndGroup> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<TaskClockFinishCountAndGroup>>() {
                });
            }

            @Override
            public void onSuccess(TaskClockFinishCountAndGroup model, Header[] headers) {
                groupList.clear();
                groupList.addAll(model.getGroupList());
                // The picker is hidden when there is only one group or none.
                if (groupList.size() > 1) {
                    stvGroup.setVisibility(View.VISIBLE);
                } else {
                    stvGroup.setVisibility(View.GONE);
                }
                tvCurrent.setText("已打卡(" + model.getFinishCount() + ")");
                tvOld.setText("未打卡(" + model.getNotFinishCount() + ")");
                // The list is loaded only after the counts arrive, so the tab labels and the list
                // use the same group filter.
                getData();
            }
        });
    }

    //获取班级打卡情况列表
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskClockId", taskClock.getId());
        if (selectGroup != null) {
            params.put("groupId", selectGroup.getGroupId());
        }
        params.put("date", date);
        params.put("status", state);
        // The tab is captured when the request is sent, and a reply for a tab the user has since
        // left is dropped. Example: a request goes out for state 0, the user taps tvOld (state 1),
        // and the state 0 reply is ignored when it returns.
        final int requestState = state;
        httpClient.post("/taskClock/GetTaskClockFinish", params, new HttpBaseHandler<List<TaskClockFeedbackCount>>(this) {
            @Override
            public BaseResult<List<TaskClockFeedbackCount>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<TaskClockFeedbackCount>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskClockFeedbackCount> model, Header[] headers) {
                if (requestState != state) {
                    return;
                }
                feedbackCountList.clear();
                feedbackCountList.addAll(model);
                adapter.notifyDataSetChanged();
                // clockCount marks each row as checked in (1) or not (0); evaluate reads it to
                // limit the dialog.
                for (TaskClockFeedbackCount count : model) {
                    count.setClockCount(requestState == 0 ? 1 : 0);
                }
                if (feedbackCountList.size() == 0) {
                    mLlStateful.showEmpty();
                    llMultipleEvaluate.setVisibility(View.GONE);
                } else {
                    mLlStateful.showContent();
                    // In edit mode the bulk button stays hidden, so it is not shown alongside the
                    // edit bar.
                    if (llMultipleEvaluateEdit.getVisibility() == View.GONE) {
                        llMultipleEvaluate.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh indicator once the request completes.
                finishRefresh(refreshLayout);
            }
        });
    }

    //设置多选点评模式
    private void setEditMode() {
        // Puts the adapter in selection mode and swaps the bulk button for the edit bar.
        adapter.setIsEdit(true);
        adapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.GONE);
        llMultipleEvaluateEdit.setVisibility(View.VISIBLE);
    }

    //清空多选点评模式
    private void clearEditMode() {
        // Resets the selection as well as the mode, so the next edit session starts with nothing
        // chosen and the select-all tag back at "0".
        adapter.setIsEdit(false);
        adapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.VISIBLE);
        llMultipleEvaluateEdit.setVisibility(View.GONE);
        adapter.clearSelectAll();
        imgChoose.setTag("0");
        imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
    }

    //点评
    public void evaluate(TaskClockFeedbackCount feedbackCount) {
        // A null row is ignored; otherwise the row is wrapped in a list so single and bulk
        // evaluation share one path.
        if (feedbackCount == null) {
            return;
        }
        List<TaskClockFeedbackCount> feedbackCountList = new ArrayList<>();
        feedbackCountList.add(feedbackCount);
        evaluate(feedbackCountList);
    }

    //点评
    public void evaluate(List<TaskClockFeedbackCount> feedbackCountList) {
        if (feedbackCountList == null || feedbackCountList.size() == 0) {
            return;
        }

        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog();
        }
        // A DialogFragment cannot be shown while it is still added, so an attached instance is
        // removed before it is shown again.
        if (evaluateDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateDialog).commit();
        }
        Bundle bundle = new Bundle();
        List<EvaluateStudent> studentList = new ArrayList<>();
        for (TaskClockFeedbackCount feedbackCount : feedbackCountList) {
            EvaluateStudent student = new EvaluateStudent();
            student.setUserId(feedbackCount.getUserId());
            student.setUserCode(feedbackCount.getUserCode());
            student.setUserName(feedbackCount.getUserName());
            student.setUserPhoto(feedbackCount.getUserPhoto());
            student.setGroupId(feedbackCount.getGroupId());
            student.setRelativeId(taskClock.getId());
            student.setRelativeName(taskClock.getName());
            // Relative type 5 and the task clock id are the values the text receiver matches on
            // when marking rows.
            student.setRelativeType(5);
            student.setRelativeDate(date);
            studentList.add(student);
        }
        bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) studentList);
        // Only the first row is checked. Every row in feedbackCountList comes from one tab and
        // carries the same clockCount, so a selection from the not-checked-in tab sets
        // BUNDLE_EVALUATE_ONLY_SHOW_NEGATIVE.
        if (feedbackCountList.get(0).getClockCount() == 0) {
            bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_ONLY_SHOW_NEGATIVE, true);
        }
        evaluateDialog.setArguments(bundle);
        evaluateDialog.show(getSupportFragmentManager(), "evaluate");
    }

    //撤消当前点评项目
    private void cancelEvaluate() {
        // Only the batch stamped lastTime is undone; an older batch whose timer is still running
        // is not affected.
        cancelSet.add(lastTime);
        llCancel.setVisibility(View.GONE);
        CommonUtils.showToast("撤销操作成功");
    }

    //添加点评记录
    private void addEvaluate(final long time, EvaluateItem evaluateItem, final List<EvaluateStudent> studentList, long subGroupId) {
        // An undone batch stops here, before any request is built.
        if (cancelSet.contains(time)) {
            return;
        }
        if (evaluateItem == null || studentList.size() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        int studentCount = 0;
        long groupId = 0;
        // Student ids are sent as indexed fields StudentIds[0], StudentIds[1] and so on. groupId
        // ends up as the group of the last student.
        for (EvaluateStudent student : studentList) {
            params.put("StudentIds[" + studentCount + "]", student.getUserId());
            studentCount++;
            groupId = student.getGroupId();
        }
        // A batch is not sent when its group id is 0.
        if (studentCount == 0 || groupId == 0) {
            return;
        }
        params.put("GroupId", groupId);
        params.put("Type", evaluateItem.getType());
        params.put("EvaluateId", evaluateItem.getId());
        params.put("subGroupId", subGroupId);
        params.put("relativeId", taskClock.getId());
        params.put("relativeName", taskClock.getName());
        params.put("relativeType", 5);
        params.put("relativeDate", date);
        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateRecord", params, new HttpBaseHandler<Evaluate>(this, false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<Evaluate>>() {
                });
            }

            @Override
            public void onSuccess(Evaluate model, Header[] headers) {
                super.onSuccess(model, headers);
                // On success the matching rows are flagged as evaluated, so the list shows this
                // without a reload.
                for (EvaluateStudent student : studentList) {
                    for (TaskClockFeedbackCount condition : feedbackCountList) {
                        if (condition.getUserId() == student.getUserId()) {
                            condition.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    //点评记录详情
    public void evaluateDetail(TaskClockFeedbackCount feedbackCount) {
        // Builds the same student record as evaluate but without relativeDate, then opens that
        // student's evaluation detail screen.
        EvaluateStudent student = new EvaluateStudent();
        student.setUserId(feedbackCount.getUserId());
        student.setUserCode(feedbackCount.getUserCode());
        student.setUserName(feedbackCount.getUserName());
        student.setUserPhoto(feedbackCount.getUserPhoto());
        student.setGroupId(feedbackCount.getGroupId());
        student.setRelativeId(taskClock.getId());
        student.setRelativeName(taskClock.getName());
        student.setRelativeType(5);
        StudentEvaluateDetailActivity.actionStart(this, student);
    }
}
