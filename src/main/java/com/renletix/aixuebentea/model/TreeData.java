/*
 * Models one node of a category tree: an id, title and path, per-type item counts for that node, a
 * system-category flag, and a list of child nodes that forms the tree below it. A node is built
 * either empty or from id, title and path. Callers then fill in depth and counts and append
 * children through the list that getChildren returns. Nothing here computes depth or totals, so
 * allCount is only what a caller stores.
 */
package com.renletix.aixuebentea.model;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class TreeData implements Serializable {
    private long id;
    private String title;
    private String path;
    private int depth;
    private int allCount;
    private int courseCount;
    private int resourceCount;
    private int learnPackageCount;
    private int learnPlanCount;
    private int lessonPlanCount;
    private boolean isSystemCategory;
    /**
     * Starts as an empty ArrayList, so a fresh node can take children right away with
     * getChildren().add(child).
     */
    private List<TreeData> children = new ArrayList<>();

    public TreeData() {
    }

    /**
     * Leaves depth and every count at 0, the flag false and children empty.
     */
    public TreeData(long id, String title, String path) {
        this.id = id;
        this.title = title;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    public int getLearnPackageCount() {
        return learnPackageCount;
    }

    public void setLearnPackageCount(int learnPackageCount) {
        this.learnPackageCount = learnPackageCount;
    }

    public int getLearnPlanCount() {
        return learnPlanCount;
    }

    public void setLearnPlanCount(int learnPlanCount) {
        this.learnPlanCount = learnPlanCount;
    }

    public int getLessonPlanCount() {
        return lessonPlanCount;
    }

    public void setLessonPlanCount(int lessonPlanCount) {
        this.lessonPlanCount = lessonPlanCount;
    }

    public boolean isSystemCategory() {
        return isSystemCategory;
    }

    /**
     * The setter keeps the Is prefix while the getter is isSystemCategory(), so code that pairs
     * them by name must use these two exact forms.
     */
    public void setIsSystemCategory(boolean isSystemCategory) {
        this.isSystemCategory = isSystemCategory;
    }

    public List<TreeData> getChildren() {
        return children;
    }

    /**
     * Stores the given list itself in place of the default, so later changes to that list show up
     * in this node.
     */
    public void setChildren(List<TreeData> children) {
        this.children = children;
    }
}
