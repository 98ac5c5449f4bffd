/*
 * Holds a check-in task template as an id, a name and a content string. The class stores the
 * content as given and does not parse it.
 */
package com.renletix.aixuebentea.model.taskclock;

import java.io.Serializable;

/**
 * 打卡任务模板
 */
public class TaskClockTemplet implements Serializable {
    private long id;
    private String name;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
