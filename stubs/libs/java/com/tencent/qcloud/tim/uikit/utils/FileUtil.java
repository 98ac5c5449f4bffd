// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

public class FileUtil {
    /** Makes TUIKit's folders. */
    public static void initPath() {
        String[] dirs = {TUIKitConstants.RECORD_DIR, TUIKitConstants.RECORD_DOWNLOAD_DIR, TUIKitConstants.VIDEO_DOWNLOAD_DIR,
                TUIKitConstants.IMAGE_BASE_DIR, TUIKitConstants.IMAGE_DOWNLOAD_DIR, TUIKitConstants.MEDIA_DIR,
                TUIKitConstants.FILE_DOWNLOAD_DIR};
        for (String dir : dirs) {
            File f = new File(dir);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /** The part after the last dot, or "" when there is none. */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        int dot = filename.lastIndexOf('.');
        if (dot > -1 && dot < filename.length() - 1) {
            return filename.substring(dot + 1);
        }
        return "";
    }

    public static Uri getUriFromPath(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        if (path.startsWith("content://") || path.startsWith("file://") || path.startsWith("http")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    /** Tells the media scanner about a new file so galleries show it. */
    public static void refreshMediaStore(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    public static boolean isPdf(String name) {
        return hasExt(name, "pdf");
    }

    public static boolean isWord(String name) {
        return hasExt(name, "doc", "docx");
    }

    public static boolean isExcel(String name) {
        return hasExt(name, "xls", "xlsx");
    }

    public static boolean isPPT(String name) {
        return hasExt(name, "ppt", "pptx");
    }

    public static boolean isImg(String name) {
        return hasExt(name, "jpg", "jpeg", "png", "gif", "bmp", "webp");
    }

    private static boolean hasExt(String name, String... exts) {
        String ext = getExtensionName(name).toLowerCase(Locale.ROOT);
        for (String e : exts) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
