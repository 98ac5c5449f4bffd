/*
 * Describes one check-in task: who created it, its subject and folder, its schedule (start date,
 * period, frequency), how results are submitted, and the files, groups, units and supervisors
 * attached to it. Several values come in pairs of a raw value and a separate display string
 * (StartDate/StartDateStr, Frequency/FrequencyStr, SubmitType/SubmitTypeStr, Unit/UnitName,
 * CreateTime/CreateTimeStr, ModifyTime/ModifyTimeStr). The class never derives one from the other,
 * so whoever fills the object must set both. All state sits in private fields reached through
 * plain getters and setters, with no validation and no required call order.
 */
package com.renletix.aixuebentea.model.taskclock;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Because the class is Serializable, the elements placed in FileList, GroupList, UnitList and
 * CheckUserList must also be serializable at run time, or writing the object out fails with
 * NotSerializableException.
 */
public class TaskClock implements Serializable {
    private long id;
    private String Name;
    private long UserId;
    private String UserCode;
    private String UserName;
    private String SubjectCode;
    private String SubjectName;
    private long FolderId;
    private String FolderPath;
    private String FolderName;
    private String Describe;
    /**
     * StartDate and StartDateStr are independent, so setStartDate does not refresh StartDateStr,
     * and a caller that changes the date must reset the string too.
     */
    private Date StartDate;
    private String StartDateStr;
    /**
     * Period is stored exactly as given, with no range check, so zero or negative values pass
     * through unchanged.
     */
    private int Period;
    private int ClockStudentCount;//已打卡人数
    /**
     * Frequency holds the raw value and FrequencyStr its display text. SubmitType/SubmitTypeStr
     * and Unit/UnitName below are split the same way.
     */
    private String Frequency;
    private String FrequencyStr;
    private String SubmitType;
    private String SubmitTypeStr;
    private String Unit;
    private String UnitName;
    private boolean IsNeedSubmitData;//是否需要填数据
    private boolean IsAllowResubmit;
    private boolean IsEnd;
    /**
     * SendMsgTime is kept as a string rather than a Date, so no parsing or format check happens
     * here.
     */
    private String SendMsgTime;

    /**
     * CreateTime and ModifyTime are never filled automatically; the object records whatever the
     * caller supplies.
     */
    private Date CreateTime;
    private String CreateTimeStr;
    private Date ModifyTime;
    private String ModifyTimeStr;
    /**
     * FileList, GroupList and CheckUserList start as null, unlike UnitList. Callers must check
     * them for null before iterating unless a setter has filled them.
     */
    private List<FileInfo> FileList;

    private List<TaskClockGroup> GroupList;//小组列表
    private String GroupStuNames;//已分配小组学生姓名

    private int DayOfPeriod;//周期天数

    private boolean isClock;//当日是否打卡
    private boolean hasUnClock;//是否存断卡周期
    /**
     * StartDayOfPeriod and EndDayOfPeriod are set from outside. This class neither checks that the
     * start is not after the end nor ties them to DayOfPeriod.
     */
    private Date StartDayOfPeriod;
    private Date EndDayOfPeriod;
    /**
     * UnitList starts as an empty ArrayList, so getUnitList returns a non-null list until
     * setUnitList is passed null. setUnitList replaces the list reference rather than copying
     * elements into it.
     */
    private List<TaskClockUnit> UnitList = new ArrayList<>();
    private List<TaskClockCheckUser> CheckUserList;//监督人列表
    private boolean isGroupCheck;//是否为组内查看任务

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public long getFolderId() {
        return FolderId;
    }

    public void setFolderId(long folderId) {
        FolderId = folderId;
    }

    public String getFolderPath() {
        return FolderPath;
    }

    public void setFolderPath(String folderPath) {
        FolderPath = folderPath;
    }

    public String getFolderName() {
        return FolderName;
    }

