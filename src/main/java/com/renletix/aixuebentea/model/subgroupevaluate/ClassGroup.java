/*
 * Holds one class group with its id, number, name, score and scoreTeaName, plus a locally kept
 * position for the picked score; all methods are plain getters and setters.
 */
package com.renletix.aixuebentea.model.subgroupevaluate;

import java.io.Serializable;

/**
 * A group of a class with its score. position is local: 0 for no score picked, else 1 + the index of the picked score.
 */
public class ClassGroup implements Serializable {
    private long id;
    private int number;
    private String name;
    private int score;
    private String scoreTeaName;
    /**
     * Example: picking the score at index 2 stores 3, so test for 0 before indexing and subtract 1
     * to get the index back. Nothing ties position to score.
     */
    private int position;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    public String getScoreTeaName() {
        return scoreTeaName;
    }

    public void setScoreTeaName(String scoreTeaName) {
        this.scoreTeaName = scoreTeaName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
