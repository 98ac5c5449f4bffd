/*
 * Shows the exam score ranking for one lesson item and lets the teacher evaluate students from it,
 * either singly or in a multi-select edit mode. Startup reads the lesson and item from the intent,
 * loads the lesson's groups into tabs and then loads the ranking, which is reloaded whenever the
 * group filter or search changes. Evaluations come back through a broadcast and wait two seconds,
 * during which the latest one can be cancelled; they are then posted to the server and the
 * matching rows are marked evaluated. A second broadcast marks rows evaluated for text comments on
 * this lesson.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.MarkStudentListAdapter;
import com.renletix.aixuebentea.adapter.paper.PaperScoreRankListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.evaluate.EvaluateDialog;
import com.renletix.aixuebentea.ui.evaluate.StudentEvaluateDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LessonExamScoreRankActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    public static boolean isRemark;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.hsv_container)
    LinearLayout hsvContainer;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;
    @Bind(R.id.etKey)
    EditText etKey;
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
    private PaperScoreRankListAdapter mAdapter;
    private LessonItem lessonItem;
    private List<MarkUser> markUserList = new ArrayList<>();
    /**
     * Selected group tab id; 0 means no tab is selected, and the ranking request then carries no
     * group filter.
     */
    private long groupId = 0;
    private int index = 0;
    private EvaluateDialog evaluateDialog;
    private Lesson lesson;
    private LayoutInflater inflater;
    /**
     * Timestamps of evaluation broadcasts the user cancelled; addEvaluate skips any submission
     * whose timestamp is in this set.
     */
    private HashSet<Long> cancelSet = new HashSet<>();
    /**
     * Timestamp of the most recent evaluation broadcast. Cancel applies to this one, and a delayed
     * submission hides the cancel button only if no newer broadcast has replaced it.
     */
    private long lastTime = 0;
    EvaluateStudentReceiver evaluateStudentReceiver;
    /**
     * Copies of the latest broadcast's item, students and sub-group id; each delayed submission
     * uses the values captured with its own broadcast instead.
     */
    private EvaluateItem evaluateItem;
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private long subGroupId = 0;
    EvaluateTextReceiver evaluateTextReceiver;

    /**
     * Passes the item and lesson as serializable extras under the keys initView reads them back
     * from.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonExamScoreRankActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lessonItem.getName() + " - " + getString(R.string.score_rank);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        // The list and adapter are set up and the inflater created before getGroup, because its
        // response inflates one tab per group and then fills the adapter through getData.
        initListView();
        getGroup();
        // On each evaluation broadcast the data is stored, stamped with the current time and the
        // cancel button shown, and edit mode is left; the real submission is delayed two seconds
        // so the user can cancel it.
        evaluateStudentReceiver = EvaluateStudentReceiver.register(this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(EvaluateItem evaluateItem, final List<EvaluateStudent> evaluateStudentList, long subGroupId) {
                LessonExamScoreRankActivity.this.evaluateItem = evaluateItem;
                LessonExamScoreRankActivity.this.evaluateStudentList.clear();
                LessonExamScoreRankActivity.this.evaluateStudentList.addAll(evaluateStudentList);
                LessonExamScoreRankActivity.this.subGroupId = subGroupId;
                final long time = new Date().getTime();
                lastTime = time;
                llCancel.setVisibility(View.VISIBLE);
                clearEditMode();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: broadcasts arrive at 1000 and 1500 ms. The first runnable, at
                        // 3000, sees lastTime 1500 and leaves the cancel button for the second.
                        // Both runnables still call addEvaluate, and each checks only its own
                        // timestamp against cancelSet.
                        if (time == lastTime) {
                            llCancel.setVisibility(View.GONE);
                        }
                        addEvaluate(time, evaluateItem, evaluateStudentList, subGroupId);
                    }
                }, 2000);

            }
        });
        evaluateTextReceiver = EvaluateTextReceiver.register(this, new EvaluateTextReceiver.IOnEvaluateTextListener() {
            @Override
            public void onClickEvaluateText(List<EvaluateStudent> evaluateStudentList) {
                for (EvaluateStudent evaluateStudent : evaluateStudentList) {
                    for (MarkUser markUser : markUserList) {
                        // A student matches a row only when the comment refers to this lesson with
                        // relative type 4, the same type that evaluate and addEvaluate send; the
                        // inner break stops at the first row with that user id.
                        if (markUser.getUserId() == evaluateStudent.getUserId() &&
                                evaluateStudent.getRelativeId() == lesson.getId() &&
                                evaluateStudent.getRelativeType() == 4) {
                            markUser.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                clearEditMode();
            }
        });
    }

    private void initListView() {
        mAdapter = new PaperScoreRankListAdapter(this, markUserList, new MarkStudentListAdapter.IOnEvaluateStudentItemClickListener() {
            @Override
            public void onEvaluateStudentEditItemClick(int selectCount) {
                // The adapter reports the current number of selected rows. A count of 0 shows the
                // prompt label; otherwise the label shows the count, so 3 selected gives a label
                // ending in (3).
                if (selectCount == 0) {
                    tvMultipleEvaluate.setText("选择学生");
                } else {
                    tvMultipleEvaluate.setText("点评学生(" + selectCount + ")");
                }
                // The select-all icon and its tag track whether every row is selected. With 30
                // rows, a count of 30 sets tag 1 and a count of 29 sets tag 0; the select-all
                // click reads this tag.
                if (selectCount == markUserList.size()) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with the app on every resume and removed only in onDestroy, together with the
        // two receivers registered in initView.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        EvaluateStudentReceiver.unregister(this, evaluateStudentReceiver);
        EvaluateTextReceiver.unregister(this, evaluateTextReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_exam_score_rank;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is taken from the adapter rather than from markUserList. Only its identity
        // fields are copied into a feedback object for the marking screen, which is opened with
        // the true flag.
        MarkUser markUser = (MarkUser) parent.getAdapter().getItem(position);
        LessonUserFeedback lessonUserFeedback = new LessonUserFeedback();
        lessonUserFeedback.setUserId(markUser.getUserId());
        lessonUserFeedback.setUserName(markUser.getUserName());
        lessonUserFeedback.setUserCode(markUser.getUserCode());
        lessonUserFeedback.setUserPhoto(markUser.getUserPhoto());
        LessonExamMarkNewActivity.actionStart(this, lessonItem, lessonUserFeedback, true);
    }

    @OnClick({R.id.imgSearch, R.id.llCancel, R.id.llMultipleEvaluate, R.id.tvMultipleEvaluate, R.id.tvCancel, R.id.llSelectAll})
    public void onClick(View view) {
        switch (view.getId()) {
            // Search reruns the ranking query with the current text of etKey and the current group
            // filter.
            case R.id.imgSearch:
                getData();
                break;
            case R.id.llCancel:
                cancelEvaluate();
                break;
            case R.id.llMultipleEvaluate:
                setEditMode();
                break;
            case R.id.llSelectAll:
                // Tag 0 means not every row is selected, so the click selects all rows; any other
                // tag clears the selection.
                if (imgChoose.getTag().toString().equals("0")) {
                    mAdapter.selectAll();
                } else {
                    mAdapter.clearSelectAll();
                }
                break;
            case R.id.tvCancel:
                clearEditMode();
                break;
            case R.id.tvMultipleEvaluate:
                // Builds the selection in ranking order, keeping each row whose id maps to true in
                // the adapter's selection map; ids missing from the map or mapped to false are
                // skipped, and an empty result stops with a toast.
                List<MarkUser> evaluateStudentList = new ArrayList<>();
                Map<Long, Boolean> studentMap = mAdapter.getSelectStudentMaps();
                for (MarkUser markUser : markUserList) {
                    if (studentMap.containsKey(markUser.getUserId()) && studentMap.get(markUser.getUserId())) {
                        evaluateStudentList.add(markUser);
                    }
                }
                if (evaluateStudentList.size() == 0) {
                    CommonUtils.showToast("请选择学生");
                    return;
                }
                evaluate(evaluateStudentList);
                break;
        }
    }

    /**
     * 获取分组
     */
    private void getGroup() {
        RequestParams params = new RequestParams();
        params.put("lessonId", this.lessonItem.getLessonId());
        // Loads the lesson's groups. The ranking is first requested from this success handler, so
        // that first getData call runs before any tab can have been chosen and sees groupId 0.
        httpClient.post("/lesson/GetLessonGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                super.onSuccess(data, headers);
                hsvContainer.removeAllViews();
                // Tabs appear only for two or more groups; with none or a single group the scroll
                // bar is hidden and the ranking stays unfiltered.
                if (data != null && data.size() > 1) {
                    for (int i = 0; i < data.size(); i++) {
                        Group group = data.get(i);
                        View layout = inflater.inflate(R.layout.group_tab_tv, null);
                        layout.setTag(group.getId());
                        TextView name = (TextView) layout.findViewById(R.id.name);
                        name.setText(group.getName());
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                long selectGroupId = (long) view.getTag();
                                // All tabs are deselected first, so at most one stays selected.
                                // Tapping the selected tab again resets groupId to 0: tapping
                                // group 7 filters by 7, and a second tap shows all groups.
                                for (int i = 0; i < hsvContainer.getChildCount(); i++) {
                                    hsvContainer.getChildAt(i).setSelected(false);
                                }
                                if (groupId == selectGroupId) {
                                    groupId = 0;
                                    view.setSelected(false);
                                } else {
                                    groupId = selectGroupId;
                                    view.setSelected(true);
                                }
                                getData();
                            }
                        });
                        hsvContainer.addView(layout);
                    }
                } else {
                    hsv.setVisibility(View.GONE);
                }
                getData();
            }

        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", this.lessonItem.getLessonId());
        params.put("lessonItemId", this.lessonItem.getId());
        // With groupId 0 the groupId parameter is omitted, which requests every group.
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        // Emptiness is tested before trimming, so whitespace-only text sends an empty nameOrCode.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("nameOrCode", etKey.getText().toString().trim());
        }
        httpClient.post("/lesson/GetLessonExamScoreRankList", params, new HttpBaseHandler<List<MarkUser>>(this) {
            @Override
            public BaseResult<List<MarkUser>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<MarkUser>>>() {
                });
            }

            @Override
            public void onSuccess(List<MarkUser> data, Header[] headers) {
                super.onSuccess(data, headers);
                // The list is cleared and refilled, never reassigned, so markUserList stays the
                // instance passed to the adapter's constructor.
                markUserList.clear();
                markUserList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // An empty result shows the empty state and hides the multi-evaluate button.
                // Otherwise that button returns only while the edit bar is hidden, so a reload
                // during edit mode keeps the edit bar.
                if (markUserList.size() == 0) {
                    mLlStateful.showEmpty();
                    llMultipleEvaluate.setVisibility(View.GONE);
                } else {
                    mLlStateful.showContent();
                    if (llMultipleEvaluateEdit.getVisibility() == View.GONE) {
                        llMultipleEvaluate.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Edit mode swaps the multi-evaluate button for the edit bar and tells the adapter to show
     * selection state.
     */
    private void setEditMode() {
        mAdapter.setIsEdit(true);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.GONE);
        llMultipleEvaluateEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Leaving edit mode also drops every selection and resets the select-all tag and icon to not
     * chosen, which keeps the select-all toggle consistent with the adapter.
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
     * Wraps one row in a list for the batch version; null is ignored.
     */
    public void evaluate(final MarkUser markUser) {
        if (markUser == null) {
            return;
        }
        List<MarkUser> markUserList = new ArrayList<>();
        markUserList.add(markUser);
        evaluate(markUserList);
    }

    public void evaluate(List<MarkUser> markUserList) {
        if (markUserList == null || markUserList.size() == 0) {
            return;
        }
        // One dialog instance is reused. If it is still added, it is removed before the new
        // arguments are set, and it is then shown again under the tag evaluate.
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog();
        }
        if (evaluateDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateDialog).commit();
        }
        Bundle bundle = new Bundle();
        List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
        // Each row becomes an EvaluateStudent bound to this lesson with relative type 4, the type
        // the text receiver checks when marking rows.
        for (MarkUser markUser : markUserList) {
            EvaluateStudent evaluateStudent = new EvaluateStudent();
            evaluateStudent.setUserId(markUser.getUserId());
            evaluateStudent.setUserCode(markUser.getUserCode());
            evaluateStudent.setUserName(markUser.getUserName());
            evaluateStudent.setUserPhoto(markUser.getUserPhoto());
            evaluateStudent.setGroupId(markUser.getGroupId());
            evaluateStudent.setRelativeId(lesson.getId());
            evaluateStudent.setRelativeName(lesson.getName());
            evaluateStudent.setRelativeType(4);
            evaluateStudentList.add(evaluateStudent);
        }
        bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) evaluateStudentList);
        // The negative-only flag depends solely on the first row's status: if it is 0, the whole
        // batch gets the flag, whatever the other rows' statuses are.
        if (markUserList.get(0).getStatus() == 0) {
            bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_ONLY_SHOW_NEGATIVE, true);
        }
        evaluateDialog.setArguments(bundle);
        evaluateDialog.show(getSupportFragmentManager(), "evaluate");
    }

    private void cancelEvaluate() {
        // Only the latest broadcast's timestamp is added, so earlier submissions that are still
        // pending go through. The set is never cleared, and timestamps are compared exactly.
        cancelSet.add(lastTime);
        llCancel.setVisibility(View.GONE);
        CommonUtils.showToast("撤销操作成功");
    }

    private void addEvaluate(final long time, final EvaluateItem evaluateItem, final List<EvaluateStudent> evaluateStudentList, final long subGroupId) {
        // The cancel check comes first, so a cancelled timestamp stops the request before any
        // parameters are built.
        if (cancelSet.contains(time)) {
            return;
        }
        if (evaluateItem == null || evaluateStudentList.size() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        int i = 0;
        // This local groupId is separate from the tab filter field of the same name.
        long groupId = 0;
        // Students are sent as indexed keys StudentIds[0], StudentIds[1] and so on, while GroupId
        // takes the group of the last student in the list; if that group is 0, nothing is sent.
        for (EvaluateStudent evaluateStudent : evaluateStudentList) {
            params.put("StudentIds[" + i + "]", evaluateStudent.getUserId());
            i++;
            groupId = evaluateStudent.getGroupId();
        }

        if (i == 0 || groupId == 0) {
            return;
        }
        params.put("GroupId", groupId);
        params.put("Type", evaluateItem.getType());
        params.put("EvaluateId", evaluateItem.getId());
        params.put("subGroupId", subGroupId);
        params.put("relativeId", lesson.getId());
        params.put("relativeName", lesson.getName());
        params.put("relativeType", 4);
        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateRecord", params, new HttpBaseHandler<Evaluate>(this, false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Evaluate>>() {
                });
            }

            @Override
            public void onSuccess(Evaluate data, Header[] headers) {
                super.onSuccess(data, headers);
                // Rows are matched by user id only and marked evaluated; a student with no row in
                // the current list is skipped.
                for (EvaluateStudent evaluateStudent : evaluateStudentList) {
                    for (MarkUser markUser : markUserList) {
                        if (markUser.getUserId() == evaluateStudent.getUserId()) {
                            markUser.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void evaluateDetail(MarkUser markUser) {
        // Builds the same lesson-bound EvaluateStudent that evaluate builds for one row, then
        // opens its evaluation detail screen.
        EvaluateStudent evaluateStudent = new EvaluateStudent();
        evaluateStudent.setUserId(markUser.getUserId());
        evaluateStudent.setUserCode(markUser.getUserCode());
        evaluateStudent.setUserName(markUser.getUserName());
        evaluateStudent.setUserPhoto(markUser.getUserPhoto());
        evaluateStudent.setGroupId(markUser.getGroupId());
        evaluateStudent.setRelativeId(lesson.getId());
        evaluateStudent.setRelativeName(lesson.getName());
        evaluateStudent.setRelativeType(4);
        StudentEvaluateDetailActivity.actionStart(this, evaluateStudent);
    }
}
