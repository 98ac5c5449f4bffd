// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.popupwindow.easypopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built from a layout, shown beside an anchor view.
 */
public class EasyPopup {
    /** Vertical place against the anchor, for showAtAnchorView. */
    public static final int VERTICAL_CENTER = 0, VERTICAL_ABOVE = 1, VERTICAL_BELOW = 2;
    /** Horizontal place against the anchor, for showAtAnchorView. */
    public static final int HORIZONTAL_CENTER = 0, HORIZONTAL_LEFT = 1, HORIZONTAL_RIGHT = 2;

    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutside;
    private PopupWindow mPopup;

    public EasyPopup(Context context) {
        mContext = context;
    }

    public EasyPopup setContentView(int layoutId) {
        mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
        return this;
    }

    /** Lets the popup take focus and close on a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutside = enable;
        return this;
    }

    public EasyPopup setHeight(int height) {
        mHeight = height;
        return this;
    }

    public EasyPopup createPopup() {
        mPopup = new PopupWindow(mContentView, mWidth, mHeight, mFocusAndOutside);
        mPopup.setOutsideTouchable(mFocusAndOutside);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return mContentView == null ? null : (T) mContentView.findViewById(viewId);
    }

    /**
     * Shows the popup beside anchor: vertical is VERTICAL_*, horizontal HORIZONTAL_*, then moved
     * by x, y pixels.
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal, int x, int y) {
        if (mPopup == null) createPopup();
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int h = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();
        int dx = x, dy = y;
        switch (horizontal) {
            case HORIZONTAL_LEFT: dx -= w; break;
            case HORIZONTAL_RIGHT: dx += anchor.getWidth(); break;
            default: dx += (anchor.getWidth() - w) / 2; break;
        }
        switch (vertical) {
            case VERTICAL_ABOVE: dy -= anchor.getHeight() + h; break;
            case VERTICAL_BELOW: break;
            default: dy -= (anchor.getHeight() + h) / 2; break;
        }
        mPopup.showAsDropDown(anchor, dx, dy);
    }

    public void dismiss() {
        if (mPopup != null) mPopup.dismiss();
    }
}
