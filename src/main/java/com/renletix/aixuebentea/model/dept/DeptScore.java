/*
 * A flat DeptScore row made up of the class, dept, item and sub-item names, an int score with a
 * remark, the user's name and a date string. It carries names only, with no ids, so it can be
 * shown as it stands, but it cannot be matched back to a Dept or DeptItem by id from this object
 * alone.
 */
package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;

public class DeptScore implements Serializable {
    private String className;
    private String deptName;
    private String itemName;
    private String subItemName;
    /**
     * An int with no range check; any value, including a negative one, is stored as given.
     */
    private int score;
    private String scoreRemark;
    private String userName;
    /**
     * The date is held as text; no format is enforced here.
     */
    private String scoreDateStr;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSubItemName() {
        return subItemName;
    }

    public void setSubItemName(String subItemName) {
        this.subItemName = subItemName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getScoreRemark() {
        return scoreRemark;
    }

    public void setScoreRemark(String scoreRemark) {
        this.scoreRemark = scoreRemark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getScoreDateStr() {
        return scoreDateStr;
    }

    public void setScoreDateStr(String scoreDateStr) {
        this.scoreDateStr = scoreDateStr;
    }
}
