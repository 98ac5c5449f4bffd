/*
 * Holds one answer to one question: the exam record and question ids, the answer text with up to
 * five file paths, the mark text with up to five file paths, the score and totalScore, an int type
 * and a user name. Each group of five paths sits beside a FileInfo list, and this class never
 * fills one from the other, so code that sets the numbered fields must build the matching list
 * itself if it needs one.
 */
package com.renletix.aixuebentea.model.paper;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Answer implements Serializable {
    /**
     * Links the answer to an exam record; 0 on a new instance.
     */
    private long lessonExamId;
    /**
     * Mark text; markFile through markFile5 are up to five separate path strings beside it, each
     * null until set.
     */
    private String mark;
    private String markFile;
    private String markFile2;
    private String markFile3;
    private String markFile4;
    private String markFile5;
    /**
     * Starts empty and is independent of the five markFile strings; setting markFile2 adds nothing
     * here, and the getter returns the live list.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    private long questionId;
    /**
     * Answer text; resultFile through resultFile5 hold up to five path strings the same way the
     * markFile fields do.
     */
    private String result;
    private String resultFile;
    private String resultFile2;
    private String resultFile3;
    private String resultFile4;
    private String resultFile5;
    /**
     * Starts empty, is not built from the resultFile strings, and is returned live by its getter.
     */
    private List<FileInfo> resultFileList = new ArrayList<>();
    /**
     * score and totalScore are doubles with no check that score stays within totalScore, e.g. 7.5
     * and 10.0 are stored exactly as given.
     */
    private double score;
    private double totalScore;
    /**
     * An int code whose values are not interpreted here; a new instance reads 0.
     */
    private int type;
    private String userName;

    public long getLessonExamId() {
        return lessonExamId;
    }

    public void setLessonExamId(long lessonExamId) {
        this.lessonExamId = lessonExamId;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMarkFile() {
        return markFile;
    }

    public void setMarkFile(String markFile) {
        this.markFile = markFile;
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

    public List<FileInfo> getMarkFileList() {
        return markFileList;
    }

    /**
     * Stores the reference as given, so passing null makes getMarkFileList return null;
     * setResultFileList behaves the same.
     */
    public void setMarkFileList(List<FileInfo> markFileList) {
        this.markFileList = markFileList;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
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

    public String getResultFile2() {
        return resultFile2;
    }

    public void setResultFile2(String resultFile2) {
        this.resultFile2 = resultFile2;
    }

    public String getResultFile3() {
        return resultFile3;
    }

    public void setResultFile3(String resultFile3) {
        this.resultFile3 = resultFile3;
    }

    public String getResultFile4() {
        return resultFile4;
    }

    public void setResultFile4(String resultFile4) {
        this.resultFile4 = resultFile4;
    }

    public String getResultFile5() {
        return resultFile5;
    }

    public void setResultFile5(String resultFile5) {
        this.resultFile5 = resultFile5;
    }

    public List<FileInfo> getResultFileList() {
        return resultFileList;
    }

    public void setResultFileList(List<FileInfo> resultFileList) {
        this.resultFileList = resultFileList;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
