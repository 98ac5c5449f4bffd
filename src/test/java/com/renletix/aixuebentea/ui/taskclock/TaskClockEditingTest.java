/*
 * Exercises the clock-in task screens that work on an existing task: edit, statistics, ranking,
 * finish list and export, plus adding a task and deleting one from the list. setUp signs in,
 * builds a blank caller and saves one task whose id any test can use; tests that need a start date
 * relative to today save their own task. Each screen is started through its actionStart on the
 * caller and then launched from the caller's next recorded intent, so actionStart has to come
 * before launch. Results are checked through screen texts and toasts, or by posting to the detail
 * or list path and reading the JSON that comes back.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing and deleting a clock-in task, and the add screen's required class. */
@RunWith(RobolectricTestRunner.class)
public class TaskClockEditingTest {
    /**
     * Blank host activity whose shadow records the intents the actionStart helpers send.
     */
    private Activity caller;
    /**
     * Id returned when setUp saves the shared task; detail() and several tests look the task up by
     * it.
     */
    private long clockId;

    @Before
    public void setUp() {
        signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // posted as TaskClockAddActivity posts it
        clockId = save("/taskClock/Save", "name", "每日阅读", "subjectCode", "01", "folderId", "81",
                "StartDate", "2027-01-04", "Period", "7", "FrequencyValue[0]", "1", "FrequencyValue[1]", "3",
                "SubmitTypeValue[0]", "0", "GroupId[0]", "31");
    }

    /**
     * Posts the id to the detail path and returns the object under data; after a delete, the name
     * read from it is expected to be null.
     */
    private JSONObject detail() {
        return JSON.parseObject(post("/taskClock/GetDetail", "id=" + clockId)).getJSONObject("data");
    }

    @Test
    public void editingAClockInTaskSavesTheNewNameToTheStandIn() {
        TaskClockEditActivity.actionStart(caller, clockId);
        // Launches the edit screen from the intent that actionStart recorded for clockId.
        TaskClockEditActivity edit = launch(TaskClockEditActivity.class, shadowOf(caller).getNextStartedActivity());
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("每日朗读");
        // Saves after the title edit; the name is then read back from the detail rather than from
        // the screen.
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("每日朗读", detail().getString("name"));
        // A successful save finishes the edit screen.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aClockInTaskWithNoSubmitTypeSavesItsEdit() {
        // posted as TaskClockAddActivity posts it when no submit type is picked (不限)
        long id = save("/taskClock/Save", "name", "晨读打卡", "subjectCode", "01", "folderId", "81",
                "StartDate", "2027-01-04", "Period", "7", "FrequencyValue[0]", "1", "GroupId[0]", "31");
        // Unlike the task from setUp, this task has no SubmitTypeValue entries, so the edit has to
        // save with that list empty.
        TaskClockEditActivity.actionStart(caller, id);
        TaskClockEditActivity edit = launch(TaskClockEditActivity.class, shadowOf(caller).getNextStartedActivity());
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("晨读打卡二");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("晨读打卡二", JSON.parseObject(post("/taskClock/GetDetail", "id=" + id)).getJSONObject("data").getString("name"));
    }

    @Test
    public void theStatisticsOpenAndTheRankingCountsEachStudentsClockIns() {
        // clock-ins as the student app posts them: 王小明 (seed student 101) twice, 李小红 (102) once
        for (String student : new String[]{"101", "101", "102"}) {
            // Saves three feedback records on the same clock date: two for student 101 and one for
            // student 102. The first ranking row is therefore expected to show a count of 2 for
            // student 101.
            save("/taskClock/SaveFeedback", "taskClockId", "" + clockId, "userId", student, "content", "读了30分钟",
                    "clockDate", "2027-01-04");
        }
        TaskClock clock = new TaskClock();
        clock.setId(clockId);
        clock.setName("每日阅读");
        TaskClockCountActivity.actionStart(caller, clock);
        // The statistics screen is only checked to still be open after launch.
        assertFalse(launch(TaskClockCountActivity.class, shadowOf(caller).getNextStartedActivity()).isFinishing());

        TaskClockRankActivity.actionStart(caller, clock);
        ListView rank = launch(TaskClockRankActivity.class, shadowOf(caller).getNextStartedActivity())
                .findViewById(R.id.listview);
        // Two distinct students clocked in, so the ranking has two rows, with the student who has
        // two records first.
        assertEquals(2, rank.getAdapter().getCount());
        String first = texts(rank.getAdapter().getView(0, null, rank));
        assertTrue(first, first.contains("王小明") && first.contains("打卡2天"));
    }

