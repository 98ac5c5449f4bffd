/*
 * Holds one task as a serializable bean: ids, folder path, name, exam and task content, subject,
 * times, the groups and users it targets, reply and finish counters, and several flags. Most
 * members only store a value. getGroupStuNames builds a comma-joined list of targets on each call,
 * from groupList, or from userList when there are no groups. Some fields are public and some
 * private; both kinds have accessors, and none checks or converts its value.
 */
package com.renletix.aixuebentea.model.task;

import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Task implements Serializable {
    private long id;
    private long folderId;

    public String folderPath;

    public String name;

    public String examContent;

    public String taskContent;

    public String subjectCode;

    public String subjectName;

    public Date startTime;

    public Date endTime;

    public Date modifyTime;

    /**
     * groupList and userList start null and change only through their setters or direct writes, so
     * callers must check for null before iterating, as getGroupStuNames does.
     */
    public List<TaskGroup> groupList;

    public List<TaskUser> userList;

    /**
     * These counters are plain stored ints; nothing here keeps questionReplyCount within
     * questionCount or feebackReplyCount within feedbackCount.
     */
    public int questionCount;

    public int questionReplyCount;

    public int feedbackCount;

    public int feebackReplyCount;

    private boolean isPublished;

    private boolean isSendMsg;

    /**
     * wordFile is stored text only; nothing here opens or checks it.
     */
    private String wordFile;

    /**
     * finishCount and unFinishCount are stored separately, so their sum is whatever the caller
     * set, not a computed total.
     */
    public int finishCount;

    public int unFinishCount;

    public int commentCount;

    /**
     * NoteCount and ExamCount are private, unlike the public counters above, so from outside the
     * class only setNoteCount and setExamCount change them.
     */
    private int NoteCount;

    private int ExamCount;

    private long feedbackId;

    private boolean isShare;

    private boolean isNoPoint;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExamContent() {
        return examContent;
    }

    public void setExamContent(String examContent) {
        this.examContent = examContent;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public List<TaskGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<TaskGroup> groupList) {
        this.groupList = groupList;
    }

    public List<TaskUser> getUserList() {
        return userList;
    }

    public void setUserList(List<TaskUser> userList) {
        this.userList = userList;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public int getFeebackReplyCount() {
        return feebackReplyCount;
    }

    public void setFeebackReplyCount(int feebackReplyCount) {
        this.feebackReplyCount = feebackReplyCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getQuestionReplyCount() {
        return questionReplyCount;
    }

    public void setQuestionReplyCount(int questionReplyCount) {
        this.questionReplyCount = questionReplyCount;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public boolean isSendMsg() {
        return isSendMsg;
    }

    public void setIsSendMsg(boolean sendMsg) {
        isSendMsg = sendMsg;
    }

    /**
     * Groups win over users: if groupList has any entry, userList is ignored even when it too is
     * filled. Names are joined with commas in list order, so groups A and B give A,B. While result
     * still counts as empty per StringUtil.isEmpty, the next name replaces it instead of being
     * appended. A leading name that StringUtil.isEmpty counts as empty therefore adds no comma.
     */
    public String getGroupStuNames() {
        String result = "";
        if (groupList != null && groupList.size() > 0) {
            for (TaskGroup taskGroup : groupList) {
                if (StringUtil.isEmpty(result)) {
                    result = taskGroup.getGroupName();
                } else {
                    result = result + "," + taskGroup.getGroupName();
                }
            }
        } else if (userList != null && userList.size() > 0) {
            for (TaskUser taskUser : userList) {
                if (StringUtil.isEmpty(result)) {
                    result = taskUser.getUserName();
                } else {
                    result = result + "," + taskUser.getUserName();
                }
            }
        } else {
            // With neither list holding an entry, a fixed Chinese notice saying no class or
            // student is set yet is returned instead of an empty string. Callers therefore can't
            // test for emptiness to detect this case.
            result = ("暂未设置班级和学生");
        }
        return result;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setIsPublished(boolean published) {
        isPublished = published;
    }

    public String getWordFile() {
        return wordFile;
    }

    public void setWordFile(String wordFile) {
        this.wordFile = wordFile;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getUnFinishCount() {
        return unFinishCount;
    }

    public void setUnFinishCount(int unFinishCount) {
        this.unFinishCount = unFinishCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getNoteCount() {
        return NoteCount;
    }

    public void setNoteCount(int noteCount) {
        NoteCount = noteCount;
    }

    public int getExamCount() {
        return ExamCount;
    }

    public void setExamCount(int examCount) {
        ExamCount = examCount;
    }

    public long getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(long feedbackId) {
        this.feedbackId = feedbackId;
    }

    /**
     * isShare and isNoPoint are independent flags with no effect on any other member here.
     */
    public boolean isShare() {
        return isShare;
    }

    public void setIsShare(boolean share) {
        isShare = share;
    }

    public boolean isNoPoint() {
        return isNoPoint;
    }

    public void setIsNoPoint(boolean noPoint) {
        isNoPoint = noPoint;
    }
}
