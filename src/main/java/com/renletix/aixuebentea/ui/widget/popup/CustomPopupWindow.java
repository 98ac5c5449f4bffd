/*
 * Builds a focusable popup window that closes on a tap outside it. The Builder collects the
 * context, content view, size, animation style and background, and build() passes the Builder to
 * the private constructor, which applies every value at once. Width and height default to
 * WRAP_CONTENT.
 */
package com.renletix.aixuebentea.ui.widget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 可点外部关闭的弹出窗，用 Builder 设置内容、大小、动画和背景。
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(Builder builder) {
        super(builder.context);
        setContentView(builder.contentView);
        setWidth(builder.width);
        setHeight(builder.height);
        // An animation style of 0, the field's default, leaves the window's own animation in
        // place.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        setBackgroundDrawable(builder.drawable);
        // Focusable plus outside-touchable lets a tap outside the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private Drawable drawable;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 同一个内容视图可以再次弹出，先把它从上一次的窗口里取下来。
         */
        public Builder setView(View view) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            this.contentView = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
