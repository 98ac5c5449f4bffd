package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

/**
 * 作业的资源
 */
public class HomeworkResource implements Serializable {
    private long resourceId;
    private String resourceName;

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