    @Test
    public void theRankingOfAWeekCountsOnlyThatWeeksClockIns() {
        // the student app: 王小明 clocks in in the task's first week (from 2027-01-04)
        save("/taskClock/SaveFeedback", "taskClockId", "" + clockId, "userId", "101", "clockDate", "2027-01-04");
        TaskClock clock = new TaskClock();
        clock.setId(clockId);
        clock.setName("每日阅读");
        // The extra date argument asks for the following week, seven days after the start, while
        // the only clock-in falls in the first week; the student's row is therefore expected to
        // read as not clocked in.
        TaskClockRankActivity.actionStart(caller, clock, "2027-01-11");
        ListView rank = launch(TaskClockRankActivity.class, shadowOf(caller).getNextStartedActivity())
                .findViewById(R.id.listview);
        String row = texts(rank.getAdapter().getView(0, null, rank));
        assertTrue(row, row.contains("王小明") && row.contains("未打卡"));
    }

    @Test
    public void aStudentsClockInShowsWhenItWasHandedIn() {
        // the student app: 王小明 clocks in
        save("/taskClock/SaveFeedback", "taskId", "" + clockId, "taskClockId", "" + clockId, "userId", "101",
                "content", "读了30分钟");
        TaskClock clock = new TaskClock();
        clock.setId(clockId);
        clock.setName("每日阅读");
        // The saved clock-in has no clockDate, and its shown time is expected to carry
        // LocalDate.now() after the 发布于: label.
        TaskClockFinishActivity.actionStart(caller, clock);
        String shown = texts(launch(TaskClockFinishActivity.class, shadowOf(caller).getNextStartedActivity())
                .getWindow().getDecorView());
        assertTrue(shown, shown.contains("发布于:" + java.time.LocalDate.now()));
    }

    @Test
    public void theStatisticsCountEachDayOfThePeriodAndTheRankingRanksTheStudents() {
        // Dates are computed from today, so the task is running whatever day the test runs.
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        String today = java.time.LocalDate.now().toString();
        // posted as TaskClockAddActivity posts it: 初一(1)班 (three students), started yesterday, a week long
        TaskClock clock = new TaskClock();
        clock.setName("晨读打卡");
        // The returned id is set on the TaskClock, so the screens below open this task rather than
        // the one from setUp.
        clock.setId(save("/taskClock/Save", "name", clock.getName(), "StartDate", yesterday, "Period", "7",
                "GroupId[0]", "31"));
        // the student app: 王小明 clocks in yesterday and today, 李小红 today
        save("/taskClock/SaveFeedback", "taskClockId", "" + clock.getId(), "userId", "101", "clockDate", yesterday);
        // Day one gets one clock-in, from 101; day two, today, gets two, from 101 and 102.
        save("/taskClock/SaveFeedback", "taskClockId", "" + clock.getId(), "userId", "101", "clockDate", today);
        save("/taskClock/SaveFeedback", "taskClockId", "" + clock.getId(), "userId", "102", "clockDate", today);
        TaskClockCountActivity.actionStart(caller, clock);
        ListView days = launch(TaskClockCountActivity.class, shadowOf(caller).getNextStartedActivity())
                .findViewById(R.id.listview);
        // A period of 7 gives one statistics row per day, seven in all, beginning with the start
        // date.
        assertEquals(7, days.getAdapter().getCount());
        String first = texts(days.getAdapter().getView(0, null, days));
        // Row 0 is yesterday, with 1 clocked in out of the class's 3 students; row 1 is today,
        // with 2.
        assertTrue(first, first.contains(yesterday) && first.contains("打卡人数：1") && first.contains("总人数：3"));
        String second = texts(days.getAdapter().getView(1, null, days));
        assertTrue(second, second.contains(today) && second.contains("打卡人数：2"));

        TaskClockRankActivity.actionStart(caller, clock);
        ListView rank = launch(TaskClockRankActivity.class, shadowOf(caller).getNextStartedActivity())
                .findViewById(R.id.listview);
        // Row 1 of the ranking is student 102 with one clock-in, ranked second behind student 101
        // with two.
        String row = texts(rank.getAdapter().getView(1, null, rank));
        assertTrue(row, row.contains("李小红") && row.contains("排名：2"));
    }

