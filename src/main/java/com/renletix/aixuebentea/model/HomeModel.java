/*
 * A Serializable summary of figures. Tasks, papers, lessons and homework each have an int count
 * paired with a rate kept as a String. It also holds question and resource counts, a clock flag, a
 * HomeNeed list and a News list. Nothing here derives a rate from a count; each value is stored
 * exactly as it was set.
 */
package com.renletix.aixuebentea.model;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;
import com.renletix.aixuebentea.model.news.News;

public class HomeModel implements Serializable {
    private int taskCount;
    /**
     * A String, not a number, so any arithmetic on or formatting of the rate happens outside this
     * class.
     */
    private String taskRate;
    private int paperCount;
    private String paperRate;
    private int lessonCount;
    private String lessonRate;
    private int homeworkCount;
    private String homeworkRate;
    /**
     * questionCount and resourceCount have no matching rate field, unlike the four counts above.
     */
    private int questionCount;
    private int resourceCount;
    /**
     * A plain flag read through isClock; it starts false.
     */
    private boolean clock;
    /**
     * Both lists start empty, so a freshly built object can be iterated without null checks, but
     * their setters store any list they are given, null included.
     */
    private List<HomeNeed> needList = new ArrayList<>();
    private List<News> newsList = new ArrayList<>();

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public String getTaskRate() {
        return taskRate;
    }

    public void setTaskRate(String taskRate) {
        this.taskRate = taskRate;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public String getPaperRate() {
        return paperRate;
    }

    public void setPaperRate(String paperRate) {
        this.paperRate = paperRate;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public String getLessonRate() {
        return lessonRate;
    }

    public void setLessonRate(String lessonRate) {
        this.lessonRate = lessonRate;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public String getHomeworkRate() {
        return homeworkRate;
    }

    public void setHomeworkRate(String homeworkRate) {
        this.homeworkRate = homeworkRate;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    public boolean isClock() {
        return clock;
    }

    public void setClock(boolean clock) {
        this.clock = clock;
    }

    public List<HomeNeed> getNeedList() {
        return needList;
    }

    public void setNeedList(List<HomeNeed> needList) {
        this.needList = needList;
    }

    public List<News> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
    }
}
