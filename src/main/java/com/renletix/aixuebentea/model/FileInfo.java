/*
 * A Serializable description of one file: a name and a path, plus the long fields lessonItemId,
 * taskId, taskGroupId and teacherId and an int courseType. The constructors fill only the name and
 * path they take, leaving every id and courseType at 0. getFilePathList flattens a list of these
 * into their paths.
 */
package com.renletix.aixuebentea.model;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class FileInfo implements Serializable {
    private long id;
    private String name;
    private String path;
    private int courseType;
    private long lessonItemId;
    private long taskId;
    private long taskGroupId;
    private long teacherId;

    public FileInfo() {
    }

    public FileInfo(String path) {
        this.path = path;
    }

    public FileInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public long getLessonItemId() {
        return lessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        this.lessonItemId = lessonItemId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(long taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    /** 文件路径列表 */
    public static List<String> getFilePathList(List<FileInfo> fileInfoList) {
        // Builds a new list in the input's order, one path per element; for example, files with
        // paths a and b give [a, b]. A null input gives an empty list, a null path is copied as
        // null, and a null element throws NullPointerException.
        List<String> pathList = new ArrayList<>();
        if (fileInfoList != null) {
            for (FileInfo fileInfo : fileInfoList) {
                pathList.add(fileInfo.getPath());
            }
        }
        return pathList;
    }
}
