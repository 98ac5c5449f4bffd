/*
 * Drawing surface for the editor. The source bitmap is never changed in place: doodle and mosaic
 * strokes and text stickers are stored in image-pixel coordinates and replayed on every draw
 * through mMatrix. That matrix rotates by the pending crop angle, scales to fit inside the padding
 * and centres the result. Touches are mapped back through mInvertMatrix and routed by mode: path
 * drawing in DOODLE or MOSAIC, frame dragging in view coordinates in CLIP, and sticker dragging
 * otherwise. doClip bakes everything into a new rotated, cropped bitmap and starts over on it,
 * while saveBitmap renders the edits at the original size.
 */
package com.renletix.aixuebentea.ui.images.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.renletix.aixuebentea.ui.images.core.IMGMode;
import com.renletix.aixuebentea.ui.images.core.IMGText;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片编辑画布：涂鸦、马赛克、文字贴纸、裁剪与旋转。
 * 笔画和贴纸都记在图片像素坐标里，显示时按矩阵缩放到视图中居中。
 */
public class IMGView extends FrameLayout {

    private static final float DOODLE_WIDTH_DP = 4f;
    private static final float MOSAIC_WIDTH_DP = 24f;
    private static final float TEXT_SIZE_SP = 22f;
    /**
     * Mosaic cell size in image pixels; see getMosaicImage.
     */
    private static final int MOSAIC_BLOCK = 16;
    private static final float PADDING_DP = 12f;
    private static final float CLIP_MIN_DP = 48f;

    private Bitmap mImage;
    private Bitmap mMosaicImage;
    private IMGMode mMode = IMGMode.NONE;
    /**
     * The mode to return to after a crop is applied or cancelled.
     */
    private IMGMode mPreMode = IMGMode.NONE;
    private int mPenColor = Color.RED;

    /**
     * Committed strokes, oldest first; undo removes the last entry of each list separately.
     */
    private final List<Stroke> mDoodles = new ArrayList<>();
    private final List<Stroke> mMosaics = new ArrayList<>();
    private final List<Sticker> mStickers = new ArrayList<>();
    /**
     * The stroke being drawn between ACTION_DOWN and ACTION_UP; onDraw shows it, but saveBitmap
     * does not include it.
     */
    private Stroke mCurrentStroke;
    private Sticker mMovingSticker;

    /** 裁剪时待应用的旋转角度（0/90/180/270）与视图坐标中的裁剪框 */
    private int mClipRotate = 0;
    private final RectF mClipRect = new RectF();
    /**
     * Chosen on ACTION_DOWN in CLIP mode and reset to HANDLE_NONE on up or cancel; it decides
     * which edges moveClip changes.
     */
    private int mClipHandle = HANDLE_NONE;
    private static final int HANDLE_NONE = 0;
    private static final int HANDLE_MOVE = 1;
    private static final int HANDLE_LEFT_TOP = 2;
    private static final int HANDLE_RIGHT_TOP = 3;
    private static final int HANDLE_LEFT_BOTTOM = 4;
    private static final int HANDLE_RIGHT_BOTTOM = 5;

    private final Matrix mMatrix = new Matrix();
    private final Matrix mInvertMatrix = new Matrix();
    /**
     * View pixels per image pixel, set by updateMatrix. Stroke widths and text sizes are divided
     * by it so they look the same size on screen at any zoom.
     */
    private float mScale = 1f;
    /**
     * The previous touch point: in view coordinates while dragging the frame, in image coordinates
     * while dragging a sticker.
     */
    private float mLastX;
    private float mLastY;

