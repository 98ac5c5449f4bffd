package cn.renrador.pen.model.matrix;

/**
 * 微定位矫正后的点（由 RobotPoint_lib 的 CorrectPoint 创建并填写）
 */
public class PointResult {
}
