/*
 * Sits between the Android Bluetooth stack and one GattListener, turning each GATT callback into a
 * simpler event. Connection changes become connected, disconnected or failed. Service discovery is
 * forwarded only on success. RSSI reads, notifications and characteristic reads go straight
 * through. With a null listener the callbacks still run, but no event is sent.
 */
package com.ixreno.support.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import com.ixreno.support.callback.GattListener;
import com.ixreno.support.log.Logger;

/**
 * 把系统的 Gatt 回调转成 GattListener 的事件
 */
public class BleGattCallback extends BluetoothGattCallback {
    private GattListener listener;

    public BleGattCallback(GattListener listener) {
        this.listener = listener;
    }

    /**
     * 连接成功报 onConnected；断开时 status 为成功报 onDisconnected，否则报 onConnectFailed
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        Logger.debug("onConnectionStateChange status : " + status + ", newState : " + newState);
        // The state change is logged before this check, so it shows in the log even when there is
        // no listener.
        if (listener == null) {
            return;
        }
        // Only connected and disconnected states are handled; connecting and disconnecting states
        // fall through and send no event.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                listener.onConnected();
            } else {
                listener.onConnectFailed();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // A clean disconnect with GATT_SUCCESS is kept apart from a drop with an error status,
            // which is reported as a failed connection instead.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                listener.onDisconnected();
            } else {
                listener.onConnectFailed();
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        Logger.debug("onServicesDiscovered status : " + status);
        // A failed discovery sends no event at all.
        if (status == BluetoothGatt.GATT_SUCCESS && listener != null) {
            listener.onServicesDiscovered();
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        if (listener != null) {
            listener.onReadRssi(rssi, status);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        if (listener != null) {
            listener.onCharacteristicChanged(characteristic);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        if (listener != null) {
            // Forwarded whatever the status is; only the characteristic reaches the listener.
            listener.onCharacteristicRead(characteristic);
        }
    }
}
