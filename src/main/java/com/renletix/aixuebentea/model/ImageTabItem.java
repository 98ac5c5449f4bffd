/*
 * Holds the text, value, int resId and count for one tab. The only constructor sets all four at
 * once, and the setters can change them afterwards.
 */
package com.renletix.aixuebentea.model;

import java.io.Serializable;

/**
 * 带图标和数量的标签项（ImageTabView）
 */
public class ImageTabItem implements Serializable {
    private String text;
    private String value;
    private int resId;
    private int count;

    public ImageTabItem(String text, String value, int resId, int count) {
        this.text = text;
        this.value = value;
        this.resId = resId;
        // count is stored as given, with no lower bound, so zero or negative values pass through
        // unchanged.
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
