/*
 * Holds one Evaluate record that links a student and a teacher. It carries a score, a type,
 * content text, a time string, an icon and attached FileInfo entries, plus a related item given by
 * relativeId, relativeName and relativeType. Every value is stored as passed, and the file list
 * starts empty and is returned by reference.
 */
package com.renletix.aixuebentea.model.evaluate;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Evaluate implements Serializable {
    private String content;
    /**
     * Starts empty, so a record without attachments returns an empty list rather than null.
     */
    private List<FileInfo> fileList = new ArrayList<>();
    /**
     * Kept apart from teacherId; this class sets no rule linking the two.
     */
    private long groupTeacherId;
    private String icon;
    private long id;
    /**
     * Declared int while studentId and teacherId are long, so setRelativeId takes only values up
     * to 2147483647.
     */
    private int relativeId;
    private String relativeName;
    /**
     * An int code with no meaning defined here; together with relativeId and relativeName it
     * describes the linked item.
     */
    private int relativeType;
    /**
     * Any int is stored, negative values included.
     */
    private int score;
    private long studentId;
    private String studentName;
    private long teacherId;
    private String teacherName;
    /**
     * Both teacherPhoto and icon are plain strings; this class loads neither.
     */
    private String teacherPhoto;
    /**
     * The time is held as preformatted text; no Date is kept.
     */
    private String timeStr;
    /**
     * Separate from relativeType; this class checks neither value.
     */
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileInfo> fileList) {
        this.fileList = fileList;
    }

    public long getGroupTeacherId() {
        return groupTeacherId;
    }

    public void setGroupTeacherId(long groupTeacherId) {
        this.groupTeacherId = groupTeacherId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRelativeId() {
        return relativeId;
    }

    public void setRelativeId(int relativeId) {
        this.relativeId = relativeId;
    }

    public String getRelativeName() {
        return relativeName;
    }

    public void setRelativeName(String relativeName) {
        this.relativeName = relativeName;
    }

    public int getRelativeType() {
        return relativeType;
    }

    public void setRelativeType(int relativeType) {
        this.relativeType = relativeType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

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

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public void setTeacherPhoto(String teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
