/*
 * Single shared entry point for a pen tablet: it stores a data callback in the Bluetooth module,
 * then asks the module to connect to the device's address, or to disconnect.
 */
package com.ixreno.support;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ixreno.support.bluetooth.BluetoothModule;
import com.selnolin.pentabletinterfacelibrary.IBleUsbDataReturnInterface;

/**
 * 蓝牙手写板的连接入口
 */
public class UgBleFactory {
    private static UgBleFactory instance;

    public static UgBleFactory getInstance() {
        if (instance == null) {
            instance = new UgBleFactory();
        }
        return instance;
    }

    /**
     * 设置数据回调，再按设备地址连接；结果通过 callback.onGetBleUsbConnectType 报告
     */
    public void connect(Context context, BluetoothDevice device, IBleUsbDataReturnInterface callback) {
        // The callback is stored before the connect call starts, so it is already in place for the
        // result.
        BluetoothModule.setInterfaceUsbBle(callback);
        // A null device passes a null address on to the module.
        BluetoothModule.getInstance().createBluetoothGattCustom(context, device != null ? device.getAddress() : null);
    }

    public void disConnect() {
        BluetoothModule.getInstance().disconnect();
    }
}
