/*
 * A Serializable record for one grade: an id, code and name, a selected flag, and nine int fields
 * from courseCount to taskCount, the same nine that Subject carries. Every field is read and
 * written through a plain getter and setter with no checks, so negative or stale numbers are kept
 * as given.
 */
package com.renletix.aixuebentea.model;

public class Grade implements java.io.Serializable {
    private long id;
    private String code;
    private String name;
    /**
     * Selection state held alongside the data; it starts false and only setSelected changes it.
     */
    private boolean selected;
    private int courseCount;
    private int homeworkCount;
    private int learnPackageCount;
    private int learnPlanCount;
    private int lessonCount;
    /**
     * Named lessonPlan, without the Count suffix its neighbours have, but it is stored and exposed
     * the same way they are.
     */
    private int lessonPlan;
    private int paperCount;
    private int resourceCount;
    private int taskCount;

    /**
     * Leaves every field at its default: id 0, code and name null, selected false and all counts
     * 0.
     */
    public Grade() {
    }

    /**
     * Sets only code and name; id, selected and the counts keep their defaults until set.
     */
    public Grade(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getLearnPackageCount() {
        return learnPackageCount;
    }

    public void setLearnPackageCount(int learnPackageCount) {
        this.learnPackageCount = learnPackageCount;
    }

    public int getLearnPlanCount() {
        return learnPlanCount;
    }

    public void setLearnPlanCount(int learnPlanCount) {
        this.learnPlanCount = learnPlanCount;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getLessonPlan() {
        return lessonPlan;
    }

    public void setLessonPlan(int lessonPlan) {
        this.lessonPlan = lessonPlan;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }
}
