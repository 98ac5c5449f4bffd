/*
 * Carries the result of marking one student's test plus the next student to mark. It holds a mark
 * flag, a right rate as text, the right and total counts, and the next student's id, code and
 * name. The class only stores these values.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

/** 批改一个学生的测试后的结果：他的正确率，以及下一个待批改的学生 */
public class MarkExamResult implements Serializable {
    private boolean isMark;
    /**
     * This is text, not a number, and it is not derived from rightCount and totalCount here, so
     * whoever fills it must keep it consistent with those counts.
     */
    private String rightRate;
    private int rightCount;
    private int totalCount;
    private long nextUserId;
    private String nextUserCode;
    private String nextUserName;

    public boolean isMark() {
        return isMark;
    }

    public void setIsMark(boolean isMark) {
        this.isMark = isMark;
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

    public long getNextUserId() {
        return nextUserId;
    }

    public void setNextUserId(long nextUserId) {
        this.nextUserId = nextUserId;
    }

    public String getNextUserCode() {
        return nextUserCode;
    }

    public void setNextUserCode(String nextUserCode) {
        this.nextUserCode = nextUserCode;
    }

    public String getNextUserName() {
        return nextUserName;
    }

    public void setNextUserName(String nextUserName) {
        this.nextUserName = nextUserName;
    }
}
