/*
 * Carries one tag's id and name plus a selected flag for a tickable list.
 */
package com.renletix.aixuebentea.model;

import java.io.Serializable;

/**
 * A tag that can be ticked in a tag list.
 */
public class TagInfo implements Serializable {
    private long id;
    private String name;
    /**
     * Starts false, so a new tag is unticked until setSelected(true) is called; nothing here ties
     * the flag to id or name.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
