/*
 * Identifies one group of a check-in task by numeric id and display name, stored and returned
 * unchanged through bean accessors.
 */
package com.renletix.aixuebentea.model.taskclock;

import java.io.Serializable;

/**
 * 打卡任务的小组
 */
public class TaskClockGroup implements Serializable {
    private long groupId;
    private String groupName;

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
}
