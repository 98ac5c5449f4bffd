/*
 * Collects per-question error statistics and the question's mark attachments as plain fields with
 * getters and setters. The only computed member builds a FileInfo list from the five mark file
 * paths, so code that shows attachments can iterate one list instead of checking five fields.
 * Counts are stored ints and the rate is a preformatted string, and neither is derived here, so
 * errorRate is not recomputed when errorCount or totalCount change.
 */
package com.renletix.aixuebentea.model.paper;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErrorQuestionRank implements Serializable {

    private String number;
    //错误次数
    private int errorCount;
    //总人数
    private int totalCount;
    private String userNames;
    private String rightResult;
    /**
     * Stored by reference and null until set, unlike the list that getMarkFileInfoList builds
     * fresh on each call.
     */
    private List<UserChooseDetail> detailList;

    private long id;
    /**
     * Capitalized field; setType assigns it without this., because the parameter name type differs
     * only in case.
     */
    private int Type;
    private String questionContent;

    private String mark;
    /**
     * Up to five attachment paths in fixed slots, which getMarkFileInfoList reads in slot order.
     */
    private String markFile1;
    private String markFile2;
    private String markFile3;
    private String markFile4;
    private String markFile5;

    /**
     * Kept as text, so any rounding or percent sign is decided by whoever sets it.
     */
    private String errorRate;
    private String numberMsg;

    private long lessonId;
    private long lessonItemId;
    private long lessonExamId;

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUserNames() {
        return userNames;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    public String getRightResult() {
        return rightResult;
    }

    public void setRightResult(String rightResult) {
        this.rightResult = rightResult;
    }

    public List<UserChooseDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<UserChooseDetail> detailList) {
        this.detailList = detailList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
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

    public String getErrorRate() {
        return errorRate;
    }

    public void setErrorRate(String errorRate) {
        this.errorRate = errorRate;
    }

    public String getNumberMsg() {
        return numberMsg;
    }

    public void setNumberMsg(String numberMsg) {
        this.numberMsg = numberMsg;
    }

    /**
     * Returns a new list on every call, holding at most five FileInfo entries whose only set field
     * is the path. Slots that StringUtil.isNotEmpty rejects are skipped and the rest close up, so
     * a list index need not match a slot number. For example, with markFile1 = a.jpg, markFile2
     * empty and markFile3 = b.jpg, the result is [a.jpg, b.jpg] and b.jpg sits at index 1.
     * Changing the returned list does not change the fields.
     */
    public List<FileInfo> getMarkFileInfoList(){
        List<FileInfo> fileInfoList = new ArrayList<>();
        // Each check is independent, so a blank slot never stops later slots from being read.
        if(StringUtil.isNotEmpty(markFile1)){
            FileInfo f1 = new FileInfo();
            f1.setPath(markFile1);
            fileInfoList.add(f1);
        }
        if(StringUtil.isNotEmpty(markFile2)){
            FileInfo f1 = new FileInfo();
            f1.setPath(markFile2);
            fileInfoList.add(f1);
        }
        if(StringUtil.isNotEmpty(markFile3)){
            FileInfo f1 = new FileInfo();
            f1.setPath(markFile3);
            fileInfoList.add(f1);
        }
        if(StringUtil.isNotEmpty(markFile4)){
            FileInfo f1 = new FileInfo();
            f1.setPath(markFile4);
            fileInfoList.add(f1);
        }
        if(StringUtil.isNotEmpty(markFile5)){
            FileInfo f1 = new FileInfo();
            f1.setPath(markFile5);
            fileInfoList.add(f1);
        }
        return fileInfoList;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getLessonItemId() {
        return lessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        this.lessonItemId = lessonItemId;
    }

    public long getLessonExamId() {
        return lessonExamId;
    }

    public void setLessonExamId(long lessonExamId) {
        this.lessonExamId = lessonExamId;
    }
}
