/*
 * Shows the questions attached to one lesson item. The user picks a question, sees it drawn above
 * a list of answers to it, and can filter those answers by a typed name. At startup getQuestion
 * loads the question list, selects the first question and calls getData. getData draws the
 * selected question and posts for its answers, which are copied into answerList in place so the
 * adapter built in initRefreshLayout sees them. selectQuestion is the state shared by the picker,
 * search, pull-to-refresh and load-more. While it is null, getData only shows a toast and stops
 * the refresh indicator.
 */
package com.renletix.aixuebentea.ui.lesson;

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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionAnswer;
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

public class LessonCourseQuestionActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvCourse)
    SuperTextView stvCourse;
    @Bind(R.id.stvQuestion)
    SuperTextView stvQuestion;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;
    private CourseQuestionAdapter mAdapter;
    LessonItem task;
    /**
     * Questions of the lesson item, refilled in place by getQuestion; their order is the order of
     * the entries in the picker dialog.
     */
    private List<CourseTimeQuestion> courseTimeQuestionList = new ArrayList<>();
    /**
     * Answers for the selected question. The adapter holds this exact list, so it must be cleared
     * and refilled rather than reassigned.
     */
    private List<CourseTimeQuestionAnswer> answerList = new ArrayList<>();
    /**
     * Question currently shown and queried; it stays null until getQuestion receives a non-empty
     * list.
     */
    private CourseTimeQuestion selectQuestion;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Override
    protected String getPageTitle() {
        return task.getName() + " - "+ getString(R.string.course_time_question);
    }

    /**
     * Starts the activity with the lesson item stored as a serializable extra under
     * ConstantsUtil.BUNDLE, which initView reads back.
     */
    public static void actionStart(Context context, LessonItem task) {
        Intent intent = new Intent(context, LessonCourseQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // task is read first because initSearchView and getQuestion both dereference it.
        task = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        stvCourse.setVisibility(View.GONE);
        initSearchView();
        // The adapter must exist before getQuestion can trigger getData and its success callback,
        // which notifies that adapter.
        initRefreshLayout();
        getQuestion();
    }

    private void initSearchView(){
        // The hint depends on whether the item is assigned to teachers or to students; whatever is
        // typed is sent as the username filter.
        etSearch.setHint(task.isAssignToTeacher() ? "老师姓名" : "学生姓名");
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared and then requested again inside showKeyBoard, so every tap asks
                // for the soft keyboard anew.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query and is consumed; any other action
                // returns false and keeps its default handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested and the keyboard shown only when the input method service is
        // available; otherwise the call does nothing.
        if (imm != null){
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        // The search box loses focus even when no input method service was found.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new CourseQuestionAdapter(this, answerList);
        listview.setAdapter(mAdapter);

        // Both pull-to-refresh and load-more rerun getData for the selected question. No page
        // parameter is sent, and each response replaces the whole answer list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);//设置下拉是否移动Header
        refreshLayout.setDisableContentWhenRefresh(true);//设置正在刷新的时候内容不能点击
        refreshLayout.setDisableContentWhenLoading(true);//设置正在加载的时候内容不能点击
    }

    @OnClick(R.id.stvQuestion)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvQuestion:
                // Builds the picker entries from the question texts and preselects the current
                // question by id. For example, with three questions where the second has the
                // selected id, selectIndex becomes 1; with no match it stays 0.
                String[] strings = new String[courseTimeQuestionList.size()];
                int selectIndex = 0;
                for (int i = 0; i < courseTimeQuestionList.size(); i++) {
                    strings[i] = courseTimeQuestionList.get(i).getQuestionContent();
                    if(selectQuestion != null && selectQuestion.getId() == courseTimeQuestionList.get(i).getId()){
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择题目", strings, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selection changes and answers reload only for an in-range index
                        // whose id differs from the current one, so picking the question already
                        // selected does nothing.
                        if(which < courseTimeQuestionList.size()){
                            if(selectQuestion == null || selectQuestion.getId() != courseTimeQuestionList.get(which).getId()){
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

    private void loadData(){
        getData();
    }

    private void getData(){
        // With no question selected there is nothing to query, so the refresh indicator is stopped
        // at once.
        if(selectQuestion == null){
            CommonUtils.showToast("当前微课暂未添加题目");
            resetRefreshLayout();
            return;
        }
        llQuestion.removeAllViews();
        // The question view is rebuilt on each call so it matches selectQuestion. Type 0 gets a
        // view only when it has at least one option; any other type leaves the question area
        // empty.
        CourseTimeQuestionItemView questionItemView = null;
        // question type 0: choice, 1: true/false
        if(selectQuestion.getQuestionType() == 0 && selectQuestion.getItemList() != null && selectQuestion.getItemList().size() > 0){
            questionItemView  = new ChoiceCourseTimeQuestionView(mContext, selectQuestion);
        }else if(selectQuestion.getQuestionType() == 1){
            questionItemView  = new TrueFalseCourseTimeQuestionView(mContext, selectQuestion);
        }
        if(questionItemView != null){
            llQuestion.addView(questionItemView);
        }
        // Answers are requested for this lesson item and the selected question, filtered by the
        // current search text.
        RequestParams params = new RequestParams();
        params.put("sourceId", this.task.getId());
        params.put("questionId", selectQuestion.getId());
        params.put("username", etSearch.getText().toString());
        httpClient.post("/lesson/GetCourseTimeQuestionAnswerList", params, new HttpBaseHandler<List<CourseTimeQuestionAnswer>>(this) {
            @Override
            public BaseResult<List<CourseTimeQuestionAnswer>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<CourseTimeQuestionAnswer>>>(){});
            }

            @Override
            public void onSuccess(List<CourseTimeQuestionAnswer> list, Header[] headers) {
                // The list is refilled in place because the adapter holds this same instance. An
                // empty result switches the stateful layout to its empty view, and anything else
                // switches it to the content.
                answerList.clear();
                answerList.addAll(list);
                mAdapter.notifyDataSetChanged();
                if(answerList.size()==0) {
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }


            @Override
            public void onFinish() {
                // Stops the refresh or load-more indicator once the request finishes.
                super.onFinish();
                resetRefreshLayout();
            }
        });
    }

    private void resetRefreshLayout() {
        finishRefresh(refreshLayout);
    }



    private void getQuestion() {
        RequestParams params = new RequestParams();
        params.put("Id", this.task.getId());
        httpClient.post("/lesson/GetLessonCourseTimeQuestion", params, new HttpBaseHandler<List<CourseTimeQuestion>>(this) {
            @Override
            public BaseResult<List<CourseTimeQuestion>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<CourseTimeQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(List<CourseTimeQuestion> list, Header[] headers) {
                // The first question becomes the selection and its answers are loaded. With an
                // empty list selectQuestion stays null, so getData shows the toast.
                super.onSuccess(list, headers);
                courseTimeQuestionList.clear();
                courseTimeQuestionList.addAll(list);
                if (courseTimeQuestionList.size() > 0) {
                    selectQuestion = courseTimeQuestionList.get(0);
                    stvQuestion.setRightString(selectQuestion.getQuestionContent());
                }
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        // Registers this activity with the base class on each resume; onDestroy removes it again.
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
