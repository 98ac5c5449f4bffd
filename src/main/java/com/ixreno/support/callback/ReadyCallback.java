/*
 * Listener that BluetoothModule notifies once the onGetBleUsbScreenMax frame is forwarded.
 */
package com.ixreno.support.callback;

/**
 *  当设备已准备好传输数据时调用
 */
public interface ReadyCallback {
    void onReady();
}
