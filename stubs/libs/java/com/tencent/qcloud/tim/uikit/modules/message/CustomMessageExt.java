// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.message;

/**
 * The JSON carried in a custom message's ext: what it is (action) and the record it points at. The
 * field names are the wire format.
 */
public class CustomMessageExt {
    private String action;
    private long id;
    private String name;
    private int type;
    private long userId;
    private String userName;
    private long teacherId;
    private String teacherName;
    private long toUserId;
    private String toUserName;
    private long itemId;
    private String itemName;
    private String itemInfo;
    private String subjectName;
    private String coursePic;
    private String filePath;
    private String content;
    private String endTime;
    private String customTip;
    private String weekDate;
    private long watchCount;
    private long commentCount;
    private boolean assignToTeacher;
    private boolean dailyQuestion;
    private int pointPackageCount;
    private String pointPackageDescribe;
    private String pointPackageExpiredTime;
    private int pointPackagePoint;
    private int pointPackageType;
    private boolean hasExam;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCustomTip() {
        return customTip;
    }

    public void setCustomTip(String customTip) {
        this.customTip = customTip;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(long watchCount) {
        this.watchCount = watchCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isAssignToTeacher() {
        return assignToTeacher;
    }

    public void setAssignToTeacher(boolean assignToTeacher) {
        this.assignToTeacher = assignToTeacher;
    }

    public boolean isDailyQuestion() {
        return dailyQuestion;
    }

    public void setDailyQuestion(boolean dailyQuestion) {
        this.dailyQuestion = dailyQuestion;
    }

    public int getPointPackageCount() {
        return pointPackageCount;
    }

    public void setPointPackageCount(int pointPackageCount) {
        this.pointPackageCount = pointPackageCount;
    }

    public String getPointPackageDescribe() {
        return pointPackageDescribe;
    }

    public void setPointPackageDescribe(String pointPackageDescribe) {
        this.pointPackageDescribe = pointPackageDescribe;
    }

    public String getPointPackageExpiredTime() {
        return pointPackageExpiredTime;
    }

    public void setPointPackageExpiredTime(String pointPackageExpiredTime) {
        this.pointPackageExpiredTime = pointPackageExpiredTime;
    }

    public int getPointPackagePoint() {
        return pointPackagePoint;
    }

    public void setPointPackagePoint(int pointPackagePoint) {
        this.pointPackagePoint = pointPackagePoint;
    }

    public int getPointPackageType() {
        return pointPackageType;
    }

    public void setPointPackageType(int pointPackageType) {
        this.pointPackageType = pointPackageType;
    }

    /** Whether the task has an exam. */
    public boolean hasExam() {
        return hasExam;
    }

    public void setHasExam(boolean hasExam) {
        this.hasExam = hasExam;
    }
}
