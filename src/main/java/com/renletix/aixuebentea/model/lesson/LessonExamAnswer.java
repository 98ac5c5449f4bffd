/*
 * Carries a student's state in a lesson exam: the exam number and status, a file path, question
 * totals and position counters, display and marking flags, and lists of Question and Answer
 * objects. The counters and both lists are stored separately. As a result, questionCount need not
 * match questionList.size(), and nothing here pairs an answer with a question.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.Question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生在学程测验中的作答：题目、答案、当前位置与可用的批阅方式
 */
public class LessonExamAnswer implements Serializable {
    private int number;
    private int status;
    private String filePath;
    /**
     * questionCount, currentCount and currentItemCount are plain ints with no bounds check. A
     * fresh object reads 0 for all three, and no method here keeps the current position below
     * questionCount.
     */
    private int questionCount;
    private int currentCount;
    private int currentItemCount;
    private boolean showRightResult;
    private boolean canMark;
    private boolean canSelfMark;
    private boolean canGroupMark;
    /**
     * Both lists start empty and are returned by reference, so a caller adding to them changes
     * this object.
     */
    private List<Question> questionList = new ArrayList<>();
    private List<Answer> answerList = new ArrayList<>();

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    public boolean isShowRightResult() {
        return showRightResult;
    }

    public void setShowRightResult(boolean showRightResult) {
        this.showRightResult = showRightResult;
    }

    /**
     * canMark(), canSelfMark() and canGroupMark() lack a get or is prefix, so JavaBeans
     * introspection sees only their setters. The three flags are independent and may all be true
     * at once.
     */
    public boolean canMark() {
        return canMark;
    }

    public void setCanMark(boolean canMark) {
        this.canMark = canMark;
    }

    public boolean canSelfMark() {
        return canSelfMark;
    }

    public void setCanSelfMark(boolean canSelfMark) {
        this.canSelfMark = canSelfMark;
    }

    public boolean canGroupMark() {
        return canGroupMark;
    }

    public void setCanGroupMark(boolean canGroupMark) {
        this.canGroupMark = canGroupMark;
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
}
