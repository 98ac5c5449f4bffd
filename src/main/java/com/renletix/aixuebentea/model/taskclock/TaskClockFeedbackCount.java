/*
 * Summarises one user's check-in standing: identity and photo, check-in count, rank, group id, and
 * whether an evaluation exists.
 */
package com.renletix.aixuebentea.model.taskclock;

import java.io.Serializable;

public class TaskClockFeedbackCount implements Serializable {
    private long UserId;
    private String UserCode;
    private String UserName;
    private String UserPhoto;
    private int ClockCount;
    /**
     * rank and groupId are plain ints set from outside. Nothing here computes rank from ClockCount
     * or keeps ranks unique, so ties or gaps come through as given.
     */
    private int rank;
    private int groupId;
    private boolean HasEvaluate;//是否已评价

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

    public int getClockCount() {
        return ClockCount;
    }

    public void setClockCount(int clockCount) {
        ClockCount = clockCount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the flag set through setHasEvaluate. Until it is set, the flag is false, the Java
     * default for a boolean field.
     */
    public boolean hasEvaluate() {
        return HasEvaluate;
    }

    public void setHasEvaluate(boolean hasEvaluate) {
        HasEvaluate = hasEvaluate;
    }
}
