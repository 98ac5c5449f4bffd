/*
 * Carries two feedback tallies, unreplied and replied, as plain ints that start at 0; the class
 * only stores them and does not compute or cross-check either.
 */
package com.renletix.aixuebentea.model.pbltask;

import java.io.Serializable;

/**
 * 任务单元反馈统计
 */

public class PblTaskItemFeedbackCount implements Serializable {
    private int UnReplyCount;
    private int ReplyCount;

    public int getUnReplyCount() {
        return UnReplyCount;
    }

    public void setUnReplyCount(int unReplyCount) {
        UnReplyCount = unReplyCount;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public void setReplyCount(int replyCount) {
        ReplyCount = replyCount;
    }
}
