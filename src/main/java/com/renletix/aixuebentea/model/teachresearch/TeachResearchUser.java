/*
 * Holds one participant's id, code and name; User(TeachResearchUser) copies exactly these three
 * into id, code and name, leaving photo and groupId at their defaults.
 */
package com.renletix.aixuebentea.model.teachresearch;

import java.io.Serializable;

/**
 * A participant of a teaching research.
 */
public class TeachResearchUser implements Serializable {
    /**
     * A primitive long, so an unset id reads as 0.
     */
    private long userId;
    private String userCode;
    private String userName;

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
}
