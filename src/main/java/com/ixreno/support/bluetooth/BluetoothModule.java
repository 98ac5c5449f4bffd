/*
 * Scans for Bluetooth LE devices, opens a GATT connection, enables notifications on one of three
 * service and characteristic sets, cuts incoming bytes into 8-byte frames and forwards decoded
 * frames to the static IBleUsbDataReturnInterface, all from one process-wide instance. init must
 * run first, since it sets the adapter and mainHandler and registers the receiver for
 * ACTION_ORDER_RESULT broadcasts, and setInterfaceUsbBle must run before connecting. After
 * connectGatt, the callback stops the scan and discovers services. setupCharacteristics then calls
 * setNotify, which picks the notify characteristic and records serviceMode; writeData reads
 * serviceMode to choose the write characteristic. Frames arrive from notifications via
 * onCharacteristicData or from broadcasts via dispatchOrderResult, and both paths share
 * frameBuffer and the awaiting flags that dispatchFrame checks.
 */
package com.ixreno.support.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixreno.support.BleConstants;
import com.ixreno.support.callback.GattListener;
import com.ixreno.support.callback.ReadyCallback;
import com.ixreno.support.callback.ScanCallback;
import com.ixreno.support.model.BleDevice;
import com.ixreno.support.log.Logger;
import com.ixreno.support.util.HexUtil;
import com.ixreno.support.util.WeakHandler;
import com.selnolin.pentabletinterfacelibrary.IBleUsbDataReturnInterface;
import com.selnolin.pentabletinterfacelibrary.IUgeeBleInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙模块
 */
public class BluetoothModule {

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully constructed object
     * published by another thread.
     */
    private static volatile BluetoothModule instance;

    // 服务及特性UUID
    private static UUID primaryServiceUuid = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    /**
     * Descriptor written with ENABLE_NOTIFICATION_VALUE or DISABLE_NOTIFICATION_VALUE in setNotify.
     */
    private static UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Primary notify characteristic; when setNotify is given it, serviceMode becomes 1, and
     * writeData then writes through writeCharUuid under primaryServiceUuid.
     */
    private static UUID notifyCharUuid = UUID.fromString("00000003-0000-1000-8000-00805f9b34fb");
    private static UUID writeCharUuid = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb");
    // 次要服务及特性
    private static UUID secondaryServiceUuid = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    /**
     * Secondary notify characteristic; setNotify sets serviceMode to 2 for it, so writeData uses
     * secondaryWriteUuid under secondaryServiceUuid.
     */
    private static UUID secondaryNotifyUuid = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static UUID secondaryWriteUuid = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb");
    // 第三服务及特性
    private static UUID tertiaryServiceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /**
     * Tertiary notify characteristic; setNotify sets serviceMode to 3 for it, so writeData uses
     * tertiaryWriteUuid under tertiaryServiceUuid.
     */
    private static UUID tertiaryNotifyUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static UUID tertiaryWriteUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    // 蓝牙适配器
    private BluetoothAdapter bluetoothAdapter;
    // 蓝牙Gatt
    private BluetoothGatt bluetoothGatt;
    // 设备集合
    private List<BluetoothDevice> scannedDevices;
    // 计划服务模式
    private int serviceMode = 1;
    // 计划服务过滤
    private String primaryServiceFilter = "0000ffe0";
    // 计划特征过滤
    private String primaryCharFilter = "00000003";
    // 次级服务过滤
    private String secondaryServiceFilter = "0000ffe0";
    // 次级特征过滤
    private String secondaryCharFilter = "0000ffe1";
    // 三级服务过滤
    private String tertiaryServiceFilter = "0000fff0";
    // 三级特征过滤
    private String tertiaryCharFilter = "0000fff1";
    // 扫描定时器
    private Handler scanHandler;
    // 扫描执行
    private Runnable stopScanTask;
    // 蓝牙扫描监听接口
    private IUgeeBleInterface ugeeBleInterface;
    /**
     * Static so setInterfaceUsbBle can set it without an instance; createBluetoothGattCustom and
     * the connect callbacks call it directly, so it must be set before a connection is attempted.
     */
    private static IBleUsbDataReturnInterface dataReturnInterface;
    // 最后发现的设备
    private BluetoothDevice lastFoundDevice;
    /**
     * Listener of the current scan; startScan tells the previous one onScanStopped before
     * replacing it.
     */
    private ScanCallback scanCallback;
    /**
     * When set, dispatchFrame calls onReady after the frame reported through onGetBleUsbScreenMax;
     * when null, it sets screenReady instead.
     */
    private ReadyCallback readyCallback;
    /**
     * Built in init; onLeScan posts the scan stop through it in single-device mode, so init must
     * precede startScan.
     */
    private MainHandler mainHandler;
    private boolean screenReady;

