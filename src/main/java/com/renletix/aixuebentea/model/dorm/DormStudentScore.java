/*
 * Holds one row of a dorm score summary: the dorm by id and name, a bed number, the student's name
 * and class, and an int total. All fields are set from outside, and this class computes nothing.
 */
package com.renletix.aixuebentea.model.dorm;

import java.io.Serializable;

/**
 * 一个住宿学生在一段时间内的宿舍得分合计。
 */
public class DormStudentScore implements Serializable {
    private long dormId; //宿舍ID
    private String dormName; //宿舍名称
    /**
     * The bed number is a String, so values compare as text; for example, "10" sorts before "2" in
     * a plain string sort.
     */
    private String number; //床号
    private String userName; //学生姓名
    private String className; //班级
    /**
     * Holds the total as given; no summing happens in this class, and since it is an int it can
     * also hold a negative total.
     */
    private int score; //得分

    public long getDormId() {
        return dormId;
    }

    public void setDormId(long dormId) {
        this.dormId = dormId;
    }

    public String getDormName() {
        return dormName;
    }

    public void setDormName(String dormName) {
        this.dormName = dormName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
