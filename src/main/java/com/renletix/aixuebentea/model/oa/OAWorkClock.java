/*
 * Serializable single clock-in record with its type code, an outside-school flag, the time as
 * text, the place and a remark.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 一次打卡记录。type：1 到岗，2 离岗，0 外勤。
 */
public class OAWorkClock implements Serializable {
    private long id;
    private int type; //打卡类型
    /**
     * Stored separately from type, so a record whose type marks field work still needs isOut set
     * on its own. It defaults to false.
     */
    private boolean isOut; //是否校外
    /**
     * Kept as text, not a Date, so no parsing happens here.
     */
    private String clockTimeStr; //打卡时间
    private String address; //打卡地点
    private String remark; //备注

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOut() {
        return isOut;
    }

    public void setIsOut(boolean isOut) {
        this.isOut = isOut;
    }

    public String getClockTimeStr() {
        return clockTimeStr;
    }

    public void setClockTimeStr(String clockTimeStr) {
        this.clockTimeStr = clockTimeStr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
