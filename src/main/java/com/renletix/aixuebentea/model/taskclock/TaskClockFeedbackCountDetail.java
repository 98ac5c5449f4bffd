/*
 * Wraps one page of check-in results for a task period: a payload of caller-chosen type T, counts
 * of users who did and did not check in, the period's date range as text, flags and dates for
 * moving to the next or previous period, and the task itself. The class only stores these values
 * and does not compute the counts or dates from the payload.
 */
package com.renletix.aixuebentea.model.taskclock;

import java.io.Serializable;

/**
 * T has no bound, so the compiler does not require a Serializable payload. Serializing an instance
 * still fails at run time if the DataList value is not serializable.
 */
public class TaskClockFeedbackCountDetail<T> implements Serializable {
    private T DataList;
    private int ClockUserCount;//已打卡学生数
    private int NotClockUserCount;//未提交学生数
    private String PeriodDateStr;//周期日期范围
    private String StartDateOfPeriodStr;//周期开始日期
    private String EndDateOfPeriodStr;//周期结束日期
    private boolean ShowNext;//是否显示下一周
    private boolean ShowPre;//是否显示上一周
    private String NextDate;//下一周日期
    private String PreDate;//上一周日期
    private TaskClock taskClock;//任务对象

    public TaskClock getTaskClock() {
        return taskClock;
    }

    public void setTaskClock(TaskClock taskClock) {
        this.taskClock = taskClock;
    }

    /**
     * showNext and showPre return their flags independently of NextDate and PreDate, so a flag can
     * be true while the matching date string is still null.
     */
    public boolean showNext() {
        return ShowNext;
    }

    public void setShowNext(boolean showNext) {
        ShowNext = showNext;
    }

    public boolean showPre() {
        return ShowPre;
    }

    public void setShowPre(boolean showPre) {
        ShowPre = showPre;
    }

    public String getNextDate() {
        return NextDate;
    }

    public void setNextDate(String nextDate) {
        NextDate = nextDate;
    }

    public String getPreDate() {
        return PreDate;
    }

    public void setPreDate(String preDate) {
        PreDate = preDate;
    }

    public String getPeriodDateStr() {
        return PeriodDateStr;
    }

    public void setPeriodDateStr(String periodDateStr) {
        PeriodDateStr = periodDateStr;
    }

    public T getDataList() {
        return DataList;
    }

    public void setDataList(T dataList) {
        DataList = dataList;
    }

    public int getClockUserCount() {
        return ClockUserCount;
    }

    public void setClockUserCount(int clockUserCount) {
        ClockUserCount = clockUserCount;
    }

    public int getNotClockUserCount() {
        return NotClockUserCount;
    }

    public void setNotClockUserCount(int notClockUserCount) {
        NotClockUserCount = notClockUserCount;
    }

    public String getStartDateOfPeriodStr() {
        return StartDateOfPeriodStr;
    }

    public void setStartDateOfPeriodStr(String startDateOfPeriodStr) {
        StartDateOfPeriodStr = startDateOfPeriodStr;
    }

    public String getEndDateOfPeriodStr() {
        return EndDateOfPeriodStr;
    }

    public void setEndDateOfPeriodStr(String endDateOfPeriodStr) {
        EndDateOfPeriodStr = endDateOfPeriodStr;
    }
}
