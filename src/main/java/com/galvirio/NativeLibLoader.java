/*
 * Loads the android-libusb native library once, at class initialization.
 */
package com.galvirio;

import android.util.Log;

public class NativeLibLoader {
    static{
        System.loadLibrary("android-libusb");
    }
    public NativeLibLoader() {
    Log.i("shuju", "GalviRio StaticSo");}
}
