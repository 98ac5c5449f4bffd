/*
 * Carries per-question answer statistics: a number, the right answer, a detail string, a right
 * rate, per-choice details and right and total counts. Every value is stored exactly as given, and
 * nothing here computes the rate from the counts, so whoever fills the object must keep them
 * consistent.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;
import java.util.List;

public class SelectRate implements Serializable {
    /**
     * The capitalized field backs getNumber and setNumber; the setter assigns it without "this"
     * because the parameter name differs only in case.
     */
    private String Number;
    private String rightAnswer;
    private String answerDetail;
    private String rightRate;
    private List<UserChooseDetail> detailList;
    private int rightCount;
    private int totalCount;

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getAnswerDetail() {
        return answerDetail;
    }

    public void setAnswerDetail(String answerDetail) {
        this.answerDetail = answerDetail;
    }

    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public List<UserChooseDetail> getDetailList() {
        return detailList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getDetailList.
     */
    public void setDetailList(List<UserChooseDetail> detailList) {
        this.detailList = detailList;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
