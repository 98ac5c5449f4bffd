// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * Reads the stand-in's own layout attributes (stubs/libs/res/values/xui_attrs.xml) by name, so the
 * views need no generated R class. Names not in the resource table read as their defaults.
 */
public final class XUIAttrs {
    private final TypedArray mArray;
    private final String[] mNames;
    private final int[] mIds;
    private final int[] mSorted;

    private XUIAttrs(TypedArray array, String[] names, int[] ids, int[] sorted) {
        mArray = array;
        mNames = names;
        mIds = ids;
        mSorted = sorted;
    }

    public static XUIAttrs obtain(Context context, AttributeSet set, String... names) {
        String pkg = context.getPackageName();
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", pkg);
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray array = set == null ? null : context.obtainStyledAttributes(set, sorted);
        return new XUIAttrs(array, names, ids, sorted);
    }

    private int index(String name) {
        if (mArray == null) return -1;
        for (int i = 0; i < mNames.length; i++) {
            if (mNames[i].equals(name)) {
                if (mIds[i] == 0) return -1;
                int at = Arrays.binarySearch(mSorted, mIds[i]);
                return mArray.hasValue(at) ? at : -1;
            }
        }
        return -1;
    }

    public String getString(String name) {
        int i = index(name);
        if (i < 0) return null;
        CharSequence text = mArray.getText(i);
        return text == null ? null : text.toString();
    }

    public int getResourceId(String name, int def) {
        int i = index(name);
        return i < 0 ? def : mArray.getResourceId(i, def);
    }

    public boolean getBoolean(String name, boolean def) {
        int i = index(name);
        return i < 0 ? def : mArray.getBoolean(i, def);
    }

    public int getInt(String name, int def) {
        int i = index(name);
        return i < 0 ? def : mArray.getInt(i, def);
    }

    public float getDimension(String name, float def) {
        int i = index(name);
        return i < 0 ? def : mArray.getDimension(i, def);
    }

    public void recycle() {
        if (mArray != null) mArray.recycle();
    }
}
