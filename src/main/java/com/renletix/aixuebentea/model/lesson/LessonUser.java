/*
 * Records one user's link to a lesson: the lesson, user and group ids, whether the link came
 * through a group, and the user's name, code and photo string. Ids default to 0 and strings to
 * null until set.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonUser implements Serializable {
    private long LessonId;
    private long UserId;
    private long GroupId;
    /**
     * IsFromGroup is set independently of GroupId. Nothing checks that GroupId is nonzero when the
     * flag is true.
     */
    private boolean IsFromGroup;
    private String UserName;
    private String UserCode;
    private String UserPhoto;

    public long getLessonId() {
        return LessonId;
    }

    public void setLessonId(long lessonId) {
        LessonId = lessonId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public boolean isFromGroup() {
        return IsFromGroup;
    }

    public void setIsFromGroup(boolean fromGroup) {
        IsFromGroup = fromGroup;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }
}
