/*
 * Serializable online form header: name, description, open period, target classes, column count,
 * respondent count and an edit flag. Plain accessors store and return values unchanged, and
 * neither the date pairs nor the counts are derived from one another or from any OnlineFormItem
 * list.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;
import java.util.Date;

/**
 * 在线填表。
 */
public class OnlineForm implements Serializable {
    private long id; //表单ID
    private String formName; //表单名称
    private String describe; //说明
    /**
     * These Date fields may be null and are returned as the stored mutable objects. startTimeStr
     * and endTimeStr are not updated when they change.
     */
    private Date startTime; //开始时间
    private Date endTime; //截止时间
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Stored as one string: splitting "3,7" on commas would give two class ids, but no parsing
     * happens here.
     */
    private String classId; //班级ID，逗号分隔
    /**
     * Set directly and never checked against how many OnlineFormItem objects exist.
     */
    private int itemCount; //列数
    private int studentCount; //填写人数
    /**
     * Defaults to false until setIsEdit is called.
     */
    private boolean isEdit; //是否可编辑

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
