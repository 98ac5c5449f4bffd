/*
 * Holds one sub-group's error result for one question: a number label, question and item numbers,
 * two counts and a SubGroupStu list, as a serializable bean.
 */
package com.renletix.aixuebentea.model.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Errors of one sub-group on one question: errorCount of totalCount members, and who they are.
 */
public class SubGroupUserError implements Serializable {
    /**
     * A String label beside the int question numbers; nothing here derives it from them.
     */
    private String number;
    private int questionNumber;
    private int questionItemNumber;
    /**
     * Stored counts: errorCount is not computed from detailList.size() and is not checked to stay
     * at or below totalCount, so a share such as 3 of 10 is whatever the caller set.
     */
    private int errorCount;
    private int totalCount;
    private List<SubGroupStu> detailList = new ArrayList<>();

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public int getQuestionItemNumber() {
        return questionItemNumber;
    }

    public void setQuestionItemNumber(int questionItemNumber) {
        this.questionItemNumber = questionItemNumber;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<SubGroupStu> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<SubGroupStu> detailList) {
        this.detailList = detailList;
    }
}
