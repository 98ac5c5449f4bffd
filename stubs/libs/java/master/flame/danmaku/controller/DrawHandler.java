// Stand-in for DanmakuFlameMaster (bilibili): the frame driver and its callback (master.flame.danmaku.controller.DrawHandler).
package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/**
 * Moves the danmaku clock on every frame while running, lets the callback correct it, and asks
 * the view to redraw.
 */
public class DrawHandler extends Handler {
    private static final int MSG_FRAME = 1;
    private static final long FRAME_MS = 16;

    public interface Callback {

        /** Called every frame; the receiver may set the clock, e.g. to the player's position. */
        void updateTimer(DanmakuTimer timer);

        /** Called when every comment added so far has crossed the screen. */
        void drawingFinished();

        /** Called when a comment first comes on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Called once the view has its comments and can start. */
        void prepared();
    }

    private final Runnable redraw;
    private final DanmakuTimer timer = new DanmakuTimer();
    private Callback callback;
    private boolean running;
    private long lastFrame;

    public DrawHandler(Runnable redraw) {
        super(Looper.getMainLooper());
        this.redraw = redraw;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public DanmakuTimer getTimer() {
        return timer;
    }

    public boolean isRunning() {
        return running;
    }

    public void start(long position) {
        timer.update(position);
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        removeMessages(MSG_FRAME);
        sendEmptyMessage(MSG_FRAME);
    }

    public void pause() {
        running = false;
        removeMessages(MSG_FRAME);
    }

    public void quit() {
        running = false;
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_FRAME || !running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        timer.add(now - lastFrame);
        lastFrame = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        redraw.run();
        sendEmptyMessageDelayed(MSG_FRAME, FRAME_MS);
    }
}
