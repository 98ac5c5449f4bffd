/*
 * Holds a resource attached to a learning package by id and name; Resource has a constructor that
 * copies just these two fields into a list entry.
 */
package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;

/**
 * 学习包所带的资源
 */
public class LearnPackageResource implements Serializable {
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
