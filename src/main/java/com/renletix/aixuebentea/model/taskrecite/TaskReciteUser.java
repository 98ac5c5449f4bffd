/*
 * Holds one student of a recitation task with id, name and photo, plus how many recitations they
 * submitted and how many were marked, as plain serializable bean properties.
 */
package com.renletix.aixuebentea.model.taskrecite;

import java.io.Serializable;

/**
 * 背诵任务的学生及其背诵、批阅数
 */
public class TaskReciteUser implements Serializable {
    private long userId;
    private String userName;
    private String userPhoto;
    private int feedbackCount;
    /**
     * This is stored independently of feedbackCount, and the class does not check how the two
     * compare.
     */
    private int markCount;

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

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }
}
