/*
 * Shows a bitmap scaled to fit and centred, with a crop rectangle on top that can be moved or
 * resized by its corners, and maps that rectangle back to bitmap pixels. updateLayout derives the
 * display matrix and mImageRect, the bitmap's on-screen bounds, and resets the crop rectangle.
 * Touch handling keeps the rectangle inside mImageRect. getCroppedImage divides by the same scale
 * to get pixel bounds. Setting a bitmap, rotating, resizing the view or switching the fixed ratio
 * always discards the user's crop.
 */
package com.renletix.aixuebentea.ui.widget.image.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图片裁剪：图片居中显示，上面是一个可拖动四角和整体移动的裁剪框，
 * getCroppedImage 按裁剪框取出原图像素。
 */
public class CropImageView extends View {

    /** 辅助线：0 不显示，1 拖动时显示，2 一直显示 */
    public static final int GUIDELINES_OFF = 0;
    public static final int GUIDELINES_ON_TOUCH = 1;
    public static final int GUIDELINES_ON = 2;

    /**
     * This is the longest side, in pixels, that setImagePath lets a decoded file keep.
     */
    private static final int MAX_SIZE = 2048;
    /**
     * Marks which part of the crop rectangle the current gesture drags; HANDLE_NONE is used
     * between gestures.
     */
    private static final int HANDLE_NONE = 0;
    private static final int HANDLE_MOVE = 1;
    private static final int HANDLE_LEFT_TOP = 2;
    private static final int HANDLE_RIGHT_TOP = 3;
    private static final int HANDLE_LEFT_BOTTOM = 4;
    private static final int HANDLE_RIGHT_BOTTOM = 5;

    private Bitmap mBitmap;
    private int mGuidelines = GUIDELINES_ON_TOUCH;
    private boolean mFixAspectRatio = false;

    private final Matrix mMatrix = new Matrix();
    /**
     * This is empty when there is no bitmap or no view size yet, and an empty image area also
     * empties the crop rectangle.
     */
    private final RectF mImageRect = new RectF();
    /**
     * The crop bounds are in view coordinates; moveCrop keeps them inside mImageRect and at least
     * the minimum size.
     */
    private final RectF mCropRect = new RectF();
    private int mHandle = HANDLE_NONE;
    private float mLastX;
    private float mLastY;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(dp(2));
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setColor(0xAAFFFFFF);
        mGuidelinePaint.setStrokeWidth(dp(1));
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStrokeWidth(dp(4));
        mShadePaint.setColor(0xB0000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        updateLayout();
        invalidate();
    }

