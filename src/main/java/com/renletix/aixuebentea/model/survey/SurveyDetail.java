/*
 * Pairs one Survey with the feedback given on it, plus counters, two flags and the id of a next
 * questionnaire, and converts that content into the lesson model. getLessonQuestionnaireList turns
 * the survey's questionnaires and their items into LessonQuestionnaire objects, and
 * getLessonQuestionnaireFeedbackList does the same for feedback. SurveyQuestionnaire's converting
 * constructor maps the same questionnaire fields back the other way. Both methods build new
 * objects on every call from whatever survey and feedbackList hold at that moment. Nothing is
 * cached, so setSurvey and setFeedbackList should be called before reading either list.
 */
package com.renletix.aixuebentea.model.survey;

import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SurveyDetail implements Serializable {
    private Survey survey;

    private List<SurveyFeedback> feedbackList = new ArrayList<>();

    /**
     * questionnaireCount, currentCount, isFinish, isEnd and nextQuestionnaireId are plain stored
     * values; no method here computes or compares them.
     */
    private int questionnaireCount;

    private int currentCount;

    private boolean isFinish;

    private boolean isEnd;

    private long nextQuestionnaireId;

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public List<SurveyFeedback> getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(List<SurveyFeedback> feedbackList) {
        this.feedbackList = feedbackList;
    }

    public int getQuestionnaireCount() {
        return questionnaireCount;
    }

    public void setQuestionnaireCount(int questionnaireCount) {
        this.questionnaireCount = questionnaireCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean end) {
        isEnd = end;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    /**
     * Returns an empty list when no survey is set or its questionnaire list is null; otherwise it
     * returns one LessonQuestionnaire per SurveyQuestionnaire, in list order. The objects are new,
     * so changes to them never reach the survey, and surveyId is not copied.
     */
    public List<LessonQuestionnaire> getLessonQuestionnaireList() {
        List<LessonQuestionnaire> result = new ArrayList<>();
        if (survey != null && survey.getQuestionnaireList() != null) {
            LessonQuestionnaire lessonQuestionnaire;
            for (SurveyQuestionnaire questionnaire : survey.getQuestionnaireList()) {
                lessonQuestionnaire = new LessonQuestionnaire();
                lessonQuestionnaire.setId(questionnaire.getId());
                lessonQuestionnaire.setContent(questionnaire.getContent());
                lessonQuestionnaire.setFilePath(questionnaire.getFilePath());
                lessonQuestionnaire.setType(questionnaire.getType());
                lessonQuestionnaire.setStartNumber(questionnaire.getStartNumber());
                lessonQuestionnaire.setEndNumber(questionnaire.getEndNumber());
                lessonQuestionnaire.setMustAddOther(questionnaire.isMustAddOther());
                lessonQuestionnaire.setShowOther(questionnaire.isShowOther());
                lessonQuestionnaire.setOptionTxt1(questionnaire.getOptionTxt1());
                lessonQuestionnaire.setOptionTxt2(questionnaire.getOptionTxt2());
                List<LessonQuestionnaireItem> lessonQuestionnaireItemList = new ArrayList<>();
                LessonQuestionnaireItem lessonQuestionnaireItem;
                // Each item keeps its id and order number, and its surveyQuestionnaireId becomes
                // lessonQuestionnaireId. An item whose parent id is 12 therefore points to lesson
                // questionnaire 12, matching the id copied above.
                for (SurveyQuestionnaireItem questionnaireItem : questionnaire.getQuestionnaireItemList()) {
                    lessonQuestionnaireItem = new LessonQuestionnaireItem();
                    lessonQuestionnaireItem.setContent(questionnaireItem.getContent());
                    lessonQuestionnaireItem.setFilePath(questionnaireItem.getFilePath());
                    lessonQuestionnaireItem.setId(questionnaireItem.getId());
                    lessonQuestionnaireItem.setOrderNumber(questionnaireItem.getOrderNumber());
                    lessonQuestionnaireItem.setLessonQuestionnaireId(questionnaireItem.getSurveyQuestionnaireId());
                    lessonQuestionnaireItemList.add(lessonQuestionnaireItem);
                }
                lessonQuestionnaire.setLessonQuestionnaireItemList(lessonQuestionnaireItemList);
                result.add(lessonQuestionnaire);
            }
        }
        return result;
    }

    /**
     * Copies only the content, otherTxt, id and questionnaire id of each feedback, in list order;
     * a null feedbackList gives an empty list. For example, feedback on survey questionnaire 7
     * becomes lesson feedback with lessonQuestionnaireId 7, which lines up with the questionnaire
     * of id 7 from getLessonQuestionnaireList.
     */
    public List<LessonQuestionnaireFeedback> getLessonQuestionnaireFeedbackList() {
        List<LessonQuestionnaireFeedback> result = new ArrayList<>();
        if (feedbackList != null) {
            LessonQuestionnaireFeedback lessonQuestionnaireFeedback;
            for (SurveyFeedback feedback : feedbackList) {
                lessonQuestionnaireFeedback = new LessonQuestionnaireFeedback();
                lessonQuestionnaireFeedback.setContent(feedback.getContent());
                lessonQuestionnaireFeedback.setOtherTxt(feedback.getOtherTxt());
                lessonQuestionnaireFeedback.setId(feedback.getId());
                lessonQuestionnaireFeedback.setLessonQuestionnaireId(feedback.getSurveyQuestionnaireId());
                result.add(lessonQuestionnaireFeedback);
            }
        }
        return result;
    }

    public long getNextQuestionnaireId() {
        return nextQuestionnaireId;
    }

    public void setNextQuestionnaireId(long nextQuestionnaireId) {
        this.nextQuestionnaireId = nextQuestionnaireId;
    }
}
