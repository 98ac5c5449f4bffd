// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui;

import android.app.Application;
import android.util.Log;

/**
 * Entry of the UI library: keeps the application for the helpers that need a context without
 * being handed one (DensityUtils) and a debug switch for its log.
 */
public class XUI {
    private static final String TAG = "XUI";
    private static Application sContext;
    private static boolean sDebug;

    public static void init(Application context) {
        sContext = context;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
        if (sDebug) Log.d(TAG, "XUI debug log on");
    }

    public static Application getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUI.init(application) has not been called");
        }
        return sContext;
    }

    static boolean isDebug() {
        return sDebug;
    }
}
