/*
 * Bundles an opinion's text with attached FileInfo entries and per-type TimetableTeaMarkTypeScore
 * totals, as a serializable bean.
 */
package com.renletix.aixuebentea.model.evaluate;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreTeaMarkOpinion implements Serializable {
    private long id;
    private String content;
    /**
     * Both lists start empty, so the getters return non-null lists until a setter stores another
     * reference; the getters return the lists themselves, so changes made through them change this
     * object.
     */
    private List<FileInfo> fileList = new ArrayList<>();
    private List<TimetableTeaMarkTypeScore> typeScoreList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public List<TimetableTeaMarkTypeScore> getTypeScoreList() {
        return typeScoreList;
    }

    public void setTypeScoreList(List<TimetableTeaMarkTypeScore> typeScoreList) {
        this.typeScoreList = typeScoreList;
    }
}
