/*
 * Shows one user's answers to a survey. The list screen passes the survey and the user in the
 * intent, initView reads them back, and getData posts both ids to the feedback-detail endpoint. On
 * success the survey is replaced by the server's copy, and setQuestion rebuilds llContent with one
 * numbered item view per questionnaire, filling each with that user's matching feedback when there
 * is one. The kind of item view is picked from the questionnaire type, and unknown types add
 * nothing. The activity registers itself with addActivity on resume and removes itself on destroy.
 */
package com.renletix.aixuebentea.ui.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;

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
import com.renletix.aixuebentea.model.survey.SurveyFeedback;
import com.renletix.aixuebentea.model.survey.SurveyUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.ChoiceQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.NumberQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.OpenQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.QuestionnaireItemView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 功能：查看反馈详情
 */
public class SurveyFeedbackDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.llContent)
    LinearLayout llContent;

    private Survey survey;
    private SurveyUser surveyUser;

    /**
     * Extras are stored under the same ConstantsUtil keys that initView reads back, and
     * getPageTitle and getData dereference both objects, so callers should start this screen
     * through this method.
     */
    public static void actionStart(Context context, Survey survey, SurveyUser surveyUser) {
        Intent intent = new Intent(context, SurveyFeedbackDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, survey);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, surveyUser);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_feedback_detail;
    }

    @Override
    protected String getPageTitle() {
        // Both fields must already be set from the intent when the base class asks for the title,
        // which reads as "userName - surveyName".
        return surveyUser.getUserName() + " - " + survey.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        survey = (Survey)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        surveyUser = (SurveyUser)intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);

        // The request is asynchronous, so llContent stays empty until onSuccess fills it.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("surveyId", survey.getId());
        params.put("userId", surveyUser.getUserId());
        httpClient.post("/Survey/GetFeedbackDetail", params, new HttpBaseHandler<SurveyDetail>(this) {
            @Override
            public BaseResult<SurveyDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<SurveyDetail>>() {});
            }

            @Override
            public void onSuccess(SurveyDetail content, Header[] headers) {
                // The server's survey replaces the one from the intent, but nothing here rebuilds
                // the page title from it.
                survey = content.getSurvey();
                setQuestion(content.getLessonQuestionnaireList(), content.getFeedbackList());
            }
        });
    }

    private void setQuestion(List<LessonQuestionnaire> questionnaireList, List<SurveyFeedback> feedbackList) {
        // Clearing first means a repeated load replaces the items instead of appending a second
        // copy.
        llContent.removeAllViews();
        QuestionnaireItemView itemView;
        LessonQuestionnaireFeedback questionnaireFeedback;
        for (int i = 0; i < questionnaireList.size(); i++) {
            LessonQuestionnaire questionnaire = questionnaireList.get(i);
            // Numbers come from list position starting at 1, so a skipped unknown type still uses
            // up a number; if the second of three questions has an unknown type, the items shown
            // are numbered 1 and 3.
            String number = "" + (i + 1);
            // Each question gets a fresh empty feedback object, so an unanswered question gets a
            // blank object instead of null or the previous question's answer.
            questionnaireFeedback = new LessonQuestionnaireFeedback();
            for (SurveyFeedback feedback : feedbackList) {
                // The first feedback whose questionnaire id matches wins, and the break ignores
                // any later duplicates.
                if (feedback.getSurveyQuestionnaireId() == questionnaire.getId()) {
                    questionnaireFeedback.setId(feedback.getId());
                    questionnaireFeedback.setContent(feedback.getContent());
                    questionnaireFeedback.setOtherTxt(feedback.getOtherTxt());
                    break;
                }
            }

            // A null result means an unsupported type, and that question is left out of the
            // layout.
            itemView = getQuestionnaireItemView(questionnaire.getType(), number, questionnaire, questionnaireFeedback);
            if (itemView != null) {
                llContent.addView(itemView);
            }
        }
    }

    /**
     * 获取题目项界面
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int type, String number, LessonQuestionnaire questionnaire, LessonQuestionnaireFeedback questionnaireFeedback) {
        // CHOICE and MULT_CHOICE both use ChoiceQuestionnaireView, and any other value returns
        // null. The method is protected, so a subclass can return different views.
        QuestionnaireItemView itemView;
        switch (type) {
            case QuestionnaireType.CHOICE:
                itemView = new ChoiceQuestionnaireView(this, number, questionnaire, questionnaireFeedback);
                break;
            case QuestionnaireType.MULT_CHOICE:
                itemView = new ChoiceQuestionnaireView(this, number, questionnaire, questionnaireFeedback);
                break;
            case QuestionnaireType.OPEN:
                itemView = new OpenQuestionnaireView(this, number, questionnaire, questionnaireFeedback);
                break;
            case QuestionnaireType.NUMBER:
                itemView = new NumberQuestionnaireView(this, number, questionnaire, questionnaireFeedback);
                break;
            default:
                itemView = null;
                break;
        }

        return itemView;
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
}
