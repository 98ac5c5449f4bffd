package com.ixreno.support.callback;

import com.ixreno.support.model.BleDevice;

/**
 * Register the listener to receive the callback when device found while scanning.
 */
public interface ScanCallback {
    /**
     * The callback when device found while scanning
     */
    void onDeviceFound(BleDevice device);

    /**
     * Called right after startLeScan is issued.
     */
    void onScanStarted();

    /**
     * May also fire for a callback that is being replaced, even if its scan never found anything.
     */
    void onScanStopped();
}
