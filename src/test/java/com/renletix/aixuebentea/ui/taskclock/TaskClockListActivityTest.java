/*
 * Launches the clock-in task list over tasks saved beforehand and checks each row's texts through
 * the list adapter, plus the add screen refusing a save without a name. Tasks are always saved
 * before the list is launched, so the list shows what was saved. One task is closed through a
 * separate path before launch, to check that closed tasks are left out. Dates are computed from
 * LocalDate.now, so the period day shown is the same on any run.
 */
package com.renletix.aixuebentea.ui.taskclock;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renletix.aixuebentea.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskClockListActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    @Test
    public void theListShowsTheRunningTaskClocksFromTheStandIn() {
        // A running task that the list is expected to show.
        save("/taskClock/Save", "name", "每日阅读");
        // ended as the row's menu ends it
        post("/TaskClock/CloseTask", "id=" + save("/taskClock/Save", "name", "跳绳打卡"));
        // Launched after the close, so the list reads the task's ended state.
        TaskClockListActivity activity = launch(TaskClockListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskClockListActivity.class));
        // Texts of the whole ListView; the closed task's name has to be absent.
        String shown = texts(activity.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("每日阅读"));
        assertFalse(shown, shown.contains("跳绳打卡"));
    }

    @Test
    public void aRowShowsItsSubjectTheDayOfItsPeriodAndWhoClockedIn() {
        // A start date one day back makes today day 2 of the period.
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        // posted as TaskClockAddActivity posts it: started yesterday, a week long
        long id = save("/taskClock/Save", "name", "晨读打卡", "subjectCode", "01", "StartDate", yesterday,
                "Period", "7", "GroupId[0]", "31");
        // the student app: 王小明 clocks in yesterday and today, 李小红 today
        save("/taskClock/SaveFeedback", "taskClockId", "" + id, "userId", "101", "clockDate", yesterday);
        // Two records from student 101 on two days and one from 102 count as two distinct students
        // in the row, not three records.
        save("/taskClock/SaveFeedback", "taskClockId", "" + id, "userId", "101", "clockDate", java.time.LocalDate.now().toString());
        save("/taskClock/SaveFeedback", "taskClockId", "" + id, "userId", "102", "clockDate", java.time.LocalDate.now().toString());
        TaskClockListActivity activity = launch(TaskClockListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskClockListActivity.class));
        android.widget.ListView list = activity.findViewById(R.id.listview);
        String row = texts(list.getAdapter().getView(0, null, list));
        // The row has to contain the subject saved under code 01, checked by the single character
        // 语.
        assertTrue(row, row.contains("语"));
        // Day number is days since the start plus 1: started yesterday, today is day 2 of 7.
        assertTrue(row, row.contains("周期：第2/7天"));
        assertTrue(row, row.contains("已打卡学生：2"));
    }

    @Test
    public void aRowNamesTheClassItWasGivenTo() {
        // posted as TaskClockAddActivity posts a class picked in its picker
        save("/taskClock/Save", "name", "晨读打卡", "GroupId[0]", "31");
        TaskClockListActivity activity = launch(TaskClockListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskClockListActivity.class));
        android.widget.ListView list = activity.findViewById(R.id.listview);
        String row = texts(list.getAdapter().getView(0, null, list));
        // The class saved by id in GroupId[0] is expected to show in the row by its class name.
        assertTrue(row, row.contains("初一(1)班"));
    }

    @Test
    public void aTaskNotStartedYetShowsNoNegativeDayOfItsPeriod() {
        // Starting three days ahead, the days since the start are negative, yet the row has to
        // show its day number with no minus sign.
        save("/taskClock/Save", "name", "晨读打卡", "StartDate", java.time.LocalDate.now().plusDays(3).toString(),
                "Period", "7", "GroupId[0]", "31");
        TaskClockListActivity activity = launch(TaskClockListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskClockListActivity.class));
        android.widget.ListView list = activity.findViewById(R.id.listview);
        String row = texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("周期：第"));
        assertFalse(row, row.contains("第-"));
    }

    @Test
    public void savingANewTaskClockWithoutANameIsRefused() {
        // Launched directly with an explicit intent, and nothing is filled in before save.
        TaskClockAddActivity activity = launch(TaskClockAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskClockAddActivity.class));
        activity.findViewById(R.id.llSave).performClick();
        settle();
        // The missing name is reported by a toast, and the screen stays open.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
