/*
 * Checks the task list, the add screen and the feedback path end to end. Each test signs in as
 * "teacher", posts its records through TestSupport.save, launches an activity with
 * TestSupport.launch, and then reads rows from the ListView adapter. The add test checks that a
 * task saved on DyTaskAddActivity later shows in DyTaskManagerListActivity. The feedback test
 * follows a click on a row's feedback count into DyTaskFeedbackListActivity and then into a
 * dialog.
 */
package com.renletix.aixuebentea.ui.dytask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DyTaskListActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every launch below happens under the "teacher" account.
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheMoralEducationTasksFromTheStandIn() {
        TestSupport.save("/dytask/Save", "title", "文明礼仪周", "sendDate", "2024-03-01");
        DyTaskListActivity activity = TestSupport.launch(DyTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DyTaskListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        // Exactly one task was saved in this test, so the adapter must hold one row.
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, so these texts come from the
        // adapter's binding and not from a child the list has laid out.
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("文明礼仪周"));
        // No feedback was saved for this task, so its count reads "学生反馈 0".
        assertTrue(row, row.contains("学生反馈 0"));
        // the day it was sent, as the editor posted it
        assertEquals("2024-03-01", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvSendDate)).getText().toString());
    }

    @Test
    public void savingANewTaskReachesTheStandInAndShowsInTheManagerList() {
        DyTaskAddActivity add = TestSupport.launch(DyTaskAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DyTaskAddActivity.class));
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("劳动实践周");
        // Tapping llSave sends the task; settle lets the queued work run, so isFinishing reflects
        // the outcome of the save.
        add.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertTrue(add.isFinishing());

        DyTaskManagerListActivity list = TestSupport.launch(DyTaskManagerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DyTaskManagerListActivity.class));
        ListView rows = list.findViewById(R.id.listview);
        // Only the first row is searched for the new title.
        assertTrue(TestSupport.texts(rows.getAdapter().getView(0, null, rows)).contains("劳动实践周"));
    }

    @Test
    public void theFeedbackCountOpensTheStudentsFeedback() {
        long taskId = TestSupport.save("/dytask/Save", "title", "文明礼仪周");
        // The feedback's taskId is the id returned by the first save, turned into text, which ties
        // the feedback to that task.
        TestSupport.save("/dytask/SaveFeedback", "taskId", "" + taskId, "userName", "李明", "content", "每天向老师问好");
        DyTaskListActivity activity = TestSupport.launch(DyTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DyTaskListActivity.class));
        ListView list = activity.findViewById(R.id.listview);
        // getChildAt reads the row the list actually shows, so the click below goes through the
        // listener bound to that shown view.
        TextView count = list.getChildAt(0).findViewById(R.id.tvFeedback);
        assertEquals("学生反馈 1", count.getText().toString());

        count.performClick();
        // The click only records an Intent; launching that Intent gives the feedback screen
        // whatever extras the list put into it.
        DyTaskFeedbackListActivity feedback = TestSupport.launch(DyTaskFeedbackListActivity.class,
                shadowOf(activity).getNextStartedActivity());
        ListView rows = feedback.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(TestSupport.texts(rows.getChildAt(0)).contains("李明"));
        // The student's sbFeedback opens a dialog, and getLatestDialog then shows the feedback
        // content that was saved earlier.
        rows.getChildAt(0).findViewById(R.id.sbFeedback).performClick();
        TestSupport.settle();
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("每天向老师问好"));
    }
}
