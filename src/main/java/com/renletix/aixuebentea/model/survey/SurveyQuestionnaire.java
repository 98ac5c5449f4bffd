/*
 * Holds one survey question: its text, file path, type, two option texts, a start and an end
 * number, the two other-answer flags and its ordered list of answer items. Besides the empty
 * constructor, a second constructor builds it from a LessonQuestionnaire. That constructor copies
 * the same fields that SurveyDetail.getLessonQuestionnaireList copies the other way, so a
 * questionnaire can go to the lesson model and back with those values intact.
 */
package com.renletix.aixuebentea.model.survey;

import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields are public as well as having setters, so they can be written directly; neither path
 * checks values.
 */
public class SurveyQuestionnaire implements Serializable {
    public long id;

    public long surveyId;

    /**
     * Starts as an empty list; the converting constructor replaces it with a fresh one.
     */
    public List<SurveyQuestionnaireItem> questionnaireItemList = new ArrayList<>();

    public String content;

    public String filePath;

    public String optionTxt1;

    public String optionTxt2;

    public int type;

    /**
     * startNumber and endNumber are copied and stored as given; nothing here requires the start to
     * be at most the end.
     */
    public int startNumber;

    public int endNumber;

    //显示其他选项
    public boolean showOther;

    //必须注明
    public boolean mustAddOther;

    /**
     * Leaves id and surveyId at 0, every String null, the numbers at 0, both flags false and the
     * item list empty.
     */
    public SurveyQuestionnaire() {

    }

    /**
     * surveyId is not set and stays 0, so a caller that needs the owning survey must call
     * setSurveyId afterwards. Items are copied in source order, and each item's
     * lessonQuestionnaireId becomes its surveyQuestionnaireId. An item with lessonQuestionnaireId
     * 5 therefore refers to this questionnaire's id only if the source questionnaire's id was also
     * 5.
     */
    public SurveyQuestionnaire(LessonQuestionnaire lessonQuestionnaire) {
        setId(lessonQuestionnaire.getId());
        setContent(lessonQuestionnaire.getContent());
        setFilePath(lessonQuestionnaire.getFilePath());
        setType(lessonQuestionnaire.getType());
        setStartNumber(lessonQuestionnaire.getStartNumber());
        setEndNumber(lessonQuestionnaire.getEndNumber());
        setMustAddOther(lessonQuestionnaire.isMustAddOther());
        setShowOther(lessonQuestionnaire.isShowOther());
        setOptionTxt1(lessonQuestionnaire.getOptionTxt1());
        setOptionTxt2(lessonQuestionnaire.getOptionTxt2());
        questionnaireItemList = new ArrayList<>();
        SurveyQuestionnaireItem questionnaireItem;
        for (LessonQuestionnaireItem lessonQuestionnaireItem : lessonQuestionnaire.getLessonQuestionnaireItemList()) {
            questionnaireItem = new SurveyQuestionnaireItem();
            questionnaireItem.setContent(lessonQuestionnaireItem.getContent());
            questionnaireItem.setFilePath(lessonQuestionnaireItem.getFilePath());
            questionnaireItem.setId(lessonQuestionnaireItem.getId());
            questionnaireItem.setOrderNumber(lessonQuestionnaireItem.getOrderNumber());
            questionnaireItem.setSurveyQuestionnaireId(lessonQuestionnaireItem.getLessonQuestionnaireId());
            questionnaireItemList.add(questionnaireItem);
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(long surveyId) {
        this.surveyId = surveyId;
    }

    public List<SurveyQuestionnaireItem> getQuestionnaireItemList() {
        return questionnaireItemList;
    }

    public void setQuestionnaireItemList(List<SurveyQuestionnaireItem> questionnaireItemList) {
        this.questionnaireItemList = questionnaireItemList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getOptionTxt1() {
        return optionTxt1;
    }

    public void setOptionTxt1(String optionTxt1) {
        this.optionTxt1 = optionTxt1;
    }

    public String getOptionTxt2() {
        return optionTxt2;
    }

    public void setOptionTxt2(String optionTxt2) {
        this.optionTxt2 = optionTxt2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStartNumber() {
        return startNumber;
    }

    public void setStartNumber(int startNumber) {
        this.startNumber = startNumber;
    }

    public int getEndNumber() {
        return endNumber;
    }

    public void setEndNumber(int endNumber) {
        this.endNumber = endNumber;
    }

    public boolean isShowOther() {
        return showOther;
    }

    public void setShowOther(boolean showOther) {
        this.showOther = showOther;
    }

    public boolean isMustAddOther() {
        return mustAddOther;
    }

    public void setMustAddOther(boolean mustAddOther) {
        this.mustAddOther = mustAddOther;
    }
}
