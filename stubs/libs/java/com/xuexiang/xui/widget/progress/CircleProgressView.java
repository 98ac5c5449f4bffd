// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring (0..100) over a track, with the percentage in the middle. The ring runs from
 * the start colour to the end colour; startProgressAnimation moves it from the start progress to
 * the end progress.
 */
public class CircleProgressView extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mStartColor = 0xFF299EE3;
    private int mEndColor = 0xFF299EE3;
    private float mStartProgress;
    private float mEndProgress;
    private float mProgress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        // attrs goes only to the View constructor, so no ring colour, stroke or progress is read
        // from the layout. Everything comes from the setters or the fixed defaults, unlike XUI's
        // view, which reads these settings from its layout attributes.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(6 * density);
        mTrackPaint.setColor(0xFFE0E0E0);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(6 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStartColor(int color) {
        mStartColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        mEndColor = color;
        invalidate();
    }

    public void setTrackColor(int color) {
        mTrackPaint.setColor(color);
        invalidate();
    }

    public void setProgressTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setStartProgress(float progress) {
        mStartProgress = progress;
        mProgress = progress;
        invalidate();
    }

    public void setEndProgress(float progress) {
        mEndProgress = progress;
    }

    public void startProgressAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(mStartProgress, mEndProgress);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mTrackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        mOval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        mProgressPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[]{mStartColor, mEndColor}, null));
        float p = Math.max(0, Math.min(100, mProgress));
        canvas.drawArc(mOval, -90, 360 * p / 100f, false, mProgressPaint);
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(Math.round(p) + "%", getWidth() / 2f, y, mTextPaint);
    }
}
