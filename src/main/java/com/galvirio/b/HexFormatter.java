/*
 * Turns packets into hex text for logs, reusing one buffer that each call clears before filling.
 */
package com.galvirio.b;

/**
 * 把数据包格式化为十六进制文本（用于日志）。每个实例有自己的缓冲区，所以每个线程各用一个。
 */
public class HexFormatter {
    private final StringBuilder sb = new StringBuilder();

    public String format(byte[] bytes) {
        return formatBytes(bytes);
    }

    /**
     * 每个字节两位大写十六进制加一个空格，如 {0x02, (byte) 0xFF} 为 "02 FF "；null 或空数组返回 ""
     */
    public String formatBytes(byte[] bytes) {
        // Clearing here drops the previous call's text; two threads sharing one instance would mix
        // their output.
        sb.setLength(0);
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(ByteUtil.formatByte(b));
            }
        }
        return sb.toString();
    }
}
