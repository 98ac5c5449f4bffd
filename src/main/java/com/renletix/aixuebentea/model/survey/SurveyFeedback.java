/*
 * Holds one piece of feedback tied to a questionnaire through surveyQuestionnaireId. It has its
 * own id, the content text and an extra free-text field, all as serializable bean properties.
 */
package com.renletix.aixuebentea.model.survey;

import java.io.Serializable;

public class SurveyFeedback implements Serializable {
    private long id;
    private long surveyQuestionnaireId;
    private String content;
    /**
     * This is stored apart from content, and the class neither combines nor validates the two.
     */
    private String otherTxt;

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

    public String getOtherTxt() {
        return otherTxt;
    }

    public void setOtherTxt(String otherTxt) {
        this.otherTxt = otherTxt;
    }
}
