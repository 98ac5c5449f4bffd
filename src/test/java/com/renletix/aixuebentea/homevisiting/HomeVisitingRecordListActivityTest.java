/*
 * Tests the lists around home visits: one student's visit list, a visit's detail, and the day's
 * ranking of teachers with each teacher's visit list. setUp saves a new visiting student named 王小红
 * for every test, and visit() saves records for that student. Screens are opened through
 * actionStart from a throwaway host activity, or by clicking a row, and then the intent that was
 * started is launched.
 */
package com.renletix.aixuebentea.homevisiting;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudent;
import com.renletix.aixuebentea.ui.homevisiting.HomeVisitingRankListActivity;
import com.renletix.aixuebentea.ui.homevisiting.HomeVisitingRecordDetailActivity;
import com.renletix.aixuebentea.ui.homevisiting.HomeVisitingRecordListActivity;
import com.renletix.aixuebentea.ui.homevisiting.HomeVisitingTeacherRecordListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeVisitingRecordListActivityTest {
    /**
     * Holds the id returned by the save together with the name, for the screens it is passed to.
     */
    private HomeVisitingStudent student;

    @Before
    public void setUp() {
        signIn("teacher");
        student = new HomeVisitingStudent();
        student.setId(save("/homeVisiting/SaveHomeVisitingStudent", "studentName", "王小红", "className", "三年级一班"));
        // The name is set locally as well, since the save only hands back the id.
        student.setStudentName("王小红");
    }

    /** A visit to the student as the record screen posts it. */
    private void visit(String time) {
        // Uses capitalised keys, as the record screen posts them; prepending the empty string
        // turns the long id into text.
        save("/homeVisiting/SaveRecord", "HomeVisitingStudentId", "" + student.getId(), "VisitingTime", time);
    }

    @Test
    public void listNumbersTheStudentsVisitsWithTheirTeacherAndTime() {
        // The visits are saved out of date order, yet row 0 must be the March visit numbered 第2次,
        // so rows run latest first and numbering follows visit time, not save order.
        visit("2024-03-05 16:00");
        visit("2024-01-05 16:00");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeVisitingRecordListActivity.actionStart(host, student);
        HomeVisitingRecordListActivity activity = launch(HomeVisitingRecordListActivity.class, shadowOf(host).getNextStartedActivity());
        ListView list = (ListView) activity.findViewById(R.id.listview);
        String row = texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("第2次") && row.contains("家访老师：张老师") && row.contains("家访时间：2024-03-05 16:00"));
    }

    @Test
    public void aVisitsDetailShowsItsTimeAsTheListDoes() {
        visit("2030-03-05 18:00");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeVisitingRecordListActivity.actionStart(host, student);
        HomeVisitingRecordListActivity activity = launch(HomeVisitingRecordListActivity.class, shadowOf(host).getNextStartedActivity());
        ((ListView) activity.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        HomeVisitingRecordDetailActivity detail = launch(HomeVisitingRecordDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        // The detail must show the same minute-precision text that was saved.
        assertEquals("2030-03-05 18:00", ((TextView) detail.findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void aTeachersVisitsOfTheDayRankAndListUnderThem() {
        // The current time in the list's format puts both visits on today, so they count in
        // today's ranking.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        visit(now);
        visit(now);
        HomeVisitingRankListActivity rank = launch(HomeVisitingRankListActivity.class);
        ListView list = (ListView) rank.findViewById(R.id.listview);
        String row = texts(list.getAdapter().getView(0, null, list));
        // Row 0 is read, so this teacher must rank first, with both visits counted.
        assertTrue(row, row.contains("张老师") && row.contains("家访次数：2"));
        list.performItemClick(null, 0, 0);
        HomeVisitingTeacherRecordListActivity records = launch(HomeVisitingTeacherRecordListActivity.class,
                shadowOf(rank).getNextStartedActivity());
        // The teacher's record list must hold exactly the two visits.
        assertEquals(2, ((ListView) records.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
