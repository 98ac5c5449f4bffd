/*
 * Converts between bytes and lowercase hex text, two digits per byte.
 */
package com.ixreno.support.util;

/**
 * 十六进制转换
 */
public class HexUtil {

    /**
     * 一个字节转两位小写十六进制，如 (byte) 0xAB 为 "ab"
     */
    public static String byteToHex(byte b) {
        // Masking with 0xff keeps negative bytes unsigned: (byte) -1 becomes 255 and prints as
        // "ff".
        return String.format("%02x", b & 0xff);
    }

    /**
     * 字节数组转十六进制文本，如 {0x04, 0x64} 为 "0464"；null 返回 ""
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(byteToHex(b));
            }
        }
        return sb.toString();
    }

    /**
     * 每项两位十六进制转一个字节，如 {"04", "64"} 为 {0x04, 0x64}
     */
    public static byte[] hexToBytes(String[] hexArray) {
        byte[] bytes = new byte[hexArray.length];
        for (int i = 0; i < hexArray.length; i++) {
            // The cast keeps only the low 8 bits: "ff" parses to 255 and is stored as -1. Text
            // that is not hex throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hexArray[i], 16);
        }
        return bytes;
    }
}
