// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.progress.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five stars. Read-only until setIsIndicator(false); then a tap on star n sets the rating to n
 * (a tap on the current rating clears it, unless setClearRatingEnabled(false)) and goes to the
 * listener.
 */
public class RatingBar extends LinearLayout {
    /**
     * The star count is fixed at five here, unlike the library, which reads it from a layout
     * attribute.
     */
    private static final int STARS = 5;
    private float mRating;
    private boolean mIsIndicator = true;
    private boolean mClearRatingEnabled = true;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            star.setTextColor(0xFFFFB400);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsIndicator) return;
                    float rating = (mRating == value && mClearRatingEnabled) ? 0 : value;
                    if (rating == mRating) return;
                    setRating(rating);
                    if (mListener != null) mListener.onRatingChange(RatingBar.this, mRating);
                }
            });
            addView(star);
        }
        paint();
    }

    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(STARS, rating));
        paint();
    }

    public float getRating() {
        return mRating;
    }

    public void setIsIndicator(boolean isIndicator) {
        mIsIndicator = isIndicator;
    }

    public void setClearRatingEnabled(boolean enabled) {
        mClearRatingEnabled = enabled;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    private void paint() {
        // Math.round gives whole stars here, so a rating of 2.5 fills three; the library can fill
        // part of a star.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(i < Math.round(mRating) ? "\u2605" : "\u2606");
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(RatingBar ratingBar, float rating);
    }
}
