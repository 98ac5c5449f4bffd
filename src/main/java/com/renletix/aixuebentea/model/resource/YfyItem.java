/*
 * Base for cloud-drive entries, holding the id, name, prefix and modification time; YfyFile and
 * YfyFolder differ only in the value getType returns.
 */
package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;

/**
 * 云盘中的一项（文件夹或文件）。id 为 -1 时按 prefix 定位；modifiedAt 为秒数
 */
public abstract class YfyItem implements Serializable {
    private long id;
    private String name;
    private String prefix;
    /**
     * In seconds, so multiply by 1000 before making a java.util.Date: 90 seconds becomes 90000
     * milliseconds.
     */
    private long modifiedAt;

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

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    /**
     * 文件夹或文件
     */
    public abstract YfyItemType getType();
}
