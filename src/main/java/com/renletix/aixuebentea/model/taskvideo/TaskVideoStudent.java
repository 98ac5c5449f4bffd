/*
 * Plain serializable record of one student's results in a task: user id, name, photo reference and
 * five int counters. It carries no logic, so any relation between the counters is left to the code
 * that fills them. Fields start at zero or null until set.
 */
package com.renletix.aixuebentea.model.taskvideo;

import java.io.Serializable;

public class TaskVideoStudent implements Serializable {
    private long userId;
    private String userName;
    private String userPhoto;
    private int passCount;
    private int goodCount;
    /**
     * itemCount and itemStarCount are stored apart from passCount, goodCount and starCount;
     * nothing here derives one from another.
     */
    private int itemCount;
    private int starCount;
    private int itemStarCount;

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

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public int getItemStarCount() {
        return itemStarCount;
    }

    public void setItemStarCount(int itemStarCount) {
        this.itemStarCount = itemStarCount;
    }
}
