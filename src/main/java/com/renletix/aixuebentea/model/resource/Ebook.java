/*
 * Describes one e-book as a Serializable bean: its name, file path, subject, the folder and node
 * it sits under, and share and system-category flags. It uses the same folder and node field
 * layout as DdCourse and Resource. Every method is a plain getter or setter with no checks.
 */
package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;

/**
 * 电子书
 */
public class Ebook implements Serializable {
    /**
     * Primitive longs here and in folderId and nodeId read 0 when never set, not null.
     */
    private long id;
    private String name;
    private String filePath;
    private String subjectName;
    /**
     * Folder id, name and path are kept separately and nothing ties them together, so a move must
     * update all three; the node triple works the same way.
     */
    private long folderId;
    private String folderName;
    private String folderPath;
    private long nodeId;
    private String nodeName;
    private String nodePath;
    /**
     * Booleans default to false, so an e-book is unshared unless the source sets share.
     */
    private boolean share;
    private boolean systemCategory;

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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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
