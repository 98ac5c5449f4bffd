/*
 * Holds one supervisor of a check-in task: the user id, the user name and a group id, all as plain
 * serializable bean properties with no validation.
 */
package com.renletix.aixuebentea.model.taskclock;

import java.io.Serializable;

/**
 * 打卡任务的监督人
 */
public class TaskClockCheckUser implements Serializable {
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
