/*
 * Creates PictureSelector requests limited to images, started either from an activity or from a
 * fragment; callers get the selection model back, set any further options and launch it
 * themselves.
 */
package com.renletix.aixuebentea.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 图片选择器：从相册选择图片
 */
public class ImageSelectorUtil {

    public static PictureSelectionModel getPictureSelector(Activity activity) {
        return PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
    }

    /** 在片段中选择，结果回到片段的 onActivityResult */
    public static PictureSelectionModel getPictureSelector(Fragment fragment) {
        return PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage());
    }
}
