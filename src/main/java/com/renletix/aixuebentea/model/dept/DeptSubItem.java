/*
 * A named sub-item with an int score; DeptItem keeps a list of these in its subItemList field.
 */
package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;

public class DeptSubItem implements Serializable {
    private String name;
    private int score;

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
}
