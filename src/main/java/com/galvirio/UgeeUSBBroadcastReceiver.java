/*
 * Handles USB broadcasts. It can toast the device's vendor and product IDs, and when a device with
 * vendor ID 10429 is detached it calls GalviRioHolder.closeSdkUsb2 to stop USB reading.
 */
package com.galvirio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.widget.Toast;

public class UgeeUSBBroadcastReceiver extends BroadcastReceiver {
    public boolean showToast = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if (showToast) {
            String text = "usbDevice : null";
            if (usbDevice!= null) {
                Log.i("pgqtest", "onReceive usbDevice getVendorId : " + usbDevice.getVendorId());
                // The IDs are shown in decimal here; the detach toast below shows them in hex.
                text = "usbDevice getVendorId : " + +usbDevice.getVendorId() + ",usbDevice.getProductId() :" + usbDevice.getProductId();
            } else {
                Log.i("pgqtest", "onReceive usbDevice null ");
            }
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
        // Only the detach action leads to shutdown; any other action produces at most the toast
        // above.
        if (intent.getAction() != null && intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
            // 10429 为数位板厂商 VendorId
            if (usbDevice!= null && usbDevice.getVendorId()==10429) {
                GalviRioHolder.getInstance().closeSdkUsb2();
                if (showToast) {
                    // With showToast on, a matching detach shows two toasts: this one and the one
                    // above.
                    String text = "usbDevice getVendorId : " + Integer.toHexString(usbDevice.getVendorId()) + ",usbDevice.getProductId() :" + Integer.toHexString(usbDevice.getProductId());
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

}
