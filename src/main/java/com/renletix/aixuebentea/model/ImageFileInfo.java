/*
 * Pairs a file path with a selection flag; both start at their defaults, null and false, and only
 * the setters change them.
 */
package com.renletix.aixuebentea.model;

import java.io.Serializable;

public class ImageFileInfo implements Serializable {
    private boolean selected;
    private String filePath;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
