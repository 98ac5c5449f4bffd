/*
 * Names a class by id and name and lists its SubGroup entries for a lesson.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.group.SubGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学程发布到的班级及其小组
 */
public class LessonGroup implements Serializable {
    private long groupId;
    private String groupName;
    /**
     * Starts empty so a class with no subgroups returns an empty list rather than null;
     * setSubGroupList keeps the caller's reference unchanged.
     */
    private List<SubGroup> subGroupList = new ArrayList<>();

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

    public List<SubGroup> getSubGroupList() {
        return subGroupList;
    }

    public void setSubGroupList(List<SubGroup> subGroupList) {
        this.subGroupList = subGroupList;
    }
}
