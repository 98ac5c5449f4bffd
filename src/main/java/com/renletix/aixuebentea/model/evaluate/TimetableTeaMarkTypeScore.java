/*
 * Pairs a type name with its summed score, as a serializable bean; ScoreTeaMarkOpinion keeps a
 * list of these.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class TimetableTeaMarkTypeScore implements Serializable {
    private String name;
    /**
     * Stored as given; no summing happens here.
     */
    private int sumScore;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSumScore() {
        return sumScore;
    }

    public void setSumScore(int sumScore) {
        this.sumScore = sumScore;
    }
}
