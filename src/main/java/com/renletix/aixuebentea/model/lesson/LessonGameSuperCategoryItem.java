/*
 * A text/value pair used as the child of a super category and as the extra items of a fill-blank
 * game, bound to the JSON keys Text and Value.
 */
package com.renletix.aixuebentea.model.lesson;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LessonGameSuperCategoryItem implements Serializable {
    public String Text;
    public String Value;

    @JSONField(name = "Text")
    public String getText() {
        return Text;
    }

    @JSONField(name = "Text")
    public void setText(String text) {
        this.Text = text;
    }

    @JSONField(name = "Value")
    public String getValue() {
        return Value;
    }

    @JSONField(name = "Value")
    public void setValue(String value) {
        this.Value = value;
    }
}
