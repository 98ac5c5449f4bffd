// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.XUIAttrs;

/**
 * Title bar: a back view on the left, the title (and an optional subtitle) in the middle and
 * the actions on the right. Layout attributes: xui_title, xui_leftText.
 * Until setLeftClickListener is called, the back view goes back in its activity.
 */
public class TitleBar extends FrameLayout {
    private final LinearLayout mLeft;
    private final ImageView mLeftImage;
    private final TextView mLeftText;
    private final LinearLayout mCenter;
    private final TextView mTitle;
    private final TextView mSubTitle;
    private final LinearLayout mActions;
    private final float mDensity;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        int pad = dp(12);
        setMinimumHeight(dp(48));

        mLeft = new LinearLayout(context);
        mLeft.setGravity(Gravity.CENTER_VERTICAL);
        mLeft.setPadding(pad, 0, pad, 0);
        mLeftImage = new ImageView(context);
        mLeftImage.setVisibility(GONE);
        mLeft.addView(mLeftImage);
        mLeftText = new TextView(context);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mLeftText.setText("\u2039");
        mLeft.addView(mLeftText);
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mCenter = new LinearLayout(context);
        mCenter.setOrientation(LinearLayout.VERTICAL);
        mCenter.setGravity(Gravity.CENTER);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER);
        mCenter.addView(mTitle);
        mSubTitle = new TextView(context);
        mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSubTitle.setGravity(Gravity.CENTER);
        mSubTitle.setVisibility(GONE);
        mCenter.addView(mSubTitle);
        // its side margins are set in onMeasure
        addView(mCenter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mActions = new LinearLayout(context);
        mActions.setGravity(Gravity.CENTER_VERTICAL);
        addView(mActions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        XUIAttrs a = XUIAttrs.obtain(context, attrs, "xui_title", "xui_leftText");
        String title = a.getString("xui_title");
        if (title != null) mTitle.setText(title);
        String left = a.getString("xui_leftText");
        if (left != null) mLeftText.setText("\u2039 " + left);
        a.recycle();
    }

    /** The title takes the room between the back view and the actions. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int left = Math.max(dp(64), mLeft.getVisibility() == GONE ? 0 : mLeft.getMeasuredWidth());
        int right = Math.max(dp(64), mActions.getMeasuredWidth());
        LayoutParams lp = (LayoutParams) mCenter.getLayoutParams();
        if (lp.leftMargin != left || lp.rightMargin != right) {
            lp.leftMargin = left;
            lp.rightMargin = right;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int dp(float v) {
        return (int) (v * mDensity + 0.5f);
    }

    public TitleBar setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * Title with a subtitle, one under the other (orientation LinearLayout.VERTICAL, 1) or side
     * by side (LinearLayout.HORIZONTAL, 0).
     */
    public TitleBar setTitle(CharSequence title, CharSequence subTitle, int orientation) {
        mCenter.setOrientation(orientation == LinearLayout.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        mTitle.setText(title);
        setSubTitle(subTitle);
        return this;
    }

    public TitleBar setSubTitle(CharSequence subTitle) {
        mSubTitle.setText(subTitle);
        mSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        return this;
    }

    /** A null listener leaves the left view doing nothing. */
    public TitleBar setLeftClickListener(OnClickListener listener) {
        mLeft.setOnClickListener(listener);
        mLeft.setClickable(listener != null);
        return this;
    }

    public TitleBar setLeftImageResource(int resId) {
        mLeftImage.setImageResource(resId);
        mLeftImage.setVisibility(VISIBLE);
        mLeftText.setVisibility(GONE);
        return this;
    }

    /** Hides the left (back) view. */
    public TitleBar disableLeftView() {
        mLeft.setVisibility(GONE);
        return this;
    }

    public TitleBar setCenterClickListener(OnClickListener listener) {
        mCenter.setOnClickListener(listener);
        return this;
    }

    /**
     * Adds an action at the right end; a tap calls its performAction with the action's view.
     */
    public View addAction(final Action action) {
        final View view;
        if (action.getDrawable() != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.getDrawable());
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(action.getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setGravity(Gravity.CENTER);
            view = text;
        }
        int pad = dp(12);
        view.setPadding(pad, 0, pad, 0);
        view.setTag(action);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        mActions.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void removeAllActions() {
        mActions.removeAllViews();
    }

    /**
     * Something the title bar shows at its right end: a text or an image.
     */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public String getText() {
            return mText;
        }

        @Override
        public int getDrawable() {
            return 0;
        }
    }

    public static abstract class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public String getText() {
            return null;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }
    }
}
