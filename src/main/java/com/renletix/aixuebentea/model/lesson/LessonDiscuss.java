/*
 * Holds one discussion topic as an id and its content text; the id reads 0 and the content null
 * until set.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

/**
 * 讨论题
 */
public class LessonDiscuss implements Serializable {
    private long id;
    private String content;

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
}
