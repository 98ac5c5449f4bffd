/*
 * Reads input reports from a USB device and forwards them to GalviRio.callback. run checks the
 * vendor and product ids, opens a connection, claims interface 2, sends one command packet on its
 * endpoint 1, then loops queuing requests on its endpoint 0 and passes each completed buffer to
 * dispatchData. For one product id an inner thread also claims interface 1 and reads its endpoint
 * 0 with blocking bulk transfers on the same connection, through the same dispatchData.
 * dispatchData splits the first eight bytes into fields and picks a callback by the report's
 * second byte. Both loops run while running is true.
 */
package com.galvirio.b;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import com.galvirio.GalviRio;
import com.galvirio.a.PacketType;
import com.selnolin.pentabletinterfacelibrary.IBleUsbDataReturnInterface;
import com.selnolin.pentabletinterfacelibrary.util.FileSizeUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UsbReaderThread extends Thread {
	private UsbDeviceConnection connection;
	/**
	 * Set by the constructor and cleared by stopReading; both loops read it, hence volatile, and
	 * stop at their next check.
	 */
	public volatile boolean running = false;
	private ByteBuffer inputBuffer;
	private int dataLength;
	private HexFormatter sendFormatter;
	private HexFormatter receiveFormatter;
	/**
	 * Static, so one setting applies to every instance; when false the main loop leaves its
	 * request, interface and connection open after it exits.
	 */
	public static boolean shouldRelease = false;
	UsbDevice usbDevice;
	UsbManager usbManager;
	/**
	 * Shares the outer connection. It reads with bulkTransfer, so only the main loop calls
	 * requestWait on that connection.
	 */
	private Thread readerThread = new Thread() {
		@Override
		public void run() {
			super.run();
			// Uses interface 1 and its endpoint 0, reading packets of that endpoint's maximum size
			// into one reused buffer.
			UsbInterface interfaceSettings1 = usbDevice
					.getInterface(1);
			UsbEndpoint outEndpoint01_key = interfaceSettings1
					.getEndpoint(0);
			int maxPacketSize = outEndpoint01_key
					.getMaxPacketSize();

			
			ByteBuffer mykeyBuffer = ByteBuffer
					.allocate(maxPacketSize);
			mykeyBuffer.order(ByteOrder.nativeOrder());
			
			// With force set, claimInterface detaches a kernel driver bound to the interface; the
			// result only gates a debug message, so reading goes on either way.
			boolean forceClaim = true;
			boolean interfaceClaimedSuccessfully = connection
					.claimInterface(interfaceSettings1, forceClaim);

			if (interfaceClaimedSuccessfully) {
				if (GalviRio.debugEnabled) {
					if (GalviRio.callback != null) {
						GalviRio.callback.onGetBleUsbBatteryLevel(
								"33333 outEndpoint01_key : "
										+ outEndpoint01_key);
					}
				}
			}

			UsbRequest usbRequest2 = new UsbRequest();
			if (!usbRequest2.initialize(connection,
					outEndpoint01_key)) {
				if (GalviRio.debugEnabled) {
					if (GalviRio.callback != null) {
						GalviRio.callback
								.onGetBleUsbBatteryLevel("AndroidRuntime  uRt err");
					}
				}
				Log.e("AndroidRuntime", "uRt err");
				return;
			}

			if (GalviRio.debugEnabled) {
				if (GalviRio.callback != null) {
					GalviRio.callback
							.onGetBleUsbBatteryLevel(
									"outEndpoint01_key : "
											+ outEndpoint01_key);
				}
			}
			Log.e("data", "outEndpoint01_key : "
					+ outEndpoint01_key);
			usbRequest2.setClientData(UsbReaderThread.this);
			
			while (running) {
				// The key endpoint is read synchronously, so this thread never takes a completed
				// request that belongs to the main loop on the same connection.
				if (connection.bulkTransfer(outEndpoint01_key, mykeyBuffer.array(),
						maxPacketSize, 0) > 0) {
					// The same backing array is overwritten by the next transfer, which holds here
					// because dispatchData runs to completion on this thread first.
					byte[] dataByte = mykeyBuffer.array();
					Log.i("shuju",
							receiveFormatter
									.format(dataByte));

					dispatchData(dataByte);
				} else {
					break;
				}

			}
		}
	};



	private void dispatchData(byte[] dataByte) {
		// Locks the UsbReaderThread instance, since both the main loop and readerThread call this
		// method and their reports must not interleave.
		synchronized (this) {
			Log.e("data", "sendDataReturnInter dataByte.length : "
					+ dataByte.length + ",dataByte[dataByte.length-1 : "
					+ dataByte[dataByte.length - 1]);

			for (int i = 0; i < dataByte.length; i++) {
				if (i == 1) {
					Log.e("data",
							"sendDataReturnInter dataByte[0] : "
									+ dataByte[0] + ",dataByte[i] : "
									+ dataByte[i]);
				}
			}

			Log.i("data",
					"sendDataReturnInter DigitalConver.formatData(dataByte) : "
							+ ByteUtil.formatBytes(dataByte));

			// The first 8 bytes are read little-endian and split into the report fields
			long xValue = ByteUtil.bytesToLong(dataByte);
			// Requires at least eight bytes. For 02 A0 10 00 20 00 30 00 this gives eraserExtra1
			// 0xA0, lockAngleOrRemain 16, tiltAngleOrRemain 32 and battery 48; eraserExtra1 is the
			// same byte the switch tests.
			byte eraserExtra1 = (byte) ((xValue >> 8) & 0xFF);
			short lockAngleOrRemain = (short) ((xValue >> 16) & 0xFFFF);
			short tiltAngleOrRemain = (short) ((xValue >> 32) & 0xFFFF);
			short battery = (short) ((xValue >> 48) & 0xFFFF);

			// Without a callback the report is only logged and dropped.
			if (GalviRio.callback == null)
			{
				Log.i("shuju", "GalviRio.mIBleUsbDataReturnInterface == null");
				return;
			}

			// Second byte 0xA0, 0xA1 or 0xC0 goes to onGetBleUsbDataReturn with battery; 0xF0 goes
			// to the hard-key callback and every other value to the soft-key callback, both
			// without battery.
			switch (dataByte[1]) {
				case (byte) 0xA1:
				case (byte) 0xA0:
				case (byte) 0xC0:

					GalviRio.callback.onGetBleUsbDataReturn(eraserExtra1,
							lockAngleOrRemain, tiltAngleOrRemain, battery);

					break;

			case (byte) 0xF0:
					GalviRio.callback.onGetBleUsbHardKeyBroad(eraserExtra1,
							lockAngleOrRemain, tiltAngleOrRemain);
					break;

			default:

					GalviRio.callback.onGetBleUsbSolfKeyBroad(eraserExtra1,
							lockAngleOrRemain, tiltAngleOrRemain);
					break;
			}

		}
	}

	/**
	 * Only stores the device and manager and sets running; the connection is opened later in run,
	 * on the new thread.
	 */
	public UsbReaderThread(UsbDevice mUsbDevice, UsbManager mUsbManager, IBleUsbDataReturnInterface mIBleUsbDataReturnInterface) {
		usbDevice = mUsbDevice;
		usbManager = mUsbManager;
		running = true;
		this.sendFormatter = new HexFormatter();
		this.receiveFormatter = new HexFormatter();
	}

	/**
	 * Neither loop is interrupted: each sees the cleared flag only after its current blocking
	 * transfer or requestWait returns.
	 */
	public void stopReading() {
		running = false;
	}

	@Override
	public void run() {
		
		if (GalviRio.debugEnabled) {
			if (GalviRio.callback != null) {
				GalviRio.callback
						.onGetBleUsbBatteryLevel("--------------Rt .start -------mUsbManager.getDeviceList().size() : "
								+ usbManager.getDeviceList().size());
			}
		}

		if (usbDevice != null) {
			// The device must have vendor id 10429, a product id accepted by
			// PacketType.isKnownCode and at least three interfaces, as interface 2 is used below;
			// isKnownCode also sets PacketType.mode, which the command packet sends.
			final int vendorIdReader = usbDevice.getVendorId();
			final int productIdReader = usbDevice.getProductId();
			//读取VendorId和ProductId
			if ((vendorIdReader == 10429
					&& PacketType.isKnownCode(productIdReader)
					&& usbDevice.getInterfaceCount() >= 3)) {
				Log.i("shuju", vendorIdReader + ",pid : " + productIdReader);

				//读取USB设备的端点数量，并打印
				for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
					if (GalviRio.debugEnabled) {
						if (GalviRio.callback != null) {
							GalviRio.callback
									.onGetBleUsbBatteryLevel("usbDevice.getInterface(i).getEndpointCount() : "
											+ usbDevice.getInterface(i)
													.getEndpointCount());
						}
					}
				}
				//获取索引为2的接口上的端点1
				UsbInterface interfaceSettings2 = usbDevice
						.getInterface(2);
				interfaceSettings2.getEndpoint(0);
				UsbEndpoint outEndpoint1 = interfaceSettings2
						.getEndpoint(1);

				// Permission is reported through onGetBleUsbHardKeyBroad as all -1 when granted
				// and all -2 when not, and openDevice is attempted in both cases.
				boolean hasPermission = (usbManager
						.hasPermission(usbDevice));
				// 显示权限状态
				if (GalviRio.callback != null && hasPermission) {
					GalviRio.callback
							.onGetBleUsbHardKeyBroad(
									(byte) -1,
									(short) -1,
									(short) -1);
				} else if (GalviRio.callback != null) {
					GalviRio.callback
							.onGetBleUsbHardKeyBroad(
									(byte) -2,
									(short) -2,
									(short) -2);
				}

				// 尝试打开USB设备连接
				connection = usbManager.openDevice(usbDevice);
				if (connection == null) {
					Log.e("shuju", "无法连接到USB设备！");
				} else {

					if (GalviRio.debugEnabled) {
						if (GalviRio.callback != null) {
							GalviRio.callback
									.onGetBleUsbBatteryLevel("mUsbDeviceConnection!=null usbDevice.getDeviceName() : "
											+ usbDevice.getDeviceName()
											+ ",usbDevice.getProductName() : "
											+ usbDevice.getProductName());
						}
					}
					// The command buffer is zero-filled to the out endpoint's maximum packet size;
					// only the first three bytes are set, the third being 0x04 or 0x02 from
					// isKnownCode.
					final byte[] bytes = new byte[outEndpoint1
							.getMaxPacketSize()];
					bytes[0] = 0x02;
					bytes[1] = (byte) 0xB0;
					bytes[2] = PacketType.mode;
					
					if (GalviRio.debugEnabled) {
						for (int i = 0; i < bytes.length; i++) {
							Log.i("data", "bytes[i] : " + bytes[i]);
							if (GalviRio.callback != null) {
								if (i == 1) {
									GalviRio.callback
											.onGetBleUsbBatteryLevel("bytes[i] : "
													+ bytes[i] );
								}
							}
						}
					}
					//"claim"(干涉）一个接口
					boolean interfaceClaimedSuccessfully = connection
							.claimInterface(interfaceSettings2, true);

					if (interfaceClaimedSuccessfully) {
						if (GalviRio.debugEnabled) {
							if (GalviRio.callback != null) {
								GalviRio.callback
										.onGetBleUsbBatteryLevel(" usbDevice.getManufacturerName() : "
												+ usbDevice
														.getManufacturerName()
												+ ",dataLength : "
												+ dataLength);
							}
						}
					}

					// The bulk transfer uses a 16 ms timeout; its result, the bytes sent or a
					// negative value, is only logged and reading starts regardless.
					int outEndpoint1_s;
					//发送数据
					outEndpoint1_s = connection.bulkTransfer(
							outEndpoint1, bytes, bytes.length,
							16);
					
					if (GalviRio.debugEnabled) {
						if (GalviRio.callback != null) {
							GalviRio.callback
									.onGetBleUsbBatteryLevel("outEndpoint1 : "
											+ outEndpoint1_s
											+ ",bytes.length : " + bytes.length);
						}
					}

					// getInterface(2) is the same interface claimed above; its endpoint 0 is the
					// input endpoint the main loop reads.
					UsbInterface interfaceSettings3 = usbDevice
							.getInterface(2);
					UsbEndpoint outEndpoint01 = interfaceSettings3
							.getEndpoint(0);

					dataLength = outEndpoint01.getMaxPacketSize();
					inputBuffer = ByteBuffer.allocate(dataLength);
					inputBuffer.order(ByteOrder.nativeOrder());
					UsbRequest usbRequest = new UsbRequest();
					if (usbRequest.initialize(connection,
							outEndpoint01)) {
						
						
						if (GalviRio.debugEnabled) {
							if (GalviRio.callback != null) {
								GalviRio.callback
										.onGetBleUsbBatteryLevel("outEndpoint1 : "
												+ outEndpoint1_s);
							}
						}
						
						
						Log.e("data","outEndpoint1 : "+ outEndpoint1_s);
						usbRequest.setClientData(this);

						// Only product id 0x4288 also starts readerThread, after connection is set
						// and interface 2 is claimed.
						if(productIdReader==0x4288)readerThread.start();
						
						
						// Each pass queues the one request and blocks in requestWait until some
						// request on the connection completes; only a match to usbRequest is
						// dispatched, and a failed queue ends the loop.
						while (running) {
							boolean keyQueue = usbRequest.queue(
									inputBuffer, dataLength);
							if (keyQueue) {
								UsbRequest keyRequest = connection
										.requestWait();
								if (keyRequest == usbRequest) {
									byte[] dataByte = inputBuffer.array();
									Log.i("shuju", sendFormatter.format(dataByte));

									dispatchData(dataByte);
								}
							} else {
								break;
							}
						}
						
						
						if (GalviRio.debugEnabled) {
							if (GalviRio.callback != null) {
								GalviRio.callback
										.onGetBleUsbBatteryLevel("usbRequest outEndpoint1 : "
												+ outEndpoint1_s);
							}
						}
						
						Log.e("data","outEndpoint1 : "+ outEndpoint1_s);
						
						// Release order: close the request, release interface 2, close the
						// connection, then clear the connect flag and drop the device and buffer.
						if (shouldRelease) {
							usbRequest.close();
							connection.releaseInterface(interfaceSettings3);
							connection.close();
							inputBuffer.clear();
							FileSizeUtil.CONNECT_FLAG = false;
							usbDevice = null;
							inputBuffer = null;
						}
					} else {
						if (GalviRio.debugEnabled) {
							if (GalviRio.callback != null) {
								GalviRio.callback
										.onGetBleUsbBatteryLevel("AndroidRuntime  uRt err");
							}
						}
						Log.e("AndroidRuntime", "uRt err");
						// Reached when the request cannot be initialized; the connection is closed
						// and run ends.
						connection.releaseInterface(interfaceSettings3);
						connection.close();
					}
				}
			}
		} else {
			if (GalviRio.debugEnabled) {
				if (GalviRio.callback != null) {
					GalviRio.callback
							.onGetBleUsbBatteryLevel("Rt usbDevice = null");
				}
			}
		}
	}
	
	
}
