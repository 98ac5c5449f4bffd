// Stand-in for PictureSelector 2.x (LuckSiege): the picker's constants (com.luck.picture.lib.config.PictureConfig).
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** What the gallery lists (PictureMimeType). */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /** One file may be picked, or several. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** EventEntity.what: the preview changed the selection. */
    public static final int UPDATE_FLAG = 1;
    /** EventEntity.what: the preview's done button was pressed. */
    public static final int PREVIEW_DONE_FLAG = 2;

    /** The result intent's extra holding the picked LocalMedia list. */
    public static final String EXTRA_RESULT_SELECTION = "picture_selector_result";

    private PictureConfig() {
    }
}
