// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.XUIAttrs;

/**
 * A several-line edit box with a "count/max" line under it. Layout attributes: xui_hint,
 * xui_maxCount (default 500).
 */
public class MultiLineEditText extends LinearLayout {
    private final EditText mEdit;
    private final TextView mCount;
    private final int mMaxCount;

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        XUIAttrs a = XUIAttrs.obtain(context, attrs, "xui_hint", "xui_maxCount");
        String hint = a.getString("xui_hint");
        mMaxCount = a.getInt("xui_maxCount", 500);
        a.recycle();
        mEdit = new EditText(context);
        mEdit.setGravity(Gravity.TOP | Gravity.START);
        mEdit.setMinLines(4);
        mEdit.setHint(hint);
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxCount)});
        addView(mEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCount = new TextView(context);
        mCount.setTextColor(Color.GRAY);
        mCount.setGravity(Gravity.END);
        addView(mCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        updateCount();
    }

    private void updateCount() {
        mCount.setText(mEdit.length() + "/" + mMaxCount);
    }

    public String getContentText() {
        return mEdit.getText().toString();
    }

    public MultiLineEditText setContentText(String text) {
        mEdit.setText(text);
        return this;
    }

    public EditText getEditText() {
        return mEdit;
    }
}
