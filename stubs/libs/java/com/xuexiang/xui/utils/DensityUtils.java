// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.utils;

import android.util.DisplayMetrics;

import com.xuexiang.xui.XUI;

/**
 * dp/sp to pixel conversion with the display metrics of the application given to XUI.init.
 */
public class DensityUtils {

    public static int dp2px(float dpValue) {
        DisplayMetrics dm = XUI.getContext().getResources().getDisplayMetrics();
        return (int) (dpValue * dm.density + 0.5f);
    }

    public static int sp2px(float spValue) {
        DisplayMetrics dm = XUI.getContext().getResources().getDisplayMetrics();
        return (int) (spValue * dm.scaledDensity + 0.5f);
    }
}
