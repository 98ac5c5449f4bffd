/*
 * Serializable homework record for a lesson: its own id, the ids of its lesson and lesson item,
 * int codes for homework type and view type, a show flag and a list of attached FileInfo entries.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.List;

public class LessonHomework implements Serializable {
    /**
     * Media-kind codes run from VIDEO = 0 to NONE = 4. As static final ints they are compile-time
     * constants copied into every class that reads them, so changing a value means rebuilding
     * those classes.
     */
    public static final int VIDEO = 0;
    public static final int AUDIO = 1;
    public static final int IMAGE = 2;
    public static final int DOCUMENT = 3;
    public static final int NONE = 4;
    private long id;
    private long lessonId;
    private long lessonItemId;
    private int homeworkType;
    private int viewType;
    /**
     * A new record has both type codes at 0, the int default, and isShow false until they are set.
     */
    private boolean isShow;
    /**
     * The file list is never initialised here, so it is null until setLessonHomeworkFileList runs.
     */
    private List<FileInfo> lessonHomeworkFileList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getLessonItemId() {
        return lessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        this.lessonItemId = lessonItemId;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<FileInfo> getLessonHomeworkFileList() {
        return lessonHomeworkFileList;
    }

    public void setLessonHomeworkFileList(List<FileInfo> lessonHomeworkFileList) {
        this.lessonHomeworkFileList = lessonHomeworkFileList;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        this.isShow = show;
    }
}
