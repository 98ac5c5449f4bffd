/*
 * Pairs one QuestionItem with one Answer; either may be null, since both start unset and the
 * setters accept any reference.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class PaperQuestionAnswer implements Serializable {
    private QuestionItem question;
    private Answer answer;

    public QuestionItem getQuestion() {
        return question;
    }

    public void setQuestion(QuestionItem question) {
        this.question = question;
    }

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }
}
