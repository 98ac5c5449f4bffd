/*
 * Holds one reply to a task question, linked to it through questionId. It has its own id, the
 * author's name, text content, an attachment reference as a string and the creation time.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;
import java.util.Date;

/** 任务提问的一条回复 */
public class TaskQuestionComment implements Serializable {
    private long id;
    /**
     * Only the question's id is kept; the question object itself is not referenced from here.
     */
    private long questionId;
    private String userName;
    private String content;
    private String attachFile;
    /**
     * The stored Date is returned as it is, not copied, so callers share it with this object.
     */
    private Date createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttachFile() {
        return attachFile;
    }

    public void setAttachFile(String attachFile) {
        this.attachFile = attachFile;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
