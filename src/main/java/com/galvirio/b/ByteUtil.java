/*
 * Formats bytes as uppercase two-digit hex, each followed by a space, and assembles eight bytes
 * into a little-endian long.
 */
package com.galvirio.b;

public class ByteUtil {

    public static String formatByte(byte b) {
        return String.format("%02X ", b);
    }

    public static String formatBytes(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length);

        for (byte b : bytes) {
            sb.append(formatByte(b));
        }
        return sb.toString();
    }
    /**
     * Requires at least eight bytes; b[0] is least significant, so 01 02 00 00 00 00 00 00 yields
     * 0x0201 = 513.
     */
    public static long bytesToLong(byte[] b) {
        return ((long) (b[0] & 0xFF) |
                (long) (b[1] & 0xFF) << 8 |
                (long) (b[2] & 0xFF) << 16 |
                (long) (b[3] & 0xFF) << 24 |
                (long) (b[4] & 0xFF) << 32 |
                (long) (b[5] & 0xFF) << 40 |
                (long) (b[6] & 0xFF) << 48 |
                (long) (b[7] & 0xFF) << 56);
    }
}
