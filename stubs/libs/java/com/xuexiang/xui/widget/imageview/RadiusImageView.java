// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.xuexiang.xui.XUIAttrs;

/**
 * An ImageView clipped to rounded corners (xui_radius) or to a circle (xui_circle).
 */
public class RadiusImageView extends ImageView {
    private final float mRadius;
    private final boolean mCircle;

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        XUIAttrs a = XUIAttrs.obtain(context, attrs, "xui_radius", "xui_circle");
        mRadius = a.getDimension("xui_radius", 0);
        mCircle = a.getBoolean("xui_circle", false);
        a.recycle();
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth(), h = view.getHeight();
                if (mCircle) {
                    int d = Math.min(w, h);
                    outline.setOval((w - d) / 2, (h - d) / 2, (w + d) / 2, (h + d) / 2);
                } else {
                    outline.setRoundRect(0, 0, w, h, mRadius);
                }
            }
        });
        setClipToOutline(mCircle || mRadius > 0);
    }
}
