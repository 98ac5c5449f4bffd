// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.utils;

import android.view.KeyEvent;

/**
 * Key helpers.
 */
public class KeyboardUtils {

    /**
     * For onKeyDown: false for the back key (so it is swallowed), true for every other key.
     */
    public static boolean onDisableBackKeyDown(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
