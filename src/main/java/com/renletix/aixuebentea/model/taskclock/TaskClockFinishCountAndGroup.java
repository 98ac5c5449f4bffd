/*
 * Carries the numbers of users who have and have not finished collection, together with the task's
 * group list.
 */
package com.renletix.aixuebentea.model.taskclock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskClockFinishCountAndGroup implements Serializable {
    private int FinishCount;//已完成采集人数
    private int NotFinishCount;//未完成采集人数
    /**
     * groupList starts as an empty ArrayList, so getGroupList returns a non-null list unless
     * setGroupList is given null.
     */
    private List<TaskClockGroup> groupList = new ArrayList<>();//小组列表

    public int getFinishCount() {
        return FinishCount;
    }

    public void setFinishCount(int finishCount) {
        FinishCount = finishCount;
    }

    public int getNotFinishCount() {
        return NotFinishCount;
    }

    public void setNotFinishCount(int notFinishCount) {
        NotFinishCount = notFinishCount;
    }

    public List<TaskClockGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<TaskClockGroup> groupList) {
        this.groupList = groupList;
    }
}
