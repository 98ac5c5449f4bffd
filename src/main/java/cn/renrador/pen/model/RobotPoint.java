/*
 * Mutable integer x/y pair for one pen point; both coordinates start at 0.
 */
package cn.renrador.pen.model;

/**
 * 笔点坐标
 */
public class RobotPoint {
    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
