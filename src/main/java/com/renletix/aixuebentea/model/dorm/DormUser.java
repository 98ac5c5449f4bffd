/*
 * Plain serializable holder with one getter and setter pair per field and no checks, so any number
 * of DormUser objects in the same dorm may have the leader flag set.
 */
package com.renletix.aixuebentea.model.dorm;

import java.io.Serializable;

/**
 * 宿舍里的一个学生（床位）。
 */
public class DormUser implements Serializable {
    private long id; //学生ID
    private String userName; //姓名
    private String userCode; //学号
    private String gradeName; //年级
    private String className; //班级
    /**
     * Text rather than an int, matching the bed number fields of DormStudentScore and DormTeaMark.
     */
    private String number; //床号
    private boolean isLeader; //是否舍长

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The getter is isLeader while the setter is setIsLeader, so the two names differ by the Is
     * prefix.
     */
    public boolean isLeader() {
        return isLeader;
    }

    public void setIsLeader(boolean isLeader) {
        this.isLeader = isLeader;
    }
}
