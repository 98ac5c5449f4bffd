/*
 * Holds one user's study record for a task item: ids, finish and tag flags, start and end Dates, a
 * study-time value, and a marking user id with a mark time. Its fields are public as well as
 * having accessors, so code can set them without going through the setters, and no setter checks
 * anything.
 */
package com.renletix.aixuebentea.model.pbltask;

import java.io.Serializable;
import java.util.Date;

/**
 * 任务Item学习记录
 */

public class PblTaskStudyRecord implements Serializable {
    public long Id;
    public long TaskId;
    public long TaskItemId;
    public long UserId;
    /**
     * Both booleans start false; the accessors isFinish/setFinish and isTag/setTag drop the Is
     * prefix that the fields carry.
     */
    public boolean IsFinish;
    public Date StartTime;
    public Date EndTime;
    public boolean IsTag;
    /**
     * StudyTime is a separate long and is not computed here from StartTime and EndTime; its unit
     * is decided by whoever fills it.
     */
    public long StudyTime;
    public long MarkUserId;
    public Date MarkTime;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getTaskId() {
        return TaskId;
    }

    public void setTaskId(long taskId) {
        TaskId = taskId;
    }

    public long getTaskItemId() {
        return TaskItemId;
    }

    public void setTaskItemId(long taskItemId) {
        TaskItemId = taskItemId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public boolean isFinish() {
        return IsFinish;
    }

    public void setFinish(boolean finish) {
        IsFinish = finish;
    }

    public Date getStartTime() {
        return StartTime;
    }

    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public boolean isTag() {
        return IsTag;
    }

    public void setTag(boolean tag) {
        IsTag = tag;
    }

    public long getStudyTime() {
        return StudyTime;
    }

    public void setStudyTime(long studyTime) {
        StudyTime = studyTime;
    }

    public long getMarkUserId() {
        return MarkUserId;
    }

    public void setMarkUserId(long markUserId) {
        MarkUserId = markUserId;
    }

    public Date getMarkTime() {
        return MarkTime;
    }

    public void setMarkTime(Date markTime) {
        MarkTime = markTime;
    }
}
