/*
 * Describes one exercise check-in by a student: the student and class, the check-in time as
 * preformatted text, whether it has been scored and the score, and the attached media as a list of
 * SportClockFile. Every field is set through a setter; nothing here computes or checks values.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动打卡记录。
 */
public class SportClock implements Serializable {
    private long id;
    private String userName; //学生
    private String className; //班级
    private String createTimeStr; //打卡时间
    private boolean isCheck; //是否已评分
    private int score; //得分
    /**
     * Starts empty rather than null, and getFileList returns this same list, so adding to it
     * changes the record; setFileList stores whatever reference it gets, including null.
     */
    private List<SportClockFile> fileList = new ArrayList<>(); //图片/视频

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<SportClockFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<SportClockFile> fileList) {
        this.fileList = fileList;
    }
}
