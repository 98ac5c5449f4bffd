/*
 * Carries what is shown about one paper: identity and names, folder placement, subject, time
 * window, author, settings flags, marking progress and a score summary, plus lists of PaperGroup,
 * FileInfo, PaperNode and SelectSchedule entries. Score summaries and several status values are
 * strings shown as supplied and never computed here. Three boolean fields have two setters, one
 * setXxx and one setIsXxx, writing the same field so either name fills it, and three flags use
 * can/show style getters instead of is/get.
 */
package com.renletix.aixuebentea.model.paper;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Paper implements Serializable {
    /**
     * An int code paired with answerTypeName; the two are set separately and not kept in step.
     */
    private int answerType;
    private String answerTypeName;
    /**
     * avgScore, maxScore and minScore are strings, e.g. "85.5", kept as supplied; nothing here
     * computes them from answers.
     */
    private String avgScore;
    private int count1;
    private String description;
    /**
     * startTime and endTime are independent Dates; nothing here checks that the start comes before
     * the end, and either may be null.
     */
    private Date endTime;
    private String filePath;
    /**
     * Plain counter, 0 on a new instance; not derived from any list in this class.
     */
    private int finishCount;
    /**
     * folderId, folderName and folderPath are set one by one and never checked against each other.
     */
    private long folderId;
    private String folderName;
    private String folderPath;
    /**
     * Starts empty; getGroupList returns this same list, so adding PaperGroup entries through it
     * changes the paper.
     */
    private List<PaperGroup> groupList = new ArrayList<>();
    /**
     * One string, not built from groupList here.
     */
    private String groupStuNames;
    private long id;
    /**
     * Held as text, separate from the int status field.
     */
    private String markStatus;
    private String maxScore;
    private String minScore;
    /**
     * name and paperName are separate fields; setting one leaves the other unchanged.
     */
    private String name;
    /**
     * Starts empty and is returned as the live list; filePath is a separate single path and is not
     * added to it.
     */
    private List<FileInfo> paperFileList = new ArrayList<>();
    private String paperName;
    /**
     * Starts empty; each PaperNode entry carries a node id, name, path and system-category flag.
     */
    private List<PaperNode> paperNodeList = new ArrayList<>();
    /**
     * Starts empty; holds SelectSchedule entries and, like the other lists, is returned live by
     * its getter.
     */
    private List<SelectSchedule> paperScheduleList = new ArrayList<>();
    private String questionTypeAll;
    /**
     * An int id, unlike the long id of the paper itself; 0 on a new instance.
     */
    private int schoolExamId;
    /**
     * Free text set by callers; not built from the score fields.
     */
    private String scoreMsg;
    private Date startTime;
    /**
     * An int code; its values are not interpreted in this class.
     */
    private int status;
    private String subjectCode;
    private String subjectName;
    /**
     * Plain int with no unit or range set here; a new instance reads 0.
     */
    private int timeLimit;
    /**
     * An int code separate from answerType; no values are defined here.
     */
    private int type;
    /**
     * Held as a string, separate from finishCount, and stored as supplied.
     */
    private String unFinish;
    private String userName;
    private String userPhoto;
    /**
     * The boolean flags from here on all start false and are only stored and returned; no method
     * here combines them.
     */
    private boolean autoMark;
    private boolean finish;
    /**
     * groupMark, selfMark and stuMark are independent flags; nothing here stops more than one
     * being true.
     */
    private boolean groupMark;
    private boolean hide;
    private boolean hideMarkUser;
    private boolean noPoint;
    private boolean published;
    private boolean redoMark;
    private boolean schoolClassPaper;
    private boolean secret;
    private boolean selfMark;
    private boolean sendMsg;
    private boolean share;
    private boolean stuMark;
    /**
     * Read through canFinishAnswer(), canMarkAll() and showPaperFile() instead of is/get getters,
     * so a JavaBeans-style introspector sees only their setters.
     */
    private boolean canFinishAnswer;
    private boolean canMarkAll;
    private boolean showPaperFile;

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public String getAnswerTypeName() {
        return answerTypeName;
    }

    public void setAnswerTypeName(String answerTypeName) {
        this.answerTypeName = answerTypeName;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public int getCount1() {
        return count1;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public List<PaperGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<PaperGroup> groupList) {
        // Stores the reference given; passing null makes getGroupList return null, and the other
        // list setters behave the same.
        this.groupList = groupList;
    }

    public String getGroupStuNames() {
        return groupStuNames;
    }

    public void setGroupStuNames(String groupStuNames) {
        this.groupStuNames = groupStuNames;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(String markStatus) {
        this.markStatus = markStatus;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public String getMinScore() {
        return minScore;
    }

    public void setMinScore(String minScore) {
        this.minScore = minScore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FileInfo> getPaperFileList() {
        return paperFileList;
    }

    public void setPaperFileList(List<FileInfo> paperFileList) {
        this.paperFileList = paperFileList;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public List<PaperNode> getPaperNodeList() {
        return paperNodeList;
    }

    public void setPaperNodeList(List<PaperNode> paperNodeList) {
        this.paperNodeList = paperNodeList;
    }

    public List<SelectSchedule> getPaperScheduleList() {
        return paperScheduleList;
    }

    public void setPaperScheduleList(List<SelectSchedule> paperScheduleList) {
        this.paperScheduleList = paperScheduleList;
    }

    public String getQuestionTypeAll() {
        return questionTypeAll;
    }

    public void setQuestionTypeAll(String questionTypeAll) {
        this.questionTypeAll = questionTypeAll;
    }

    public int getSchoolExamId() {
        return schoolExamId;
    }

    public void setSchoolExamId(int schoolExamId) {
        this.schoolExamId = schoolExamId;
    }

    public String getScoreMsg() {
        return scoreMsg;
    }

    public void setScoreMsg(String scoreMsg) {
        this.scoreMsg = scoreMsg;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnFinish() {
        return unFinish;
    }

    public void setUnFinish(String unFinish) {
        this.unFinish = unFinish;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public boolean isAutoMark() {
        return autoMark;
    }

    public void setAutoMark(boolean autoMark) {
        this.autoMark = autoMark;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isGroupMark() {
        return groupMark;
    }

    public void setGroupMark(boolean groupMark) {
        this.groupMark = groupMark;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isHideMarkUser() {
        return hideMarkUser;
    }

    public void setHideMarkUser(boolean hideMarkUser) {
        this.hideMarkUser = hideMarkUser;
    }

    public boolean isNoPoint() {
        return noPoint;
    }

    public void setNoPoint(boolean noPoint) {
        this.noPoint = noPoint;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    /**
     * Second setter for published under the name isPublish, so either setter name writes the field
     * that isPublished() returns.
     */
    public void setIsPublish(boolean published) {
        this.published = published;
    }

    public boolean isRedoMark() {
        return redoMark;
    }

    public void setRedoMark(boolean redoMark) {
        this.redoMark = redoMark;
    }

    public boolean isSchoolClassPaper() {
        return schoolClassPaper;
    }

    public void setSchoolClassPaper(boolean schoolClassPaper) {
        this.schoolClassPaper = schoolClassPaper;
    }

    /**
     * Alias of setSchoolClassPaper; both write schoolClassPaper.
     */
    public void setIsSchoolClassPaper(boolean schoolClassPaper) {
        this.schoolClassPaper = schoolClassPaper;
    }

    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    public boolean isSelfMark() {
        return selfMark;
    }

    public void setSelfMark(boolean selfMark) {
        this.selfMark = selfMark;
    }

    public boolean isSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(boolean sendMsg) {
        this.sendMsg = sendMsg;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isStuMark() {
        return stuMark;
    }

    public void setStuMark(boolean stuMark) {
        this.stuMark = stuMark;
    }

    /**
     * Returns the stored flag only; nothing here derives it from status, finishCount or the time
     * window.
     */
    public boolean canFinishAnswer() {
        return canFinishAnswer;
    }

    public void setCanFinishAnswer(boolean canFinishAnswer) {
        this.canFinishAnswer = canFinishAnswer;
    }

    /**
     * Stored flag only; not derived from markStatus or the marking flags.
     */
    public boolean canMarkAll() {
        return canMarkAll;
    }

    public void setCanMarkAll(boolean canMarkAll) {
        this.canMarkAll = canMarkAll;
    }

    /**
     * Stored flag only; it does not check whether filePath or paperFileList hold anything.
     */
    public boolean showPaperFile() {
        return showPaperFile;
    }

    public void setShowPaperFile(boolean showPaperFile) {
        this.showPaperFile = showPaperFile;
    }

    /**
     * Alias of setHide; both write the hide field read by isHide().
     */
    public void setIsHide(boolean hide) {
        this.hide = hide;
    }
}
