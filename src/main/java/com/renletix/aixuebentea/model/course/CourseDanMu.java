/*
 * Serializable value holder for one CourseDanMu entry: its text content, an int time value and the
 * long id of a user. Each field is read and written through a plain getter and setter, with no
 * checks.
 */
package com.renletix.aixuebentea.model.course;

import java.io.Serializable;

public class CourseDanMu implements Serializable {
    private String content;
    /**
     * Defaults to 0 when never set; this class fixes no unit for it.
     */
    private int time;
    private long userId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
