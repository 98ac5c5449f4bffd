/*
 * A Serializable node of a folder tree: childList holds child Folder objects and parentId refers
 * to a parent by id, and nothing here keeps the two consistent. The three-argument constructor
 * leaves parentId, depth and count at 0 and isSystemCategory false.
 */
package com.renletix.aixuebentea.model;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class Folder implements Serializable {
    private long id;
    private String name;
    private long parentId;
    private String path;
    private int depth;
    private int count;
    private boolean isSystemCategory;
    /**
     * Starts empty, but setChildList stores whatever list it is given, null included, so after a
     * set the children may be null.
     */
    private List<Folder> childList = new ArrayList<>();

    public Folder() {
    }

    public Folder(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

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

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSystemCategory() {
        return isSystemCategory;
    }

    public void setIsSystemCategory(boolean isSystemCategory) {
        this.isSystemCategory = isSystemCategory;
    }

    public List<Folder> getChildList() {
        return childList;
    }

    public void setChildList(List<Folder> childList) {
        this.childList = childList;
    }
}
