/*
 * Groups a TiKuGrade, a TiKuEdition and a list of TiKuChapter entries into one serializable
 * object. No field is initialised, so each getter returns null until its setter runs, and the
 * chapter list is stored by reference, not copied.
 */
package com.renletix.aixuebentea.model.tiku;

import java.io.Serializable;
import java.util.List;

public class TiKuBook implements Serializable {
    private TiKuGrade grade;
    private TiKuEdition edition;
    private List<TiKuChapter> chapterList;

    public TiKuGrade getGrade() {
        return grade;
    }

    public void setGrade(TiKuGrade grade) {
        this.grade = grade;
    }

    public TiKuEdition getEdition() {
        return edition;
    }

    public void setEdition(TiKuEdition edition) {
        this.edition = edition;
    }

    public List<TiKuChapter> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<TiKuChapter> chapterList) {
        this.chapterList = chapterList;
    }
}
