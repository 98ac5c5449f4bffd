// Stand-in for DanmakuFlameMaster (bilibili): one comment (master.flame.danmaku.danmaku.model.BaseDanmaku).
package master.flame.danmaku.danmaku.model;

/**
 * One comment: its text and looks, and the time in ms at which it enters the screen.
 */
public class BaseDanmaku {
    /** Scrolls across the screen from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int padding;
    public int priority;
    public float textSize;
    public int textColor;
    /** A border drawn round the text; 0 draws none. */
    public int borderColor;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
