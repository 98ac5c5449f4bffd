/*
 * Holds one question from a lesson's question or discussion list as an id and content text, with
 * plain accessors.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

/**
 * 提问/讨论的一个问题
 */
public class LessonQuestionItem implements Serializable {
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