    // 孩子Gatt
    private List<BluetoothGatt> gattList = new ArrayList<>();
    // Fit扫描回调
    private FitLeScanCallback leScanCallback;
    // 为设备连接的地址
    private String connectingAddress;
    // Gatt回调
    private BluetoothGattCallback gattCallback;
    // 扫描超时定时器
    private long scanTimeMillis = BleConstants.DEFAULT_SCAN_TIME;
    /**
     * Static lock held around every write of notifyCharacteristic in this class.
     */
    private static final Object characteristicLock = new Object();
    /**
     * Notify characteristic chosen by setupCharacteristics; onCharacteristicRead compares against
     * it by reference to decide whether the deferred notification setup belongs to the read that
     * just finished.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;
    // 广播接收器
    private BroadcastReceiver orderReceiver;
    private int pendingCount;
    public static boolean firstListener = true;
    /**
     * Frame being assembled; onCharacteristicData fills it byte by byte, and dispatchOrderResult
     * copies bytes 2 to 9 of a broadcast into it, so both paths write the same array.
     */
    private byte[] frameBuffer = new byte[8];
    /**
     * Holds bytes 12 to 19 of a broadcast payload, the second frame handled by
     * dispatchOrderResult.
     */
    private byte[] secondFrameBuffer = new byte[8];
    private byte[] spareBuffer = new byte[8];
    private boolean pendingFlag = false;
    private String marker = "s";
    /**
     * Last broadcast payload given to dispatchOrderResult.
     */
    private byte[] lastData;
    private boolean idleFlag = false;
    private LocalBroadcastManager broadcastManager;
    /**
     * Set by sendFlashRequest only when its write is accepted; dispatchFrame then routes one frame
     * whose second byte is 64 to onGetBleStorage and clears it.
     */
    private boolean awaitingStorage;
    /**
     * Stays true between notifications, so a frame that started in one packet keeps filling from
     * the next; a byte of 2 or 4 sets it.
     */
    public boolean receivingFrame = false;
    /**
     * Next write position in frameBuffer, 0 to 7; it goes back to 0 once 8 bytes are collected.
     */
    private int frameIndex = 0;
    /**
     * Hex text of the frame being assembled; it is only logged, then cleared.
     */
    StringBuffer hexBuffer = new StringBuffer();
    /**
     * True until a frame whose second byte is 100 has been reported through onGetBleUsbScreenMax;
     * disconnect sets it back, so the next connection reports it again.
     */
    private boolean awaitingScreenMax = true;
    private byte[] spareHeader = new byte[2];
    /**
     * When no IUgeeBleInterface is set, onLeScan reports only while this is true and clears it
     * after the first named device, so later scans in that mode report nothing until it is set
     * true again.
     */
    public static boolean singleDeviceScan = true;
    /**
     * Set by getBleStorage; when a later frame with second byte 103 has bleX equal to 1,
     * dispatchFrame sends the flash request with pendingFlashArg1 and pendingFlashArg2.
     */
    private boolean flashKeyPending;
    /**
     * When true, the same 103 frame also calls sendPairCommand with pendingKeyArg1 and
     * pendingKeyArg2; getBleStorage clears it.
     */
    private boolean flashStoragePending;
    private boolean keyPending;
    private String subcode = "00";
    /**
     * Key hex with its byte pairs reversed, rebuilt from empty by sendKeyReversed on each call.
     */
    private String keyHex;
    /**
     * Arguments kept for the deferred sendFlashRequest; getBleStorage sets them.
     */
    private String pendingFlashArg1 = "";
    private String pendingFlashArg2;
    /**
     * Arguments passed to sendPairCommand when flashStoragePending is set.
     */
    private String pendingKeyArg1 = "";
    private String pendingKeyArg2;

