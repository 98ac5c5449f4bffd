/*
 * Collects how one student did on a task. It holds the student's id, code, name and photo, a group
 * id, a finish flag, the time spent as text, a watch count, a numeric watch time and a list of
 * watch details, plus three flags for whether a note, a question and an evaluation exist. Each
 * value is read and written through its own accessor. Nothing here derives one field from another,
 * so the watch count and the size of the detail list can differ unless whoever fills them keeps
 * them in step.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 一个学生完成任务的情况 */
public class TaskFinish implements Serializable {
    private long userId;
    private String userCode;
    private String userName;
    private String userPhoto;
    private long groupId;
    private boolean isFinish;
    private String costTime;
    private int watchCount;
    /**
     * This is a long with no unit stated in this class, unlike costTime, which is preformatted
     * text.
     */
    private long watchTime;
    /**
     * The list starts empty rather than null, and the getter hands out this same list, so adding
     * to it changes the record directly.
     */
    private List<TaskWatchDetail> watchDetailList = new ArrayList<>();
    private boolean hasNote;
    private boolean hasQuestion;
    private boolean hasEvaluate;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public List<TaskWatchDetail> getWatchDetailList() {
        return watchDetailList;
    }

    public void setWatchDetailList(List<TaskWatchDetail> watchDetailList) {
        this.watchDetailList = watchDetailList;
    }

    public boolean hasNote() {
        return hasNote;
    }

    public void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    public boolean hasQuestion() {
        return hasQuestion;
    }

    public void setHasQuestion(boolean hasQuestion) {
        this.hasQuestion = hasQuestion;
    }

    public boolean hasEvaluate() {
        return hasEvaluate;
    }

    public void setHasEvaluate(boolean hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }
}
