/*
 * Holds one feedback record on a task item together with the data shown beside it. It carries ids
 * linking task, item, group, sub-group, author and marking user, plus the text content and up to
 * five attachment strings. It also keeps numeric mark and comment codes with their text forms, and
 * the names, codes and photos of author and marker. Each field is a plain value set and read
 * through its own accessor with no checks. The one computed member, getFeedbackFileList, turns the
 * five attachment slots into a list of FileInfo entries.
 */
package com.renletix.aixuebentea.model.pbltask;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务单元反馈
 */

public class PblTaskItemFeedback implements Serializable {
    /**
     * Ids are primitive longs, so an unset id reads as 0 rather than null, and this object alone
     * cannot tell an unset id from an id of 0.
     */
    private long Id;
    private long TaskId;
    private long TaskItemId;
    private long GroupId;
    private String Content;
    private long UserId;
    /**
     * Five fixed attachment slots; getFeedbackFileList is the only code here that reads them
     * together, and it leaves out the ones StringUtil.isNotEmpty rejects.
     */
    private String FeedbackFile1;
    private String FeedbackFile2;
    private String FeedbackFile3;
    private String FeedbackFile4;
    private String FeedbackFile5;
    private long MarkUserId;
    /**
     * The numeric codes StudentComment and MarkStatus are kept apart from their text forms
     * StudentCommentStr and MarkStatusStr; setting one does not update the other, so whoever fills
     * the record must set both.
     */
    private int StudentComment;
    private int MarkStatus;
    private String MarkStatusStr;
    private String StudentCommentStr;
    private String StudentAnswerDetail;
    private String CreateTimeStr;
    private String StudentAnswerInfo;
    private String MarkUserCode;
    private String MarkUserName;
    private String MarkUserPhoto;
    private String UserCode;
    private String UserName;
    private String UserPhoto;
    private String GroupName;
    private long SubGroupId;
    private String SubGroupName;
    private String UserTitle;

    /**
     * All three flags start false; they are read through isMark, isBest and isFail and written
     * through setIsMark, setIsBest and setIsFail.
     */
    private boolean IsMark;
    private boolean isBest;
    private boolean isFail;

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

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getFeedbackFile1() {
        return FeedbackFile1;
    }

    public void setFeedbackFile1(String feedbackFile1) {
        FeedbackFile1 = feedbackFile1;
    }

    public String getFeedbackFile2() {
        return FeedbackFile2;
    }

    public void setFeedbackFile2(String feedbackFile2) {
        FeedbackFile2 = feedbackFile2;
    }

    public String getFeedbackFile3() {
        return FeedbackFile3;
    }

    public void setFeedbackFile3(String feedbackFile3) {
        FeedbackFile3 = feedbackFile3;
    }

    public String getFeedbackFile4() {
        return FeedbackFile4;
    }

    public void setFeedbackFile4(String feedbackFile4) {
        FeedbackFile4 = feedbackFile4;
    }

    public String getFeedbackFile5() {
        return FeedbackFile5;
    }

    public void setFeedbackFile5(String feedbackFile5) {
        FeedbackFile5 = feedbackFile5;
    }

    public long getMarkUserId() {
        return MarkUserId;
    }

    public void setMarkUserId(long markUserId) {
        MarkUserId = markUserId;
    }

    public String getStudentAnswerInfo() {
        return StudentAnswerInfo;
    }

    public void setStudentAnswerInfo(String studentAnswerInfo) {
        StudentAnswerInfo = studentAnswerInfo;
    }

    public int getStudentComment() {
        return StudentComment;
    }

    public void setStudentComment(int studentComment) {
        StudentComment = studentComment;
    }

    public String getStudentCommentStr() {
        return StudentCommentStr;
    }

    public void setStudentCommentStr(String studentCommentStr) {
        StudentCommentStr = studentCommentStr;
    }

    public String getStudentAnswerDetail() {
        return StudentAnswerDetail;
    }

    public void setStudentAnswerDetail(String studentAnswerDetail) {
        StudentAnswerDetail = studentAnswerDetail;
    }

    public int getMarkStatus() {
        return MarkStatus;
    }

    public void setMarkStatus(int markStatus) {
        MarkStatus = markStatus;
    }

    public String getMarkStatusStr() {
        return MarkStatusStr;
    }

    public void setMarkStatusStr(String markStatusStr) {
        MarkStatusStr = markStatusStr;
    }

    public boolean isMark() {
        return IsMark;
    }

    public void setIsMark(boolean isMark) {
        IsMark = isMark;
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

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public String getMarkUserCode() {
        return MarkUserCode;
    }

    public void setMarkUserCode(String markUserCode) {
        MarkUserCode = markUserCode;
    }

    public String getMarkUserName() {
        return MarkUserName;
    }

    public void setMarkUserName(String markUserName) {
        MarkUserName = markUserName;
    }

    public String getMarkUserPhoto() {
        return MarkUserPhoto;
    }

    public void setMarkUserPhoto(String markUserPhoto) {
        MarkUserPhoto = markUserPhoto;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public long getSubGroupId() {
        return SubGroupId;
    }

    public void setSubGroupId(long subGroupId) {
        SubGroupId = subGroupId;
    }

    public String getSubGroupName() {
        return SubGroupName;
    }

    public void setSubGroupName(String subGroupName) {
        SubGroupName = subGroupName;
    }

    public String getUserTitle() {
        return UserTitle;
    }

    public void setUserTitle(String userTitle) {
        UserTitle = userTitle;
    }

    /**
     * Builds a new list on every call from the five slots in order 1 to 5, adding one FileInfo for
     * each slot that StringUtil.isNotEmpty accepts, labelled with that slot's number. Skipped
     * slots leave no gap, so list positions need not match slot numbers: with only FeedbackFile2
     * and FeedbackFile5 set, index 0 holds the slot-2 label and index 1 the slot-5 label. When no
     * slot passes, it returns an empty list, not null. Nothing is cached, and changes to the
     * returned list do not touch the fields.
     */
    public List<FileInfo> getFeedbackFileList() {
        List<FileInfo> list = new ArrayList<>();
        // Each slot is tested on its own, so a filled slot after an empty one is still included.
        if (StringUtil.isNotEmpty(FeedbackFile1)) {
            list.add(new FileInfo("附件1", FeedbackFile1));
        }
        if (StringUtil.isNotEmpty(FeedbackFile2)) {
            list.add(new FileInfo("附件2", FeedbackFile2));
        }
        if (StringUtil.isNotEmpty(FeedbackFile3)) {
            list.add(new FileInfo("附件3", FeedbackFile3));
        }
        if (StringUtil.isNotEmpty(FeedbackFile4)) {
            list.add(new FileInfo("附件4", FeedbackFile4));
        }
        if (StringUtil.isNotEmpty(FeedbackFile5)) {
            list.add(new FileInfo("附件5", FeedbackFile5));
        }
        return list;
    }

    /**
     * isBest and isFail are separate fields, and nothing here stops both being true at once.
     */
    public boolean isBest() {
        return isBest;
    }

    public void setIsBest(boolean isBest) {
        this.isBest = isBest;
    }

    public boolean isFail() {
        return isFail;
    }

    public void setIsFail(boolean isFail) {
        this.isFail = isFail;
    }
}
