/*
 * A drawing surface that renders finger strokes and USB pen-tablet samples into an off-screen
 * bitmap, which onDraw copies to the screen along with a small cursor dot at the last pen
 * position. Touch events run through startCanvas, moveCanvasPaint and endCanvasTouch to build one
 * smoothed quadratic path. Tablet samples enter through onUsbXYEvent, which scales device
 * coordinates to the view and also records each stroke in PaintStacks under canvasId. While the
 * view is attached, a timer posts redraw ticks that take effect only when inFlag is set. The same
 * handler delivers save results from the background PNG writer to the listener.
 */
package com.renletix.aixuebentea.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galvirio.PaintStacks;
import com.galvirio.PointPathMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LcqDesignView extends View {
	public float mouseX = 0f;
	public float mouseY = 0f;
	public float mousePressure = 0f;
	private float paintWidth;
	public Bitmap cacheBitmap;
	public Canvas createCanvas;
	/**
	 * Default tablet coordinate range, used to scale raw USB x/y whenever maxXTwo or maxYTwo is
	 * zero.
	 */
	private float maxX = 32700;
	private float maxY = 32700;
	/**
	 * Raw pressure is divided by this, so a full-scale sample of 0x07FF gives a stroke width of 5.
	 */
	private float maxPressure = 0x07FF;
	/**
	 * Per-unit scale factors set by setMaxXY; when both are nonzero, onUsbXYEvent multiplies by
	 * them directly.
	 */
	private float maxXTwo = 0;
	private float maxYTwo = 0;
	private float maxPressureTwo = 0;
	/**
	 * End point of the last quadratic segment, where the next segment continues from.
	 */
	private float mCurveEndX;
	private float mCurveEndY;
	private float oldX;
	private float oldY;
	/**
	 * Current USB curve anchor: the control point of the next quadratic segment.
	 */
	private float oldThreeX;
	private float oldThreeY;
	private float oldXtwo;
	private float oldYtwo;
	private int color = Color.RED;
	public Paint paint;
	public Paint mPaint;
	public Paint textPaint;
	private Context mContext;
	/**
	 * Key under which this view's tablet strokes are added to and cleared from PaintStacks.
	 */
	public final int canvasId = 5;
	public List<PointPathMode> paintList;
	public int canvasWidth;
	public int canvasHeight;
	private boolean eraserModel = false;
	private Path canvasPath;
	private Path canvasUsbPath;
	private Paint dircyPaint;
	public boolean inFlag = false;
	/**
	 * Static, so every instance shares it and it outlives the view; initBackgroundBitmap draws it
	 * again.
	 */
	public static Bitmap backgroundBitmap;
	private final static int SAVE_SUCCESS = 2;
	private final static int SAVE_ERROR = 3;
	private ISaveBitmapListener listener;
	private boolean enableTouchWrite = true;
	private Timer timer;
	/**
	 * Timer ticks (what 1) and save results both arrive here, so listener callbacks run on the
	 * thread whose looper created the handler rather than on the save thread.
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
			}
		}

	};

	public void setPaintWidth(float paintWidth) {
		this.paintWidth = paintWidth;
		mPaint.setStrokeWidth(paintWidth);
		paint.setStrokeWidth(paintWidth);
	}

	/**
	 * Eraser mode paints white at five times the set width; for example, width 4 becomes 20.
	 * Turning it off restores the stored colour and width.
	 */
	public void setPaintEraser(boolean b) {
		eraserModel = b;
		if (b) {
			paint.setColor(Color.WHITE);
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

	public void setPaintColor(int color) {
		this.color = color;
		mPaint.setColor(color);
		paint.setColor(color);
	}

	public LcqDesignView(Context context) {
		this(context, null);
	}

	public LcqDesignView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		canvasPath = new Path();
		canvasUsbPath = new Path();
		this.paint = new Paint();
		this.mPaint = new Paint();
		this.dircyPaint = new Paint();
		paintSetting(dircyPaint, Color.BLUE, 5, false);
		this.textPaint = new Paint();
		this.textPaint.setStrokeWidth(3);
		this.textPaint.setTextSize(35);
		this.textPaint.setDither(true);
		this.textPaint.setAntiAlias(true);
		// The cache is sized to the display, not to the view, so the view's own size does not
		// affect the bitmap.
		canvasWidth = context.getResources().getDisplayMetrics().widthPixels;
		canvasHeight = context.getResources().getDisplayMetrics().heightPixels;
		cacheBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
				Config.ARGB_8888);
		createCanvas = new Canvas(cacheBitmap);
		// Clears no flags and forces anti-aliasing and bitmap filtering on everything drawn into
		// the cache.
		createCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// Starts white, so the saved PNG has an opaque white background.
		createCanvas.drawColor(Color.WHITE);
		paintSetting();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// periodically redraw while inFlag is set
		timer = new Timer();
		// The first tick fires after 200 ms, then every 16 ms. It runs on the timer thread, so it
		// posts to the handler instead of invalidating directly.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				mHandler.sendEmptyMessage(1);
			}
		}, 200, 16);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A cancelled Timer cannot be reused, so the next attach creates a new one.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Strokes are already rasterised into cacheBitmap; only the cursor circle of radius 6 is
		// drawn live.
		canvas.drawBitmap(cacheBitmap, 0, 0, paint);
		canvas.drawCircle(mouseX, mouseY, 6, textPaint);
	}

	/**
	 * isStyle picks STROKE over FILL; the same paint is returned so callers can use it inline.
	 */
	private Paint paintSetting(Paint p, int color, float width, boolean isStyle) {
		p.setColor(color);
		if (isStyle) {
			p.setStyle(Paint.Style.STROKE);
		} else {
			p.setStyle(Paint.Style.FILL);
		}
		p.setStrokeWidth(width);
		p.setAntiAlias(true);
		p.setStrokeCap(Cap.ROUND);
		p.setDither(true);
		p.setStrokeJoin(Join.ROUND);
		return p;
	}

	/**
	 * Defaults: paint (blue) draws touch strokes and mPaint (red) draws tablet strokes, both 5 px
	 * wide.
	 */
	private void paintSetting() {
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		paint.setAntiAlias(true);
		paint.setStrokeCap(Cap.ROUND);
		paint.setStrokeJoin(Join.ROUND);
		paint.setDither(true);

		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(5);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Cap.ROUND);
		mPaint.setStrokeJoin(Join.ROUND);
		mPaint.setDither(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With touch writing disabled, events are still consumed but ignored, unless the eraser is
		// on.
		if (!eraserModel&&!enableTouchWrite) {
			return true;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startCanvas(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			moveCanvasPaint(x, y);
			break;
		case MotionEvent.ACTION_UP:
			endCanvasTouch();
			break;
		}
		// Every touch event triggers a redraw, because drawing only changes the cache bitmap.
		invalidate();
		return true;
	}

	private void startCanvas(float x, float y) {
		if (canvasPath == null) {
			canvasPath = new Path();
		}
		canvasPath.moveTo(x, y);
		oldX = x;
		oldY = y;
	}

	private Rect mInvalidRect = new Rect();
	private Rect rect = null;

	/**
	 * Moves of 5 px or less on both axes are skipped to filter jitter. The previous point becomes
	 * the control point and the midpoint becomes the end point: from (10,10) to (20,30) this gives
	 * quadTo(10,10,15,20). The whole path is drawn into the cache again each time.
	 */
	private void moveCanvasPaint(float x, float y) {
		final float previousX = oldX;
		final float previousY = oldY;
		final float dx = Math.abs(x - oldX);
		final float dy = Math.abs(y - oldY);
		if (dx > 5 || dy > 5) {
			rect = mInvalidRect;
			rect.set((int) mCurveEndX, (int) mCurveEndY, (int) mCurveEndX,
					(int) mCurveEndY);
			float cX = mCurveEndX = (x + previousX) / 2;
			float cY = mCurveEndY = (y + previousY) / 2;
			canvasPath.quadTo(previousX, previousY, cX, cY);
			rect.union((int) previousX, (int) previousY, (int) previousX,
					(int) previousY);
			rect.union((int) cX, (int) cY, (int) cX, (int) cY);
			oldX = x;
			oldY = y;
			
			// Point mode stamps only the raw sample instead of the smoothed path.
			if (pointLineFlag) {
				createCanvas.drawPoint(x, y, paint);
			} else {
				createCanvas.drawPath(canvasPath, paint);
			}
		}
	}

	/**
	 * Only the path is cleared; pixels already drawn into the cache remain.
	 */
	private void endCanvasTouch() {
		// 重置绘图
		canvasPath.reset();
	}
	
	public boolean pointLineFlag = false;
	/**
	 * Number of consecutive pen-down samples; a value of 1 marks the first sample of a stroke.
	 */
	private int count = 0;
	private boolean canvasFlag = true;

	public boolean onUsbXYEvent(byte event, long x, long y, int z) {
		// z*5 is computed in int before the float division; z=1023 with the default maximum gives
		// 5115/2047, about 2.5.
		float w = z * 5 / maxPressure;
		float x1, y1;
		// Default scaling example: x=16350 on a 1080-wide view with maxX 32700 maps to 540.
		if (maxXTwo != 0 && maxYTwo != 0) {
			x1 = x * maxXTwo;
			y1 = y * maxYTwo;
		} else {
			x1 = x * getWidth() / maxX;
			y1 = y * getHeight() / maxY;
		}
		mouseX = x1;
		mouseY = y1;
		mousePressure = z;
		// Zero pressure is treated as the pen lifting and ends the stroke below.
		if (w > 0) {
			Log.i("shuju", "strokeWidth : " + w + ",button : " + event + ",inFlag : " + inFlag
					+ ",usbX : " + x1 + ",usbY : " + y1);
			if (event == -95||event == -63||event == 1) {
				count ++;
				// The first sample opens a new path, gives it its own Paint with the current
				// colour and width, and registers it with PaintStacks.
				if (count == 1) {
					canvasPath.moveTo(x1, y1);
					canvasUsbPath = new Path();
					canvasUsbPath.moveTo(x1, y1);
					Paint usbPaint = new Paint();
					paintSetting(usbPaint, color, paintWidth, true);
					PointPathMode mode = new PointPathMode();
					mode.setModeData(usbPaint, canvasId, canvasUsbPath);
					PaintStacks.getInstance().addAsId(canvasId, mode);
					oldThreeX = x1;
					oldThreeY = y1;
				} else {
					if (!canvasFlag) {
						canvasPath.quadTo(oldXtwo, oldYtwo, (oldThreeX + x1) / 2, (oldThreeY + y1) / 2);
						canvasUsbPath.quadTo(oldXtwo, oldYtwo, (oldThreeX + x1) / 2, (oldThreeY + y1) / 2);
						canvasFlag = true;
					} else { //正常几阶贝塞尔集合曲线
						final float previousX = oldThreeX;
						final float previousY = oldThreeY;
						rect = mInvalidRect;
						rect.set((int) mCurveEndX, (int) mCurveEndY, (int) mCurveEndX,
								(int) mCurveEndY);
						float cX = mCurveEndX = (x1 + previousX) / 2;
						float cY = mCurveEndY = (y1 + previousY) / 2;
						canvasPath.quadTo(previousX, previousY, cX, cY);
						canvasUsbPath.quadTo(previousX, previousY, cX, cY);
						rect.union((int) previousX, (int) previousY, (int) previousX,
								(int) previousY);
						rect.union((int) cX, (int) cY, (int) cX, (int) cY);
					}
					// The anchor moves to the midpoint rather than to the sample: from anchor
					// (0,0) and sample (10,0), the segment is quadTo(0,0,5,0) and the anchor
					// becomes (5,0).
					oldThreeX = (oldThreeX + x1) / 2;
					oldThreeY = (oldThreeY + y1) / 2;
					
					if (pointLineFlag) { //压感笔绘画
						// This permanently changes mPaint's width to the pressure width, until
						// setPaintWidth or setPaintEraser sets it again.
						mPaint.setStrokeWidth(w);
						createCanvas.drawPoint(x1, y1, mPaint);
					} else {
						createCanvas.drawPath(canvasPath, mPaint);
					}
				}
			} else {
				// Any button code other than the three listed ends the stroke, so the next
				// pen-down sample starts a new one.
				count = 0;
				canvasPath.reset();
				canvasUsbPath = null;
				canvasFlag = true;
			}
		} else {
			count = 0;
			canvasPath.reset();
			canvasUsbPath = null;
			canvasFlag = true;
		}
		return true;
	}

	/**
	 * 将背景图画到画布上
	 */
	public void setBackgroundBitmap(Bitmap bm) {
		// Images smaller than the view in both dimensions are centred unscaled. Otherwise they are
		// fitted by aspect ratio: a 2000x1000 image in a 1000x2000 view scales to 1000x500 and is
		// drawn at y=750. The image is painted into the cache over any existing strokes.
		backgroundBitmap = bm;
		if (backgroundBitmap != null) {
			int width = getWidth();
			int height = getHeight();
			int bmpWidth = backgroundBitmap.getWidth();
			int bmpHeight = backgroundBitmap.getHeight();
			// Before layout the view reports 0, so the bitmap's own size is used instead.
			width = width == 0 ? bmpWidth : width;
			height = height == 0 ? bmpHeight : height;
			if (bmpWidth < width && bmpHeight < height) {
				// 宽高都小于，直接画在中心
				createCanvas.drawBitmap(backgroundBitmap, (width - bmpWidth) >> 1, (height - bmpHeight) >> 1,
						null);
			} else {
				float bmpp = (float) bmpHeight / bmpWidth;
				float cp = (float) height / width;
				if (cp - bmpp > 0) {
					int bh_ = bmpHeight * width / bmpWidth;
					// createScaledBitmap rejects zero or negative sizes, which integer rounding of
					// very thin images could produce.
					if (bh_ > 0 && width > 0) {
						Bitmap b = Bitmap.createScaledBitmap(backgroundBitmap, width, bh_, true);
						createCanvas.drawBitmap(b, 0, (height - bh_) / 2,
								null);
					}
				} else {
					int bw_ = bmpWidth * height / bmpHeight;
					if (bw_ > 0 && height > 0) {
						Bitmap b = Bitmap.createScaledBitmap(backgroundBitmap, bw_, height, true);
						createCanvas.drawBitmap(b, (width - bw_) / 2, 0,
								null);
					}
				}
			}

			invalidate();
		}
	}
	
	//设置板子的分辨率
	public void setMaxXY(int x, int y, int pressure) {
		// The factors use the view size at call time; if called before layout they are 0, and
		// onUsbXYEvent falls back to dividing by maxX and maxY.
		maxX = x;
		maxY = y;
		maxPressure = pressure;
		maxXTwo = getWidth() / maxX;
		maxYTwo = getHeight() / maxY;
	}
	
	//清空画布
	public void clearCanvas() {
		if (canvasPath != null) {
			canvasPath.reset();
		}
		if (canvasUsbPath != null) {
			canvasUsbPath.reset();
		}
		// CLEAR wipes the cache to transparent; SRC is left set on paint afterwards. The cache is
		// then refilled white, and both the stack entries and the static background are dropped.
		paint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
		createCanvas.drawPaint(paint);
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC));
		invalidate();
		PaintStacks.getInstance().clearAsId(canvasId);
		createCanvas.setBitmap(cacheBitmap);
		createCanvas.drawColor(Color.WHITE);
		backgroundBitmap = null;
	}
	
	public interface ISaveBitmapListener{
		public abstract void onSuccess();
		public abstract void onError();
	}
	
	/**
	 * Compression runs on a new thread and reports through the handler. Each call replaces the
	 * listener, and PNG ignores the quality value of 50.
	 */
	public void saveBitmap(final String filePath, ISaveBitmapListener listener){
		this.listener = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				File f = new File(filePath);
				FileOutputStream fOut = null;
				boolean saved = false;
				try {
					fOut = new FileOutputStream(f);
					saved = cacheBitmap.compress(Bitmap.CompressFormat.PNG, 50, fOut);
				} catch (FileNotFoundException e) {
					saved = false;
				} finally {
					if (fOut != null) {
						try {
							fOut.close();
						} catch (IOException e) {
							// A failed close also counts as a failed save, even if compression
							// succeeded.
							saved = false;
						}
					}
				}
				mHandler.sendEmptyMessage(saved ? SAVE_SUCCESS : SAVE_ERROR);
			}
		}).start();
	}
	/**
	 * Draws the shared static background into this view's cache, for example once its size is
	 * known.
	 */
	public void initBackgroundBitmap(){
		if(backgroundBitmap != null){ 
			setBackgroundBitmap(backgroundBitmap);
		}
	}

	public boolean isEnableTouchWrite() {
		return enableTouchWrite;
	}

	/**
	 * This only gates touch input; tablet samples through onUsbXYEvent are not affected.
	 */
	public void setEnableTouchWrite(boolean enableTouchWrite) {
		this.enableTouchWrite = enableTouchWrite;
	}
}
