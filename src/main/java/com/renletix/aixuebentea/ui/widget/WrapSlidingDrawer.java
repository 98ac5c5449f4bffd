/*
 * Measures a SlidingDrawer to wrap its handle and content instead of taking all the space offered.
 * The orientation is read once from the layout attributes. onMeasure measures the handle first and
 * gives the content what remains along the sliding axis. It then sums the two along that axis and
 * takes the larger of them across it.
 */
package com.renletix.aixuebentea.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A SlidingDrawer that is only as big as its handle plus its content, instead of filling the
 * parent, so it can sit over part of a screen.
 */
public class WrapSlidingDrawer extends SlidingDrawer {
    private boolean mVertical;

    public WrapSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This reads android:orientation directly. A value of 1, or no attribute at all, counts as
        // vertical; any other value counts as horizontal.
        int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", 1);
        mVertical = orientation == 1;
    }

    public WrapSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", 1);
        mVertical = orientation == 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        final View handle = getHandle();
        final View content = getContent();
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);

        if (mVertical) {
            // The content gets the offered height minus the handle, in the parent's mode; for
            // example, 600 offered with a 50-high handle leaves 550.
            int height = heightSpecSize - handle.getMeasuredHeight();
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, heightSpecMode));
            heightSpecSize = handle.getMeasuredHeight() + content.getMeasuredHeight();
            widthSpecSize = Math.max(content.getMeasuredWidth(), handle.getMeasuredWidth());
            // An exact width from the parent overrides the wrapped width, while in this branch the
            // height is always the wrapped sum.
            if (widthSpecMode == MeasureSpec.EXACTLY) {
                widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            }
        } else {
            int width = widthSpecSize - handle.getMeasuredWidth();
            content.measure(MeasureSpec.makeMeasureSpec(width, widthSpecMode), heightMeasureSpec);
            widthSpecSize = handle.getMeasuredWidth() + content.getMeasuredWidth();
            heightSpecSize = Math.max(content.getMeasuredHeight(), handle.getMeasuredHeight());
            if (heightSpecMode == MeasureSpec.EXACTLY) {
                heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            }
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }
}
