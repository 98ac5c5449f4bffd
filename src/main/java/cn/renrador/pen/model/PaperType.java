package cn.renrador.pen.model;

/**
 * 点阵纸张类型
 */
public class PaperType {
    /**
     * X10 A4 点阵纸（Global.LatticeType 的默认值）
     */
    public static final int X10_A4 = 2;
}
