/*
 * Wraps a list of YouDaoQuestion records; the list starts empty, and the getter returns the same
 * list, so callers can add records to it directly.
 */
package com.renletix.aixuebentea.model.ocr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YouDaoQuestionResult implements Serializable {
    private List<YouDaoQuestion> questions = new ArrayList<>();

    public List<YouDaoQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<YouDaoQuestion> questions) {
        this.questions = questions;
    }
}
