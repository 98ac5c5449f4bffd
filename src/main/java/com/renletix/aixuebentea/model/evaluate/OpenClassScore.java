/*
 * Bundles, for one user, a ClassCount with its score sub-items, two opinion objects and a list of
 * mark checks, so they travel together as one serializable value. Every accessor stores or returns
 * the reference as is, without copying.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OpenClassScore implements Serializable {
    private String UserName;
    private ClassCount classCount;
    /**
     * scoreSubItemList starts as null, unlike TimetableTeaMarkCheckList, which starts as an empty
     * list. Callers must check for null before iterating it on an object where it was never set.
     */
    private List<ScoreSubItem> scoreSubItemList;
    private ScoreTeaMarkOpinion scoreTeaMarkOpinion;
    private TimetableTeaMarkOpinion timetableTeaMarkOpinion;
    private List<TimetableTeaMarkCheck> TimetableTeaMarkCheckList = new ArrayList<>();

    public ScoreTeaMarkOpinion getScoreTeaMarkOpinion() {
        return scoreTeaMarkOpinion;
    }

    public void setScoreTeaMarkOpinion(ScoreTeaMarkOpinion scoreTeaMarkOpinion) {
        this.scoreTeaMarkOpinion = scoreTeaMarkOpinion;
    }

    public List<ScoreSubItem> getScoreSubItemList() {
        return scoreSubItemList;
    }

    public void setScoreSubItemList(List<ScoreSubItem> scoreSubItemList) {
        this.scoreSubItemList = scoreSubItemList;
    }

    public ClassCount getClassCount() {
        return classCount;
    }

    public void setClassCount(ClassCount classCount) {
        this.classCount = classCount;
    }

    public TimetableTeaMarkOpinion getTimetableTeaMarkOpinion() {
        return timetableTeaMarkOpinion;
    }

    public void setTimetableTeaMarkOpinion(TimetableTeaMarkOpinion timetableTeaMarkOpinion) {
        this.timetableTeaMarkOpinion = timetableTeaMarkOpinion;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Returns the live list, so appending to the result adds checks to this object.
     */
    public List<TimetableTeaMarkCheck> getTimetableTeaMarkCheckList() {
        return TimetableTeaMarkCheckList;
    }

    /**
     * Replaces the list reference. A null argument makes later getter calls return null.
     */
    public void setTimetableTeaMarkCheckList(List<TimetableTeaMarkCheck> timetableTeaMarkCheckList) {
        TimetableTeaMarkCheckList = timetableTeaMarkCheckList;
    }
}
