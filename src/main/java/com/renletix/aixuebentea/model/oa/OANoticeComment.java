/*
 * Serializable comment on a notice, holding the comment id, the commenter's id, name and photo,
 * and the text with its time as a string.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 通知的一条评论。
 */
public class OANoticeComment implements Serializable {
    private long id; //评论ID
    /**
     * userId and userName are set separately and never checked against each other.
     */
    private long userId; //评论人ID
    private String userName; //评论人
    private String userPhoto; //头像
    private String content; //内容
    /**
     * The time is display text only, and comment order is not derived from it here.
     */
    private String timeStr; //时间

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
