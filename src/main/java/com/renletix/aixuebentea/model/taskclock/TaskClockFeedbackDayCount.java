/*
 * Holds one day's check-in tally: the date, its display text, how many users checked in, the
 * total, and a rate kept as text.
 */
package com.renletix.aixuebentea.model.taskclock;

import java.io.Serializable;
import java.util.Date;

public class TaskClockFeedbackDayCount implements Serializable {
    private Date Date;
    /**
     * DateStr is set separately and is not formatted from Date here.
     */
    private String DateStr;
    private int ClockCount;
    private int TotalCount;
    /**
     * ClockRate is not derived from ClockCount and TotalCount in this class, so it must be set
     * alongside them, for example after either count changes.
     */
    private String ClockRate;

    public Date getDate() {
        return Date;
    }

    public void setDate(Date date) {
        Date = date;
    }

    public int getClockCount() {
        return ClockCount;
    }

    public void setClockCount(int clockCount) {
        ClockCount = clockCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getClockRate() {
        return ClockRate;
    }

    public void setClockRate(String clockRate) {
        ClockRate = clockRate;
    }

    public String getDateStr() {
        return DateStr;
    }

    public void setDateStr(String dateStr) {
        DateStr = dateStr;
    }
}
