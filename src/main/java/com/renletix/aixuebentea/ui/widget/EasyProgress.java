/*
 * Turns a 270-degree arc once per second. The animator steps startAngle from 0 to 360 and asks for
 * a redraw on each step, and onDraw paints the arc from that angle. The animation runs only while
 * the view is attached and visible, and the attach, detach and visibility callbacks start and stop
 * it. After cancel() the animator is null, so every later callback skips it and the arc stays
 * still.
 */
package com.renletix.aixuebentea.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The video player's loading indicator: an arc that turns while the view is shown. cancel() stops
 * the turning for good when the player is released.
 */
public class EasyProgress extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    /**
     * Null after cancel(); each use checks for this.
     */
    private ValueAnimator animator;
    private float startAngle = 0;

    public EasyProgress(Context context) {
        this(context, null);
    }

    public EasyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value goes straight to onDraw as the arc's start angle; invalidate schedules
                // the redraw.
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the view's own visibility is checked here; a hidden ancestor is handled by
        // onVisibilityChanged.
        if (animator != null && getVisibility() == VISIBLE) {
            animator.start();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animator == null) {
            return;
        }
        // changedView may be an ancestor. The animation runs only when it becomes visible while
        // this view is attached, and any other change stops it.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            animator.start();
        } else {
            animator.cancel();
        }
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            // Dropping the listener and the reference means the animation can't restart on a later
            // attach or visibility change.
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc fits the smaller side, is centred, and is inset by the stroke width. For a
        // 100x60 view: size 60, stroke 5, oval from (25,5) to (75,55). The stroke never goes below
        // 2px; size 18 gives 1.5, which is raised to 2.
        int size = Math.min(getWidth(), getHeight());
        float stroke = Math.max(2, size / 12f);
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(oval, startAngle, 270, false, paint);
    }
}
