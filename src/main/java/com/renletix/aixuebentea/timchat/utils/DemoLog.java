/*
 * Thin wrappers over Android's Log that put a fixed prefix in front of the tag before writing an
 * info or error line.
 */
package com.renletix.aixuebentea.timchat.utils;

import android.util.Log;

/**
 * 聊天模块日志，标签前加 "TimChat-" 以便过滤
 */
public class DemoLog {
    private static final String PREFIX = "TimChat-";

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
