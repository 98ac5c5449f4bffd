/*
 * Describes a video challenge task. It holds the id and name, the subject and the grade each as a
 * code and a display name, the folder id, name and path, a description, an item count, a publish
 * flag and the list of TaskVideoItem entries. Every field is an independent bean property, so the
 * class neither derives itemCount from itemList nor checks codes against names.
 */
package com.renletix.aixuebentea.model.taskvideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频闯关任务
 */
public class TaskVideo implements Serializable {
    private long id;
    private String name;
    private String subjectCode;
    private String subjectName;
    private String gradeCode;
    private String gradeName;
    private long folderId;
    private String folderName;
    private String folderPath;
    private String describe;
    /**
     * This count is separate from itemList.size(), so when items are added to or removed from the
     * list it stays as it was until setItemCount is called.
     */
    private int itemCount;
    private boolean isPublish;
    /**
     * The list starts as an empty ArrayList. The getter returns this same instance, so appending
     * to it edits the task in place, and the setter may replace it with any list, including null.
     */
    private List<TaskVideoItem> itemList = new ArrayList<>();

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

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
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

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public boolean isPublish() {
        return isPublish;
    }

    public void setIsPublish(boolean isPublish) {
        this.isPublish = isPublish;
    }

    public List<TaskVideoItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<TaskVideoItem> itemList) {
        this.itemList = itemList;
    }
}
