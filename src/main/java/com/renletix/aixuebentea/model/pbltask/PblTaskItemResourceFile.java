/*
 * Holds one attachment of a task-item resource: the id of the resource it belongs to, and its
 * name, type and path as strings. Each value is stored and returned as given, with no checks.
 */
package com.renletix.aixuebentea.model.pbltask;

import java.io.Serializable;

/**
 * 任务单元资源附件
 */

public class PblTaskItemResourceFile implements Serializable {
    private long ResourceId;
    private String Name;
    private String Type;
    private String Path;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public long getResourceId() {
        return ResourceId;
    }

    public void setResourceId(long resourceId) {
        ResourceId = resourceId;
    }
}
