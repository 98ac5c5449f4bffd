/*
 * Serializable record holding a student's id, name and student number, all plain fields.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 已填写表单的学生。
 */
public class OnlineFormUser implements Serializable {
    private long userId; //学生ID
    private String userName; //姓名
    /**
     * Kept as a string, so leading zeros survive, and nothing checks it against userId.
     */
    private String userCode; //学号

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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
}
