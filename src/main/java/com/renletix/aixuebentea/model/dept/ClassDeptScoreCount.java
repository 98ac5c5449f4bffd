/*
 * Collects the score results for one class: its id and name, a stored total, and two lists, one of
 * DeptScoreCount rows (dept id and score) and one of Dept entries. Both lists start empty and are
 * handed out by reference, so callers fill them in place.
 */
package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassDeptScoreCount implements Serializable {
    private long classId;
    private String className;
    /**
     * Stored as given; nothing in this class sums deptScoreCountList into it, so a caller that
     * changes the list must also update this total.
     */
    private int totalScore;
    /**
     * Starts empty rather than null, so callers can iterate or add at once unless a setter later
     * passes null.
     */
    private List<DeptScoreCount> deptScoreCountList = new ArrayList<>();
    private List<Dept> deptList = new ArrayList<>();

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<DeptScoreCount> getDeptScoreCountList() {
        // Returns the live list, so adding to it changes this object directly.
        return deptScoreCountList;
    }

    public void setDeptScoreCountList(List<DeptScoreCount> deptScoreCountList) {
        this.deptScoreCountList = deptScoreCountList;
    }

    public List<Dept> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<Dept> deptList) {
        this.deptList = deptList;
    }
}