    @Test
    public void theStatisticsRankingExportAndClockInsNameThePeriod() {
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        TaskClock clock = new TaskClock();
        clock.setName("晨读打卡");
        clock.setId(save("/taskClock/Save", "name", clock.getName(), "StartDate", yesterday, "Period", "7", "GroupId[0]", "31"));
        // The period is shown as start ~ end over 7 days, both ends included: starting yesterday,
        // the end is yesterday plus 6 days, which is today plus 5.
        String period = yesterday + " ~ " + java.time.LocalDate.now().plusDays(5);
        TaskClockCountActivity.actionStart(caller, clock);
        // All four screens are opened for the same task, and each has to show the same period text
        // in tvDate.
        assertEquals(period, shownDate(launch(TaskClockCountActivity.class, shadowOf(caller).getNextStartedActivity())));
        TaskClockRankActivity.actionStart(caller, clock);
        assertEquals(period, shownDate(launch(TaskClockRankActivity.class, shadowOf(caller).getNextStartedActivity())));
        TaskClockExportActivity.actionStart(caller, clock);
        assertEquals(period, shownDate(launch(TaskClockExportActivity.class, shadowOf(caller).getNextStartedActivity())));
        TaskClockFinishActivity.actionStart(caller, clock);
        assertEquals(period, shownDate(launch(TaskClockFinishActivity.class, shadowOf(caller).getNextStartedActivity())));
    }

    /**
     * Reads tvDate as plain text, so every screen passed in needs a view with that id.
     */
    private static String shownDate(Activity screen) {
        return ((android.widget.TextView) screen.findViewById(R.id.tvDate)).getText().toString();
    }

