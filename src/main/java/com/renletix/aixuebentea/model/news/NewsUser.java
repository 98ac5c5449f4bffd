package com.renletix.aixuebentea.model.news;

import java.io.Serializable;

/**
 * A user who may publish news in a relative school.
 */
public class NewsUser implements Serializable {
    private long userId;
    private String userName;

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
}
