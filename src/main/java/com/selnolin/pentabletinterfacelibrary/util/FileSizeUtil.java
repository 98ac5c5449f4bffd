/*
 * Holds one global mutable boolean that starts out false.
 */
package com.selnolin.pentabletinterfacelibrary.util;

/**
 * USB 手写板连接标志；读数据线程关闭连接后置为 false。
 */
public class FileSizeUtil {
    public static boolean CONNECT_FLAG = false;
}
