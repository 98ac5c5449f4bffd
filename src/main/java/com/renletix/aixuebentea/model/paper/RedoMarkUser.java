/*
 * Serializable per-user row carrying identity fields, a number with a text form, an integer
 * status, right and total counts, a rate string and an end-time text; all values are set from
 * outside and none is computed here.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class RedoMarkUser implements Serializable {
    private long userId;
    private String userName;
    private String userPhoto;
    private int number;
    private String numberMsg;
    /**
     * Plain int with default 0; no values are defined in this class.
     */
    private int status;
    private int totalCount;
    private int rightCount;
    /**
     * Kept as text and never computed here: with totalCount 4 and rightCount 3 it still stays null
     * until a caller sets it.
     */
    private String rightRate;
    /**
     * Held as preformatted text rather than a Date.
     */
    private String endTimeMsg;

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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getNumberMsg() {
        return numberMsg;
    }

    public void setNumberMsg(String numberMsg) {
        this.numberMsg = numberMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public String getEndTimeMsg() {
        return endTimeMsg;
    }

    public void setEndTimeMsg(String endTimeMsg) {
        this.endTimeMsg = endTimeMsg;
    }
}
