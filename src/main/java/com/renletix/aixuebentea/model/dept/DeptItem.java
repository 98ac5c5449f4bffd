/*
 * Describes one DeptItem: id, name, a stored sub-item count, a stored total score and the list of
 * DeptSubItem entries, each with its own name and score.
 */
package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeptItem implements Serializable {
    private long id;
    private String name;
    /**
     * Set separately from subItemList; nothing here keeps it equal to subItemList.size().
     */
    private int subItemCount;
    /**
     * Also a stored value; this class never sums the sub-items' scores into it.
     */
    private int totalScore;
    /**
     * Starts as an empty list, so getSubItemList returns non-null unless it is set to null.
     */
    private List<DeptSubItem> subItemList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSubItemCount() {
        return subItemCount;
    }

    public void setSubItemCount(int subItemCount) {
        this.subItemCount = subItemCount;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<DeptSubItem> getSubItemList() {
        return subItemList;
    }

    public void setSubItemList(List<DeptSubItem> subItemList) {
        this.subItemList = subItemList;
    }
}
