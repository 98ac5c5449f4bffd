/*
 * Holds one teacher's feedback on a research activity: its own id, the researchId it belongs to,
 * text, modify time, the author's id, code, name and photo, and attached files. researchId is the
 * only link back to a TeachResearch, and nothing here checks it. The attachment list starts empty,
 * and its getter returns the live list.
 */
package com.renletix.aixuebentea.model.teachresearch;

import com.renletix.aixuebentea.model.FileInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A teacher's feedback on a teaching research; id 0 means the teacher has not answered yet.
 */
public class TeachResearchFeedback implements Serializable {
    private long id;
    /**
     * Defaults to 0 until set, so a 0 here cannot be told apart from a value that was never set.
     */
    private long researchId;
    private String content;
    private String modifyTimeStr;
    /**
     * userId and userCode are stored separately and not checked for agreement.
     */
    private long userId;
    private String userCode;
    private String userName;
    private String userPhoto;
    private List<FileInfo> teachResearchFeedbackFileList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getResearchId() {
        return researchId;
    }

    public void setResearchId(long researchId) {
        this.researchId = researchId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModifyTimeStr() {
        return modifyTimeStr;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        this.modifyTimeStr = modifyTimeStr;
    }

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

    public List<FileInfo> getTeachResearchFeedbackFileList() {
        return teachResearchFeedbackFileList;
    }

    /**
     * Replaces the whole list by reference; passing null makes the getter return null instead of
     * an empty list.
     */
    public void setTeachResearchFeedbackFileList(List<FileInfo> teachResearchFeedbackFileList) {
        this.teachResearchFeedbackFileList = teachResearchFeedbackFileList;
    }
}
