/*
 * Small file helpers used around uploads and local storage: an extension whitelist check, a
 * timestamp name, writing a Bitmap to disk and announcing it to the media scanner, replacing one
 * file with another, reading a content URI into single-line Base64, and turning paths into
 * FileInfo entries. The methods are independent static calls that share nothing but the constant
 * whitelist. Most of them report failure through a false or empty result rather than an exception.
 */
package com.renletix.aixuebentea.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件工具：上传文件类型检查、保存图片、改名、Base64 编码等
 */
public class FileUtils {
    /** 允许上传的文件类型 */
    private static final String[] ALLOW_EXTENSIONS = {
            "jpg", "jpeg", "png", "gif", "bmp", "webp",
            "mp4", "3gp", "avi", "mov", "mkv", "flv", "wmv", "rmvb", "rm", "mpg", "mpeg", "m4v",
            "mp3", "wav", "amr", "aac", "m4a", "ogg", "wma", "flac",
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar", "7z"};

    public static boolean checkFileExtension(String path) {
        // Passes only when the lowercased extension equals one of the entries exactly, so "A.JPG"
        // gives "jpg" and is allowed.
        String ext = StringUtil.getExtensionName(path).toLowerCase(Locale.ROOT);
        for (String allow : ALLOW_EXTENSIONS) {
            if (allow.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /** 当前时间按 format 格式化的文件名 */
    public static String getDateFormatName(String format) {
        // The pattern is applied to the current moment in the device's default locale, e.g.
        // "yyyyMMdd" gives eight digits for today's date.
        return new SimpleDateFormat(format).format(new Date());
    }

    /** 外部存储根目录 */
    public static String getExternalSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** 保存为 png（扩展名为 jpg/jpeg 时保存为 jpeg），并通知媒体库 */
    public static boolean saveImage(Context context, Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created first; otherwise opening the FileOutputStream would
        // throw, and the method would return false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        String ext = StringUtil.getExtensionName(path).toLowerCase(Locale.ROOT);
        // Any extension other than jpg or jpeg, including none, falls back to PNG.
        Bitmap.CompressFormat format = ("jpg".equals(ext) || "jpeg".equals(ext)) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(format, 100, out);
            out.flush();
            // The scan request is sent even when compress returned false; the caller learns the
            // outcome only from the returned value.
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scan.setData(Uri.fromFile(file));
            context.sendBroadcast(scan);
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean rename(String fromPath, String toPath) {
        File from = new File(fromPath);
        if (!from.exists()) {
            return false;
        }
        File to = new File(toPath);
        // An existing destination is deleted first so the rename replaces it; a missing source
        // returns false before anything is touched.
        if (to.exists()) {
            to.delete();
        }
        return from.renameTo(to);
    }

    /** 读取文件内容编码为 Base64（不换行），失败时为空串 */
    public static String encodeFileToBase64(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return "";
            }
            // The whole content is buffered in memory before encoding, so memory use grows with
            // the file size, plus about a third more for the Base64 text.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP keeps the encoded text on one line with no inserted line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 把若干文件路径（空的跳过）转为 FileInfo 列表 */
    public static List<FileInfo> convertFileToList(String... paths) {
        List<FileInfo> list = new ArrayList<>();
        for (String path : paths) {
            // Null or empty paths are dropped, so the list can be shorter than the arguments and
            // keeps their order.
            if (StringUtil.isNotEmpty(path)) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(path);
                fileInfo.setName(StringUtil.getFileName(path));
                list.add(fileInfo);
            }
        }
        return list;
    }
}
