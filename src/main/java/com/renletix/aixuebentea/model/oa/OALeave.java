/*
 * Serializable leave request record carrying the request's type, reason, time range and review
 * outcome, read and written through plain accessors with no checks. Several values appear twice,
 * as a raw value and as display text: type with typeName, state with stateStr, and the start and
 * end Date with startTimeStr and endTimeStr. No setter updates the partner field, so whoever fills
 * the object must set both to keep them consistent.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;
import java.util.Date;

/**
 * 请假记录。state：0 未审核，1 审核通过，2 不通过。
 */
public class OALeave implements Serializable {
    private long id; //请假ID
    private String userName; //请假人
    private int type; //请假类型
    private String typeName; //请假类型名称
    private String content; //请假事由
    /**
     * The Date getters return the stored mutable objects, and nothing checks that endTime falls
     * after startTime.
     */
    private Date startTime; //开始时间
    private Date endTime; //结束时间
    private String startTimeStr;
    private String endTimeStr;
    /**
     * The duration arrives as ready-made text and is not computed here from startTime and endTime.
     */
    private String timeStr; //请假时长
    /**
     * Holds the review code itself, and stateStr is not derived from it, so setting state to 1
     * leaves any earlier stateStr untouched.
     */
    private int state; //状态
    private String stateStr;
    /**
     * The review fields are plain strings that stay null until set, including checkTimeStr, which
     * has no Date counterpart.
     */
    private String checkUserName; //审核人
    private String checkTimeStr; //审核时间
    private String checkRemark; //审核意见

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public String getCheckTimeStr() {
        return checkTimeStr;
    }

    public void setCheckTimeStr(String checkTimeStr) {
        this.checkTimeStr = checkTimeStr;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }
}
