/*
 * Holds one survey as a mutable, serializable bean: its identity, name and description texts,
 * owner and school ids, the publish, anonymous, finish, logic and teacher-assignment flags, start
 * and end times, and lists of questionnaires, classes and teachers. Every accessor reads or writes
 * one field directly, with no checks or conversions. The text fields startTimeStr, classListStr
 * and teacherNames sit beside the Date and list fields they resemble, but no code here derives one
 * from the other. A caller that changes one must therefore set the other itself.
 */
package com.renletix.aixuebentea.model.survey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Java serialization of a Survey also writes every element of its three lists, so their element
 * types must be serializable for ObjectOutputStream.writeObject to succeed.
 */
public class Survey implements Serializable {
    private long id;

    /**
     * The three lists start empty rather than null, so a new Survey can be iterated at once; a
     * setter can still replace any of them with null.
     */
    private List<SurveyQuestionnaire> QuestionnaireList = new ArrayList<>();

    private List<SurveyClass> classList = new ArrayList<>();

    private List<SurveyTeacher> surveyTeacherList = new ArrayList<>();

    private String name;

    private String describe;

    private String startTimeStr;

    private String endTimeStr;

    private String classListStr;

    private long userId;

    private long schoolId;

    private String describeBrief;

    private boolean isPublished;

    private boolean isAnonymous;

    private boolean isFinish;

    private Date StartTime;

    private Date EndTime;

    private boolean HasLogic;

    private boolean isAssignToTeacher;

    private String teacherNames;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this survey's
     * questionnaires; SurveyDetail reads this list to build its lesson questionnaires.
     */
    public List<SurveyQuestionnaire> getQuestionnaireList() {
        return QuestionnaireList;
    }

    public void setQuestionnaireList(List<SurveyQuestionnaire> questionnaireList) {
        QuestionnaireList = questionnaireList;
    }

    public List<SurveyClass> getClassList() {
        return classList;
    }

    public void setClassList(List<SurveyClass> classList) {
        this.classList = classList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getDescribeBrief() {
        return describeBrief;
    }

    public void setDescribeBrief(String describeBrief) {
        this.describeBrief = describeBrief;
    }

    public String getClassListStr() {
        return classListStr;
    }

    public void setClassListStr(String classListStr) {
        this.classListStr = classListStr;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setIsPublished(boolean published) {
        isPublished = published;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    /**
     * StartTime and EndTime are independent of startTimeStr and endTimeStr, and no check here
     * keeps the end after the start.
     */
    public Date getStartTime() {
        return StartTime;
    }

    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public boolean hasLogic() {
        return HasLogic;
    }

    public void setHasLogic(boolean hasLogic) {
        HasLogic = hasLogic;
    }

    public boolean isAssignToTeacher() {
        return isAssignToTeacher;
    }

    public void setIsAssignToTeacher(boolean assignToTeacher) {
        isAssignToTeacher = assignToTeacher;
    }

    public List<SurveyTeacher> getSurveyTeacherList() {
        return surveyTeacherList;
    }

    /**
     * Replacing the list drops this survey's reference to the old one, so code still holding the
     * list returned earlier by getSurveyTeacherList no longer sees this survey's teachers.
     */
    public void setSurveyTeacherList(List<SurveyTeacher> surveyTeacherList) {
        this.surveyTeacherList = surveyTeacherList;
    }

    public String getTeacherNames() {
        return teacherNames;
    }

    public void setTeacherNames(String teacherNames) {
        this.teacherNames = teacherNames;
    }
}
