package cn.renrador.pen.model.matrix;

/**
 * 由左右定位点算出的矩阵偏移信息（由 RobotPoint_lib 的 GetMatrixInfo 创建并填写）
 */
public class MatrixInfo {
}
