/*
 * Serializable time slot of a place, combining the slot's id, name and string start and end times
 * with whether it is booked and by whom.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 场地的一个时段，isMake 为 true 表示已被 makeUser 预约。
 */
public class AreaPlaceTime implements Serializable {
    private long id; //时段ID
    private String timeName; //时段名称
    /**
     * Like those in AreaMakeTime, these times stay strings and are not parsed or compared here.
     */
    private String startTime; //开始时间
    private String endTime; //结束时间
    private boolean isMake; //是否已约
    /**
     * Not cleared when isMake is set to false, so a caller unbooking a slot must reset makeUser
     * itself.
     */
    private String makeUser; //预约人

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

    public boolean isMake() {
        return isMake;
    }

    public void setIsMake(boolean isMake) {
        this.isMake = isMake;
    }

    public String getMakeUser() {
        return makeUser;
    }

    public void setMakeUser(String makeUser) {
        this.makeUser = makeUser;
    }
}
