/*
 * Shows how students answered one in-course question of a homework passed in the intent. The
 * screen loads the homework's courses with their question lists and picks the first course and
 * question. Single-choice dialogs let the user switch course or question, and the chosen question
 * is drawn above a list of answers. Answers can be filtered by the username typed in the search
 * box. The selections and the three lists are shared by the dialogs and both server callbacks.
 * answerList is also the adapter's own backing list, so it is only cleared and refilled in place,
 * each time followed by notifyDataSetChanged.
 */
package com.renletix.aixuebentea.ui.homework;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.task.CourseQuestionAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionAnswer;
import com.renletix.aixuebentea.model.task.TaskCourse;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.course.ChoiceCourseTimeQuestionView;
import com.renletix.aixuebentea.ui.widget.course.CourseTimeQuestionItemView;
import com.renletix.aixuebentea.ui.widget.course.TrueFalseCourseTimeQuestionView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

//作业微课答题明细
public class HomeworkCourseQuestionActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvCourse)
    SuperTextView stvCourse;
    @Bind(R.id.stvQuestion)
    SuperTextView stvQuestion;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * Filled from the intent extra in initView. Both requests send its id and the page title uses
     * its name.
     */
    Homework homework;

    /**
     * Kept in server order, so a dialog's which index maps straight to an entry here.
     */
    private List<TaskCourse> taskCourseList = new ArrayList<>();
    /**
     * Null until getCourse returns at least one course. Courses are matched by courseId, not by
     * reference.
     */
    private TaskCourse selectCourse;
    private List<CourseTimeQuestion> courseTimeQuestionList = new ArrayList<>();
    /**
     * Null when the current course has no questions. getData checks this before building any
     * request.
     */
    private CourseTimeQuestion selectQuestion;
    /**
     * Passed to the adapter in initRefreshLayout, so the adapter reads this exact list object.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private List<CourseTimeQuestionAnswer> answerList = new ArrayList<>();

    private CourseQuestionAdapter mAdapter;


    /**
     * The homework travels as an intent extra that initView reads back with getSerializableExtra
     * and casts to Homework.
     */
    public static void actionStart(Context fromContext, Homework homework) {
        Intent intent = new Intent(fromContext, HomeworkCourseQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        fromContext.startActivity(intent);

    }

    @Override
    protected String getPageTitle() {
        // For a homework named "Unit 3", the title is "Unit 3 - " followed by the
        // course_time_question string.
        return homework.getName() + " - " + getString(R.string.course_time_question);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before getCourse, which sends homework.getId(). initRefreshLayout also runs before
        // the first request, so mAdapter exists when answers arrive.
        homework = (Homework) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initSearchView();
        initRefreshLayout();
        getCourse();
    }

    private void initSearchView() {
        // A tap first clears focus, and showKeyBoard then requests focus again before asking for
        // the soft keyboard.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionID, KeyEvent event) {
                // Only the keyboard's search action runs a query. Other actions return false, so
                // the default handling still applies.
                if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // If the input service is missing, focus is not requested and nothing happens.
        if (inputManager != null) {
            view.requestFocus();
            inputManager.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared even when the input service is missing, so the field stops looking
        // active after a search.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        // The adapter is built over answerList itself, and the request callbacks later refill that
        // same list.
        mAdapter = new CourseQuestionAdapter(this, answerList);
        listview.setAdapter(mAdapter);
        // Pull-to-refresh and load-more both run the same full request for the current question
        // and search text. Each one replaces the whole answer list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list cannot be touched while a refresh or load-more is running and its data may be
        // replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.stvCourse, R.id.stvQuestion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvCourse:
                // Builds the dialog labels and preselects the current course by courseId. For
                // example, if the selected courseId matches the third entry, checkedItem becomes
                // 2. With no selection, the first entry stays checked.
                String[] courseArrayList = new String[this.taskCourseList.size()];
                int checkedItem = 0;
                for (int i=0; i < this.taskCourseList.size(); i++) {
                    courseArrayList[i] = this.taskCourseList.get(i).getName();
                    if (selectCourse != null && selectCourse.getCourseId() == this.taskCourseList.get(i).getCourseId()) {
                        checkedItem = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择微课", courseArrayList, checkedItem, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards which against the list size before indexing.
                        if (which < taskCourseList.size()) {
                            // Picking the course that is already selected does nothing, so the
                            // chosen question and the loaded answers stay as they are.
                            if (selectCourse == null || selectCourse.getCourseId() != taskCourseList.get(which).getCourseId()) {
                                selectCourse = taskCourseList.get(which);
                                stvCourse.setRightString(selectCourse.getName());
                                courseTimeQuestionList.clear();
                                // The question list is swapped for the new course's questions. The
                                // first question is then selected and its answers loaded right
                                // away.
                                courseTimeQuestionList.addAll(selectCourse.getCourseTimeQuestionList());
                                if (courseTimeQuestionList.size() > 0) {
                                    selectQuestion = courseTimeQuestionList.get(0);
                                    stvQuestion.setRightString(selectQuestion.getQuestionContent());
                                    loadData();
                                } else {
                                    // A course with no questions clears the question view and the
                                    // answers locally without a request. getData would only show a
                                    // toast here.
                                    selectQuestion = null;
                                    stvQuestion.setRightString("未添加题目");
                                    llQuestion.removeAllViews();
                                    answerList.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvQuestion:
                // Works like the course dialog but is matched by question id. An empty question
                // list gives an empty dialog.
                String[] questionArrayList = new String[this.courseTimeQuestionList.size()];
                int checkedQuestionItem = 0;
                for (int i=0; i < this.courseTimeQuestionList.size(); i++) {
                    questionArrayList[i] = courseTimeQuestionList.get(i).getQuestionContent();
                    if (selectQuestion != null && selectQuestion.getId() == courseTimeQuestionList.get(i).getId()) {
                        checkedQuestionItem = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择题目", questionArrayList, checkedQuestionItem, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < courseTimeQuestionList.size()) {
                            // Reselecting the current question skips the reload.
                            if (selectQuestion == null || selectQuestion.getId() != courseTimeQuestionList.get(which).getId()) {
                                selectQuestion = courseTimeQuestionList.get(which);
                                stvQuestion.setRightString(selectQuestion.getQuestionContent());
                                loadData();
                            }
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }


    /**
     * The search action, the refresh gesture and the course dialog call this. The load-more
     * gesture and getCourse call getData directly.
     */
    private void loadData() {
        getData();
    }

    private void getData() {
        // With no question there is no request, so onFinish never runs. The refresh animation has
        // to be stopped here instead.
        if (selectQuestion == null) {
            CommonUtils.showToast("当前微课暂未添加题目");
            resetRefreshLayout();
            return;
        }
        // The question view is rebuilt on every call, including searches and refreshes of the same
        // question.
        llQuestion.removeAllViews();
        CourseTimeQuestionItemView questionItemView = null;
        // Type 0 is shown as a choice question only when it has options, and type 1 as true/false.
        // Any other case leaves the question area empty, but answers are still requested.
        if (selectQuestion.getQuestionType() == 0 && selectQuestion.getItemList() != null && selectQuestion.getItemList().size() > 0) {
            questionItemView = new ChoiceCourseTimeQuestionView(mContext, selectQuestion);
        } else if (selectQuestion.getQuestionType() == 1) {
            questionItemView = new TrueFalseCourseTimeQuestionView(mContext, selectQuestion);
        }
        if (questionItemView != null) {
            llQuestion.addView(questionItemView);
        }


        RequestParams params = new RequestParams();
        params.put("sourceId", homework.getId());
        params.put("questionId", selectQuestion.getId());
        // The current search text is sent on every request, so refresh and load-more keep the
        // username filter.
        params.put("username", etSearch.getText().toString());
        httpClient.post("/homework/GetCourseTimeQuestionAnswerList", params, new HttpBaseHandler<List<CourseTimeQuestionAnswer>>(this) {
            @Override
            public BaseResult<List<CourseTimeQuestionAnswer>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<CourseTimeQuestionAnswer>>>() {
                });
            }

            @Override
            public void onSuccess(List<CourseTimeQuestionAnswer> body, Header[] headers) {
                // The list is replaced in full rather than appended to.
                answerList.clear();
                answerList.addAll(body);
                mAdapter.notifyDataSetChanged();
                // An empty result switches the stateful layout to its empty view. Otherwise the
                // list content is shown.
                if (answerList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more animation that started this request.
                resetRefreshLayout();
            }
        });
    }

    private void resetRefreshLayout() {
        finishRefresh(refreshLayout);
    }

    private void getCourse() {
        RequestParams params = new RequestParams();
        // Unlike the answer request, this one sends the homework id under the key "Id".
        params.put("Id", homework.getId());
        httpClient.post("/homework/GetHomeworkCourseTimeQuestion", params, new HttpBaseHandler<List<TaskCourse>>(this) {
            @Override
            public BaseResult<List<TaskCourse>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<TaskCourse>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskCourse> body, Header[] headers) {
                super.onSuccess(body, headers);
                taskCourseList.clear();
                taskCourseList.addAll(body);
                courseTimeQuestionList.clear();
                // With no courses, the course and question stay as they were, null on first load,
                // so getData then shows the no-question toast.
                if (taskCourseList.size() > 0) {
                    selectCourse = taskCourseList.get(0);
                    stvCourse.setRightString(selectCourse.getName());
                    courseTimeQuestionList.addAll(selectCourse.getCourseTimeQuestionList());
                    // If the first course has no questions, the question selector label is left
                    // unchanged.
                    if (courseTimeQuestionList.size() > 0) {
                        selectQuestion = courseTimeQuestionList.get(0);
                        stvQuestion.setRightString(selectQuestion.getQuestionContent());
                    }
                }
                // Loads answers for the default selection as soon as the courses arrive, without
                // waiting for user input.
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered each time it resumes and removed only in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

}
