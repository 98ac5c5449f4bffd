/*
 * Holds one comment on a forum post: id, text, creation time, floor level and the commenter's id,
 * name and photo, as a serializable bean whose accessors only read and write fields.
 */
package com.renletix.aixuebentea.model.forum;

import java.io.Serializable;
import java.util.Date;

/**
 * A comment on a forum post; level is its floor number.
 */
public class ForumPostComment implements Serializable {
    private long id;
    private String content;
    /**
     * A mutable Date shared by reference through the getter and setter, so changing the returned
     * object changes this comment.
     */
    private Date createTime;
    /**
     * 楼层
     */
    private int level;
    private long userId;
    private String userName;
    private String userPhoto;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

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
}
