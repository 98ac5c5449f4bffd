// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.adapter.simple;

import android.graphics.drawable.Drawable;

/**
 * One row of a simple list: a title and an optional icon (a drawable resource or a drawable).
 */
public class AdapterItem {
    private final String mTitle;
    private int mIconRes;
    private Drawable mIcon;

    public AdapterItem(CharSequence title) {
        this(title, 0);
    }

    public AdapterItem(CharSequence title, int iconRes) {
        mTitle = title == null ? "" : title.toString();
        mIconRes = iconRes;
    }

    public String getTitle() {
        return mTitle;
    }

    /** Replaces the icon; null shows none. */
    public AdapterItem setIcon(Drawable icon) {
        mIcon = icon;
        mIconRes = 0;
        return this;
    }

    Drawable getIcon() {
        return mIcon;
    }

    int getIconRes() {
        return mIconRes;
    }
}
