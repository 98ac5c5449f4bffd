/*
 * Settings for a multiple-choice game: a time value applied to each question and the list of
 * questions, read and written by fastjson under the keys QuestionTime and QuestionList.
 */
package com.renletix.aixuebentea.model.lesson;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonGameChoice implements Serializable {
    /**
     * QuestionTime is a bare int and no unit is fixed here. It stays 0 when the JSON leaves the
     * key out.
     */
    private int QuestionTime;
    private List<LessonGameChoiceQuestion> QuestionList = new ArrayList<>();

    @JSONField(name = "QuestionTime")
    public int getQuestionTime() {
        return QuestionTime;
    }

    @JSONField(name = "QuestionTime")
    public void setQuestionTime(int questionTime) {
        this.QuestionTime = questionTime;
    }

    @JSONField(name = "QuestionList")
    public List<LessonGameChoiceQuestion> getQuestionList() {
        return QuestionList;
    }

    @JSONField(name = "QuestionList")
    public void setQuestionList(List<LessonGameChoiceQuestion> questionList) {
        this.QuestionList = questionList;
    }
}
