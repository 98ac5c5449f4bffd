/*
 * Image entry whose path and time are fixed by the constructor and whose section can be set later.
 */
package com.renletix.aixuebentea.model.pen;

/**
 * 我的图片中的一张图片：路径、日期（yyyy-MM-dd）和所在日期分组
 */
public class GridItem {
    private String path;
    private String time;
    /**
     * Reads 0 until setSection assigns a group.
     */
    private int section;

    public GridItem(String path, String time) {
        this.path = path;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public String getTime() {
        return time;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
