/*
 * Serializable offline paper record carrying exam details, subject, folder placement, target
 * groups and students, marking and upload counts, attachments and a group list. It has no logic:
 * every value is set from outside and read back unchanged, so derived pairs such as a count and
 * its name list stay consistent only if the filler keeps them so.
 */
package com.renletix.aixuebentea.model.paperoffline;

import com.renletix.aixuebentea.model.FileInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 线下试卷（错题收集）。
 */
public class PaperOffline implements Serializable {
    private long id; //试卷ID
    private String name; //名称
    private String describe; //说明
    private Date examTime; //考试时间
    /**
     * Not derived from examTime; setExamTime leaves this text as it was, so both must be set.
     */
    private String examTimeStr;
    private String subjectCode; //学科
    /**
     * Display name paired with subjectCode and set independently of it.
     */
    private String subjectName;
    private long folderId; //文件夹
    private String folderName;
    /**
     * folderName and folderPath are set apart from folderId and are not looked up from it.
     */
    private String folderPath;
    private String groupStuNames; //考试班级/学生
    /**
     * Nothing here caps it at questionCount or any other total.
     */
    private int markCount; //已批阅数
    private int questionCount; //错题数
    /**
     * Not computed from noUploadNames; a count of 3 can sit beside any names string.
     */
    private int noUploadCount; //未上传学生数
    private String noUploadNames; //未上传学生
    /**
     * Starts as an empty ArrayList, so it is non-null until setFileList replaces it.
     */
    private List<FileInfo> fileList = new ArrayList<>(); //附件
    /**
     * Unlike fileList this starts null, so readers must check for null before iterating it.
     */
    private List<PaperOfflineGroup> groupList; //班级/小组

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

    public Date getExamTime() {
        return examTime;
    }

    public void setExamTime(Date examTime) {
        this.examTime = examTime;
    }

    public String getExamTimeStr() {
        return examTimeStr;
    }

    public void setExamTimeStr(String examTimeStr) {
        this.examTimeStr = examTimeStr;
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

    public String getGroupStuNames() {
        return groupStuNames;
    }

    public void setGroupStuNames(String groupStuNames) {
        this.groupStuNames = groupStuNames;
    }

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getNoUploadCount() {
        return noUploadCount;
    }

    public void setNoUploadCount(int noUploadCount) {
        this.noUploadCount = noUploadCount;
    }

    public String getNoUploadNames() {
        return noUploadNames;
    }

    public void setNoUploadNames(String noUploadNames) {
        this.noUploadNames = noUploadNames;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileInfo> fileList) {
        this.fileList = fileList;
    }

    public List<PaperOfflineGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<PaperOfflineGroup> groupList) {
        this.groupList = groupList;
    }
}
