/*
 * Holds one user's answer to one exam item within a task: the ids tying it to the task, item and
 * users, the submitted result and its file, the expected result and its file, a correctness marker
 * and the item content. Fields are public and also exposed through getters and setters, so values
 * can be read or written either way.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

public class TaskExam implements Serializable {
    public long taskId;
    public long examItemId;
    public long userId;
    /**
     * Kept apart from userId; the two ids are independent and neither is validated.
     */
    public long modifyUserId;
    /**
     * The numeric meaning of type is decided by the code that sets it; no values are checked here.
     */
    public int type;
    public String result;
    public String resultFile;
    public String rightResult;
    public String userName;
    /**
     * Correctness is held as a String, not a boolean, so callers compare text, and it reads null
     * when unset.
     */
    public String isRight;
    public String rightResultFile;
    public String examContent;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getExamItemId() {
        return examItemId;
    }

    public void setExamItemId(long examItemId) {
        this.examItemId = examItemId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(long modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultFile() {
        return resultFile;
    }

    public void setResultFile(String resultFile) {
        this.resultFile = resultFile;
    }

    public String getRightResult() {
        return rightResult;
    }

    public void setRightResult(String rightResult) {
        this.rightResult = rightResult;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getRightResultFile() {
        return rightResultFile;
    }

    public void setRightResultFile(String rightResultFile) {
        this.rightResultFile = rightResultFile;
    }

    public String getExamContent() {
        return examContent;
    }

    public void setExamContent(String examContent) {
        this.examContent = examContent;
    }
}
