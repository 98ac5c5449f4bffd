/*
 * Holds four option lists of TiKuConditionItem and four selected values, one for each condition:
 * question type, diff, paper type and time. Lists start empty and selections start as "0", so a
 * fresh instance can be read without null checks.
 */
package com.renletix.aixuebentea.model.tiku;

import java.util.ArrayList;
import java.util.List;

public class TiKuConditionDialogData {

    /**
     * The setters replace these lists with the caller's reference, so passing null makes the
     * getter return null. To keep the empty default, add to the returned list instead.
     */
    private List<TiKuConditionItem> questionTypeList = new ArrayList<>();
    private List<TiKuConditionItem> diffList = new ArrayList<>();
    private List<TiKuConditionItem> paperTypeList = new ArrayList<>();
    private List<TiKuConditionItem> timeList = new ArrayList<>();
    /**
     * Selections are strings, not indexes or items, and nothing here checks that a selected value
     * matches an entry in its list.
     */
    private String questionType = "0";
    private String diff = "0";
    private String paperType = "0";
    private String time = "0";

    public List<TiKuConditionItem> getQuestionTypeList() {
        return questionTypeList;
    }

    public void setQuestionTypeList(List<TiKuConditionItem> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    public List<TiKuConditionItem> getDiffList() {
        return diffList;
    }

    public void setDiffList(List<TiKuConditionItem> diffList) {
        this.diffList = diffList;
    }

    public List<TiKuConditionItem> getPaperTypeList() {
        return paperTypeList;
    }

    public void setPaperTypeList(List<TiKuConditionItem> paperTypeList) {
        this.paperTypeList = paperTypeList;
    }

    public List<TiKuConditionItem> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TiKuConditionItem> timeList) {
        this.timeList = timeList;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
