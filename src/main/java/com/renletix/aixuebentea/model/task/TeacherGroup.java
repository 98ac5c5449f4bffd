/*
 * Pairs a proxy teacher, given by id, name and code, with the single class or group chosen for
 * that teacher. Each instance holds exactly one teacher and group pair, so a teacher with several
 * groups takes several instances.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

/** 代理老师与其班级：选择代理老师时每个老师所选的一个班级/小组 */
public class TeacherGroup implements Serializable {
    private long teacherId;
    private String teacherName;
    private String teacherCode;
    /**
     * The group id and group name are separate fields with no link between them, so both must be
     * set together.
     */
    private long groupId;
    private String groupName;

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherCode() {
        return teacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
