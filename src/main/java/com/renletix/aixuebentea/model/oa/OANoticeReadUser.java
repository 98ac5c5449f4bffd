/*
 * Carries one user's identity, photo reference and read flag for a notice, with a getter and
 * setter per field and no logic.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

public class OANoticeReadUser implements Serializable {
    /**
     * Fields start with capitals while accessors use userId, userCode and so on; isRead is read by
     * isRead() and written by setIsRead().
     */
    private long UserId;
    private String UserCode;
    private String UserName;
    private String UserPhoto;
    private boolean isRead;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }
}
