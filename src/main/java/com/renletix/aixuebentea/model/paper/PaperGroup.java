package com.renletix.aixuebentea.model.paper;

import com.renletix.aixuebentea.model.Group;

/**
 * 试卷（或课堂）指派的班级/小组。接口用 groupId、groupName 表示班级，它们就是 Group 的 id 和 name，
 * 所以 new Group(paperGroup) 得到的班级与此相同。
 */
public class PaperGroup extends Group {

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
