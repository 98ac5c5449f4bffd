/*
 * Tests the pen drawing board: UgeeActivity and its landscape form UgeeLandActivity. Each test
 * signs in, optionally sets the pen type preference, and opens the board. The board should open on
 * page 1/1 with the no-device icon and the static connectFlag false. It should take a real height
 * once measured at a phone size. A device-button click runs a USB search for pen type "2" and
 * starts BlueDeviceActivity for type "3".
 */
package com.renletix.aixuebentea.ui.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UgeeActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    private UgeeActivity open() {
        // as FuncItem.PEN starts it
        return TestSupport.launch(UgeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UgeeActivity.class));
    }

    /**
     * Returns the resource id the device button's drawable was created from, as recorded by
     * Robolectric's drawable shadow, so it can be compared with R.drawable ids.
     */
    private int deviceIcon(UgeeActivity activity) {
        ImageButton deviceBut = activity.findViewById(R.id.deviceBut);
        return shadowOf(deviceBut.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensOnPageOneWithNoPenConnected() {
        UgeeActivity activity = open();

        assertEquals("1/1", ((TextView) activity.findViewById(R.id.notepage)).getText().toString());
        assertEquals(R.drawable.ic_device_nothing, deviceIcon(activity));
        // connectFlag is a static field, read straight from the class instead of from the activity
        // instance.
        assertFalse(UgeeActivity.connectFlag);
    }

    @Test
    public void theBoardTakesTheScreensHeight() {
        UgeeActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // The decor view is measured exactly at 800x1280 and laid out, so getHeight reflects a
        // real layout at that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 1280);

        // Any positive height passes; zero would mean the board collapsed in the layout.
        assertTrue(activity.findViewById(R.id.mLcqDesignViews).getHeight() > 0);
    }

    @Test
    public void landscapeBoardOpensWithNoPenConnected() {
        UgeeLandActivity activity = TestSupport.launch(UgeeLandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UgeeLandActivity.class));

        ImageButton deviceBut = activity.findViewById(R.id.deviceBut);
        assertEquals(R.drawable.ic_device_nothing, shadowOf(deviceBut.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void usbSearchWithNoTabletAttachedLeavesNoDevice() {
        // The preference is set before open so the activity reads type "2" when it starts.
        PreferenceUtil.setPenType("2");
        UgeeActivity activity = open();

        activity.findViewById(R.id.deviceBut).performClick();
        // With no tablet attached, the search finds nothing, so the flag stays false and the icon
        // stays on no-device.
        TestSupport.settle();

        assertFalse(UgeeActivity.connectFlag);
        assertEquals(R.drawable.ic_device_nothing, deviceIcon(activity));
    }

    @Test
    public void bluetoothPenOpensTheDeviceList() {
        // Type "3" makes the device button start the Bluetooth picker.
        PreferenceUtil.setPenType("3");
        UgeeActivity activity = open();

        activity.findViewById(R.id.deviceBut).performClick();

        // No settle is needed here, because the check is only on the intent that was started.
        assertEquals(BlueDeviceActivity.class.getName(), TestSupport.nextStarted(activity));
    }
}
