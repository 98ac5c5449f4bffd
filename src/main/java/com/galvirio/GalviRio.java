/*
 * Connects a USB pen tablet with vendor id 10429 and forwards its input to a static
 * IBleUsbDataReturnInterface callback. initUsbManagerBangAction is the entry point: on API 21+ it
 * registers usbReceiver and starts EnumUsbThread, which finds the device, asks for permission
 * through a broadcast PendingIntent and opens it with openUsbDevice and the native OpenUsb. Below
 * API 21, init does the lookup itself and hands the device to UsbReaderThread. A later call with
 * usbReady true and no read running starts DataReadThread, which polls the native GetData and
 * passes changed samples to dispatchData. dispatchData splits each packed long into key, x, y and
 * pressure and routes it to a callback method. The receiver, the worker threads and the Handler
 * share usbDevice, usbReady and reading, and closeUsbConnection resets them after the native close
 * and the receiver unregister.
 */
package com.galvirio;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.galvirio.b.UsbReaderThread;
import com.selnolin.pentabletinterfacelibrary.IBleUsbDataReturnInterface;
import com.selnolin.pentabletinterfacelibrary.util.FileSizeUtil;

import java.util.HashMap;
import java.util.Iterator;

public class GalviRio {
    /**
     * Static, so every instance and both receivers report to the last callback assigned by init or
     * initUsbManagerBangAction; most call sites check it for null first.
     */
    public static IBleUsbDataReturnInterface callback;
    /**
     * Last positive sample seen by DataReadThread; dispatchData sets it to -1 after a key event
     * and forwards values of two hex digits or fewer only while it is above 0.
     */
    private long lastData = 0;

    /**
     * Static switch that gates the extra trace text sent through onGetBleUsbBatteryLevel and
     * Log.i; connect-type reports other than 3 do not depend on it.
     */
    public static boolean debugEnabled;

    /**
     * Action carried by permissionIntent; usbReceiver is registered for the same string, which is
     * how the permission result comes back.
     */
    private final String permissionAction = "com.android.example.USB_PERMISSION";
    private final String dataAction = "com.lcq.ug.data";
    private PendingIntent permissionIntent;
    private UsbManager usbManager;
    private UsbDevice usbDevice;
    private DataReadThread dataReadThread;
    private UsbReaderThread connectThread;
    /**
     * Stays -1 until openUsbDevice reads it from the opened UsbDeviceConnection and passes it to
     * OpenUsb.
     */
    int fileDescriptor = -1;
    /**
     * Created by createMessageHandler, which only the API 21+ branch of initUsbManagerBangAction
     * calls.
     */
    private Handler messageHandler;
    private ProgressDialog progressDialog;

    private int screenWidth;
    private Activity activity;
    private int screenHeight;
    private Context appContext;
    private final String logTag = "GalviRio";
    /**
     * Diagnostic text that grows with each event and is printed by Handler messages 0 to 2 and by
     * EnumUsbThread; readScreenSize replaces it rather than appending.
     */
    String logOutput = "";
    private int counter = 0;
    private final String emptyText = "";
    private final String dataLogTag = "shuJu";
    /**
     * Static, so one open connection is shared by all instances; openUsbDevice closes any earlier
     * one before opening, and closeUsbConnection closes it on teardown.
     */
    private static UsbDeviceConnection usbConnection;

    /**
     * Values sent through onGetBleUsbHardKeyBroad when the Handler gets message 6.
     */
    private short hardKeyX = 0;
    private short hardKeyY = 0;
    private short hardKeyPressure = 0;
    private byte hardKeyCode = 0x00;

    private String defaultCode = "10";
    private String headerCode = "55";

