/*
 * Links a task to a group through TaskId and GroupId, and carries that group's name, its start and
 * end dates with their string forms, a default flag and its subgroups. The subgroup list starts
 * empty and can be filled in place or replaced through its setter.
 */
package com.renletix.aixuebentea.model.pbltask;

import com.renletix.aixuebentea.model.group.SubGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PblTaskGroup implements Serializable {
    private long Id;
    private long TaskId;
    private long GroupId;
    private String GroupName;
    /**
     * The Date fields and their Str forms are stored separately, and nothing here keeps them in
     * step.
     */
    private Date StartTime;
    private Date EndTime;
    private boolean IsDefault;
    private String StartTimeStr;
    private String EndTimeStr;
    /**
     * The list is created at construction, so getSubGroupList returns an empty list on a fresh
     * instance unless setSubGroupList is given null. The getter hands back the live list, not a
     * copy.
     */
    private List<SubGroup> SubGroupList = new ArrayList<>();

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

    public boolean isDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean isDefault) {
        IsDefault = isDefault;
    }

    public List<SubGroup> getSubGroupList() {
        return SubGroupList;
    }

    public void setSubGroupList(List<SubGroup> subGroupList) {
        SubGroupList = subGroupList;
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
