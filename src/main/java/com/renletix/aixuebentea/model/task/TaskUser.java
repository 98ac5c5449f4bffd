/*
 * Records a student assigned to a task by user id and name, plus the id of a group or class. The
 * values are stored and returned unchanged.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

/** 任务指派的学生 */
public class TaskUser implements Serializable {
    private long userId;
    private String userName;
    private long groupId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
