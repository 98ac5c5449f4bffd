/*
 * Holds per-question marking statistics: counts of marked, unmarked, correct, incorrect and
 * unfinished answers and of students, plus score, average, type and rate values. The counts are
 * ints and score, average and rate are strings, all set by the caller. None is derived from
 * another, so correctRate is not recalculated when correctCount or stuCount change, and nothing
 * checks that the counts add up to stuCount.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class QuestionMarkItem implements Serializable {
    /**
     * Primitive, so an unset id reads as 0.
     */
    private long questionId;
    private int markCount;
    private int unMarkCount;
    private int correctCount;
    private int inCorrectCount;
    private int unFinishCount;
    private int stuCount;
    private String questionNumber;
    //题目满分
    private String score;
    //题目平均分
    private String avgScore;
    //题目类型名称
    private String questionTypeName;
    //题目正确率
    private String correctRate;
    //是否有备注
    private boolean isRemark;
    //题目类型
    private int questionType;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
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

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getInCorrectCount() {
        return inCorrectCount;
    }

    public void setInCorrectCount(int inCorrectCount) {
        this.inCorrectCount = inCorrectCount;
    }

    public int getUnFinishCount() {
        return unFinishCount;
    }

    public void setUnFinishCount(int unFinishCount) {
        this.unFinishCount = unFinishCount;
    }

    public int getStuCount() {
        return stuCount;
    }

    public void setStuCount(int stuCount) {
        this.stuCount = stuCount;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    /**
     * Set independently of questionType; nothing here derives the name from the int code.
     */
    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    /**
     * The field keeps the is prefix, so the getter is isRemark() and the setter is setIsRemark.
     * JavaBeans naming reads these as two properties, remark and isRemark, not one.
     */
    public boolean isRemark() {
        return isRemark;
    }

    public void setIsRemark(boolean isRemark) {
        this.isRemark = isRemark;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }
}
