/*
 * Serializable value holder for one user: a long id, a name and an int type, exposed through plain
 * getters and setters that store values as given without checks; fields never set stay 0 or null.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import java.io.Serializable;

public class EvaluateUser implements Serializable {
    private long userId;
    private String userName;
    private int userType;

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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
