// Stand-in for PictureSelector 2.x (LuckSiege): the settings of the next pick (com.luck.picture.lib.config.PictureSelectionConfig).
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Set by PictureSelector's model, read by PictureSelectorActivity when it starts.
 */
public final class PictureSelectionConfig {
    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    public int chooseMode = PictureConfig.TYPE_IMAGE;
    public int maxSelectNum = 9;
    public int selectionMode = PictureConfig.MULTIPLE;
    public boolean camera = true;
    public boolean previewImage = true;
    /** Files already picked, shown checked. */
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    /** Starts a new pick from the default settings. */
    public static PictureSelectionConfig newInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
