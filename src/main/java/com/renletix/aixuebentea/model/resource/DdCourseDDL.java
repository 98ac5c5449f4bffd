/*
 * Serializable holder for two dropdown option lists of SelectListItem, one for lesson types and
 * one for types.
 */
package com.renletix.aixuebentea.model.resource;

import com.renletix.aixuebentea.model.SelectListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DdCourseDDL implements Serializable{
    private List<SelectListItem> lessonTypeList;
    private List<SelectListItem> typeList;

    /**
     * Both lists start empty, so the getters return a non-null list unless a setter later stores
     * null.
     */
    public DdCourseDDL() {
        lessonTypeList = new ArrayList<>();
        typeList = new ArrayList<>();
    }

    public List<SelectListItem> getLessonTypeList() {
        return lessonTypeList;
    }

    public void setLessonTypeList(List<SelectListItem> lessonTypeList) {
        this.lessonTypeList = lessonTypeList;
    }

    public List<SelectListItem> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<SelectListItem> typeList) {
        this.typeList = typeList;
    }
}
