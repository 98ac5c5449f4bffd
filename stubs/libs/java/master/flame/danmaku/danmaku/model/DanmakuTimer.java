// Stand-in for DanmakuFlameMaster (bilibili): the danmaku clock (master.flame.danmaku.danmaku.model.DanmakuTimer).
package master.flame.danmaku.danmaku.model;

/**
 * The position in ms that decides which comments are on screen and where.
 */
public class DanmakuTimer {
    public long currMillisecond;

    /** Sets the clock, e.g. to the video player's position. */
    public long update(long curr) {
        currMillisecond = curr;
        return currMillisecond;
    }

    /** Moves the clock on by the given ms. */
    public long add(long mills) {
        currMillisecond += mills;
        return currMillisecond;
    }
}
