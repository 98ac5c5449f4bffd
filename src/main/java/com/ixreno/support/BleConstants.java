package com.ixreno.support;

/**
 * 蓝牙模块常量
 */
public class BleConstants {
    /**
     * 默认扫描时间（毫秒）
     */
    public static final long DEFAULT_SCAN_TIME = 10000;
    /**
     * 配对、钥匙指令之后补发的指令：查询屏幕范围（与连接后发送的指令相同），让手写板重新报告
     */
    public static final String FOLLOW_UP_ORDER = "0464000000000000";
}
