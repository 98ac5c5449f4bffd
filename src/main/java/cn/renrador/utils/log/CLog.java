/*
 * Writes debug messages under one fixed tag; a null message is logged as "null".
 */
package cn.renrador.utils.log;

import android.util.Log;

/**
 * 录制库调试日志
 */
public class CLog {
    private static final String TAG = "CLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
