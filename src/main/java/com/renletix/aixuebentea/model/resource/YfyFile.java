/*
 * Concrete YfyItem that adds no state and always reports YfyItemType.file.
 */
package com.renletix.aixuebentea.model.resource;

/**
 * 云盘中的文件
 */
public class YfyFile extends YfyItem {

    @Override
    public YfyItemType getType() {
        return YfyItemType.file;
    }
}
