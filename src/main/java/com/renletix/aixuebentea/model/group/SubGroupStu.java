/*
 * Pairs a student id with a name, as a serializable bean used in the detailList of
 * SubGroupUserError.
 */
package com.renletix.aixuebentea.model.group;

import java.io.Serializable;

public class SubGroupStu implements Serializable {
    /**
     * 0 and null until set; neither value is checked.
     */
    private long stuId;
    private String stuName;

    public long getStuId() {
        return stuId;
    }

    public void setStuId(long stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }
}
