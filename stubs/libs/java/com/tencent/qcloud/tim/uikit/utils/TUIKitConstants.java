// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;

/**
 * Where TUIKit keeps its files; each folder path ends with "/".
 */
public class TUIKitConstants {
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tuikit";
    public static final String RECORD_DIR = APP_DIR + "/record/";
    public static final String RECORD_DOWNLOAD_DIR = APP_DIR + "/record/download/";
    public static final String VIDEO_DOWNLOAD_DIR = APP_DIR + "/video/download/";
    public static final String IMAGE_BASE_DIR = APP_DIR + "/image/";
    public static final String IMAGE_DOWNLOAD_DIR = IMAGE_BASE_DIR + "download/";
    public static final String MEDIA_DIR = APP_DIR + "/media/";
    public static final String FILE_DOWNLOAD_DIR = APP_DIR + "/file/download/";
}
