/*
 * Plain serializable holder for seven int tallies of items by state: finished, unfinished, not
 * started, in progress, ended, published and unpublished. Each tally has a getter and a setter
 * that read or write the field directly, and a new instance starts with every count at 0.
 */
package com.renletix.aixuebentea.model;

import java.io.Serializable;

public class BadgesCount implements Serializable {

    /**
     * 完成数量
     */
    private int finishCount;

    /**
     * 未完成数量
     */
    private int unFinishCount;

    /**
     * 未开始数量
     */
    private int notStartCount;

    /**
     * 进行中数量
     */
    private int startCount;

    /**
     * 已结束数量
     */
    private int timeoutCount;

    /**
     * 已发布数量
     */
    private int publishCount;

    /**
     * 未发布数量
     */
    private int unPublishCount;

    /**
     * No setter checks its argument, so negative values, or counts that do not add up against each
     * other, are stored as given; keeping them consistent is left to whoever fills the object.
     */
    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getUnFinishCount() {
        return unFinishCount;
    }

    public void setUnFinishCount(int unFinishCount) {
        this.unFinishCount = unFinishCount;
    }

    public int getNotStartCount() {
        return notStartCount;
    }

    public void setNotStartCount(int notStartCount) {
        this.notStartCount = notStartCount;
    }

    public int getStartCount() {
        return startCount;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    public int getTimeoutCount() {
        return timeoutCount;
    }

    public void setTimeoutCount(int timeoutCount) {
        this.timeoutCount = timeoutCount;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }

    public int getUnPublishCount() {
        return unPublishCount;
    }

    public void setUnPublishCount(int unPublishCount) {
        this.unPublishCount = unPublishCount;
    }
}
