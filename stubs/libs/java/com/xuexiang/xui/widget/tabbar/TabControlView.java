// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of segment buttons, each with a title and a value; exactly one is selected. Every change
 * of selection (by tap or by setDefaultSelection/setSelection) goes to the listener.
 */
public class TabControlView extends LinearLayout {
    private static final int COLOR = 0xFF299EE3;
    private String[] mTitles = new String[0];
    private String[] mValues = new String[0];
    private int mSelected = -1;
    private OnTabSelectionChangedListener mListener;

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @throws Exception when titles and values differ in number
     */
    public TabControlView setItems(String[] titles, String[] values) throws Exception {
        if (titles == null || values == null || titles.length != values.length) {
            throw new Exception("titles and values must have the same number of items");
        }
        mTitles = titles;
        mValues = values;
        mSelected = -1;
        removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        paint();
        return this;
    }

    public TabControlView setDefaultSelection(int index) {
        select(index);
        return this;
    }

    /** Selects the item whose value is value. */
    public TabControlView setSelection(String value) {
        for (int i = 0; i < mValues.length; i++) {
            if (mValues[i].equals(value)) {
                select(i);
                break;
            }
        }
        return this;
    }

    public TabControlView setOnTabSelectionChangedListener(OnTabSelectionChangedListener listener) {
        mListener = listener;
        return this;
    }

    private void select(int index) {
        if (index < 0 || index >= mTitles.length || index == mSelected) return;
        mSelected = index;
        paint();
        if (mListener != null) {
            mListener.newSelection(mTitles[index], mValues[index]);
        }
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean on = i == mSelected;
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(2, COLOR);
            bg.setColor(on ? COLOR : Color.WHITE);
            tab.setBackground(bg);
            tab.setTextColor(on ? Color.WHITE : COLOR);
        }
    }

    public interface OnTabSelectionChangedListener {
        void newSelection(String title, String value);
    }
}
