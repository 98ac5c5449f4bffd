/*
 * Implements a handwriting canvas on Android. Strokes are drawn once into an off-screen white
 * bitmap (cacheBitmap via createCanvas), and onDraw paints that bitmap under a pinch-zoom
 * transform, with a pen or eraser cursor on top. Touch points are first mapped back through the
 * current zoom by getNewPoint. moveCanvasPaint smooths them into quadratic curves. endCanvasTouch
 * records each finished stroke in pathList for undo and redo. A timer posts redraw ticks to
 * mHandler, and saveBitmap writes the bitmap to PNG on a worker thread, reporting the result back
 * through the same handler.
 */
package com.renletix.aixuebentea.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.galvirio.PaintStacks;
import com.galvirio.PointPathMode;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.ShowScaleDialog;
import com.renletix.aixuebentea.ui.pen.receiver.BackPathReceiver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NoteView extends View {
    private Context mContext;	// 上下文
    private Path canvasPath, canvasUsbPath;
    public Paint paint;
    public Paint mPaint;
    private Paint dircyPaint;
    public Paint textPaint, eraserPaint;
    public int canvasWidth, canvasHeight;    // 画布的宽度高度
    /**
     * Static, so every instance shares one background; setBackgroundBitmap and clearCanvas replace
     * it for all of them.
     */
    public static Bitmap backgroundBitmap;    // 背景图
    public Bitmap penBitmap;    // 画笔图片
    /**
     * Holds everything drawn so far; strokes, eraser marks and backgrounds are drawn into it
     * immediately rather than replayed on every frame.
     */
    public Bitmap cacheBitmap;    // 画布
    public float mouseX = 0.0f, mouseY = 0.0f, mousePressure = (float) 0;    // 记录当前的位置
    private float maxX = 32700f, maxY = 32700f, maxPressure = 2047f;    // 一些阈值
    private float maxXTwo = 0.0f, maxYTwo = 0.0f, maxPressureTwo = 0.0f, oldX, oldY, oldThreeX, oldThreeY, oldXtwo,
            oldYtwo, mCurveEndX, mCurveEndY;    // 当前点的位置
    private float paintWidth;    // 画笔的宽度
    private int color = Color.RED;    // 画笔的颜色
    private boolean eraserModel = false;    // 橡皮标志位  true:橡皮      flase:画笔
    private boolean enableTouchWrite = true;//是否允许触摸书写
    private float eraserSize = 10.0f;    // 橡皮大小
    /**
     * Gates the timer's redraw ticks; while false, message 1 is ignored and only touch input or
     * explicit calls invalidate the view.
     */
    public boolean inFlag = false;
    /**
     * Created on the constructing thread's looper, so listener callbacks from saveBitmap run there
     * rather than on the worker thread; message 1 comes from the timer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (inFlag) {
                        invalidate();
                    }
                    break;
                case SAVE_SUCCESS:
                    listener.onSuccess();
                    break;
                case SAVE_ERROR:
                    listener.onError();
                    break;
                default:
                    break;
            }

        }

    };

    // 画路径的集合
    public List<PointPathMode> pathList = new ArrayList<>();
    // 已撤销路径的集合
    public List<PointPathMode> backPathList = new ArrayList<>();


    /**
     * Tag stored with each recorded stroke and passed to PaintStacks.clearAsId, so entries for
     * this canvas can be cleared as a group.
     */
    public final int canvasId = 5;    // 画布类型的标志位，为了存储该对象


    public Canvas  createCanvas;
    private Path backPath;
    private ISaveBitmapListener listener;    // 保存bitmap 接口
    private Timer timer;

    public NoteView(Context context) {
        this(context, null);
    }

    public NoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        canvasPath = new Path();
        canvasUsbPath = new Path();
        paint = new Paint();
        mPaint = new Paint();
        dircyPaint = new Paint();

        paintSetting(dircyPaint, Color.BLUE, 5.0f, false);
        textPaint = new Paint();
        textPaint.setStrokeWidth(3.0f);
        textPaint.setTextSize(35.0f);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);

        eraserPaint = new Paint();
        eraserPaint.setAntiAlias(true);
        eraserPaint.setColor(Color.parseColor("#15B3FD"));
        eraserPaint.setStrokeWidth(2.0f);
        eraserPaint.setStyle(Paint.Style.STROKE);
        // 屏幕的默认宽度
        canvasWidth = mContext.getResources().getDisplayMetrics().widthPixels;    // 标准a4纸的宽高比
        // Integer division happens first, e.g. a 1080-pixel width gives 1080 / 100 = 10, then 10 *
        // 141 = 1410 pixels of height.
        canvasHeight = canvasWidth / 100 * 141;    // 初始化画布大小
        cacheBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        // 绑定画布
        createCanvas = new Canvas(cacheBitmap);
        // 绘图缓冲，是画布的效果图
        createCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // 这块要画完整个的背景，才可以覆盖掉画布上的画笔绘画
        createCanvas.drawColor(Color.WHITE);
        // 笔尖的图片
        penBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pen);
        paintSetting();


        // Started here as well as in onAttachedToWindow; that method only starts one when the
        // timer is null, so the first attach adds no second timer.
        startTimer();

        gestureDetector = new GestureDetector(mContext, new MySimpleOnGestureDetector());
        scaleGestureDetector = new ScaleGestureDetector(mContext, new MySimpleScaleOnGestureDetector());
    }

    /**
     * Posts message 1 after 200 ms and then every 1000 / 60 = 16 ms (integer division), which is
     * roughly 60 redraws per second while inFlag is set.
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, 200, (long) (1000 / 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels and nulls the timer, so a re-attached view gets a fresh one
        // here.
        if (timer == null) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    public void setPaintWidth(float paintWid) {
        paintWidth = paintWid;
        mPaint.setStrokeWidth(paintWid);
        paint.setStrokeWidth(paintWid);
    }

    /**
     * Eraser mode paints white at five times the pen width, e.g. a width of 3 becomes 15;
     * switching back restores the stored color and width.
     */
    public void setPaintEraser(boolean paintEraser) {
        this.eraserModel = paintEraser;
        if (paintEraser) {
            paint.setColor(Color.WHITE);// 设置画布颜色为白色

            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(paintWidth * 5);
            paint.setStrokeWidth(paintWidth * 5);
        } else {
            paint.setColor(color);

            mPaint.setColor(color);
            mPaint.setStrokeWidth(paintWidth);
            paint.setStrokeWidth(paintWidth);
        }
    }

    public void setPaintEraser(boolean paintEraser, float esize) {
        this.eraserModel = paintEraser;
        // Stored so onDraw can size the eraser cursor circle to the same diameter as the erased
        // line.
        eraserSize = esize;
        if (paintEraser) {
            paint.setColor(Color.WHITE);// 设置画布颜色为白色

            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(esize);
            paint.setStrokeWidth(esize);
        } else {
            paint.setColor(color);

            mPaint.setColor(color);
            mPaint.setStrokeWidth(paintWidth);
            paint.setStrokeWidth(paintWidth);
        }
    }

    public void setPaintColor(int paintColor) {
        // Kept in a field so that leaving eraser mode can restore this color after white was set.
        this.color = paintColor;
        mPaint.setColor(color);
        paint.setColor(color);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);//内部也是提供一个canvas画布 自动调用执行canvas绘制的过程
        //校验
        checkBounds();
        /**进行画布的圆心和放大系数配置*/
        canvas.scale(scaleFactor, scaleFactor, posX, posY);
        canvas.drawBitmap(cacheBitmap, 0, 0, paint);//绘制带有内容和filter效果的画布
        /**对笔尖和橡皮的特殊标记*/
        if (eraserModel) {
            // Cursor coordinates are in bitmap space, so they are scaled with the bitmap; after a
            // stroke ends they are moved to -50 and drawn off-screen.
            canvas.drawCircle(mouseX, mouseY, eraserSize / 2, eraserPaint);
        } else {
            // The pen image's bottom-left corner sits at the touch point, so its tip appears where
            // the line is being drawn.
            canvas.drawBitmap(penBitmap, mouseX, mouseY - penBitmap.getHeight(), textPaint);
        }
    }

    private Paint paintSetting(Paint paint, int color, float wid, boolean isStroke) {
        paint.setColor(color);
        if (isStroke)
            paint.setStyle(Paint.Style.STROKE);
        else
            paint.setStyle(Paint.Style.FILL);

        paint.setStrokeWidth(wid);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    /**
     * Defaults until a caller sets a color or width: blue width-5 paint, which draws strokes and
     * the cached bitmap, and red width-5 mPaint.
     */
    private void paintSetting() {
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setDither(true);

        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5.0f);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setDither(true);
    }

    boolean canDraw = true, canScale = false, canMove = false;
    float posX = 0.0f, posY = 0.0f;
    float oldScaleFactor = 1.0f;
    float scaleFactor = 1.0f;// 缩放系数
    boolean lockScale = false;//是否锁定缩放

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Finger writing can be disabled, but erasing still works; the event is still consumed so
        // nothing below receives it.
        if (!eraserModel && !enableTouchWrite) {
            return true;
        }

        PointF touchXys;
        // Converts the screen touch into bitmap coordinates under the current zoom before any case
        // uses it.
        touchXys = getNewPoint(event.getX(), event.getY(), 0, 0);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                canDraw = true;
                startCanvas(touchXys.x, touchXys.y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (canDraw && !canScale) {
                    moveCanvasPaint(touchXys.x, touchXys.y);
                } else if (canScale) {
                    // Only re-anchors the pivot when two fingers are more than 10 px apart and the
                    // zoom has changed by over 0.1 since the last anchor; otherwise the gesture
                    // counts as a pan, handled in onScroll.
                    if (distance(event) > 10f && Math.abs(oldScaleFactor - scaleFactor) > 0.1) {
                        oldScaleFactor = scaleFactor;
                        PointF center = middle(event);
                        posX = center.x;
                        posY = center.y;
                    } else {
                        canMove = true;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                if (canDraw) {
                    // Skipped after a second finger went down, because ACTION_POINTER_DOWN cleared
                    // canDraw, so a pinch is not recorded as a stroke.
                    endCanvasTouch();
                }
                canDraw = true;
                canScale = false;
                canMove = false;
                //让ScaleFactor保存起来
                oldScaleFactor = scaleFactor;
                // Hides the zoom dialog three seconds after the gesture ends unless another scale
                // event cancels it first.
                disScale();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 多指按下，进入缩放状态
                canDraw = false;
                canScale = true;
                // Moves the cursor off-screen while pinching so no pen mark shows between the
                // fingers.
                mouseX = -50;
                mouseY = -50;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;

        }
        // Detectors run after the switch, so flags set above (canMove, canScale) already apply to
        // onScroll and onScale for this event.
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        invalidate();
        return true;
    }


    private void startCanvas(float x, float y) {
        mouseX = x;
        mouseY = y;
        if (canvasPath == null) {
            canvasPath = new Path();
        }
        canvasPath.reset();
        canvasPath.moveTo(mouseX, mouseY);
        // A separate path is kept because canvasPath is reset when the stroke ends, while backPath
        // is stored in pathList for undo and redo.
        backPath = new Path();
        backPath.moveTo(mouseX, mouseY);
        oldX = mouseX;
        oldY = mouseY;
    }

    private final Rect mInvalidRect = new Rect();
    private Rect rect = null;

    private void moveCanvasPaint(float x, float y) {
        mouseX = x;
        mouseY = y;
        float dx = Math.abs(mouseX - oldX);
        float dy = Math.abs(mouseY - oldY);
        // Moves of 5 px or less on both axes are skipped without updating oldX/oldY, so small
        // steps accumulate until one crosses the threshold.
        if (dx > 5 || dy > 5) {        // 移动超过阈值才绘制
            float x2;
            float y2;
            float cx = oldX;
            float cy = oldY;

            if (rect == null) {
                rect = mInvalidRect;
            }
            rect.set((int) mCurveEndX, (int) mCurveEndY, (int) mCurveEndX, (int) mCurveEndY);

            // Smoothing uses the previous raw point as the control point and the midpoint as the
            // end: from old (10,10) to new (20,30), the curve ends at (15,20) with control
            // (10,10).
            x2 = (mouseX + cx) / 2;
            y2 = (mouseY + cy) / 2;
            mCurveEndX = x2;
            mCurveEndY = y2;
            canvasPath.quadTo(cx, cy, mCurveEndX, mCurveEndY);
            backPath.quadTo(cx, cy, mCurveEndX, mCurveEndY);
            rect.union((int) cx, (int) cy, (int) cx, (int) cy);
            rect.union((int) mCurveEndX, (int) mCurveEndY, (int) mCurveEndX, (int) mCurveEndY);
            oldX = mouseX;
            oldY = mouseY;
            if (pointLineFlag) {        // 点的形式
                createCanvas.drawPoint(mouseX, mouseY, paint);
            } else {                    // 非点的形式  实现画笔的曲线功能   贝塞尔曲线
                // The whole accumulated path is drawn again on each move; with an opaque color the
                // overlap shows the same as drawing only the new segment.
                createCanvas.drawPath(canvasPath, paint);
            }
        }

    }


    /**
     * 点的形式标志位  true:点的形式，非曲线        flase：曲线形式 default
     */
    public boolean pointLineFlag = false;

    Handler scaleHandler = new Handler();
    Runnable scaleRunnable;

    private void endCanvasTouch() {
        mouseX = -50;
        mouseY = -50;
        if (canvasPath != null) {
            canvasPath.reset();
        }
        // A fresh Paint snapshots the current color and width, so later changes to paint do not
        // alter strokes already recorded.
        Paint paintT = new Paint();
        if (eraserModel) {
            paintSetting(paintT, Color.WHITE, paint.getStrokeWidth(), true);
        } else {
            paintSetting(paintT, paint.getColor(), paint.getStrokeWidth(), true);
        }
        PointPathMode pathModel = new PointPathMode();
        pathModel.setModeData(paintT, canvasId, backPath);
        pathList.add(pathModel);
        // A new stroke empties the redo list, so redo only works immediately after undo.
        backPathList.clear();

        // Tells listeners whether undo (pathList) and redo (backPathList) are currently possible.
        BackPathReceiver.sendBroadcast(mContext, pathList.size() > 0, backPathList.size() > 0);
    }

    // ============================缩放相关====================================
    // ============================缩放相关====================================
    // ============================缩放相关====================================
    ScaleGestureDetector scaleGestureDetector;
    GestureDetector gestureDetector;
    ShowScaleDialog scaleDialog;

    private static final int SAVE_SUCCESS = 2;
    private static final int SAVE_ERROR = 3;

    /**
     * Clamps the pivot to [0, width] and [0, height]; e.g. a pan to posX = -40 is reset to 0.
     */
    public void checkBounds() {
        int w_screen = getWidth();
        int h_screen = getHeight();
        if (posX < 0) {
            posX = 0;
        }
        if (posX > w_screen) {
            posX = w_screen;
        }
        if (posY < 0) {
            posY = 0;
        }
        if (posY > h_screen) {
            posY = h_screen;
        }

    }

    /**
     * Uses only the first two pointers, and returns 0 for a single pointer, which fails the 10 px
     * test in onTouchEvent.
     */
    private float distance(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    private PointF middle(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            return new PointF(x / 2, y / 2);
        }
        return new PointF(0, 0);
    }

    /**
     * Inverts the zoom about (posX, posY): with scale 2, posX 100 and touch x 300, it computes
     * (100-300)/2*1+300 = 200, and 200 maps back to 2*200-100 = 300 on screen.
     */
    private PointF getNewPoint(float oldx, float oldy, float cntrX, float cntrY) {
        float x = ((posX - oldx) / scaleFactor) * (scaleFactor - 1f) + oldx - cntrX;
        float y = ((posY - oldy) / scaleFactor) * (scaleFactor - 1f) + oldy - cntrY;
        return new PointF(x, y);
    }

    class MySimpleOnGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Panning only moves the pivot, and only after onTouchEvent decided the two-finger
            // move is not a zoom.
            if (canMove) {
                posX -= distanceX;
                posY -= distanceY;
            }
            return true;
        }

    }

    class MySimpleScaleOnGestureDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!lockScale) {
                // Accumulates the detector's per-event factor and clamps it to [1, 4], e.g. 3.5 *
                // 1.2 = 4.2 becomes 4.
                scaleFactor *= detector.getScaleFactor();
                scaleFactor = scaleFactor < 1 ? 1 : (scaleFactor > 4 ? 4 : scaleFactor);
            }
            showScale();
            return true;
        }
    }


    public void showScale() {
        // Cancels a pending dismissal from disScale so the dialog stays up while scaling
        // continues.
        if (scaleRunnable != null)
            scaleHandler.removeCallbacks(scaleRunnable);

        if (scaleDialog == null) {
            // Created lazily on the first scale event; its lock switch writes lockScale, which
            // freezes scaleFactor in onScale.
            scaleDialog = new ShowScaleDialog(mContext, lockScale, new ShowScaleDialog.IOnLockListener() {

                @Override
                public void onLock(boolean isLock) {
                    lockScale = isLock;
                }
            });
            scaleDialog.show();
            scaleDialog.setData(scaleFactor, lockScale);
        } else {
            scaleDialog.setData(scaleFactor, lockScale);
            scaleDialog.show();
        }
    }

    public void disScale() {
        scaleRunnable = new Runnable() {

            @Override
            public void run() {
                if (scaleDialog != null) {
                    scaleDialog.dis();
                }
            }
        };
        scaleHandler.postDelayed(scaleRunnable, 3000);

    }

    // 撤销路径
    public void undoPath() {
        if (pathList.size() > 0) {
            // Moves the newest stroke to the redo list, then draws each remaining recorded path
            // onto the cache bitmap, oldest first.
            PointPathMode pathModel = pathList.get(pathList.size() - 1);
            backPathList.add(pathModel);
            pathList.remove(pathList.size() - 1);

            for (int i = 0; i < pathList.size(); i++) {
                PointPathMode pathModel1 = pathList.get(i);
                createCanvas.drawPath(pathModel1.getPaths(), pathModel1.getPaints());
            }

        }

        BackPathReceiver.sendBroadcast(mContext, pathList.size() > 0, backPathList.size() > 0);

    }

    // 重做路径
    public void redoPath() {
        if (backPathList.size() > 0) {
            // Takes the newest undone stroke back into pathList, then draws every recorded path
            // onto the cache bitmap in order.
            PointPathMode pathModel = backPathList.get(backPathList.size() - 1);
            pathList.add(pathModel);
            backPathList.remove(backPathList.size() - 1);

            for (int i = 0; i < pathList.size(); i++) {
                PointPathMode pathModel1 = pathList.get(i);
                createCanvas.drawPath(pathModel1.getPaths(), pathModel1.getPaints());
            }

        }

        BackPathReceiver.sendBroadcast(mContext, pathList.size() > 0, backPathList.size() > 0);
    }

    /**
     * 设置背景图
     *
     * @param bitmap1
     */
    public void setBackgroundBitmap(Bitmap bitmap1) {
        backgroundBitmap = bitmap1;
        if (backgroundBitmap != null) {
            int canvasWidth = getWidth();
            int canvasHeight = getHeight();
            int bitWidth = backgroundBitmap.getWidth();
            int bitHeight = backgroundBitmap.getHeight();
            // Before layout the view size is 0, so the bitmap's own size stands in and the image
            // is drawn unscaled at (0,0).
            if (canvasWidth == 0) {
                canvasWidth = bitWidth;
            }
            if (canvasHeight == 0) {
                canvasHeight = bitHeight;
            }

            // A bitmap smaller on both axes is centered without scaling: for an 800x600 image on a
            // 1000x1410 view the offset is (100, 405).
            if (bitWidth < canvasWidth && bitHeight < canvasHeight) {
                int x = (canvasWidth - bitWidth) >> 1;
                int y = (canvasHeight - bitHeight) >> 1;
                createCanvas.drawBitmap(backgroundBitmap, x, y, null);
            } else if ((float) canvasHeight / canvasWidth - (float) bitHeight / bitWidth > 0) {
                int newHeight = canvasWidth * bitHeight / bitWidth;
                if (newHeight > 0 && canvasWidth > 0) {
                    Bitmap backgroundBitmap2 = Bitmap.createScaledBitmap(backgroundBitmap, canvasWidth, newHeight, true);
                    int y = (canvasHeight - newHeight) / 2;
                    createCanvas.drawBitmap(backgroundBitmap2, 0, y, null);
                }
            } else {
                // Otherwise the image is fitted to the view height and centered horizontally; the
                // result is drawn over whatever the cache bitmap already holds.
                int newWidth = bitWidth * canvasHeight / bitHeight;
                if (newWidth > 0 && canvasHeight > 0) {
                    Bitmap backgroundBitmap2 = Bitmap.createScaledBitmap(backgroundBitmap, newWidth, canvasHeight, true);
                    int x = (canvasWidth - newWidth) / 2;
                    createCanvas.drawBitmap(backgroundBitmap2, x, 0, null);
                }
            }
            invalidate();

        }
    }

    /**
     * @param width
     * @param height
     * @param maxP
     */
    public void setMaxXY(int width, int height, int maxP) {

        // Sets maxX and maxY from the given range, adjusted by the view's width-to-height ratio
        // against a fixed constant, and then derives maxXTwo and maxYTwo as view pixels per unit
        // of that range.
        double radixIS = getWidth() * 1.0f / (getHeight() * 1.0f);
        if (radixIS > 1.4189189672470093d) {
            maxX = width;
            maxY = (int) ((width / radixIS) / 1.1746);
        } else if (radixIS < 1.4189189672470093d) {
            maxX = (int) (height * radixIS * 1.1746);
            maxY = height;
        } else {
            maxX = width;
            maxY = height;
        }

        maxPressure = maxP;

        maxXTwo = getWidth() / (maxX);
        maxYTwo = getHeight() / (maxY);
    }


    public void clearCanvas() {
        if (canvasPath != null) {
            canvasPath.reset();
        }
        if (canvasUsbPath != null) {
            canvasUsbPath.reset();
        }


        // CLEAR mode wipes the cache bitmap to transparent; paint is then left in SRC mode for the
        // strokes that follow.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        createCanvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        invalidate();
        // reset all
        PaintStacks.getInstance().clearAsId(canvasId);
        createCanvas.setBitmap(cacheBitmap);
        // Refills white, matching the constructor, so eraser marks stay invisible; the recorded
        // stroke lists are kept, and clearPath empties them.
        createCanvas.drawColor(Color.WHITE);    // 设置画布颜色为白色
        backgroundBitmap = null;
    }

    // 清除路径
    public void clearPath() {
        // Only empties the undo and redo lists; the drawn bitmap is left as it is.
        pathList.clear();
        backPathList.clear();

        BackPathReceiver.sendBroadcast(mContext, pathList.size() > 0, backPathList.size() > 0);
    }


    public void saveBitmap(final String path, ISaveBitmapListener listener) {
        this.listener = listener;
        // Compression runs off the calling thread; the result goes back through mHandler so the
        // listener is called on the handler's thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                File f = new File(path);
                FileOutputStream fOut = null;
                boolean saved = false;
                try {
                    fOut = new FileOutputStream(f);
                    // Quality 50 is passed, but PNG is lossless, so Android ignores the value for
                    // this format.
                    saved = cacheBitmap.compress(Bitmap.CompressFormat.PNG, 50, fOut);
                } catch (FileNotFoundException e) {
                    saved = false;
                } finally {
                    try {
                        if (fOut != null) {
                            fOut.close();
                        }
                    } catch (IOException e) {
                        // A failure while closing also counts as a failed save, even if compress
                        // reported success.
                        saved = false;
                    }
                }
                mHandler.sendEmptyMessage(saved ? SAVE_SUCCESS : SAVE_ERROR);
            }
        }).start();
    }

    /**
     * Redraws the shared background, e.g. after layout when getWidth() and getHeight() are known
     * and the scaling can use the real view size.
     */
    public void initBackgroundBitmap() {
        if (backgroundBitmap != null) {
            setBackgroundBitmap(backgroundBitmap);
        }
    }

    public boolean isEnableTouchWrite() {
        return enableTouchWrite;
    }

    public void setEnableTouchWrite(boolean enableTouchWrite) {
        this.enableTouchWrite = enableTouchWrite;
    }

    public interface ISaveBitmapListener {
        void onSuccess();

        void onError();
    }
}
