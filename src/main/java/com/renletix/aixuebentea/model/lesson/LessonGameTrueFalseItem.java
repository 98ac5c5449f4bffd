/*
 * One statement in a true/false game and whether it is true, keyed Content and IsRight in JSON.
 */
package com.renletix.aixuebentea.model.lesson;

import com.alibaba.fastjson.annotation.JSONField;

public class LessonGameTrueFalseItem {
    private String Content;
    private boolean IsRight;


    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }

    @JSONField(name = "Content")
    public void setContent(String content) {
        this.Content = content;
    }

    /**
     * The annotation keeps the JSON key IsRight even though the getter is named isRight.
     */
    @JSONField(name = "IsRight")
    public boolean isRight() {
        return IsRight;
    }

    @JSONField(name = "IsRight")
    public void setIsRight(boolean right) {
        this.IsRight = right;
    }
}
