// Stand-in for DanmakuFlameMaster (bilibili): the display settings (master.flame.danmaku.danmaku.model.android.DanmakuContext).
package master.flame.danmaku.danmaku.model.android;

/**
 * Settings shared by a danmaku view and the comments made for it.
 */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    private float scaleTextSize = 1f;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** Multiplies every comment's text size. */
    public DanmakuContext setScaleTextSize(float scale) {
        this.scaleTextSize = scale;
        return this;
    }

    public float getScaleTextSize() {
        return scaleTextSize;
    }
}
