// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.banner.anim.select;

import android.view.View;

/**
 * Animation for a banner's newly selected indicator: it grows from its size to 1.5 times.
 * A banner makes one with the no-argument constructor and calls playOn with the indicator.
 */
public class ZoomInEnter {
    private static final long DURATION = 200;

    public void playOn(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.animate().scaleX(1.5f).scaleY(1.5f).setDuration(DURATION).start();
    }
}
