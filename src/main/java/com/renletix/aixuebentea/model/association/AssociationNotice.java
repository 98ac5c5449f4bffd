/*
 * Holds one notice: an id, its text, a user name, and a creation time already formatted as a
 * string.
 */
package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class AssociationNotice implements Serializable {
    private long id;
    private String content;
    private String userName;
    /**
     * A plain string rather than a Date, so comparing two notices by it compares text.
     */
    private String createTimeStr;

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

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
