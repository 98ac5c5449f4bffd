/*
 * Runs a thread that opens a USB pen tablet, sends it a three-byte start command and fetches a
 * maximum-values reply by control transfer. It then loops reading pen packets from one input
 * endpoint until running is cleared or a request fails. Every packet goes through processPacket,
 * whether it comes from that loop, from the control reply or from a second key-reading thread
 * started for one product id. processPacket unpacks button, x, y and pressure and routes them to
 * the static UsbConnector.dataCallback as pen data, hard-key events or screen maxima. It holds
 * this instance's monitor, so the reader threads never interleave key state or the DeviceData that
 * getDeviceData returns.
 */
package com.galvirio.usb;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import com.galvirio.a.PacketType;
import com.galvirio.b.ByteUtil;
import com.galvirio.b.HexFormatter;
import com.selnolin.pentabletinterfacelibrary.IBleUsbDataReturnInterface;
import com.selnolin.pentabletinterfacelibrary.device.DeviceData;
import com.selnolin.pentabletinterfacelibrary.util.FileSizeUtil;

/**
 * Reads pen and key packets from a USB tablet and forwards them to the data callback.
 */
public class UsbReaderThread extends Thread {

    /**
     * Set in run and also read by readThread, which run starts only after openDevice has returned
     * a non-null connection.
     */
    private UsbDeviceConnection deviceConnection;
    UsbDevice usbDevice;
    UsbManager usbManager;
    /**
     * The pen loop formats with rawFormatter and readThread with logFormatter, so the two threads
     * never share one formatter instance.
     */
    private HexFormatter rawFormatter, logFormatter;
    /**
     * Set from the pen endpoint's maximum packet size in run; the claim log lines print it before
     * that assignment, so they show 0 on a fresh instance.
     */
    private int packetSize;
    /**
     * Static, so it applies to every reader instance; when false the pen loops return without
     * closing the request, interface or connection.
     */
    public static boolean closeOnExit;
    /**
     * Volatile because stopReading runs on another thread while both read loops poll it; set true
     * in the constructor so the loops run as soon as the thread starts.
     */
    public volatile boolean running = false;
    /**
     * Built by processPacket from a button 3 packet, or filled with "null" strings by
     * getDeviceData; both paths hold this instance's monitor.
     */
    private DeviceData deviceData;

    /**
     * Only records the device and manager; nothing is opened until run executes on the new thread.
     */
    public UsbReaderThread(UsbDevice usbDevice, UsbManager usbManager, IBleUsbDataReturnInterface iBleUsbDataReturnInterface) {
        this.usbDevice = usbDevice;
        this.usbManager = usbManager;
        running = true;
        rawFormatter = new HexFormatter();
        logFormatter = new HexFormatter();
    }

