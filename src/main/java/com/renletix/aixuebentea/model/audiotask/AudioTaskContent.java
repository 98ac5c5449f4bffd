/*
 * Wraps one text passage in a single string that stays null until setContent is called.
 */
package com.renletix.aixuebentea.model.audiotask;

import java.io.Serializable;

/**
 * 语音任务的一段朗读内容
 */
public class AudioTaskContent implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
