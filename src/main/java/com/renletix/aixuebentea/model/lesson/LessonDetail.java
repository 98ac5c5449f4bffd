/*
 * Bundles everything a lesson detail view needs into one serializable object: the lesson itself,
 * its tags, its node list, its lesson types, a user flag and a list of schedules. It only stores
 * and returns references, so each list is shared with whoever set it, and every field stays null
 * or false until its setter runs. No method here relates one field to another.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.paper.PaperNode;
import com.renletix.aixuebentea.model.paper.PaperTag;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;

import java.io.Serializable;
import java.util.List;

/**
 * 课备详情
 */
public class LessonDetail implements Serializable {
    private Lesson lesson;
    private List<PaperTag> tagList;
    private List<PaperNode> lessonNodeList;
    /**
     * Read through isSetUser() but written through setIsSetUser(); callers must use these exact
     * names, as nothing else reaches the field.
     */
    private boolean isSetUser;
    private List<LessonType> lessonTypeList;
    //附加
    private List<SelectSchedule> lessonScheduleList;

    public Lesson getLesson() {
        return lesson;
    }

    public void setLesson(Lesson lesson) {
        this.lesson = lesson;
    }

    public List<PaperTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<PaperTag> tagList) {
        this.tagList = tagList;
    }

    public List<PaperNode> getLessonNodeList() {
        return lessonNodeList;
    }

    public void setLessonNodeList(List<PaperNode> lessonNodeList) {
        this.lessonNodeList = lessonNodeList;
    }

    public boolean isSetUser() {
        return isSetUser;
    }

    public void setIsSetUser(boolean setUser) {
        isSetUser = setUser;
    }

    public List<LessonType> getLessonTypeList() {
        return lessonTypeList;
    }

    public void setLessonTypeList(List<LessonType> lessonTypeList) {
        this.lessonTypeList = lessonTypeList;
    }

    public List<SelectSchedule> getLessonScheduleList() {
        return lessonScheduleList;
    }

    public void setLessonScheduleList(List<SelectSchedule> lessonScheduleList) {
        this.lessonScheduleList = lessonScheduleList;
    }
}
