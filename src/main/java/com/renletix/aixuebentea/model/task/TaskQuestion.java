/*
 * Models one question raised on a task and its answer. It holds the asker's details, the question
 * text, the asked users as one string, and five question file slots. It also holds the answer text
 * with five more slots, answered, resolved, deleted and daily flags, a category, a comment count,
 * and source and sub-source identifiers and names. getAskFileList and getAnswerFileList turn the
 * filled slots into FileInfo lists, and no method checks that the fields agree with each other.
 */
package com.renletix.aixuebentea.model.task;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serializable; the two file lists are not fields but are rebuilt from the slot strings on each
 * call, so only the slots are serialized.
 */
public class TaskQuestion implements Serializable {
    private long id;
    private long taskId;
    private long groupId;
    private String userName;
    private String userCode;
    private String userPhoto;
    /**
     * askUserId and answerUserId are primitive longs, so an unset id reads as 0.
     */
    private long askUserId;
    private String askContent;
    /**
     * askUsers is a single String, not a list; nothing here parses or splits it.
     */
    private String askUsers;
    private String askFile1;
    private String askFile2;
    private String askFile3;
    private String askFile4;
    private String askFile5;
    private long answerUserId;
    private String answerContent;
    private String answerFile1;
    private String answerFile2;
    private String answerFile3;
    private String answerFile4;
    private String answerFile5;
    /**
     * Three independent flags: a question can be marked resolved without being marked answered,
     * since no setter updates another flag.
     */
    private boolean isAnswered;
    private boolean isResolved;
    private boolean isDelete;
    /**
     * createTime and modifyTime are stored and returned by reference, so changing a returned Date
     * changes this record.
     */
    private Date createTime;
    private Date modifyTime;
    private String taskName;
    /**
     * category and commentCount are plain ints with no range check; their values mean whatever the
     * caller assigns.
     */
    private int category;
    private int commentCount;
    /**
     * These source fields start with capital letters, but their accessors still use normal bean
     * names such as getSourceId and isDailyQuestion.
     */
    private boolean IsDailyQuestion;
    /**
     * The numeric source ids and types are primitives, so each starts at 0 until set.
     */
    private long SourceId;
    private long SourceSubId;
    private int SourceType;
    private String SourceName;
    private String SubSourceName;
    private int SubSourceType;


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

    public long getAskUserId() {
        return askUserId;
    }

    public void setAskUserId(long askUserId) {
        this.askUserId = askUserId;
    }

    public String getAskContent() {
        return askContent;
    }

    public void setAskContent(String askContent) {
        this.askContent = askContent;
    }

    public String getAskUsers() {
        return askUsers;
    }

    public void setAskUsers(String askUsers) {
        this.askUsers = askUsers;
    }

    public String getAskFile1() {
        return askFile1;
    }

    public void setAskFile1(String askFile1) {
        this.askFile1 = askFile1;
    }

    public String getAskFile2() {
        return askFile2;
    }

    public void setAskFile2(String askFile2) {
        this.askFile2 = askFile2;
    }

    public String getAskFile3() {
        return askFile3;
    }

    public void setAskFile3(String askFile3) {
        this.askFile3 = askFile3;
    }

    public String getAskFile4() {
        return askFile4;
    }

    public void setAskFile4(String askFile4) {
        this.askFile4 = askFile4;
    }

    public String getAskFile5() {
        return askFile5;
    }

    public void setAskFile5(String askFile5) {
        this.askFile5 = askFile5;
    }

    public long getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(long answerUserId) {
        this.answerUserId = answerUserId;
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

    public boolean isResolved() {
        return isResolved;
    }

    public void setIsResolved(boolean resolved) {
        isResolved = resolved;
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

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Builds a new list on each call. It checks askFile1 to askFile5 in order, adds a FileInfo
     * only for a non-empty slot, and labels it by slot number: with only askFile3 set, the result
     * is one entry labelled 附件3. Returns an empty list, never null, when all slots are empty.
     */
    public List<FileInfo> getAskFileList() {
        List<FileInfo> fileList = new ArrayList<>();
        if (StringUtil.isNotEmpty(askFile1)) {
            fileList.add(new FileInfo("附件1", askFile1));
        }
        if (StringUtil.isNotEmpty(askFile2)) {
            fileList.add(new FileInfo("附件2", askFile2));
        }
        if (StringUtil.isNotEmpty(askFile3)) {
            fileList.add(new FileInfo("附件3", askFile3));
        }
        if (StringUtil.isNotEmpty(askFile4)) {
            fileList.add(new FileInfo("附件4", askFile4));
        }
        if (StringUtil.isNotEmpty(askFile5)) {
            fileList.add(new FileInfo("附件5", askFile5));
        }
        return fileList;
    }

    /**
     * Same slot-by-slot build as getAskFileList, over the answer slots; the two lists are built
     * separately, and each numbers its labels from its own slot 1.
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

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Writes the same isDelete field as setIsDelete, so the two setters are interchangeable.
     */
    public void setDelete(boolean delete) {
        this.isDelete = delete;
    }

    public boolean isDailyQuestion() {
        return IsDailyQuestion;
    }

    public void setIsDailyQuestion(boolean dailyQuestion) {
        IsDailyQuestion = dailyQuestion;
    }

    public long getSourceId() {
        return SourceId;
    }

    public void setSourceId(long sourceId) {
        SourceId = sourceId;
    }

    public long getSourceSubId() {
        return SourceSubId;
    }

    public void setSourceSubId(long sourceSubId) {
        SourceSubId = sourceSubId;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    /**
     * SourceName and SubSourceName are stored as given and are not looked up from SourceId or
     * SourceSubId.
     */
    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getSubSourceName() {
        return SubSourceName;
    }

    public void setSubSourceName(String subSourceName) {
        SubSourceName = subSourceName;
    }

    public int getSubSourceType() {
        return SubSourceType;
    }

    public void setSubSourceType(int subSourceType) {
        SubSourceType = subSourceType;
    }
}
