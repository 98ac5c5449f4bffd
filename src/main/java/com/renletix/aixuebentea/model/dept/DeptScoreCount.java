/*
 * Links a dept id to an int score; ClassDeptScoreCount keeps a list of these for each class.
 */
package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;

public class DeptScoreCount implements Serializable {
    private long deptId;
    private int score;

    public long getDeptId() {
        return deptId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
