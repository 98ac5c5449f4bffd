/*
 * Finds a USB device with vendor id 10429, gets the user's permission for it and hands it to a
 * UsbReaderThread, reporting status codes through a static callback. initUsb registers a broadcast
 * receiver and starts EnumUsbThread, which scans the device list and then either starts the reader
 * at once or asks for permission after a one-second wait. The receiver then reacts to the
 * permission result, to the device being plugged in and to it being unplugged. The usbConnected
 * and receiverRegistered flags decide what a repeated initUsb call does and what disconnect
 * undoes. A Handler on the calling thread dismisses an optional progress dialog.
 */
package com.galvirio.usb;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.galvirio.UgeeCustomFactory;
import com.selnolin.pentabletinterfacelibrary.IBleUsbDataReturnInterface;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Usb 连接管理类。负责扫描、授权、建立连接。
 * 连接成功后将数据交由 UsbReaderThread 处理。
 */
public class UsbConnector {

    /**
     * The same action string is put on the permission PendingIntent and added to the receiver's
     * filter, so the user's answer comes back to usbReceiver; both uses must stay identical.
     */
    private final String permissionAction = "com.android.example.USB_PERMISSION";
    private final String dataAction = "com.lcq.ug.data";
    private final String logTag = "shuju";

    /**
     * Static, so every instance, the enumeration thread and the receiver report to whichever
     * callback the latest initUsb call set.
     */
    public static IBleUsbDataReturnInterface dataCallback;

    // 调试日志开关
    public static boolean logEnabled = false;

    /**
     * Static and shared like the callback; it stays null until initUsb runs, and enumeration
     * treats null as an empty device list.
     */
    private static UsbManager usbManager;

    // USB 是否已连接
    public boolean usbConnected = false;

    public boolean enabled = true;

    private Context context;
    private Activity activity;
    private PendingIntent permissionIntent;
    private ProgressDialog progressDialog;

    // 当前处理的 USB 设备
    private UsbDevice usbDevice;
    private String logBuffer = "";
    private boolean receiverRegistered = false;
    private int connectState;
    private boolean canRequest = true;

    // 读取线程，USB 数据收发主力
    public UsbReaderThread dataThread;

    // UI 线程消息处理器，用于更新进度弹窗等操作
    private UsbHandler handler;

