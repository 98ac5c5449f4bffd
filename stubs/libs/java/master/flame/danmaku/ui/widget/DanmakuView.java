// Stand-in for DanmakuFlameMaster (bilibili): the view that draws comments over a video (master.flame.danmaku.ui.widget.DanmakuView).
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Draws each added comment from its time on, moving right to left across the view in lanes so
 * that comments don't overlap. The clock runs between start and pause.
 */
public class DanmakuView extends View {
    /**
     * Every comment crosses the view in this fixed time, whatever its length or the context's
     * settings; in the library the scroll duration follows the DanmakuContext scroll speed factor.
     */
    private static final long DURATION = 4000;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Map<BaseDanmaku, Integer> lanes = new HashMap<>();
    private final Set<BaseDanmaku> shown = new HashSet<>();
    private final DrawHandler handler;
    private DanmakuContext danmakuContext = DanmakuContext.create();
    private boolean prepared;
    private boolean visible = true;
    private boolean finishedReported = true;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new DrawHandler(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
        textPaint.setShadowLayer(2, 1, 1, Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /** Takes the parser's comments and the settings, then tells the callback it is prepared. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        danmakuContext = config;
        danmakus.clear();
        lanes.clear();
        shown.clear();
        danmakus.addAll(parser.getDanmakus().getItems());
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                DrawHandler.Callback callback = handler.getCallback();
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setCallback(DrawHandler.Callback callback) {
        handler.setCallback(callback);
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        finishedReported = false;
        invalidate();
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
        lanes.clear();
        shown.clear();
        if (isClearDanmakusOnScreen) {
            invalidate();
        }
    }

    /** Starts the clock at the given position in ms. */
    public void start(long position) {
        handler.start(position);
    }

    public void pause() {
        handler.pause();
    }

    public void show() {
        visible = true;
        invalidate();
    }

    public void hide() {
        visible = false;
        invalidate();
    }

    public void release() {
        handler.quit();
        danmakus.clear();
        lanes.clear();
        shown.clear();
        prepared = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.pause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = handler.getTimer().currMillisecond;
        // Text scale is the only setting this stub reads from the context; the library also
        // applies the context's other settings, such as the scroll speed factor.
        float scale = danmakuContext.getScaleTextSize();
        int width = getWidth();
        boolean anyAhead = false;
        // Right edge of the last comment in each lane, to place a new one where it fits.
        float[] laneEnds = new float[Math.max(1, laneCount(scale))];
        for (BaseDanmaku danmaku : new ArrayList<>(danmakus)) {
            long elapsed = now - danmaku.getTime();
            if (elapsed >= DURATION) {
                continue;
            }
            anyAhead = true;
            if (elapsed < 0 || danmaku.text == null) {
                continue;
            }
            textPaint.setTextSize(textSize(danmaku, scale));
            float textWidth = textPaint.measureText(danmaku.text, 0, danmaku.text.length()) + 2 * danmaku.padding;
            // Every comment moves right to left here, whatever its type; the library also draws
            // comments fixed at the top or bottom and comments moving left to right.
            float x = width - (width + textWidth) * elapsed / DURATION;
            Integer lane = lanes.get(danmaku);
            if (lane == null) {
                lane = freeLane(laneEnds);
                lanes.put(danmaku, lane);
            }
            int laneIndex = Math.min(lane, laneEnds.length - 1);
            laneEnds[laneIndex] = Math.max(laneEnds[laneIndex], x + textWidth);
            if (shown.add(danmaku) && handler.getCallback() != null) {
                handler.getCallback().danmakuShown(danmaku);
            }
            if (!visible) {
                continue;
            }
            float laneHeight = laneHeight(scale);
            float top = laneIndex * laneHeight;
            float baseline = top + danmaku.padding - textPaint.ascent();
            textPaint.setColor(danmaku.textColor);
            canvas.drawText(danmaku.text, 0, danmaku.text.length(), x + danmaku.padding, baseline, textPaint);
            if (danmaku.borderColor != 0) {
                borderPaint.setColor(danmaku.borderColor);
                canvas.drawRect(x, top, x + textWidth, top + laneHeight - 2, borderPaint);
            }
        }
        if (!anyAhead && !finishedReported && handler.isRunning()) {
            finishedReported = true;
            if (handler.getCallback() != null) {
                handler.getCallback().drawingFinished();
            }
        }
    }

    private float textSize(BaseDanmaku danmaku, float scale) {
        float size = danmaku.textSize > 0 ? danmaku.textSize : 25 * getResources().getDisplayMetrics().density;
        return size * scale;
    }

    private float laneHeight(float scale) {
        return 25 * getResources().getDisplayMetrics().scaledDensity * scale * 1.4f;
    }

    private int laneCount(float scale) {
        return (int) (getHeight() / laneHeight(scale));
    }

    private int freeLane(float[] laneEnds) {
        int best = 0;
        for (int i = 0; i < laneEnds.length; i++) {
            if (laneEnds[i] < getWidth()) {
                return i;
            }
            if (laneEnds[i] < laneEnds[best]) {
                best = i;
            }
        }
        return best;
    }
}
