/*
 * Holds one record with an id, user, subject and class names, date and type labels, content, a
 * score and a video path, as a serializable bean; each accessor only reads or writes its field.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class OpenClass implements Serializable {
    private long id;
    private String userName;
    private String subjectName;
    private String className;
    /**
     * The date is kept as text; nothing here parses it or checks its format.
     */
    private String classDateStr;
    /**
     * The type is kept as a label string rather than a numeric code, so this class maps no codes.
     */
    private String typeStr;
    private String content;
    /**
     * The score is held as a String, so arithmetic on it needs parsing by the caller; null or
     * non-numeric text is passed through unchanged.
     */
    private String sumMarkScore;
    private String videoPath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassDateStr() {
        return classDateStr;
    }

    public void setClassDateStr(String classDateStr) {
        this.classDateStr = classDateStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSumMarkScore() {
        return sumMarkScore;
    }

    public void setSumMarkScore(String sumMarkScore) {
        this.sumMarkScore = sumMarkScore;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
