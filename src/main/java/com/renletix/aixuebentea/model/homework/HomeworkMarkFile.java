/*
 * Wraps one marked-file path as a single string property, which is null until setPath is called.
 */
package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

/**
 * 批阅文件
 */
public class HomeworkMarkFile implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
