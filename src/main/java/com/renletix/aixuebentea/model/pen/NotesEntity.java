/*
 * Serializable note record with plain getters and setters for all five fields and no other logic.
 */
package com.renletix.aixuebentea.model.pen;

import java.io.Serializable;

/**
 * 笔记（/oa/GetPneNotesList）：笔记名称、本地笔记文件名、页数和修改时间
 */
public class NotesEntity implements Serializable {
    private int id;
    private String name;
    private String noteName;
    /**
     * Stored as given; nothing here checks it against the note file, so it can be 0 or negative.
     */
    private int pageCount;
    /**
     * Kept as text, so no date parsing happens in this class.
     */
    private String modifyTimeStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getModifyTimeStr() {
        return modifyTimeStr;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        this.modifyTimeStr = modifyTimeStr;
    }
}
