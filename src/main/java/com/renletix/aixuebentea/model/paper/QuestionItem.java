/*
 * Serializable data for one question item: its id, paper id and name, numbering, type, content and
 * result text with matching file fields, a score and two flags. It has no logic; every field is
 * read and written through plain accessors, and three fields (itemCount, result, score) are also
 * public.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class QuestionItem implements Serializable {
    private int answerType;
    private long id;
    private boolean isScore;
    /**
     * Public, so code can write it directly without going through setItemCount; both routes change
     * the same field.
     */
    public int itemCount;
    private int number;
    /**
     * Text form kept beside the int number; nothing here derives one from the other, so each must
     * be set.
     */
    private String numberMsg;
    private String paperName;
    private String questionContent;
    /**
     * Separate from questionContent, so an item can carry content text, a content file, both or
     * neither.
     */
    private String questionContentFile;
    private String questionNumber;
    public String result;
    /**
     * Paired with result the same way: the two are set independently and never checked against
     * each other.
     */
    private String resultFile;
    public double score;
    private int type;
    private long paperId;
    /**
     * False until setShowRightResult(true) is called.
     */
    private boolean showRightResult;

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Named getIsScore rather than isIsScore, so bean tools see one property called isScore for
     * both this getter and setIsScore.
     */
    public boolean getIsScore() {
        return isScore;
    }

    public void setIsScore(boolean isScore) {
        this.isScore = isScore;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getNumberMsg() {
        return numberMsg;
    }

    public void setNumberMsg(String numberMsg) {
        this.numberMsg = numberMsg;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionContentFile() {
        return questionContentFile;
    }

    public void setQuestionContentFile(String questionContentFile) {
        this.questionContentFile = questionContentFile;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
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

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public boolean isShowRightResult() {
        return showRightResult;
    }

    public void setShowRightResult(boolean showRightResult) {
        this.showRightResult = showRightResult;
    }
}
