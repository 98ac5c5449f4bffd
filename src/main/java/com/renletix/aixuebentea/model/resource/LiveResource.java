/*
 * Describes one resource from a live-stream recording as a Serializable bean: name, type, path,
 * the result and thumbnail URL prefixes, a creation time and the folder it is stored in. Every
 * method is a plain getter or setter, so any check on resultUrl before use belongs to the caller.
 */
package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;

/**
 * 直播录制的资源。resultUrl/thumbnailUrl 为截图地址前缀，录制未完成时 resultUrl 为空
 */
public class LiveResource implements Serializable {
    private long id;
    private String name;
    /**
     * type is a String here, unlike DdCourse's int type, so compare it as text.
     */
    private String type;
    private String path;
    private String resultUrl;
    private String thumbnailUrl;
    /**
     * The creation time arrives as a ready-made string rather than a Date, so it is shown as it is
     * and cannot be compared or reformatted without parsing.
     */
    private String createTimeStr;
    private long folderId;
    private String folderName;
    private String folderPath;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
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
}
