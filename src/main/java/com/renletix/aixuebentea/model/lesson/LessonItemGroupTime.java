/*
 * Holds one class's start and end for a lesson section, both as Date values and as strings, plus
 * the class id and name.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.Date;

/**
 * 学程小节在某个班级的起止时间，日期与字符串两种形式分别设置
 */
public class LessonItemGroupTime implements Serializable {
    private long groupId;
    private String groupName;
    /**
     * The Date and string forms are separate fields: setStartTime leaves startTimeStr unchanged
     * and vice versa. A caller that sets only one form therefore gets null from the other, and the
     * same holds for the end time.
     */
    private Date startTime;
    private Date endTime;
    private String startTimeStr;
    private String endTimeStr;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }
}