    private final Paint mDoodlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMosaicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; this turns it back on.
        setWillNotDraw(false);
        mDoodlePaint.setStyle(Paint.Style.STROKE);
        mDoodlePaint.setStrokeCap(Paint.Cap.ROUND);
        mDoodlePaint.setStrokeJoin(Paint.Join.ROUND);
        mMosaicPaint.setStyle(Paint.Style.STROKE);
        mMosaicPaint.setStrokeCap(Paint.Cap.ROUND);
        mMosaicPaint.setStrokeJoin(Paint.Join.ROUND);
        mClipPaint.setStyle(Paint.Style.STROKE);
        mClipPaint.setColor(Color.WHITE);
        mShadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap image) {
        mImage = image;
        // The mosaic source is derived from the old image, so it is dropped here and rebuilt
        // lazily.
        mMosaicImage = null;
        mDoodles.clear();
        mMosaics.clear();
        mStickers.clear();
        mClipRotate = 0;
        updateMatrix();
        if (mMode == IMGMode.CLIP) {
            // A new image needs a fresh full-size frame while crop is active; doClip clears the
            // mode first to skip this.
            resetClipRect();
        }
        invalidate();
    }

    public IMGMode getMode() {
        return mMode;
    }

    /**
     * 进入裁剪模式时记下之前的模式，裁剪完成或取消后回到它。
     */
    public void setMode(IMGMode mode) {
        if (mode == null) {
            mode = IMGMode.NONE;
        }
        // Choosing the current mode again changes nothing, so re-selecting CLIP keeps the current
        // frame and rotation.
        if (mode == mMode) {
            return;
        }
        if (mode == IMGMode.CLIP) {
            // Remembers the mode to return to; rotation restarts at zero and the frame covers the
            // whole image.
            mPreMode = mMode;
            mClipRotate = 0;
            updateMatrix();
            resetClipRect();
        } else if (mMode == IMGMode.CLIP) {
            // Leaving crop through setMode discards any pending rotation.
            mClipRotate = 0;
            updateMatrix();
        }
        mMode = mode;
        invalidate();
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    public void addStickerText(IMGText text) {
        if (text == null || text.isEmpty() || mImage == null) {
            return;
        }
        Sticker sticker = new Sticker();
        sticker.text = text.getText();
        sticker.color = text.getColor();
        // Image-pixel size that shows as 22sp on screen; for example, 44px at density 2 with
        // mScale 0.5 gives 88.
        sticker.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()) / mScale;
        mTextPaint.setTextSize(sticker.textSize);
        float width = mTextPaint.measureText(sticker.text);
        // 放在图片中间
        sticker.x = (mImage.getWidth() - width) / 2f;
        sticker.y = mImage.getHeight() / 2f;
        mStickers.add(sticker);
        invalidate();
    }

    public void undoDoodle() {
        if (!mDoodles.isEmpty()) {
            mDoodles.remove(mDoodles.size() - 1);
            invalidate();
        }
    }

    public void undoMosaic() {
        if (!mMosaics.isEmpty()) {
            mMosaics.remove(mMosaics.size() - 1);
            invalidate();
        }
    }

    /**
     * 按裁剪框和旋转角度生成新图，涂鸦、马赛克和文字一并画进去。
     */
    public void doClip() {
        if (mImage != null && mMode == IMGMode.CLIP) {
            // The edits are baked in and the result is rotated, so the frame is mapped into this
            // rotated bitmap, whose size matches the rotated bounds.
            Bitmap full = renderRotated();
            Matrix fit = new Matrix();
            fit.setScale(mScale, mScale);
            // fit maps rotated-bitmap pixels to view pixels by scaling by mScale and then shifting
            // to the on-screen image's top-left corner; its inverse takes the view-space frame to
            // bitmap pixels.
            RectF bounds = getImageBounds();
            fit.postTranslate(bounds.left, bounds.top);
            Matrix invert = new Matrix();
            fit.invert(invert);
            RectF rect = new RectF(mClipRect);
            invert.mapRect(rect);
            // Clamping keeps at least one pixel in each direction: left falls in [0, W-1] and
            // right in [left+1, W]. For example, a frame that maps to 590..610 on a 600-wide
            // bitmap becomes 590..600.
            int left = clamp(Math.round(rect.left), 0, full.getWidth() - 1);
            int top = clamp(Math.round(rect.top), 0, full.getHeight() - 1);
            int right = clamp(Math.round(rect.right), left + 1, full.getWidth());
            int bottom = clamp(Math.round(rect.bottom), top + 1, full.getHeight());
            Bitmap clipped = Bitmap.createBitmap(full, left, top, right - left, bottom - top);
            IMGMode preMode = mPreMode;
            // The mode is cleared so setImageBitmap does not reset a frame. setImageBitmap also
            // clears strokes, stickers and rotation, which are now part of the pixels and can no
            // longer be undone.
            mMode = IMGMode.NONE;
            setImageBitmap(clipped);
            // Returns to the mode that was active before crop; CLIP itself is never restored.
            mMode = preMode == IMGMode.CLIP ? IMGMode.NONE : preMode;
        }
        invalidate();
    }

    /**
     * 放弃这次裁剪和旋转，回到进入裁剪前的模式。
     */
    public void cancelClip() {
        if (mMode == IMGMode.CLIP) {
            mClipRotate = 0;
            // Strokes and stickers are untouched; only the pending rotation and the mode revert.
            // The frame is left as it is and reset the next time crop is entered.
            mMode = mPreMode == IMGMode.CLIP ? IMGMode.NONE : mPreMode;
            updateMatrix();
            invalidate();
        }
    }

    public void resetClip() {
        // Unlike doRotate, this works in any mode: it clears the pending rotation and sets the
        // frame to the whole image.
        mClipRotate = 0;
        updateMatrix();
        resetClipRect();
        invalidate();
    }

    /**
     * 顺时针转 90 度，裁剪框回到整张图。
     */
    public void doRotate() {
        if (mMode == IMGMode.CLIP) {
            // Cycles through 0, 90, 180, 270 and back to 0; the image is refitted, so the frame is
            // reset to the new bounds.
            mClipRotate = (mClipRotate + 90) % 360;
            updateMatrix();
            resetClipRect();
            invalidate();
        }
    }

    /**
     * 清空所有编辑，回到无模式。
     */
    public void reset() {
        // The bitmap and its mosaic cache are kept; only the edits, the rotation and both modes
        // are cleared.
        mDoodles.clear();
        mMosaics.clear();
        mStickers.clear();
        mCurrentStroke = null;
        mClipRotate = 0;
        mMode = IMGMode.NONE;
        mPreMode = IMGMode.NONE;
        updateMatrix();
        invalidate();
    }

    /**
     * 原图尺寸的编辑结果；没有图片时返回 null。
     */
    public Bitmap saveBitmap() {
        if (mImage == null) {
            return null;
        }
        // Draws onto a new ARGB_8888 bitmap the size of the source, without rotation and without
        // the stroke still in progress.
        Bitmap bitmap = Bitmap.createBitmap(mImage.getWidth(), mImage.getHeight(), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(bitmap));
        return bitmap;
    }

    private Bitmap renderRotated() {
        Bitmap content = saveBitmap();
        if (mClipRotate == 0) {
            return content;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(mClipRotate);
        // Filtering is on; for 90 or 270 degrees the result has its width and height swapped.
        return Bitmap.createBitmap(content, 0, 0, content.getWidth(), content.getHeight(), matrix, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so the matrix is rebuilt on every resize, and a crop
        // frame in view coordinates has to follow it.
        updateMatrix();
        if (mMode == IMGMode.CLIP) {
            resetClipRect();
        }
    }

    private void updateMatrix() {
        mMatrix.reset();
        if (mImage == null) {
            mInvertMatrix.reset();
            return;
        }
        int w = mImage.getWidth();
        int h = mImage.getHeight();
        // At 90 or 270 degrees the rotated image is h wide and w tall.
        boolean swap = mClipRotate == 90 || mClipRotate == 270;
        float rw = swap ? h : w;
        float rh = swap ? w : h;
        mMatrix.setRotate(mClipRotate);
        // Each shift moves the rotated image back so it starts at (0,0). Rotating by 90 sends (x,
        // y) to (-y, x), so adding h puts x in [0, h].
        switch (mClipRotate) {
            case 90:
                mMatrix.postTranslate(h, 0);
                break;
            case 180:
                mMatrix.postTranslate(w, h);
                break;
            case 270:
                mMatrix.postTranslate(0, w);
                break;
        }
        float padding = dp(PADDING_DP);
        float vw = Math.max(getWidth() - 2 * padding, 1);
        float vh = Math.max(getHeight() - 2 * padding, 1);
        // Before layout the view size is zero, so the scale stays at 1 until onSizeChanged
        // rebuilds the matrix.
        if (getWidth() == 0 || getHeight() == 0) {
            mScale = 1f;
        } else {
            // The largest scale that fits both ways. For example, a 400x200 image at 90 degrees is
            // 200x400; in a 1000x800 view with 24px padding this gives min(952/200, 752/400) =
            // 1.88, and centring then shifts it by (312, 24).
            mScale = Math.min(vw / rw, vh / rh);
        }
        mMatrix.postScale(mScale, mScale);
        mMatrix.postTranslate((getWidth() - rw * mScale) / 2f, (getHeight() - rh * mScale) / 2f);
        // Touch handlers use this inverse to map view points to image pixels.
        mMatrix.invert(mInvertMatrix);
    }

    /** 图片在视图中的显示范围 */
    private RectF getImageBounds() {
        RectF rect = new RectF();
        if (mImage != null) {
            rect.set(0, 0, mImage.getWidth(), mImage.getHeight());
            // Mapping through the rotation gives the rotated bounds, which are the limits of the
            // crop frame.
            mMatrix.mapRect(rect);
        }
        return rect;
    }

    private void resetClipRect() {
        mClipRect.set(getImageBounds());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mImage == null) {
            return;
        }
        canvas.save();
        // Content is drawn in image pixels, and the matrix places it in the view.
        canvas.concat(mMatrix);
        drawContent(canvas);
        if (mCurrentStroke != null) {
            drawStroke(canvas, mCurrentStroke);
        }
        canvas.restore();
        // The frame and the shade are drawn after restore, in view coordinates.
        if (mMode == IMGMode.CLIP) {
            drawClip(canvas);
        }
    }

    private void drawContent(Canvas canvas) {
        canvas.drawBitmap(mImage, 0, 0, null);
        // The order is fixed: mosaic under doodles under stickers, whatever order they were made
        // in.
        for (Stroke stroke : mMosaics) {
            drawStroke(canvas, stroke);
        }
        for (Stroke stroke : mDoodles) {
            drawStroke(canvas, stroke);
        }
        for (Sticker sticker : mStickers) {
            mTextPaint.setColor(sticker.color);
            mTextPaint.setTextSize(sticker.textSize);
            canvas.drawText(sticker.text, sticker.x, sticker.y, mTextPaint);
        }
    }

    private void drawStroke(Canvas canvas, Stroke stroke) {
        if (stroke.mosaic) {
            // The shader also works in image coordinates, so each point of the stroke shows the
            // mosaic block at the same spot.
            mMosaicPaint.setShader(new BitmapShader(getMosaicImage(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            mMosaicPaint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, mMosaicPaint);
        } else {
            mDoodlePaint.setColor(stroke.color);
            mDoodlePaint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, mDoodlePaint);
        }
    }

    /** 原图缩小再放大（不插值）得到的方块图，马赛克笔画从中取色 */
    private Bitmap getMosaicImage() {
        if (mMosaicImage == null) {
            // For example, 1600x1200 shrinks to 100x75 and then grows back without filtering into
            // 16-pixel cells; a side shorter than 16 pixels becomes a single cell.
            int w = Math.max(mImage.getWidth() / MOSAIC_BLOCK, 1);
            int h = Math.max(mImage.getHeight() / MOSAIC_BLOCK, 1);
            Bitmap small = Bitmap.createScaledBitmap(mImage, w, h, false);
            mMosaicImage = Bitmap.createScaledBitmap(small, mImage.getWidth(), mImage.getHeight(), false);
        }
        return mMosaicImage;
    }

    private void drawClip(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Four non-overlapping bands shade everything outside the frame: full width above and
        // below it, then left and right beside it.
        canvas.drawRect(0, 0, w, mClipRect.top, mShadePaint);
        canvas.drawRect(0, mClipRect.bottom, w, h, mShadePaint);
        canvas.drawRect(0, mClipRect.top, mClipRect.left, mClipRect.bottom, mShadePaint);
        canvas.drawRect(mClipRect.right, mClipRect.top, w, mClipRect.bottom, mShadePaint);
        mClipPaint.setStrokeWidth(dp(1));
        // Two inner lines in each direction split the frame into a 3x3 grid.
        float cw = mClipRect.width() / 3f;
        float ch = mClipRect.height() / 3f;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(mClipRect.left + cw * i, mClipRect.top, mClipRect.left + cw * i, mClipRect.bottom, mClipPaint);
            canvas.drawLine(mClipRect.left, mClipRect.top + ch * i, mClipRect.right, mClipRect.top + ch * i, mClipPaint);
        }
        mClipPaint.setStrokeWidth(dp(2));
        canvas.drawRect(mClipRect, mClipPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mImage == null) {
            return super.onTouchEvent(event);
        }
        switch (mMode) {
            case DOODLE:
            case MOSAIC:
                return onPathTouch(event);
            case CLIP:
                return onClipTouch(event);
            default:
                return onStickerTouch(event);
        }
    }

    private boolean onPathTouch(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        mInvertMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentStroke = new Stroke();
                mCurrentStroke.mosaic = mMode == IMGMode.MOSAIC;
                mCurrentStroke.color = mPenColor;
                // The width is in image pixels, so it shows as 4dp or 24dp on screen at the
                // current scale.
                mCurrentStroke.width = dp(mCurrentStroke.mosaic ? MOSAIC_WIDTH_DP : DOODLE_WIDTH_DP) / mScale;
                mCurrentStroke.path.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentStroke != null) {
                    mCurrentStroke.path.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrentStroke != null) {
                    mCurrentStroke.path.lineTo(point[0], point[1]);
                    // A stroke is committed only on ACTION_UP; a cancelled gesture leaves no
                    // stroke.
                    if (mCurrentStroke.mosaic) {
                        mMosaics.add(mCurrentStroke);
                    } else {
                        mDoodles.add(mCurrentStroke);
                    }
                    mCurrentStroke = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mCurrentStroke = null;
                break;
        }
        invalidate();
        return true;
    }

    private boolean onClipTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mClipHandle = findClipHandle(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The change since the previous event. mLastX and mLastY are updated for every
                // action, including DOWN, so the first move is measured from the touch-down point.
                moveClip(x - mLastX, y - mLastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mClipHandle = HANDLE_NONE;
                break;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        // Returning true keeps the gesture even when the touch missed the frame; moves then do
        // nothing, because the handle is HANDLE_NONE.
        return true;
    }

    private int findClipHandle(float x, float y) {
        float slop = dp(24);
        // Corners are tested before the interior, in this order, so a touch within 24dp of a
        // corner resizes the frame even when it lies inside it.
        if (near(x, y, mClipRect.left, mClipRect.top, slop)) {
            return HANDLE_LEFT_TOP;
        }
        if (near(x, y, mClipRect.right, mClipRect.top, slop)) {
            return HANDLE_RIGHT_TOP;
        }
        if (near(x, y, mClipRect.left, mClipRect.bottom, slop)) {
            return HANDLE_LEFT_BOTTOM;
        }
        if (near(x, y, mClipRect.right, mClipRect.bottom, slop)) {
            return HANDLE_RIGHT_BOTTOM;
        }
        return mClipRect.contains(x, y) ? HANDLE_MOVE : HANDLE_NONE;
    }

    private void moveClip(float dx, float dy) {
        RectF bounds = getImageBounds();
        // The smallest allowed side is 48dp, or the image's shorter on-screen side if that is
        // smaller, so the limits below never cross.
        float min = Math.min(dp(CLIP_MIN_DP), Math.min(bounds.width(), bounds.height()));
        switch (mClipHandle) {
            case HANDLE_MOVE:
                // The offset is clamped so the whole frame stays inside the image; for example,
                // bounds.left 100, frame left 110 and dx -30 give -10.
                dx = Math.max(bounds.left - mClipRect.left, Math.min(dx, bounds.right - mClipRect.right));
                dy = Math.max(bounds.top - mClipRect.top, Math.min(dy, bounds.bottom - mClipRect.bottom));
                mClipRect.offset(dx, dy);
                break;
            case HANDLE_LEFT_TOP:
                // Each edge moves only within the image bounds and stays at least min away from
                // the opposite edge.
                mClipRect.left = Math.max(bounds.left, Math.min(mClipRect.left + dx, mClipRect.right - min));
                mClipRect.top = Math.max(bounds.top, Math.min(mClipRect.top + dy, mClipRect.bottom - min));
                break;
            case HANDLE_RIGHT_TOP:
                mClipRect.right = Math.min(bounds.right, Math.max(mClipRect.right + dx, mClipRect.left + min));
                mClipRect.top = Math.max(bounds.top, Math.min(mClipRect.top + dy, mClipRect.bottom - min));
                break;
            case HANDLE_LEFT_BOTTOM:
                mClipRect.left = Math.max(bounds.left, Math.min(mClipRect.left + dx, mClipRect.right - min));
                mClipRect.bottom = Math.min(bounds.bottom, Math.max(mClipRect.bottom + dy, mClipRect.top + min));
                break;
            case HANDLE_RIGHT_BOTTOM:
                mClipRect.right = Math.min(bounds.right, Math.max(mClipRect.right + dx, mClipRect.left + min));
                mClipRect.bottom = Math.min(bounds.bottom, Math.max(mClipRect.bottom + dy, mClipRect.top + min));
                break;
        }
    }

    /** 无模式时可以拖动文字贴纸 */
    private boolean onStickerTouch(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        mInvertMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The point is in image pixels, like the stickers.
                mMovingSticker = findSticker(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMovingSticker != null) {
                    // Moves by the change since the last event, in image pixels.
                    mMovingSticker.x += point[0] - mLastX;
                    mMovingSticker.y += point[1] - mLastY;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMovingSticker = null;
                break;
        }
        mLastX = point[0];
        mLastY = point[1];
        // Claims the gesture only while a sticker is held; otherwise FrameLayout handles it, and
        // if FrameLayout refuses ACTION_DOWN, no later events of that gesture arrive.
        return mMovingSticker != null || super.onTouchEvent(event);
    }

    private Sticker findSticker(float x, float y) {
        // The search starts from the newest sticker, which is drawn on top, so overlapping
        // stickers yield the visible one.
        for (int i = mStickers.size() - 1; i >= 0; i--) {
            Sticker sticker = mStickers.get(i);
            mTextPaint.setTextSize(sticker.textSize);
            float width = mTextPaint.measureText(sticker.text);
            // The hit box runs from one text size above the baseline to a quarter of it below,
            // which covers descenders.
            RectF rect = new RectF(sticker.x, sticker.y - sticker.textSize, sticker.x + width, sticker.y + sticker.textSize / 4f);
            if (rect.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    private static boolean near(float x, float y, float px, float py, float slop) {
        // A square test: both axes must be within slop.
        return Math.abs(x - px) <= slop && Math.abs(y - py) <= slop;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Points and width are in image pixels; mosaic strokes take their colour from the mosaic image
     * instead of color.
     */
    private static class Stroke {
        final Path path = new Path();
        boolean mosaic;
        int color;
        float width;
    }

    /**
     * x is the left edge and y the text baseline, both in image pixels.
     */
    private static class Sticker {
        String text;
        int color;
        float textSize;
        float x;
        float y;
    }
}
