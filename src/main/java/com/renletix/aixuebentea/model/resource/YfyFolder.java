/*
 * Concrete YfyItem that adds no state and always reports YfyItemType.folder.
 */
package com.renletix.aixuebentea.model.resource;

/**
 * 云盘中的文件夹
 */
public class YfyFolder extends YfyItem {

    @Override
    public YfyItemType getType() {
        return YfyItemType.folder;
    }
}
