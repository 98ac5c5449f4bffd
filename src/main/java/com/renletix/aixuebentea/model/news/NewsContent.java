package com.renletix.aixuebentea.model.news;

import java.io.Serializable;

/**
 * One block of a news body: text, or a file (image or video).
 */
public class NewsContent implements Serializable {
    private String content;
    /**
     * 0 文字或图片，1 视频
     */
    private int contentType;
    private String filePath;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
