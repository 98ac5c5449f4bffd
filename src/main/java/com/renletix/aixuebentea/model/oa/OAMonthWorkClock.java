/*
 * Serializable per-day attendance entry that pairs a state code with two lists of OAWorkClock
 * punches.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一天的打卡情况：state 为当天状态，workClockList1/2 为两类打卡记录。
 */
public class OAMonthWorkClock implements Serializable {
    private int state; //状态
    /**
     * Both lists start empty and the getters return them live, so punches can be appended without
     * a null check. Nothing here sorts entries into one list or the other by OAWorkClock.type.
     */
    private List<OAWorkClock> workClockList1 = new ArrayList<>();
    private List<OAWorkClock> workClockList2 = new ArrayList<>();

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<OAWorkClock> getWorkClockList1() {
        return workClockList1;
    }

    public void setWorkClockList1(List<OAWorkClock> workClockList1) {
        this.workClockList1 = workClockList1;
    }

    public List<OAWorkClock> getWorkClockList2() {
        return workClockList2;
    }

    public void setWorkClockList2(List<OAWorkClock> workClockList2) {
        this.workClockList2 = workClockList2;
    }
}
