/*
 * Serializable node of a news category tree: parentId, path and depth describe its position, and
 * childList holds nested nodes. The class does not keep these in step, so adding a node to
 * childList sets none of that child's parentId, path or depth.
 */
package com.renletix.aixuebentea.model.news;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A news category. path holds the ancestor ids as ">1>5>"; depth is 1 for a root.
 */
public class NewsCategory implements Serializable {
    private long id;
    private String name;
    /**
     * 0 表示根分类
     */
    private long parentId;
    /**
     * Stored text that is not read from any parent object.
     */
    private String parentName;
    private String path;
    private int depth;
    /**
     * Only a stored sort key; childList is not sorted by it here.
     */
    private int orderNumber;
    /**
     * 今日新增新闻数
     */
    private int todayNewCount;
    /**
     * Empty by default and returned as the live list, so children added through getChildList()
     * land in this node directly.
     */
    private List<NewsCategory> childList = new ArrayList<>();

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

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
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

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getTodayNewCount() {
        return todayNewCount;
    }

    public void setTodayNewCount(int todayNewCount) {
        this.todayNewCount = todayNewCount;
    }

    public List<NewsCategory> getChildList() {
        return childList;
    }

    public void setChildList(List<NewsCategory> childList) {
        this.childList = childList;
    }
}
