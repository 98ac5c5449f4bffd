/*
 * Starts the Bluetooth module once, handing it the application context rather than the caller's
 * context.
 */
package com.ixreno.support;

import android.content.Context;

import com.ixreno.support.bluetooth.BluetoothModule;

/**
 * 蓝牙支持库入口：在 Application 中初始化蓝牙模块
 */
public class Fitpolo {

    public static void init(Context context) {
        BluetoothModule.getInstance().init(context.getApplicationContext());
    }
}
