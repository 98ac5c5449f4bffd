/*
 * Holds one student's id, code, name and photo with a float time; every field is a plain value
 * with direct accessors.
 */
package com.renletix.aixuebentea.model.user;

import java.io.Serializable;

/**
 * A student in a quick-answer session. time is the answer time in seconds; -1 marks a random pick.
 */
public class UserQiangDa implements Serializable {
    private long userId;
    private String userCode;
    private String userName;
    private String userPhoto;
    /**
     * A float keeps fractions of a second, such as 2.35, stored as the nearest float. A new
     * instance reads 0.0 until setTime runs, so 0 cannot be told apart from unset.
     */
    private float time;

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

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }
}
