/*
 * Holds one scoring item's id, name, int score and a separate String teacherScore, as a
 * serializable bean.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class TeacherScoreItem implements Serializable {
    private long id;
    private String name;
    private int score;
    /**
     * Kept as text beside the int score; nothing here compares the two or limits this value to
     * that score.
     */
    private String teacherScore;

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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTeacherScore() {
        return teacherScore;
    }

    public void setTeacherScore(String teacherScore) {
        this.teacherScore = teacherScore;
    }
}
