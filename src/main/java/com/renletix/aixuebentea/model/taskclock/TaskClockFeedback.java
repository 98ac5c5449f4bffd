/*
 * Holds one user's check-in submission for a task on a given date: the text content, up to five
 * attached file paths, the user's code, name and photo, and counts. The two list methods turn the
 * five fixed file slots into a compact list, either of raw strings or of FileInfo objects. Both
 * use the same emptiness test, so the two lists line up index by index.
 */
package com.renletix.aixuebentea.model.taskclock;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskClockFeedback implements Serializable {
    private long id;
    private long TaskId;
    private long UserId;
    /**
     * ClockDate is the stored Date object itself; ModifyTimeStr is text only and has no Date
     * counterpart in this class.
     */
    private Date ClockDate;
    private String Content;
    /**
     * The five FeedbackFile slots are filled independently. A gap, such as slot 2 empty while slot
     * 3 is set, is allowed and is closed up by the list methods below.
     */
    private String FeedbackFile1;
    private String FeedbackFile2;
    private String FeedbackFile3;
    private String FeedbackFile4;
    private String FeedbackFile5;
    private String ModifyTimeStr;
    private String UserCode;
    private String UserName;
    private String UserPhoto;
    /**
     * CountData is kept as a string with no parsing here, separate from the integer ClockCount.
     */
    private String CountData;
    private int ClockCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTaskId() {
        return TaskId;
    }

    public void setTaskId(long taskId) {
        TaskId = taskId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public Date getClockDate() {
        return ClockDate;
    }

    public void setClockDate(Date clockDate) {
        ClockDate = clockDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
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

    public String getModifyTimeStr() {
        return ModifyTimeStr;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        ModifyTimeStr = modifyTimeStr;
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

    public String getCountData() {
        return CountData;
    }

    public void setCountData(String countData) {
        CountData = countData;
    }

    public int getClockCount() {
        return ClockCount;
    }

    public void setClockCount(int clockCount) {
        ClockCount = clockCount;
    }

    /**
     * Builds a new list on each call from slots 1 to 5 in order, adding only those
     * StringUtil.isNotEmpty accepts. With File1 "a", File2 empty and File3 "c", the result is
     * ["a", "c"], so a list index is not the slot number. The list holds at most five entries, and
     * changing it leaves the fields untouched.
     */
    public List<String> getFeedbackFileList() {
        List<String> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(FeedbackFile1)) {
            list.add(FeedbackFile1);
        }
        if (StringUtil.isNotEmpty(FeedbackFile2)) {
            list.add(FeedbackFile2);
        }
        if (StringUtil.isNotEmpty(FeedbackFile3)) {
            list.add(FeedbackFile3);
        }
        if (StringUtil.isNotEmpty(FeedbackFile4)) {
            list.add(FeedbackFile4);
        }
        if (StringUtil.isNotEmpty(FeedbackFile5)) {
            list.add(FeedbackFile5);
        }
        return list;
    }

    /**
     * Uses the same walk and filter as getFeedbackFileList but wraps each accepted path in a new
     * FileInfo, so element i here comes from the same slot as element i there. Each call creates
     * fresh FileInfo objects.
     */
    public List<FileInfo> getFeedbackFileInfoList() {
        List<FileInfo> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(FeedbackFile1)) {
            FileInfo fileInfo = new FileInfo(FeedbackFile1);
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(FeedbackFile2)) {
            FileInfo fileInfo = new FileInfo(FeedbackFile2);
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(FeedbackFile3)) {
            FileInfo fileInfo = new FileInfo(FeedbackFile3);
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(FeedbackFile4)) {
            FileInfo fileInfo = new FileInfo(FeedbackFile4);
            list.add(fileInfo);
        }
        if (StringUtil.isNotEmpty(FeedbackFile5)) {
            FileInfo fileInfo = new FileInfo(FeedbackFile5);
            list.add(fileInfo);
        }
        return list;
    }
}
