/*
 * Keeps the url given to its constructor; the class has no accessor that reads it back.
 */
package com.renletix.aixuebentea.model;

import java.io.Serializable;

/**
 * 预览用的图片，url 为完整地址
 */
public class PreviewImage implements Serializable {
    private String url;

    public PreviewImage(String url) {
        this.url = url;
    }
}
