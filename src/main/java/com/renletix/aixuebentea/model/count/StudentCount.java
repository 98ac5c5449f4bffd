/*
 * Each measure is kept as an int total, an int finished count and a string rate, all filled from
 * outside. No method computes a rate from its counts, so after changing a count the caller must
 * also set the matching rate. Nothing checks that a finished count is at most its total, or that
 * counts are non-negative. Serializable with no serialVersionUID, so adding or removing a field
 * changes the default serial version of saved copies.
 */
package com.renletix.aixuebentea.model.count;

import java.io.Serializable;

/**
 * 学生学习数据统计：一名学生的学程、任务、卷子、作业的数量、完成数与完成率（率为服务器给出的百分比文本）。
 * selected 与 okFlag 只在列表界面使用：当前选中的行、已有数据的行。
 */
public class StudentCount implements Serializable {

    /**
     * The long id and the string code are separate identifiers, and neither is checked for
     * uniqueness here.
     */
    private long id;
    private String code;
    private String name;
    private String photo;
    private String gradeName;
    private String className;
    /**
     * Lessons are counted at two levels: whole lessons (lessonCount, lessonFinishCount) and their
     * items (lessonItemCount, lessonFinishItemCount), each pair with its own rate string.
     */
    private int lessonCount;
    private int lessonFinishCount;
    /**
     * Not kept in step with the counts: raising lessonFinishCount from 1 to 2 of 4 leaves this
     * string at whatever was last stored.
     */
    private String lessonFinishRate;
    private int lessonItemCount;
    private int lessonFinishItemCount;
    private String lessonFinishItemRate;
    /**
     * Tasks use the plain three-field pattern of total, finished and rate.
     */
    private int taskCount;
    private int taskFinishCount;
    private String taskFinishRate;
    /**
     * Papers are counted at two levels: whole papers, then the questions inside them
     * (paperQuestionCount, paperFinishQuestionCount and its rate).
     */
    private int paperCount;
    private int paperFinishCount;
    private String paperFinishRate;
    private int paperQuestionCount;
    private int paperFinishQuestionCount;
    private String paperFinishQuestionRate;
    /**
     * Marked and unmarked question counts are stored separately; no code adds them or compares
     * their sum with paperQuestionCount or paperFinishQuestionCount.
     */
    private int paperQuestionMarkCount;
    private int paperQuestionUnMarkCount;
    /**
     * The right count and its rate string are independent fields; this class does not fix which
     * count the rate was taken over.
     */
    private int paperQuestionRightCount;
    private String paperQuestionRightRate;
    /**
     * Homework adds a fourth pair beyond total, finished and rate: a marked count with its own
     * rate string.
     */
    private int homeworkCount;
    private int homeworkFinishCount;
    private String homeworkFinishRate;
    private int homeworkMarkCount;
    private String homeworkMarkRate;
    /**
     * Both flags are false by default and change only through their setters; they have no effect
     * on any count.
     */
    private boolean selected;
    private boolean okFlag;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getLessonFinishCount() {
        return lessonFinishCount;
    }

    public void setLessonFinishCount(int lessonFinishCount) {
        this.lessonFinishCount = lessonFinishCount;
    }

    public String getLessonFinishRate() {
        return lessonFinishRate;
    }

    /**
     * Accepts any string, including null or text that is not a percentage; no format is enforced.
     */
    public void setLessonFinishRate(String lessonFinishRate) {
        this.lessonFinishRate = lessonFinishRate;
    }

    public int getLessonItemCount() {
        return lessonItemCount;
    }

    public void setLessonItemCount(int lessonItemCount) {
        this.lessonItemCount = lessonItemCount;
    }

    public int getLessonFinishItemCount() {
        return lessonFinishItemCount;
    }

    public void setLessonFinishItemCount(int lessonFinishItemCount) {
        this.lessonFinishItemCount = lessonFinishItemCount;
    }

