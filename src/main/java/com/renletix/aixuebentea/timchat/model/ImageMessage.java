/*
 * Serializable model for one picture in the large image viewer, holding a thumbnail path, an
 * original image address and the image uuid.
 */
package com.renletix.aixuebentea.timchat.model;

import java.io.Serializable;

/**
 * 大图浏览的一张图片：本地缩略图地址、原图地址和图片 uuid
 */
public class ImageMessage implements Serializable {
    private String thumbUrl;
    private String originalUrl;
    private String uuid;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
