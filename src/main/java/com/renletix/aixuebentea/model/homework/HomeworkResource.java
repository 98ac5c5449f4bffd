/*
 * Pairs a homework resource's numeric id with its name; the id reads 0 and the name null until
 * set, and neither setter checks its input.
 */
package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

/**
 * 作业的资源
 */
public class HomeworkResource implements Serializable {
    private long resourceId;
    private String name;

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
