/*
 * Serializable question tied to a course, holding content, a type, a right-key string, a time
 * point, option items, an answered flag and the owning course's id and type. It has no logic; each
 * field is read and written through accessors.
 */
package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseTimeQuestion implements Serializable {
    private String filePath;
    private long id;
    /**
     * Starts as an empty ArrayList, so it is non-null until setItemList replaces it.
     */
    private List<CourseTimeQuestionItem> itemList = new ArrayList<>();
    private int number;
    private String questionContent;
    private int questionType;
    /**
     * Held as text and not checked against itemList here.
     */
    private String rightKey;
    /**
     * A long with no unit fixed here; it reads 0 until setTimePoint runs.
     */
    private long timePoint;
    private boolean answer;
    /**
     * Stored independently; nothing here links it to a Course object or verifies that the course
     * exists.
     */
    private long courseId;
    private int courseType;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<CourseTimeQuestionItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<CourseTimeQuestionItem> itemList) {
        this.itemList = itemList;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getRightKey() {
        return rightKey;
    }

    public void setRightKey(String rightKey) {
        this.rightKey = rightKey;
    }

    public long getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(long timePoint) {
        this.timePoint = timePoint;
    }

    public boolean isAnswer() {
        return answer;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    /**
     * Writes the same field as setAnswer, so input using either the answer or the isAnswer name
     * sets it.
     */
    public void setIsAnswer(boolean answer) {
        this.answer = answer;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }
}
