/*
 * Mutable holder for four double values: an x offset, a y offset, an angle and a zoom, with
 * getters, setters and a toString. The fields are package-private, so classes in this package can
 * also read and write them directly.
 */
package cn.renrador.pen.model.matrix;

public class OffsetInfo {
    /**
     * All four fields start at 0.0 until a setter or same-package code assigns them.
     */
    double offset_x;
    double offset_y;
    double offset_angle;
    double offset_zoom;

    public double getOffset_x() {
        return offset_x;
    }

    public void setOffset_x(double offset_x) {
        this.offset_x = offset_x;
    }

    public double getOffset_y() {
        return this.offset_y;
    }

    public void setOffset_y(double offset_y) {
        this.offset_y = offset_y;
    }

    public double getOffset_angle() {
        return this.offset_angle;
    }

    public void setOffset_angle(double offset_angle) {
        this.offset_angle = offset_angle;
    }

    public double getOffset_zoom() {
        return this.offset_zoom;
    }

    public void setOffset_zoom(double offset_zoom) {
        this.offset_zoom = offset_zoom;
    }

    public String toString() {
        return "OffsetInfo{offset_x=" + this.offset_x + ", offset_y=" + this.offset_y + ", offset_angle=" + this.offset_angle + ", offset_zoom=" + this.offset_zoom + '}';
    }
}
