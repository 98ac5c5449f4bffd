/*
 * Pairs one TeachResearch with a list of TimGroup entries so both travel as one serializable
 * object. The setter keeps the caller's list reference, so later changes to that list show through
 * the getter.
 */
package com.renletix.aixuebentea.model.teachresearch;

import com.renletix.aixuebentea.model.group.TimGroup;

import java.io.Serializable;
import java.util.List;

public class TeachResearchDetail implements Serializable {
    private TeachResearch teachResearch;
    private List<TimGroup> timGroupList;

    public TeachResearch getTeachResearch() {
        return teachResearch;
    }

    public void setTeachResearch(TeachResearch teachResearch) {
        this.teachResearch = teachResearch;
    }

    public List<TimGroup> getTimGroupList() {
        return timGroupList;
    }

    public void setTimGroupList(List<TimGroup> timGroupList) {
        this.timGroupList = timGroupList;
    }
}
