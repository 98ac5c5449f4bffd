/*
 * Carries one user's answer to a question together with the question's content, type, option
 * items, correct key and a right/wrong flag, as a Serializable bean of plain getters and setters.
 * Nothing here checks or derives one field from another. The right flag, the result and the right
 * key are each stored exactly as set, so whoever fills the object decides whether they agree.
 */
package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseTimeQuestionAnswer implements Serializable {
    private String filePath;
    /**
     * Starts as an empty list so getItemList returns a usable list before any setter runs;
     * setItemList replaces the reference and can store null.
     */
    private List<CourseTimeQuestionItem> itemList = new ArrayList<>();
    private String questionContent;
    private int questionType;
    private String result;
    private String resultShow;
    private String rightKey;
    private String rightKeyShow;
    private String userName;
    private boolean right;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public List<CourseTimeQuestionItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<CourseTimeQuestionItem> itemList) {
        this.itemList = itemList;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultShow() {
        return resultShow;
    }

    public void setResultShow(String resultShow) {
        this.resultShow = resultShow;
    }

    public String getRightKey() {
        return rightKey;
    }

    public void setRightKey(String rightKey) {
        this.rightKey = rightKey;
    }

    public String getRightKeyShow() {
        return rightKeyShow;
    }

    public void setRightKeyShow(String rightKeyShow) {
        this.rightKeyShow = rightKeyShow;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    /**
     * Writes the same right field as setRight, so a binder that maps an isRight property by setter
     * name fills the flag too.
     */
    public void setIsRight(boolean right) {
        this.right = right;
    }
}
