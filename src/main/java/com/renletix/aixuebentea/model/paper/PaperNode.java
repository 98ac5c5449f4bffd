/*
 * Holds one node a paper is filed under: id, name, path and a flag for whether it is a system
 * category; Paper keeps these in its paperNodeList.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class PaperNode implements Serializable {
    private long nodeId;
    private String nodeName;
    private String nodePath;
    private boolean isSystemCategory;

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodePath() {
        return nodePath;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
    }

    public boolean isSystemCategory() {
        return isSystemCategory;
    }

    /**
     * Setter named after the field; the getter isSystemCategory() reads the same value.
     */
    public void setIsSystemCategory(boolean isSystemCategory) {
        this.isSystemCategory = isSystemCategory;
    }
}
