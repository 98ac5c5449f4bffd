/*
 * Groups evaluated students under one sub-group, with its own id, name, photo, count and score
 * totals, as a serializable bean. studentList starts as an empty ArrayList, so getStudentList
 * returns a usable list until setStudentList replaces it.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateSubGroup implements Serializable {
    private long id;
    private String name;
    private String photo;
    /**
     * A separate number, not studentList.size(); setting the list leaves it unchanged, so the two
     * can differ.
     */
    private int studentCount;
    private int positiveScore;
    private int negativeScore;
    private int totalScore;
    /**
     * getStudentList returns this list itself, so adding to it changes the group; setStudentList
     * keeps the given reference, and after a null is passed getStudentList returns null.
     */
    private List<EvaluateStudent> studentList = new ArrayList<>();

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getPositiveScore() {
        return positiveScore;
    }

    public void setPositiveScore(int positiveScore) {
        this.positiveScore = positiveScore;
    }

    public int getNegativeScore() {
        return negativeScore;
    }

    public void setNegativeScore(int negativeScore) {
        this.negativeScore = negativeScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<EvaluateStudent> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<EvaluateStudent> studentList) {
        this.studentList = studentList;
    }
}
