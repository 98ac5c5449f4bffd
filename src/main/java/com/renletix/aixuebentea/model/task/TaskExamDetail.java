/*
 * Holds the per-item answer view for an exam question: its content, every user's TaskExam answer,
 * and correctness figures. rightRate, rightCount and totalCount are each set separately, and
 * nothing here derives the rate from the counts, so they agree only if the caller keeps them
 * consistent.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskExamDetail implements Serializable {
    private String examContent;
    /**
     * Starts empty, so getExamAnswerList is non-null until setExamAnswerList passes null.
     */
    private List<TaskExam> ExamAnswerList = new ArrayList<>();
    private String rightRate;
    private int rightCount;
    private int totalCount;
    private boolean isTag;

    public String getExamContent() {
        return examContent;
    }

    public void setExamContent(String examContent) {
        this.examContent = examContent;
    }

    public List<TaskExam> getExamAnswerList() {
        return ExamAnswerList;
    }

    public void setExamAnswerList(List<TaskExam> examAnswerList) {
        ExamAnswerList = examAnswerList;
    }

    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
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

    public boolean isTag() {
        return isTag;
    }

    public void setIsTag(boolean tag) {
        isTag = tag;
    }
}
