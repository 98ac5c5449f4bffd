/*
 * Holds one head teacher, as a User, paired with a list of student-space folder categories, as a
 * serializable value object.
 */
package com.renletix.aixuebentea.model.studentspace;

import com.renletix.aixuebentea.model.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassLeaderAndCategory implements Serializable {
    //班主任
    private User teacherLeader;
    //文件夹集合
    private List<StudentSpaceCategory> categoryList = new ArrayList<StudentSpaceCategory>();

    public User getTeacherLeader() {
        return teacherLeader;
    }

    public void setTeacherLeader(User teacherLeader) {
        this.teacherLeader = teacherLeader;
    }

    /**
     * Returns the live list, not a copy. It starts empty, but setCategoryList can replace it, even
     * with null.
     */
    public List<StudentSpaceCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<StudentSpaceCategory> categoryList) {
        this.categoryList = categoryList;
    }
}
