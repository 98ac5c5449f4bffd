/*
 * Mutable x/y pair of doubles for one locating point; the fields are package-private, so other
 * classes in this package can set them directly.
 */
package cn.renrador.pen.model.matrix;

/**
 * 定位点的原始坐标
 */
public class OriginalPosition {
    double x;
    double y;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
