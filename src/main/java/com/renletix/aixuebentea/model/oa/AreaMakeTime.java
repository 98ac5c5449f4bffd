/*
 * Serializable booking time slot with an id, a display name and start and end times, all set and
 * read through plain accessors.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 一个预约时段：名称和起止时间。
 */
public class AreaMakeTime implements Serializable {
    private long id; //时段ID
    private String timeName; //时段名称
    /**
     * Start and end are kept as strings, so no format or ordering check happens here, and an end
     * before the start is stored as given.
     */
    private String startTime; //开始时间
    private String endTime; //结束时间

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
