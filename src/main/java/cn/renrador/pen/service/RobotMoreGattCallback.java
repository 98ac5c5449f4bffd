/*
 * Shared BLE GATT callback that serves several pen connections at once and keeps per-connection
 * state in maps and lists keyed by BluetoothGatt or MAC address. After a successful connect it
 * runs service discovery, stores the write characteristic for that gatt, and enables notifications
 * on the data characteristic through a descriptor write. The pen's 0x80 status reply triggers a
 * 0x84 request; the 0x84 reply marks the gatt as identified, builds a RobotDevice and reports it.
 * Point packets 0x81 and 0x85 are decoded and passed to the PoinCallback. Outgoing writes for
 * every connection go through one queue and one in-flight flag, and the write-completion callbacks
 * clear the flag and start the next queued write.
 */
package cn.renrador.pen.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import cn.renrador.pen.model.RobotDevice;
import cn.renrador.pen.utils.BytesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class RobotMoreGattCallback extends BluetoothGattCallback {
    private static final String TAG = "RobotMoreBle";
    /**
     * 服务uuid
     */
    private final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * 接收笔传来的数据的  uuid 回调该uuid中的返回值
     */
    private final UUID PEN_DATA_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * 发送数据给笔的uuid
     */
    private final UUID PEN_WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * Descriptor   UUID
     */
    private final UUID NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Set when a characteristic or descriptor write starts. It is cleared by write completion, by
     * a write that fails to start, or by a disconnect of the gatt that owns it. While it is set,
     * new writes wait in the queue.
     */
    private volatile boolean sIsWriting = false;
    /**
     * The connection whose write is in flight while sIsWriting is set.
     */
    private BluetoothGatt mWritingGatt;
    //笔的类型 我的机器人所以默认返回49
    private int deviceType = 49;
    /**
     * Connections whose 0x84 device-info reply has already been handled. Entries are matched by
     * address, not by object, and are removed on disconnect.
     */
    List<BluetoothGatt> identifiedGatts = new ArrayList<>();
    /**
     * Bytes per point record in a 0x81 payload: status at offset 1, x at 2-3, y at 4-5, pressure
     * at 6-7, and offset 0 is not read.
     */
    private int dataLengh = 8;
    /**
     * Write characteristic per connection, created lazily on the first service discovery;
     * sendMessage looks it up by gatt.
     */
    private HashMap<BluetoothGatt, BluetoothGattCharacteristic> mPenWriteCharacteristic;
    private BytesHelper bytesHelper = new BytesHelper();
    /**
     * Known devices keyed by MAC address, created on the first device-info reply. A disconnect
     * keeps the entry but marks it disconnected.
     */
    private HashMap<String, RobotDevice> robotDevices;

    /**
     * @param myCallListener
     */
    public RobotMoreGattCallback(PoinCallback myCallListener) {
        // The listener may be null; each call to it in this class is guarded.
        this.myCallListener = myCallListener;
    }

    private PoinCallback myCallListener;// 在类定义一个成员变量,该变量是一个接口，后期回调过去

    /**
     * 链接状态改变的回调
     *
     * @param gatt
     * @param status
     * @param newState
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // Only a successful transition to connected goes on to discovery; every other status/state
        // pair is handled as a drop.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            Log.e(TAG, "onConnectionStateChange.mac:" + gatt.getDevice().getAddress() + ";开始连接");
            gatt.discoverServices();
        } else {    // 连接失败或者服务断开
            Log.e(TAG, "onConnectionStateChange.mac:" + gatt.getDevice().getAddress() + ";断开;status:" + status + ";newState:" + newState);
            gatt.disconnect();
            gatt.close();
            // Drops this gatt's queued writes and frees the shared write slot if this gatt held
            // it, so writes to other pens are not blocked by a dead link.
            clearWrites(gatt);
            synchronized (this) {
                if (identifiedGatts != null && identifiedGatts.size() > 0) {
                    Iterator<BluetoothGatt> iterator = identifiedGatts.iterator();
                    while (iterator.hasNext()) {
                        // Matching by address means that any other BluetoothGatt object for the
                        // same pen is removed as well.
                        if (iterator.next().getDevice().getAddress().contains(gatt.getDevice().getAddress())) {
                            iterator.remove();
                        }
                    }
                }
            }
            try {
                // Blocks this callback thread for 200 ms before the disconnect is reported; an
                // interrupt cuts the wait short and is only printed.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            disconnectDevice(gatt);
        }
    }

    /**
     * 设备断开时更新其连接状态并通知回调
     * @param gatt
     */
    private synchronized void disconnectDevice(BluetoothGatt gatt) {
        if (myCallListener != null) {
            RobotDevice rDevice = null;
            if (gatt.getDevice() != null && !TextUtils.isEmpty(gatt.getDevice().getAddress())) {
                // No device info has been received on any connection yet, so the drop is reported
                // without a device.
                if (robotDevices == null) {
                    myCallListener.connectState(gatt, false, null);
                    return;
                }
                if (robotDevices.containsKey(gatt.getDevice().getAddress())) {
                    rDevice = robotDevices.get(gatt.getDevice().getAddress());
                    rDevice.setConnect(BluetoothProfile.STATE_DISCONNECTED);
                    myCallListener.connectState(gatt, false, rDevice);
                    // Removing and re-putting under the same key keeps the entry, now marked
                    // disconnected, so deviceStateChanged still lists this pen; connectState is
                    // sent before the map update is reported.
                    robotDevices.remove(gatt.getDevice().getAddress());
                    robotDevices.put( gatt.getDevice().getAddress(), rDevice);
                    myCallListener.deviceStateChanged(robotDevices);
                } else {
                    myCallListener.connectState(gatt, false, null);
                }

            } else {
                myCallListener.connectState(gatt, false, null);
            }
        }
    }

    /**
     * 发现新服务的回调
     *
     * @param gatt
     * @param status
     */
    @Override
    public synchronized void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if (mPenWriteCharacteristic == null) {
            mPenWriteCharacteristic = new HashMap<>();
        }
        Log.e(TAG, "onServicesDiscovered.mac:" + gatt.getDevice().getAddress() + ";status:" + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            //找到具体的服务uuid和特征uuid进行匹配
            BluetoothGattCharacteristic characteristic1 = null;
            // Only the first service with SERVICE_UUID is used; the write characteristic is stored
            // even if it is null.
            for (BluetoothGattService playService : gatt.getServices()) { // 将扫描到的所有服务UUID与自定义的服务UUID相比较
                if (playService.getUuid().equals(SERVICE_UUID)) {
                    characteristic1 = playService.getCharacteristic(PEN_DATA_UUID); //获取接收笔上传数据的特征
                    BluetoothGattCharacteristic mPenPointCharacteristic = playService.getCharacteristic(PEN_WRITE_UUID);
                    mPenWriteCharacteristic.put(gatt, mPenPointCharacteristic);
                    break;
                }
            }

            BluetoothGattDescriptor des = null;
            // Notifications are enabled only when both characteristics exist; otherwise no
            // descriptor is written and the link stays open without pen data.
            if (characteristic1 != null && mPenWriteCharacteristic.get(gatt) != null) {
                gatt.setCharacteristicNotification(characteristic1, true);  //必须要设置
                des = characteristic1.getDescriptor(NOTIFICATION_DESCRIPTOR_UUID);  //最重要的是这一步,没有这一步是走不进回调的，这是开启监听的意思,
            }
            if (des != null) {
                des.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // The descriptor write goes through the shared queue, so it waits behind any write
                // in flight for another pen.
                write(des, gatt);    //  必须设置，和本方法上面的代码作用相同
            }
        } else {
            //服务查询失败 关闭链接
            gatt.disconnect();
            gatt.close();
            // Failed discovery closes the link and reports it through the normal disconnect path.
            disconnectDevice(gatt);
        }
    }

    /**
     * 接受笔发送的值的回调
     *
     * @param gatt
     * @param characteristic
     */
    @Override
    public synchronized void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        //笔的数据的数据返回
        byte[] data = characteristic.getValue();
        // The 3-byte header (0xAA, command, length) must be present before any branch indexes the
        // packet.
        if (data == null || data.length < 3) {
            return;
        }
        //0xAA 0x80  代表笔处于连接状态的返回
        if (data[0] == -86 && data[1] == -128 && data.length > 3 && data[3] == 4 && isUnidentified(gatt)) {
            sendMessage((byte) 0x84, gatt);
        }
        //0xAA 0x84  代表笔的设备信息的返回
        if (data[0] == -86 && data[1] == -124 && myCallListener != null && isUnidentified(gatt)) {
            // The gatt is added before its info is parsed, so later 0x84 replies from the same
            // address are ignored, even if this reply is too short to build a device.
            identifiedGatts.add(gatt);
            Log.e(TAG, "onCharacteristicChanged.mac:" + gatt.getDevice().getAddress() + "已成功连接");
            handleDeviceInfo(gatt, data);
        }
        //0xAA 0x85 笔点数据
        if (data[0] == -86 && data[1] == -123) {
            int len = data[2] & 0xff;
            if (len > data.length - 3) {
                return;
            }
            byte[] heart_bag = new byte[len];
            System.arraycopy(data, 3, heart_bag, 0, heart_bag.length);
            dealBaseData85(gatt,heart_bag);
        } else if (data[0] == -86 && data[1] == -127) {
            int len = data[2] & 0xff;
            if (len > data.length - 3) {
                return;
            }
            byte[] heart_bag = new byte[len];
            System.arraycopy(data, 3, heart_bag, 0, heart_bag.length);

            dealBaseData(gatt,heart_bag);
        }
    }

    /**
     * 判断是否已经发送过当前的笔的MAC
     *
     * @param gatt
     * @return
     */
    private boolean isUnidentified(BluetoothGatt gatt) {
        for (BluetoothGatt bluetoothGatt : identifiedGatts) {
            if (bluetoothGatt.getDevice().getAddress().contains(gatt.getDevice().getAddress())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 发送命令给BLE 模块；
     *
     * @param comm
     * @param values
     */
    public synchronized boolean sendMessage(byte comm, BluetoothGatt gatt, byte... values) {
        // len is a signed byte that goes straight into the frame's single length byte. An omitted
        // varargs list arrives as an empty array, so sendMessage((byte) 0x84, gatt) builds the
        // 3-byte frame AA 84 00.
        byte len = values != null ? (byte) values.length : 0;
        byte[] command = new byte[len + 3];
        command[0] = (byte) 0xAA;
        command[1] = comm;
        command[2] = len;
        if (values != null) {
            System.arraycopy(values, 0, command, 3, len);
        }
        byte[] checkData = new byte[1];
        checkData[0] = comm;
        if (gatt != null) {
            // Requires a write characteristic stored by service discovery. The queue holds the
            // characteristic together with its own bytes, which are set just before the write.
            Object entry = new Object[]{mPenWriteCharacteristic.get(gatt), command};

            // True only when the write started at once; a queued command returns false even though
            // it is sent later.
            if (write(entry, gatt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 写数据成功后的回调
     *
     * @param gatt
     * @param characteristic
     * @param status
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        // The slot is freed whatever the status, and the next queued write, possibly for another
        // pen, is started.
        sIsWriting = false;
        nextWrite(gatt);
    }

    /**
     * 读取数据的回调
     *
     * @param gatt
     * @param characteristic
     * @param status
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
    }

    /**
     * Shared by every connection. Each entry is Object[]{payload, gatt}, where the payload is a
     * descriptor or an Object[]{characteristic, bytes} pair.
     */
    public Queue queue = new ConcurrentLinkedQueue();

    /**
     * descriptor回调
     *
     * @param gatt
     * @param descriptor
     * @param status
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        sIsWriting = false;
        nextWrite(gatt);
    }

    private synchronized boolean write(Object object, BluetoothGatt gatt) {

        // A write goes out directly only when nothing is waiting and nothing is in flight, which
        // keeps writes in FIFO order.
        if (queue.isEmpty() && !sIsWriting) {
            return doWrite(object, gatt);
        } else {
            queue.add(new Object[]{object, gatt});
        }
        return false;
    }

    private synchronized boolean doWrite(Object object, BluetoothGatt gatt) {
        if (object instanceof Object[]) {
            Object[] entry = (Object[]) object;
            ((BluetoothGattCharacteristic) entry[0]).setValue((byte[]) entry[1]);
            object = entry[0];
        }
        if (object instanceof BluetoothGattCharacteristic) {
            sIsWriting = true;
            mWritingGatt = gatt;
            BluetoothGattCharacteristic c = (BluetoothGattCharacteristic) object;
            // If the platform refuses to start the write, writeFailed frees the slot, moves on to
            // the next entry and makes the result false.
            return gatt.writeCharacteristic(c) || writeFailed(gatt);
        } else if (object instanceof BluetoothGattDescriptor) {
            sIsWriting = true;
            mWritingGatt = gatt;
            BluetoothGattDescriptor d = (BluetoothGattDescriptor) object;
            return gatt.writeDescriptor(d) || writeFailed(gatt);
        } else {
            // A payload of any other type is skipped, and the queue moves on.
            nextWrite(gatt);
        }
        return false;
    }

    /**
     * The polled entry is written through the gatt that queued it.
     */
    private synchronized boolean nextWrite(BluetoothGatt gatt) {
        if (!queue.isEmpty() && !sIsWriting) {
            Object[] entry = (Object[]) queue.poll();
            // The polled entry is written through the gatt stored with it, not through the gatt
            // whose completion triggered this call.
            return doWrite(entry[0], (BluetoothGatt) entry[1]);
        }
        return false;
    }

    private synchronized boolean writeFailed(BluetoothGatt gatt) {
        sIsWriting = false;
        nextWrite(gatt);
        return false;
    }

    private synchronized void clearWrites(BluetoothGatt gatt) {
        Iterator iterator = queue.iterator();
        while (iterator.hasNext()) {
            // Entries are matched by gatt identity, so only writes queued through this exact
            // connection object are dropped.
            if (((Object[]) iterator.next())[1] == gatt) {
                iterator.remove();
            }
        }
        // The in-flight flag is released only if the pending write belonged to the gatt that went
        // away.
        if (sIsWriting && mWritingGatt == gatt) {
            sIsWriting = false;
            nextWrite(gatt);
        }
    }

    private void handleDeviceInfo(BluetoothGatt gatt, byte[] data) {

        if (robotDevices == null) {
            robotDevices = new HashMap<>();
        }
        // Nine bytes are needed: the 3-byte header plus bytes 3 to 8 read below.
        if (data.length < 9) {
            return;
        }

        RobotDevice device = new RobotDevice(gatt.getDevice().getName(), gatt.getDevice().getAddress(), 0);
        device.setDeviceVersion(data[3] & 0xFF);
        // Each version is read as byte pairs taken high offset first. Example: if bytes 5-8 are 01
        // 02 03 04, the BLE firmware is {02,01} and the MCU firmware is {04,03}.
        device.setHardwareVer(new byte[]{data[4], data[3]});
        byte[] firmwareVer = new byte[]{data[6], data[5], data[8], data[7]};
        byte[] momFirmwareVer = new byte[2];
        System.arraycopy(firmwareVer, 0, momFirmwareVer, 0, momFirmwareVer.length);
        device.setBleFirmwareVersion(momFirmwareVer);
        momFirmwareVer = new byte[2];
        System.arraycopy(firmwareVer, 2, momFirmwareVer, 0, momFirmwareVer.length);
        device.setMcuFirmwareVer(momFirmwareVer);
        device.setConnect(1);
        robotDevices.put(gatt.getDevice().getAddress(), device);

        if (myCallListener != null) {
            myCallListener.connectState(gatt, true, device);
            // connectState is sent first, then the full device map.
            myCallListener.deviceStateChanged(robotDevices);
        }
    }

    /**
     * 笔点处理
     *
     * @param data
     */
    private void dealBaseData(BluetoothGatt gatt, byte[] data) {
        // Integer division drops a trailing partial record; for example, a 20-byte payload gives 2
        // points and 4 ignored bytes.
        for (int i = 0; i < data.length / dataLengh; i++) {
            //压感
            int pressure = 0;
            //状态
            byte status = 0;
            //X
            int x = 0;
            //Y
            int y = 0;
            status = data[dataLengh * i + 1];
            // Each value passes the byte at the higher offset first to bytesToInteger.
            x = bytesHelper.bytesToInteger(data[dataLengh * i + 3], data[dataLengh * i + 2]);
            y = bytesHelper.bytesToInteger(data[dataLengh * i + 5], data[dataLengh * i + 4]);
            pressure = bytesHelper.bytesToInteger(data[dataLengh * i + 7], data[dataLengh * i + 6]);

            //这里暂时写到笔的类型的，如果是芯片的直接写 0 即可，机器人笔子这里需要使用49作为切入
            if (myCallListener != null) {
                myCallListener.reportPenPoint(gatt,deviceType, x, y, pressure, status);
            }

        }
    }

    /**
     * 笔点数据处理
     *
     * @param data
     */

    private void dealBaseData85(BluetoothGatt gatt, byte[] data) {
        // A payload that is not a whole number of 5-byte records is dropped entirely.
        if (data.length % 5 != 0)
            return;
        try {
            for (int i = 0; i < data.length / 5; i++) {
                int x = bytesHelper.bytesToInteger(data[i * 5 + 1], data[i * 5]);
                int y = bytesHelper.bytesToInteger(data[i * 5 + 3], data[i * 5 + 2]);
                // Pressure is the top 5 bits of byte 4 multiplied by 32, giving a range of 0 to
                // 992, and the low 3 bits are the state. Example: 0xFB gives 31 * 32 = 992 and
                // state 3, which maps to tips 32.
                int pressure = 32 * ((data[i * 5 + 4] & 0xff & 0xf8) >>> 3);
                int state = data[i * 5 + 4] & 0x07;
                // 低3位状态码映射为笔尖状态值
                byte tips = 0;
                switch (state) {
                    case 1:
                        tips = 16;
                        break;
                    case 2:
                        tips = 17;
                        break;
                    case 3:
                        tips = 32;
                        break;
                    case 4:
                        tips = 33;
                        break;
                    case 5:
                        tips = 48;
                        break;
                    case 6:
                        tips = 49;
                        break;
                    // State codes 0 and 7 both map to 0.
                    default:
                        tips = 0;
                        break;
                }
                //这里暂时写到笔的类型的，如果是芯片的直接写 0 即可，机器人笔子这里需要使用49作为切入
                if (myCallListener != null) {
                    myCallListener.reportPenPoint(gatt,deviceType, x, y, pressure, tips);
                }
            }
        } catch (Exception e) {
            // An exception from the helper or the listener is logged, and the rest of the points
            // in this packet are skipped.
            Log.e(TAG,"dealdata.e:"+e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Listener for pen points, connection changes and device lists. Every call is made while this
     * callback's monitor is held, so slow work in a listener delays callbacks for all pens.
     */
    public interface PoinCallback {
        //笔尖数据的上报  deviceType 为笔的类型
        void reportPenPoint(BluetoothGatt gatt,int deviceType, int x, int y, int pressure, byte state);

        //重写连接状态
        void connectState(BluetoothGatt gatt,boolean flag, RobotDevice robotDevice);

        /**
         * Receives the live robotDevices map itself, not a copy.
         */
        void deviceStateChanged(HashMap<String, RobotDevice> robotDevices);
    }
}
