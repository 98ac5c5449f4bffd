// Stand-in for PictureSelector 2.x (LuckSiege): the settings of one pick (com.luck.picture.lib.PictureSelectionModel).
package com.luck.picture.lib;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Chained settings for the next pick; forResult opens the picker.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    PictureSelectionModel(PictureSelector selector, PictureSelectionConfig config) {
        this.selector = selector;
        this.config = config;
    }

    /** Files already picked: they show checked and count towards the maximum. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        config.selectionMedias = selectionMedia != null ? new ArrayList<>(selectionMedia) : new ArrayList<LocalMedia>();
        return this;
    }

    /** Whether tapping a picture shows it large before it is picked. */
    public PictureSelectionModel previewImage(boolean enable) {
        config.previewImage = enable;
        return this;
    }

    /** Whether the gallery starts with a tile that takes a new photo. */
    public PictureSelectionModel isCamera(boolean camera) {
        config.camera = camera;
        return this;
    }

    /** At most this many files; with 1 a tap picks the file and closes the picker. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        config.selectionMode = maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE;
        return this;
    }

    public void forResult(int requestCode) {
        selector.startForResult(requestCode);
    }
}
