/*
 * Settings for a true/false game: an answer time applied to each question and a list of
 * statements, keyed QuestionAnswerTime and ItemList in JSON.
 */
package com.renletix.aixuebentea.model.lesson;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonGameTrueFalse implements Serializable {
    private int QuestionAnswerTime;
    /**
     * ItemList starts empty, so a new game serialises an empty array rather than null until items
     * are added or the list is replaced.
     */
    private List<LessonGameTrueFalseItem> ItemList = new ArrayList<>();

    @JSONField(name = "QuestionAnswerTime")
    public int getQuestionAnswerTime() {
        return QuestionAnswerTime;
    }

    @JSONField(name = "QuestionAnswerTime")
    public void setQuestionAnswerTime(int questionAnswerTime) {
        this.QuestionAnswerTime = questionAnswerTime;
    }

    @JSONField(name = "ItemList")
    public List<LessonGameTrueFalseItem> getItemList() {
        return ItemList;
    }

    @JSONField(name = "ItemList")
    public void setItemList(List<LessonGameTrueFalseItem> itemList) {
        this.ItemList = itemList;
    }
}
