/*
 * Stores an int number, the text read, four score strings and a file path for one answer; no field
 * is derived from another.
 */
package com.renletix.aixuebentea.model.audiotask;

import java.io.Serializable;

/**
 * 学生的一次语音任务作答及评测分数
 */
public class AudioTaskFeedback implements Serializable {
    /**
     * An int with no range check; 0 by default.
     */
    private int number;
    private String content;
    /**
     * The four scores are kept as strings, and nothing here parses or checks them. Comparing them
     * as numbers means parsing first, because as text "9" sorts after "10".
     */
    private String overall;
    private String pronunciation;
    private String integrity;
    private String fluency;
    private String filePath;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOverall() {
        return overall;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getIntegrity() {
        return integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public String getFluency() {
        return fluency;
    }

    public void setFluency(String fluency) {
        this.fluency = fluency;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
