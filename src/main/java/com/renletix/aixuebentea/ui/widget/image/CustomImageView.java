/*
 * A full-size image viewer built in code: a tinted background, a fit-centre image filling the
 * frame, and a close label pinned to the top end. initDefault sets the listener and starts loading
 * the picture. A click on the image or on the close label reaches the same onClick, which only
 * forwards to the listener, so actually closing the viewer is up to the caller.
 */
package com.renletix.aixuebentea.ui.widget.image;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.utils.ImageViewUtil;

/**
 * 盖在页面上的大图查看：显示一张图片，右上角的关闭按钮或点击图片都会通知 IOnCloseListener。
 */
public class CustomImageView extends FrameLayout implements View.OnClickListener {

    private ImageView imgContent;
    private TextView tvClose;
    private IOnCloseListener listener;

    public interface IOnCloseListener {
        void onClose();
    }

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xE6000000);
        imgContent = new ImageView(context);
        imgContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is added first so that the close label added after it is drawn above it and
        // receives touches first.
        addView(imgContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvClose = new TextView(context);
        tvClose.setText("✕");
        tvClose.setTextColor(Color.WHITE);
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // This converts 12 dp to pixels; at a density of 2 that gives 24 px of padding, enlarging
        // the tap area.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        tvClose.setPadding(padding, padding, padding, padding);
        addView(tvClose, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        imgContent.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    /**
     * 显示 imagePath（本地路径或网址）的图片。
     */
    public void initDefault(String imagePath, IOnCloseListener listener) {
        this.listener = listener;
        // Clearing the old picture keeps it from showing while the new one loads.
        imgContent.setImageDrawable(null);
        ImageViewUtil.loadImage(getContext(), imagePath, imgContent);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClose();
        }
    }
}
