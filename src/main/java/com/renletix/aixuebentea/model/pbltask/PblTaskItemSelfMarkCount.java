/*
 * Carries two int tallies, one marked and one unmarked, which start at 0 and are only stored;
 * their sum is not checked against any total.
 */
package com.renletix.aixuebentea.model.pbltask;

import java.io.Serializable;

/**
 * 任务单元自评统计
 */

public class PblTaskItemSelfMarkCount implements Serializable {
    private int markCount;
    private int unMarkCount;

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }

    public int getUnMarkCount() {
        return unMarkCount;
    }

    public void setUnMarkCount(int unMarkCount) {
        this.unMarkCount = unMarkCount;
    }
}
