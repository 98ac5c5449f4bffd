/*
 * Describes one task as a flat bean: descriptive text fields, stage and published flags, start and
 * end dates with their string forms, owner, subject and folder details, and four child lists for
 * groups, users, items and teachers. The child lists start as empty ArrayLists, so a new instance
 * can be filled with add calls without setting them first; their setters replace the list
 * reference as a whole. Nothing ties the Date fields to their Str counterparts or ItemCount to
 * ItemList, so whoever fills the object must set each one.
 */
package com.renletix.aixuebentea.model.pbltask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PblTask implements Serializable {
    /**
     * The fields use capitalized names, which is why the setters assign them without "this"; each
     * parameter name differs from its field only in case.
     */
    private long Id;
    private String Name;
    private String Duration;
    private String QuestionContent;
    private String Knowledge;
    private String Skill;
    private String Values;
    private String Achievement;
    private String DeepResearch;
    private String EvaluationFile;
    private String SelfExaminationFile;
    /**
     * Both flags default to false, so a new task is neither in stage mode nor published until the
     * matching setter is called with true.
     */
    private boolean IsStageMode;
    private boolean IsPublished;
    /**
     * StartTime and StartTimeStr, like EndTime and EndTimeStr, are independent fields; setting one
     * does not update the other.
     */
    private Date StartTime;
    private Date EndTime;
    /**
     * The lists are created at construction so that the getters return an empty list rather than
     * null on a fresh instance. Calling the matching setter with null undoes that.
     */
    private List<PblTaskGroup> GroupList = new ArrayList<>();
    private List<PblTaskUser> UserList = new ArrayList<>();
    private List<PblTaskItem> ItemList = new ArrayList<>();
    private List<PblTaskTeacher> TeacherList = new ArrayList<>();
    private String SubjectName;
    private String SubjectCode;
    private String GroupStuNames;
    private String StartTimeStr;
    private String EndTimeStr;
    private long UserId;
    private String UserName;
    private String ModifyTimeStr;
    private String FolderName;
    /**
     * FolderId, FolderName and FolderPath are set separately, and nothing here checks that they
     * refer to the same folder.
     */
    private long FolderId;
    private String FolderPath;
    /**
     * ItemCount is a stored number, not derived from ItemList.size(); the two can differ if only
     * one of them is set.
     */
    private int ItemCount;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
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

    public String getValues() {
        return Values;
    }

    public void setValues(String values) {
        Values = values;
    }

    public String getAchievement() {
        return Achievement;
    }

    public void setAchievement(String achievement) {
        Achievement = achievement;
    }

    public String getDeepResearch() {
        return DeepResearch;
    }

    public void setDeepResearch(String deepResearch) {
        DeepResearch = deepResearch;
    }

    public String getEvaluationFile() {
        return EvaluationFile;
    }

    public void setEvaluationFile(String evaluationFile) {
        EvaluationFile = evaluationFile;
    }

    public String getSelfExaminationFile() {
        return SelfExaminationFile;
    }

    public void setSelfExaminationFile(String selfExaminationFile) {
        SelfExaminationFile = selfExaminationFile;
    }

    /**
     * Returns the flag written by setIsStageMode.
     */
    public boolean isStageMode() {
        return IsStageMode;
    }

    public void setIsStageMode(boolean isStageMode) {
        IsStageMode = isStageMode;
    }

    public boolean isPublished() {
        return IsPublished;
    }

    public void setIsPublished(boolean isPublished) {
        IsPublished = isPublished;
    }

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

    /**
     * Returns the live list, not a copy, so adding to it changes this task's groups directly; the
     * same holds for the user, item and teacher list getters.
     */
    public List<PblTaskGroup> getGroupList() {
        return GroupList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this task.
     */
    public void setGroupList(List<PblTaskGroup> groupList) {
        GroupList = groupList;
    }

    public List<PblTaskUser> getUserList() {
        return UserList;
    }

    public void setUserList(List<PblTaskUser> userList) {
        UserList = userList;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getGroupStuNames() {
        return GroupStuNames;
    }

    public void setGroupStuNames(String groupStuNames) {
        GroupStuNames = groupStuNames;
    }

    public String getStartTimeStr() {
        return StartTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        StartTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return EndTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        EndTimeStr = endTimeStr;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public List<PblTaskItem> getItemList() {
        return ItemList;
    }

    public void setItemList(List<PblTaskItem> itemList) {
        ItemList = itemList;
    }

    public String getModifyTimeStr() {
        return ModifyTimeStr;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        ModifyTimeStr = modifyTimeStr;
    }

    public String getFolderName() {
        return FolderName;
    }

    public void setFolderName(String folderName) {
        FolderName = folderName;
    }

    public long getFolderId() {
        return FolderId;
    }

    public void setFolderId(long folderId) {
        FolderId = folderId;
    }

    public String getFolderPath() {
        return FolderPath;
    }

    public void setFolderPath(String folderPath) {
        FolderPath = folderPath;
    }

    public List<PblTaskTeacher> getTeacherList() {
        return TeacherList;
    }

    public void setTeacherList(List<PblTaskTeacher> teacherList) {
        TeacherList = teacherList;
    }
}
