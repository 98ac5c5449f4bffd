/*
 * Serializable trio of a user's name, photo string and time cost, all stored as text.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class UserCostTime implements Serializable {
    private String userName;
    private String userPhoto;
    /**
     * Kept as a preformatted string, so no duration arithmetic happens here.
     */
    private String costTime;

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

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }
}
