/*
 * Records one user taking part in a survey: numeric id, code, display name, a photo reference and
 * a time value kept as preformatted text. Each field is set and read through its own accessor, and
 * the object is serializable.
 */
package com.renletix.aixuebentea.model.survey;

import java.io.Serializable;

public class SurveyUser implements Serializable {
    private long userId;
    private String userCode;
    private String userName;
    private String userPhoto;
    /**
     * The time is kept as a string, so any date parsing or formatting happens outside this class.
     */
    private String timeStr;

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

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
