/*
 * Shows, for one task, which students have and have not finished it, with optional group and
 * sub-group filters, a name or code search, and paged loading. On start, initGroup fetches the
 * task's groups, then getCount fetches the finished and unfinished totals, which rebuilds the
 * two-way tab and calls getData for one page of rows. page, state, groupId and selectSubGroupId
 * are shared filter state that every tab, chip, search or refresh change resets before fetching
 * again. Students can be picked in an edit mode and passed to an evaluation dialog. The evaluation
 * that comes back by broadcast is held for two seconds, so it can still be cancelled, before it is
 * posted. Unfinished students can be sent a reminder, given a point deduction, or copied as a name
 * list.
 */
package com.renletix.aixuebentea.ui.task;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.task.TaskFinishListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.dialog.CustomMessageTipDialog;
import com.renletix.aixuebentea.dialog.InputNumberDialog;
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
import com.renletix.aixuebentea.model.paper.AnswerUserCount;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskFinish;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.evaluate.EvaluateDialog;
import com.renletix.aixuebentea.ui.evaluate.StudentEvaluateDetailActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class TaskFinishActivity extends BaseActivity {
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
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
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
    @Bind(R.id.tvMinusScore)
    TextView tvMinusScore;
    @Bind(R.id.tvCopy)
    TextView tvCopy;
    @Bind(R.id.llTab)
    LinearLayout llTab;

    private Task task;
    private TaskFinishListAdapter mAdapter;
    /**
     * 1-based page number sent to the server. It is only advanced after a non-empty page, so the
     * next load-more asks for the next page.
     */
    private int page = 1;
    /**
     * 0 means no group filter, and getCount and getData then omit the groupId parameter.
     */
    private long groupId = 0;
    /**
     * "1" selects the finished tab and "0" the unfinished tab. getData sends it as the isFinish
     * flag.
     */
    private String state = "1";
    /**
     * Stays true until the first count succeeds, so onResume does not start a second load while
     * the first one from initGroup is still running.
     */
    private boolean isFirst = true;
    /**
     * Server flag from getCount. When set, the unfinished tab also offers the reminder and
     * deduction buttons.
     */
    private boolean showUnFinishNotice = false;
    private String unFinishStudentNames = "";
    private List<TaskFinish> taskFinishList = new ArrayList<TaskFinish>();
    /**
     * Timestamps of evaluations the user cancelled. addEvaluate skips any delayed evaluation whose
     * timestamp is in this set.
     */
    private HashSet<Long> cancelSet = new HashSet<>();
    /**
     * Millisecond timestamp of the newest evaluation received. It is both the key that
     * cancelEvaluate adds to cancelSet and the check used to hide the cancel button only for the
     * latest one.
     */
    private long lastTime = 0;
    EvaluateStudentReceiver evaluateStudentReceiver;
    private EvaluateItem evaluateItem;
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    TabView tabView;
    private List<TaskGroup> taskGroupList = new ArrayList<>();
    private List<SubGroup> subGroupList = new ArrayList<>();
    private long subGroupId = 0;
    /**
     * The sub-group chip currently selected as a filter, where 0 means none. subGroupId holds the
     * value from the last evaluation broadcast instead.
     */
    private long selectSubGroupId = 0;
    private LayoutInflater inflater;
    private EvaluateDialog evaluateDialog;
    EvaluateTextReceiver evaluateTextReceiver;
    InputNumberDialog inputNumberDialog;

    /**
     * Opens the screen on the finished tab, since initView defaults the missing flag to true.
     */
    public static void actionStart(Context context, Task task) {
        Intent intent = new Intent(context, TaskFinishActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        context.startActivity(intent);
    }

    /**
     * state true opens the finished tab ("1"), false the unfinished tab ("0").
     */
    public static void actionStart(Context context, Task task, boolean state) {
        Intent intent = new Intent(context, TaskFinishActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, state);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_finish;
    }

    protected void initTitleBar() {

    }

    @Override
    protected void initView(Bundle state) {
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Reads the flag before initRefreshLayout and initGroup, because both lead to requests
        // that send state.
        this.state = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_FLAG, true) ? "1" : "0";
        inflater = LayoutInflater.from(this);
        initTitleBar();
        initRefreshLayout();
        initGroup();

        // Clearing focus before showing the keyboard lets each tap bring the keyboard back up,
        // even after the search action hid it.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });

        // Only the IME search action is consumed. It restarts from page 1 with the current tab and
        // group filters plus the typed text. Other actions return false and keep their default
        // handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });

        // The receiver hands back the evaluation item, the students and a sub-group id from the
        // evaluation dialog. The item is not sent at once but kept pending under a timestamp so
        // llCancel can drop it.
        evaluateStudentReceiver = EvaluateStudentReceiver.register(this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(EvaluateItem newEvaluateItem, List<EvaluateStudent> newEvaluateStudentList, long newSubGroupId) {
                evaluateItem = newEvaluateItem;
                evaluateStudentList.clear();
                evaluateStudentList.addAll(newEvaluateStudentList);
                subGroupId = newSubGroupId;
                // Example: one evaluation arrives at t=1000 and sets lastTime=1000; a second at
                // t=1500 sets lastTime=1500. When the first runnable fires, 1000≠1500, so llCancel
                // stays visible for the second one.
                lastTime = new Date().getTime();
                long time = lastTime;
                llCancel.setVisibility(View.VISIBLE);
                clearEditMode();

                // Submit after a short delay so the evaluation can still be undone
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable captured its own time, so each delayed post is checked
                        // against cancelSet separately in addEvaluate, whichever is newest.
                        if (time == lastTime) {
                            llCancel.setVisibility(View.GONE);
                        }
                        addEvaluate(time, newEvaluateItem, newEvaluateStudentList, newSubGroupId);
                    }
                }, 2000);
            }
        });

        // Marks rows as evaluated only when the student record refers to this task with relative
        // type 1. For each student the inner loop stops at the first row with a matching user id.
        evaluateTextReceiver = EvaluateTextReceiver.register(this, new EvaluateTextReceiver.IOnEvaluateTextListener() {
            @Override
            public void onClickEvaluateText(List<EvaluateStudent> evaluateStudentList) {
                for (EvaluateStudent evaluateStudent : evaluateStudentList) {
                    for (TaskFinish taskFinish : taskFinishList) {
                        if (taskFinish.getUserId() == evaluateStudent.getUserId() && evaluateStudent.getRelativeId() == task.getId() && evaluateStudent.getRelativeType() == 1) {
                            taskFinish.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                clearEditMode();
            }
        });
    }


    /**
     * The adapter shares taskFinishList with this activity, so every change to that list must be
     * followed by notifyDataSetChanged.
     */
    private void initRefreshLayout() {
        mAdapter = new TaskFinishListAdapter(this, taskFinishList, task, new TaskFinishListAdapter.IOnEvaluateStudentItemClickListener() {
            @Override
            public void onEvaluateStudentEditItemClick(int selectCount) {
                // The adapter reports the current selection count. The count drives the confirm
                // button label, and compared with the row count it sets the select-all icon and
                // its "1"/"0" tag, which llSelectAll reads.
                if (selectCount == 0) {
                    tvMultipleEvaluate.setText("选择学生");
                } else {
                    tvMultipleEvaluate.setText("点评学生(" + selectCount + ")");
                }

                // With zero rows and zero selected the counts match, so the icon shows the
                // all-chosen state.
                if (selectCount == taskFinishList.size()) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        listview.setAdapter(mAdapter);
        // Pull-to-refresh starts again from page 1, while load-more reuses the page already
        // advanced by the last non-empty result.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        // Content is blocked while a refresh or load runs, so taps on rows cannot happen while
        // taskFinishList is being replaced.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Every result path ends in getCount, so the counts and the first page only load after the
     * groups are known.
     */
    private void initGroup() {

        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        httpClient.get("/task/GetTaskGroupList", params, new HttpBaseHandler<List<TaskGroup>>(this) {

            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<TaskGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskGroup> result, Header[] headers) {
                taskGroupList.clear();
                if (result != null) {
                    taskGroupList.addAll(result);
                }
                llGroup.removeAllViews();
                // Tabs are only shown for two or more groups. Exactly one group hides the tab row
                // but still loads that group's sub-groups. An empty or null result hides it and
                // leaves no sub-groups.
                if (result != null && result.size() > 1) {
                    List<Group> groupList = new ArrayList<>();
                    for (int i = 0; i < taskGroupList.size(); i++) {
                        TaskGroup taskGroup = taskGroupList.get(i);
                        groupList.add(new Group(taskGroup));
                        // The first group becomes the default filter, and its sub-groups are the
                        // ones rendered at first.
                        if (i == 0) {
                            groupId = taskGroup.getGroupId();
                            if (taskGroup.getSubGroupList() != null) {
                                subGroupList.addAll(taskGroup.getSubGroupList());
                            }
                            initSubGroup();
                        }
                    }

                    // Selecting a group replaces the sub-group chips with that group's chips. It
                    // clears the chip filter, returns to the finished tab and page 1, and reloads
                    // the counts, which in turn reloads the list.
                    GroupTabView gorupTabView = new GroupTabView(mContext, groupList, groupId, true, new GroupTabView.ITabClickListener() {
                        @Override
                        public void onClick(Group group) {
                            groupId = group.getId();
                            subGroupList.clear();
                            selectSubGroupId = 0;

                            for (TaskGroup taskGroup : taskGroupList) {
                                if (taskGroup.getGroupId() == groupId) {
                                    if (taskGroup.getSubGroupList() != null) {
                                        subGroupList.addAll(taskGroup.getSubGroupList());
                                    }
                                    break;
                                }
                            }
                            initSubGroup();

                            page = 1;
                            state = "1";
                            clearEditMode();
                            getCount();
                        }
                    });
                    llGroup.addView(gorupTabView);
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
                getCount();
            }

        });
    }

    /**
     * Rebuilds one chip per sub-group from subGroupList. The row is hidden when the list is empty.
     */
    private void initSubGroup() {
        llSubGroup.removeAllViews();
        for (int i = 0; i < subGroupList.size(); i++) {
            SubGroup subGroup = subGroupList.get(i);
            View view = inflater.inflate(R.layout.sub_group_tab_item, null);
            // The tag stores the sub-group id as a Long, and the click handler unboxes it from the
            // tag.
            view.setTag(subGroup.getId());
            TextView textView = view.findViewById(R.id.tvTag);
            textView.setText(subGroup.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected chip again clears the filter back to 0. Tapping another
                    // chip deselects all chips and selects only that one. Either way the tab
                    // resets to finished and the counts are fetched again.
                    long tempGroupId = (long) view.getTag();
                    if (tempGroupId == selectSubGroupId) {
                        selectSubGroupId = 0;
                        view.setSelected(false);
                    } else {
                        selectSubGroupId = tempGroupId;
                        for (int i = 0; i < llSubGroup.getChildCount(); i++) {
                            llSubGroup.getChildAt(i).setSelected(false);
                        }
                        view.setSelected(true);
                    }

                    page = 1;
                    state = "1";
                    clearEditMode();
                    getCount();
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

    /**
     * Expects at least two labels: index 0 becomes the finished tab (value "1") and index 1 the
     * unfinished tab (value "0"). The tab rebuilt here starts on the current state.
     */
    private void initTabControlView(String[] list) {
        llTab.removeAllViews();
        List<SelectListItem> tabItemList = new ArrayList<>();
        tabItemList.add(new SelectListItem(list[0], "1"));
        tabItemList.add(new SelectListItem(list[1], "0"));
        // Switching tabs hides the three unfinished-only buttons at once. getData then shows them
        // again only if the new rows call for it.
        tabView = new TabView(mContext, tabItemList, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                state = selectListItem.getValue();
                clearEditMode();
                tvSendMsg.setVisibility(View.GONE);
                tvMinusScore.setVisibility(View.GONE);
                tvCopy.setVisibility(View.GONE);
                page = 1;
                getData();

            }
        });
        llTab.addView(tabView);
    }

    /**
     * Shared handler for every clickable id the view binder attaches. The ids in this annotation
     * and the cases below must stay in step.
     */
    @OnClick({R.id.ivLeft, R.id.ivHome, R.id.tvFinish, R.id.tvQuestion, R.id.tvFeedback, R.id.tvSendMsg, R.id.llCancel, R.id.llMultipleEvaluate, R.id.tvCancel, R.id.tvMultipleEvaluate, R.id.llSelectAll, R.id.tvMinusScore, R.id.tvCopy, R.id.tvNote})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                onLeftClicked();
                break;
            case R.id.ivHome:
                onToHomeClicked();
                break;
            // These three cases open a sibling task screen and finish this one, so returning does
            // not come back here.
            case R.id.tvNote:
                TaskNoteListActivity.actionStart(this, task);
                finish();
                break;
            case R.id.tvQuestion:
                TaskQuestionListActivity.actionStart(this, task);
                finish();
                break;
            case R.id.tvFeedback:
                TaskFeedbackActivity.actionStart(this, task);
                finish();
                break;
            case R.id.tvSendMsg:
                sendMsg();
                break;
            case R.id.llCancel:
                cancelEvaluate();
                break;
            case R.id.llMultipleEvaluate:
                setEditMode();
                break;
            case R.id.tvCancel:
                clearEditMode();
                break;
            // The tag read here is "0" or "1" as written by the adapter callback or clearEditMode,
            // so it toggles between selecting all rows and clearing the selection.
            case R.id.llSelectAll:
                if (imgChoose.getTag().toString().equals("0")) {
                    mAdapter.selectAll();
                } else {
                    mAdapter.clearSelectAll();
                }
                break;
            // Collects selected rows in list order by checking the adapter's userId map. A key can
            // be present with the value false, so both the key and its value are tested.
            case R.id.tvMultipleEvaluate:
                List<TaskFinish> selectTaskFinishList = new ArrayList<>();
                Map<Long, Boolean> studentMaps = mAdapter.getSelectStudentMaps();
                for (TaskFinish taskFinish : taskFinishList) {
                    if (studentMaps.containsKey(taskFinish.getUserId()) && studentMaps.get(taskFinish.getUserId())) {
                        selectTaskFinishList.add(taskFinish);
                    }
                }
                if (selectTaskFinishList.size() == 0) {
                    CommonUtils.showToast("请选择学生");
                    return;
                }
                evaluate(selectTaskFinishList);
                break;
            case R.id.tvMinusScore:
                // The dialog is built on the first tap and kept, so later taps reuse the same
                // instance and listener.
                if (inputNumberDialog == null) {
                    inputNumberDialog = new InputNumberDialog(this, getString(R.string.point_un_finish), "5", 25, 1, new InputNumberDialog.IOnSaveListener() {
                        @Override
                        public void save(String data) {
                            // The entered text is parsed as an int. The deduction is only posted
                            // after a second yes/no confirmation.
                            int point = Integer.parseInt(data);
                            DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_point_un_finish), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    minusScore(point);
                                }
                            }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }

                inputNumberDialog.show();
                break;
            case R.id.tvCopy:
                showNotFinish();
                break;
        }
    }

    /**
     * Switches the adapter to selection mode and swaps the bottom bar to the confirm and
     * select-all controls.
     */
    private void setEditMode() {
        mAdapter.setIsEdit(true);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.GONE);
        llMultipleEvaluateEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves selection mode, clears the adapter's selection and resets the select-all tag to "0".
     * Tab, group, chip and evaluation paths call it so no stale selection survives a reload.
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
     * unFinishStudentNames is filled by getCount. Before the first successful count it is empty,
     * so only the toast appears.
     */
    private void showNotFinish() {
        if (unFinishStudentNames.length() == 0) {
            CommonUtils.showToast("没有未完成学生");
            return;
        }

        DialogLoader.getInstance().showConfirmDialog(mContext, "未完成学生",
                unFinishStudentNames, "复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(unFinishStudentNames);
                        dialog.dismiss();
                        CommonUtils.showToast("复制成功");
                    }
                }, "关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Refreshes counts and list whenever the screen returns after its first load, for example from
     * the evaluation detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // On the first resume the load is already under way from initGroup, so it is skipped here.
        if (!isFirst) {
            page = 1;
            getCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        EvaluateStudentReceiver.unregister(this, evaluateStudentReceiver);
        EvaluateTextReceiver.unregister(this, evaluateTextReceiver);
    }

    /**
     * Counts use the same group and chip filters as getData but not the search text. A success
     * rebuilds the tab labels, then loads the current page.
     */
    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("taskId", task.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (selectSubGroupId != 0) {
            params.put("subGroupId", selectSubGroupId);
        }
        httpClient.post("/task/getcount", params, new HttpBaseHandler<AnswerUserCount>(mContext) {

            @Override
            public BaseResult<AnswerUserCount> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<AnswerUserCount>>() {
                });
            }

            @Override
            public void onSuccess(AnswerUserCount answerUserCount, Header[] headers) {
                // Any exception in handling the response is printed and swallowed, so the tabs and
                // list keep their previous content.
                try {
                    unFinishStudentNames = answerUserCount.getUnFinishStudentNames();
                    showUnFinishNotice = answerUserCount.isShowUnFinishNotice();
                    isFirst = false;
                    // Example: 12 finished and 3 unfinished gives the labels "已完成(12)" and
                    // "未完成(3)".
                    String[] tabContents = new String[]{"已完成(" + answerUserCount.getFinishCount() + ")", "未完成(" + answerUserCount.getUnFinishCount() + ")"};
                    initTabControlView(tabContents);
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads one page of 10 rows for the current tab, filters and search text. A page of 1 replaces
     * the list; any other page appends to it.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", task.getId());
        // Sent as a boolean: true on the finished tab ("1"), false otherwise.
        params.put("isFinish", state.equals("1"));
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (selectSubGroupId != 0) {
            params.put("subGroupId", selectSubGroupId);
        }
        // The emptiness check uses the untrimmed text, while the value sent is trimmed.
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            params.put("NameOrCode", etSearch.getText().toString().trim());
        }
        httpClient.post("/task/GetAnalysis", params, new HttpBaseHandler<PageList<TaskFinish>>(this) {
            @Override
            public BaseResult<PageList<TaskFinish>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<TaskFinish>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskFinish> taskFinishPageList, Header[] headers) {
                // Clearing happens in the callback, not before the request, so the old rows stay
                // visible until the reply arrives.
                if (page == 1) {
                    taskFinishList.clear();
                }
                taskFinishList.addAll(taskFinishPageList.getList());
                mAdapter.notifyDataSetChanged();

                // Example: page 1 returns 10 rows and page becomes 2; page 2 returns none, page
                // stays 2 and, because rows are listed, the "loaded all" toast shows.
                if (!taskFinishPageList.getList().isEmpty()) {
                    page++;
                } else if (!taskFinishList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }

                // With no rows the multi-evaluate entry and all three unfinished-only buttons are
                // hidden and the empty state is shown.
                if (taskFinishList.size() == 0) {
                    llMultipleEvaluate.setVisibility(View.GONE);
                    mLlStateful.showEmpty();
                    tvSendMsg.setVisibility(View.GONE);
                    tvMinusScore.setVisibility(View.GONE);
                    tvCopy.setVisibility(View.GONE);
                } else {
                    // The multi-evaluate entry is only restored when the selection bar is not
                    // open, so a reload does not show both bars.
                    if(llMultipleEvaluateEdit.getVisibility()==View.GONE){
                        llMultipleEvaluate.setVisibility(View.VISIBLE);
                    }
                    mLlStateful.showContent();

                    // The reminder and deduction buttons need the unfinished tab and the server's
                    // notice flag.
                    if (state == "0" && showUnFinishNotice) {
                        tvSendMsg.setVisibility(View.VISIBLE);
                        tvMinusScore.setVisibility(View.VISIBLE);
                        tvCopy.setVisibility(View.VISIBLE);
                    } else {
                        tvSendMsg.setVisibility(View.GONE);
                        tvMinusScore.setVisibility(View.GONE);
                        tvCopy.setVisibility(View.GONE);
                    }

                    // This second check decides tvCopy on state alone, so it overrides what the
                    // branch above set for tvCopy.
                    if (state == "0") {
                        tvCopy.setVisibility(View.VISIBLE);
                    } else {
                        tvCopy.setVisibility(View.GONE);
                    }
                }
            }

            // Ends the refresh or load-more animation that started this request.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Both dialog buttons send the reminder: OK passes the typed text, cancel passes an empty
     * customTip.
     */
    private void sendMsg() {
        new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String msg) {
                sendUnFinishMsg(msg);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        }).show();
    }

    private void sendUnFinishMsg(String msg) {
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        params.put("customTip", msg);
        httpClient.post("/task/SendUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                CommonUtils.showToast("提醒成功");
            }
        });
    }

    /**
     * Wraps one row into a list for the list version. A null row is ignored.
     */
    public void evaluate(TaskFinish taskFinish) {
        if (taskFinish == null) {
            return;
        }
        List<TaskFinish> taskFinishList = new ArrayList<>();
        taskFinishList.add(taskFinish);
        evaluate(taskFinishList);
    }

    /**
     * Posts the confirmed point value for this task, and shows a toast when it succeeds.
     */
    private void minusScore(int score) {
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        params.put("point", score);
        httpClient.post("/task/MinusScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Empty or null input does nothing. The same EvaluateDialog instance is reused for every call.
     */
    public void evaluate(List<TaskFinish> taskFinishList) {
        if (taskFinishList == null || taskFinishList.size() == 0) {
            return;
        }
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog();
        }
        // The fragment is removed first if it is still attached, because show() on an already
        // added fragment fails.
        if (evaluateDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateDialog).commit();
        }

        Bundle bundle = new Bundle();
        // Each selected row becomes an EvaluateStudent tied to this task with relative type 1. The
        // dialog returns these through the broadcasts handled in initView.
        List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
        for (TaskFinish taskFinish : taskFinishList) {
            EvaluateStudent evaluateStudent = new EvaluateStudent();
            evaluateStudent.setUserId(taskFinish.getUserId());
            evaluateStudent.setUserCode(taskFinish.getUserCode());
            evaluateStudent.setUserName(taskFinish.getUserName());
            evaluateStudent.setUserPhoto(taskFinish.getUserPhoto());
            evaluateStudent.setGroupId(taskFinish.getGroupId());
            evaluateStudent.setRelativeId(task.getId());
            evaluateStudent.setRelativeName(task.getName());
            evaluateStudent.setRelativeType(1);
            evaluateStudentList.add(evaluateStudent);
        }
        bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) evaluateStudentList);
        // Only the first row's finish flag is checked. If it is unfinished, the dialog is told to
        // offer only negative evaluations for the whole selection.
        if (!taskFinishList.get(0).isFinish()) {
            bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_ONLY_SHOW_NEGATIVE, true);
        }
        evaluateDialog.setArguments(bundle);
        evaluateDialog.show(getSupportFragmentManager(), "evaluate");
    }

    /**
     * Cancels only the newest pending evaluation, the one stamped with lastTime. Its delayed post
     * then finds that time in cancelSet and returns.
     */
    private void cancelEvaluate() {
        cancelSet.add(lastTime);
        llCancel.setVisibility(View.GONE);
        CommonUtils.showToast("撤销操作成功");
    }

    /**
     * Runs two seconds after an evaluation broadcast. It posts the evaluation record for the given
     * students unless that timestamp was cancelled or the input is empty.
     */
    private void addEvaluate(long time, EvaluateItem evaluateItem, List<EvaluateStudent> evaluateStudentList, long subGroupId) {
        if (cancelSet.contains(time)) {
            return;
        }

        if (evaluateItem == null || evaluateStudentList.size() == 0) {
            return;
        }

        RequestParams params = new RequestParams();
        int i = 0;
        long gId = 0;

        // Students are sent as indexed StudentIds[0], StudentIds[1], … form fields. gId ends up as
        // the last student's group id.
        for (EvaluateStudent evaluateStudent : evaluateStudentList) {
            params.put("StudentIds[" + i + "]", evaluateStudent.getUserId());
            i++;
            gId = evaluateStudent.getGroupId();
        }

        // A last group id of 0 means no group is known, and the record is not posted.
        if (i == 0 || gId == 0) {
            return;
        }

        params.put("GroupId", gId);
        params.put("Type", evaluateItem.getType());
        params.put("EvaluateId", evaluateItem.getId());
        params.put("subGroupId", subGroupId);
        params.put("relativeId", task.getId());
        params.put("relativeName", task.getName());
        params.put("relativeType", 1);

        // On success, rows whose user id matches a sent student get their evaluated flag set, and
        // the list is redrawn.
        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateRecord", params, new HttpBaseHandler<Evaluate>(this, false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Evaluate>>() {
                });
            }

            @Override
            public void onSuccess(Evaluate evaluate, Header[] headers) {
                super.onSuccess(evaluate, headers);
                // Inside this callback evaluateStudentList is the method's parameter, not the
                // field of the same name, so only the students sent in this request are marked.
                for (EvaluateStudent evaluateStudent : evaluateStudentList) {
                    for (TaskFinish taskFinish : taskFinishList) {
                        if (taskFinish.getUserId() == evaluateStudent.getUserId()) {
                            taskFinish.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the same task-linked EvaluateStudent as evaluate does, with relative type 1, and
     * opens that student's evaluation history. No null check is made on taskFinish here.
     */
    public void evaluateDetail(TaskFinish taskFinish) {
        EvaluateStudent evaluateStudent = new EvaluateStudent();
        evaluateStudent.setUserId(taskFinish.getUserId());
        evaluateStudent.setUserCode(taskFinish.getUserCode());
        evaluateStudent.setUserName(taskFinish.getUserName());
        evaluateStudent.setUserPhoto(taskFinish.getUserPhoto());
        evaluateStudent.setGroupId(taskFinish.getGroupId());
        evaluateStudent.setRelativeId(task.getId());
        evaluateStudent.setRelativeName(task.getName());
        evaluateStudent.setRelativeType(1);
        StudentEvaluateDetailActivity.actionStart(this, evaluateStudent);
    }
}