    public String getLessonFinishItemRate() {
        return lessonFinishItemRate;
    }

    public void setLessonFinishItemRate(String lessonFinishItemRate) {
        this.lessonFinishItemRate = lessonFinishItemRate;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getTaskFinishCount() {
        return taskFinishCount;
    }

    public void setTaskFinishCount(int taskFinishCount) {
        this.taskFinishCount = taskFinishCount;
    }

    public String getTaskFinishRate() {
        return taskFinishRate;
    }

    public void setTaskFinishRate(String taskFinishRate) {
        this.taskFinishRate = taskFinishRate;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public int getPaperFinishCount() {
        return paperFinishCount;
    }

    public void setPaperFinishCount(int paperFinishCount) {
        this.paperFinishCount = paperFinishCount;
    }

    public String getPaperFinishRate() {
        return paperFinishRate;
    }

    public void setPaperFinishRate(String paperFinishRate) {
        this.paperFinishRate = paperFinishRate;
    }

    public int getPaperQuestionCount() {
        return paperQuestionCount;
    }

    public void setPaperQuestionCount(int paperQuestionCount) {
        this.paperQuestionCount = paperQuestionCount;
    }

    public int getPaperFinishQuestionCount() {
        return paperFinishQuestionCount;
    }

    public void setPaperFinishQuestionCount(int paperFinishQuestionCount) {
        this.paperFinishQuestionCount = paperFinishQuestionCount;
    }

    public String getPaperFinishQuestionRate() {
        return paperFinishQuestionRate;
    }

    public void setPaperFinishQuestionRate(String paperFinishQuestionRate) {
        this.paperFinishQuestionRate = paperFinishQuestionRate;
    }

    public int getPaperQuestionMarkCount() {
        return paperQuestionMarkCount;
    }

    public void setPaperQuestionMarkCount(int paperQuestionMarkCount) {
        this.paperQuestionMarkCount = paperQuestionMarkCount;
    }

    public int getPaperQuestionUnMarkCount() {
        return paperQuestionUnMarkCount;
    }

    public void setPaperQuestionUnMarkCount(int paperQuestionUnMarkCount) {
        this.paperQuestionUnMarkCount = paperQuestionUnMarkCount;
    }

    public int getPaperQuestionRightCount() {
        return paperQuestionRightCount;
    }

    public void setPaperQuestionRightCount(int paperQuestionRightCount) {
        this.paperQuestionRightCount = paperQuestionRightCount;
    }

    public String getPaperQuestionRightRate() {
        return paperQuestionRightRate;
    }

    public void setPaperQuestionRightRate(String paperQuestionRightRate) {
        this.paperQuestionRightRate = paperQuestionRightRate;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getHomeworkFinishCount() {
        return homeworkFinishCount;
    }

    public void setHomeworkFinishCount(int homeworkFinishCount) {
        this.homeworkFinishCount = homeworkFinishCount;
    }

    public String getHomeworkFinishRate() {
        return homeworkFinishRate;
    }

    public void setHomeworkFinishRate(String homeworkFinishRate) {
        this.homeworkFinishRate = homeworkFinishRate;
    }

    public int getHomeworkMarkCount() {
        return homeworkMarkCount;
    }

    public void setHomeworkMarkCount(int homeworkMarkCount) {
        this.homeworkMarkCount = homeworkMarkCount;
    }

    public String getHomeworkMarkRate() {
        return homeworkMarkRate;
    }

    public void setHomeworkMarkRate(String homeworkMarkRate) {
        this.homeworkMarkRate = homeworkMarkRate;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this row's flag. No other StudentCount is cleared, so keeping a single selected
     * row is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isOkFlag() {
        return okFlag;
    }

    /**
     * Sets the flag without looking at the counts, so okFlag can be true while every count is
     * still 0.
     */
    public void setOkFlag(boolean okFlag) {
        this.okFlag = okFlag;
    }
}
