/*
 * Shows a read-only view of one survey: its name, start and end times, two switches, a description
 * and its questions. actionStart puts a Survey into the intent, and initView reads it back and
 * calls getData. getData posts the survey id. On success, the survey field and
 * lessonQuestionnaireList are replaced with the server's copies. setSurvey then fills the header
 * rows, puts the description into a fragment and rebuilds one view per question with a blank
 * feedback. A tap on llShowDesc toggles whether the description panel is visible.
 */
package com.renletix.aixuebentea.ui.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.model.survey.SurveyDetail;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.ChoiceQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.NumberQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.OpenQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.QuestionnaireItemView;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷详情
 */

public class SurveyDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.stvAnonymous)
    SuperTextView stvAnonymous;
    @Bind(R.id.stvTeacher)
    SuperTextView stvTeacher;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.llDesc)
    LinearLayout llDesc;
    @Bind(R.id.tvShowDesc)
    TextView tvShowDesc;

    /**
     * Holds the Survey from the intent until a detail response arrives. After that it holds the
     * survey returned by the server.
     */
    Survey survey;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Filled only in getData's success callback and read by setQuestion. It is cleared before each
     * refill, so a repeated response replaces the questions instead of appending to them.
     */
    private List<LessonQuestionnaire> lessonQuestionnaireList = new ArrayList<>();

    /**
     * The Survey goes in under ConstantsUtil.BUNDLE, and initView reads it back with
     * getSerializableExtra and a cast to Survey.
     */
    public static void actionStart(Context context, Survey survey) {
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, survey);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return survey.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before getData, because getData reads the id from this object.
        survey = (Survey) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        getData();
    }

    /**
     * Fills the header rows first. Then it renders the description and finally the question list,
     * all from the fields that getData just set.
     */
    private void setSurvey() {
        stvTitle.setRightString(survey.getName());
        stvStartTime.setRightString(StringUtil.dateToString(survey.getStartTime()));
        stvEndTime.setRightString(StringUtil.dateToString(survey.getEndTime()));
        stvAnonymous.setSwitchIsChecked(survey.isAnonymous());
        stvTeacher.setSwitchIsChecked(survey.isAssignToTeacher());
        setContent();
        setQuestion();
    }

    private void setContent() {
        // An empty description is replaced with a placeholder on the survey object itself, so the
        // fragment always receives some text.
        if(StringUtil.isEmpty(survey.getDescribe())){
            survey.setDescribe("无");
        }
        FragmentTransaction fragmentTx = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // The description is wrapped in a TaskExam as its exam content so that
        // TaskExamContentFragment can show it.
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(survey.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
        taskExamContentFragment.setArguments(bundle);
        // replace swaps out any fragment already in flContent, so a second response does not stack
        // a second description.
        fragmentTx.replace(R.id.flContent, taskExamContentFragment);
        // The call comes from a network callback that can arrive after the activity's state has
        // been saved. A plain commit would throw in that case, while this form goes ahead and
        // accepts the loss of state.
        fragmentTx.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_detail;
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

    @OnClick({R.id.llShowDesc})
    public void onClick(View view) {
        // Only llShowDesc is routed here. The branch flips the description panel between shown and
        // hidden and sets the toggle text to match the new state.
        switch (view.getId()) {
            case R.id.llShowDesc:
                if (llDesc.getVisibility() == View.VISIBLE) {
                    llDesc.setVisibility(View.GONE);
                    tvShowDesc.setText("∨问卷描述");
                } else {
                    llDesc.setVisibility(View.VISIBLE);
                    tvShowDesc.setText(getText(R.string.lesson_hide_questionnaire_desc));
                }
                break;
        }
    }

    private void getData() {
        // An id of 0 means there is nothing to fetch. The header and question views are then left
        // as the layout defines them.
        if(survey.getId()==0){
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        httpClient.post ("/survey/GetSurveyDetail", params, new HttpBaseHandler<SurveyDetail>(this) {
            @Override
            public BaseResult<SurveyDetail> getBaseResult(String response) {
                // The anonymous TypeReference subclass keeps the full generic type, so fastjson
                // can build the nested SurveyDetail inside BaseResult.
                return JSON.parseObject(response, new TypeReference<BaseResult<SurveyDetail>>() {
                });
            }

            @Override
            public void onSuccess(SurveyDetail result, Header[] headers) {
                survey = result.getSurvey();
                lessonQuestionnaireList.clear();
                // If getLessonQuestionnaireList returns null, addAll throws a
                // NullPointerException.
                lessonQuestionnaireList.addAll(result.getLessonQuestionnaireList());
                setSurvey();
            }
        });
    }

    private void setQuestion() {
        // The container is emptied before the rebuild, so question views from an earlier render
        // are not kept.
        question.removeAllViews();
        for (int i = 0; i < lessonQuestionnaireList.size(); i++) {
            LessonQuestionnaire lessonQuestionnaire = lessonQuestionnaireList.get(i);
            // Numbers are 1-based and come from the list index. For example, index 0 is shown as
            // "1".
            String num = "" + (i + 1);
            // Each question gets a new, empty feedback object, so the views open with no answer
            // filled in.
            LessonQuestionnaireFeedback lessonQuestionnaireFeedback = new LessonQuestionnaireFeedback();
            QuestionnaireItemView questionnaireItemView = getQuestionnaireItemView(lessonQuestionnaire.getType(), num, lessonQuestionnaire, lessonQuestionnaireFeedback);
            // Unknown types return null and are skipped, but they still use up their index number.
            // For example, if the item at index 1 has an unknown type, the questions are shown as
            // "1" and "3".
            if (questionnaireItemView != null) {
                question.addView(questionnaireItemView);
            }
        }
    }

    /**
     * Maps a question type to its view. CHOICE and MULT_CHOICE both use ChoiceQuestionnaireView,
     * OPEN and NUMBER each have their own view, and any other type returns null.
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int type, String num, LessonQuestionnaire lessonQuestionnaire, LessonQuestionnaireFeedback lessonQuestionnaireFeedback) {
        QuestionnaireItemView questionnaireItemView = null;
        switch (type) {
            case QuestionnaireType.CHOICE:
                //选择题
                questionnaireItemView = new ChoiceQuestionnaireView(this, num, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case QuestionnaireType.MULT_CHOICE:
                //选择题
                questionnaireItemView = new ChoiceQuestionnaireView(this, num, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case QuestionnaireType.OPEN:
                //开放题
                questionnaireItemView = new OpenQuestionnaireView(this, num, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case QuestionnaireType.NUMBER:
                //数字题
                questionnaireItemView = new NumberQuestionnaireView(this, num, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
        }
        return questionnaireItemView;
    }
}
