/*
 * Holds one media file attached to a check-in: its path, a time or duration kept as text, and a
 * type name; SportClock keeps these in its file list.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 运动打卡的一个文件。
 */
public class SportClockFile implements Serializable {
    private String filePath; //路径
    private String time; //时长/时间
    private String typeName; //类型

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
