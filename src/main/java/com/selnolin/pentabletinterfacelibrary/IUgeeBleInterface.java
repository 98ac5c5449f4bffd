package com.selnolin.pentabletinterfacelibrary;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙扫描监听：扫描到的设备、闪存数据和闪存状态。
 */
public interface IUgeeBleInterface {

    /**
     * 扫描到新设备（每次扫描每个地址只报告一次）
     */
    void onGetBleDevice(BluetoothDevice device, int rssi, byte[] scanRecord);

    /**
     * 闪存数据（十六进制）
     */
    void onGetBleStorage(String storageHex);

    /**
     * 闪存钥匙是否被接受
     */
    void onGetBleFlashFlag(boolean flag);
}
