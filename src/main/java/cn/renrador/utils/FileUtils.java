/*
 * Small file-system helpers: one formats the current time with a caller-given date pattern for use
 * in file names, the other returns the device's external storage root as an absolute path.
 */
package cn.renrador.utils;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 按格式取当前时间做文件名，如 "yyyyMMdd_HHmmss" 得 "20240102_130405"
     */
    public static String getDateFormatName(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 外部存储根目录（末尾不带 "/"）
     */
    public static String getExternalSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
