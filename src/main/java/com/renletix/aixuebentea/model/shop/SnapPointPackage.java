package com.renletix.aixuebentea.model.shop;

import java.io.Serializable;

/**
 * The answer to opening a point package. code tells why it failed: 1 expired, 2 none left, 3 already opened.
 */
public class SnapPointPackage implements Serializable {
    private boolean succ;
    private int code;
    /**
     * 成功时抢到的记录
     */
    private PointPackageRecord pointRecord;

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PointPackageRecord getPointRecord() {
        return pointRecord;
    }

    public void setPointRecord(PointPackageRecord pointRecord) {
        this.pointRecord = pointRecord;
    }
}
