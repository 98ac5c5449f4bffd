/*
 * Records a teacher, a school class and a subject within a school as a flat serializable bean,
 * carrying ids, codes and names. Each field has a getter and setter that pass the value straight
 * through with no checks.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class TeacherTeach implements Serializable {
    /**
     * SchoolId, SchoolClassId and TeacherId are primitive longs, so an id that was never set reads
     * as 0, not null.
     */
    private long SchoolId;
    private long SchoolClassId;
    /**
     * The code and name strings are stored apart from the ids, and nothing keeps them matched. A
     * caller that changes one must update the related fields itself.
     */
    private String SchoolClassCode;
    private String SchoolClassName;
    private long TeacherId;
    private String TeacherName;
    private String TeacherCode;
    /**
     * SubjectCode is a String, not a numeric id like the other keys.
     */
    private String SubjectCode;
    private String SubjectName;

    public long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(long schoolId) {
        SchoolId = schoolId;
    }

    public long getSchoolClassId() {
        return SchoolClassId;
    }

    public void setSchoolClassId(long schoolClassId) {
        SchoolClassId = schoolClassId;
    }

    public String getSchoolClassCode() {
        return SchoolClassCode;
    }

    public void setSchoolClassCode(String schoolClassCode) {
        SchoolClassCode = schoolClassCode;
    }

    public String getSchoolClassName() {
        return SchoolClassName;
    }

    public void setSchoolClassName(String schoolClassName) {
        SchoolClassName = schoolClassName;
    }

    public long getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(long teacherId) {
        TeacherId = teacherId;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getTeacherCode() {
        return TeacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        TeacherCode = teacherCode;
    }
}
