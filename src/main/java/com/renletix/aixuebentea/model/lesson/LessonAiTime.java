/*
 * Holds one group's time window as plain serializable data: a group id and name, a start and end
 * Date, and a string form of each time. The class never converts between a Date and its string, so
 * the two forms agree only if both setters are called with matching values.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.Date;

public class LessonAiTime implements Serializable {
    private long GroupId;
    private String GroupName;
    private Date StartTime;
    private Date EndTime;
    /**
     * These two string fields are public, so they can be read or written directly as well as
     * through their accessors; both ways reach the same value.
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
