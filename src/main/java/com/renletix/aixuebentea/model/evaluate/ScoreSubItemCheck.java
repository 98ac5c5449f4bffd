/*
 * Holds one named check with its result, as a serializable bean that ScoreSubItem keeps in a list.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class ScoreSubItemCheck implements Serializable {
    private long id;
    private String name;
    /**
     * The result is kept as free text; this class enforces no set of allowed values.
     */
    private String checkResult;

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

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }
}
