/*
 * Pairs a class code with a class name for one class that a voice task is sent to.
 */
package com.renletix.aixuebentea.model.audiotask;

import java.io.Serializable;

/**
 * 语音任务推送的班级
 */
public class AudioTaskClass implements Serializable {
    private String classCode;
    private String className;

    /**
     * The no-argument constructor leaves both fields null; the two-argument one sets both at once.
     */
    public AudioTaskClass() {
    }

    public AudioTaskClass(String classCode, String className) {
        this.classCode = classCode;
        this.className = className;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
