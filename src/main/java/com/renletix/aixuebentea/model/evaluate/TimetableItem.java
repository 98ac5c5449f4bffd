/*
 * Holds one timetable scoring item with an id, name, code, int Target and Score, and a String
 * MarkScore, each passed through its getter and setter unchanged.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class TimetableItem implements Serializable {
    private long id;
    private String Name;
    private String Code;
    private int Target;
    /**
     * Score is an int while MarkScore is a String. The two are independent, so nothing here checks
     * a mark against Score or Target.
     */
    private int Score;
    private String MarkScore;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getTarget() {
        return Target;
    }

    public void setTarget(int target) {
        Target = target;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getMarkScore() {
        return MarkScore;
    }

    public void setMarkScore(String markScore) {
        MarkScore = markScore;
    }
}
