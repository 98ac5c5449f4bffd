/*
 * Holds a group id and name with a start and end time, each time kept both as a Date and as a
 * String. The class only stores these values and does no conversion between the two forms.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.Date;

public class LessonSearchQuestionTime implements Serializable {
    private long GroupId;
    private String GroupName;
    private Date StartTime;
    private Date EndTime;
    /**
     * These strings are public and also have getters and setters. Nothing here keeps them in step
     * with StartTime and EndTime, so callers must set both forms themselves.
     */
    public String StartTimeStr;
    public String EndTimeStr;

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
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

    public String getStartTimeStr() {
        return StartTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        StartTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return EndTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        EndTimeStr = endTimeStr;
    }
}
