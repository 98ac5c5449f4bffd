/*
 * Shows one lesson item's per-student feedback split into status tabs, with optional group and
 * subgroup filters, and lets the teacher mark all exams, list non-participants and evaluate
 * students one at a time or in bulk. initView reads the intent extras and starts initGroup; its
 * reply builds the group tabs and calls getCount, whose reply rebuilds the status tabs in
 * initTabControlView, which in turn calls getData to fill dataList and the list. Each change of
 * tab, group or subgroup, each pull-to-refresh and each refresh broadcast goes back through
 * getCount or getData, reading the shared status, groupId and selectSubGroupId fields. Evaluations
 * chosen in EvaluateDialog come back by broadcast and are sent to the server only after a
 * two-second window in which the newest one can be undone.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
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
import com.renletix.aixuebentea.adapter.lesson.LessonUserFeedbackAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.evaluate.EvaluateDialog;
import com.renletix.aixuebentea.ui.evaluate.StudentEvaluateDetailActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LessonUserFeedbackActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvMarkAll)
    TextView tvMarkAll;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.hsvSubGroup)
    HorizontalScrollView hsvSubGroup;
    @Bind(R.id.llSubGroup)
    LinearLayout llSubGroup;
    @Bind(R.id.tvNotStart)
    TextView tvNotStart;
    /**
     * Holds the value of the selected status tab; it is sent as the "status" parameter and starts
     * on the first tab's value "2".
     */
    private String status = "2";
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

    private FragmentManager fm = getSupportFragmentManager();
    private List<LessonUserFeedback> dataList = new ArrayList<>();
    private LessonUserFeedbackAdapter mAdapter;
    /**
     * A value of 0 means no group filter, and getCount and getData then leave out the groupId
     * parameter.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();
    private List<SubGroup> subGroupList = new ArrayList<>();
    /**
     * Set from each evaluate broadcast and written nowhere else in this class; the value actually
     * posted is the copy passed to addEvaluate.
     */
    private long subGroupId = 0;
    /**
     * The selected subgroup filter; 0 means none is selected and the parameter is left out.
     */
    private long selectSubGroupId = 0;
    private Lesson lesson;
    private LessonItem lessonItem;
    private LessonFeedbackListRefreshReceiver refreshReceiver;
    /**
     * Comes from the server's count reply and is one of the three conditions setMarkAll checks.
     */
    private boolean showMarkAll = false;
    private LayoutInflater inflater;
    /**
     * Fixed once in initView; it gates the bulk-evaluate bar and is passed to the adapter.
     */
    private boolean showEvaluate = false;
    private EvaluateDialog evaluateDialog;
    private EvaluateItem evaluateItem;
    /**
     * Holds the timestamps of evaluations the teacher undid; addEvaluate checks it before posting.
     */
    private HashSet<Long> cancelSet = new HashSet<>();
    /**
     * Timestamp of the newest evaluate broadcast, used both as that evaluation's key and to tell
     * delayed runnables whether a newer evaluation has arrived since.
     */
    private long lastTime = 0;
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    /**
     * Null until the first getCount reply succeeds; the tab labels and setMarkAll read it.
     */
    private LessonUserFeedbackCount lessonUserFeedbackCount;

    /**
     * Starts without a group id, so initView reads 0 and initGroup preselects the first group when
     * the lesson has more than one.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, String status) {
        Intent intent = new Intent(context, LessonUserFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_FEEDBACK_STATUS, status);
        context.startActivity(intent);
    }

    /**
     * The passed groupId preselects that group's tab and is sent as a filter from the first
     * request onward.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, String status, long groupId) {
        Intent intent = new Intent(context, LessonUserFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_FEEDBACK_STATUS, status);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lessonItem.getName() + " - 汇总数据";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lesson = (Lesson) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        status = intent.getStringExtra(ConstantsUtil.BUNDLE_LESSON_FEEDBACK_STATUS);
        groupId = intent.getLongExtra(ConstantsUtil.BUNDLE_GROUP_ID, 0);
        // A caller that passes a null status gets the first tab's value "2".
        if (status == null) {
            status = "2";
        }
        inflater = LayoutInflater.from(this);
        // Evaluation is offered only when the lesson is not assigned to a teacher and the item
        // type is none of the six listed; for example a TEXT item gets no evaluate bar.
        showEvaluate =
                !lesson.isAssignToTeacher() && lessonItem.getItemType() != LessonItemType.TEXT && lessonItem.getItemType() != LessonItemType.VIDEO && lessonItem.getItemType() != LessonItemType.RESOURCE
                && lessonItem.getItemType() != LessonItemType.MINDMAP && lessonItem.getItemType() != LessonItemType.GAME
                && lessonItem.getItemType() != LessonItemType.EBOOK;
        // The adapter calls back with the number of students selected in edit mode, and the bottom
        // bar label and select-all icon follow that number.
        mAdapter = new LessonUserFeedbackAdapter(this, dataList, lessonItem, showEvaluate, new LessonUserFeedbackAdapter.IOnEvaluateStudentItemClickListener() {
            @Override
            public void onEvaluateStudentEditItemClick(int count) {
                if (count == 0) {
                    tvMultipleEvaluate.setText("选择学生");
                } else {
                    tvMultipleEvaluate.setText("点评学生(" + count + ")");
                }
                // When every row is selected the tag becomes "1", so the next tap on llSelectAll
                // clears the selection instead. With 5 rows and 5 selected the tag is "1"; with 4
                // it is "0". An empty list with a count of 0 also matches and shows the chosen
                // icon.
                if (count == dataList.size()) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        listView.setAdapter(mAdapter);
        // A refresh broadcast reloads the counts, and through them the tabs and the list.
        refreshReceiver =
                LessonFeedbackListRefreshReceiver.register(this, new LessonFeedbackListRefreshReceiver.OnLessonFeedbackListRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getCount();
                    }
                });
        // The adapter and refresh layout are ready before initGroup starts the first request,
        // whose reply leads to getCount and getData.
        initRefreshLayout();
        initGroup();
        // An evaluation picked in EvaluateDialog arrives here; it is not posted at once, so that
        // the undo bar can cancel it first.
        evaluateStudentReceiver = EvaluateStudentReceiver.register(this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(EvaluateItem newEvaluateItem, List<EvaluateStudent> newEvaluateStudentList, long newSubGroupId) {
                evaluateItem = newEvaluateItem;
                evaluateStudentList.clear();
                evaluateStudentList.addAll(newEvaluateStudentList);
                subGroupId = newSubGroupId;
                // The timestamp is copied into a final local so the delayed runnable can compare
                // the value from its own broadcast with whatever lastTime holds two seconds later.
                lastTime = new Date().getTime();
                final long time = lastTime;
                llCancel.setVisibility(View.VISIBLE);
                clearEditMode();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If a newer evaluation arrived during the delay, lastTime has changed and
                        // the undo bar stays visible for that newer one. For example, A at 1000 ms
                        // and B at 1500 ms: A's check at 3000 ms sees 1500 and leaves the bar up.
                        if (time == lastTime) {
                            //隐藏撤销操作
                           llCancel.setVisibility(View.GONE);
                        }
                        // The post is attempted whether or not the bar was hidden; addEvaluate
                        // itself skips timestamps recorded in cancelSet.
                        addEvaluate(time, newEvaluateItem, newEvaluateStudentList, newSubGroupId);
                    }
                }, 2000);
            }
        });
        evaluateTextReceiver = EvaluateTextReceiver.register(this, new EvaluateTextReceiver.IOnEvaluateTextListener(){

            @Override
            public void onClickEvaluateText(List<EvaluateStudent> list) {
                // A text evaluation made elsewhere flags a row as evaluated only when its student,
                // lesson id, item id and relative type 4 all match this item; the break updates at
                // most one row per student.
                for(EvaluateStudent evaluateStudent : list) {
                    for (LessonUserFeedback lessonUserFeedback : dataList) {
                        if (lessonUserFeedback.getUserId() == evaluateStudent.getUserId()
                                && evaluateStudent.getRelativeId() == lessonItem.getLessonId()
                                && evaluateStudent.getRelativeChildId() == lessonItem.getId()
                                && evaluateStudent.getRelativeType() == 4
                                ) {
                            lessonUserFeedback.setHasEvaluate(true);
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
     * Both receivers are kept only so that onDestroy can unregister them.
     */
    EvaluateStudentReceiver evaluateStudentReceiver;
    EvaluateTextReceiver evaluateTextReceiver;

    /**
     * 初始化下拉刷新布局
     */
    private void initRefreshLayout() {
        // Load-more does nothing and is switched off below; a pull-to-refresh reloads the counts,
        // which then reload the tabs and list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCount();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list cannot be touched while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    private void initTabControlView() {
        // The listener is detached so that setItems and setSelection below cannot run the tab
        // handler, which would start another getData.
        mTabControlView.setOnTabSelectionChangedListener(null);
        // If any step fails, the stack trace is printed, the list still loads and the listener
        // below is still attached.
        try {
            // The branch picks the tab labels and the status value behind each tab. An item type
            // outside all four branches, such as EBOOK, leaves the tab items as they were.
            if (lessonItem.getItemType() == LessonItemType.TEXT
                    || lessonItem.getItemType() == LessonItemType.VIDEO
                    || lessonItem.getItemType() == LessonItemType.RESOURCE
                    || lessonItem.getItemType() == LessonItemType.MINDMAP
                    || lessonItem.getItemType() == LessonItemType.GAME) {
                // Labels embed the server counts, for example a finish count of 12 appears in the
                // first tab's label; the values "2" and "0" are what status is set to.
                mTabControlView.setItems(new String[]{getString(R.string.lesson_item_finish) + "（" + lessonUserFeedbackCount.getFinishCount() + "）", getString(R.string.lesson_item_not_study) + "（" + lessonUserFeedbackCount.getNotStudyCount() + "）"}, new String[]{"2", "0"});
            } else if (lessonItem.getItemType() == LessonItemType.DISCUSS
                    || lessonItem.getItemType() == LessonItemType.QUESTION
                    || lessonItem.getItemType() == LessonItemType.QUESTIONNAIRE
                    || lessonItem.getItemType() == LessonItemType.PICTURE
                    || lessonItem.getItemType() == LessonItemType.AI
                    || lessonItem.getItemType() == LessonItemType.SEARCH_QUESTION
                    || lessonItem.getItemType() == LessonItemType.AI_MARK){
                mTabControlView.setItems(new String[]{getString(R.string.lesson_item_finish) + "（" + lessonUserFeedbackCount.getFinishCount() + "）", getString(R.string.lesson_item_study) + "（" + lessonUserFeedbackCount.getStudyCount() + "）", getString(R.string.lesson_item_not_study) + "（" + lessonUserFeedbackCount.getNotStudyCount() + "）"}, new String[]{"2", "1", "0"});
            }  else if (lessonItem.getItemType() == LessonItemType.EXAM
                    || lessonItem.getItemType() == LessonItemType.TEST) {
                // For EXAM and TEST the value "2" belongs to the unmarked tab and "3" to the
                // marked tab, so the same status value stands for different tabs depending on the
                // item type.
                mTabControlView.setItems(new String[]{getString(R.string.lesson_item_un_mark) + "（" + lessonUserFeedbackCount.getUnMarkCount() + "）", getString(R.string.lesson_item_mark) + "（" + lessonUserFeedbackCount.getMarkCount() + "）", getString(R.string.lesson_item_study) + "（" + lessonUserFeedbackCount.getStudyCount() + "）", getString(R.string.lesson_item_not_study) + "（" + lessonUserFeedbackCount.getNotStudyCount() + "）"}, new String[]{"2", "3", "1", "0"});
            } else if (lessonItem.getItemType() == LessonItemType.HOMEWORK) {
                mTabControlView.setItems(new String[]{getString(R.string.lesson_item_un_score) + "（" + lessonUserFeedbackCount.getUnMarkCount() + "）", getString(R.string.lesson_item_score) + "（" + lessonUserFeedbackCount.getMarkCount() + "）", getString(R.string.lesson_item_study) + "（" + lessonUserFeedbackCount.getStudyCount() + "）", getString(R.string.lesson_item_not_study) + "（" + lessonUserFeedbackCount.getNotStudyCount() + "）"}, new String[]{"2", "3", "1", "0"});
            }
            // The tab matching the current status is selected again after the items are replaced.
            mTabControlView.setSelection(status);
            setNotStartVisibility();
            setMarkAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list reloads on every count reply, even if the block above threw an exception.
        getData();
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String comment, String value) {
                // A tab change only reloads the list for the new status; the counts in the labels
                // are left as they are.
                status = value;
                clearEditMode();
                setNotStartVisibility();
                setMarkAll();
                getData();
            }
        });
    }

    private void setNotStartVisibility() {
        // The non-participant button appears only on the "0" tab, whose rows are the ones
        // showNotFinish lists.
        if (status.equals("0")) {
            tvNotStart.setVisibility(View.VISIBLE);
        } else {
            tvNotStart.setVisibility(View.GONE);
        }
    }

    private void setMarkAll() {
        // All three conditions must hold: the server allows mark-all, the "2" tab is selected, and
        // there is at least one unmarked item. Both callers run only after getCount has stored
        // lessonUserFeedbackCount.
        if (!showMarkAll || !status.equals("2") || lessonUserFeedbackCount.getUnMarkCount() <= 0) {
            tvMarkAll.setVisibility(View.GONE);
        } else {
            tvMarkAll.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tvMarkAll, R.id.tvNotStart, R.id.llCancel,R.id.llMultipleEvaluate, R.id.tvCancel, R.id.llSelectAll, R.id.tvMultipleEvaluate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMarkAll:
                markAll();
                break;
            case R.id.tvNotStart:
                showNotFinish();
                break;
            case R.id.llMultipleEvaluate:
                setEditMode();
                break;
            case R.id.llCancel:
                cancelEvaluate();
                break;
            case R.id.tvCancel:
                clearEditMode();
                break;
            case R.id.llSelectAll:
                // The tag is kept in step by clearEditMode and the adapter's selection callback;
                // "0" means not everything is selected, so the tap selects all rows.
                if(imgChoose.getTag().toString().equals("0")){
                    mAdapter.selectAll();
                } else {
                    mAdapter.clearSelectAll();
                }
               break;
            case R.id.tvMultipleEvaluate:
                // Rows are taken in list order, and only those whose user id maps to true in the
                // adapter's selection map are kept.
                List<LessonUserFeedback> studentList = new ArrayList<>();
                Map<Long,Boolean> selectStudentMaps = mAdapter.getSelectStudentMaps();
                for(LessonUserFeedback lessonUserFeedback : dataList){
                    if(selectStudentMaps.containsKey(lessonUserFeedback.getUserId()) && selectStudentMaps.get(lessonUserFeedback.getUserId())){
                        studentList.add(lessonUserFeedback);
                    }
                }
                // With nothing selected a toast is shown and edit mode stays on.
                if(studentList.size()==0){
                    CommonUtils.showToast("请选择学生");
                    return;
                }
                evaluate(studentList);
                break;

        }
    }

    private void showNotFinish() {
        final StringBuilder sb = new StringBuilder();
        // The names are joined with commas and no spaces; for example "A" and "B" become "A,B".
        for (LessonUserFeedback lessonUserFeedback : dataList) {
            if (sb.length() == 0) {
                sb.append(lessonUserFeedback.getUserName());
            } else {
                sb.append("," + lessonUserFeedback.getUserName());
            }
        }
        final String notStartStudentNames = sb.toString();
        // An empty list, as on a tab with no rows, gives a toast instead of the dialog.
        if (notStartStudentNames.length() == 0) {
            CommonUtils.showToast("没有未参与学生");
        } else {
            DialogLoader.getInstance().showConfirmDialog(mContext, "未参与学生", notStartStudentNames, "复制", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The copy button puts the whole name list on the system clipboard and then
                    // closes the dialog.
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(notStartStudentNames);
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
    }

    /**
     * Sends the current status and filters and fetches the per-status counts; a zero group or
     * subgroup id is left out, so no filter is applied for it.
     */
    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("status", status);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (selectSubGroupId != 0) {
            params.put("subGroupId", selectSubGroupId);
        }
        httpClient.post("/lesson/GetFeedbackCount", params, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<LessonUserFeedbackCount>>() {
                });
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount result, Header[] headers) {
                // The counts are stored before initTabControlView runs, because the tab labels and
                // setMarkAll both read them.
                lessonUserFeedbackCount = result;
                showMarkAll = result.showMarkAll();
                // The server decides whether the adapter offers image marking.
                mAdapter.setShowImageMark(result.showImageMark());
                initTabControlView();
            }

            // On failure only the refresh animation is stopped; after a success it is stopped by
            // getData's onFinish.
            @Override
            public void onFailure(String errorMsg) {
                    super.onFailure(errorMsg);
                    finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Uses the same parameters as getCount, so the list always matches the selected tab and
     * filters.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("status", status);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (selectSubGroupId != 0) {
            params.put("subGroupId", selectSubGroupId);
        }
        httpClient.post("/lesson/GetFeedback", params, new HttpBaseHandler<List<LessonUserFeedback>>(this) {
            @Override
            public BaseResult<List<LessonUserFeedback>> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<List<LessonUserFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonUserFeedback> result, Header[] headers) {
                // The shared list object is refilled in place, since the adapter was given this
                // same list in initView.
                dataList.clear();
                dataList.addAll(result);
                mAdapter.notifyDataSetChanged();
                setStateFul();
                // The bulk-evaluate bar shows only when there are rows and evaluation is allowed
                // for this item.
                if(dataList.size()>0 && showEvaluate){
                    llMultipleEvaluate.setVisibility(View.VISIBLE);
                } else {
                    llMultipleEvaluate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh started by onRefresh or a tab change.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Only the item id is sent; the returned list is ignored, and getCount reloads the counts, tab
     * labels and list to show the new marks.
     */
    private void markAll() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/MarkExamAll", params, new HttpBaseHandler<List<LessonUserFeedback>>(this) {
            @Override
            public BaseResult<List<LessonUserFeedback>> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<List<LessonUserFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonUserFeedback> result, Header[] headers) {
                getCount();
            }
        });
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        // Fetches the lesson's groups by lesson id; this is the first request the screen makes.
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<List<LessonGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonGroup> result, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(result);
                // The tabs below are rebuilt from the fresh group list, so any selection state
                // from edit mode is dropped first.
                clearEditMode();
                // With zero or one group the group bar is hidden. Exactly one group still shows
                // its subgroups, while groupId stays as passed, normally 0, meaning no filter.
                if (lessonGroupList == null || lessonGroupList.size() <= 1) {
                    hsvGroup.setVisibility(View.GONE);
                    if (lessonGroupList.size() == 1) {
                        if (lessonGroupList.get(0).getSubGroupList() != null) {
                            subGroupList.addAll(lessonGroupList.get(0).getSubGroupList());
                        }
                        initSubGroup();
                    }
                } else {
                    // Without a preset group the first group is selected, so a lesson with several
                    // groups is never shown unfiltered.
                    if (groupId == 0) {
                        groupId = lessonGroupList.get(0).getGroupId();
                    }
                    LessonGroup lessonGroup;
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        lessonGroup = lessonGroupList.get(i);
                        View v = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag holds the group id that the click handler reads back.
                        v.setTag(lessonGroup.getGroupId());
                        TextView tvTag = (TextView) v.findViewById(R.id.tvTag);
                        tvTag.setText(lessonGroup.getGroupName());
                        // Only the selected group fills subGroupList, so the subgroup bar shows
                        // that group's subgroups.
                        if (groupId == lessonGroup.getGroupId()) {
                            v.setSelected(true);
                            if (lessonGroup.getSubGroupList() != null) {
                                subGroupList.addAll(lessonGroup.getSubGroupList());
                            }
                            initSubGroup();
                        }
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Switching group clears the selection, drops any subgroup filter,
                                // rebuilds the subgroup bar for the new group and reloads the
                                // counts.
                                groupId = (long) v.getTag();
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                clearEditMode();
                                v.setSelected(true);
                                subGroupList.clear();
                                selectSubGroupId = 0;
                                for (LessonGroup lessonGroup : lessonGroupList) {
                                    if (lessonGroup.getGroupId() == groupId) {
                                        if (lessonGroup.getSubGroupList() != null) {
                                            subGroupList.addAll(lessonGroup.getSubGroupList());
                                        }
                                        break;
                                    }
                                }
                                initSubGroup();
                                getCount();
                            }
                        });
                        llGroup.addView(v);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }
                // Runs for every group count, including none, so the first counts and list are
                // always requested once the groups are known.
                getCount();
            }
        });
    }

    private void initSubGroup() {
        // The bar is rebuilt from scratch, so views from an earlier group are not kept.
        llSubGroup.removeAllViews();
        SubGroup subGroup;
        for (int i = 0; i < subGroupList.size(); i++) {
            subGroup = subGroupList.get(i);
            View v = inflater.inflate(R.layout.sub_group_tab_item, null);
            v.setTag(subGroup.getId());
            TextView tvTag = (TextView) v.findViewById(R.id.tvTag);
            tvTag.setText(subGroup.getName());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long id = (long) v.getTag();
                    // Tapping the selected subgroup again turns the filter off. For example,
                    // tapping subgroup 5 sets the filter to 5, and a second tap sets it back to 0,
                    // which is then left out of the requests.
                    if (selectSubGroupId == id) {
                        selectSubGroupId = 0;
                        v.setSelected(false);
                    } else {
                        selectSubGroupId = id;
                        for (int i = 0; i < llSubGroup.getChildCount(); i++) {
                            llSubGroup.getChildAt(i).setSelected(false);
                        }
                        v.setSelected(true);
                    }
                    clearEditMode();
                    getCount();
                }
            });
            llSubGroup.addView(v);
        }
        // The subgroup bar is hidden when the selected group has no subgroups.
        if (subGroupList.size() > 0) {
            hsvSubGroup.setVisibility(View.VISIBLE);
        } else {
            hsvSubGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_user_feedback;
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
        // Unregisters the three receivers set up in initView, so none of them calls back into a
        // destroyed activity.
        LessonFeedbackListRefreshReceiver.unregister(this, refreshReceiver);
        EvaluateStudentReceiver.unregister(this, evaluateStudentReceiver);
        EvaluateTextReceiver.unregister(this, evaluateTextReceiver);
    }

    /**
     * 设置stateful状态
     *
     */
    private void setStateFul() {
        // An empty list shows the empty state instead of the list.
        if (dataList.size() == 0) {
            mLlStateful.showEmpty("暂无数据");
        } else {
            mLlStateful.showContent();

        }
    }

    /**
     * 跳转到具体的课件内容
     *
     * @param userFeedback
     */
    public void toDetail(LessonUserFeedback userFeedback) {
        // Opens the per-student view for the item type. Types without a case, such as TEXT or
        // VIDEO, do nothing.
        switch (this.lessonItem.getItemType()) {
            case LessonItemType.EXAM:
                // The last argument is true only when the row's status is 1.
                LessonExamMarkNewActivity.actionStart(this, lessonItem, userFeedback, userFeedback.getStatus() == 1);
                break;
            case LessonItemType.TEST:
                LessonTestUserDetailActivity.actionStart(this, lessonItem, userFeedback);
                break;
            case LessonItemType.HOMEWORK:
                LessonHomeworkUserDetailActivity.actionStart(this, lessonItem, userFeedback);
                break;
            case LessonItemType.QUESTIONNAIRE:
                LessonQuestionnaireUserDetailActivity.actionStart(this, lessonItem, userFeedback);
                break;
            case LessonItemType.DISCUSS:
                LessonDiscussUserDetailActivity.actionStart(this, lessonItem, userFeedback);
                break;
            case LessonItemType.QUESTION:
                LessonQuestionUserDetailActivity.actionStart(this, lessonItem, userFeedback);
                break;
            case LessonItemType.PICTURE:
                LessonPictureUserDetailActivity.actionStart(this, lessonItem, userFeedback);
                break;
            case LessonItemType.AI:
                // The web types pass the user name through Uri.encode so that spaces or ampersands
                // cannot break the query string.
                WebViewActivity.actionStart(this, AppHttpClient.getResourceRootUrl() + "/Tea/Lesson/AiFeedbackAppDetail" + "?lessonItemId=" + lessonItem.getId() + "&userId=" + userFeedback.getUserId() + "&userName=" + Uri.encode(userFeedback.getUserName()), userFeedback.getUserName() + " - " + lessonItem.getName(),true,true);
                break;
            case LessonItemType.SEARCH_QUESTION:
                WebViewActivity.actionStart(this, AppHttpClient.getResourceRootUrl() + "/Tea/Lesson/SearchQuestionUserFeedback" + "?lessonItemId=" + lessonItem.getId() + "&userId=" + userFeedback.getUserId() + "&userName=" + Uri.encode(userFeedback.getUserName()), userFeedback.getUserName() + " - " + lessonItem.getName(),true,true);
                break;
            case LessonItemType.AI_MARK:
                WebViewActivity.actionStart(this, AppHttpClient.getResourceRootUrl() + "/Tea/Lesson/AiMarkFeedbackAppDetail" + "?lessonItemId=" + lessonItem.getId() + "&userId=" + userFeedback.getUserId() + "&userName=" + Uri.encode(userFeedback.getUserName()), userFeedback.getUserName() + " - " + lessonItem.getName(),true,true);
                break;
        }
    }

    public void toImageMark(LessonUserFeedback lessonUserFeedback) {
        // Only EXAM items open image marking; other types do nothing.
        switch (this.lessonItem.getItemType()) {
            case LessonItemType.EXAM:
                LessonExamImageMarkActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
        }
    }

    private void setEditMode() {
        // The adapter switches to its selection mode and the bottom bar swaps to the edit
        // controls.
        mAdapter.setIsEdit(true);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.GONE);
        llMultipleEvaluateEdit.setVisibility(View.VISIBLE);
    }

    private void clearEditMode() {
        // Leaving edit mode also clears all selections and resets the select-all tag to "0", so
        // the next select-all tap selects everything.
        mAdapter.setIsEdit(false);
        mAdapter.notifyDataSetChanged();
        // The bulk-evaluate bar returns only when evaluation is allowed and rows exist; otherwise
        // its visibility is left unchanged.
        if(showEvaluate && dataList.size()>0){
            llMultipleEvaluate.setVisibility(View.VISIBLE);
        }
        llMultipleEvaluateEdit.setVisibility(View.GONE);
        mAdapter.clearSelectAll();
        imgChoose.setTag("0");
        imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
    }

    public void evaluate(LessonUserFeedback lessonUserFeedback) {
        // A single row is wrapped in a one-element list so that both the single and bulk paths
        // share one dialog setup.
        if (lessonUserFeedback == null) {
            return;
        }
        List<LessonUserFeedback> lessonUserFeedbackList = new ArrayList<>();
        lessonUserFeedbackList.add(lessonUserFeedback);
        evaluate(lessonUserFeedbackList);
    }

    public void evaluate(List<LessonUserFeedback> lessonUserFeedbackList) {
        if (lessonUserFeedbackList == null || lessonUserFeedbackList.size() == 0) {
            return;
        }
        // One dialog instance is reused. If it is still added, it is removed first, because
        // showing a fragment that is already added throws.
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog();
        }
        if (evaluateDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateDialog).commit();
        }
        Bundle bundle = new Bundle();
        List<EvaluateStudent> list = new ArrayList<>();
        // Each student is tagged with this lesson, item and relative type 4, the same values the
        // text-evaluate receiver matches on.
        for(LessonUserFeedback lessonUserFeedback : lessonUserFeedbackList) {
            EvaluateStudent evaluateStudent = new EvaluateStudent();
            evaluateStudent.setUserId(lessonUserFeedback.getUserId());
            evaluateStudent.setUserCode(lessonUserFeedback.getUserCode());
            evaluateStudent.setUserName(lessonUserFeedback.getUserName());
            evaluateStudent.setUserPhoto(lessonUserFeedback.getUserPhoto());
            evaluateStudent.setGroupId(lessonUserFeedback.getGroupId());
            evaluateStudent.setRelativeId(lessonItem.getLessonId());
            evaluateStudent.setRelativeName(lesson.getName());
            evaluateStudent.setRelativeChildId(lessonItem.getId());
            evaluateStudent.setRelativeType(4);
            list.add(evaluateStudent);
        }
        bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) list);
        // On the "0" tab the dialog also gets the flag stored under
        // BUNDLE_EVALUATE_ONLY_SHOW_NEGATIVE.
        if (status.equals("0")) {
            bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_ONLY_SHOW_NEGATIVE, true);
        }
        evaluateDialog.setArguments(bundle);
        evaluateDialog.show(getSupportFragmentManager(), "evaluate");
    }

    private void cancelEvaluate() {
        // Only the newest evaluation can be undone, because lastTime holds just the latest
        // timestamp; its pending post is then skipped by addEvaluate.
        cancelSet.add(lastTime);
        llCancel.setVisibility(View.GONE);
        CommonUtils.showToast("撤销操作成功");
    }

    private void addEvaluate(long time, EvaluateItem evaluateItem, List<EvaluateStudent> evaluateStudentList, long subGroupId) {
        // An evaluation undone during the two-second delay is dropped here without any request.
        if(cancelSet.contains(time)){
            return;
        }
        if (evaluateItem == null || evaluateStudentList.size() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        int i = 0;
        long groupId = 0;
        // Students are sent as indexed parameters, StudentIds[0], StudentIds[1] and so on. GroupId
        // is taken from the last student, so students from groups 7 and 7 send GroupId 7.
        for (EvaluateStudent evaluateStudent : evaluateStudentList) {
            params.put("StudentIds[" + i + "]", evaluateStudent.getUserId());
            i++;
            groupId = evaluateStudent.getGroupId();
        }
        // Nothing is sent when the last student's group id is 0.
        if (i == 0 || groupId == 0) {
            return;
        }
        params.put("GroupId", groupId);
        params.put("Type", evaluateItem.getType());
        params.put("EvaluateId", evaluateItem.getId());
        // The subgroup sent comes from the broadcast, not from the screen's subgroup filter.
        params.put("subGroupId", subGroupId);
        params.put("relativeId", lessonItem.getLessonId());
        params.put("relativeName", lesson.getName());
        params.put("relativeChildId", lessonItem.getId());
        params.put("relativeType", 4);
        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateRecord", params, new HttpBaseHandler<Evaluate>(this,false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<Evaluate>>() {
                });
            }

            @Override
            public void onSuccess(Evaluate evaluate, Header[] headers) {
                super.onSuccess(evaluate, headers);
                // After a successful post, the matching rows are flagged as evaluated in place and
                // redrawn, without reloading from the server.
                for (EvaluateStudent evaluateStudent : evaluateStudentList) {
                    for (LessonUserFeedback lessonUserFeedback : dataList) {
                        if (lessonUserFeedback.getUserId() == evaluateStudent.getUserId()) {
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
     * Builds the same student descriptor that evaluate uses, with relative type 4, and opens that
     * student's evaluation history.
     */
    public void evaluateDetail(LessonUserFeedback lessonUserFeedback) {
        EvaluateStudent evaluateStudent = new EvaluateStudent();
        evaluateStudent.setUserId(lessonUserFeedback.getUserId());
        evaluateStudent.setUserCode(lessonUserFeedback.getUserCode());
        evaluateStudent.setUserName(lessonUserFeedback.getUserName());
        evaluateStudent.setUserPhoto(lessonUserFeedback.getUserPhoto());
        evaluateStudent.setGroupId(lessonUserFeedback.getGroupId());
        evaluateStudent.setRelativeId(lessonItem.getLessonId());
        evaluateStudent.setRelativeName(lesson.getName());
        evaluateStudent.setRelativeChildId(lessonItem.getId());
        evaluateStudent.setRelativeType(4);
        StudentEvaluateDetailActivity.actionStart(this, evaluateStudent);
    }
}
