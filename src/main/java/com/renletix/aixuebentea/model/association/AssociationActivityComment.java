/*
 * Holds one comment on an association activity: an id, its text, the commenter's name and photo
 * string, and the creation time as a Date.
 */
package com.renletix.aixuebentea.model.association;

import java.io.Serializable;
import java.util.Date;

public class AssociationActivityComment implements Serializable {
    private long id;
    private String content;
    private String userName;
    private String userPhoto;
    /**
     * The only time field here, so any display text must be formatted by the caller. The getter
     * returns this same Date object, so mutating it alters the comment.
     */
    private Date createTime;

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
