// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

/**
 * A conversation's avatar: its first avatar image when it has one, over a rounded tile with the
 * first character of its title.
 */
public class ConversationIconView extends FrameLayout {
    private final GradientDrawable mTile = new GradientDrawable();
    private TextView mInitial;
    private ImageView mImage;

    public ConversationIconView(Context context) {
        super(context);
        init();
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConversationIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTile.setColor(0xFF5B9BD5);
        setBackground(mTile);
        mInitial = new TextView(getContext());
        mInitial.setGravity(Gravity.CENTER);
        mInitial.setTextColor(0xFFFFFFFF);
        addView(mInitial, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImage = new ImageView(getContext());
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRadius(int radius) {
        mTile.setCornerRadius(radius);
        setClipToOutline(true);
        invalidate();
    }

    public void setConversation(ConversationInfo info) {
        String title = info.getTitle() == null ? "" : info.getTitle();
        mInitial.setText(title.length() > 0 ? title.substring(0, 1) : "");
        mImage.setImageDrawable(null);
        if (info.getIconUrlList() != null && !info.getIconUrlList().isEmpty()) {
            GlideEngine.loadImage(mImage, info.getIconUrlList().get(0));
        }
    }
}
