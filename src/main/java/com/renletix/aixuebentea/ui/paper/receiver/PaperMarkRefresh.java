package com.renletix.aixuebentea.ui.paper.receiver;

import java.io.Serializable;

/**
 * The result of marking one student's paper, sent back to the student list: the row index, the
 * new total score as the server returned it, and whether it was a remark.
 */
public class PaperMarkRefresh implements Serializable {
    private int index;
    private boolean isRemark;
    private String score;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isRemark() {
        return isRemark;
    }

    public void setRemark(boolean remark) {
        isRemark = remark;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