    /**
     * Last derived key value from a 0xF0 packet; -1 means none yet, so the first change is only
     * recorded and fires no key event.
     */
    private int lastKeyType = -1;
    /**
     * Pressure of the previous 0xF0 packet, so a key is acted on only when this value changes.
     */
    private short lastPressure = -1;
    /**
     * Interprets received packet bytes from the Pen Tablet.
     */
    private void processPacket(byte[] dataByte) {
        // Both the pen loop and readThread call here, so this lock keeps lastKeyType, lastPressure
        // and deviceData consistent between them; getDeviceData takes the same monitor.
        synchronized (this) {
            // Indexes the last byte and byte 1 unconditionally, so callers must pass at least two
            // bytes; an empty array throws here.
            Log.e("data", "sendDataReturnInter dataByte.length : " + dataByte.length + ",dataByte[dataByte.length-1 : " + dataByte[dataByte.length - 1]);
            // The loop only logs the pair at index 1 and does nothing else.
            for (int i = 0; i < dataByte.length; i++) {
                if (i == 1) {
                    Log.e("data", "sendDataReturnInter dataByte[0] : " + dataByte[0] + ",dataByte[i] : " + dataByte[i]);
                }
            }
            Log.i("data", "sendDataReturnInter DigitalConver.formatData(dataByte) : " + ByteUtil.formatBytes(dataByte));
            // The four fields are cut from fixed bit ranges of this long: bits 8 to 15 give
            // button, 16 to 31 x, 32 to 47 y and 48 to 63 pressure.
            long sLong = ByteUtil.bytesToLong(dataByte);
            byte button = (byte) ((sLong >> 8) & 0xFF);
            // The short cast sign-extends, so 0xFFFF becomes -1 here. That is why the button 3
            // branch treats negative maxima specially.
            int x = (short) ((sLong >> 16) & 0xFFFF);
            int y = (short) ((sLong >> 32) & 0xFFFF);
            byte press = (byte) 0;
            // The short cast keeps the sign, so a field of 0x8000 gives -32768 and 0x4000 gives
            // 16384; the key logic below depends on both.
            short pressure= (short) ((sLong >> 48) & 0xFFFF);
            // Stays 1 unless button is 3, and the maxima branch below needs button 3, so this
            // default only shows up in the 0xF0 log line.
            long usbMend = 1;
            if (button == 3) {
                // Copies bytes 8 and 9 into the first two slots of a zeroed 8-byte array and
                // converts that into the value later reported as maximum pressure; a packet
                // reaching here must hold at least 10 bytes, which the 12 and 20 byte control
                // replies do.
                byte[] byteTMaxP = new byte[8];
                byteTMaxP[0] = dataByte[8];
                byteTMaxP[1] = dataByte[9];
                usbMend = ByteUtil.bytesToLong(byteTMaxP);
                if (UsbConnector.logEnabled) {
                    if (UsbConnector.dataCallback != null) {
                        UsbConnector.dataCallback.onGetBleUsbBatteryLevel("byteTMaxP : " + ByteUtil.formatBytes(byteTMaxP) + ",usbMend : " + usbMend);
                    }
                }

            }
            // With no callback registered the packet is only logged, and lastKeyType and
            // lastPressure stay unchanged.
            if (UsbConnector.dataCallback != null) {
                // These six values of byte 1 mean plain pen data; x and y are narrowed back to
                // short, so their sign-extended values pass through unchanged.
                if (dataByte[1] == (byte) 0xA1 || dataByte[1] == (byte) 0xA0 || dataByte[1] == (byte) 0xC0 || dataByte[1] == (byte) 0x0 || dataByte[1] == (byte) 0x1 || dataByte[1] == (byte) 0xC1) {
                    UsbConnector.dataCallback.onGetBleUsbDataReturn(button, (short) x, (short) y, pressure);
                } else if (dataByte[1] == (byte) 0xF0) {
                    if (x == 0 && pressure != lastPressure) {
                        int keyX = 0;
                        if (pressure == 0) {
                            keyX = 0;
                        } else if (pressure > 0) {
                            keyX = pressure;
                        } else {
                            // negative values are mapped above the positive range
                            keyX = 10 - pressure;
                        }
                        // The plain rule is smaller sends 0x2D and larger sends 0x2E, and equal
                        // values send nothing. The 32778 cases invert it: 0 to 32778 sends 0x2D
                        // and 32778 to 0 sends 0x2E, while the 16384 cases agree with the plain
                        // rule.
                        if (lastKeyType != -1) {
                            if (keyX == 0 && lastKeyType == (16384)) {
                                UsbConnector.dataCallback.onGetBleUsbHardKeyBroad(button, (short) 0x2D, (short) y);
                            } else if (keyX == 0 && lastKeyType == 32778) {
                                UsbConnector.dataCallback.onGetBleUsbHardKeyBroad(button, (short) 0x2E, (short) y);
                            } else if (lastKeyType == 0 && keyX == 32778) {
                                UsbConnector.dataCallback.onGetBleUsbHardKeyBroad(button, (short) 0x2D, (short) y);
                            } else if (lastKeyType == 0 && keyX == 16384) {
                                UsbConnector.dataCallback.onGetBleUsbHardKeyBroad(button, (short) 0x2E, (short) y);
                            } else if (keyX < lastKeyType) {
                                UsbConnector.dataCallback.onGetBleUsbHardKeyBroad(button, (short) 0x2D, (short) y);
                            } else if (keyX > lastKeyType) {
                                UsbConnector.dataCallback.onGetBleUsbHardKeyBroad(button, (short) 0x2E, (short) y);
                            }
                            if (UsbConnector.logEnabled) {
                                UsbConnector.dataCallback.onGetBleUsbBatteryLevel("keyX : " + keyX + ",lastKeyType : " + lastKeyType);
                            }
                        }
                        // Recorded even on the first change, which only primes the comparison.
                        lastKeyType = keyX;
                    } else {
                        // Also reached when x is 0 but the pressure repeats, so that packet
                        // reports key code 0.
                        UsbConnector.dataCallback.onGetBleUsbHardKeyBroad(button, (short) x, (short) y);
                    }
                    // Updated for every 0xF0 packet, whichever branch ran.
                    lastPressure = pressure;
                    if (UsbConnector.logEnabled) {
                        if (UsbConnector.dataCallback != null) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel("usbButton : " + button + ",usbPressure : " + pressure + ",usbMend : " + usbMend + ",usbY : " + y);
                        }
                    }
                } else if (button == 3) {
                    // negative maxima are shifted up by twice 32768
                    if (x < 0) {
                        // Adds 65536 in total. For example, x = -2 becomes 65534 and x = 0 stays
                        // 0.
                        x += 32768;
                        x += 32768;

                    }
                    // y is restored the same way, so a field of 0xFFFF arrives as -1 and becomes
                    // -1 + 32768 + 32768 = 65535.
                    if (y < 0) {
                        y += 32768;
                        y += 32768;

                    }
                    // A fresh DeviceData replaces any earlier one, including a "null"-filled
                    // placeholder getDeviceData may have cached.
                    deviceData = new DeviceData();
                    deviceData.setDeviceMaxX("" + x);
                    deviceData.setDeviceMaxY("" + y);
                    // Taken from bytes 8 and 9 rather than from this packet's pressure field; the
                    // callback below receives both.
                    int maxPressure = (int) usbMend;
                    deviceData.setDevicePressure("" + maxPressure);
                    //计数要改
                    deviceData.setDeviceKeyBroadCount("" + 8);
                    // Model and speed string are set only while usbDevice is known; one product
                    // name gets "233RPS" and every other name "243RPS".
                    if (usbDevice != null) {
                        deviceData.setDeviceModel(usbDevice.getProductName());
                        if ("EX07W".equals(deviceData.getDeviceModel())) {
                            deviceData.setDeviceTimeSpeedData("233RPS");
                        } else {
                            deviceData.setDeviceTimeSpeedData("243RPS");
                        }
                    }
                    // Reports the restored maxima with the packet's own pressure field and the
                    // maximum pressure, then a connect type of 0x00.
                    UsbConnector.dataCallback.onGetBleUsbScreenMax(0x0C, x, y, pressure, maxPressure);
                    if (UsbConnector.logEnabled) {
                        if (UsbConnector.dataCallback != null) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel("12 maxX : " + x + ",maxY : " + y + ",usbPressure : " + usbMend + ",usbMend : " + pressure + ",press : " + press);
                        }
                    }
                    UsbConnector.dataCallback.onGetBleUsbConnectType(0x00);
                }
            } else {
                Log.i("shuju", "GalviRio.mIBleUsbDataReturnInterface == null");
            }
        }
    }

    /**
     * @return the device info read from the tablet, or entries set to "null" when none was read
     */
    public synchronized DeviceData getDeviceData () {
        // Returns the cached object if there is one; otherwise it caches a placeholder with every
        // field "null", so later calls return that same placeholder until a button 3 packet
        // replaces it.
        if (deviceData != null) {
            return deviceData;
        } else {
            deviceData = new DeviceData();
            deviceData.setDeviceKeyBroadCount("null");
            deviceData.setDeviceMaxX("null");
            deviceData.setDeviceMaxY("null");
            deviceData.setDeviceModel("null");
            deviceData.setDevicePressure("null");
            deviceData.setDeviceTimeSpeedData("null");

            return deviceData;
        }
    }
    /**
     * Only clears the flag; a loop blocked in requestWait or bulkTransfer sees it after its
     * current transfer returns, and both loops poll the same flag.
     */
    public void stopReading() {
        running = false;
    }



    /**
     * Created with the instance but started only from run, for one product id and after
     * deviceConnection is open; a Java thread can be started once, so one instance must not reach
     * that start twice.
     */
    private Thread readThread = new Thread() {
        @Override
        public void run() {
            super.run();
            // Key packets come from endpoint 0 of interface 1, apart from the pen interface 2 that
            // run reads.
            final UsbInterface usbInterface = usbDevice.getInterface(1);
            final UsbEndpoint outEndpoint01_key = usbInterface.getEndpoint(0);
            int usbMaxPacketSize = outEndpoint01_key.getMaxPacketSize();
            // Sized to the endpoint's maximum packet size; its backing array is reused for every
            // read.
            final java.nio.ByteBuffer bbKey = java.nio.ByteBuffer.allocate(usbMaxPacketSize);
            bbKey.order(java.nio.ByteOrder.nativeOrder());
            // With force true the claim may detach a kernel driver bound to the interface; reading
            // continues either way, and the result only decides whether to log.
            if (deviceConnection.claimInterface(usbInterface, true)) {
                if (UsbConnector.logEnabled) {
                    if (UsbConnector.dataCallback != null) {
                        UsbConnector.dataCallback.onGetBleUsbBatteryLevel("33333 outEndpoint01_key : " + outEndpoint01_key);
                    }
                }
            }
            // A failed initialize ends this thread before any key read.
            final UsbRequest usbRequest = new UsbRequest();
            if (!usbRequest.initialize(deviceConnection, outEndpoint01_key)) {
                if (UsbConnector.logEnabled) {
                    if (UsbConnector.dataCallback != null) {
                        UsbConnector.dataCallback.onGetBleUsbBatteryLevel("AndroidRuntime  uRt err");
                    }
                }
                Log.e("AndroidRuntime", "uRt err");
                return;
            } else {
                if (UsbConnector.logEnabled) {
                    if (UsbConnector.dataCallback != null) {
                        UsbConnector.dataCallback.onGetBleUsbBatteryLevel("outEndpoint01_key : " + outEndpoint01_key);
                    }
                }
                Log.e("data", "outEndpoint01_key : " + outEndpoint01_key);
            }
            usbRequest.setClientData(UsbReaderThread.this);
            // Each pass blocks on one bulk read with timeout 0; a result of 0 or less ends the
            // loop, and running is only checked between reads.
            while (running) {
                int dataLength = usbMaxPacketSize;
                // The key endpoint is read synchronously, so this thread never takes a completed
                // request that belongs to the pen loop on the same connection.
                if (deviceConnection.bulkTransfer(outEndpoint01_key, bbKey.array(), dataLength, 0) > 0) {
                    // The whole backing array goes to processPacket whatever count the transfer
                    // returned, so bytes past that count keep values from earlier reads.
                    byte[] packetBytes = bbKey.array();
                    Log.i("shuju", logFormatter.formatBytes(packetBytes));
                    processPacket(packetBytes);
                } else {
                    break;
                }
            }
        }
    };

    @Override
    public void run() {
        if (UsbConnector.logEnabled) {
            if (UsbConnector.dataCallback != null) {
                UsbConnector.dataCallback.onGetBleUsbBatteryLevel("--------------Rt .start -------mUsbManager.getDeviceList().size() : " + usbManager.getDeviceList().size());
            }
        }
        // A null device only logs; nothing is opened and the thread ends.
        if (usbDevice != null) {
            int vid = usbDevice.getVendorId();
            int pid = usbDevice.getProductId();
            // Only logs each interface's endpoint count; no choice below depends on it.
            for (int interfaceCount = 0; interfaceCount < usbDevice.getInterfaceCount(); interfaceCount++) {
                if (UsbConnector.logEnabled) {
                    if (UsbConnector.dataCallback != null) {
                        UsbConnector.dataCallback.onGetBleUsbBatteryLevel("usbDevice.getInterface(i).getEndpointCount() : " + usbDevice.getInterface(interfaceCount).getEndpointCount());
                    }
                }

            }
            // This vendor id with a known product id and at least three interfaces uses interface
            // 2; other products of the same vendor take the single-interface path below, and other
            // vendors end the thread.
            if (vid == 10429 && PacketType.isKnownCode(pid) && usbDevice.getInterfaceCount() >= 3) {
                Log.i("shuju", vid + ",pid : " + pid);
                // Endpoint 1 of interface 2 carries the start command out, and endpoint 0 carries
                // pen packets in.
                final UsbInterface usbInterface = usbDevice.getInterface(2);
                UsbEndpoint outEndpoint1 = null;
                usbInterface.getEndpoint(0);
                outEndpoint1 = usbInterface.getEndpoint(1);
                // A null connection returns at once with nothing claimed and usbDevice still set.
                deviceConnection = usbManager.openDevice(usbDevice);
                if (deviceConnection == null) {
                    Log.e("shuju", "无法连接到USB设备！");
                    return;
                } else {
                    if (UsbConnector.logEnabled) {
                        if (UsbConnector.dataCallback != null) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel("mUsbDeviceConnection!=null usbDevice.getDeviceName() : " + usbDevice.getDeviceName() + ",usbDevice.getProductName() : " + usbDevice.getProductName());
                        }
                    }
                }
                // The command fills a buffer of the out endpoint's packet size with 0x02, 0xB0 and
                // PacketType.mode, followed by zeros.
                int dataLength = outEndpoint1.getMaxPacketSize();
                byte[] bytes = new byte[dataLength];
                bytes[0] = (byte) 0x02;
                bytes[1] = (byte) 0xB0;
                bytes[2] = PacketType.mode;
                if (UsbConnector.logEnabled) {
                    for (int i = 0; i < bytes.length; i++) {
                        Log.i("data", "bytes[i] : " + bytes[i]);
                        if (UsbConnector.dataCallback != null) {
                            if (i == 1) {
                                UsbConnector.dataCallback.onGetBleUsbBatteryLevel("bytes[i] : " + bytes[i]);
                            }
                        }
                    }
                }
                // The claim result only controls logging; the command and reads below run either
                // way.
                if (deviceConnection.claimInterface(usbInterface, true)) {
                    if (UsbConnector.logEnabled) {
                        if (UsbConnector.dataCallback != null) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel(" usbDevice.getManufacturerName() : " + usbDevice.getManufacturerName() + ",dataLength : " + packetSize);
                        }
                    }
                }
                // Sent with a 16 ms timeout; the returned count is used only in log lines.
                int outEndpoint1index = deviceConnection.bulkTransfer(outEndpoint1, bytes, bytes.length, 16);
                byte[] byteMax = new byte[20];
                // Reads up to 20 bytes with a 1000 ms timeout; a positive count feeds the reply to
                // processPacket, which reports maxima when its unpacked button is 3.
                int maxPR = deviceConnection.controlTransfer(0x80, 0x06, 0x0364, 0x0409, byteMax, 20, 1000);
                if (maxPR > 0) {
                    if (UsbConnector.dataCallback != null) {
                        if (UsbConnector.logEnabled) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel("DigitalConver.formatData(byteMax) : " + ByteUtil.formatBytes(byteMax));
                        }
                        processPacket(byteMax);
                    }
                }

                if (UsbConnector.logEnabled) {
                    if (UsbConnector.dataCallback != null) {
                        UsbConnector.dataCallback.onGetBleUsbBatteryLevel("outEndpoint1 : " + outEndpoint1index + ",bytes.length : " + bytes.length);
                    }
                }
                // Same interface 2 as above; its endpoint 0 feeds the pen loop.
                final UsbInterface usbInterfacePen = usbDevice.getInterface(2);
                UsbEndpoint inEndpointPen = usbInterfacePen.getEndpoint(0);
                packetSize = inEndpointPen.getMaxPacketSize();
                final java.nio.ByteBuffer bbPen = java.nio.ByteBuffer.allocate(packetSize);
                bbPen.order(java.nio.ByteOrder.nativeOrder());
                // The request must be initialized on this connection before it can be queued;
                // failure returns before the loop.
                final UsbRequest usbRequestPen = new UsbRequest();
                if (!usbRequestPen.initialize(deviceConnection, inEndpointPen)) {
                    if (UsbConnector.logEnabled) {
                        if (UsbConnector.dataCallback != null) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel("AndroidRuntime  uRt err");
                        }
                    }
                    Log.e("AndroidRuntime", "uRt err");
                    return;
                } else {
                    if (UsbConnector.logEnabled) {
                        if (UsbConnector.dataCallback != null) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel("outEndpoint1 : " + outEndpoint1index);
                        }
                    }
                    Log.e("data", "outEndpoint1 : " + outEndpoint1index);
                }
                // Attaches this instance as client data; the loop matches completions by request
                // identity, not by this value.
                usbRequestPen.setClientData(UsbReaderThread.this);
                // this product also sends key packets on interface 1
                if (pid == 0x4288) {
                    readThread.start();
                }

                // Each pass queues the request on the buffer, then blocks in requestWait until
                // some request on the connection completes; only a completion that is this request
                // is processed, and a failed queue ends the loop.
                while (running) {
                    if (usbRequestPen.queue(bbPen, packetSize)) {
                        if (deviceConnection.requestWait() == usbRequestPen) {
                            // Passes the entire backing array, just as the key loop does.
                            byte[] packetBytes2 = bbPen.array();
                            Log.i("shuju", rawFormatter.formatBytes(packetBytes2));
                            processPacket(packetBytes2);
                        }
                    } else {
                        break;
                    }
                }
                if (UsbConnector.logEnabled) {
                    if (UsbConnector.dataCallback != null) {
                        UsbConnector.dataCallback.onGetBleUsbBatteryLevel("usbRequest outEndpoint1 : " + outEndpoint1index);
                    }
                }
                Log.e("data", "outEndpoint1 : " + outEndpoint1index);
                // With closeOnExit false the method returns here, leaving the request, interface
                // and connection open and usbDevice set.
                if (!closeOnExit) {
                    return;
                }
                // Teardown closes the request, releases the interface, closes the connection and
                // then clears CONNECT_FLAG before falling through to clear usbDevice.
                usbRequestPen.close();
                deviceConnection.releaseInterface(usbInterfacePen);
                deviceConnection.close();
                bbPen.clear();
                FileSizeUtil.CONNECT_FLAG = false;

            } else if (vid == 10429 ) {
                // Single-interface path: endpoint 0 of interface 0 both sends the start command
                // and delivers pen packets.
                final UsbInterface usbInterface = usbDevice.getInterface(0);
                UsbEndpoint outEndpoint = usbInterface.getEndpoint(0);
                deviceConnection = usbManager.openDevice(usbDevice);
                if (deviceConnection == null) {
                    Log.e("shuju", "无法连接到USB设备！");
                    return;
                } else {
                    if (UsbConnector.logEnabled) {
                        if (UsbConnector.dataCallback != null) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel("mUsbDeviceConnection!=null usbDevice.getDeviceName() : " + usbDevice.getDeviceName() + ",usbDevice.getProductName() : " + usbDevice.getProductName());
                        }
                    }
                }
                int dataLength = outEndpoint.getMaxPacketSize();
                byte[] bytes = new byte[dataLength];
                bytes[0] = (byte) 0x02;
                bytes[1] = (byte) 0xB0;
                bytes[2] = PacketType.mode;
                if (UsbConnector.logEnabled) {
                    for (int i = 0; i < bytes.length; i++) {
                        Log.i("data", "bytes[i] : " + bytes[i]);
                        if (UsbConnector.dataCallback != null) {
                            if (i == 1) {
                                UsbConnector.dataCallback.onGetBleUsbBatteryLevel("bytes[i] : " + bytes[i]);
                            }
                        }
                    }
                }
                if (deviceConnection.claimInterface(usbInterface, true)) {
                    if (UsbConnector.logEnabled) {
                        if (UsbConnector.dataCallback != null) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel(" usbDevice.getManufacturerName() : " + usbDevice.getManufacturerName() + ",dataLength : " + packetSize);
                        }
                    }
                }
                // Same command and 16 ms timeout as the first path, here on the shared endpoint.
                int outEndpoint1index = deviceConnection.bulkTransfer(outEndpoint, bytes, bytes.length, 16);
                // Only 12 bytes with a 2000 ms timeout, still enough to cover bytes 8 and 9 that
                // processPacket reads on button 3.
                byte[] byteMax = new byte[12];
                int maxPR = deviceConnection.controlTransfer(0x80, 0x06, 0x0364, 0x0409, byteMax, byteMax.length, 2000);
                if (maxPR > 0) {
                    if (UsbConnector.dataCallback != null) {
                        if (UsbConnector.logEnabled) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel("DigitalConver.formatData(byteMax) : " + ByteUtil.formatBytes(byteMax));
                        }
                        processPacket(byteMax);
                    }
                }

                if (UsbConnector.logEnabled) {
                    if (UsbConnector.dataCallback != null) {
                        UsbConnector.dataCallback.onGetBleUsbBatteryLevel("outEndpoint1 : " + outEndpoint1index + ",bytes.length : " + bytes.length);
                    }
                }
                final UsbInterface usbInterfacePen = usbDevice.getInterface(0);
                UsbEndpoint inEndpointPen = usbInterfacePen.getEndpoint(0);
                packetSize = inEndpointPen.getMaxPacketSize();
                final java.nio.ByteBuffer bbPen = java.nio.ByteBuffer.allocate(packetSize);
                bbPen.order(java.nio.ByteOrder.nativeOrder());
                final UsbRequest usbRequestPen = new UsbRequest();
                if (!usbRequestPen.initialize(deviceConnection, inEndpointPen)) {
                    if (UsbConnector.logEnabled) {
                        if (UsbConnector.dataCallback != null) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel("AndroidRuntime  uRt err");
                        }
                    }
                    Log.e("AndroidRuntime", "uRt err");
                    return;
                } else {
                    if (UsbConnector.logEnabled) {
                        if (UsbConnector.dataCallback != null) {
                            UsbConnector.dataCallback.onGetBleUsbBatteryLevel("outEndpoint1 : " + outEndpoint1index);
                        }
                    }
                    Log.e("data", "outEndpoint1 : " + outEndpoint1index);
                }
                usbRequestPen.setClientData(UsbReaderThread.this);

                while (running) {
                    if (usbRequestPen.queue(bbPen, packetSize)) {
                        if (deviceConnection.requestWait() == usbRequestPen) {
                            byte[] packetBytes2 = bbPen.array();
                            Log.i("shuju", rawFormatter.formatBytes(packetBytes2));
                            processPacket(packetBytes2);
                        }
                    } else {
                        break;
                    }
                }
                if (UsbConnector.logEnabled) {
                    if (UsbConnector.dataCallback != null) {
                        UsbConnector.dataCallback.onGetBleUsbBatteryLevel("usbRequest outEndpoint1 : " + outEndpoint1index);
                    }
                }
                Log.e("data", "outEndpoint1 : " + outEndpoint1index);
                if (!closeOnExit) {
                    return;
                }
                usbRequestPen.close();
                deviceConnection.releaseInterface(usbInterfacePen);
                deviceConnection.close();
                bbPen.clear();
                FileSizeUtil.CONNECT_FLAG = false;
                // Unlike the first path, closing here also reports connect type -3.
                if (UsbConnector.dataCallback != null) {
                    UsbConnector.dataCallback.onGetBleUsbConnectType(-3);
                }

            } else {
                // Other vendors return without opening anything or clearing usbDevice.
                return;
            }
            // Reached only after a path that closed its connection; every early return leaves
            // usbDevice set.
            usbDevice = null;
        } else {
            if (UsbConnector.logEnabled) {
                if (UsbConnector.dataCallback != null) {
                    UsbConnector.dataCallback.onGetBleUsbBatteryLevel("Rt usbDevice = null");
                }
            }

        }
    }
}
