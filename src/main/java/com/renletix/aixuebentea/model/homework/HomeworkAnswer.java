/*
 * Carries one answer: its id, the user and group names, content and creation time, the marking
 * text and marker id, and three flags, as a serializable bean whose accessors only read and write
 * fields.
 */
package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生的作业作答
 */
public class HomeworkAnswer implements Serializable {
    private long id;
    private String userName;
    private String groupName;
    private String content;
    /**
     * A mutable Date passed by reference through the getter and setter.
     */
    private Date createTime;
    private String markContent;
    /**
     * 0 until set; nothing here ties it to markContent.
     */
    private long markUserId;
    /**
     * The three flags are independent: setting one never clears another, so isPass and isFail can
     * both be true if both setters are called with true.
     */
    private boolean isBest;
    private boolean isPass;
    private boolean isFail;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getMarkContent() {
        return markContent;
    }

    public void setMarkContent(String markContent) {
        this.markContent = markContent;
    }

    public long getMarkUserId() {
        return markUserId;
    }

    public void setMarkUserId(long markUserId) {
        this.markUserId = markUserId;
    }

    public boolean isBest() {
        return isBest;
    }

    /**
     * The setters keep the is prefix (setIsBest, setIsPass, setIsFail) and pair with the getters
     * isBest, isPass and isFail.
     */
    public void setIsBest(boolean isBest) {
        this.isBest = isBest;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setIsPass(boolean isPass) {
        this.isPass = isPass;
    }

    public boolean isFail() {
        return isFail;
    }

    public void setIsFail(boolean isFail) {
        this.isFail = isFail;
    }
}
