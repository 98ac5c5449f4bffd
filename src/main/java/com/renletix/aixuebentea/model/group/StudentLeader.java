/*
 * Holds a record id together with a student's user id, code, name and photo and a subject name, as
 * a serializable bean whose accessors only read and write fields.
 */
package com.renletix.aixuebentea.model.group;

import java.io.Serializable;

/**
 * A student holding a class role (master or subject leader).
 */
public class StudentLeader implements Serializable {
    /**
     * id and userId are separate longs; nothing here ties one to the other.
     */
    private long id;
    private long userId;
    private String userCode;
    private String userName;
    private String userPhoto;
    /**
     * Starts null and is stored as given; nothing here requires it to be set.
     */
    private String subjectName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