    @Test
    public void theExportPageCoversThePeriodAndListsItsClockIns() {
        String today = java.time.LocalDate.now().toString();
        TaskClock clock = new TaskClock();
        clock.setName("晨读打卡");
        // Started today, with a 7-day period.
        clock.setId(save("/taskClock/Save", "name", clock.getName(), "StartDate", today, "Period", "7", "GroupId[0]", "31"));
        // the student app: 王小明 clocks in today
        save("/taskClock/SaveFeedback", "taskClockId", "" + clock.getId(), "userId", "101", "clockDate", today);
        TaskClockExportActivity.actionStart(caller, clock);
        Activity export = launch(TaskClockExportActivity.class, shadowOf(caller).getNextStartedActivity());
        // The export page is the first WebView in the window, matched by type through
        // TestSupport.find.
        android.webkit.WebView page = (android.webkit.WebView) com.renletix.aixuebentea.TestSupport.find(
                export.getWindow().getDecorView(), v -> v instanceof android.webkit.WebView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The end date is the seventh day of the period, the start plus 6: started today, it is
        // today plus 6.
        String end = java.time.LocalDate.now().plusDays(6).toString();
        // The loaded URL has to end with the start and end dates as its last two query parameters.
        assertTrue(url, url.endsWith("&startDate=" + today + "&endDate=" + end));
        // The query string after the first '?' is posted to the export path, and the HTML returned
        // has to list the student who clocked in.
        String html = post("/taskClock/Export", url.substring(url.indexOf('?') + 1));
        assertTrue(html, html.contains("王小明"));
    }

    @Test
    public void deletingAClockInTaskFromTheListRemovesItFromTheStandIn() {
        TaskClockListActivity.actionStart(caller);
        // The only task saved so far is the one from setUp, so row 0 of the list is that task.
        TaskClockListActivity list = launch(TaskClockListActivity.class, shadowOf(caller).getNextStartedActivity());
        ((ListView) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.ivMore).performClick();
        // The row's more button opens a popup window whose content view is a ListView of
        // AdapterItem entries.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Index of the delete entry, found by its title; it stays -1 while no entry matches.
        int delete = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("删除".equals(((AdapterItem) menu.getAdapter().getItem(i)).getTitle())) {
                delete = i;
            }
        }
        // Fails with a message rather than clicking position -1 when no entry matched.
        if (delete < 0) {
            fail("no delete entry");
        }
        // Clicks the delete entry by position, then confirms it with the positive button of the
        // alert dialog that follows.
        menu.performItemClick(null, delete, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Once the task is deleted, the detail returns no name for its id.
        assertNull(detail().getString("name"));
    }

    @Test
    public void aNewClockInTaskStartsFromTheDefaultAndIsSavedWithTheDefaultClasses() {
        TaskClockAddActivity.actionStart(caller);
        TaskClockAddActivity add = launch(TaskClockAddActivity.class, shadowOf(caller).getNextStartedActivity());
        // A new task starts with the five weekday names from Monday to Friday as its frequency.
        assertEquals("周一,周二,周三,周四,周五", ((SuperTextView) add.findViewById(R.id.stvFrequency)).getRightString());
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("跳绳打卡");
        // The default-group button fills in classes; without any class, save is refused, as the
        // last test shows.
        add.findViewById(R.id.tvDefaultGroup).performClick();
        settle();
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Looks for the saved task in the first page of 20 from the list path, matching its name
        // in the raw JSON.
        JSONObject saved = JSON.parseObject(post("/taskClock/GetTaskClockList", "pageIndex=1&pageSize=20"));
        assertTrue(saved.toJSONString(), saved.toJSONString().contains("跳绳打卡"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void aSubjectWithNoDefaultClassesKeepsTheChosenClassesShown() {
        TaskClockAddActivity.actionStart(caller);
        TaskClockAddActivity add = launch(TaskClockAddActivity.class, shadowOf(caller).getNextStartedActivity());
        // Fills in the default classes for the starting subject first, and keeps their tag text to
        // compare after the subject changes.
        add.findViewById(R.id.tvDefaultGroup).performClick();
        settle();
        String chosen = texts(add.findViewById(R.id.ftlGroup));
        // 语文, a subject of the teacher's with no default classes
        add.findViewById(R.id.stvSubject).performClick();
        // The subject picker is an AlertDialog list; the entry whose text is that subject is
        // clicked by position and then confirmed.
        AlertDialog subjects = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView items = subjects.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if ("语文".equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(items.getChildAt(i), i, 0);
            }
        }
        subjects.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Asking for default classes again under the new subject shows the no-default toast.
        add.findViewById(R.id.tvDefaultGroup).performClick();
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_not_has_default_group),
                ShadowToast.getTextOfLatestToast());
        // chosen has to be non-empty, or the equality below would also pass if the classes had
        // been cleared.
        assertFalse(chosen.isEmpty());
        assertEquals(chosen, texts(add.findViewById(R.id.ftlGroup)));
    }

    @Test
    public void aNewClockInTaskWithANameButNoClassIsRefused() {
        TaskClockAddActivity.actionStart(caller);
        TaskClockAddActivity add = launch(TaskClockAddActivity.class, shadowOf(caller).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("跳绳打卡");
        // Saved with a name but no class picked.
        add.findViewById(R.id.llSave).performClick();
        settle();
        // The refusal is a toast, and the screen stays open.
        assertEquals("请指派班级", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
