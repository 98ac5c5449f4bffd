/*
 * Outcomes of one GATT connection as its owner receives them: link state, service discovery,
 * signal strength and characteristic data.
 */
package com.ixreno.support.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * BleGattCallback 转交给蓝牙模块的连接事件
 */
public interface GattListener {

    void onConnected();

    void onDisconnected();

    void onConnectFailed();

    void onServicesDiscovered();

    void onReadRssi(int rssi, int status);

    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic);
}