    public void setFolderName(String folderName) {
        FolderName = folderName;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    /**
     * Returns the stored Date object itself, so mutating it (for example with setTime) also
     * changes this task's StartDate. The same holds for every Date getter in this class.
     */
    public Date getStartDate() {
        return StartDate;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public String getStartDateStr() {
        return StartDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        StartDateStr = startDateStr;
    }

    public int getPeriod() {
        return Period;
    }

    public void setPeriod(int period) {
        Period = period;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public String getFrequencyStr() {
        return FrequencyStr;
    }

    public void setFrequencyStr(String frequencyStr) {
        FrequencyStr = frequencyStr;
    }

    public String getSubmitType() {
        return SubmitType;
    }

    public void setSubmitType(String submitType) {
        SubmitType = submitType;
    }

    public String getSubmitTypeStr() {
        return SubmitTypeStr;
    }

    public void setSubmitTypeStr(String submitTypeStr) {
        SubmitTypeStr = submitTypeStr;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public boolean isNeedSubmitData() {
        return IsNeedSubmitData;
    }

    public void setIsNeedSubmitData(boolean needSubmitData) {
        IsNeedSubmitData = needSubmitData;
    }

    public boolean isAllowResubmit() {
        return IsAllowResubmit;
    }

    public void setIsAllowResubmit(boolean allowResubmit) {
        IsAllowResubmit = allowResubmit;
    }

    public boolean isEnd() {
        return IsEnd;
    }

    public void setIsEnd(boolean end) {
        IsEnd = end;
    }

    public String getSendMsgTime() {
        return SendMsgTime;
    }

    public void setSendMsgTime(String sendMsgTime) {
        SendMsgTime = sendMsgTime;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public Date getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        ModifyTime = modifyTime;
    }

    public String getModifyTimeStr() {
        return ModifyTimeStr;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        ModifyTimeStr = modifyTimeStr;
    }

    public List<FileInfo> getFileList() {
        return FileList;
    }

    public void setFileList(List<FileInfo> fileList) {
        FileList = fileList;
    }

    /**
     * Returns the list reference the object holds, so adding to or removing from it changes this
     * task's group list directly.
     */
    public List<TaskClockGroup> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<TaskClockGroup> groupList) {
        GroupList = groupList;
    }

    public String getGroupStuNames() {
        return GroupStuNames;
    }

    public void setGroupStuNames(String groupStuNames) {
        GroupStuNames = groupStuNames;
    }

    public int getDayOfPeriod() {
        return DayOfPeriod;
    }

    public void setDayOfPeriod(int dayOfPeriod) {
        DayOfPeriod = dayOfPeriod;
    }

    public int getClockStudentCount() {
        return ClockStudentCount;
    }

    public void setClockStudentCount(int clockStudentCount) {
        ClockStudentCount = clockStudentCount;
    }

    public boolean isClock() {
        return isClock;
    }

    public void setClock(boolean clock) {
        isClock = clock;
    }

    /**
     * Returns the flag exactly as set through setHasUnClock; no period or date data in this object
     * is consulted.
     */
    public boolean hasUnClock() {
        return hasUnClock;
    }

    public void setHasUnClock(boolean hasUnClock) {
        this.hasUnClock = hasUnClock;
    }

    public Date getStartDayOfPeriod() {
        return StartDayOfPeriod;
    }

    public void setStartDayOfPeriod(Date startDayOfPeriod) {
        StartDayOfPeriod = startDayOfPeriod;
    }

    public Date getEndDayOfPeriod() {
        return EndDayOfPeriod;
    }

    public void setEndDayOfPeriod(Date endDayOfPeriod) {
        EndDayOfPeriod = endDayOfPeriod;
    }

    public List<TaskClockUnit> getUnitList() {
        return UnitList;
    }

    public void setUnitList(List<TaskClockUnit> unitList) {
        UnitList = unitList;
    }

    public List<TaskClockCheckUser> getCheckUserList() {
        return CheckUserList;
    }

    public void setCheckUserList(List<TaskClockCheckUser> checkUserList) {
        CheckUserList = checkUserList;
    }

    public boolean isGroupCheck() {
        return isGroupCheck;
    }

    public void setIsGroupCheck(boolean isGroupCheck) {
        this.isGroupCheck = isGroupCheck;
    }
}