    /**
     * 从文件读入图片，过大的按 2 的幂缩小到 2048 以内。
     */
    public void setImagePath(String path) {
        if (path == null) {
            setImageBitmap(null);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The first decode read only the dimensions. For example, at 5000x3000, 5000/2 = 2500 is
        // still over 2048 but 5000/4 = 1250 passes, so a sample of 4 decodes about 1250x750.
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    public void setGuidelines(int guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    /**
     * 固定比例时裁剪框保持正方形。
     */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mFixAspectRatio = fixAspectRatio;
        // Changing the mode always resets the crop rectangle to the centred default.
        resetCropRect();
        invalidate();
    }

    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotated copy replaces the bitmap, and the layout and crop are rebuilt; for example,
        // 90 degrees turns a 400x300 bitmap into 300x400.
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        updateLayout();
        invalidate();
    }

    /**
     * 裁剪框对应的原图部分；没有图片时返回 null。
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        // Without a layout the crop cannot be mapped, so the whole bitmap is returned.
        if (mImageRect.isEmpty()) {
            return mBitmap;
        }
        float scale = mImageRect.width() / mBitmap.getWidth();
        // This maps view coordinates to pixels using one scale, since the layout scales uniformly.
        // For example, scale 0.5, image left 20 and crop left 60 give pixel 80. Clamping keeps at
        // least one pixel in each direction, inside the bitmap.
        int left = clamp(Math.round((mCropRect.left - mImageRect.left) / scale), 0, mBitmap.getWidth() - 1);
        int top = clamp(Math.round((mCropRect.top - mImageRect.top) / scale), 0, mBitmap.getHeight() - 1);
        int right = clamp(Math.round((mCropRect.right - mImageRect.left) / scale), left + 1, mBitmap.getWidth());
        int bottom = clamp(Math.round((mCropRect.bottom - mImageRect.top) / scale), top + 1, mBitmap.getHeight());
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }

    private void updateLayout() {
        mMatrix.reset();
        mImageRect.setEmpty();
        if (mBitmap != null && getWidth() > 0 && getHeight() > 0) {
            // Taking the smaller ratio makes the whole bitmap fit. For example, a 1000x500 bitmap
            // in a 500x500 view gets scale 0.5 and dy 125, so mImageRect is (0,125)-(500,375).
            float scale = Math.min(getWidth() * 1f / mBitmap.getWidth(), getHeight() * 1f / mBitmap.getHeight());
            float dx = (getWidth() - mBitmap.getWidth() * scale) / 2f;
            float dy = (getHeight() - mBitmap.getHeight() * scale) / 2f;
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate(dx, dy);
            mImageRect.set(dx, dy, dx + mBitmap.getWidth() * scale, dy + mBitmap.getHeight() * scale);
        }
        // The crop is reset on every layout pass, including when only the view size changes.
        resetCropRect();
    }

    /** 裁剪框初始为图片四周各留 10% */
    private void resetCropRect() {
        if (mImageRect.isEmpty()) {
            mCropRect.setEmpty();
            return;
        }
        // For example, a 500x250 image area gives a 400x200 crop, or 200x200 with a fixed ratio,
        // centred on the image.
        float w = mImageRect.width() * 0.8f;
        float h = mImageRect.height() * 0.8f;
        if (mFixAspectRatio) {
            w = h = Math.min(w, h);
        }
        float cx = mImageRect.centerX();
        float cy = mImageRect.centerY();
        mCropRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        if (mCropRect.isEmpty()) {
            return;
        }
        // Four strips shade the image outside the crop: full width above and below, then left and
        // right between them, so no area is shaded twice.
        canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mCropRect.top, mShadePaint);
        canvas.drawRect(mImageRect.left, mCropRect.bottom, mImageRect.right, mImageRect.bottom, mShadePaint);
        canvas.drawRect(mImageRect.left, mCropRect.top, mCropRect.left, mCropRect.bottom, mShadePaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, mImageRect.right, mCropRect.bottom, mShadePaint);
        // The thirds grid is drawn either always or only while a handle is being dragged.
        if (mGuidelines == GUIDELINES_ON || (mGuidelines == GUIDELINES_ON_TOUCH && mHandle != HANDLE_NONE)) {
            float cw = mCropRect.width() / 3f;
            float ch = mCropRect.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCropRect.left + cw * i, mCropRect.top, mCropRect.left + cw * i, mCropRect.bottom, mGuidelinePaint);
                canvas.drawLine(mCropRect.left, mCropRect.top + ch * i, mCropRect.right, mCropRect.top + ch * i, mGuidelinePaint);
            }
        }
        canvas.drawRect(mCropRect, mBorderPaint);
        // Each corner gets two 16 dp strokes pointing inward along the edges; the signs of dx and
        // dy choose the direction.
        float len = dp(16);
        drawCorner(canvas, mCropRect.left, mCropRect.top, len, len);
        drawCorner(canvas, mCropRect.right, mCropRect.top, -len, len);
        drawCorner(canvas, mCropRect.left, mCropRect.bottom, len, -len);
        drawCorner(canvas, mCropRect.right, mCropRect.bottom, -len, -len);
    }

    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, mCornerPaint);
        canvas.drawLine(x, y, x, y + dy, mCornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandle = findHandle(x, y);
                if (mHandle != HANDLE_NONE) {
                    // Once a handle is grabbed, this stops a scrolling parent from taking over the
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With HANDLE_NONE a move changes nothing, because moveCrop returns at its default
                // case; the last position is still updated below.
                moveCrop(x - mLastX, y - mLastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandle = HANDLE_NONE;
                break;
        }
        // The position is recorded on every event, including the down, so the first move's delta
        // starts at the touch-down point.
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    private int findHandle(float x, float y) {
        float slop = dp(24);
        // Corners are tested before the interior and in this order, so where corner zones overlap
        // on a small rectangle the earlier corner wins. Each zone is a square reaching 24 dp each
        // way from its corner.
        if (near(x, y, mCropRect.left, mCropRect.top, slop)) {
            return HANDLE_LEFT_TOP;
        }
        if (near(x, y, mCropRect.right, mCropRect.top, slop)) {
            return HANDLE_RIGHT_TOP;
        }
        if (near(x, y, mCropRect.left, mCropRect.bottom, slop)) {
            return HANDLE_LEFT_BOTTOM;
        }
        if (near(x, y, mCropRect.right, mCropRect.bottom, slop)) {
            return HANDLE_RIGHT_BOTTOM;
        }
        return mCropRect.contains(x, y) ? HANDLE_MOVE : HANDLE_NONE;
    }

    private void moveCrop(float dx, float dy) {
        RectF b = mImageRect;
        // The minimum crop side is 40 dp, or less if the image area itself is smaller.
        float min = Math.min(dp(40), Math.min(b.width(), b.height()));
        if (mHandle == HANDLE_MOVE) {
            // A move is clamped so the rectangle stops at the image edges rather than being
            // rejected; for example, 5 px from the left edge, a drag of -20 moves it by -5.
            dx = Math.max(b.left - mCropRect.left, Math.min(dx, b.right - mCropRect.right));
            dy = Math.max(b.top - mCropRect.top, Math.min(dy, b.bottom - mCropRect.bottom));
            mCropRect.offset(dx, dy);
            return;
        }
        if (mFixAspectRatio) {
            // 正方形：两个方向取同一个变化量
            float d = Math.abs(dx) > Math.abs(dy) ? dx : dy;
            boolean sameSign = mHandle == HANDLE_LEFT_TOP || mHandle == HANDLE_RIGHT_BOTTOM;
            dx = d;
            dy = sameSign ? d : -d;
        }
        RectF r = new RectF(mCropRect);
        switch (mHandle) {
            case HANDLE_LEFT_TOP:
                r.left += dx;
                r.top += dy;
                break;
            case HANDLE_RIGHT_TOP:
                r.right += dx;
                r.top += dy;
                break;
            case HANDLE_LEFT_BOTTOM:
                r.left += dx;
                r.bottom += dy;
                break;
            case HANDLE_RIGHT_BOTTOM:
                r.right += dx;
                r.bottom += dy;
                break;
            default:
                return;
        }
        // A resize that would leave the image area or fall below the minimum is dropped whole
        // rather than clamped, so the rectangle keeps its last valid shape.
        if (r.left < b.left || r.top < b.top || r.right > b.right || r.bottom > b.bottom
                || r.width() < min || r.height() < min) {
            return;
        }
        mCropRect.set(r);
    }

    private static boolean near(float x, float y, float px, float py, float slop) {
        return Math.abs(x - px) <= slop && Math.abs(y - py) <= slop;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
