/*
 * Shows a paged, filterable list of the people taking part in one lesson and lets the teacher
 * evaluate them. The Lesson arrives in the launching Intent. getGroup loads the lesson's groups
 * first and only then requests the first page; after that, the group, status and search filters
 * and pull-to-refresh reset the page counter and reload through getData. Evaluations made in
 * EvaluateDialog come back as a broadcast and are held for two seconds behind an undo bar. They
 * are then posted unless undone, with lastTime and cancelSet tracking each batch by its timestamp.
 * Other actions remind unfinished users, list those not started, and open per-user screens.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.lesson.LessonUserCountAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.dialog.CustomMessageTipDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.user.User;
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

/**
 * Acts as its own list item click listener, so tapping a row opens LessonUserDetailActivity for
 * that row's feedback.
 */
public class LessonUserCountActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.stvStatus)
    SuperTextView stvStatus;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
    @Bind(R.id.llCancel)
    LinearLayout llCancel;
    @Bind(R.id.llMultipleEvaluate)
    LinearLayout llMultipleEvaluate;
    @Bind(R.id.llMultipleEvaluateEdit)
    LinearLayout llMultipleEvaluateEdit;
    /**
     * The adapter is built over lessonUserFeedbackList itself, so edits to that list appear after
     * notifyDataSetChanged.
     */
    private LessonUserCountAdapter mAdapter;
    /**
     * Next page index to request. When it is 1, the next response replaces the list rather than
     * appending to it.
     */
    private int page = 1;
    private List<LessonUserFeedback> lessonUserFeedbackList = new ArrayList<>();
    private Lesson lesson;
    private List<Group> groupList = new ArrayList<>();
    private Group selectGroup;
    /**
     * Timestamps of evaluation batches the user undid. addEvaluate checks this set before posting
     * a batch.
     */
    private HashSet<Long> cancelSet = new HashSet<>();
    /**
     * Time in milliseconds of the most recent evaluation broadcast. Both the undo bar and
     * cancelEvaluate act on this value only.
     */
    private long lastTime = 0;
    EvaluateStudentReceiver evaluateStudentReceiver;
    EvaluateTextReceiver evaluateTextReceiver;
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private long subGroupId = 0;
    private EvaluateItem evaluateItem;
    @Bind(R.id.tvMultipleEvaluate)
    TextView tvMultipleEvaluate;
    /**
     * Status filter. It is -1 for no filter, otherwise the index 0 to 2 chosen in the status
     * dialog, and that index is sent as "status".
     */
    private int selectStatus = -1;
    @Bind(R.id.imgChoose)
    ImageView imgChoose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_user_count;
    }

    /**
     * Reads lesson, so lesson must already be set. The title is the lesson name plus a teacher- or
     * student-management label, chosen by isAssignToTeacher.
     */
    @Override
    protected String getPageTitle() {
        return lesson.getName() + " - " + (lesson.isAssignToTeacher() ? "老师管理" : "学生管理");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come before initRefreshLayout and every other step here, because they all read
        // lesson.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        // For teacher-assigned lessons, the group picker is relabelled for offices and batch
        // evaluation is hidden.
        if (lesson.isAssignToTeacher()) {
            stvGroup.setLeftString(getString(R.string.select_office));
            llMultipleEvaluate.setVisibility(View.GONE);
        }
        // The right icon works as a toggle. With a group selected, it drops the filter, restores
        // the add icon and reloads from page 1. With no group selected, it opens the picker
        // through performClick, which reaches onClick via the bound listener.
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectGroup != null) {
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.not_set));
                    stvGroup.setRightIcon(R.drawable.add);
                    loadData();
                } else {
                    stvGroup.performClick();
                }
            }
        });
        // Same toggle for the status filter, using -1 as the no-filter value.
        stvStatus.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectStatus != -1) {
                    selectStatus = -1;
                    stvStatus.setRightString(getString(R.string.not_set));
                    stvStatus.setRightIcon(R.drawable.add);
                    loadData();
                } else {
                    stvStatus.performClick();
                }
            }
        });
        // Clearing focus first and then letting showKeyBoard request it again means every tap
        // refocuses the field and raises the keyboard.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key runs the query, and it restarts at page 1 so the results
                // replace the current list. Returning false for other actions leaves them to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // Each evaluation broadcast is held for two seconds so it can be undone. Example: batch A
        // arrives at time 1000 and batch B at 1500. When A's delay ends, 1000 differs from
        // lastTime 1500, so the undo bar stays up for B; A is still posted unless 1000 is in
        // cancelSet.
        evaluateStudentReceiver = EvaluateStudentReceiver.register(this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(EvaluateItem evaluateItem, List<EvaluateStudent> evaluateStudentList, long subGroupId) {
                LessonUserCountActivity.this.evaluateItem = evaluateItem;
                LessonUserCountActivity.this.evaluateStudentList.clear();
                LessonUserCountActivity.this.evaluateStudentList.addAll(evaluateStudentList);
                LessonUserCountActivity.this.subGroupId = subGroupId;
                // The timestamp identifies this batch. The runnable captures it in time, so later
                // broadcasts that overwrite lastTime do not change which batch it checks.
                lastTime = new Date().getTime();
                final long time = lastTime;
                llCancel.setVisibility(View.VISIBLE);
                clearEditMode();
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Hides the undo bar only when no newer batch has arrived since, because a
                        // newer batch still needs the bar.
                        if ( time == lastTime){
                            llCancel.setVisibility(View.GONE);
                        }
                        // Runs whether or not the bar was hidden. addEvaluate itself drops any
                        // batch whose timestamp is in cancelSet.
                        addEvaluate(time, evaluateItem, evaluateStudentList,subGroupId);
                    }
                };
                handler.postDelayed(runnable, 2000);
            }
        });
        evaluateTextReceiver = EvaluateTextReceiver.register(this, new EvaluateTextReceiver.IOnEvaluateTextListener() {
            @Override
            public void onClickEvaluateText(List<EvaluateStudent> evaluateStudentList) {
                // Marks a row as evaluated only when the evaluation refers to this lesson:
                // relativeId must equal the lesson id and relativeType must be 4. The inner break
                // stops at the first row found for that user.
                for (EvaluateStudent evaluateStudent : evaluateStudentList) {
                    for (LessonUserFeedback lessonUserFeedback : lessonUserFeedbackList) {
                        if (lessonUserFeedback.getUserId() == evaluateStudent.getUserId() &&
                            evaluateStudent.getRelativeId() == lesson.getId() &&
                            evaluateStudent.getRelativeType() == 4){
                            lessonUserFeedback.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                clearEditMode();
            }
        });
        getGroup();
    }

    /**
     * Requests focus on the view before asking the input method to show the keyboard. Does nothing
     * if the service is unavailable.
     */
    @Override
    public void showKeyBoard(View v)
    {
        //获得焦点
        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            v.requestFocus();
            inputManager.showSoftInput(v, 0);
        }
    }

    /**
     * Hides the keyboard using the passed view's window token, then always removes focus from the
     * search box, whichever view was passed.
     */
    public void hideKeyBoard(View v)
    {
        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        // The callback receives the number of rows selected in edit mode and updates the batch
        // button label and the select-all icon. The tag on imgChoose is "1" when all rows are
        // selected and "0" otherwise, and llSelectAll reads it to choose between select and clear.
        // With an empty list and zero selected, 0 equals size 0, so the tag becomes "1". The final
        // argument is false for teacher-assigned lessons.
        mAdapter = new LessonUserCountAdapter(this, lessonUserFeedbackList, new LessonUserCountAdapter.IOnEvaluateStudentItemClickListener() {
            @Override
            public void onEvaluateStudentEditItemClick(int selectCount) {
                if ( selectCount == 0){
                    tvMultipleEvaluate.setText("选择学生");
                } else {
                    tvMultipleEvaluate.setText("点评学生(" + selectCount + ")");
                }
                if (selectCount == lessonUserFeedbackList.size()){
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        }, !lesson.isAssignToTeacher());
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        // Load-more keeps the current page, so getData appends the next one. Refresh resets to
        // page 1, so the list is replaced.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
        // Content is disabled while refreshing or loading, which keeps taps off rows during a
        // reload.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }


    /**
     * Unregisters both receivers set up in initView, so their listeners no longer reach this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        EvaluateStudentReceiver.unregister(this, evaluateStudentReceiver);
        EvaluateTextReceiver.unregister(this, evaluateTextReceiver);
    }

    /**
     * Passes the lesson as a Serializable extra under ConstantsUtil.BUNDLE, the key initView
     * reads.
     */
    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonUserCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @OnClick({R.id.stvGroup, R.id.stvStatus, R.id.tvSendMsg, R.id.llCancel, R.id.llMultipleEvaluate, R.id.tvCancel, R.id.llSelectAll, R.id.tvMultipleEvaluate, R.id.tvNotStart})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvGroup:
                // Builds the choice list from groupList. The preselected index is the current
                // group's position, or 0 when no group is selected or it is no longer in the list.
                String[] groupNames = new String[groupList.size()];
                int checkedGroup = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    groupNames[i] = groupList.get(i).getName();
                    if (selectGroup != null && selectGroup.getId() == groupList.get(i).getId()) {
                        checkedGroup = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group),
                        groupNames,
                        checkedGroup, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int index) {
                                // Ignores an index outside groupList. The list reloads only when
                                // the choice differs from the current group.
                                if (index >= groupList.size()) {
                                    return;
                                }
                                if (selectGroup == null || selectGroup.getId() != groupList.get(index).getId()) {
                                    selectGroup = groupList.get(index);
                                    stvGroup.setRightString(selectGroup.getName());
                                    stvGroup.setRightIcon(R.drawable.icon_clear);
                                    loadData();
                                }
                            }

                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvStatus:
                // With no status filter, the dialog preselects the first entry. The dialog index
                // is also the value sent, so reordering statusArray changes what is requested.
                int checkedItem = selectStatus == -1 ? 0 : selectStatus;
                final String[] statusArray = new String[]{"未参与","学习中", "已完成"};
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_status),
                        statusArray,
                        checkedItem, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int index) {
                                if (index >= statusArray.length) {
                                    return;
                                }
                                // Reloads only when the picked index differs from the current
                                // filter.
                                if (selectStatus == -1 || selectStatus != index) {
                                    selectStatus = index;
                                    stvStatus.setRightString(statusArray[index]);
                                    stvStatus.setRightIcon(R.drawable.icon_clear);
                                    loadData();
                                }
                            }

                        }, getString(R.string.yes), getString(R.string.no));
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
            case R.id.llSelectAll:
                // The tag holds "0" or "1", set by the adapter callback or clearEditMode. "0"
                // selects all; any other value clears the selection.
                if (imgChoose.getTag().toString().equals("0")){
                    mAdapter.selectAll();
                }  else {
                    mAdapter.clearSelectAll();
                }
                break;
            case R.id.tvMultipleEvaluate:
                // Collects, in list order, the rows whose userId maps to true in the adapter's
                // selection map. Ids missing from the map count as unselected.
                List<LessonUserFeedback> selectLessonUserFeedbackList = new ArrayList<>();
                Map<Long, Boolean> selectStudentMaps = mAdapter.getSelectStudentMaps();
                for (LessonUserFeedback lessonUserFeedback : lessonUserFeedbackList) {
                    if (selectStudentMaps.containsKey(lessonUserFeedback.getUserId()) && selectStudentMaps.get(lessonUserFeedback.getUserId())){
                        selectLessonUserFeedbackList.add(lessonUserFeedback);
                    }
                }
                if (selectLessonUserFeedbackList.size() == 0){
                    CommonUtils.showToast("请选择学生");
                    return;
                }
                evaluate(selectLessonUserFeedbackList);
                break;
            case R.id.tvNotStart:
                showNotStartStudent();
                break;
        }
    }

    /**
     * Switches the adapter to selection mode and swaps the batch button bar for the edit bar.
     * clearEditMode reverses this.
     */
    private void setEditMode(){
        mAdapter.setIsEdit(true);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.GONE);
        llMultipleEvaluateEdit.setVisibility(View.VISIBLE);

    }

    /**
     * Also resets the selection and the select-all icon and tag, so the next edit session starts
     * empty. Runs after every evaluation broadcast.
     */
    private void clearEditMode(){
        mAdapter.setIsEdit(false);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.VISIBLE);
        llMultipleEvaluateEdit.setVisibility(View.GONE);
        mAdapter.clearSelectAll();
        imgChoose.setTag("0");
        imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
    }

    private void sendMsg() {
        // Both buttons send the reminder: OK sends the typed tip and cancel sends an empty tip.
        CustomMessageTipDialog mCustomMessageTipDialog = new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String customTip) {
                sendUnFinishMsg(customTip);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        });
        mCustomMessageTipDialog.show();
    }

    /**
     * On success the reminder button is hidden. The next getData that returns rows shows it again.
     */
    private void sendUnFinishMsg(String customTip) {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        params.put("customTip", customTip);
        httpClient.post("/lesson/SendUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                tvSendMsg.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LessonUserFeedback lessonUserFeedback = (LessonUserFeedback) parent.getAdapter().getItem(position);
        LessonUserDetailActivity.actionStart(this, lesson, lessonUserFeedback);
    }

    /**
     * Runs once, from initView. getData is called only after the groups arrive, so the first page
     * waits for this request. llGroup is shown only when the lesson has at least one group.
     */
    private void getGroup() {
        RequestParams params = new RequestParams();
        params.put("LessonId", lesson.getId());
        httpClient.post("/Lesson/GetLessonGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                groupList.clear();
                groupList.addAll(data);
                if (groupList.size() > 0) {
                    llGroup.setVisibility(View.VISIBLE);
                } else {
                    llGroup.setVisibility(View.GONE);
                }
                getData();
            }
        });
    }

    /**
     * Sends the trimmed search text, the page and a fixed page size of 10. status and groupId are
     * added only when those filters are set.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("NameOrCode", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (selectStatus != -1) {
            params.put("status", selectStatus);
        }
        if (selectGroup != null) {
            params.put("groupId", selectGroup.getId());
        }
        httpClient.post("/Lesson/GetStudentCount", params, new HttpBaseHandler<PageList<LessonUserFeedback>>(this) {
            @Override
            public BaseResult<PageList<LessonUserFeedback>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<PageList<LessonUserFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LessonUserFeedback> data, Header[] headers) {
                // Example: page 1 returns 10 rows, so the list is replaced, scrolled to the top,
                // and page becomes 2. A later load-more that returns 0 rows leaves page at 2 and
                // shows the end-of-data toast. An empty first page shows the empty state and hides
                // the reminder button.
                if (page == 1) {
                    lessonUserFeedbackList.clear();
                }
                lessonUserFeedbackList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (!lessonUserFeedbackList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                if (lessonUserFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                    tvSendMsg.setVisibility(View.GONE);
                } else {
                    mLlStateful.showContent();
                    tvSendMsg.setVisibility(View.VISIBLE);
                }
            }

            // The refresh indicator is finished in onFinish rather than only in onSuccess.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Shared by the filter handlers: resets to the first page before fetching.
     */
    private void loadData() {
        page = 1;
        getData();
    }

    /**
     * Wraps a single row in a list so it follows the same path as a batch. A null row is ignored.
     */
    public void evaluate(LessonUserFeedback lessonUserFeedback){
        if ( lessonUserFeedback == null){
            return;
        }
        List<LessonUserFeedback> tmpStudentList = new ArrayList<>();
        tmpStudentList.add(lessonUserFeedback);
        evaluate(tmpStudentList);
    }

    /**
     * The parameter shadows the field of the same name, so only the passed rows are used. The
     * dialog instance is reused; if it is still added, it is removed first so show can add it
     * again. Each row becomes an EvaluateStudent tied to this lesson with relativeType 4, the same
     * type used by the text receiver and addEvaluate.
     */
    public void evaluate(List<LessonUserFeedback> lessonUserFeedbackList) {
        if ( lessonUserFeedbackList == null || lessonUserFeedbackList.size() == 0){
            return;
        }
        if ( evaluateDialog == null){
            evaluateDialog = new EvaluateDialog();
        }
        if (evaluateDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateDialog).commit();
        }
        Bundle bundle = new Bundle();
        List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
        for (LessonUserFeedback lessonUserFeedback : lessonUserFeedbackList) {
            EvaluateStudent evaluateStudent = new EvaluateStudent();
            evaluateStudent.setUserId(lessonUserFeedback.getUserId());
            evaluateStudent.setUserCode(lessonUserFeedback.getUserCode());
            evaluateStudent.setUserName(lessonUserFeedback.getUserName());
            evaluateStudent.setUserPhoto(lessonUserFeedback.getUserPhoto());
            evaluateStudent.setGroupId(lessonUserFeedback.getGroupId());
            evaluateStudent.setRelativeId(lesson.getId());
            evaluateStudent.setRelativeName(lesson.getName());
            evaluateStudent.setRelativeType(4);
            evaluateStudentList.add(evaluateStudent);
        }
        // The cast to Serializable works because the list is an ArrayList.
        bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) evaluateStudentList);
        evaluateDialog.setArguments(bundle);
        evaluateDialog.show(this.getSupportFragmentManager(), "evaluate");
    }

    private  EvaluateDialog evaluateDialog;

    /**
     * Only the latest batch, keyed by lastTime, can be undone. Its pending runnable then finds
     * that key in cancelSet and posts nothing.
     */
    private void cancelEvaluate(){
        cancelSet.add(lastTime);
        llCancel.setVisibility(View.GONE);
        CommonUtils.showToast("撤销操作成功");
    }

    /**
     * The lastTime parameter is the batch timestamp captured by the runnable, not the field.
     */
    private void addEvaluate(final long lastTime, final EvaluateItem evaluateItem, final List<EvaluateStudent> evaluateStudentList, long subGroupId) {
        if (cancelSet.contains(lastTime)){
            return;
        }
        if (evaluateItem == null || evaluateStudentList.size() == 0){
            return;
        }
        RequestParams params = new RequestParams();

        // Students are sent as indexed StudentIds[0], StudentIds[1], and so on. GroupId comes from
        // the last student in the list. Example: students in groups 5 and 5 give GroupId 5, but if
        // the last student's group is 0, nothing is posted.
        int i = 0;
        long groupId = 0;
        for (EvaluateStudent evaluateStudent : evaluateStudentList) {
            params.put("StudentIds[" + i++ + "]", evaluateStudent.getUserId());
            groupId = evaluateStudent.getGroupId();
        }
        if ( i == 0 || groupId == 0){
            return;
        }

        params.put("GroupId", groupId);
        params.put("Type", evaluateItem.getType());
        params.put("EvaluateId", evaluateItem.getId());
        params.put("subGroupId", subGroupId);
        params.put("relativeId", lesson.getId());
        params.put("relativeName", lesson.getName());
        params.put("relativeType", 4);
        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateRecord", params, new HttpBaseHandler<Evaluate>(this,false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<Evaluate>>() {
                });
            }

            @Override
            public void onSuccess(Evaluate data, Header[] headers) {
                super.onSuccess(data, headers);
                // On success, marks each submitted user's row as evaluated. Unlike the text
                // receiver, it matches by user id only.
                for (EvaluateStudent evaluateStudent : evaluateStudentList) {
                    for (LessonUserFeedback lessonUserFeedback : lessonUserFeedbackList) {
                        if (lessonUserFeedback.getUserId() == evaluateStudent.getUserId()){
                            lessonUserFeedback.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the same lesson-linked EvaluateStudent as evaluate does and opens
     * StudentEvaluateDetailActivity for it.
     */
    public void evaluateDetail(LessonUserFeedback lessonUserFeedback){
        EvaluateStudent evaluateStudent = new EvaluateStudent();
        evaluateStudent.setUserId(lessonUserFeedback.getUserId());
        evaluateStudent.setUserCode(lessonUserFeedback.getUserCode());
        evaluateStudent.setUserName(lessonUserFeedback.getUserName());
        evaluateStudent.setUserPhoto(lessonUserFeedback.getUserPhoto());
        evaluateStudent.setGroupId(lessonUserFeedback.getGroupId());
        evaluateStudent.setRelativeId(lesson.getId());
        evaluateStudent.setRelativeName(lesson.getName());
        evaluateStudent.setRelativeType(4);
        StudentEvaluateDetailActivity.actionStart(this, evaluateStudent);
    }

    /**
     * Applies only the group filter, not the status filter or search text.
     */
    private void showNotStartStudent(){
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        if (selectGroup != null) {
            params.put("groupId", selectGroup.getId());
        }
        httpClient.post("/Lesson/GetNotFinishLessonStudentList", params, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> data, Header[] headers) {
                // Joins the names with commas. An empty result shows a toast instead of the
                // dialog.
                StringBuilder stringBuilder = new StringBuilder();
                for (User user : data) {
                    if ( stringBuilder.length() == 0){
                        stringBuilder.append(user.getName());
                    }else{
                        stringBuilder.append("," + user.getName());
                    }
                }
                final String notStartStudentNames =  stringBuilder.toString();
                if ( notStartStudentNames.length() == 0){
                    CommonUtils.showToast("没有未参与学生");
                } else {
                    DialogLoader.getInstance().showConfirmDialog(
                            mContext,
                            "未参与学生",
                            notStartStudentNames,
                            "复制",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The copy button puts the whole comma-separated list on the
                                    // clipboard.
                                    ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    copy.setText(notStartStudentNames);
                                    dialog.dismiss();
                                    CommonUtils.showToast("复制成功");
                                }
                            },
                            "关闭",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
    }
}
