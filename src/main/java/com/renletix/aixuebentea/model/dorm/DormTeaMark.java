/*
 * Carries one DormTeaMark record as ready-made strings (dorm name, bed number, item name, remark,
 * mark date and the marker's name), plus a long id and an int score.
 */
package com.renletix.aixuebentea.model.dorm;

import java.io.Serializable;

/**
 * 老师对宿舍的一次评分记录。
 */
public class DormTeaMark implements Serializable {
    private long id;
    private String dormName; //宿舍名称
    /**
     * A String like the bed number fields of DormUser and DormStudentScore, so the three can be
     * compared with equals.
     */
    private String number; //床号
    private String itemName; //评分项目
    /**
     * Stored as given; the item's add-or-deduct type is not kept here, so the sign cannot be
     * checked against DormScoreItem from this object.
     */
    private int score; //分数
    private String remark; //备注
    /**
     * The date is kept as text; nothing here parses or formats it.
     */
    private String markDateStr; //评分日期
    private String userName; //评分人

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDormName() {
        return dormName;
    }

    public void setDormName(String dormName) {
        this.dormName = dormName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMarkDateStr() {
        return markDateStr;
    }

    public void setMarkDateStr(String markDateStr) {
        this.markDateStr = markDateStr;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
