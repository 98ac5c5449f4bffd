/*
 * Groups the left and right locating points with an offset for position correction; all three
 * start as null, and each getter returns null until its setter runs.
 */
package cn.renrador.pen.model.matrix;

/**
 * 微定位矫正所需数据：左右定位点和偏移量
 */
public class PositionInfo {
    OriginalPosition leftPos;
    OriginalPosition rightPos;
    OffsetInfo offsetInfo;

    public OriginalPosition getLeftPos() {
        return leftPos;
    }

    public void setLeftPos(OriginalPosition leftPos) {
        this.leftPos = leftPos;
    }

    public OriginalPosition getRightPos() {
        return rightPos;
    }

    public void setRightPos(OriginalPosition rightPos) {
        this.rightPos = rightPos;
    }

    public OffsetInfo getOffsetInfo() {
        return offsetInfo;
    }

    public void setOffsetInfo(OffsetInfo offsetInfo) {
        this.offsetInfo = offsetInfo;
    }
}