    /**
     * createBluetoothGattCustom builds this once and caches it in gattCallback, so
     * dataReturnInterface1 is the interface that was current at the first connection, while the
     * other handlers read the static field at call time.
     */
    private BluetoothGattCallback createGattCallback(final Context context, final IBleUsbDataReturnInterface dataReturnInterface1) {
        return new BleGattCallback(new GattListener() {

            @Override
            public void onServicesDiscovered() {
                // Uses the field bluetoothGatt, the most recently opened connection, not a gatt
                // passed by the listener.
                setupCharacteristics(bluetoothGatt);
            }

            @Override
            public void onReadRssi(int rssi, int status) {
                Logger.debug("rssi : " + rssi + ", status : " + status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGattCharacteristic characteristic) {
                // The read is done, so the notification setup that setupCharacteristics held back
                // can be written now.
                if (characteristic == notifyCharacteristic) {
                    setNotify(bluetoothGatt, characteristic, true);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGattCharacteristic fitMsg) {
                Logger.debug("接收数据dataCount ：");
                try {
                    // Exceptions from frame parsing and from the forwarded callbacks are caught
                    // here, so one bad packet does not escape into the GATT callback.
                    onCharacteristicData(fitMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnected() {
                // A connection ends the scan started with leScanCallback.
                bluetoothAdapter.stopLeScan(leScanCallback);
                if (scanCallback != null) {
                    scanCallback.onScanStopped();
                }
                // Discovery results come back through onServicesDiscovered, which sets up the
                // characteristics.
                bluetoothGatt.discoverServices();
                Logger.info("onConnSuccess sendOrder");
                dataReturnInterface.onGetBleUsbConnectType(0);
                // Sends the command on a separate thread after 1 second; until discovery has found
                // the write service, writeData returns false and the command would not go out.
                new Thread() {@Override
				public void run() {
					super.run();
					try {
						Thread.sleep(1000);
						sendOrder("0464000000000000");
					} catch (Exception e) {
						e.printStackTrace();
					}
				};
				}.start();
            }

            @Override
            public void onDisconnected() {
                // disconnect closes every listed GATT and resets the frame state; the listener
                // captured at creation is then told 3.
                disconnect();
                dataReturnInterface1.onGetBleUsbConnectType(3);
                screenReady = false;
            }

            @Override
            public void onConnectFailed() {
                // Same cleanup as onDisconnected, plus -4 reported through the static listener.
                disconnect();
                dataReturnInterface1.onGetBleUsbConnectType(3);
                dataReturnInterface.onGetBleUsbConnectType(-4);
                screenReady = false;
            }
        });
    }

    /**
     * Double-checked locking: the synchronized block runs only while instance is null, and the
     * second check stops two threads that both passed the first from creating two modules.
     */
    public static BluetoothModule getInstance() {
        if (instance == null) {
            synchronized (BluetoothModule.class) {
                if (instance == null) {
                    instance = new BluetoothModule();
                }
            }
        }
        return instance;
    }

    private BluetoothModule() {
        // The receiver is only built here; init registers it with LocalBroadcastManager. It
        // accepts ACTION_ORDER_RESULT intents and passes their orderByte extra to
        // dispatchOrderResult.
        orderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && "ACTION_ORDER_RESULT".equals(intent.getAction())) {
                    byte[] orderByte = intent.getByteArrayExtra("orderByte");
                    dispatchOrderResult(orderByte);
                }
            }
        };
        // Timer task posted by startScan; it goes through getInstance, which returns this same
        // singleton.
        stopScanTask = new Runnable() {
            @Override
            public void run() {
                getInstance().stopScan();
            }
        };
        pendingCount = 0;
        pendingFlag = false;
        marker = "s";
        screenReady = false;
        idleFlag = false;
        receivingFrame = false;
        frameIndex = 0;
        awaitingScreenMax = true;
        lastFoundDevice = null;
        subcode = "00";
        pendingFlashArg1 = "";
        pendingKeyArg1 = "";
        awaitingStorage = false;
        flashKeyPending = false;
        flashStoragePending = false;
        keyPending = false;
        keyHex = "";
    }

    /**
     * Weak-reference handler used only for posting runnables; processMessage ignores messages.
     */
    private class MainHandler extends WeakHandler<BluetoothModule> {
        public MainHandler(BluetoothModule father) {
            super(father);
        }

        @Override
        protected void processMessage(BluetoothModule father, Message msg) {
        }
    }

    /**
     * Receives LE scan results; the constructor replaces scannedDevices with an empty list, so
     * each startScan begins a fresh duplicate check.
     */
    class FitLeScanCallback implements BluetoothAdapter.LeScanCallback {

        private ScanCallback listener;

        public FitLeScanCallback(ScanCallback callback) {
            listener = callback;
            scannedDevices = new ArrayList<>();
            Logger.debug("FitLeScanCallback ScanDeviceCallback callback");

        }

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device != null) {
                // Devices with no advertised name are ignored in both modes.
                if (!TextUtils.isEmpty(device.getName())) {
                    Logger.debug("FitLeScanCallback onLeScan  device != null .deviceName : " + device.getName()
                            + ",address : " + device.getAddress());
                    // Without an IUgeeBleInterface, the first named device goes to the
                    // ScanCallback as a BleDevice and the scan ends; with one, each new address
                    // goes to onGetBleDevice.
                    if (ugeeBleInterface == null) {
                        if (singleDeviceScan) {
                            BleDevice fitDevice = new BleDevice();
                            fitDevice.name = device.getName();
							fitDevice.address = device.getAddress();
							fitDevice.rssi = rssi;
							fitDevice.scanRecord = scanRecord;
                            if (listener != null) {
                                listener.onDeviceFound(fitDevice);
                            }
                            // The stop is posted to mainHandler instead of running inline, so it
                            // happens after this callback returns, on the handler's thread.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (bluetoothAdapter != null) {
                                        bluetoothAdapter.stopLeScan(leScanCallback);
                                    }
                                    if (scanCallback != null) {
                                        scanCallback.onScanStopped();
                                    }
                                }
                            }, 0L);
                            singleDeviceScan = false;
                        }
                    } else {
                        Log.i("shuju", "device : " + device.getName());
                        boolean flag = true;
                        // Linear search by address; a device already in scannedDevices is skipped,
                        // so each address is reported once per scan unless clearScanList empties
                        // the list.
                        for (int i = 0; i < scannedDevices.size(); i++) {
                            if (device.getAddress().equals(scannedDevices.get(i).getAddress())) {
                                flag = false;
                            }
                        }
                        if (flag) {
                            scannedDevices.add(device);
                            ugeeBleInterface.onGetBleDevice(device, rssi, scanRecord);
                            lastFoundDevice = device;
                        }
                    }
                }
            }
        }
    }

    /**
     * 关闭Gatt
     */
    private void closeGatt(BluetoothGatt gatt) {
        if (gatt != null) {
            gatt.close();
        }
    }

    /**
     * 设置通知
     */
    private void setNotify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean only) {
        // Turns local notification on or off, then writes the client configuration descriptor. It
        // also sets serviceMode from the characteristic's UUID, even when disabling, so the last
        // known characteristic passed here decides which write characteristic writeData uses.
        // Other UUIDs, or a missing descriptor, get only the local change.
        if (bluetoothAdapter == null || gatt == null){
        	return;
        }
        gatt.setCharacteristicNotification(characteristic, only);
        BluetoothGattDescriptor descriptor;
        if (notifyCharUuid.equals(characteristic.getUuid())) {
            serviceMode = 1;
            descriptor = characteristic.getDescriptor(clientConfigUuid);
            if (descriptor == null) {
                return;
            }
        } else if (secondaryNotifyUuid.equals(characteristic.getUuid())) {
            serviceMode = 2;
            descriptor = characteristic.getDescriptor(clientConfigUuid);
            if (descriptor == null) {
                return;
            }
        } else if (tertiaryNotifyUuid.equals(characteristic.getUuid())) {
            serviceMode = 3;
            descriptor = characteristic.getDescriptor(clientConfigUuid);
            if (descriptor == null) {
                return;
            }
        } else {
            return;
        }
        // Reached only for one of the three notify UUIDs with a descriptor present; the write
        // completes asynchronously.
        descriptor.setValue(only ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    /**
     * 接收数据处理
     */
    private void onCharacteristicData(BluetoothGattCharacteristic characteristic) {
        // Checks each byte: a 2 or 4 starts a frame, and once started, every byte, including later
        // 2s and 4s, is copied until 8 are held. For a 10-byte packet 04 a b c d e f g h i, bytes
        // 04 through g make one frame for dispatchFrame, and h and i are dropped unless one of
        // them is 2 or 4.
        byte[] msg = characteristic.getValue();
        if (msg != null) {
            Log.e("shuju", "stringBuffer : " + msg.length);
            for (int j = 0; j < msg.length; j++) {
                if (msg[j] == 2 || msg[j] == 4) {
                    receivingFrame = true;
                }
                if (receivingFrame) {
                    frameBuffer[frameIndex] = msg[j];
                    hexBuffer.append(HexUtil.byteToHex(msg[j]));
                    frameIndex++;
                    if (frameIndex == 8) {
                        receivingFrame = false;
                        frameIndex = 0;
                        dispatchFrame(frameBuffer);
                        Log.e("shuju", "stringBuffer : " + hexBuffer.toString());
                        // The next frame starts in a new zeroed array.
                        frameBuffer = new byte[8];
                        hexBuffer.setLength(0);
                    }
                }
            }
        }
    }

    // 蓝牙写入数据
    private boolean writeData(BluetoothGatt gatt, byte[] msg) {
        // Picks the write characteristic by serviceMode: 3 and 2 select the tertiary and secondary
        // sets, and any other value selects the primary set. A missing connection, service or
        // characteristic returns false without writing.
        if (gatt == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic;
        if (serviceMode == 3) {
            BluetoothGattService	gattService = gatt.getService(tertiaryServiceUuid);
            if (gattService == null) {
                return false;
            }
            characteristic = gattService.getCharacteristic(tertiaryWriteUuid);
            if (characteristic == null) {
                return false;
            }
        } else if (serviceMode == 2) {
            BluetoothGattService	gattService = gatt.getService(secondaryServiceUuid);
            if (gattService == null) {
                return false;
            }
            characteristic = gattService.getCharacteristic(secondaryWriteUuid);
            if (characteristic == null) {
                return false;
            }
        } else {
            BluetoothGattService	gattService = gatt.getService(primaryServiceUuid);
            if (gattService == null) {
                return false;
            }
            characteristic = gattService.getCharacteristic(writeCharUuid);
            if (characteristic == null) {
                return false;
            }
        }
        Logger.debug("发送数据：");
        HexUtil.bytesToHex(msg);
        characteristic.setValue(msg);
        // Write type 1 is BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE.
        characteristic.setWriteType(1);
        // Returns whether the stack accepted the write, not whether the device received it.
        boolean dataFlag = gatt.writeCharacteristic(characteristic);
        Logger.debug("dataFlag ：" + dataFlag);
        return dataFlag;
    }

    /**
     * 设置特征
     */
    private void setupCharacteristics(BluetoothGatt gatt) {
        // Walks services whose UUID string starts with one of the three service filters, then
        // characteristics that start with one of the three characteristic filters; UUID.toString
        // gives lowercase text, which matches the lowercase filters. For example,
        // 0000ffe1-0000-1000-8000-00805f9b34fb under a 0000ffe0 service passes both checks.
        List<BluetoothGattService> gattServices = gatt.getServices();
        if (gattServices == null) {
            return;
        }
        String uuid;
        for (BluetoothGattService gattService : gattServices) {
            uuid = gattService.getUuid().toString();
            Logger.debug("uuid wai : " + uuid);
            if (uuid.startsWith(primaryServiceFilter)
                    || uuid.startsWith(secondaryServiceFilter)
                    || uuid.startsWith(tertiaryServiceFilter)) {
                List<BluetoothGattCharacteristic> gattCharacteristics =
                        gattService.getCharacteristics();
                Logger.error("gattCharacteristics.size() : "
                        + gattCharacteristics.size());
                for (final BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                    uuid = characteristic.getUuid().toString();
                    Logger.debug("uuid nei : " + uuid);
                    if (uuid.startsWith(primaryCharFilter)
                            || uuid.startsWith(secondaryCharFilter)
                            || uuid.startsWith(tertiaryCharFilter)) {
                        int charaProp = characteristic.getProperties();
                        Logger.debug("charaProp neiTwo : " + charaProp);
                        boolean reading = false;
                        // A readable characteristic is read first; any earlier notify
                        // characteristic is switched off and forgotten before the read.
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                            if (notifyCharacteristic != null) {
                                setNotify(gatt, notifyCharacteristic, false);
                                synchronized (characteristicLock) {
                                    notifyCharacteristic = null;
                                }
                            }
                            reading = gatt.readCharacteristic(characteristic);
                        }
                        // If several characteristics match, the last notifying one processed
                        // becomes notifyCharacteristic.
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                            synchronized (characteristicLock) {
                                notifyCharacteristic = characteristic;
                            }
                            // Android runs one GATT operation at a time, so while the read is
                            // pending the descriptor write waits for onCharacteristicRead.
                            if (!reading) {
                                setNotify(gatt, characteristic, true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends 0421 + flag + filler + 04, then FOLLOW_UP_ORDER 50 ms later; new Handler() binds to
     * the calling thread's Looper, so this must run on a thread that has one.
     */
    private void sendPairCommand(String flag, String filler) {
        String pairCmd = new StringBuilder().append("0421").append(flag).append(filler).append("04").toString();
        sendOrder(pairCmd);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                sendOrder(BleConstants.FOLLOW_UP_ORDER);
            }
        };
        Handler h = new Handler();
        h.postDelayed(r, 50L);
    }


    /**
     * 指令结果处理
     */
    private void dispatchOrderResult(byte[] msg) {
        // Splits a broadcast payload into two frames: bytes 2 to 9 go to frameBuffer and are
        // dispatched at index 9, and bytes 12 to 19 go to secondFrameBuffer and are dispatched at
        // the last index. With a 20-byte payload, frames go out at k = 9 and k = 19, and bytes 0,
        // 1, 10 and 11 are skipped. secondFrameBuffer holds 8 bytes, so payloads longer than 20 do
        // not fit.
        lastData = msg;
        for (int k = 0; k < lastData.length; k++) {
            if ((k > 1) && (k < 10)) {
                frameBuffer[(k - 2)] = lastData[k];
            }
            if (k > 11) {
                secondFrameBuffer[(k - 12)] = lastData[k];
            }
            byte[] ret;
            if (k == 9) {
                ret = frameBuffer;
                dispatchFrame(ret);
            } else if (k == lastData.length - 1) {
                ret = secondFrameBuffer;
                dispatchFrame(ret);
            }
        }
    }

    /**
     * 是否是新设备，排除重复的设备
     */
    private boolean isNewDevice(String address) {
        // Compares against the addresses of the GATT objects in gattList, which disconnectAll
        // empties; an address still listed is not connected again.
        for (int i = 0; i < gattList.size(); i++) {
            if (address.equals(gattList.get(i).getDevice().getAddress())){
            	return false;
            }
        }
        return true;
    }

    /**
     * 发送数据返回转发
     */
    private void dispatchFrame(byte[] dataByte) {
        // bytesToLong reads the frame little-endian, so byte 1 is bleButton, bytes 2-3 are bleX,
        // bytes 4-5 are bleY and bytes 6-7 are pressure, each pair low byte first and
        // sign-extended to short. Example: 02 64 00 08 00 05 00 20 gives bleButton 100, bleX
        // 0x0800 = 2048, bleY 0x0500 = 1280 and pressure 0x2000 = 8192.
        long datas = bytesToLong(dataByte);
        String formatDatas = HexUtil.bytesToHex(dataByte);
        byte bleButton = (byte) (datas >> 8 & 0xff);
        int bleX = (short) (datas >> 16 & 0xffff);
        int bleY = (short) (datas >> 32 & 0xffff);
        short pressure = (short) (datas >> 48 & 0xffff);
        Logger.debug("sendDataReturnInter formatDatas : " + formatDatas + ",bleButton : " + bleButton + ",bleX : " + bleX);
        if (dataReturnInterface != null) {
            // -16 is the byte 0xF0; while the size frame is still awaited, such a frame with bleY
            // 0 re-sends the initial command instead of reporting a key.
            if (bleButton == -16) {
                Logger.debug("bleButton==-16 nei ");
                if (bleY == 0 && awaitingScreenMax) {
                    sendOrder("0464000000000000");
                    return;
                }
                dataReturnInterface.onGetBleUsbHardKeyBroad(bleButton, bleX,bleY);
            } else if ((bleButton == 100) && awaitingScreenMax) {
                Logger.info("sendDataReturnInter dataByte[0] : " + dataByte[0] + ",dataByte[1] : " +dataByte[1]);
                int maxX = bleX;
                int maxY = bleY;
                // Undoes the sign extension, so bleX -25536 (0x9C40) becomes 40000.
                if (bleX <= 0) {
                    maxX = bleX + 65536;
                }
                if (bleY <= 0) {
                    maxY = bleY + 32768 + 32768;
                }
                Logger.info(" maxX : " +maxX + ",maxY : " +maxY);
                dataReturnInterface.onGetBleUsbScreenMax(12, maxX, maxY, 1, pressure);
                // With a ReadyCallback, onReady is called and screenReady is left unchanged;
                // without one, screenReady becomes true.
                if (readyCallback != null) {
                    readyCallback.onReady();
                    dataReturnInterface.onGetBleUsbConnectType(0);
                } else {
                    dataReturnInterface.onGetBleUsbConnectType(0);
                    screenReady = true;
                }
                awaitingScreenMax = false;
            } else if ((bleButton == 64) && awaitingStorage) {
                if (ugeeBleInterface != null) {
                    ugeeBleInterface.onGetBleStorage(HexUtil.bytesToHex(dataByte));
                } else {
                    dataReturnInterface.onGetBleUsbConnectType(8);
                }
                awaitingStorage = false;
            } else {
                if (bleButton == 103) {
                    if (ugeeBleInterface != null) {
                        // bleX equal to 1 reports the flag as true and runs any deferred requests
                        // recorded by getBleStorage.
                        if (bleX == 1) {
                            ugeeBleInterface.onGetBleFlashFlag(true);
                            if (flashKeyPending) {
                                sendFlashRequest(pendingFlashArg1, pendingFlashArg2);
                            }
                            if (flashStoragePending) {
                                sendPairCommand(pendingKeyArg1, pendingKeyArg2);
                            }
                        } else {
                            ugeeBleInterface.onGetBleFlashFlag(false);
                        }
                    } else {
                        dataReturnInterface.onGetBleUsbConnectType(8);
                    }
                } else if (bleButton == 102) {
                    Log.e("lcq", "key : " + formatDatas);
                } else if (bleButton == 90) {
                    sendOrder("0464000000000000");
                } else {
                    int maxX = bleX;
                    int maxY = bleY;
                    // Remaining frames are forwarded as data; negative coordinates are shifted by
                    // 65536 into 0 to 65535, so bleX -1 is sent as 65535.
                    if (bleX < 0) {
                        maxX = bleX + 32768 + 32768;
                    }
                    if (bleY < 0) {
                        maxY = bleY + 32768 + 32768;
                    }
                    dataReturnInterface.onGetBleUsbDataReturn(bleButton, maxX, maxY, pressure);
                }
            }
        } else {
            Logger.error("mIBleUsbDataReturnInterface == null");
        }
    }

    /**
     * 设置蓝牙Ble物理钥匙闪存
     */
    private boolean sendKeyReversed(String keyHex2) {
        // Rejects odd-length hex with false, then reverses the order of its two-digit pairs and
        // sends 0467 + reversed key + 0000. Example: A1B2C3 becomes C3B2A1, giving 0467C3B2A10000.
        if (keyHex2.length() % 2 != 0) {
            return false;
        }
        keyHex = "";
        String[] strArray = new String[keyHex2.length() / 2];
        int j = strArray.length - 1;
        for (int i = 0; i < keyHex2.length(); i+=2) {
            strArray[j] = keyHex2.substring(i, i + 2);
            Logger.info("setBleKeyFlash strArray[j] : "
                    + strArray[j] + "j : " + j);
            j--;
        }
        for (j = 0; j < strArray.length; j++) {
            keyHex += strArray[j];
        }
        String command = "0467" + keyHex + "0000";
        return sendOrder(command);
    }

    //  ============public 方法=================================

    public static void setInterfaceUsbBle(IBleUsbDataReturnInterface usbBluetoothInterface) {
        // Static setter; it can be called before getInstance, and the value serves every use of
        // the module.
        dataReturnInterface = usbBluetoothInterface;
    }

    /**
     * Little-endian: bytes[0] lands in the lowest 8 bits and bytes[7] in the highest, so {0x01,
     * 0x02, 0, 0, 0, 0, 0, 0} gives 0x0201 = 513. Masking with 0xFF keeps negative bytes from
     * spreading sign bits; at least 8 bytes are required.
     */
    public long bytesToLong(byte[] bytes) {
        long byte1 = bytes[0] & 0xFF;
        long byte2 = bytes[1] & 0xFF;
        long byte3 = bytes[2] & 0xFF;
        long byte4 = bytes[3] & 0xFF;
        long byte5 = bytes[4] & 0xFF;
        long byte6 = bytes[5] & 0xFF;
        long byte7 = bytes[6] & 0xFF;
        long byte8 = bytes[7] & 0xFF;
        return (byte8 << 56) | (byte7 << 48) | (byte6 << 40) | (byte5 << 32) | (byte4 << 24) | (byte3 << 16) | (byte2 << 8) | byte1;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Must run before any scan, connect or write, since those use bluetoothAdapter and
        // mainHandler.
        BluetoothManager bluetoothManager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        mainHandler = new MainHandler(this);
        broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter qticFilter = new IntentFilter();
        qticFilter.addAction("ACTION_ORDER_RESULT");
        broadcastManager.registerReceiver(orderReceiver, qticFilter);
    }

    /**
     * 开始扫描
     */
    public void startScan(ScanCallback callback) {
        // Ends any running scan and tells its listener before replacing it; the new
        // FitLeScanCallback also empties scannedDevices. The timed stop is scheduled only when an
        // IUgeeBleInterface is set, and removeCallbacks first cancels an earlier timer so it
        // cannot end the new scan early.
        if (scanHandler == null) {
            scanHandler = new Handler();
        }
        if (leScanCallback != null && bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        if (scanCallback != null) {
            scanCallback.onScanStopped();
        }
        scanCallback = callback;
        lastFoundDevice = null;
        leScanCallback = new FitLeScanCallback(scanCallback);
        String errorLog;
        if (bluetoothAdapter != null) {
            bluetoothAdapter.startLeScan(leScanCallback);
            if (callback != null) {
                Logger.debug("--startScanDevice-- start : ");
                callback.onScanStarted();
            }
            if (ugeeBleInterface != null) {
                Logger.debug("--mIUgeeBleInterface != null : scanTime : " + scanTimeMillis);
                scanHandler.removeCallbacks(stopScanTask);
                scanHandler.postDelayed(stopScanTask, scanTimeMillis);
            } else {
                errorLog = "mIUgeeBleInterface : null";
                Log.e("AndroidRuntime", errorLog);
            }
        } else {
            errorLog = "BluetoothAdapter : null";
            Log.e("AndroidRuntime", errorLog);
        }
    }

    /**
     * 设置扫描监听接口及扫描时间
     */
    public void setBleInterface(IUgeeBleInterface iUgeeBleInterface, long scanTime) {
        // Setting an interface switches onLeScan to multi-device reporting and sets the timeout,
        // in milliseconds, that the next startScan uses.
        ugeeBleInterface = iUgeeBleInterface;
        scanTimeMillis = scanTime;
        Logger.info("mIUgeeBleInterface != null scanTime : " + scanTimeMillis);
        if (firstListener) {
            firstListener = false;
        }
    }

    /**
     * 创建闪存请求发送
     */
    public void sendFlashRequest(String idxNo, String filler) {
        // Sends 0420 + idxNo + 00000000 + filler; awaitingStorage is set only if the write was
        // accepted, so a storage reply is forwarded only after a request that went out.
        String flashCmd = new StringBuilder().append("0420").append(idxNo).append("00000000").append(filler).toString();
        if (sendOrder(flashCmd)) {
            awaitingStorage = true;
        }
    }

    /**
     * 是否连接
     */
    public boolean isConnected(Context context, String address) {
        // Asks the system for this address's GATT connection state; bluetoothAdapter must already
        // be set by init, and getRemoteDevice throws IllegalArgumentException on a malformed
        // address.
        BluetoothManager bluetoothManager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        int connectdevices = bluetoothManager.getConnectionState(
                bluetoothAdapter.getRemoteDevice(address),
                BluetoothProfile.GATT);
        if (connectdevices == BluetoothProfile.STATE_CONNECTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits the hex string into two-digit pairs, converts them with HexUtil.hexToBytes and writes
     * them through sendBytes, so 0464000000000000 becomes 8 bytes. An odd-length string throws at
     * the last substring.
     */
    public boolean sendOrder(String bleData) {
        Logger.debug("sendOrder bleData : " + bleData);
        int j = 0;
        String[] strArray = new String[bleData.length() / 2];
        for (int i = 0; i < bleData.length(); i+=2) {
            strArray[j] = bleData.substring(i, i + 2);
            Logger.info("strArray[j] : " + strArray[j]);
            j++;
        }
        byte[] byteData = HexUtil.hexToBytes(strArray);
        BluetoothModule fitBluetooth = BluetoothModule.getInstance();
        return fitBluetooth.sendBytes(byteData);
    }

    /**
     * Also run by stopScanTask when the scan timeout expires; the listener is told even when the
     * adapter or scan callback is missing.
     */
    public void stopScan() {
        Logger.debug("mBluetoothAdapter.stopLeScan(fitLeScanCallback);");
        if (bluetoothAdapter != null && leScanCallback != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        if (scanCallback != null) {
            scanCallback.onScanStopped();
        }
    }

    public void setSubcode(String subcode2) {
        subcode = subcode2;
    }

    /**
     * Writes to the most recent connection; returns false when there is none.
     */
    public boolean sendBytes(byte[] msg) {
        return writeData(bluetoothGatt, msg);
    }

    /**
     * Lets devices already reported in the current multi-device scan be reported again.
     */
    public void clearScanList() {
        if (scannedDevices != null) {
            scannedDevices.clear();
        }
    }

    /**
     * 连接设备
     */
    public void createBluetoothGattCustom(Context context, String address) {
        // Reports 4 for an empty address, 5 when Bluetooth is absent or off, and 6 when the
        // address is already connected; otherwise it connects with autoConnect false. An address
        // already in gattList gets neither a new connection nor a status.
        if (TextUtils.isEmpty(address)) {
            dataReturnInterface.onGetBleUsbConnectType(4);
        } else if (!isBluetoothEnabled()) {
            dataReturnInterface.onGetBleUsbConnectType(5);
        } else if (!isConnected(context, address)) {
            connectingAddress = address;
            Logger.info("createBluetoothGattCustom address : "
                            + address);
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            if (gattCallback == null) {
                gattCallback = createGattCallback(context,
                        dataReturnInterface);
                Logger.debug("mGattCallback init");
            }
            if (isNewDevice(address)) {
                // Each new connection becomes bluetoothGatt and is added to gattList, so sendBytes
                // and the callbacks use the latest one.
                bluetoothGatt = device.connectGatt(context, false, gattCallback);
                gattList.add(bluetoothGatt);
            }
        } else {
            dataReturnInterface.onGetBleUsbConnectType(6);
        }
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // Does nothing while bluetoothGatt is null. Otherwise it resets the size-frame and notify
        // state, closes every GATT in gattList, reports 3 then -4, and closes bluetoothGatt.
        if (bluetoothGatt != null) {
        	Logger.debug("断开连接");
            awaitingScreenMax = true;
            synchronized (characteristicLock) {
                notifyCharacteristic = null;
            }
            screenReady = false;
            disconnectAll();
            notifyDisconnected();
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
                bluetoothGatt = null;
            }
        }
    }

    /**
     * 断开所有
     */
    private void disconnectAll() {
        // Closes each listed connection, then empties the list so isNewDevice accepts those
        // addresses again.
        for (int i = 0; i < gattList.size(); i++) {
            closeGatt(gattList.get(i));
        }
        clearGattList();
    }

    /**
     * 清除连接列表
     */
    private void clearGattList() {
        if (gattList.size() > 0) {
            gattList.clear();
        }
    }

    /**
     * 未连接
     */
    private void notifyDisconnected() {
        // Reports 3 then -4, only when a listener is set.
        if (dataReturnInterface != null) {
            dataReturnInterface.onGetBleUsbConnectType(3);
            dataReturnInterface.onGetBleUsbConnectType(-4);
        }
    }

    /**
     * Stores the flash-request arguments, marks them pending and sends the reversed key; the
     * request itself goes out when a later frame with second byte 103 has bleX 1. A key with an
     * odd number of hex digits sends nothing.
     */
    public void getBleStorage(String idx1, String idx2, String key) {
        pendingFlashArg1 = idx1;
        pendingFlashArg2 = idx2;
        flashKeyPending = true;
        flashStoragePending = false;
        sendKeyReversed(key);
    }
}
