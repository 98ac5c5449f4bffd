/*
 * Draws a full background ring, then a progress arc that starts at the top and covers process
 * percent of the circle, then the percentage as centred text. setProcess clamps the value and
 * triggers a redraw, and every size is derived at draw time from the smaller side of the view.
 */
package com.renletix.aixuebentea.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top to the given percentage, with the percentage written
 * in its middle.
 */
public class RoundProgressView extends View {
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int process = 0;
    private int ringColor = Color.parseColor("#E5E5E5");
    private int progressColor = Color.parseColor("#1CA0FA");

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(progressColor);
    }

    /**
     * @param process percentage, 0 to 100
     */
    public void setProcess(int process) {
        // Clamping keeps the sweep within one circle; for example, 130 becomes 100 and -5 becomes
        // 0.
        this.process = Math.max(0, Math.min(100, process));
        invalidate();
    }

    public int getProcess() {
        return process;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        ringPaint.setStrokeWidth(stroke);
        // The stroke is centred on the oval edge, so the oval is inset by half a stroke to keep
        // the ring inside a centred square. For example, a 200x100 view gives size 100 and stroke
        // 10, so the oval runs from (55,5) to (145,95).
        float left = (getWidth() - size) / 2f + stroke / 2;
        float top = (getHeight() - size) / 2f + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        ringPaint.setColor(ringColor);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(progressColor);
        // A start angle of -90 is the top of the circle; 50 percent sweeps 180 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * process / 100, false, ringPaint);
        textPaint.setTextSize(size / 4f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent is positive, so subtracting their mean moves the baseline
        // down by half the glyph height, which centres the text vertically.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(process + "%", getWidth() / 2f, baseline, textPaint);
    }
}
