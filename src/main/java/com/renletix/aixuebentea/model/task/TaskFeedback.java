/*
 * Models one piece of feedback on a task and its reply. It holds the sender details, the feedback
 * text with up to five file slots, the answering user's text with five more slots, answered,
 * deleted and evaluated flags, and timestamps. getFeedbackFileList and getAnswerFileList turn the
 * fixed slots into a fresh list of FileInfo entries and skip empty slots, so callers get only the
 * filled ones.
 */
package com.renletix.aixuebentea.model.task;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serializable; the file lists are not stored but rebuilt from the slot fields on each call, so
 * only the slot strings and other fields are written.
 */
public class TaskFeedback implements Serializable {
    private long id;
    private long taskId;
    private long groupId;
    /**
     * Both user ids are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long userId;
    private String userName;
    private String userCode;
    private String userPhoto;
    private long answerUserId;
    private String feedbackContent;
    /**
     * Five fixed slots rather than a list; each holds a file reference string, and
     * getFeedbackFileList leaves out the empty ones.
     */
    private String feedbackFile1;
    private String feedbackFile2;
    private String feedbackFile3;
    private String feedbackFile4;
    private String feedbackFile5;
    /**
     * The answer text has its own five slots, mirroring the feedback fields; nothing here keeps
     * them in step with isAnswered, which is set separately.
     */
    private String answerContent;
    private String answerFile1;
    private String answerFile2;
    private String answerFile3;
    private String answerFile4;
    private String answerFile5;
    private boolean isAnswered;
    private boolean isDelete;
    /**
     * Date fields are stored and returned by reference, so changing a returned Date changes this
     * record.
     */
    private Date createTime;
    private Date modifyTime;
    /**
     * taskName and taskId are set independently and never checked against each other.
     */
    private String taskName;
    /**
     * Read through hasEvaluate(), which has no get or is prefix, so tools that find properties by
     * JavaBeans naming may not see it.
     */
    private boolean hasEvaluate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(long answerUserId) {
        this.answerUserId = answerUserId;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getFeedbackFile1() {
        return feedbackFile1;
    }

    public void setFeedbackFile1(String feedbackFile1) {
        this.feedbackFile1 = feedbackFile1;
    }

    public String getFeedbackFile2() {
        return feedbackFile2;
    }

    public void setFeedbackFile2(String feedbackFile2) {
        this.feedbackFile2 = feedbackFile2;
    }

    public String getFeedbackFile3() {
        return feedbackFile3;
    }

    public void setFeedbackFile3(String feedbackFile3) {
        this.feedbackFile3 = feedbackFile3;
    }

    public String getFeedbackFile4() {
        return feedbackFile4;
    }

    public void setFeedbackFile4(String feedbackFile4) {
        this.feedbackFile4 = feedbackFile4;
    }

    public String getFeedbackFile5() {
        return feedbackFile5;
    }

    public void setFeedbackFile5(String feedbackFile5) {
        this.feedbackFile5 = feedbackFile5;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerFile1() {
        return answerFile1;
    }

    public void setAnswerFile1(String answerFile1) {
        this.answerFile1 = answerFile1;
    }

    public String getAnswerFile2() {
        return answerFile2;
    }

    public void setAnswerFile2(String answerFile2) {
        this.answerFile2 = answerFile2;
    }

    public String getAnswerFile3() {
        return answerFile3;
    }

    public void setAnswerFile3(String answerFile3) {
        this.answerFile3 = answerFile3;
    }

    public String getAnswerFile4() {
        return answerFile4;
    }

    public void setAnswerFile4(String answerFile4) {
        this.answerFile4 = answerFile4;
    }

    public String getAnswerFile5() {
        return answerFile5;
    }

    public void setAnswerFile5(String answerFile5) {
        this.answerFile5 = answerFile5;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(boolean answered) {
        isAnswered = answered;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean delete) {
        isDelete = delete;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Builds a new list on every call. It checks slots 1 to 5 in order and adds a FileInfo only
     * for a non-empty slot. Labels follow the slot number, not the position in the result: with
     * only feedbackFile2 and feedbackFile4 set, the list has two entries labelled 附件2 and 附件4.
     * Changing the returned list does not change the fields.
     */
    public List<FileInfo> getFeedbackFileList() {
        List<FileInfo> fileList = new ArrayList<>();
        if (StringUtil.isNotEmpty(feedbackFile1)) {
            fileList.add(new FileInfo("附件1", feedbackFile1));
        }
        if (StringUtil.isNotEmpty(feedbackFile2)) {
            fileList.add(new FileInfo("附件2", feedbackFile2));
        }
        if (StringUtil.isNotEmpty(feedbackFile3)) {
            fileList.add(new FileInfo("附件3", feedbackFile3));
        }
        if (StringUtil.isNotEmpty(feedbackFile4)) {
            fileList.add(new FileInfo("附件4", feedbackFile4));
        }
        if (StringUtil.isNotEmpty(feedbackFile5)) {
            fileList.add(new FileInfo("附件5", feedbackFile5));
        }
        return fileList;
    }

    /**
     * Same slot-by-slot build as getFeedbackFileList, over answerFile1 to answerFile5; with no
     * answer files set it returns an empty list, never null.
     */
    public List<FileInfo> getAnswerFileList() {
        List<FileInfo> fileList = new ArrayList<>();
        if (StringUtil.isNotEmpty(answerFile1)) {
            fileList.add(new FileInfo("附件1", answerFile1));
        }
        if (StringUtil.isNotEmpty(answerFile2)) {
            fileList.add(new FileInfo("附件2", answerFile2));
        }
        if (StringUtil.isNotEmpty(answerFile3)) {
            fileList.add(new FileInfo("附件3", answerFile3));
        }
        if (StringUtil.isNotEmpty(answerFile4)) {
            fileList.add(new FileInfo("附件4", answerFile4));
        }
        if (StringUtil.isNotEmpty(answerFile5)) {
            fileList.add(new FileInfo("附件5", answerFile5));
        }
        return fileList;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public boolean hasEvaluate() {
        return hasEvaluate;
    }

    public void setHasEvaluate(boolean hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }
}
