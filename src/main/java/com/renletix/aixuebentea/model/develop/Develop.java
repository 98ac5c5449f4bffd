/*
 * Holds its type three ways at once, as typeId, typeName and typePath, and nothing here keeps
 * those values consistent. Attached files sit in a FileInfo list that starts empty and is returned
 * by reference, so callers add files through the getter. The school year and term are plain ints,
 * so their conventions hold only as far as the code that fills them keeps them.
 */
package com.renletix.aixuebentea.model.develop;

import com.renletix.aixuebentea.model.FileInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A development record of a teacher: title, school year and term, type and attached files.
 */
public class Develop implements Serializable {
    private long id;
    private String title;
    private String content;
    /**
     * 学年的起始年份，如 2019 表示 2019-2020 学年
     */
    private int schYear;
    /**
     * 学期，1 或 2
     */
    private int schTerm;
    private long typeId;
    private String typeName;
    /**
     * Kept as its own string next to typeId and typeName; it is not derived from them here.
     */
    private String typePath;
    private String userName;
    /**
     * Empty at construction, so a record without files yields an empty list, not null, unless
     * setDevelopFileList is given null.
     */
    private List<FileInfo> developFileList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSchYear() {
        return schYear;
    }

    public void setSchYear(int schYear) {
        // No range check; any int is stored, so the start-year rule is kept only by callers.
        this.schYear = schYear;
    }

    public int getSchTerm() {
        return schTerm;
    }

    /**
     * Accepts any int; the 1-or-2 rule is not enforced here.
     */
    public void setSchTerm(int schTerm) {
        this.schTerm = schTerm;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypePath() {
        return typePath;
    }

    public void setTypePath(String typePath) {
        this.typePath = typePath;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<FileInfo> getDevelopFileList() {
        return developFileList;
    }

    public void setDevelopFileList(List<FileInfo> developFileList) {
        this.developFileList = developFileList;
    }
}
