/*
 * Serializable bean holding the marking statistics for one exam question: its number and
 * sub-number, type, full score, average score, counts of marked, unmarked and unfinished work, and
 * several display strings. It has no logic. Each getter returns its field and each setter
 * overwrites it, so callers fill it one field at a time.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonExamQuestionMark implements Serializable {
    private long id;
    /**
     * Number and SubNumber together locate the question. The setters never derive NumberMsg or
     * TypeMsg from the ints, so a caller that changes one of the ints must update the matching
     * text itself.
     */
    private int Number;
    private int SubNumber;
    private String NumberMsg;
    private int Type;
    private String TypeMsg;
    /**
     * Score is stored as a double but AvgScore is a String, so the average arrives already
     * formatted and is never recomputed from Score or the counts.
     */
    private double Score;
    private String AvgScore;
    /**
     * The three counts are independent ints, with no check that ties them together or keeps them
     * non-negative.
     */
    private int MarkCount;
    private int UnMarkCount;
    private String MarkMsg;
    private int UnFinishCount;
    private String CorrentMsg;
    private boolean isRemark;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public int getSubNumber() {
        return SubNumber;
    }

    public void setSubNumber(int subNumber) {
        SubNumber = subNumber;
    }

    public String getNumberMsg() {
        return NumberMsg;
    }

    public void setNumberMsg(String numberMsg) {
        NumberMsg = numberMsg;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTypeMsg() {
        return TypeMsg;
    }

    public void setTypeMsg(String typeMsg) {
        TypeMsg = typeMsg;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getAvgScore() {
        return AvgScore;
    }

    public void setAvgScore(String avgScore) {
        AvgScore = avgScore;
    }

    public int getMarkCount() {
        return MarkCount;
    }

    public void setMarkCount(int markCount) {
        MarkCount = markCount;
    }

    public int getUnMarkCount() {
        return UnMarkCount;
    }

    public void setUnMarkCount(int unMarkCount) {
        UnMarkCount = unMarkCount;
    }

    public String getMarkMsg() {
        return MarkMsg;
    }

    public void setMarkMsg(String markMsg) {
        MarkMsg = markMsg;
    }

    public int getUnFinishCount() {
        return UnFinishCount;
    }

    public void setUnFinishCount(int unFinishCount) {
        UnFinishCount = unFinishCount;
    }

    public String getCorrentMsg() {
        return CorrentMsg;
    }

    public void setCorrentMsg(String correntMsg) {
        CorrentMsg = correntMsg;
    }

    public boolean isRemark() {
        return isRemark;
    }

    public void setIsRemark(boolean isRemark) {
        this.isRemark = isRemark;
    }
}
