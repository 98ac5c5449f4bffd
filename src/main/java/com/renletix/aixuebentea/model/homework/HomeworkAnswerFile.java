/*
 * Wraps one file path string in a serializable bean; nothing here checks or resolves the path.
 */
package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

/**
 * 作答文件
 */
public class HomeworkAnswerFile implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