    /**
     * 初始化入口，无进度弹窗版本。
     * 如果已连接则更新回调，并按广播注册状态回报或重新注册；否则注册广播接收器并启动后台扫描线程。
     */
    public void initUsb(Context ctx, Activity act, IBleUsbDataReturnInterface callback) {
        try {
            // The no-argument Handler binds to the calling thread's Looper, so initUsb must run on
            // a Looper thread, normally the UI thread; otherwise the constructor throws, the catch
            // below swallows it and nothing is initialised.
            handler = new UsbHandler(UsbConnector.this);
            if (dataCallback != null && logEnabled) {
                dataCallback.onGetBleUsbBatteryLevel("initUsbManagerBangAction 开始进入");
                Log.i(logTag, "initUsbManagerBangAction 开始进入");
            }

            // Full setup only happens while not connected; when connected, the else branch just
            // swaps in the new callback and reports status.
            if (!this.usbConnected) {
                dataCallback = callback;
                this.context = ctx;
                this.activity = act;

                if (logEnabled) {
                    dataCallback.onGetBleUsbBatteryLevel("initUsbManagerBangAction 开始初始化");
                    Log.i(logTag, "initUsbManagerBangAction 开始初始化");
                }

                usbManager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
                // FLAG_MUTABLE lets the system fill in EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED
                // when it fires this intent, and setPackage limits delivery to this app.
                permissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent(permissionAction).setPackage(this.context.getPackageName()), PendingIntent.FLAG_MUTABLE);
                Log.w(logTag, "initUsbManagerBangAction-start");

                if (dataCallback != null && logEnabled) {
                    dataCallback.onGetBleUsbBatteryLevel("initUsbManagerBangAction IntentFilter实例化");
                    Log.i(logTag, "initUsbManagerBangAction IntentFilter实例化");
                }

                // The receiver is registered before the scan thread starts, so a permission result
                // or attach event raised during the scan is not missed. The flag is set only after
                // registration succeeds.
                registerUsbReceiver(this.context);
                receiverRegistered = true;
                (new EnumUsbThread()).start();
                Log.d(logTag, "initUsbManagerBangAction-end");
            } else {
                dataCallback = callback;
                if (dataCallback != null) {
                    // receiverRegistered is set whenever the receiver is registered and cleared by
                    // disconnect.
                    if (receiverRegistered) {
                        // 广播已注册，USB仍连接，返回状态码4
                        dataCallback.onGetBleUsbConnectType(4);
                    } else {
                        // 广播未注册但USB已在线，重新注册广播并重启数据线程
                        receiverRegistered = true;
                        // The receiver was unregistered by disconnect while usbConnected stayed
                        // true. It is registered again and a fresh reader is started for the
                        // device kept in usbDevice, then status 0 is reported.
                        registerUsbReceiver(this.context);
                        startDataThread();
                        if (handler != null) {
                            handler.sendEmptyMessage(7);
                        }
                        dataCallback.onGetBleUsbConnectType(0);
                    }
                    if (logEnabled) {
                        dataCallback.onGetBleUsbBatteryLevel("initUsbManagerBangAction 进入失败 usbFlag为true");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化入口，带进度弹窗版本。逻辑同上，额外接受 ProgressDialog 参数。
     */
    public void initUsb(Context ctx, Activity act, IBleUsbDataReturnInterface callback, ProgressDialog dialog) {
        // This does the same as the three-argument overload. A null dialog leaves any dialog
        // stored by an earlier call in place.
        try {
            handler = new UsbHandler(UsbConnector.this);
            if (dataCallback != null && logEnabled) {
                dataCallback.onGetBleUsbBatteryLevel("initUsbManagerBangAction 开始进入");
                Log.i(logTag, "initUsbManagerBangAction 开始进入");
            }

            if (!this.usbConnected) {
                dataCallback = callback;
                this.context = ctx;
                this.activity = act;

                if (dialog != null) {
                    this.progressDialog = dialog;
                }

                if (logEnabled) {
                    dataCallback.onGetBleUsbBatteryLevel("initUsbManagerBangAction 开始初始化");
                    Log.i(logTag, "initUsbManagerBangAction 开始初始化");
                }

                usbManager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
                permissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent(permissionAction).setPackage(this.context.getPackageName()), PendingIntent.FLAG_MUTABLE);
                Log.w(logTag, "initUsbManagerBangAction-start");

                if (dataCallback != null && logEnabled) {
                    dataCallback.onGetBleUsbBatteryLevel("initUsbManagerBangAction IntentFilter实例化");
                    Log.i(logTag, "initUsbManagerBangAction IntentFilter实例化");
                }

                registerUsbReceiver(this.context);
                receiverRegistered = true;
                (new EnumUsbThread()).start();
                Log.d(logTag, "initUsbManagerBangAction-end");
            } else {
                dataCallback = callback;
                if (dataCallback != null) {
                    if (receiverRegistered) {
                        dataCallback.onGetBleUsbConnectType(4);
                    } else {
                        receiverRegistered = true;
                        registerUsbReceiver(this.context);
                        startDataThread();
                        if (handler != null) {
                            handler.sendEmptyMessage(7);
                        }
                        dataCallback.onGetBleUsbConnectType(0);
                    }
                    if (logEnabled) {
                        dataCallback.onGetBleUsbBatteryLevel("initUsbManagerBangAction 进入失败 usbFlag为true");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在独立线程中枚举当前连接到 Android 设备的所有 USB 设备，
     * 找到 vendorId == 10429 的目标设备后进入授权流程。
     */
    class EnumUsbThread extends Thread {
        EnumUsbThread() {
        }

        @Override
        public void run() {
            super.run();
            if (dataCallback != null && logEnabled) {
                dataCallback.onGetBleUsbBatteryLevel("ThreadEnumUsb 启动开始");
                Log.i(logTag, "ThreadEnumUsb 启动开始");
            }

            // 重置当前设备
            usbDevice = null;

            // 通知 Handler（消息 1）
            if (progressDialog != null && handler != null) {
                // Message 1 is sent only when a progress dialog was supplied.
                handler.sendEmptyMessage(1);
            }

            // 当前连接的 USB 设备列表
            HashMap<String, UsbDevice> deviceList;
            // A null manager gives an empty map, so the loop finds nothing and the thread ends
            // without any report.
            if (usbManager != null) {
                deviceList = usbManager.getDeviceList();
            } else {
                deviceList = new HashMap<>();
            }

            if (dataCallback != null && logEnabled) {
                dataCallback.onGetBleUsbBatteryLevel("ThreadEnumUsb map.size()" + " : " + deviceList.size());
            }

            // HashMap order is unspecified, so if several devices have vendor id 10429, the one
            // picked is whichever comes first in iteration. Every non-matching device is appended
            // to logBuffer.
            for (UsbDevice device : deviceList.values()) {
                if (10429 != device.getVendorId()) {
                    logBuffer += "list find device vid:" + device.getVendorId() + " pid " + device.getProductId() + "\n";
                } else {
                    usbDevice = device;
                    if (dataCallback != null && logEnabled) {
                        dataCallback.onGetBleUsbBatteryLevel("ThreadEnumUsb 获取到了vid ： " + device.getVendorId() + "," + device.getProductId() + ",usbDevice不为空");
                        Log.i(logTag, "ThreadEnumUsb 获取到了vid ： " + device.getVendorId() + "," + device.getProductId() + ",usbDevice不为空");
                    }
                    break;
                }
            }

            // When nothing matches, the thread simply ends; a connection can then only come from a
            // later ACTION_USB_DEVICE_ATTACHED broadcast.
            if (usbDevice != null) {
                logBuffer += "device found " + "  device counts=" + deviceList.size() + "\n";
                if (dataCallback != null && logEnabled) {
                    dataCallback.onGetBleUsbBatteryLevel("ThreadEnumUsb 获取到了vid usbDevice != null  准备申请权限");
                    Log.i(logTag, "ThreadEnumUsb 获取到了vid usbDevice != null  准备申请权限");
                }

                if (usbManager != null) {
                    if (usbManager.hasPermission(usbDevice)) {
                        // 已有授权，直接启动数据线程
                        logBuffer += "usbManager.hasPermission ";
                        // With permission already granted, no dialog is shown and the reader
                        // starts straight away from this background thread.
                        startDataThread();
                    } else {
                        if (dataCallback != null && logEnabled) {
                            dataCallback.onGetBleUsbBatteryLevel("ThreadEnumUsb 没有授权，准备授权");
                            Log.i(logTag, "ThreadEnumUsb 没有授权，准备授权");
                        }
                        // 尚未授权，延迟 1 秒后如仍未连接则调出授权对话框
                        retryPermissionRequest();
                    }
                } else if (logEnabled) {
                    dataCallback.onGetBleUsbBatteryLevel("ThreadEnumUsb usbDevice == null");
                    Log.i(logTag, "ThreadEnumUsb usbDevice == null");
                }
            }
        }
    }

    /**
     * 等待 1 秒后，如仍未连接则调用 requestPermission 弹出授权对话框。
     */
    private void retryPermissionRequest() {
        try {
            // This sleep runs on the enumeration thread, not the UI thread. During the wait an
            // attach broadcast may already have connected the device, and the usbConnected check
            // then skips the system dialog.
            Thread.sleep(1000L);
            if (!usbConnected) {
                if (dataCallback != null && logEnabled) {
                    dataCallback.onGetBleUsbBatteryLevel("ThreadEnumUsb 授权界面调出");
                    Log.i(logTag, "ThreadEnumUsb 授权界面调出");
                }
                // The result arrives asynchronously as a permissionAction broadcast, handled in
                // usbReceiver.
                usbManager.requestPermission(usbDevice, permissionIntent);
                logBuffer += "usbManager.requestPermission ";
            } else if (logEnabled) {
                dataCallback.onGetBleUsbBatteryLevel("ThreadEnumUsb 授权界面调出失败 usbFlag为true");
                Log.i(logTag, "ThreadEnumUsb 授权界面调出失败 usbFlag为true");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static nested class holding only a weak reference, so queued messages do not keep the
     * connector alive.
     */
    static class UsbHandler extends Handler {
        WeakReference<UsbConnector> outerRef;

        private UsbHandler(UsbConnector connector) {
            this.outerRef = new WeakReference<>(connector);
        }

        @Override
        public void handleMessage(Message msg) {
            UsbConnector connector = outerRef.get();
            // Only code 11 changes state: it dismisses the dialog and nulls the field, so later
            // checks see no dialog. Code 1 only reads the field.
            if (msg.what == 1) {
                ProgressDialog dialog = connector.progressDialog;
            } else if (msg.what == 11) {
                // 关闭进度弹窗
                if (connector.progressDialog != null) {
                    connector.progressDialog.dismiss();
                    connector.progressDialog = null;
                }
            }
        }
    }

    /**
     * 注册 USB 广播接收器，监听权限结果、设备插入和拔出事件。
     *
     * @param ctx 上下文
     */
    private void registerUsbReceiver(Context ctx) {
        // Accessory events and configuration changes are registered too, but onReceive only acts
        // on the permission action, device attach and device detach; other actions are only
        // logged.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(permissionAction);
        intentFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        intentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
        ctx.registerReceiver(usbReceiver, intentFilter);
    }

    /**
     * 停止旧的数据线程（如有），新建 UsbReaderThread 实例并启动。
     */
    private synchronized void startDataThread() {
        // The previous reader is asked to stop before being replaced, so dataThread always refers
        // to the newest reader.
        if (dataThread != null) {
            dataThread.stopReading();
        }

        // The reader is built from the current usbDevice, so callers must set that field first;
        // enumeration, the permission branch and the attach branch all do.
        dataThread = new UsbReaderThread(usbDevice, usbManager, dataCallback);
        dataThread.start();
        // Setting usbConnected here is what makes retryPermissionRequest skip its dialog and what
        // makes a later initUsb take the already-connected branch.
        usbConnected = true;
    }

    /**
     * 断开 USB 连接。
     * 停止数据线程，注销广播接收器，清除连接标记，通知调用方类型 3（已断开）。
     */
    public void disconnect() {
        // The receiver is unregistered only while it is registered. When no data thread exists,
        // no status is reported.
        if (receiverRegistered) {
            // The flag is cleared first, so a second disconnect call will not unregister again.
            receiverRegistered = false;
            context.unregisterReceiver(usbReceiver);
        }
        if (dataThread != null) {
            // The reader is stopped by clearing its running field rather than through stopReading.
            if (dataThread.running) {
                dataThread.running = false;
            }
            // usbConnected is reset and status 3 reported only when a callback is set; with a null
            // callback the flag stays true.
            if (dataCallback != null) {
                usbConnected = false;
                dataCallback.onGetBleUsbConnectType(3);
            }
            // Dropping the reference makes a repeated disconnect skip this block and report
            // nothing.
            dataThread = null;
        }
    }

    /**
     * USB 广播接收器，处理以下事件：
     * <ul>
     *   <li>ACTION_USB_PERMISSION：用户授权结果，成功则启动数据线程，失败则关闭进度弹窗</li>
     *   <li>ACTION_USB_DEVICE_ATTACHED：目标设备插入，尝试申请权限或直接启动数据线程</li>
     *   <li>ACTION_USB_DEVICE_DETACHED：设备拔出，关闭 SDK USB，通知调用方类型 -4（已断开）</li>
     * </ul>
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            if (dataCallback != null && logEnabled) {
                dataCallback.onGetBleUsbBatteryLevel("mBroadcastReceiver action" + " --------> " + action);
                Log.i(logTag, "mBroadcastReceiver action --------> " + action);
            }

            boolean retVal = logEnabled;
            // "device" is the key behind UsbManager.EXTRA_DEVICE; this value is used for logging
            // and to tell which device was detached.
            UsbDevice usbDevice1 = intent.getParcelableExtra("device");

            if (dataCallback != null && logEnabled) {
                if (usbDevice1 != null) {
                    dataCallback.onGetBleUsbBatteryLevel("action 、、、、 usbDevice vid" + " : " + usbDevice1.getVendorId() + ",usbDevice1.getProductId() : " + usbDevice1.getProductId());
                    Log.i(logTag, "action 、、、、 usbDevice vid : " + usbDevice1.getVendorId() + ",usbDevice1.getProductId() : " + usbDevice1.getProductId());
                } else {
                    dataCallback.onGetBleUsbBatteryLevel("action 、、、、 usbDevice : null");
                    Log.i(logTag, "action 、、、、 usbDevice : null");
                }
            }

            if (dataCallback != null && logEnabled && intent.getAction() != null) {
                dataCallback.onGetBleUsbBatteryLevel("intent.getAction() : " + intent.getAction());
            }

            Log.i(logTag, "mBroadcastReceiver-start action : " + action);

            // All event handling requires a callback; without one, only a toast and a log line
            // appear, and only when logging is on.
            if (dataCallback != null) {
                try {
                    if (permissionAction.equals(action)) {
                        // This locks the anonymous receiver object, which is a different lock from
                        // the connector monitor used by startDataThread.
                        synchronized (this) {
                            UsbDevice grantedDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                            // Four conditions must all hold: a device is present, the extra says
                            // granted (default false), the manager exists and it confirms the
                            // permission. Any failure takes the refusal branch.
                            if (grantedDevice != null
                                    && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                                    && usbManager != null
                                    && usbManager.hasPermission(grantedDevice)) {
                                // The device from the intent is used, so the reader opens the
                                // device the user actually approved, even if enumeration picked a
                                // different one.
                                usbDevice = grantedDevice;
                                // 用户授权成功，启动数据线程
                                if (dataCallback != null && logEnabled) {
                                    dataCallback.onGetBleUsbBatteryLevel("ACTION_USB_PERMISSION");
                                    Log.i(logTag, "ACTION_USB_PERMISSION");
                                }
                                startDataThread();
                                usbConnected = true;
                            } else {
                                // 用户拒绝授权
                                if (progressDialog != null) {
                                    // The progress dialog is dismissed directly here, because
                                    // onReceive runs on the main thread for a receiver registered
                                    // without a Handler.
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                if (dataCallback != null) {
                                    // Status 3 tells the caller the permission was refused.
                                    dataCallback.onGetBleUsbConnectType(3);
                                }
                                // grantedDevice may be null here; string concatenation then writes
                                // "null".
                                logBuffer += "permission denied for device " + grantedDevice + "\n";
                            }
                        }

                    } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                        // 目标设备插入，尝试申请权限或直接开线程
                        UsbDevice newDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        // Only the target vendor is handled; other devices are ignored. A missing
                        // device extra makes this call throw, and the catch below prints it.
                        if (newDevice.getVendorId() == 10429) {
                            usbDevice = newDevice;
                            if (usbManager.hasPermission(usbDevice)) {
                                // 已有授权，直接启动数据线程
                                startDataThread();
                                logBuffer += "usbManager.hasPermission \n";
                            } else {
                                // 尚未授权，弹出授权对话框
                                if (progressDialog != null && usbDevice != null && handler != null) {
                                    // Message 11 closes the progress dialog before the system
                                    // permission dialog appears.
                                    handler.sendEmptyMessage(11);
                                }
                                // The answer arrives as a permissionAction broadcast and goes
                                // through the branch above.
                                usbManager.requestPermission(usbDevice, permissionIntent);
                                logBuffer += "usbManager.requestPermission \n";
                            }
                        }
                    } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)
                            && usbDevice1 != null && usbDevice1.getVendorId() == 10429) {
                        // 设备拔出，关闭 SDK，通知调用方（-4 表示断开）
                        dataCallback.onGetBleUsbConnectType(-4);
                        // Clearing the flag makes the next initUsb run full setup. The receiver
                        // stays registered and dataThread is kept, so a later attach is still
                        // seen.
                        usbConnected = false;
                        // The factory singleton is told to close its USB side.
                        UgeeCustomFactory.getInstance().closeSdkUsb();
                        if (logEnabled) {
                            dataCallback.onGetBleUsbBatteryLevel("usbFlag = false");
                            Log.i(logTag, "usbFlag = false");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (logEnabled) {
                // Toast is called directly here because onReceive runs on the main thread.
                Toast.makeText(ctx, "mIBleUsbDataReturnInterface = null", Toast.LENGTH_SHORT).show();
                Log.i(logTag, "mIBleUsbDataReturnInterface = null");
            }
        }
    };


}
