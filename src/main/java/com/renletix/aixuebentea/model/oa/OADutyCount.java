/*
 * Groups six clock-in counters as int fields, each read and written by its own accessor pair. All
 * start at 0, nothing checks for negative values, and no counter is computed from another, so
 * onDutyCount is not kept equal to the sum of onDutyCount1 to onDutyCount3 here.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

public class OADutyCount implements Serializable {
    // 打卡
    private int onDutyCount;//上班卡
    private int outDutyCount;//外出卡
    private int offDutyCount;//下班卡
    /**
     * The numbered counts are set one by one by the caller, and setting onDutyCount1 does not
     * touch onDutyCount.
     */
    private int onDutyCount1;//第一次上班卡
    private int onDutyCount2;//第二次上班卡
    private int onDutyCount3;//第三次上班卡

    public int getOnDutyCount() {
        return onDutyCount;
    }

    public void setOnDutyCount(int onDutyCount) {
        this.onDutyCount = onDutyCount;
    }

    public int getOutDutyCount() {
        return outDutyCount;
    }

    public void setOutDutyCount(int outDutyCount) {
        this.outDutyCount = outDutyCount;
    }

    public int getOffDutyCount() {
        return offDutyCount;
    }

    public void setOffDutyCount(int offDutyCount) {
        this.offDutyCount = offDutyCount;
    }

    public int getOnDutyCount1() {
        return onDutyCount1;
    }

    public void setOnDutyCount1(int onDutyCount1) {
        this.onDutyCount1 = onDutyCount1;
    }

    public int getOnDutyCount2() {
        return onDutyCount2;
    }

    public void setOnDutyCount2(int onDutyCount2) {
        this.onDutyCount2 = onDutyCount2;
    }

    public int getOnDutyCount3() {
        return onDutyCount3;
    }

    public void setOnDutyCount3(int onDutyCount3) {
        this.onDutyCount3 = onDutyCount3;
    }
}
