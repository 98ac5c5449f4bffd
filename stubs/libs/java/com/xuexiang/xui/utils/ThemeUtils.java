// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Reads colours from the current theme.
 */
public class ThemeUtils {

    /**
     * The colour the theme gives to attribute attr; grey when the theme does not set it.
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return Color.GRAY;
        }
        if (value.resourceId != 0) {
            return context.getResources().getColor(value.resourceId);
        }
        return value.data;
    }
}
