// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the content views given in the layout and switches between them and a state view
 * (empty or custom: image, message, button). Showing a state hides the content; showContent
 * brings the content views back as they were.
 */
public class StatefulLayout extends LinearLayout {
    private static final String EMPTY_MESSAGE = "暂无数据";
    private LinearLayout mStateView;
    private ImageView mStateImage;
    private TextView mStateMessage;
    private Button mStateButton;
    private final Map<View, Integer> mContentVisibility = new HashMap<>();

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showContent() {
        if (mStateView != null) {
            mStateView.setVisibility(GONE);
        }
        for (Map.Entry<View, Integer> e : mContentVisibility.entrySet()) {
            e.getKey().setVisibility(e.getValue());
        }
        mContentVisibility.clear();
    }

    public void showEmpty() {
        showEmpty(EMPTY_MESSAGE);
    }

    public void showEmpty(String message) {
        showState(message, 0, null, null);
    }

    public void showCustom(CustomStateOptions options) {
        showState(options.message, options.imageRes, options.buttonText, options.buttonClickListener);
    }

    private void showState(String message, int imageRes, String buttonText, OnClickListener listener) {
        ensureStateView();
        if (mContentVisibility.isEmpty()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == mStateView) continue;
                mContentVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        mStateImage.setVisibility(imageRes != 0 ? VISIBLE : GONE);
        if (imageRes != 0) mStateImage.setImageResource(imageRes);
        mStateMessage.setText(message == null ? EMPTY_MESSAGE : message);
        mStateButton.setVisibility(buttonText != null || listener != null ? VISIBLE : GONE);
        mStateButton.setText(buttonText == null ? "重试" : buttonText);
        mStateButton.setOnClickListener(listener);
        mStateView.setVisibility(VISIBLE);
    }

    private void ensureStateView() {
        if (mStateView != null) return;
        Context context = getContext();
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        mStateView.setPadding(pad, pad, pad, pad);
        mStateImage = new ImageView(context);
        mStateView.addView(mStateImage);
        mStateMessage = new TextView(context);
        mStateMessage.setTextColor(Color.GRAY);
        mStateMessage.setGravity(Gravity.CENTER);
        mStateView.addView(mStateMessage);
        mStateButton = new Button(context);
        mStateView.addView(mStateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
