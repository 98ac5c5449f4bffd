/*
 * Serializable pair that carries one Group together with a list of TimGroup entries. Both setters
 * keep the object they are given, and neither field is initialised, so both start null.
 */
package com.renletix.aixuebentea.model.group;

import com.renletix.aixuebentea.model.Group;

import java.io.Serializable;
import java.util.List;

public class GroupDetail implements Serializable {
    private Group group;
    private List<TimGroup> timGroupList;

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public List<TimGroup> getTimGroupList() {
        return timGroupList;
    }

    public void setTimGroupList(List<TimGroup> timGroupList) {
        this.timGroupList = timGroupList;
    }
}
