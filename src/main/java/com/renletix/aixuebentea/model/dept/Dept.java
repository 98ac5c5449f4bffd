/*
 * Serializable Dept record holding a long id, a name and code, a boolean manage flag and an int
 * score, all set from outside with no checks.
 */
package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;

public class Dept implements Serializable {
    private long id;
    private String name;
    private String code;
    private boolean isManage;
    private int score;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The matching setter is setIsManage, not setManage, so the getter and setter names differ by
     * the Is prefix.
     */
    public boolean isManage() {
        return isManage;
    }

    public void setIsManage(boolean manage) {
        isManage = manage;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
