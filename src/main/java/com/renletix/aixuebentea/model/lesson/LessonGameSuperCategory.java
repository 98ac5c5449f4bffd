/*
 * A super-category node holding a name, a value and child text/value items, exchanged under the
 * JSON keys Name, Value and ChildList, plus a number kept only in memory.
 */
package com.renletix.aixuebentea.model.lesson;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonGameSuperCategory implements Serializable {
    public String Name;
    public String Value;
    public List<LessonGameSuperCategoryItem> ChildList = new ArrayList<>();
    /**
     * Fastjson leaves number out of its output, so it must be set again after a JSON round trip.
     */
    @JSONField(serialize = false)
    public int number;

    /**
     * A fresh category holds two blank items. When parsed JSON carries ChildList, setChildList
     * replaces them; otherwise the two blanks remain.
     */
    public LessonGameSuperCategory() {
        ChildList.add(new LessonGameSuperCategoryItem());
        ChildList.add(new LessonGameSuperCategoryItem());
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    @JSONField(name = "Name")
    public void setName(String name) {
        this.Name = name;
    }

    @JSONField(name = "Value")
    public String getValue() {
        return Value;
    }

    @JSONField(name = "Value")
    public void setValue(String value) {
        this.Value = value;
    }

    @JSONField(name = "ChildList")
    public List<LessonGameSuperCategoryItem> getChildList() {
        return ChildList;
    }

    @JSONField(name = "ChildList")
    public void setChildList(List<LessonGameSuperCategoryItem> childList) {
        this.ChildList = childList;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
