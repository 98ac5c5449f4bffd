package cn.renrador.pen.utils;

/**
 * 字节转换
 */
public class BytesHelper {

    /**
     * 两个字节拼成无符号整数，高字节在前：bytesToInteger(0x01, 0x02) 为 0x0102 = 258
     */
    public int bytesToInteger(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }
}
