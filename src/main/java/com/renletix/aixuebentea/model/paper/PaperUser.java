/*
 * Serializable record of one user's id, name, photo string and group id, built empty and filled
 * only through its setters.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class PaperUser implements Serializable {
    private long userId;
    private String userName;
    private String userPhoto;
    /**
     * Held apart from userId, so several users may carry the same groupId; it reads 0 until set.
     */
    private long groupId;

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

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
