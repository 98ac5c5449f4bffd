/*
 * Links a survey, by its numeric id, to one class given as a code and a display name. The three
 * fields are independent, and nothing here keeps the name consistent with the code.
 */
package com.renletix.aixuebentea.model.survey;

import java.io.Serializable;

public class SurveyClass implements Serializable {
    private long surveyId;
    private String classCode;
    private String className;

    public long getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(long surveyId) {
        this.surveyId = surveyId;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
