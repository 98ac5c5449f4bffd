/*
 * Holds a learning material's header fields and its list of items. Subject and grade are each kept
 * both as codes and as display names, set independently of each other, and the author is given
 * only by name and photo. Apart from itemList starting as an empty list, every field is a plain
 * value that is set and read without checks.
 */
package com.renletix.aixuebentea.model.learnmeterial;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学材。gradeCode 为逗号分隔的年级代码
 */
public class LearnMeterial implements Serializable {
    private long id;
    private String name;
    private String subjectCode;
    private String subjectName;
    private String gradeCode;
    private String gradeName;
    private String describe;
    /**
     * Set on its own and not computed from itemList, so it can differ from itemList.size().
     */
    private int itemCount;
    /**
     * Preformatted time text, with no Date kept alongside it.
     */
    private String timeStr;
    private String userName;
    private String userPhoto;
    /**
     * Starts as an empty ArrayList so a fresh instance returns a list, not null. setItemList
     * stores whatever reference it gets, including null, and getItemList returns that same list,
     * so adding to it changes this object.
     */
    private List<LearnMeterialItem> itemList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public List<LearnMeterialItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<LearnMeterialItem> itemList) {
        this.itemList = itemList;
    }
}
