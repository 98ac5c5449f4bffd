/*
 * Holds one self-assessment record on a task item. It carries ids for task, item, user and
 * creating user, plus free-text description, knowledge and detail. The skill appears both as the
 * Skill string with SkillName and as an integer SkillList, next to a creation Date with its
 * formatted string and the user's and teachers' display names. Unlike the group mark record it has
 * only UserId and no marking user id. Each member is a plain accessor without checks or
 * conversion.
 */
package com.renletix.aixuebentea.model.pbltask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 任务单元自评
 */

public class PblTaskItemSelfMark implements Serializable {
    private long Id;
    private long TaskId;
    private long TaskItemId;
    private long UserId;
    private String SelfDescribe;
    private String Knowledge;
    private String Skill;
    private String SkillName;
    private String Detail;
    private String UserCode;
    private String UserName;
    /**
     * CreateUserId is stored apart from UserId, and the two may differ.
     */
    private long CreateUserId;
    /**
     * CreateTimeStr is not derived from CreateTime; each must be set on its own.
     */
    private Date CreateTime;
    private String CreateTimeStr;
    private String TeacherNames;
    /**
     * Starts as an empty ArrayList, so getSkillList returns null only after setSkillList stores
     * one. The setter keeps the caller's list itself and the getter returns it, so edits made on
     * either side are shared.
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

    public String getSelfDescribe() {
        return SelfDescribe;
    }

    public void setSelfDescribe(String selfDescribe) {
        SelfDescribe = selfDescribe;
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

    public void setSkillList(List<Integer> skillList) {
        SkillList = skillList;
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
