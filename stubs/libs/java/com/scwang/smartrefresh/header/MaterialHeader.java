// Stand-in for SmartRefreshLayout 1.x: the Material-style refresh header (com.scwang.smartrefresh.header.MaterialHeader).
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A white disc with a ring: the ring grows as the content is pulled and spins while refreshing.
 */
public class MaterialHeader extends View implements RefreshHeader {
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final float density;
    private float percent;
    private boolean refreshing;
    private long refreshStart;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        discPaint.setColor(Color.WHITE);
        discPaint.setShadowLayer(3 * density, 0, density, 0x40000000);
        // The ring is always this one blue. The library's MaterialHeader takes its colours from
        // setColorSchemeColors, which this stub lacks.
        ringPaint.setColor(0xff2196f3);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (70 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = 20 * density;
        canvas.drawCircle(cx, cy, radius, discPaint);
        float ring = radius - 9 * density;
        ringBounds.set(cx - ring, cy - ring, cx + ring, cy + ring);
        if (refreshing) {
            long elapsed = System.currentTimeMillis() - refreshStart;
            float start = (elapsed % 1000) * 0.36f;
            float sweep = 60 + 200 * Math.abs(((elapsed % 1600) / 800f) - 1);
            canvas.drawArc(ringBounds, start, sweep, false, ringPaint);
            postInvalidateOnAnimation();
        } else {
            float p = Math.min(percent, 1f);
            ringPaint.setAlpha((int) (80 + 175 * p));
            canvas.drawArc(ringBounds, -90 + 180 * p, 10 + 260 * p, false, ringPaint);
            ringPaint.setAlpha(255);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        refreshStart = System.currentTimeMillis();
        invalidate();
    }
}
