/*
 * One answer option in a choice question: its text and whether it is a correct answer, keyed
 * Content and Right in JSON.
 */
package com.renletix.aixuebentea.model.lesson;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LessonGameChoiceOption implements Serializable {
    private String Content;
    private boolean Right;

    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }

    @JSONField(name = "Content")
    public void setContent(String content) {
        this.Content = content;
    }

    /**
     * The getter is named isRight, so the annotation fixes the JSON key to Right instead of
     * leaving the name to bean rules.
     */
    @JSONField(name = "Right")
    public boolean isRight() {
        return Right;
    }

    @JSONField(name = "Right")
    public void setRight(boolean right) {
        this.Right = right;
    }
}
