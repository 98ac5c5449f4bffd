/*
 * A Serializable option for a selectable list: display text, a value, a count and a selected flag.
 * The three constructors differ only in which of text, value and count they set. selected always
 * starts false, and count is 0 unless the three-argument form is used.
 */
package com.renletix.aixuebentea.model;

public class SelectListItem implements java.io.Serializable {
    private String text;
    private String value;
    private int count;
    private boolean selected;

    public SelectListItem() {
    }

    public SelectListItem(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public SelectListItem(String text, String value, int count) {
        this.text = text;
        this.value = value;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
