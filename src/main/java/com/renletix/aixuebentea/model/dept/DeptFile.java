/*
 * Serializable DeptFile entry: a long id, a name and path, the user name tied to it, and a
 * creation time already held as a string.
 */
package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;

public class DeptFile implements Serializable {
    private long id;
    private String name;
    private String path;
    private String userName;
    /**
     * Kept as text, not as a date type, so this class does no formatting or parsing; the format is
     * whatever the code that sets it supplies.
     */
    private String createTimeStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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
