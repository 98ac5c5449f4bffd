/*
 * Lists the answers submitted to one question of a task's course, filtered by a user name typed in
 * the search box. initView reads the Task from the launch intent, sets up the search box and the
 * refresh list, and then getCourse fetches the task's courses. When that returns, the first course
 * and its first question are selected and getData runs. getData rebuilds the question preview in
 * llQuestion and posts a request whose reply replaces answerList behind the adapter. The two
 * selector dialogs change selectCourse and selectQuestion and reload, and the stateful layout
 * switches between empty and content after each result.
 */
package com.renletix.aixuebentea.ui.task.coursequestion;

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
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionAnswer;
import com.renletix.aixuebentea.model.task.Task;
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

public class CourseQuestionActivity extends BaseTitleBarActivity {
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
     * Read from the launch intent in initView. Its id is sent as Id when fetching courses and as
     * sourceId when fetching answers.
     */
    Task task;
    private List<TaskCourse> taskCourseList = new ArrayList<>();
    private List<CourseTimeQuestion> courseTimeQuestionList = new ArrayList<>();
    /**
     * The adapter is built over this list, so it is only ever cleared and refilled in place, never
     * reassigned.
     */
    private List<CourseTimeQuestionAnswer> answerList = new ArrayList<>();
    private CourseQuestionAdapter mAdapter;

    /**
     * Null until getCourse returns at least one course. Courses are matched by course id, not by
     * reference.
     */
    private TaskCourse selectCourse;
    /**
     * Null when the selected course has no questions; getData then shows a toast and sends no
     * request.
     */
    private CourseTimeQuestion selectQuestion;

