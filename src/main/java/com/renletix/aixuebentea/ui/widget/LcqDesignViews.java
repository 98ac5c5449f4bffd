/*
 * Extends the base drawing board with a listener that hears of each touch, background change and
 * clear. It also adds a way to copy the board into another canvas at a given scale.
 */
package com.renletix.aixuebentea.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 录制用的书写板：在 LcqDesignView 之上加了可调粗细的橡皮擦、画面变化通知，
 * 以及把当前画面按比例画进录制画布的 onRecordDraw。
 */
public class LcqDesignViews extends LcqDesignView {

    private IOnViewChangeListener onViewChangeListener;
    /**
     * Bitmap filtering smooths the board's picture when onRecordDraw scales it.
     */
    private final Paint recordPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public LcqDesignViews(Context context) {
        super(context);
    }

    public LcqDesignViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface IOnViewChangeListener {
        void onChange();
    }

    public void setOnViewChangeListener(IOnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
    }

    /**
     * 开启时橡皮擦的线宽就是 eraserSize；关闭时回到画笔的颜色和线宽。
     */
    public void setPaintEraser(boolean b, int eraserSize) {
        // The base call runs first. When b is true, the width set here replaces whatever that call
        // gave both paints; when b is false nothing more happens.
        setPaintEraser(b);
        if (b) {
            paint.setStrokeWidth(eraserSize);
            mPaint.setStrokeWidth(eraserSize);
        }
    }

    /**
     * 把书写板（白底加笔迹）缩放 scale 倍画进录制画布。
     */
    public void onRecordDraw(Canvas canvas, float scale) {
        // White is painted first, so the frame is blank rather than stale when there is no cached
        // picture yet. With scale 0.5, a 1080x720 cached picture fills 540x360.
        canvas.drawColor(Color.WHITE);
        if (cacheBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        canvas.drawBitmap(cacheBitmap, matrix, recordPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener hears every touch event, moves included and whether handled or not, after
        // the base class has processed it.
        boolean result = super.onTouchEvent(event);
        notifyChange();
        return result;
    }

    @Override
    public void setBackgroundBitmap(Bitmap bm) {
        super.setBackgroundBitmap(bm);
        notifyChange();
    }

    @Override
    public void clearCanvas() {
        super.clearCanvas();
        notifyChange();
    }

    private void notifyChange() {
        if (onViewChangeListener != null) {
            onViewChangeListener.onChange();
        }
    }
}
