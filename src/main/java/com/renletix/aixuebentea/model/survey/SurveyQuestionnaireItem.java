/*
 * Describes one item of a questionnaire: its id, the id of the questionnaire that owns it, text
 * content, a file path and an integer order number, all held as plain serializable bean
 * properties.
 */
package com.renletix.aixuebentea.model.survey;

import java.io.Serializable;

public class SurveyQuestionnaireItem implements Serializable {
    private long id;
    private long surveyQuestionnaireId;
    private String content;
    private String filePath;
    /**
     * This is only a stored value and the class does no sorting, so callers that need the items in
     * sequence must order them by this number themselves.
     */
    private int orderNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSurveyQuestionnaireId() {
        return surveyQuestionnaireId;
    }

    public void setSurveyQuestionnaireId(long surveyQuestionnaireId) {
        this.surveyQuestionnaireId = surveyQuestionnaireId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }
}
