/*
 * Singleton front end over one static UsbConnector for a USB pen tablet. connect passes a Context,
 * which must also be an Activity, and a data callback to UsbConnector.initUsb, optionally with a
 * ProgressDialog. getDeviceData reads device details from the connector's data thread when one
 * exists. disConnect and closeSdkUsb set UsbReaderThread.closeOnExit, ask the connector to
 * disconnect and clear GalviRio.callback. openDebug and closeDebug toggle UsbConnector.logEnabled,
 * and exceptions in connect and shutdown are printed rather than thrown.
 */
package com.galvirio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.galvirio.usb.UsbConnector;
import com.galvirio.usb.UsbReaderThread;
import com.selnolin.pentabletinterfacelibrary.IBleUsbDataReturnInterface;
import com.selnolin.pentabletinterfacelibrary.device.DeviceData;

public class UgeeCustomFactory {
    private static UgeeCustomFactory instance;

    /**
     * Static, so it is shared by every caller; connect recreates it if it has been set to null.
     */
    private static UsbConnector usbConnector=new UsbConnector();

    public static boolean closeFlag=false;
    public static boolean dataError=true;


    public static UgeeCustomFactory getInstance() {
        if(instance==null){
            instance=new UgeeCustomFactory();
        }
        return instance;
    }

    public void connect(Context context, IBleUsbDataReturnInterface callback) {
       try {
           if (usbConnector==null){
               usbConnector=new UsbConnector();
           }
           String restr;
           // A null context or callback skips initialization and only logs the reason.
           if (context!=null&&callback!=null){
                Log.i("pgqtest", "UgeeFactory connect() 之前");
                // The cast throws ClassCastException when the Context is not an Activity; the
                // catch below only prints it, so connect fails without telling the caller.
                usbConnector.initUsb(context, (Activity) context, callback);
                restr="UgeeFactory connect() 之后";
           }else {
               restr="IBleUsbDataReturnInterface : null "+" or "+" context : null ";

           }
           Log.i("pgqtest", restr);
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    public void connect(Context context, IBleUsbDataReturnInterface callback, ProgressDialog showAlertDialog) {
       try {
           if (usbConnector==null){
               usbConnector=new UsbConnector();
           }
           String rstr;
           if (context!=null&&callback!=null){
               Log.i("pgqtest", "UgeeFactory connect() 之前");
               // Same flow as the two-argument connect, with the dialog also passed to initUsb.
               usbConnector.initUsb(context, (Activity) context, callback, showAlertDialog);
               rstr="UgeeFactory connect() 之后";
           }else {
               rstr="IBleUsbDataReturnInterface : null "+" or "+" context : null ";

           }
           Log.i("pgqtest", rstr);

       }catch (Exception e){
           e.printStackTrace();
       }
    }

    public DeviceData getDeviceData(){
                // Every field defaults to the string "null", which is what callers get when there
                // is no connector or data thread.
                DeviceData deviceData = new DeviceData();
                deviceData.setDeviceMaxX("null");
                deviceData.setDeviceMaxY("null");
                deviceData.setDevicePressure("null");
                deviceData.setDeviceKeyBroadCount("null");
                deviceData.setDeviceTimeSpeedData("null");
                deviceData.setDeviceModel("null");
                if (usbConnector!=null) {
                    if (usbConnector.dataThread!=null) {
                        // Replaces the default object entirely with the data thread's own.
                        deviceData = usbConnector.dataThread.getDeviceData();
                    }
                }
                return deviceData;
        }

    public void closeDebug() {
    UsbConnector.logEnabled=false;
    }

    public void openDebug() {
    UsbConnector.logEnabled=true;
    }

    public void disConnect(){

        try {
            if (usbConnector!=null) {
                // Both branches set closeOnExit. closeFlag only decides whether extra log lines
                // are written.
                if (closeFlag){
                    Log.i("pgqtest", "UgeeFactory closeSdkUsb() 之前");
                    UsbReaderThread.closeOnExit=true;
                    Log.i("pgqtest", "UgeeFactory closeSdkUsb() 之后");

                }else {
                    UsbReaderThread.closeOnExit=true;
                }
                Log.i("pgqtest", "UgeeFactory disConnect() 之前");
                 // If this throws, the callback below is not cleared.
                 usbConnector.disconnect();
                GalviRio.callback=null;
                Log.i("pgqtest", "UgeeFactory disConnect() 之后");

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void closeSdkUsb() {
       try {
           if (usbConnector!=null) {
               if (closeFlag){
                   Log.i("pgqtest", "UgeeFactory closeSdkUsb() 之前");
                   UsbReaderThread.closeOnExit=true;
                   Log.i("pgqtest", "UgeeFactory closeSdkUsb() 之后");

               }else {
                   UsbReaderThread.closeOnExit=true;
               }

               // closeOnExit is already set, and disConnect sets it again before disconnecting, so
               // closeSdkUsb adds only the earlier flag write and logging.
               disConnect();
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }
}
