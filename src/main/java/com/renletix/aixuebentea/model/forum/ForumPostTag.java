/*
 * Holds a tag's id and name as a serializable bean.
 */
package com.renletix.aixuebentea.model.forum;

import java.io.Serializable;

public class ForumPostTag implements Serializable {
    private long id;
    private String name;

    /**
     * The no-argument constructor leaves id at 0 and name null, so the tag is filled in through
     * the setters.
     */
    public ForumPostTag() {
    }

    public ForumPostTag(long id, String name) {
        this.id = id;
        this.name = name;
    }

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
}
