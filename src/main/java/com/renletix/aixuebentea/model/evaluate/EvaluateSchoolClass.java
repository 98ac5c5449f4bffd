/*
 * Carries a class's long id, its name and three score totals as a serializable bean; each getter
 * returns its field and each setter overwrites it, with no checks.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class EvaluateSchoolClass implements Serializable {
    private long id;
    private String name;
    private int positiveScore;
    private int negativeScore;
    /**
     * Stored as given: nothing here computes it from positiveScore and negativeScore, so setting
     * one of the three leaves the other two unchanged.
     */
    private int totalScore;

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

    public int getPositiveScore() {
        return positiveScore;
    }

    public void setPositiveScore(int positiveScore) {
        this.positiveScore = positiveScore;
    }

    public int getNegativeScore() {
        return negativeScore;
    }

    public void setNegativeScore(int negativeScore) {
        this.negativeScore = negativeScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
