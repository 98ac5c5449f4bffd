/*
 * Lazily created singleton that owns a GalviRio instance and stops USB reading on request.
 * closeSdkUsb2 sets UsbReaderThread.shouldRelease, and when debugEnabled is true it also logs and
 * closes the GalviRio connection first.
 */
package com.galvirio;

import android.util.Log;

import com.galvirio.b.UsbReaderThread;

public class GalviRioHolder {
    public static boolean active = true;

    private static GalviRioHolder instance;

    public static GalviRioHolder getInstance() {
        if (instance == null) {
            instance = new GalviRioHolder();
        }
        return instance;
    }

    private GalviRio galviRio = new GalviRio();

    public static boolean debugEnabled;

    public void closeSdkUsb2() {
        try {
            if (galviRio != null) {
                // Without debugEnabled the GalviRio connection is not closed; only the reader flag
                // is set.
                if (debugEnabled) {
                    Log.i("pgqtest", "UgeeFactory closeSdkUsb() 之前");
                    galviRio.closeUsbConnection();
                    UsbReaderThread.shouldRelease = true;
                    Log.i("pgqtest", "UgeeFactory closeSdkUsb() 之后");

                } else {
                    UsbReaderThread.shouldRelease = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
