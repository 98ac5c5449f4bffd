/*
 * Stores one discussion feedback record: its own id, the lesson, item and discussion ids it
 * belongs to, a text body and up to five attachment paths in fixed slots. Two derived views read
 * those slots, getFileList returning the usable paths and getFileInfoList wrapping the same paths
 * in FileInfo objects. Both check the slots in order from 1 to 5 with the same test, so entry n of
 * one list always matches entry n of the other.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonDiscussFeedback implements Serializable {
    public long id;
    public long lessonId;
    public long lessonItemId;
    public long lessonDiscussId;
    public String content;
    /**
     * Five fixed slots cap a record at five attachments. An unused slot may be left null or empty,
     * and the list builders below skip it.
     */
    public String filePath1;
    public String filePath2;
    public String filePath3;
    public String filePath4;
    public String filePath5;

    /**
     * Builds a fresh list on each call, so changing the result never changes the fields. It keeps
     * each slot that StringUtil.isNotEmpty accepts, in slot order. For example, if only filePath2
     * and filePath4 pass the check, the result has two entries, with filePath2 first. If no slot
     * passes, it returns an empty list, never null.
     */
    public List<String> getFileList() {
        List<String> list = new ArrayList<>();
        if(StringUtil.isNotEmpty(filePath1)){
            list.add(filePath1);
        }
        if(StringUtil.isNotEmpty(filePath2)){
            list.add(filePath2);
        }
        if(StringUtil.isNotEmpty(filePath3)){
            list.add(filePath3);
        }
        if(StringUtil.isNotEmpty(filePath4)){
            list.add(filePath4);
        }
        if(StringUtil.isNotEmpty(filePath5)){
            list.add(filePath5);
        }
        return list;
    }

    /**
     * Applies the same checks in the same order as getFileList but creates a new FileInfo from
     * each path. This keeps the two results the same length and order, so index i refers to the
     * same attachment in both.
     */
    public List<FileInfo> getFileInfoList() {
        List<FileInfo> list = new ArrayList<>();
        if(StringUtil.isNotEmpty(filePath1)){
            FileInfo fileInfo = new FileInfo(filePath1);
            list.add(fileInfo);
        }
        if(StringUtil.isNotEmpty(filePath2)){
            FileInfo fileInfo = new FileInfo(filePath2);
            list.add(fileInfo);
        }
        if(StringUtil.isNotEmpty(filePath3)){
            FileInfo fileInfo = new FileInfo(filePath3);
            list.add(fileInfo);
        }
        if(StringUtil.isNotEmpty(filePath4)){
            FileInfo fileInfo = new FileInfo(filePath4);
            list.add(fileInfo);
        }
        if(StringUtil.isNotEmpty(filePath5)){
            FileInfo fileInfo = new FileInfo(filePath5);
            list.add(fileInfo);
        }
        return list;
    }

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

    public long getLessonDiscussId() {
        return lessonDiscussId;
    }

    public void setLessonDiscussId(long lessonDiscussId) {
        this.lessonDiscussId = lessonDiscussId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath1() {
        return filePath1;
    }

    public void setFilePath1(String filePath1) {
        this.filePath1 = filePath1;
    }

    public String getFilePath2() {
        return filePath2;
    }

    public void setFilePath2(String filePath2) {
        this.filePath2 = filePath2;
    }

    public String getFilePath3() {
        return filePath3;
    }

    public void setFilePath3(String filePath3) {
        this.filePath3 = filePath3;
    }

    public String getFilePath4() {
        return filePath4;
    }

    public void setFilePath4(String filePath4) {
        this.filePath4 = filePath4;
    }

    public String getFilePath5() {
        return filePath5;
    }

    public void setFilePath5(String filePath5) {
        this.filePath5 = filePath5;
    }
}
