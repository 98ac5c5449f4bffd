/*
 * Describes one recorded course as a Serializable bean: its name, picture, file path and
 * description, its subject, the folder and node it sits under, a date, and a type and a lesson
 * type each held as an id plus a display name, with share and system-category flags. The class
 * only stores values. No method checks or links them, so each id stays in step with its matching
 * name only if the caller sets both.
 */
package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;
import java.util.Date;

/**
 * 钉钉实录课。type、lessonTypeId 对应 /ddCourse/GetDDL 的选项值
 */
public class DdCourse implements Serializable {
    /**
     * Primitive ids default to 0 when the source gives none, so 0 rather than null marks an unset
     * id here and in folderId and nodeId.
     */
    private long id;
    private String name;
    private String coursePic;
    private String filePath;
    private String description;
    private String subjectName;
    /**
     * folderId, folderName and folderPath describe the same folder but are set independently; the
     * node fields follow the same pattern.
     */
    private long folderId;
    private String folderName;
    private String folderPath;
    private long nodeId;
    private String nodeName;
    private String nodePath;
    /**
     * Java's Date is mutable and getDate hands out the stored instance, so changing the returned
     * object changes this course too.
     */
    private Date date;
    /**
     * type and typeName are separate fields, and setting one leaves the other as it was, so a view
     * showing typeName after a type change must update both.
     */
    private int type;
    private String typeName;
    private long lessonTypeId;
    private String lessonTypeName;
    /**
     * Both flags default to false when not set.
     */
    private boolean share;
    private boolean systemCategory;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodePath() {
        return nodePath;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getLessonTypeId() {
        return lessonTypeId;
    }

    public void setLessonTypeId(long lessonTypeId) {
        this.lessonTypeId = lessonTypeId;
    }

    public String getLessonTypeName() {
        return lessonTypeName;
    }

    public void setLessonTypeName(String lessonTypeName) {
        this.lessonTypeName = lessonTypeName;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isSystemCategory() {
        return systemCategory;
    }

    public void setSystemCategory(boolean systemCategory) {
        this.systemCategory = systemCategory;
    }
}
