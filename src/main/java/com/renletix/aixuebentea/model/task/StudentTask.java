/*
 * Carries one task's figures for a student as a serializable bean: the task id, name and subject,
 * start and end times, three flags for questions, notes and feedback, a time cost, and exam and
 * course counts with their rates. Every accessor reads or writes one field with no checks.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;
import java.util.Date;

public class StudentTask implements Serializable {
    private long taskId;
    private String taskName;
    private String subjectName;
    /**
     * The Dates are held as given, with no check that the end follows the start.
     */
    private Date taskStartTime;
    private Date taskEndTime;
    private boolean hasQuestion;
    private boolean hasNote;
    private boolean hasFeedback;
    /**
     * costTime is kept as a String, not a number, so no arithmetic is done on it here.
     */
    private String costTime;
    private int taskExamItemCount;
    private int rightExamItemCount;
    /**
     * rightExamRate is stored text; nothing here derives it from rightExamItemCount and
     * taskExamItemCount. A caller changing either count must reset the rate too, and a zero
     * taskExamItemCount is never divided here.
     */
    private String rightExamRate;
    private int totalCourseCount;
    private int watchCount;
    /**
     * watchRate is likewise set independently of watchCount and totalCourseCount.
     */
    private String watchRate;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Date getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(Date taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public Date getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(Date taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public boolean hasQuestion() {
        return hasQuestion;
    }

    public void setHasQuestion(boolean hasQuestion) {
        this.hasQuestion = hasQuestion;
    }

    public boolean hasNote() {
        return hasNote;
    }

    public void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    public boolean hasFeedback() {
        return hasFeedback;
    }

    public void setHasFeedback(boolean hasFeedback) {
        this.hasFeedback = hasFeedback;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    /**
     * The counts are ints stored as given; nothing rejects negative values or a right count above
     * the total.
     */
    public int getTaskExamItemCount() {
        return taskExamItemCount;
    }

    public void setTaskExamItemCount(int taskExamItemCount) {
        this.taskExamItemCount = taskExamItemCount;
    }

    public int getRightExamItemCount() {
        return rightExamItemCount;
    }

    public void setRightExamItemCount(int rightExamItemCount) {
        this.rightExamItemCount = rightExamItemCount;
    }

    public String getRightExamRate() {
        return rightExamRate;
    }

    public void setRightExamRate(String rightExamRate) {
        this.rightExamRate = rightExamRate;
    }

    public int getTotalCourseCount() {
        return totalCourseCount;
    }

    public void setTotalCourseCount(int totalCourseCount) {
        this.totalCourseCount = totalCourseCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public String getWatchRate() {
        return watchRate;
    }

    public void setWatchRate(String watchRate) {
        this.watchRate = watchRate;
    }
}
