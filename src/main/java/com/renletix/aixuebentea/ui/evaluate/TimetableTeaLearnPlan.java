/*
 * Serializable holder for five values, an id, a learn-plan id, a lesson type id, a file path and a
 * week date, with plain getters and setters and no checks.
 */
package com.renletix.aixuebentea.ui.evaluate;

import java.io.Serializable;
import java.util.Date;

public class TimetableTeaLearnPlan implements Serializable {
    private long id;
    /**
     * Apart from id, the fields start with a capital letter, so the setters assign them without
     * this; the getters and setters still use the usual lower-case property names.
     */
    private long LearnPlanId;
    private int LessonTypeId;
    private String FilePath;
    private Date WeekDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLearnPlanId() {
        return LearnPlanId;
    }

    public void setLearnPlanId(long learnPlanId) {
        LearnPlanId = learnPlanId;
    }

    public int getLessonTypeId() {
        return LessonTypeId;
    }

    public void setLessonTypeId(int lessonTypeId) {
        LessonTypeId = lessonTypeId;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public Date getWeekDate() {
        return WeekDate;
    }

    public void setWeekDate(Date weekDate) {
        WeekDate = weekDate;
    }
}
