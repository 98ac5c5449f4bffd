/*
 * Holds one student-space entry as a Serializable bean: title, content, thumbnail, an int status,
 * and creation and modification times, with plain getters and setters.
 */
package com.renletix.aixuebentea.model.studentspace;

import java.io.Serializable;
import java.util.Date;

public class StudentSpace implements Serializable {
    private long id;
    private String title;
    private String content;
    private String thumbnail;
    /**
     * status is a plain int with no check on its range; an unset value reads 0.
     */
    private int status;
    /**
     * Both Dates are mutable and returned as the stored instance, so a caller that changes a
     * returned Date changes this entry.
     */
    private Date createTime;
    private Date modifyTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }
}
