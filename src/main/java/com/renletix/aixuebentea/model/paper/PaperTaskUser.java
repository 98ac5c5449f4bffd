/*
 * Serializable pair of a task id and a task name, set either by the two-argument constructor or by
 * the setters after the empty one.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class PaperTaskUser implements Serializable {
    private long taskId;
    private String taskName;

    /**
     * Leaves taskId at 0 and taskName null.
     */
    public PaperTaskUser() {
    }

    public PaperTaskUser(long taskId, String taskName) {
        this.taskId = taskId;
        this.taskName = taskName;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
