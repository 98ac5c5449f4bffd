/*
 * Holds one user record as a plain bean: id, code, name, nick and image, a type with a display
 * string, an int status, an allowed-type string, an owner flag, and subject, grade and class codes
 * with their names. Every getter and setter only reads or writes its field, with no checks or
 * conversion. The class is Serializable, so instances can go through Java serialization, where
 * field names are part of the stored form.
 */
package com.renletix.aixuebentea.model.schadmin;

import java.io.Serializable;

public class TimUser implements Serializable {
    private String id;
    private String name;
    private String type;
    private String typeStr;
    private String image;
    /**
     * Starts at 0 and stays 0 until setTimStatus is called, because an int has no unset state, so
     * a caller cannot tell a status of 0 that was set on purpose from one that was never filled
     * in.
     */
    private int TimStatus;
    private String code;
    private String AllowTypeStr;
    private String Nick;
    /**
     * Public, like the subject, grade and class fields below, so code may write these fields
     * directly or through the setters. Both paths change the same field. It is false until set.
     */
    public boolean IsOwner;
    public String SubjectCode;
    public String SubjectName;
    public String GradeCode;
    public String GradeName;
    public String ClassCode;
    public String ClassName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getTimStatus() {
        return TimStatus;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without needing this.
     */
    public void setTimStatus(int timStatus) {
        TimStatus = timStatus;
    }

    public String getAllowTypeStr() {
        return AllowTypeStr;
    }

    public void setAllowTypeStr(String allowTypeStr) {
        AllowTypeStr = allowTypeStr;
    }

    public String getNick() {
        return Nick;
    }

    public void setNick(String nick) {
        Nick = nick;
    }

    public boolean isOwner() {
        return IsOwner;
    }

    public void setIsOwner(boolean owner) {
        IsOwner = owner;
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

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }
}
