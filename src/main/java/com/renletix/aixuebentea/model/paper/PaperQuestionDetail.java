/*
 * Bundles a Paper with its list of Question objects; the list starts empty and is returned live by
 * its getter, while paper stays null until set.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperQuestionDetail implements Serializable {
    private Paper paper;
    private List<Question> questionList = new ArrayList<>();

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }
}
