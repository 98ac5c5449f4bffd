/*
 * Holds one student's paper statistics for display: who the student is, how many papers were set
 * and finished, how many answers were given and correct, and how many papers were marked and
 * unmarked, with rates stored beside the counts. It only stores values. Every method is a plain
 * getter or setter.
 */
package com.renletix.aixuebentea.model.student;

import java.io.Serializable;

public class StudentPaperCount implements Serializable {
    /**
     * userCode is a String key rather than a numeric id, and photo is also stored as a string.
     */
    private String userCode;
    private String userName;
    private String photo;
    private int paperCount;
    private int finishCount;
    /**
     * Rates are Strings kept exactly as received. None of them is recomputed when a count setter
     * runs, so changing finishCount leaves finishRate as it was.
     */
    private String finishRate;
    private int answerCount;
    private int correctCount;
    private String correctRate;
    /**
     * markCount and unMarkCount are separate ints, and nothing checks that they add up to any
     * other count.
     */
    private int markCount;
    private int unMarkCount;
    private String unMarkRate;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }

    public int getUnMarkCount() {
        return unMarkCount;
    }

    public void setUnMarkCount(int unMarkCount) {
        this.unMarkCount = unMarkCount;
    }

    public String getUnMarkRate() {
        return unMarkRate;
    }

    public void setUnMarkRate(String unMarkRate) {
        this.unMarkRate = unMarkRate;
    }
}
