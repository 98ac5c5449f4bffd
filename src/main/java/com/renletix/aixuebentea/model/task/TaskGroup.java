package com.renletix.aixuebentea.model.task;

import com.renletix.aixuebentea.model.Group;

/**
 * 任务指派的班级/小组。接口用 groupId、groupName 表示班级，它们就是 Group 的 id 和 name，
 * 所以 new Group(taskGroup) 得到的班级与此相同。
 */
public class TaskGroup extends Group {

    public long getGroupId() {
        return getId();
    }

    public void setGroupId(long groupId) {
        setId(groupId);
    }

    public String getGroupName() {
        return getName();
    }

    public void setGroupName(String groupName) {
        setName(groupName);
    }
}
