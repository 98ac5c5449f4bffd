/*
 * Runs a signed-in teacher through the attendance screens under Robolectric. Two tests cover
 * clocking in: one uses two clicks on the clock button from a faked GPS location, and the other
 * saves a record through the save helper. Both read the result back through todaysRecords, which
 * opens the records screen, picks today in its date grid and joins the text of every list row. The
 * last test submits a leave form without choosing a type and expects it to be refused. Dates are
 * compared as yyyy-MM-dd strings built from the test's own clock.
 */
package com.renletix.aixuebentea.oa;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.ui.oa.LeaveAddActivity;
import com.renletix.aixuebentea.ui.oa.LocationActivity;
import com.renletix.aixuebentea.ui.oa.WorkClockListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WorkClockAndLeaveTest {

    /**
     * Runs before each test, so every screen below is opened with the teacher signed in.
     */
    @Before
    public void setUp() {
        signIn("teacher");
    }

    @Test
    public void clockingInTwiceInRangeShowsArrivalThenLeaving() {
        // The permission grant and the last known GPS location are both set before launch, so the
        // screen finds them whenever it asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The location is fixed at latitude 39.9081 and longitude 116.3971, which the test name
        // treats as inside the clock-in range.
        Location near = new Location(LocationManager.GPS_PROVIDER);
        near.setLatitude(39.9081);
        near.setLongitude(116.3971);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, near);
        LocationActivity clock = launch(LocationActivity.class);
        // Captured before clicking, because both the screen text and the records rows are matched
        // against this yyyy-MM-dd string.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The first click records the arrival, so the departure slot must still read as not
        // clocked.
        clock.findViewById(R.id.btnClock).performClick();
        settle();
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        String shown = texts(clock.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("到岗：" + today) && shown.contains("离岗：未打卡"));
        // A second click on the same button must fill in the departure rather than add another
        // arrival.
        clock.findViewById(R.id.btnClock).performClick();
        settle();
        shown = texts(clock.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("离岗：" + today));
        // Reads the separate records screen, which confirms that both entries were kept and are
        // listed under today.
        shown = todaysRecords();
        assertTrue(shown, shown.contains("到岗 " + today) && shown.contains("离岗 " + today));
    }

    @Test
    public void todaysClockInShowsWhenItsDayIsPicked() {
        // Saves a type 1 record with an address through the helper rather than the screen, and the
        // records row must show it as an arrival with that address.
        save("/oa/SaveWorkClock", "type", "1", "address", "实验中学东门");
        String shown = todaysRecords();
        assertTrue(shown, shown.contains("到岗 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertTrue(shown, shown.contains("实验中学东门"));
    }

    /** The records screen with today picked: what each row of its list shows. */
    private String todaysRecords() {
        WorkClockListActivity activity = launch(WorkClockListActivity.class);
        GridView days = (GridView) activity.findViewById(R.id.gvDate);
        // Grid items are compared with today's day of month as Integer objects, so the adapter
        // must hold boxed day numbers, and any cells before today are skipped.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int position = 0;
        // The scan has no upper bound, so the grid must contain today's day.
        while (!Integer.valueOf(today).equals(days.getAdapter().getItem(position))) {
            position++;
        }
        // Clicks a cell view freshly built by the adapter rather than one attached to the grid, so
        // the day selection has to come from the cell's own click listener.
        days.getAdapter().getView(position, null, days).performClick();
        settle();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        StringBuilder shown = new StringBuilder();
        // Every position is built with getView, so rows that would be off screen are included, and
        // their texts are joined with no separator.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return shown.toString();
    }

    @Test
    public void aLeaveWithoutTypeIsRefused() {
        // Gives the screen one leave type to offer through the launching intent, but none is
        // chosen before saving.
        ArrayList<SelectListItem> types = new ArrayList<>();
        types.add(new SelectListItem("病假", "2"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, types);
        LeaveAddActivity add = launch(LeaveAddActivity.class, intent);
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
        // A refused save must leave the form open.
        assertFalse(add.isFinishing());
    }
}
