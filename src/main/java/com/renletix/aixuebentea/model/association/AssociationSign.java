/*
 * Holds one sign record: the user's name, photo and class, a date string and an int state. It has
 * no id of its own, so rows can be told apart only by these values.
 */
package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class AssociationSign implements Serializable {
    private String userName;
    private String userPhoto;
    private String className;
    private String dateStr;
    /**
     * An int whose codes are not defined in this class; it is 0 when never set.
     */
    private int state;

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

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
