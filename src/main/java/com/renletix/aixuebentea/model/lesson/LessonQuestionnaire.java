/*
 * Describes one questionnaire question: its id, position number, type code, content and optional
 * file, two option texts, a start and end number, flags about an other answer, and its list of
 * choice items. Every field is set independently of type, and no method here ties any field to it.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 问卷的一道题：类型 0 单选、1 多选、2 开放、3 数字
 */
public class LessonQuestionnaire implements Serializable {
    private long id;
    private int number;
    private int type;
    private String content;
    /**
     * filePath, startNumber, endNumber and showOther are public, so they can be read and written
     * directly as well as through their accessors; the remaining fields go only through accessors.
     */
    public String filePath;
    private String optionTxt1;
    private String optionTxt2;
    /**
     * startNumber and endNumber are neither ordered nor checked here, so setter calls can leave
     * startNumber above endNumber. Both read 0 until set.
     */
    public int startNumber;
    public int endNumber;
    public boolean showOther;
    private boolean mustAddOther;
    /**
     * Starts empty. The getter returns the live list, so adding items through it changes this
     * question.
     */
    private List<LessonQuestionnaireItem> lessonQuestionnaireItemList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public List<LessonQuestionnaireItem> getLessonQuestionnaireItemList() {
        return lessonQuestionnaireItemList;
    }

    public void setLessonQuestionnaireItemList(List<LessonQuestionnaireItem> lessonQuestionnaireItemList) {
        this.lessonQuestionnaireItemList = lessonQuestionnaireItemList;
    }
}
