/*
 * Holds one entry of a paper's item list: a display number, a score and a question score as text,
 * a marked flag, and int numbers for the question and its sub-item.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class PaperItem implements Serializable {
    /**
     * number is text while questionNumber and questionItemNumber are ints; nothing here keeps them
     * in step.
     */
    private String number;
    /**
     * score and questionScore are strings, e.g. "3" and "5", stored as given and never parsed or
     * compared here.
     */
    private String score;
    private String questionScore;
    private boolean marked;
    private int questionNumber;
    private int questionItemNumber;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public int getQuestionItemNumber() {
        return questionItemNumber;
    }

    public void setQuestionItemNumber(int questionItemNumber) {
        this.questionItemNumber = questionItemNumber;
    }
}
