/*
 * Logs the Bluetooth module's messages at debug, info and error level under one tag; a null
 * message is logged as "null".
 */
package com.ixreno.support.log;

import android.util.Log;

/**
 * 蓝牙模块日志
 */
public class Logger {
    private static final String TAG = "Fitpolo";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
