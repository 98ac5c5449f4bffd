/*
 * Pairs one week's name with the list of group subject scores for that week. Both fields are
 * public and start null, so readers must check scoreData before iterating.
 */
package com.renletix.aixuebentea.model.subgroupevaluate;

import java.io.Serializable;
import java.util.List;

public class GroupSubjectScoreData implements Serializable {
    public String weekName;
    public List<GroupSubjectScore> scoreData;

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public List<GroupSubjectScore> getScoreData() {
        return scoreData;
    }

    public void setScoreData(List<GroupSubjectScore> scoreData) {
        this.scoreData = scoreData;
    }
}
