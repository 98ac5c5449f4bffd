package com.renletix.aixuebentea.ui.images.core.util;

/**
 * Helpers for the image editor.
 */
public class IMGUtils {

    /**
     * The largest power of two not above rawSampleSize (at least 1), the steps BitmapFactory
     * honours for inSampleSize.
     */
    public static int inSampleSize(int rawSampleSize) {
        int sampleSize = 1;
        while (sampleSize * 2 <= rawSampleSize) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
