/*
 * Serializable record of one student, given by id, name, code and photo, together with a list of
 * User objects held under MarkUserList.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonGroupMarkDetail implements Serializable {
    private long UserId;
    private String UserName;
    private String UserCode;
    private String UserPhoto;
    private List<User> MarkUserList;

    /**
     * The constructor makes the list empty rather than null, so callers can add to
     * getMarkUserList() at once. setMarkUserList can still store null, and the getter returns the
     * live list, so a caller who edits it changes this object.
     */
    public LessonGroupMarkDetail() {
        MarkUserList = new ArrayList<>();
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        this.UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.UserPhoto = userPhoto;
    }

    public List<User> getMarkUserList() {
        return MarkUserList;
    }

    public void setMarkUserList(List<User> markUserList) {
        this.MarkUserList = markUserList;
    }
}
