/*
 * A choice question made of its text, an int type and its options, exchanged with JSON through the
 * annotated accessors, plus a number that is kept only in memory.
 */
package com.renletix.aixuebentea.model.lesson;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonGameChoiceQuestion implements Serializable {
    private String Content;
    private int Type;
    private List<LessonGameChoiceOption> OptionList = new ArrayList<>();
    /**
     * Because of serialize = false, fastjson leaves number out of its output, so the value is lost
     * in a JSON round trip and has to be set again after parsing.
     */
    @JSONField(serialize = false)
    public int number;

    /**
     * A new question starts with four blank options. Fastjson calls this constructor and calls
     * setOptionList only when the key is present. A parsed question without OptionList therefore
     * keeps these four blanks, and one with OptionList holds exactly the parsed options.
     */
    public LessonGameChoiceQuestion() {
        OptionList.add(new LessonGameChoiceOption());
        OptionList.add(new LessonGameChoiceOption());
        OptionList.add(new LessonGameChoiceOption());
        OptionList.add(new LessonGameChoiceOption());
    }

    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }

    @JSONField(name = "Content")
    public void setContent(String content) {
        this.Content = content;
    }

    @JSONField(name = "Type")
    public int getType() {
        return Type;
    }

    @JSONField(name = "Type")
    public void setType(int type) {
        this.Type = type;
    }

    @JSONField(name = "OptionList")
    public List<LessonGameChoiceOption> getOptionList() {
        return OptionList;
    }

    @JSONField(name = "OptionList")
    public void setOptionList(List<LessonGameChoiceOption> optionList) {
        this.OptionList = optionList;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
