/*
 * Holds what an upload reports back for one file: its name, its path and its extension, all
 * strings that stay null until set.
 */
package com.renletix.aixuebentea.model;

public class UploadResult implements java.io.Serializable {
    private String name;
    private String path;
    private String ext;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
