package cn.renrador.pen.model.matrix;

/**
 * 点阵纸张类型（与 Global 中的纸张尺寸对应）。按序号写入 Parcel，只能在末尾追加。
 */
public enum MatrixPaperType {
    A5, A4, X10_A4, CUSTOM
}
