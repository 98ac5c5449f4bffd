/*
 * Carries one score entry: a user's name, an integer score and the creation time already formatted
 * as text, all as serializable bean properties.
 */
package com.renletix.aixuebentea.model.subgroupevaluate;

import java.io.Serializable;

public class GroupScoreDetail implements Serializable {
    private String userName;
    private int score;
    /**
     * This is a string, not a Date, so any date formatting has to be done before the value is set.
     */
    private String createTimeStr;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
