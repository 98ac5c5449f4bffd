/*
 * Pairs a user's identity fields with a score string and a flag; no code here ties the score to
 * the flag.
 */
package com.renletix.aixuebentea.model.audiotask;

import java.io.Serializable;

/**
 * 语音任务的学生及其成绩
 */
public class AudioTaskUser implements Serializable {
    private long userId;
    private String userCode;
    private String userName;
    private String userPhoto;
    private String className;
    /**
     * Text, not a number, and null when never set.
     */
    private String score;
    private boolean hasFeedback;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Named hasFeedback() rather than isHasFeedback(), so a JavaBeans tool that looks for is or
     * get prefixes will not see it as the getter for this property.
     */
    public boolean hasFeedback() {
        return hasFeedback;
    }

    public void setHasFeedback(boolean hasFeedback) {
        this.hasFeedback = hasFeedback;
    }
}