    /**
     * The task is stored under ConstantsUtil.BUNDLE and read back in initView with
     * getSerializableExtra, so it must be serializable.
     */
    public static void actionStart(Context context, Task task) {
        Intent intent = new Intent(context, CourseQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return task.getName() + " - " + getString(R.string.course_time_question);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The task must be read first, because getCourse needs task.getId(). The adapter must
        // exist before getCourse's callback calls getData.
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initSearchView();
        initRefreshLayout();

        getCourse();
    }

    private void initSearchView() {
        // Clearing focus and then requesting it again makes a tap show the keyboard even when the
        // field already had focus.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a query. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     */
    @Override
    public void showKeyBoard(View mEditText) {
        //获取InputMethodManager，系统服务
        InputMethodManager manager = ((InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            mEditText.requestFocus();
            manager.showSoftInput(mEditText, 0);
        }
    }


    public void hideKeyBoard(View mEditText) {
        //获取InputMethodManager，系统服务
        InputMethodManager manager = ((InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            manager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        // Focus is dropped after the keyboard hides, so the field does not keep focus once the
        // search has run.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new CourseQuestionAdapter(this, answerList);
        listview.setAdapter(mAdapter);
        // Pull-down and pull-up both call getData with the same parameters. The reply replaces
        // answerList rather than adding to it.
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
        // Touches on the list are blocked while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.stvQuestion, R.id.stvCourse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvCourse:
                // Builds the dialog labels and finds the index of the current course by id. The
                // index stays 0 when nothing is selected or nothing matches. For example, with
                // course ids 5, 8, 9 and course 8 selected, the dialog opens with index 1 checked.
                final String[] courseNameArr = new String[taskCourseList.size()];
                int curCoursePosition = 0;
                for (int i = 0; i < taskCourseList.size(); i++) {
                    courseNameArr[i] = taskCourseList.get(i).getName();
                    if (selectCourse != null && selectCourse.getCourseId() == taskCourseList.get(i).getCourseId()) {
                        curCoursePosition = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择微课", courseNameArr, curCoursePosition,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which < taskCourseList.size()) {
                                    // Picking the course that is already selected changes nothing
                                    // and does not reload.
                                    if (selectCourse == null || selectCourse.getCourseId() != taskCourseList.get(which).getCourseId()) {
                                        selectCourse = taskCourseList.get(which);
                                        stvCourse.setRightString(selectCourse.getName());
                                        courseTimeQuestionList.clear();
                                        // The question list is replaced by the new course's
                                        // questions, and its first question is selected
                                        // automatically.
                                        courseTimeQuestionList.addAll(selectCourse.getCourseTimeQuestionList());
                                        if (courseTimeQuestionList.size() > 0) {
                                            selectQuestion = courseTimeQuestionList.get(0);
                                            stvQuestion.setRightString(selectQuestion.getQuestionContent());
                                            loadData();
                                        } else {
                                            // A course with no questions clears the preview and
                                            // the answers and shows the empty state without
                                            // sending a request.
                                            selectQuestion = null;
                                            stvQuestion.setRightString("未添加题目");
                                            llQuestion.removeAllViews();
                                            answerList.clear();
                                            mAdapter.notifyDataSetChanged();
                                            mLlStateful.showEmpty();
                                        }
                                    }
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvQuestion:
                // Same index search as for courses, matching questions by id.
                final String[] questionArr = new String[courseTimeQuestionList.size()];
                int position = 0;
                for (int i = 0; i < courseTimeQuestionList.size(); i++) {
                    questionArr[i] = courseTimeQuestionList.get(i).getQuestionContent();
                    if (selectQuestion != null && selectQuestion.getId() == courseTimeQuestionList.get(i).getId()) {
                        position = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择题目", questionArr, position,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which < courseTimeQuestionList.size()) {
                                    // Re-picking the current question does not trigger a reload.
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


    private void loadData() {
        getData();
    }

    private void getData() {
        // The refresh is still finished here, so a pull gesture does not leave the indicator
        // spinning when there is no question.
        if (selectQuestion == null) {
            CommonUtils.showToast("当前微课暂未添加题目");
            resetRefreshLayout();
            return;
        }

        // The preview is rebuilt on every call, so it always matches selectQuestion.
        llQuestion.removeAllViews();
        CourseTimeQuestionItemView questionItemView = null;
        // question type 0: choice, 1: true/false
        if (selectQuestion.getQuestionType() == 0 && selectQuestion.getItemList() != null && selectQuestion.getItemList().size() > 0) {
            questionItemView = new ChoiceCourseTimeQuestionView(mContext, selectQuestion);
        } else if (selectQuestion.getQuestionType() == 1) {
            questionItemView = new TrueFalseCourseTimeQuestionView(mContext, selectQuestion);
        }
        if (questionItemView != null) {
            llQuestion.addView(questionItemView);
        }

        RequestParams params = new RequestParams();
        params.put("sourceId", task.getId());
        params.put("questionId", selectQuestion.getId());
        // The current search text goes with every request, including refreshes and selector
        // changes, so the filter stays applied until the box is edited.
        params.put("username", etSearch.getText().toString());

        httpClient.post("/task/GetCourseTimeQuestionAnswerList", params, new HttpBaseHandler<List<CourseTimeQuestionAnswer>>(this) {
            @Override
            public BaseResult<List<CourseTimeQuestionAnswer>> getBaseResult(String response) {
                // The TypeReference keeps the generic list type, so fastjson builds
                // CourseTimeQuestionAnswer objects instead of plain maps.
                return JSON.parseObject(response, new TypeReference<BaseResult<List<CourseTimeQuestionAnswer>>>() {
                });
            }

            @Override
            public void onSuccess(List<CourseTimeQuestionAnswer> data, Header[] headers) {
                // The answers are replaced in place, which keeps the adapter's list reference
                // valid.
                answerList.clear();
                answerList.addAll(data);
                mAdapter.notifyDataSetChanged();

                if (answerList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // Stops the refresh or load indicator once the request ends.
                super.onFinish();
                resetRefreshLayout();
            }
        });
    }

    private void resetRefreshLayout() {
        finishRefresh(refreshLayout);
    }

    private void getCourse() {
        RequestParams params = new RequestParams();
        params.put("Id", task.getId());
        httpClient.post("/task/GetTaskCourseTimeQuestion", params, new HttpBaseHandler<List<TaskCourse>>(this) {
            @Override
            public BaseResult<List<TaskCourse>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<TaskCourse>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskCourse> data, Header[] headers) {
                super.onSuccess(data, headers);
                taskCourseList.clear();
                taskCourseList.addAll(data);
                // The question list is cleared even when no courses come back, so it never shows
                // questions from an earlier load.
                courseTimeQuestionList.clear();
                if (taskCourseList.size() > 0) {
                    selectCourse = taskCourseList.get(0);
                    stvCourse.setRightString(selectCourse.getName());
                    courseTimeQuestionList.addAll(selectCourse.getCourseTimeQuestionList());
                    if (courseTimeQuestionList.size() > 0) {
                        selectQuestion = courseTimeQuestionList.get(0);
                        stvQuestion.setRightString(selectQuestion.getQuestionContent());
                    }
                }
                // This runs even when there are no courses or no questions. For example, with zero
                // courses selectQuestion stays null, so getData shows its toast and makes no
                // request.
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the view binder looks up.
        return R.layout.activity_course_question;
    }
}
