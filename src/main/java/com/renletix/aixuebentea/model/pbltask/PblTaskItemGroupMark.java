/*
 * Holds one mark record on a task item that links a user id and a marking user id. It carries
 * free-text fields for description, knowledge, study method, good points, improvements and detail,
 * plus display fields such as names, codes, a formatted time and teacher names. Skills come in two
 * forms: the Skill string with its SkillName, and an integer SkillList. The class converts between
 * neither, so callers fill each form they need. Every other member is a plain accessor with no
 * checks.
 */
package com.renletix.aixuebentea.model.pbltask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 任务单元小组互评
 */

public class PblTaskItemGroupMark implements Serializable {
    private long Id;
    private long TaskId;
    private long TaskItemId;
    private long UserId;
    /**
     * MarkUserId and CreateUserId are stored separately, and the class does not require them to be
     * equal.
     */
    private long MarkUserId;
    private String Describe;
    private String Knowledge;
    private String Skill;
    private String SkillName;
    private String StudyMethod;
    private String Good;
    private String Improve;
    private String Detail;
    private long CreateUserId;
    /**
     * CreateTime is a Date and CreateTimeStr a separate string; changing the Date does not refresh
     * the string, so both must be set.
     */
    private Date CreateTime;
    private String MarkUserCode;
    private String MarkUserName;
    private String UserCode;
    private String UserName;
    private String CreateTimeStr;
    private String TeacherNames;
    /**
     * SkillList starts as an empty ArrayList, so a fresh object returns an empty list rather than
     * null. getSkillList hands out this same list, so changes made through it change this object.
     */
    private List<Integer> SkillList = new ArrayList<>();

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getTaskId() {
        return TaskId;
    }

    public void setTaskId(long taskId) {
        TaskId = taskId;
    }

    public long getTaskItemId() {
        return TaskItemId;
    }

    public void setTaskItemId(long taskItemId) {
        TaskItemId = taskItemId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getMarkUserId() {
        return MarkUserId;
    }

    public void setMarkUserId(long markUserId) {
        MarkUserId = markUserId;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getKnowledge() {
        return Knowledge;
    }

    public void setKnowledge(String knowledge) {
        Knowledge = knowledge;
    }

    public String getSkill() {
        return Skill;
    }

    public void setSkill(String skill) {
        Skill = skill;
    }

    public List<Integer> getSkillList() {
        return SkillList;
    }

    /**
     * Stores the caller's list itself rather than a copy, null included, so later changes the
     * caller makes to that list show up here.
     */
    public void setSkillList(List<Integer> skillList) {
        SkillList = skillList;
    }

    public String getStudyMethod() {
        return StudyMethod;
    }

    public void setStudyMethod(String studyMethod) {
        StudyMethod = studyMethod;
    }

    public String getGood() {
        return Good;
    }

    public void setGood(String good) {
        Good = good;
    }

    public String getImprove() {
        return Improve;
    }

    public void setImprove(String improve) {
        Improve = improve;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public long getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(long createUserId) {
        CreateUserId = createUserId;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMarkUserName() {
        return MarkUserName;
    }

    public void setMarkUserName(String markUserName) {
        MarkUserName = markUserName;
    }

    public String getMarkUserCode() {
        return MarkUserCode;
    }

    public void setMarkUserCode(String markUserCode) {
        MarkUserCode = markUserCode;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public String getSkillName() {
        return SkillName;
    }

    public void setSkillName(String skillName) {
        SkillName = skillName;
    }

    public String getTeacherNames() {
        return TeacherNames;
    }

    public void setTeacherNames(String teacherNames) {
        TeacherNames = teacherNames;
    }
}
