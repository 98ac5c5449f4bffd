/*
 * Holds a tag's id and name with two counters, as a serializable bean whose accessors only read
 * and write fields.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class EvaluateTag implements Serializable {
    private long id;
    private String name;
    /**
     * The counts stay separate; no total or ratio is derived here, and both are 0 until set.
     */
    private int positiveCount;
    private int negativeCount;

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

    public int getPositiveCount() {
        return positiveCount;
    }

    public void setPositiveCount(int positiveCount) {
        this.positiveCount = positiveCount;
    }

    public int getNegativeCount() {
        return negativeCount;
    }

    public void setNegativeCount(int negativeCount) {
        this.negativeCount = negativeCount;
    }
}
