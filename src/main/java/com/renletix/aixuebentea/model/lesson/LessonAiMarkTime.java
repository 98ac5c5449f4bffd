/*
 * Holds a group id and name with a start and end time, each time kept both as a Date and as a
 * separately set string, all through plain accessors.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.Date;

public class LessonAiMarkTime implements Serializable{
    private long GroupId;
    private String GroupName;
    private Date StartTime;
    private Date EndTime;
    /**
     * These two string fields are public while the rest are private, so they can be assigned
     * directly as well as through their setters; nothing keeps them in step with StartTime and
     * EndTime.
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
