/*
 * Holds one user's entry in a PBL task: ids for the row, task, user and group, an IsFromGroup flag
 * and a start Date. It also carries the id of the user's current task item, an int status code,
 * and the user's name, code and photo for display. Each member is a plain accessor. Nothing checks
 * that GroupId is set when IsFromGroup is true, or that CurrentTaskItemId belongs to TaskId.
 */
package com.renletix.aixuebentea.model.pbltask;

import java.io.Serializable;
import java.util.Date;

/**
 * PBL任务用户
 */

public class PblTaskUser implements Serializable {
    private long Id;
    private long TaskId;
    private long UserId;
    private long GroupId;
    private boolean IsFromGroup;
    private Date StartTime;
    private long CurrentTaskItemId;
    /**
     * Status is a raw int with no text form or range check here, so its meaning rests with the
     * code that sets it.
     */
    private int Status;
    private String UserName;
    private String UserCode;
    private String UserPhoto;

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

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public boolean isFromGroup() {
        return IsFromGroup;
    }

    public void setIsFromGroup(boolean isFromGroup) {
        IsFromGroup = isFromGroup;
    }

    public Date getStartTime() {
        return StartTime;
    }

    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    public long getCurrentTaskItemId() {
        return CurrentTaskItemId;
    }

    public void setCurrentTaskItemId(long currentTaskItemId) {
        CurrentTaskItemId = currentTaskItemId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }
}
