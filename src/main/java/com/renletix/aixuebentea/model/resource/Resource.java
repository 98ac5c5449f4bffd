/*
 * Describes one teaching resource as a Serializable bean: its content, description, exam content
 * and word file, its folder, node and subject, the owning user, and collected, share and
 * system-category flags. Besides the empty constructor, it can be built from a task, homework or
 * learning-package resource. Each of those supplies only an id and a name, so resources attached
 * to those items can be shown in the same list as full resources. Every other method is a plain
 * getter or setter.
 */
package com.renletix.aixuebentea.model.resource;

import com.renletix.aixuebentea.model.task.TaskResource;
import com.renletix.aixuebentea.model.homework.HomeworkResource;

import java.io.Serializable;

public class Resource implements Serializable {
    private String content;
    private String description;
    private String examContent;
    private long folderId;
    private String folderName;
    private String folderPath;
    private long id;
    private String name;
    private long nodeId;
    private String nodeName;
    private String nodePath;
    /**
     * subjectCode and subjectName are stored separately, and nothing keeps them matched.
     */
    private String subjectCode;
    private String subjectName;
    /**
     * userId is 0 when the owner is not set.
     */
    private long userId;
    private String userName;
    private String userPhoto;
    private String wordFile;
    /**
     * This field can be written through either setCollected or setIsCollected; both store into it.
     */
    private boolean collected;
    private boolean share;
    private boolean systemCategory;

    /**
     * Declaring the other constructors removes Java's implicit no-argument one, so this explicit
     * empty constructor keeps new Resource() available.
     */
    public Resource() {
    }

    /** 任务所带的资源，用于在资源列表中显示 */
    public Resource(TaskResource taskResource) {
        // Only id and name are copied. Every other field keeps its default: content and folderName
        // read null, folderId and userId read 0, and collected reads false until loaded.
        id = taskResource.getResourceId();
        name = taskResource.getName();
    }

    /** 作业所带的资源，用于在资源列表中显示 */
    public Resource(HomeworkResource homeworkResource) {
        // Same two-field copy as the task constructor; the result is a partial Resource with all
        // other fields at their defaults.
        id = homeworkResource.getResourceId();
        name = homeworkResource.getName();
    }

    /** 学习包所带的资源，用于在资源列表中显示 */
    public Resource(LearnPackageResource learnPackageResource) {
        // Same two-field copy, so anything reading folder, node or user data from this Resource
        // gets nulls and zeros.
        id = learnPackageResource.getResourceId();
        name = learnPackageResource.getName();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExamContent() {
        return examContent;
    }

    public void setExamContent(String examContent) {
        this.examContent = examContent;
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

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodePath() {
        return nodePath;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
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

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getWordFile() {
        return wordFile;
    }

    public void setWordFile(String wordFile) {
        this.wordFile = wordFile;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * Alias of setCollected for a binder that maps an isCollected property by setter name.
     */
    public void setIsCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isSystemCategory() {
        return systemCategory;
    }

    public void setSystemCategory(boolean systemCategory) {
        this.systemCategory = systemCategory;
    }
}
