/*
 * Copies an existing local image or video file into the shared media collection so it appears in
 * the system gallery, and returns whether the copy worked. The two public methods only choose the
 * collection, the standard folder and a fallback MIME type, then pass these to one shared routine.
 * That routine first inserts a MediaStore row, then streams the file's bytes into the URI the row
 * returns. If the stream cannot be opened or copying fails, the row is deleted again so no empty
 * entry is left behind.
 */
package com.renletix.aixuebentea.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 把本地图片、视频复制到系统相册
 */
public class FileToGalleryUtil {
    private static final String TAG = "FileToGalleryUtil";

    public static boolean saveImageToGallery(Context context, String filePath) {
        // Images go to the Pictures folder, with image/jpeg used only when the extension maps to
        // no known MIME type.
        return saveToGallery(context, filePath, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_PICTURES, "image/jpeg");
    }

    public static boolean saveVideoToGallery(Context context, String filePath) {
        return saveToGallery(context, filePath, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_MOVIES, "video/mp4");
    }

    private static boolean saveToGallery(Context context, String filePath, Uri collection, String directory, String defaultMimeType) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        // The lookup uses the lowercased extension, so "a.PNG" gives image/png; an unknown
        // extension yields null and the caller's default is used instead.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                StringUtil.getExtensionName(filePath).toLowerCase(Locale.ROOT));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType == null ? defaultMimeType : mimeType);
        // RELATIVE_PATH exists only from API 29; on older versions the row is inserted without a
        // folder.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = resolver.openOutputStream(uri);
            if (out == null) {
                // Without this delete, the row created by insert would stay as an empty gallery
                // entry.
                resolver.delete(uri, null, null);
                return false;
            }
            // Copies in 8 KB chunks until read returns -1; an empty source file means zero writes
            // and still counts as success.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "save to gallery failed: " + filePath, e);
            // The half-written row is removed so a failed copy leaves nothing in the gallery.
            resolver.delete(uri, null, null);
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
