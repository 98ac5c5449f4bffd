/*
 * Carries one association record: descriptive text fields, a member count, an audit flag, start
 * and end both as Dates and as separate strings, creator and class names, a numeric state with
 * display text, reviewer details, a job code, a group id and two file lists. Every field is set
 * and read on its own, and no method derives one field from another, so a Date and its string form
 * can disagree if only one is updated. Serializable with no serialVersionUID, so adding or
 * removing a field changes the default serial version and copies saved earlier will no longer
 * load.
 */
package com.renletix.aixuebentea.model.association;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Association implements Serializable {
    private long id;
    private String name;
    private String describe;
    private String place;
    private String device;
    private String convention;
    private String notice;
    /**
     * An int count stored as given; nothing here compares it with any member list.
     */
    private int userCount;
    /**
     * Read through isAudit() and written through setIsAudit(boolean), a pair whose names differ in
     * form.
     */
    private boolean isAudit;
    /**
     * Date references are stored and returned as they are, so changing a Date obtained from
     * getStartTime() changes this record too.
     */
    private Date startTime;
    private Date endTime;
    /**
     * Kept as strings apart from startTime and endTime; no code here converts between them.
     */
    private String globalStartTime;
    private String globalEndTime;
    private String teacherName;
    private String userName;
    private String className;
    private String createTimeStr;
    /**
     * The int code and stateStr are set separately; this class holds no table that maps one to the
     * other.
     */
    private int state;
    private String stateStr;
    /**
     * reviewUserId, reviewUserName, reviewTime and reviewTimeStr are four independent fields and
     * may be only partly filled.
     */
    private long reviewUserId;
    private String reviewUserName;
    private Date reviewTime;
    private String reviewTimeStr;
    /**
     * Stored without any range check.
     */
    private int jobCode;
    private String timGroupId;
    /**
     * Both lists start as empty ArrayLists, so callers can iterate or add without a null check
     * unless a setter has stored null.
     */
    private List<FileInfo> fileList = new ArrayList<>();
    private List<FileInfo> planList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getConvention() {
        return convention;
    }

    public void setConvention(String convention) {
        this.convention = convention;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public void setIsAudit(boolean audit) {
        isAudit = audit;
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

    public String getGlobalStartTime() {
        return globalStartTime;
    }

    public void setGlobalStartTime(String globalStartTime) {
        this.globalStartTime = globalStartTime;
    }

    public String getGlobalEndTime() {
        return globalEndTime;
    }

    public void setGlobalEndTime(String globalEndTime) {
        this.globalEndTime = globalEndTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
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

    public long getReviewUserId() {
        return reviewUserId;
    }

    public void setReviewUserId(long reviewUserId) {
        this.reviewUserId = reviewUserId;
    }

    public String getReviewUserName() {
        return reviewUserName;
    }

    public void setReviewUserName(String reviewUserName) {
        this.reviewUserName = reviewUserName;
    }

    public Date getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(Date reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getReviewTimeStr() {
        return reviewTimeStr;
    }

    public void setReviewTimeStr(String reviewTimeStr) {
        this.reviewTimeStr = reviewTimeStr;
    }

    public int getJobCode() {
        return jobCode;
    }

    public void setJobCode(int jobCode) {
        this.jobCode = jobCode;
    }

    public String getTimGroupId() {
        return timGroupId;
    }

    public void setTimGroupId(String timGroupId) {
        this.timGroupId = timGroupId;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    /**
     * Stores the passed list itself, so the caller and this record share it from then on.
     */
    public void setFileList(List<FileInfo> fileList) {
        this.fileList = fileList;
    }

    public List<FileInfo> getPlanList() {
        return planList;
    }

    public void setPlanList(List<FileInfo> planList) {
        this.planList = planList;
    }
}
