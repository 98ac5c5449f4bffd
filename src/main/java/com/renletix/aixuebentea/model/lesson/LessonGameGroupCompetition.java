/*
 * Settings for a group competition game: a star count, a title, and two string lists named
 * RightList and ErrorList. Fastjson binds each one to the JSON key of the same name.
 */
package com.renletix.aixuebentea.model.lesson;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonGameGroupCompetition implements Serializable {
    /**
     * Star is an int and stays 0 when the JSON has no Star key.
     */
    private int Star;
    private String Title;
    /**
     * Both lists start empty rather than null, but the setters store whatever list they are given,
     * null included. The getters return the live lists, so a caller who edits them changes this
     * object.
     */
    private List<String> RightList = new ArrayList<>();
    private List<String> ErrorList = new ArrayList<>();

    @JSONField(name = "Star")
    public int getStar() {
        return Star;
    }

    @JSONField(name = "Star")
    public void setStar(int star) {
        this.Star = star;
    }

    @JSONField(name = "RightList")
    public List<String> getRightList() {
        return RightList;
    }

    @JSONField(name = "RightList")
    public void setRightList(List<String> rightList) {
        this.RightList = rightList;
    }

    @JSONField(name = "ErrorList")
    public List<String> getErrorList() {
        return ErrorList;
    }

    @JSONField(name = "ErrorList")
    public void setErrorList(List<String> errorList) {
        this.ErrorList = errorList;
    }


    @JSONField(name = "Title")
    public String getTitle() {
        return Title;
    }

    @JSONField(name = "Title")
    public void setTitle(String title) {
        this.Title = title;
    }
}
