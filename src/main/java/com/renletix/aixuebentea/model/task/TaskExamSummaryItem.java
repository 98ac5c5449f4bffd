/*
 * Summarises the answers to one task test question: the question's item id, its number and type,
 * the right answer as text and the error rate as preformatted text.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

/** 任务测试的一道题的答题统计 */
public class TaskExamSummaryItem implements Serializable {
    private long examItemId;
    private int number;
    private int type;
    private String rightResult;
    /**
     * The error rate is stored as the given text, and the class holds no answer counts that could
     * be used to check or recompute it.
     */
    private String errorRate;

    public long getExamItemId() {
        return examItemId;
    }

    public void setExamItemId(long examItemId) {
        this.examItemId = examItemId;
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

    public String getRightResult() {
        return rightResult;
    }

    public void setRightResult(String rightResult) {
        this.rightResult = rightResult;
    }

    public String getErrorRate() {
        return errorRate;
    }

    public void setErrorRate(String errorRate) {
        this.errorRate = errorRate;
    }
}
