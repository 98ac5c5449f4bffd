/*
 * Serializable pair of a numeric tag id and a tag name, with no logic beyond field access.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class PaperTag implements Serializable {
    private long tagId;
    private String tagName;

    /**
     * Leaves tagId at 0 and tagName null until the setters run.
     */
    public PaperTag() {
    }

    public PaperTag(long tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
