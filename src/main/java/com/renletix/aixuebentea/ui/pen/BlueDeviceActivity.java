/*
 * Lists nearby Bluetooth devices and returns the one the user taps. initView sets up an empty
 * string adapter and starts a scan through the shared BluetoothModule. It registers this activity
 * as the BLE interface, so each device found arrives in onGetBleDevice, while the scan callback
 * only changes the empty-view text. deviceList and the adapter grow together, so a tapped row
 * position picks the matching BluetoothDevice.
 */
package com.renletix.aixuebentea.ui.pen;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreno.support.bluetooth.BluetoothModule;
import com.ixreno.support.callback.ScanCallback;
import com.ixreno.support.model.BleDevice;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.selnolin.pentabletinterfacelibrary.IUgeeBleInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙手写板列表：打开即扫描，扫描到的设备逐个列出；点选的设备以 "deviceName" 返回给调用页
 */
public class BlueDeviceActivity extends BaseTitleBarActivity implements IUgeeBleInterface, AdapterView.OnItemClickListener {
    /**
     * 扫描时长（毫秒），到时自动停止
     */
    private static final long SCAN_TIME = 10000;

    private ListView lvDevice;
    private TextView tvEmpty;
    /**
     * Kept in step with the adapter's strings: index i here is the device shown in row i.
     */
    private List<BluetoothDevice> deviceList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blue_device;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.title_blue_device);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lvDevice = (ListView) findViewById(R.id.lvDevice);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvDevice.setAdapter(adapter);
        // The empty view also serves as the scan status text, which startScan and its callback
        // set.
        lvDevice.setEmptyView(tvEmpty);
        lvDevice.setOnItemClickListener(this);
        startScan();
    }

    private void startScan() {
        BluetoothModule module = BluetoothModule.getInstance();
        // When Bluetooth is off, no scan starts and the empty view keeps the disabled message.
        if (!module.isBluetoothEnabled()) {
            tvEmpty.setText(R.string.blue_device_disabled);
            return;
        }
        // Results come through this activity's IUgeeBleInterface methods, not through
        // onDeviceFound, which is left empty. The scan stops by itself after SCAN_TIME.
        module.setBleInterface(this, SCAN_TIME);
        module.clearScanList();
        module.startScan(new ScanCallback() {
            @Override
            public void onDeviceFound(BleDevice device) {
            }

            @Override
            public void onScanStarted() {
                tvEmpty.setText(R.string.blue_device_scanning);
            }

            @Override
            public void onScanStopped() {
                tvEmpty.setText(R.string.blue_device_none);
            }
        });
    }

    @Override
    public void onGetBleDevice(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Adapter changes must run on the main thread, so both lists are appended inside
        // runOnUiThread and stay in step.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceList.add(device);
                adapter.add(device.getName() + "\n" + device.getAddress());
            }
        });
    }

    @Override
    public void onGetBleStorage(String storageHex) {
        // 列表页不读闪存
    }

    @Override
    public void onGetBleFlashFlag(boolean flag) {
        // 列表页不读闪存
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The scan is stopped before returning, so the module stops reporting to an activity that
        // is finishing.
        BluetoothModule.getInstance().stopScan();
        Intent intent = new Intent();
        intent.putExtra("deviceName", deviceList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Also stopped here for exits through back, when no device was picked.
        BluetoothModule.getInstance().stopScan();
        super.onDestroy();
    }
}
