// Stand-in for DanmakuFlameMaster (bilibili): a set of comments (master.flame.danmaku.danmaku.model.IDanmakus).
package master.flame.danmaku.danmaku.model;

import java.util.List;

/**
 * Comments in the order they were added.
 */
public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    List<BaseDanmaku> getItems();
}
