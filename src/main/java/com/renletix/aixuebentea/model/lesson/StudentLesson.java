/*
 * Serializable holder for one student's lesson record and progress, filled and read through plain
 * getters and setters with no checks or derived values.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生的学程及完成情况
 */
public class StudentLesson implements Serializable {
    private long id;
    private String name;
    private long userId;
    private String subjectName;
    /**
     * Kept as a string and set on its own, so nothing here works it out from itemCount and
     * finishItemCount: with 4 items and 1 finished, it still holds whatever text was last set,
     * which may not read as a quarter.
     */
    private String finishRate;
    private int itemCount;
    private int finishItemCount;
    /**
     * Stays null until set, and the getter returns the stored mutable Date object itself.
     */
    private Date endTime;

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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getFinishItemCount() {
        return finishItemCount;
    }

    public void setFinishItemCount(int finishItemCount) {
        this.finishItemCount = finishItemCount;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
