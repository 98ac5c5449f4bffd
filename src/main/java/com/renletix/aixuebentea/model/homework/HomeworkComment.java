/*
 * Holds a comment's id, its text and a default flag as a serializable bean.
 */
package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

/**
 * 批阅评语（常用语）
 */
public class HomeworkComment implements Serializable {
    private long id;
    private String name;
    /**
     * Starts false; nothing here limits it to one comment, so several comments can be marked
     * default at once.
     */
    private boolean isDefault;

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

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
