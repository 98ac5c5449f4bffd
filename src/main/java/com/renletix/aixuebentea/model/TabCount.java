/*
 * Holds two tab badge counts for a list page, published and unpublished, as plain ints that start
 * at 0 and are stored without any range check.
 */
package com.renletix.aixuebentea.model;

import java.io.Serializable;

/**
 * 列表页签的数量：已发布、未发布
 */
public class TabCount implements Serializable {
    private int publishCount;
    private int unPublishCount;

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
