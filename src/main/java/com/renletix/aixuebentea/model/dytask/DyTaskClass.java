/*
 * Pairs a class code with a class name for a DyTask's target list; DyTask.getClassListStr reads
 * only the name.
 */
package com.renletix.aixuebentea.model.dytask;

import java.io.Serializable;

/**
 * 德育任务推送的班级
 */
public class DyTaskClass implements Serializable {
    private String classCode;
    private String className;

    /**
     * Leaves both fields null until the setters run.
     */
    public DyTaskClass() {
    }

    /**
     * Stores both values as given, with no null or blank check.
     */
    public DyTaskClass(String classCode, String className) {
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
