/*
 * Holds a lesson note with up to five attachment slots, noteFile1 to noteFile5. addFile fills the
 * first slot that StringUtil.isEmpty reports as empty. getAttachFile turns the filled slots into
 * FileInfo entries labelled by slot number. removeAllFile sets all five slots to null.
 */
package com.renletix.aixuebentea.model.evaluate;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonNote implements Serializable {
    private long id;
    private String userName;
    private String className;
    private String lessonTypeName;
    private String createTimeStr;
    private String noteFile1;
    private String noteFile2;
    private String noteFile3;
    private String noteFile4;
    private String noteFile5;
    /**
     * The getters isCheck and isBest, under JavaBeans naming, imply properties named check and
     * best, whose setters would be setCheck and setBest. The setters here are setIsCheck and
     * setIsBest, so bean introspection pairs them differently.
     */
    private boolean isCheck;
    private boolean isBest;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getLessonTypeName() {
        return lessonTypeName;
    }

    public void setLessonTypeName(String lessonTypeName) {
        this.lessonTypeName = lessonTypeName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getNoteFile1() {
        return noteFile1;
    }

    public void setNoteFile1(String noteFile1) {
        this.noteFile1 = noteFile1;
    }

    public String getNoteFile2() {
        return noteFile2;
    }

    public void setNoteFile2(String noteFile2) {
        this.noteFile2 = noteFile2;
    }

    public String getNoteFile3() {
        return noteFile3;
    }

    public void setNoteFile3(String noteFile3) {
        this.noteFile3 = noteFile3;
    }

    public String getNoteFile4() {
        return noteFile4;
    }

    public void setNoteFile4(String noteFile4) {
        this.noteFile4 = noteFile4;
    }

    public String getNoteFile5() {
        return noteFile5;
    }

    public void setNoteFile5(String noteFile5) {
        this.noteFile5 = noteFile5;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isBest() {
        return isBest;
    }

    public void setIsBest(boolean isBest) {
        this.isBest = isBest;
    }

    /**
     * Walks slots 1 to 5 in order and adds one FileInfo for each slot that StringUtil.isNotEmpty
     * accepts, so the list holds zero to five entries. Labels keep the slot number: if only
     * noteFile2 and noteFile4 are set, the result holds two entries labelled with 2 and 4, not 1
     * and 2. Each call builds a new list, so changing the list does not touch the note.
     */
    public List<FileInfo> getAttachFile() {
        List<FileInfo> list = new ArrayList<>();
        if(StringUtil.isNotEmpty(this.noteFile1)) {
            list.add(new FileInfo("附件1", noteFile1));
        }
        if(StringUtil.isNotEmpty(this.noteFile2)) {
            list.add(new FileInfo("附件2", noteFile2));
        }
        if(StringUtil.isNotEmpty(this.noteFile3)) {
            list.add(new FileInfo("附件3", noteFile3));
        }
        if(StringUtil.isNotEmpty(this.noteFile4)) {
            list.add(new FileInfo("附件4", noteFile4));
        }
        if(StringUtil.isNotEmpty(this.noteFile5)) {
            list.add(new FileInfo("附件5", noteFile5));
        }
        return list;
    }

    /**
     * Stores the file in the lowest slot that is empty. A gap is filled first: with slots 1 and 3
     * filled, the file goes to slot 2. If all five slots hold files, the method returns without
     * storing the file and without signalling.
     */
    public void addFile(String file) {
        if(StringUtil.isEmpty(this.getNoteFile1())) {
            this.setNoteFile1(file);
            return;
        }
        if(StringUtil.isEmpty(this.getNoteFile2())) {
            this.setNoteFile2(file);
            return;
        }
        if(StringUtil.isEmpty(this.getNoteFile3())) {
            this.setNoteFile3(file);
            return;
        }
        if(StringUtil.isEmpty(this.getNoteFile4())) {
            this.setNoteFile4(file);
            return;
        }
        if(StringUtil.isEmpty(this.getNoteFile5())) {
            this.setNoteFile5(file);
            return;
        }
    }


    /**
     * Clears all five slots, after which addFile starts again from slot 1.
     */
    public void removeAllFile() {
        this.setNoteFile1(null);
        this.setNoteFile2(null);
        this.setNoteFile3(null);
        this.setNoteFile4(null);
        this.setNoteFile5(null);
    }
}
