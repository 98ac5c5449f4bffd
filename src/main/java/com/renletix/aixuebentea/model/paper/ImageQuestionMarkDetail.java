/*
 * Holds a question, a student, that student's Answer, a question list, a question number and four
 * long ids labelled previous and next for student and question. All of them are set and read
 * through plain accessors, and nothing here looks up or checks those ids.
 */
package com.renletix.aixuebentea.model.paper;

import com.renletix.aixuebentea.model.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageQuestionMarkDetail implements Serializable {
    /**
     * These ids are primitives, so an unset one reads as 0 rather than null.
     */
    private long preStudentId;
    private long preQuestionId;
    private long nextStudentId;
    private long nextQuestionId;
    private QuestionItem question;
    private User student;
    /**
     * Starts as an empty ArrayList, so getQuestionList returns a usable list until setQuestionList
     * replaces it; passing null there makes the getter return null.
     */
    private List<QuestionItem> questionList = new ArrayList<>();
    private Answer answer;
    private String questionNumber;

    public long getNextQuestionId() {
        return nextQuestionId;
    }

    public void setNextQuestionId(long nextQuestionId) {
        this.nextQuestionId = nextQuestionId;
    }

    public long getNextStudentId() {
        return nextStudentId;
    }

    public void setNextStudentId(long nextStudentId) {
        this.nextStudentId = nextStudentId;
    }

    public long getPreQuestionId() {
        return preQuestionId;
    }

    public void setPreQuestionId(long preQuestionId) {
        this.preQuestionId = preQuestionId;
    }

    public long getPreStudentId() {
        return preStudentId;
    }

    public void setPreStudentId(long preStudentId) {
        this.preStudentId = preStudentId;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public QuestionItem getQuestion() {
        return question;
    }

    public void setQuestion(QuestionItem question) {
        this.question = question;
    }

    public User getStudent() {
        return student;
    }

    public void setStudent(User student) {
        this.student = student;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public List<QuestionItem> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionItem> questionList) {
        this.questionList = questionList;
    }
}
