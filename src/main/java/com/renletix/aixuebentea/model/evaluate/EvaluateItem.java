/*
 * Holds one evaluation item as a plain serializable bean: display fields (icon, name), numbers
 * (id, score, type) and two flags, each read and written through its own accessor with no checks
 * or derived values.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class EvaluateItem implements Serializable {
    private String icon;
    private int id;
    private String name;
    private int score;
    private int type;
    /**
     * False until set; both setOperateItem and setIsOperateItem write it, so whichever is called
     * last decides the value.
     */
    private boolean operateItem;
    /**
     * Selection state kept on the item itself; it starts false, and setSelected and setIsSelected
     * both write it.
     */
    private boolean selected;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOperateItem() {
        return operateItem;
    }

    public void setOperateItem(boolean operateItem) {
        this.operateItem = operateItem;
    }

    public void setIsOperateItem(boolean operateItem) {
        this.operateItem = operateItem;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
