/*
 * Holds one learning-material entry as a name, a path string and an integer type, with plain
 * accessors.
 */
package com.renletix.aixuebentea.model.learnmeterial;

import java.io.Serializable;

/**
 * 学材中的一项：名称和文件。itemType：1 上传的文件，2 资源/微课文件，3、4 云盘微课（filePath 为其 id）
 */
public class LearnMeterialItem implements Serializable {
    private String name;
    private String filePath;
    /**
     * Decides how filePath is read. It defaults to 0, which is outside the listed values 1 to 4,
     * so an item whose type was never set matches none of them.
     */
    private int itemType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
