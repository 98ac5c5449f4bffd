/*
 * Serializable pairing of a lesson plan's Resource record with its list of attached FileInfo
 * entries.
 */
package com.renletix.aixuebentea.model.resource;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.List;

public class LessonPlanDetail implements Serializable{
    private Resource lessonPlan;
    /**
     * Stays null until set, since no constructor creates an empty list.
     */
    private List<FileInfo> lessonPlanFileList;

    public Resource getLessonPlan() {
        return lessonPlan;
    }

    public void setLessonPlan(Resource lessonPlan) {
        this.lessonPlan = lessonPlan;
    }

    public List<FileInfo> getLessonPlanFileList() {
        return lessonPlanFileList;
    }

    public void setLessonPlanFileList(List<FileInfo> lessonPlanFileList) {
        this.lessonPlanFileList = lessonPlanFileList;
    }
}
