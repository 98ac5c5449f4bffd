/*
 * Tests BlueDeviceActivity, the pen device picker, using Robolectric's Bluetooth shadows. setUp
 * grants the Bluetooth connect and scan permissions and gets the adapter from BluetoothManager.
 * One test turns Bluetooth on, opens the picker, feeds a named device to every registered LE scan
 * callback, then checks that the list shows it and that tapping it returns it. The other test
 * turns Bluetooth off and checks the empty-state prompt.
 */
package com.renletix.aixuebentea.ui.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class BlueDeviceActivityTest {
    /**
     * The same shadowed adapter that the activity gets from the system service, so state set here
     * is what the activity sees.
     */
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private BlueDeviceActivity open() {
        return TestSupport.launch(BlueDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlueDeviceActivity.class));
    }

    @Test
    public void listsAScannedPenAndReturnsTheChosenOne() {
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        // Bluetooth is enabled before opening because the activity checks the adapter state when
        // it launches, as the Bluetooth-off test shows.
        shadowAdapter.setEnabled(true);
        BlueDeviceActivity activity = open();
        BluetoothDevice pen = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(pen).setName("UGEE-PEN");

        // The callbacks are the ones the activity registered at launch. Each receives the device
        // with an RSSI of -50 and an empty scan record.
        for (BluetoothAdapter.LeScanCallback callback : shadowAdapter.getLeScanCallbacks()) {
            callback.onLeScan(pen, -50, new byte[0]);
        }
        TestSupport.settle();
        ListView list = activity.findViewById(R.id.lvDevice);
        // Exactly one row is expected after a single scan result.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("UGEE-PEN"));

        // performItemClick at position 0 fires the list's item listener, which sets the activity
        // result.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The "deviceName" extra holds a BluetoothDevice parcel rather than a name, so it is
        // checked by address.
        BluetoothDevice chosen = shadowOf(activity).getResultIntent().getParcelableExtra("deviceName");
        assertEquals("00:11:22:33:44:55", chosen.getAddress());
    }

    @Test
    public void bluetoothOffAsksToTurnItOn() {
        shadowOf(adapter).setEnabled(false);
        BlueDeviceActivity activity = open();

        assertEquals("请先打开蓝牙", ((TextView) activity.findViewById(R.id.tvEmpty)).getText().toString());
    }
}
