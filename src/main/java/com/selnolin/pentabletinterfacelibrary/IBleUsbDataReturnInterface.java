package com.selnolin.pentabletinterfacelibrary;

/**
 * 手写板（USB 或蓝牙）数据回调：笔点、屏幕范围、按键、连接状态和调试信息。
 */
public interface IBleUsbDataReturnInterface {

    /**
     * 笔点数据：笔状态（按键/悬浮/按下）、坐标和压感
     */
    void onGetBleUsbDataReturn(byte bPenState, int x, int y, short pressure);

    /**
     * 手写板报告的屏幕范围和最大压感
     */
    void onGetBleUsbScreenMax(int screenType, int maxX, int maxY, int screenRatio, int maxPressure);

    /**
     * 硬按键
     */
    void onGetBleUsbHardKeyBroad(byte action, int keyId, int keyState);

    /**
     * 软按键
     */
    void onGetBleUsbSolfKeyBroad(byte action, int keyId, int keyState);

    /**
     * 连接状态：0 已连接，3 断开，-3/-4 连接关闭或失败，4/5/6 蓝牙地址为空、蓝牙未开启、已连接，8 无闪存监听
     */
    void onGetBleUsbConnectType(int type);

    /**
     * 调试信息
     */
    void onGetBleUsbBatteryLevel(String debugData);
}
