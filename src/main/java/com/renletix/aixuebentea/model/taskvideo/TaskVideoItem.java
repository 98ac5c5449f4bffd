/*
 * Plain serializable data holder for one entry of a task: its own id, the owning task id, a course
 * id and type, its position, two counts, a completion rate, a display name and a lock flag. It has
 * no logic, and primitive fields start at zero or false until set.
 */
package com.renletix.aixuebentea.model.taskvideo;

import java.io.Serializable;

public class TaskVideoItem implements Serializable {
    private long id;
    private long taskId;
    private long courseId;
    private int courseType;
    /**
     * orderNumber is stored as given; nothing here sorts items or checks that the numbers are
     * unique.
     */
    private int orderNumber;
    private int passCount;
    private int goodCount;
    /**
     * finishRate is a plain int with no range check, so any bound on it must be kept by the code
     * that sets it.
     */
    private int finishRate;
    private String courseName;
    private boolean isLock;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setIsLock(boolean lock) {
        isLock = lock;
    }
}
