/*
 * Pairs one student's Answer to a QuestionItem with the id and name of the student labelled next,
 * plus a list of MarkUser rows. All of these are caller-set fields, and nothing here does any
 * lookup.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionMarkDetail implements Serializable {

    /**
     * Ids here are ints, and nextStuId reads 0 until set.
     */
    private int stuId;
    private int nextStuId;
    /**
     * Capitalized field; setStuName assigns it without this., since the parameter name differs
     * only in case.
     */
    private String StuName;
    private String nextStuName;
    private QuestionItem questionItem;
    private Answer answer;
    /**
     * Starts empty rather than null, so getUserList can be iterated before any setter runs;
     * setUserList replaces the instance.
     */
    private List<MarkUser> userList = new ArrayList<>();

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getNextStuId() {
        return nextStuId;
    }

    public void setNextStuId(int nextStuId) {
        this.nextStuId = nextStuId;
    }

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String stuName) {
        StuName = stuName;
    }

    public String getNextStuName() {
        return nextStuName;
    }

    public void setNextStuName(String nextStuName) {
        this.nextStuName = nextStuName;
    }

    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    public void setQuestionItem(QuestionItem questionItem) {
        this.questionItem = questionItem;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public List<MarkUser> getUserList() {
        return userList;
    }

    public void setUserList(List<MarkUser> userList) {
        this.userList = userList;
    }
}
