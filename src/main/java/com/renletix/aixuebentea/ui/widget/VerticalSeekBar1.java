/*
 * Stands a standard SeekBar upright. It measures and sizes the bar with width and height swapped,
 * rotates the canvas before the stock drawing, and replaces touch handling with its own vertical
 * mapping. The stock horizontal logic therefore runs in swapped coordinates, while touches are
 * converted here from the y axis to progress. The listener is also kept locally, so the start and
 * stop tracking callbacks can be raised from that touch code.
 */
package com.renletix.aixuebentea.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: the bottom is the minimum and the top the maximum.
 */
public class VerticalSeekBar1 extends SeekBar {
    private OnSeekBarChangeListener mListener;

    public VerticalSeekBar1(Context context) {
        super(context);
    }

    public VerticalSeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mListener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing the sizes swapped makes the superclass lay out its track along the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured with swapped specs, so its result is swapped back; a bar it
        // measured 200 wide by 30 high ends up 30 wide by 200 high.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        c.rotate(-90);
        // After the -90 degree turn the drawing would lie above the view, so shifting it by the
        // height brings it back inside, with the track's start at the bottom.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The swapped size pass is re-applied after every progress change, so the superclass works
        // from the swapped dimensions again.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                setPressed(true);
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                trackTouch(event);
                setPressed(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        // While enabled, every event is consumed, including actions not handled above.
        return true;
    }

    private void trackTouch(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or when padding fills the view, there is no track to map onto; returning
        // here also avoids a division by zero.
        if (height <= 0) {
            return;
        }
        float y = Math.max(0, Math.min(height, event.getY() - getPaddingTop()));
        // Touches are clamped to the padded track, and y from top to bottom maps to max down to 0.
        // For example, with max 100 and inner height 200, a touch at y 50 gives round(100*150/200)
        // = 75.
        int progress = Math.round(getMax() * (height - y) / height);
        setProgress(progress);
    }
}
