/*
 * Holds one venue booking as a plain bean: ids, booking text, the applied time in three separate
 * forms, a status code with its display text, a list of booked time slots and an optional nested
 * earlier booking. Each field is set and read only through its own accessor, with no checks and no
 * field derived from another, so callers keep related fields such as state and stateStr, or
 * placeId and placeUserNames, in agreement themselves. Numeric ids and state read as 0, and
 * strings, lists and oldMake as null, until set.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AreaMake implements Serializable {
    private long id; //场地预约ID
    private long placeId; //场地ID
    private String placeUserNames;//场地管理名称
    private long numberId; //通知ID
    private int state; //状态
    /**
     * Has no Chinese comment; it is read by isEnd() and written by setIsEnd(), so a tool that
     * derives property names from accessor names sees end for reading and isEnd for writing.
     */
    private boolean isEnd;
    private String name; //活动名称
    /**
     * makeWeek, makeDate and makeDateStr are stored independently, and setting one leaves the
     * others unchanged.
     */
    private String makeWeek; //申请时间
    private Date makeDate; //申请时间
    private String makeDateStr; //申请时间
    private String numberName; //活动通知名称
    private String reason; //预约原因
    private String need; //教学需求
    private String backReason; //拒绝原因
    private String updateReason; //更新原因
    private String stateStr;
    private String times;
    private String userName;
    private List<AreaMakeTime> makeTimeList;
    /**
     * A booking of the same type nested inside this one; Java serialization writes it along with
     * its own fields, including its own oldMake if set.
     */
    private AreaMake oldMake;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlaceId() {
        return placeId;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public long getNumberId() {
        return numberId;
    }

    public void setNumberId(long numberId) {
        this.numberId = numberId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean end) {
        isEnd = end;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMakeWeek() {
        return makeWeek;
    }

    public void setMakeWeek(String makeWeek) {
        this.makeWeek = makeWeek;
    }

    public Date getMakeDate() {
        return makeDate;
    }

    public void setMakeDate(Date makeDate) {
        this.makeDate = makeDate;
    }

    public String getMakeDateStr() {
        return makeDateStr;
    }

    public void setMakeDateStr(String makeDateStr) {
        this.makeDateStr = makeDateStr;
    }

    public String getNumberName() {
        return numberName;
    }

    public void setNumberName(String numberName) {
        this.numberName = numberName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getNeed() {
        return need;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getUpdateReason() {
        return updateReason;
    }

    public void setUpdateReason(String updateReason) {
        this.updateReason = updateReason;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public List<AreaMakeTime> getMakeTimeList() {
        return makeTimeList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getMakeTimeList().
     */
    public void setMakeTimeList(List<AreaMakeTime> makeTimeList) {
        this.makeTimeList = makeTimeList;
    }

    public AreaMake getOldMake() {
        return oldMake;
    }

    public void setOldMake(AreaMake oldMake) {
        this.oldMake = oldMake;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPlaceUserNames() {
        return placeUserNames;
    }

    public void setPlaceUserNames(String placeUserNames) {
        this.placeUserNames = placeUserNames;
    }
}
