/*
 * Holds the state of marking one student's paper: the student name, status, whether marking is
 * automatic, a paper file, progress counters, the next student, and the questions and answers as
 * two separate lists. Answer carries a questionId, but this class does not link the two lists, so
 * callers must match each Answer to its Question themselves.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperAnswer implements Serializable {
    private String stuName;
    private int status;
    private boolean autoMark;
    private String paperFile;
    /**
     * questionCount, currentCount and currentItemCount are plain ints, 0 on a new instance, with
     * no relation among them enforced here.
     */
    private int questionCount;
    private int currentCount;
    private int currentItemCount;
    /**
     * nextStuId and nextStuName start as 0 and null, and nothing here keeps the pair consistent.
     */
    private long nextStuId;
    private String nextStuName;
    /**
     * Both lists start empty and their getters return the live lists; the setters store whatever
     * reference is passed, null included.
     */
    private List<Question> questionList = new ArrayList<>();
    private List<Answer> answerList = new ArrayList<>();
    /**
     * Read through canFinishAll() rather than an is/get getter; it is a stored flag, not computed
     * from the lists or counters.
     */
    private boolean canFinishAll;

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAutoMark() {
        return autoMark;
    }

    public void setAutoMark(boolean autoMark) {
        this.autoMark = autoMark;
    }

    public String getPaperFile() {
        return paperFile;
    }

    public void setPaperFile(String paperFile) {
        this.paperFile = paperFile;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getCurrentItemCount() {
        return currentItemCount;
    }

    public void setCurrentItemCount(int currentItemCount) {
        this.currentItemCount = currentItemCount;
    }

    public long getNextStuId() {
        return nextStuId;
    }

    public void setNextStuId(long nextStuId) {
        this.nextStuId = nextStuId;
    }

    public String getNextStuName() {
        return nextStuName;
    }

    public void setNextStuName(String nextStuName) {
        this.nextStuName = nextStuName;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<Answer> answerList) {
        this.answerList = answerList;
    }

    public boolean canFinishAll() {
        return canFinishAll;
    }

    public void setCanFinishAll(boolean canFinishAll) {
        this.canFinishAll = canFinishAll;
    }
}
