/*
 * Holds a certificate title and its default content text, which are stored and read back
 * unchanged.
 */
package com.renletix.aixuebentea.timchat.model;

/**
 * 奖状获奖名称（标题）及其默认内容
 */
public class CertificateOfMeritTitle {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