    // 处理usb权限及插拔广播
    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the permission result, attach and detach. Message 1 is sent before and after
            // the branches, so the Handler logs logOutput around each event.
            String action = intent.getAction();
            logOutput += action + "\n";
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(1);
            }
            // Debug-only trace of the action and the EXTRA_DEVICE vendor and product ids; it reads
            // the extra separately from the branches below.
            if (callback != null) {
                if (debugEnabled) {
                    callback.onGetBleUsbBatteryLevel("mBroadcastReceiver action --------> " + action);
                    Log.i(logTag,"mBroadcastReceiver action --------> " + action);
                }
                UsbDevice usbDevice1 = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if(debugEnabled) {
                    if (usbDevice1 != null) {
                        callback.onGetBleUsbBatteryLevel("action 、、、、 usbDevice vid : " + usbDevice1.getVendorId() + ",usbDevice1.getProductId() : " + usbDevice1.getProductId());
                        Log.i(logTag, "action 、、、、 usbDevice vid : " + usbDevice1.getVendorId() + ",usbDevice1.getProductId() : " + usbDevice1.getProductId());
                    } else {
                        callback.onGetBleUsbBatteryLevel("action 、、、、 usbDevice : null" );
                        Log.i(logTag, "action 、、、、 usbDevice : null" );
                    }

                if (debugEnabled && intent.getAction() != null){
                    callback.onGetBleUsbBatteryLevel("intent.getAction() : " + intent.getAction());
                }
                }

            }
            Log.i(dataLogTag, "mBroadcastReceiver-start action : " + action);
            try {
                /**
                 * 如果连接设备之后，返回app,会弹出申请权限的窗口,用户给予相应的权限
                 */
                if (permissionAction.equals(action)) {
                    // The lock is this receiver object, not the GalviRio instance.
                    synchronized (this) {
                        // usbDevice takes the device from the permission result even when
                        // permission was denied, so the denial log line names that device.
                        usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        // All four checks must pass: the grant flag, a device in the extra, an
                        // initialized usbManager and a confirmed permission.
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                                && usbDevice != null && usbManager != null
                                && usbManager.hasPermission(usbDevice)) {
                            if (callback != null) {
                                if (debugEnabled) {
                                    callback.onGetBleUsbBatteryLevel("ACTION_USB_PERMISSION");
                                    Log.i(logTag, "ACTION_USB_PERMISSION");
                                }
                            }
                            // On API 21+ a new EnumUsbThread enumerates again and, now that
                            // permission is held, reaches openUsbDevice; older releases hand the
                            // device straight to UsbReaderThread.
                            if (isLollipopOrLater()) {
                                EnumUsbThread usbEnumThreadL = new EnumUsbThread();
                                usbEnumThreadL.start();
                            } else {
                                // 通过原生方式打开数码笔
                                connectThread = new UsbReaderThread(usbDevice, usbManager, callback);
                                connectThread.start();
                            }
                        } else {
                            // On denial the progress dialog is closed and cleared; connect type 3
                            // is reported only in debug mode.
                            if (progressDialog != null) {

                                progressDialog.dismiss();
                                progressDialog=null;
                            }
                            if (callback != null && debugEnabled) {
                                callback.onGetBleUsbConnectType(3);

                            }
                            logOutput += "permission denied for device " + usbDevice+"\n";
                        }
                    }
                } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    // A null extra, or an attach before usbManager is set, throws here; the catch
                    // below swallows it and the closing status message is still sent.
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);//接入的USB device
                    // Only vendor id 10429 is taken; other devices leave usbDevice unchanged.
                    if (device.getVendorId() == 10429) {
                        usbDevice = device;
                        // With permission already held, the device is opened at once by the same
                        // threads used after a grant.
                        if (usbManager.hasPermission(usbDevice)) {

                            if (isLollipopOrLater()) {
                                EnumUsbThread usbEnumThreadL = new EnumUsbThread();
                                usbEnumThreadL.start();
                            } else {
                                // 通过原生方式打开数码笔
                                connectThread = new UsbReaderThread(usbDevice, usbManager, callback);
                                connectThread.start();
                            }
                            logOutput += "usbManager.hasPermission \n";
                        } else {
                            if (progressDialog != null && usbDevice != null) {
                                messageHandler.sendEmptyMessage(11);
                            }
                            // When GalviRioHolder.active is false, no permission is requested
                            // here. Enumeration runs instead, and on API 21+ it requests
                            // permission itself through requestPermissionDelayed.
                            if (!GalviRioHolder.active) {
                                if (isLollipopOrLater()) {
                                    EnumUsbThread usbEnumThreadL = new EnumUsbThread();
                                    usbEnumThreadL.start();
                                } else {
                                    // 通过原生方式打开数码笔
                                    connectThread = new UsbReaderThread(usbDevice, usbManager, callback);
                                    connectThread.start();
                                }
                            } else {
                                usbManager.requestPermission(usbDevice, permissionIntent);
                                logOutput += "usbManager.requestPermission \n";
                            }
                        }
                    }
                } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    // Sends -4 and then -3 in that order, and clears GalviRioHolder.active. All
                    // three happen only when a callback is set.
                    if (callback != null) {
                        callback.onGetBleUsbConnectType(-4);
                        callback.onGetBleUsbConnectType(-3);
                        GalviRioHolder.active = false;
                        if (debugEnabled) {
                            callback.onGetBleUsbBatteryLevel("usbFlag = false");
                            Log.i(logTag, "usbFlag = false");
                        }
                    }
                } else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
                    // 配置变化时不做处理
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Message 1 again so the log shows what this event appended to logOutput, even after
            // an exception.
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(1);
            }
        }
    };


    /**
     * Takes a decimal long from the usbData extra of dataAction broadcasts and dispatches it like
     * a polled sample; a missing or non-numeric extra makes Long.parseLong throw
     * NumberFormatException.
     */
    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && dataAction.equals(intent.getAction())) {
                String dataStr = intent.getStringExtra("usbData");
                dispatchData(Long.parseLong(dataStr));
            }
        }
    };

    /**
     * Set by openUsbDevice after OpenUsb succeeds and by the pre-API-21 init once permission is
     * held. initUsbManagerBangAction uses it to choose between full setup and starting
     * DataReadThread, and requestPermissionDelayed skips the request while it is true.
     */
    public boolean usbReady = false;
    /**
     * Opposite of usbReady: cleared when openUsbDevice succeeds and set again by
     * closeUsbConnection.
     */
    public boolean usbClosed = true;

    /**
     * Hex digits of value in reverse order, with no leading zeros since Long.toHexString drops
     * them; for example 0x1a2 gives "1a2" and then "2a1". With two or more digits, the first two
     * characters are the low byte with its nibbles swapped, which is what dispatchData matches on.
     */
    public static String toReversedHex(long value) {
         String hex = Long.toHexString(value);
        String reversed = "";
        for(int i = hex.length() - 1; i >= 0; i--){
            reversed += hex.charAt(i);
        }
        return reversed;

    }

    /**
     * Returns the first two characters of string. It needs at least two, or substring throws
     * StringIndexOutOfBoundsException, and dispatchData calls it only for lengths above 2.
     */
    public static String firstTwoChars(String string, int length) {

        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < 2; i++) {

            stringBuffer.append(string.substring(i , i+1));

        }
        return stringBuffer.toString();

    }

    // 分发数据
    private void dispatchData(long x) {

        // x packs four fields: bits 0-7 key, 8-23 x, 24-39 y and 40-55 pressure. For example x =
        // 0x3E800C80064A1 gives key (byte)0xA1, x 100, y 200 and pressure 1000.
        byte hardKey = (byte) (0xFF & (x));
        short solfX = (short) (0xFFFF & (x >> 8));
        short solfY = (short) (0xFFFF & (x >> 24));
        short pressure = (short) (0xFFFF & (x >> 40));

        String reversedHex = GalviRio.toReversedHex(x);
        String twoChars = "";
        // Values of 0x100 or more, and all negative values, have more than two hex digits; smaller
        // values fall to the else-if below.
        if (reversedHex != null) {
            if (reversedHex.length() > 2) {
                twoChars = GalviRio.firstTwoChars(reversedHex, 2);
                // These codes are low bytes 0xA1, 0xC0, 0xA0, 0xC1, 0xA3 and 0xA5 with nibbles
                // swapped. In the example above, "3e800c80064a1" reverses to "1a46008c008e3", so
                // the sample goes to onGetBleUsbDataReturn.
                if (twoChars.equals("1a") || twoChars.equals("0c") || twoChars.equals("0a") || twoChars.equals("1c") || twoChars.equals("3a") || twoChars.equals("5a")) {
                    if (callback != null) {
                        callback.onGetBleUsbDataReturn(hardKey, solfX, solfY, pressure);
                    }
                    return;
                } else if ((solfY == 0) && (pressure == 0)) {
                    lastData = -1;
                    // Low byte 0xF1 ("1f") and any unlisted byte go to the soft-key callback, 0xF0
                    // ("0f") to the hard-key one. Example: x = 0x5F1 reverses to "1f5" with y and
                    // pressure 0, so onGetBleUsbSolfKeyBroad gets key (byte)0xF1 and x 5.
                    if (twoChars.equals("1f")) {
                        if (callback != null) {
                            callback.onGetBleUsbSolfKeyBroad(hardKey, solfX, solfY);
                        }
                    } else if (twoChars.equals("0f")) {
                        if (callback != null) {
                            callback.onGetBleUsbHardKeyBroad(hardKey, solfX, solfY);
                        }
                    } else {
                        if (callback != null) {
                            callback.onGetBleUsbSolfKeyBroad(hardKey, solfX, solfY);
                        }
                    }

                }
            } else if ((reversedHex.length() <= 2 && lastData > 0)) {

                if (callback != null) {
                    callback.onGetBleUsbHardKeyBroad(hardKey, solfX, solfY);
                }
            }
        }
    }




    /**
     * Polls GetData while reading is true and forwards only values that differ from the previous
     * poll; negative results are status codes handled inside the loop.
     */
    class DataReadThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // Counts thread starts over the object's lifetime; it only feeds the diagnostics.
                readRunCount++;
                logOutput += "data countTwo>> " + readRunCount;
                if (callback != null && debugEnabled) {
                    callback.onGetBleUsbBatteryLevel("ThreadGetData 开始执行 第" + readRunCount + "次！");
                    Log.i(logTag,"ThreadGetData 开始执行 第" + readRunCount + "次！");
                }
                if (messageHandler != null) {
                    messageHandler.sendEmptyMessage(9);
                }
                // 500 ms pause before the first poll; if reading is cleared meanwhile, the loop
                // never runs.
                Thread.sleep(500);
                // Starts at 0, so an initial GetData result of 0 is not dispatched.
                long preData = 0;
                while (reading) {
                    long data = GetData();
                    if (data < 0) {
                        // -7 is passed over without counting, though preData still becomes -7.
                        if (data != -7) { // -7 不当作错误处理
                            // The first five errors are counted and logged and polling continues;
                            // after that, -1 ends the thread with message 8, which reports connect
                            // type -4. errorCount is a field, so the count carries over to later
                            // DataReadThread runs.
                            if (errorCount < 5) {
                                errorCount++;
                                logOutput += "data:error>> " + data + ",";
                                if (callback != null && debugEnabled) {
                                    callback.onGetBleUsbBatteryLevel("小于0的情况下count小于5 GetData data为 " + data);
                                    Log.i(logTag,"小于0的情况下count小于5 GetData data为 " + data);
                                }
                                if (messageHandler != null) {
                                    messageHandler.sendEmptyMessage(1);
                                }
                            } else if (data == -1) {
                                if (messageHandler != null) {
                                    messageHandler.sendEmptyMessage(8);
                                }
                                return;
                            }
                            // -4 ends the loop by clearing reading, whatever the error count; the
                            // else arm runs only if another thread cleared reading between the
                            // loop check and here.
                            if (data == -4) {
                                if (reading) {
                                    reading = false;
                                    return;
                                } else {
                                    if (callback != null && debugEnabled) {
                                        callback.onGetBleUsbBatteryLevel("小于0的情况下 data为-4 GetData data为 " + data);
                                        Log.i(logTag,"小于0的情况下 data为-4 GetData data为 " + data);
                                    }
                                    logOutput += "data:error>> " + data + ",";
                                    if (messageHandler != null) {
                                        messageHandler.sendEmptyMessage(8);
                                    }
                                    return;
                                }
                            }
                        }
                    } else if (data != preData) {
                        //数据变化才分发
                        lastData = data;
                        // lastData is assigned just above, so the short-value branch in
                        // dispatchData sees it positive for any positive sample.
                        dispatchData(lastData);
                    }
                    // preData tracks every result, errors included, so the first non-negative
                    // value after an error always reaches dispatchData.
                    preData = data;
                }
            } catch (Exception e) {
                // Any exception, including an interrupt during the sleep, ends the thread; only
                // debug mode reports it.
                if (callback != null && debugEnabled) {
                    callback.onGetBleUsbBatteryLevel("GetData内部异常了！");
                    Log.i(logTag,"GetData内部异常了！");
                }
            }
        }
    }





   private int errorCount = 0;  //用于判错掉线的次数，小于5次为正常处理

    private int readRunCount = 0; //读数据线程执行的次数
    private int retryCount = 0;
    /**
     * Volatile so a clear from closeUsbConnection or another thread reaches the DataReadThread
     * loop; initUsbManagerBangAction sets it true before starting the thread.
     */
    private volatile boolean reading = false;

    /**
     * Selects the EnumUsbThread and openUsbDevice path on API 21+ and the UsbReaderThread path
     * below it.
     */
    private boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    // 原生usb接口
    native public int InitialUsb();
    /**
     * Call order in this class: InitialUsb, then OpenUsb with the descriptor and device name of
     * the opened connection, then GetData polling, then CloseUsb and UninitialUsb in
     * closeUsbConnection. OpenUsb below 0 counts as failure.
     */
    native public int OpenUsb(int fd, String devicename);
    /**
     * A non-negative result is a packed sample; DataReadThread treats -1, -4 and -7 specially and
     * counts other negatives as errors.
     */
    native public long GetData();
    native public int CloseUsb();
    native public int UninitialUsb();

    /**
     * 枚举可用usb设备，必须打开权限一次，然后没拔线下次直接连接
     */
    class EnumUsbThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The lookup runs while holding the GalviRio monitor, so enumeration threads started
            // by the receiver and by initUsbManagerBangAction run one at a time, including the 500
            // ms sleep in requestPermissionDelayed.
            synchronized (GalviRio.this) {
            Log.d(dataLogTag, "ThreadEnumUsb output : " + logOutput);
            if (callback != null && debugEnabled) {
                callback.onGetBleUsbBatteryLevel("ThreadEnumUsb 启动开始");
                Log.i(logTag,"ThreadEnumUsb 启动开始");
            }
            // Cleared first so that after the loop usbDevice is null unless a vendor 10429 device
            // is present; the first such device wins.
            usbDevice = null;
            if (progressDialog != null) {
                messageHandler.sendEmptyMessage(11);
            }
            HashMap<String, UsbDevice> devices = usbManager.getDeviceList();
            for (UsbDevice device : devices.values()) {
                if (10429 != device.getVendorId()) {
                    logOutput += "list find device vid:" + device.getVendorId() + " pid " + device.getProductId() + "\n";
                }
                else {
                    usbDevice = device;
                    if (callback != null && debugEnabled) {
                        callback.onGetBleUsbBatteryLevel("ThreadEnumUsb 获取到了vid ： " + device.getVendorId() + "," + device.getProductId() + ",usbDevice不为空");
                        Log.i(logTag,"ThreadEnumUsb 获取到了vid ： " + device.getVendorId() + "," + device.getProductId() + ",usbDevice不为空");
                    }
                    break;
                }
            }
            // When found, the device is opened at once if permission is held; otherwise permission
            // is requested, and the grant reaches usbReceiver, which starts a new EnumUsbThread
            // that takes the open branch.
            if (usbDevice != null) {
                logOutput += "device found" + "   device counts=" + devices.size() + "\n";
                if (callback != null && debugEnabled) {
                    callback.onGetBleUsbBatteryLevel("ThreadEnumUsb 获取到了vid usbDevice != null  准备申请权限");
                    Log.i(logTag,"ThreadEnumUsb 获取到了vid usbDevice != null  准备申请权限");
                }
                if(usbManager != null) {
                    //查看是否有权限
                    if (usbManager.hasPermission(usbDevice)) {
                        openUsbDevice();
                        logOutput += "usbManager.hasPermission ";
                    }
                    else {
                        //如果没有申请权限
                        if (callback != null && debugEnabled) {
                            callback.onGetBleUsbBatteryLevel("ThreadEnumUsb 没有授权，准备授权");
                            Log.i(logTag,"ThreadEnumUsb 没有授权，准备授权");
                        }
                        requestPermissionDelayed();
                    }
                }
                else {
                    if (debugEnabled) {
                        callback.onGetBleUsbBatteryLevel("ThreadEnumUsb usbDevice == null");
                        Log.i(logTag,"ThreadEnumUsb usbDevice == null");
                    }
                }
            } else {
                logOutput += "device not found" + "  device counts=" + devices.size() + "\n";
            }
            }
            // Sent after the monitor is released, so the log shows what this run appended.
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(1);
            }
        }
    }


    /**
     * 释放usb连接数据
     */
    public void closeUsbConnection() {
        // Teardown order: the Java connection is closed, then native CloseUsb and UninitialUsb,
        // then the receiver is unregistered, state flags are reset and reading is cleared so any
        // DataReadThread leaves its loop; connect type -4 is reported last. An exception at any
        // step skips the rest.
        try {
            if (callback != null && debugEnabled) {
                callback.onGetBleUsbBatteryLevel("ugeeUnregisterReceiver 执行ThreadCloseUsb 线程启动成功");
                Log.i(logTag,"ugeeUnregisterReceiver 执行ThreadCloseUsb 线程启动成功");
            }
            // Two outside flags are cleared before anything is released.
            GalviRioHolder.debugEnabled = false;
            FileSizeUtil.CONNECT_FLAG = false;
            if (usbConnection != null) {
                usbConnection.close();
                if (callback != null && debugEnabled) {
                    callback.onGetBleUsbBatteryLevel("ugeeUnregisterReceiver 执行connection.close()");
                    Log.i(logTag,"ugeeUnregisterReceiver 执行connection.close()");
                }
            }
            CloseUsb(); //在这个sdk中手动释放usb连接
            UninitialUsb();
            unregisterUsbReceiver();
            usbReady = false;
            usbClosed = true;
            usbDevice = null;
            reading = false;
            if (callback != null && debugEnabled) {
                callback.onGetBleUsbBatteryLevel("ugeeUnregisterReceiver 执行ThreadCloseUsb mThreadGetData.isStop");
                Log.i(logTag,"ugeeUnregisterReceiver 执行ThreadCloseUsb mThreadGetData.isStop");
            }
            if (callback != null) {
                callback.onGetBleUsbConnectType(-4);
            }
        } catch (Exception e) {
            Log.e("shuju", "ugeeUnregisterReceiver : Runtime");
            e.printStackTrace();
        }
    }

    private void openUsbDevice() {
        // Opens usbDevice and hands its file descriptor to the native layer. It reports connect
        // type 0 on success, -4 when OpenUsb returns below 0 or any step throws, and 5 when no
        // device is set; usbReady becomes true only on success.
        try {
            if (callback != null && debugEnabled) {
                callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction mRun start");
                Log.i(logTag,"initUsbManagerBangAction mRun start");
            }
            if(null != usbDevice) {
                if (callback != null && debugEnabled) {
                    callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction mRun start，usbDevice != null");
                    Log.i(logTag,"initUsbManagerBangAction mRun start，usbDevice != null");
                }
                InitialUsb();
                // The earlier static connection is closed first so only one stays open.
                if (usbConnection != null) {
                    usbConnection.close();
                }
                // openDevice returns null when the device cannot be opened. The exception that
                // follows lands in the catch, which reports connect type -4.
                usbConnection = usbManager.openDevice(usbDevice);
                fileDescriptor = usbConnection.getFileDescriptor();
                logOutput += "ThreadOpenUsb get usb fd:" + fileDescriptor + "\n" + ",usbDevice.getDeviceName() : " + usbDevice.getDeviceName();
                if (callback != null && debugEnabled) {
                    callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction 在OpenUsb之前 ThreadOpenUsb get usb fd:" + fileDescriptor);
                    Log.i(logTag,"initUsbManagerBangAction 在OpenUsb之前 ThreadOpenUsb get usb fd:" + fileDescriptor);
                }
                // On failure usbReady stays false and the new connection stays in usbConnection
                // until the next open or closeUsbConnection.
                if (OpenUsb(fileDescriptor, usbDevice.getDeviceName()) < 0) {
                    if (callback != null) {
                        callback.onGetBleUsbConnectType(-4);
                    }
                    return;
                }
                Log.d(dataLogTag,"mRun   usbFlag = true;");
                usbReady = true;
                usbClosed = false;
                if (progressDialog != null && usbDevice != null) {
                    // Message 12 dismisses the progress dialog.
                    messageHandler.sendEmptyMessage(12);
                }
                if (callback != null) {
                    callback.onGetBleUsbConnectType(0);
                }

            }
            else {
                if (callback != null) {
                    if(debugEnabled) {
                        callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction mRun，usbDevice = null");
                        Log.i(logTag,"initUsbManagerBangAction mRun，usbDevice = null");
                    }
                    callback.onGetBleUsbConnectType(5);
                }
            }
        } catch (Exception e) {
            if (callback != null && debugEnabled) {
                callback.onGetBleUsbBatteryLevel("ThreadOpenUsb error");
                Log.i(logTag,"ThreadOpenUsb error");
            }
            Log.e("shuju", "ThreadOpenUsb 崩溃了");
            e.printStackTrace();
            if (callback != null) {
                callback.onGetBleUsbConnectType(-4);
            }
        }
    }

    /**
     * 申请usb权限
     */
    private void requestPermissionDelayed() {
        // Runs on EnumUsbThread while it holds the GalviRio monitor. After 500 ms it requests
        // permission only if usbReady is still false, and the result comes back as a
        // permissionAction broadcast to usbReceiver.
        try {
            Thread.sleep(500);
            if (!usbReady) {
                if (callback != null && debugEnabled) {
                    callback.onGetBleUsbBatteryLevel("ThreadEnumUsb 授权界面调出");
                    Log.i(logTag,"ThreadEnumUsb 授权界面调出");
                }

                usbManager.requestPermission(usbDevice, permissionIntent);

                logOutput += "usbManager.requestPermission ";
            } else {
                if (debugEnabled) {
                    callback.onGetBleUsbBatteryLevel("ThreadEnumUsb 授权界面调出失败 usbFlag为true");
                    Log.i(logTag,"ThreadEnumUsb 授权界面调出失败 usbFlag为true");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static IntentFilter usbFilter;
    private Context receiverContext;

    /**
     * 动态注册监听usb权限广播
     */
    private void registerUsbReceiver(Context context) {
        // usbFilter is static, so each registration replaces the shared filter object.
        usbFilter = new IntentFilter();
        usbFilter.addAction(permissionAction);
        usbFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

        // 蓝牙
        usbFilter.addAction("android.bluetooth.device.action.FOUND");
        // Accessory, Bluetooth and configuration actions have no handling branch in usbReceiver,
        // but they still trigger its logging and status messages.
        usbFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        usbFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        // Unregistering first keeps the receiver registered at most once across repeated setup
        // calls; receiverContext records where to unregister later.
        unregisterUsbReceiver();
        context.registerReceiver(usbReceiver, usbFilter);
        receiverContext = context;
    }

    private void unregisterUsbReceiver() {
        // A null receiverContext means nothing is registered. An IllegalArgumentException from an
        // already unregistered receiver is caught, and the context is cleared either way.
        if (receiverContext != null) {
            try {
                receiverContext.unregisterReceiver(usbReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            receiverContext = null;
        }
    }

    /**
     * 打开usb，枚举设备
     */
    private void init(IBleUsbDataReturnInterface ugeeUSBDataReturnInterface, final Context context) {
        // Pre-API-21 setup: registers the receiver, finds a vendor 10429 device and either starts
        // UsbReaderThread at once or requests permission. The grant later reaches usbReceiver,
        // which also starts UsbReaderThread on these releases.
        callback = ugeeUSBDataReturnInterface;
        appContext = context;
        if(debugEnabled) {
            callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction startThreadSDK---222222");
        }
        if (callback != null) {
            if(debugEnabled) {
                callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction startThreadSDK mIBleUsbDataReturnInterface!=null---222222");
            }
            registerUsbReceiver(context);
            if(debugEnabled) {
                callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction broadcast ：true");
            }
            //第一次连接
            usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            // The same PendingIntent is reused by every requestPermission call in this class.
            permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(permissionAction), 0);
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            // Stops at the first device with vendor 10429, or else leaves usbDevice on the last
            // device the iterator returns. The vendor check below applies to that device.
            while (deviceIterator.hasNext()) {
                usbDevice = deviceIterator.next();
                if (usbDevice.getVendorId() == 10429) {
                    break;
                }
            }


            if(debugEnabled) {
                callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction usbDevice ：null before");
            }
            if (usbDevice != null) {

                try {
                    if(debugEnabled) {
                        callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction startThreadSDK usbDevice!=null");
                    }
                    if (usbDevice.getVendorId() == 10429) {
                        if(debugEnabled) {
                            callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction startThreadSDK usbDevice vid == 0x28bd");
                            Log.i(logTag,"initUsbManagerBangAction startThreadSDK usbDevice vid == 0x28bd");
                        }

                        if (usbManager.hasPermission(usbDevice)) {
                            // With permission already held, UsbReaderThread takes the device and
                            // usbReady is set right away, before the thread has read anything.
                            connectThread = new UsbReaderThread(usbDevice, usbManager, callback);
                            connectThread.start();
                            usbReady = true;

                            // createMessageHandler runs only on the API 21+ branch, so
                            // messageHandler is null here and message 7 is not sent.
                            if (messageHandler != null) {
                                messageHandler.sendEmptyMessage(7);
                            }
                            callback.onGetBleUsbConnectType(0);
                        } else {
                            if(debugEnabled) {
                                callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction requestPermission start");
                                Log.i(logTag,"initUsbManagerBangAction requestPermission start");
                            }
                            // Permission is requested only while usbReady is false.
                            if (!usbReady) {
                                //申请权限
                                usbManager.requestPermission(usbDevice, permissionIntent);
                                if(debugEnabled) {
                                    callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction requestPermission end");
                                    Log.i(logTag,"initUsbManagerBangAction requestPermission end");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                if(debugEnabled) {
                    callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction  usbDevice ： null after");
                    Log.i(logTag,"initUsbManagerBangAction usbDevice ： null after");
                }
            }
        }
    }

    /**
     * Reported as they stand through onGetBleUsbScreenMax when the Handler gets message 7.
     */
    private int screenMaxX = 0, screenMaxY,tiltMax,pressureMax,resolutionMax;

    private boolean firstRun = true;

    /**
     * Stores the display size in pixels and resets logOutput to one line with it, discarding
     * earlier log text.
     */
    public  void readScreenSize(Activity pActivity) {
        DisplayMetrics dm = new DisplayMetrics();
        pActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        logOutput = "screen width:" + screenWidth + "  height:" + screenHeight + "\n";
    }

    private void createMessageHandler() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. Codes: 0 to 2 logging, 6 hard key, 7 screen limits, 8 lost
        // connection, 10 start UsbReaderThread, 11 and 12 show and dismiss the dialog.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        if (debugEnabled)
                            Log.i(dataLogTag, "output : " + logOutput);
                        break;
                    case 1:
                        if (debugEnabled)
                            Log.i(dataLogTag, "output : " + logOutput + ",count : " + errorCount);
                        break;
                    case 2:
                        logOutput += "msg>>" + msg.getData().getString(emptyText);
                        Log.d(dataLogTag, "output : " + logOutput);
                        break;
                    case 6:
                        if (callback != null) {
                            callback.onGetBleUsbHardKeyBroad(hardKeyCode,hardKeyX,hardKeyY);
                        } else if (debugEnabled) {
                            Toast.makeText(appContext, "USBDataReturnInterface == null", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 7:
                        if (callback != null) {
                            callback.onGetBleUsbScreenMax(screenMaxX, screenMaxY,tiltMax,pressureMax,resolutionMax);
                        } else if (debugEnabled) {
                            Toast.makeText(appContext, "USBDataReturnInterface == null", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 8:
                        // Message 8 comes from DataReadThread on a fatal read error; it reports -4
                        // and clears GalviRioHolder.active like a detach.
                        if (callback != null) {
                            callback.onGetBleUsbConnectType(-4);
                            GalviRioHolder.active = false;
                        } else if (debugEnabled) {
                            Toast.makeText(appContext, "USBDataReturnInterface == null", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 10: {
                        connectThread = new UsbReaderThread(usbDevice, usbManager, callback);
                        connectThread.start();
                        break;
                    }
                    case 11:
                        if (progressDialog != null) {
                            progressDialog.setMessage("首次连接中，请稍后...");
                            progressDialog.show();
                        }
                        break;
                    case 12:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        break;
                }
            }
        };
    }

    public void initUsbManagerBangAction(final Context context, final Activity activity, IBleUsbDataReturnInterface ugeeUSBDataReturnInterface) {
        try {
            // On API 21+ the first call (usbReady false) does full setup and leaves the rest to
            // EnumUsbThread and usbReceiver; a call after the device has opened starts reading
            // instead. Below API 21 all work goes to init.
            if (isLollipopOrLater()) {
                //5.0及以上平台的安卓设备
                if (callback != null && debugEnabled) {
                    callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction 开始进入");
                    Log.i(logTag,"initUsbManagerBangAction 开始进入");
                }

                if (!usbReady) {
                    // Constructed before EnumUsbThread starts, so it comes ahead of the native
                    // calls in openUsbDevice.
                    new NativeLibLoader();
                    callback = ugeeUSBDataReturnInterface;
                    appContext = context;
                    this.activity = activity;
                    // The Handler is created before the receiver and EnumUsbThread that send
                    // messages to it.
                    createMessageHandler();
                    readScreenSize(activity);
                    if(debugEnabled) {
                        callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction 开始初始化");
                        Log.i(logTag,"initUsbManagerBangAction 开始初始化");
                    }
                    usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                    permissionIntent = PendingIntent.getBroadcast(appContext, 0, new Intent(permissionAction), 0);
                    Log.w(dataLogTag, "initUsbManagerBangAction-start");
                    if(callback != null && debugEnabled) {
                        callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction IntentFilter实例化");
                        Log.i(logTag,"initUsbManagerBangAction IntentFilter实例化");
                    }
                    registerUsbReceiver(context);
                    new EnumUsbThread().start();
                    Log.d(dataLogTag, "initUsbManagerBangAction-end");
                    // 剩下流程由广播回调处理
                } else {
                    callback = ugeeUSBDataReturnInterface;
                    if (callback != null) {
                        // Already reading: report connect type 4 and start nothing.
                        if (reading) {
                            callback.onGetBleUsbConnectType(4);
                        } else {
                            // 通过扩展函数方式打开数码笔
                            dataReadThread = new DataReadThread();
                            reading = true;
                            dataReadThread.start();
                            registerUsbReceiver(context);//再次重连时注册广播
                            // The previous UsbReaderThread is stopped before a new one starts on
                            // the same device; the new one runs alongside the DataReadThread
                            // started above.
                            if (connectThread!=null){
                                connectThread.stopReading();
                            }
                            connectThread = new UsbReaderThread(usbDevice, usbManager, callback);
                            connectThread.start();
                            if (messageHandler != null) {
                                messageHandler.sendEmptyMessage(7);
                            }
                            callback.onGetBleUsbConnectType(0);
                        }
                        // This debug line runs on both arms, including after a successful start.
                        if(debugEnabled) {
                            callback.onGetBleUsbBatteryLevel("initUsbManagerBangAction 进入失败 usbFlag为true");
                            Log.i(logTag,"initUsbManagerBangAction 进入失败 usbFlag为true");
                        }

                    }
                }
            }
            else {
                //5.0以下平台的安卓设备
                init(ugeeUSBDataReturnInterface, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
