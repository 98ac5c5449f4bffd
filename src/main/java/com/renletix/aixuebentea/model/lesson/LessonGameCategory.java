/*
 * A game category made of a name and a list of child strings, which fastjson reads and writes
 * under the JSON keys Name and ChildList.
 */
package com.renletix.aixuebentea.model.lesson;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonGameCategory implements Serializable {
    public String Name;
    /**
     * The list starts empty rather than null. The getter returns this live list, so a caller who
     * edits it changes this object.
     */
    public List<String> ChildList = new ArrayList<>();

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    @JSONField(name = "Name")
    public void setName(String name) {
        this.Name = name;
    }

    @JSONField(name = "ChildList")
    public List<String> getChildList() {
        return ChildList;
    }

    @JSONField(name = "ChildList")
    public void setChildList(List<String> childList) {
        this.ChildList = childList;
    }
}
