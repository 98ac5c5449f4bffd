/*
 * Bundles a paper with its files, nodes, groups, users, marking users, task user, tags, question
 * inputs, school exams and schedules, so they can be passed around as one Serializable object.
 * Each accessor stores or returns the given reference as is, so a list obtained from a getter is
 * the same object held here and changes to it show through. Nothing is initialized, so every field
 * reads null until its setter runs.
 */
package com.renletix.aixuebentea.model.paper;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also serializes every held object, including each list and its
 * elements, so each stored value must itself be Serializable or writing fails with
 * NotSerializableException.
 */
public class PaperDetail implements Serializable {
    private Paper paper;
    private List<FileInfo> paperFileList;
    private List<PaperNode> paperNodeList;
    private List<PaperGroup> groupList;
    private List<PaperUser> userList;
    /**
     * Held alongside userList as a separate list; the two are filled independently and nothing
     * here keeps them in step.
     */
    private List<MarkUser> markUserList;
    private PaperTaskUser paperTaskUser;
    private List<PaperTag> tagList;
    private List<Question> paperQuestionInputList;
    /**
     * Display text set by the caller; nothing here maps it from the PaperAnswerType codes.
     */
    private String answerTypeName;
    private List<SelectListItem> schoolExamList;
    private List<SelectSchedule> paperScheduleList;

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public List<FileInfo> getPaperFileList() {
        return paperFileList;
    }

    public void setPaperFileList(List<FileInfo> paperFileList) {
        this.paperFileList = paperFileList;
    }

    public List<PaperNode> getPaperNodeList() {
        return paperNodeList;
    }

    public void setPaperNodeList(List<PaperNode> paperNodeList) {
        this.paperNodeList = paperNodeList;
    }

    public List<PaperGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<PaperGroup> groupList) {
        this.groupList = groupList;
    }

    public List<PaperUser> getUserList() {
        return userList;
    }

    public void setUserList(List<PaperUser> userList) {
        this.userList = userList;
    }

    public List<MarkUser> getMarkUserList() {
        return markUserList;
    }

    public void setMarkUserList(List<MarkUser> markUserList) {
        this.markUserList = markUserList;
    }

    public PaperTaskUser getPaperTaskUser() {
        return paperTaskUser;
    }

    public void setPaperTaskUser(PaperTaskUser paperTaskUser) {
        this.paperTaskUser = paperTaskUser;
    }

    public List<PaperTag> getTagList() {
        return tagList;
    }

    public List<Question> getPaperQuestionInputList() {
        return paperQuestionInputList;
    }

    public void setPaperQuestionInputList(List<Question> paperQuestionInputList) {
        this.paperQuestionInputList = paperQuestionInputList;
    }

    public void setTagList(List<PaperTag> tagList) {
        this.tagList = tagList;
    }

    public String getAnswerTypeName() {
        return answerTypeName;
    }

    public void setAnswerTypeName(String answerTypeName) {
        this.answerTypeName = answerTypeName;
    }

    public List<SelectListItem> getSchoolExamList() {
        return schoolExamList;
    }

    public void setSchoolExamList(List<SelectListItem> schoolExamList) {
        this.schoolExamList = schoolExamList;
    }

    public List<SelectSchedule> getPaperScheduleList() {
        return paperScheduleList;
    }

    public void setPaperScheduleList(List<SelectSchedule> paperScheduleList) {
        this.paperScheduleList = paperScheduleList;
    }
}
