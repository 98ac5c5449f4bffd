/*
 * Holds one recitation feedback record: a submitter name, up to five feedback file slots, a
 * visibility flag, and a mark made of text, up to five mark file slots and a mark time string.
 * getFeedbackFileList gathers the filled feedback slots into an ordered list. updateMark copies
 * only the mark-related fields from another record and leaves id, user name, feedback files, flag
 * and the other time strings untouched.
 */
package com.renletix.aixuebentea.model.taskrecite;

import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskReciteFeedback implements Serializable {
    private long id;
    private String userName;
    /**
     * The five fixed slots are turned into a list only in getFeedbackFileList, so a sixth slot
     * must be added there too.
     */
    private String feedbackFile1;
    private String feedbackFile2;
    private String feedbackFile3;
    private String feedbackFile4;
    private String feedbackFile5;
    private boolean isShow;
    private String mark;
    /**
     * The mark file slots are copied together with mark and markTimeStr in updateMark, so a new
     * mark field needs a line there as well.
     */
    private String markFile1;
    private String markFile2;
    private String markFile3;
    private String markFile4;
    private String markFile5;
    /**
     * Times are kept as strings, not dates, so this class does no parsing or formatting.
     */
    private String markTimeStr;
    private String createTimeStr;
    private String videoTimeStr;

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

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMarkFile1() {
        return markFile1;
    }

    public void setMarkFile1(String markFile1) {
        this.markFile1 = markFile1;
    }

    public String getMarkFile2() {
        return markFile2;
    }

    public void setMarkFile2(String markFile2) {
        this.markFile2 = markFile2;
    }

    public String getMarkFile3() {
        return markFile3;
    }

    public void setMarkFile3(String markFile3) {
        this.markFile3 = markFile3;
    }

    public String getMarkFile4() {
        return markFile4;
    }

    public void setMarkFile4(String markFile4) {
        this.markFile4 = markFile4;
    }

    public String getMarkFile5() {
        return markFile5;
    }

    public void setMarkFile5(String markFile5) {
        this.markFile5 = markFile5;
    }

    public String getMarkTimeStr() {
        return markTimeStr;
    }

    public void setMarkTimeStr(String markTimeStr) {
        this.markTimeStr = markTimeStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getVideoTimeStr() {
        return videoTimeStr;
    }

    public void setVideoTimeStr(String videoTimeStr) {
        this.videoTimeStr = videoTimeStr;
    }

    /**
     * Builds a new list on each call. It checks slots 1 to 5 in order and adds only those that
     * StringUtil.isNotEmpty accepts, so gaps are skipped and later slots move up. Example: if
     * slots 1 and 3 are filled and the others are not, the result is [file1, file3], with file3 at
     * index 1. If no slot is accepted, the result is an empty list, never null. Changing the
     * returned list does not touch the fields.
     */
    public List<String> getFeedbackFileList() {
        List<String> result = new ArrayList<>();
        if (StringUtil.isNotEmpty(feedbackFile1)) {
            result.add(feedbackFile1);
        }
        if (StringUtil.isNotEmpty(feedbackFile2)) {
            result.add(feedbackFile2);
        }
        if (StringUtil.isNotEmpty(feedbackFile3)) {
            result.add(feedbackFile3);
        }
        if (StringUtil.isNotEmpty(feedbackFile4)) {
            result.add(feedbackFile4);
        }
        if (StringUtil.isNotEmpty(feedbackFile5)) {
            result.add(feedbackFile5);
        }
        return result;
    }

    /**
     * Overwrites this record's mark, five mark files and markTimeStr with the values from
     * feedback, nulls included, so a field left unset in feedback clears the one here. feedback
     * must not be null, since its getters are called directly.
     */
    public void updateMark(TaskReciteFeedback feedback) {
        this.mark = feedback.getMark();
        this.markFile1 = feedback.getMarkFile1();
        this.markFile2 = feedback.getMarkFile2();
        this.markFile3 = feedback.getMarkFile3();
        this.markFile4 = feedback.getMarkFile4();
        this.markFile5 = feedback.getMarkFile5();
        this.markTimeStr = feedback.getMarkTimeStr();
    }
}
