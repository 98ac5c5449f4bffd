/*
 * Describes one teaching schedule as a Serializable bean: name, school year, term, grade and
 * subject, the owning teacher, counts of tasks, papers, homework and lessons, a list of detail
 * entries and a list of teachers. All methods are plain getters and setters.
 */
package com.renletix.aixuebentea.model.schedule;

import com.renletix.aixuebentea.model.user.User;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 教学进度（学程安排）。
 */
public class Schedule implements Serializable {
    private long id;
    private String name; //名称
    /**
     * year is a String, so it holds whatever label the source sends rather than a number to
     * calculate with.
     */
    private String year; //学年
    private String termName; //学期
    private String gradeName; //年级
    private String subjectName; //学科
    /**
     * teacherId and teacherName describe one teacher, while teacherList holds several; nothing
     * here keeps that single teacher inside the list.
     */
    private long teacherId; //老师
    /**
     * Kept apart from teacherId and must be set along with it.
     */
    private String teacherName;
    /**
     * The four counts are stored as given and are not computed from detailList, so adding detail
     * entries leaves them unchanged.
     */
    private int taskCount; //任务数
    private int paperCount; //卷子数
    private int homeworkCount; //作业数
    private int lessonCount; //学程数
    /**
     * Both lists start empty, so the getters never return null unless a setter stores null. The
     * getters return the live list, so adding to it changes this schedule.
     */
    private List<ScheduleDetail> detailList = new ArrayList<>(); //进度明细
    private List<User> teacherList = new ArrayList<>(); //老师

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public List<ScheduleDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ScheduleDetail> detailList) {
        this.detailList = detailList;
    }

    public List<User> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<User> teacherList) {
        this.teacherList = teacherList;
    }
}
