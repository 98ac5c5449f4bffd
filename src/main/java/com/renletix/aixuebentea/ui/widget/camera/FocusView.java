/*
 * While shown, draws a square outline in the centre whose side is a quarter of the smaller view
 * side. beginFocus shows it white; endFocus recolours it by result and schedules it to hide after
 * HIDE_DELAY milliseconds. isFocusing reports the shown flag, so callers see focusing as busy
 * until the frame has hidden.
 */
package com.renletix.aixuebentea.ui.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 对焦框：对焦时在中间画一个方框，白色表示正在对焦，绿色成功、红色失败，随后自动消失。
 */
public class FocusView extends View {

    private static final long HIDE_DELAY = 800;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowing = false;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            mShowing = false;
            invalidate();
        }
    };

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public void beginFocus() {
        // Cancelling a pending hide left from an earlier result keeps it from cutting the new
        // frame short.
        removeCallbacks(mHideRunnable);
        mPaint.setColor(Color.WHITE);
        mShowing = true;
        invalidate();
    }

    public void endFocus(boolean success) {
        mPaint.setColor(success ? Color.GREEN : Color.RED);
        mShowing = true;
        invalidate();
        // Replacing any earlier pending hide means only the latest result's timer runs.
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, HIDE_DELAY);
    }

    public boolean isFocusing() {
        return mShowing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowing) {
            return;
        }
        // For example, a 400x300 view gives a 75 px square centred at (200,150).
        float size = Math.min(getWidth(), getHeight()) / 4f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawRect(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2, mPaint);
    }
}
