// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Equal-width text tabs with a line under the selected one. A tap selects a tab and goes to the
 * listener with its title and position. The first tab starts selected.
 */
public class EasyIndicator extends LinearLayout {
    private static final int COLOR = 0xFF299EE3;
    private String[] mTitles = new String[0];
    private int mSelected;
    private onTabClickListener mListener;

    public EasyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabTitles(String[] titles) {
        mTitles = titles == null ? new String[0] : titles;
        mSelected = 0;
        removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mTitles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelected = index;
                    paint();
                    if (mListener != null) mListener.onTabClick(mTitles[index], index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        paint();
    }

    public void setOnTabClickListener(onTabClickListener listener) {
        mListener = listener;
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean on = i == mSelected;
            tab.setTextColor(on ? COLOR : Color.DKGRAY);
            tab.setBackground(on ? new UnderlineDrawable(COLOR) : null);
        }
    }

    public interface onTabClickListener {
        void onTabClick(String title, int position);
    }

    /** A coloured line along the bottom edge. */
    static class UnderlineDrawable extends android.graphics.drawable.Drawable {
        private final android.graphics.Paint mPaint = new android.graphics.Paint();

        UnderlineDrawable(int color) {
            mPaint.setColor(color);
        }

        @Override
        public void draw(android.graphics.Canvas canvas) {
            android.graphics.Rect b = getBounds();
            canvas.drawRect(b.left, b.bottom - 4, b.right, b.bottom, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
