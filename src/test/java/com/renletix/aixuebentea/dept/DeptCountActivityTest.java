/*
 * Drives the department score count screen under Robolectric. Each test signs in, posts
 * departments and score deductions through save, launches DeptCountActivity, and reads what its
 * list adapter holds. The scores helper flattens one ClassDeptScoreCount row into a single string,
 * so a whole row, including the total entry, is compared in one assertion. Two tests also follow a
 * click from a class's department grid into DeptCountDetailActivity and check the first record row
 * there.
 */
package com.renletix.aixuebentea.dept;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.opens;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.dept.ClassDeptScoreCount;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.ui.dept.DeptCountActivity;
import com.renletix.aixuebentea.ui.dept.DeptCountDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeptCountActivityTest {

    /**
     * Builds "className name=score ..." in the order getDeptList returns. The expected strings
     * show the total comes as the last Dept of that list, so a row with one dept yields the class
     * name, that dept and then the total.
     */
    private static String scores(ClassDeptScoreCount row) {
        StringBuilder sb = new StringBuilder(row.getClassName());
        for (Dept dept : row.getDeptList()) {
            sb.append(' ').append(dept.getName()).append('=').append(dept.getScore());
        }
        return sb.toString();
    }

    @Test
    public void eachClassShowsItsSummedScoresPerDeptAndTheirTotal() {
        signIn("teacher");
        // save returns the new dept's id. It is turned into a String because every field given to
        // save is passed as a string pair.
        String discipline = String.valueOf(save("/dept/save", "name", "纪律部", "code", "JLB"));
        String hygiene = String.valueOf(save("/dept/save", "name", "卫生部", "code", "WSB"));
        // Class 31 gets two discipline deductions (2 and 3) and one hygiene deduction (1), and
        // class 32 gets only hygiene 4. The expected sums are discipline 5, hygiene 1, total 6 for
        // class 31, and discipline 0, hygiene 4, total 4 for class 32.
        save("/dept/SaveDeptScore", "classId", "31", "deptId", discipline, "score", "2");
        save("/dept/SaveDeptScore", "classId", "31", "deptId", discipline, "score", "3");
        save("/dept/SaveDeptScore", "classId", "31", "deptId", hygiene, "score", "1");
        save("/dept/SaveDeptScore", "classId", "32", "deptId", hygiene, "score", "4");

        DeptCountActivity activity = launch(DeptCountActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("初一(1)班 纪律部=5 卫生部=1 总扣分=6", scores((ClassDeptScoreCount) list.getAdapter().getItem(0)));
        // A dept with no records for the class still appears, with 0, so every row lists every
        // dept.
        assertEquals("初一(2)班 纪律部=0 卫生部=4 总扣分=4", scores((ClassDeptScoreCount) list.getAdapter().getItem(1)));
        // Besides the adapter items, the rendered list text must contain the class name and the
        // total label, so the data reaches the views too.
        String shown = texts(list);
        assertTrue(shown, shown.contains("初一(1)班") && shown.contains("总扣分"));
    }

    @Test
    public void theCountTakesOnlyScoresWithinTheChosenDates() {
        signIn("teacher");
        String discipline = String.valueOf(save("/dept/save", "name", "纪律部", "code", "JLB"));
        // Both records carry an explicit createTime, one before and one after the start date typed
        // below.
        save("/dept/SaveDeptScore", "classId", "31", "deptId", discipline, "score", "2", "createTime", "2026-01-10 08:00:00");
        save("/dept/SaveDeptScore", "classId", "31", "deptId", discipline, "score", "3", "createTime", "2026-03-10 08:00:00");

        DeptCountActivity activity = launch(DeptCountActivity.class);
        ((EditText) activity.findViewById(R.id.etStartDate)).setText("2026-02-01");
        // Clearing the end date leaves the range open after the start date, and settle runs the
        // pending work before the list is read. Only the deduction of 3 lies inside the range, so
        // the row reads discipline 3, total 3.
        activity.findViewById(R.id.imgClearEndDate).performClick();
        settle();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals("初一(1)班 纪律部=3 总扣分=3", scores((ClassDeptScoreCount) list.getAdapter().getItem(0)));
    }

    @Test
    public void aClassesScoreRecordNamesItsDeptAndDate() {
        signIn("teacher");
        String discipline = String.valueOf(save("/dept/save", "name", "纪律部", "code", "JLB"));
        // the dept's members deduct from their own app
        save("/dept/SaveDeptScore", "classId", "31", "deptId", discipline, "score", "2");

        DeptCountActivity activity = launch(DeptCountActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // getView with a null convertView inflates row 0 fresh. Its nested GridView holds the
        // per-dept cells of that class.
        GridView depts = (GridView) list.getAdapter().getView(0, null, list).findViewById(R.id.gridView);
        // Clicking the first dept cell has to start DeptCountDetailActivity, which opens then
        // picks up from the activity.
        depts.performItemClick(depts.getAdapter().getView(0, null, depts), 0, 0);
        ListView records = (ListView) opens(activity, DeptCountDetailActivity.class).findViewById(R.id.listview);
        String record = ((TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.tvTime)).getText().toString();
        // The record line must begin with the deduction label, the dept name and the user label,
        // separated by full-width spaces, followed by a yyyy-MM-dd date.
        assertTrue(record, record.matches("扣分：纪律部　张老师　\\d{4}-\\d{2}-\\d{2}.*"));
    }

    @Test
    public void aClassesScoreRecordNamesItsClass() {
        signIn("teacher");
        String discipline = String.valueOf(save("/dept/save", "name", "纪律部", "code", "JLB"));
        save("/dept/SaveDeptScore", "classId", "31", "deptId", discipline, "score", "2");

        DeptCountActivity activity = launch(DeptCountActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        GridView depts = (GridView) list.getAdapter().getView(0, null, list).findViewById(R.id.gridView);
        depts.performItemClick(depts.getAdapter().getView(0, null, depts), 0, 0);
        ListView records = (ListView) opens(activity, DeptCountDetailActivity.class).findViewById(R.id.listview);
        // Takes the same path as the previous test, but checks the class name column of the first
        // record.
        assertEquals("初一(1)班", ((TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.tvClassName)).getText().toString());
    }
}
