/*
 * Saves clock-in tasks with chosen fields, opens the detail screen for each by id, and reads what
 * it shows. open() builds a TaskClock carrying only an id and a name and passes it under
 * ConstantsUtil.BUNDLE, so everything else on screen has to come from the saved record looked up
 * by that id. The tests cover the texts shown, the weekday and submit-type summaries, and whether
 * the checker section is visible.
 */
package com.renletix.aixuebentea.ui.taskclock;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskClockDetailActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /**
     * Only the id and name are set on the object passed in; every other field keeps its default.
     */
    private TaskClockDetailActivity open(long id) {
        TaskClock taskClock = new TaskClock();
        taskClock.setId(id);
        taskClock.setName("每日阅读");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskClockDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskClock);
        return launch(TaskClockDetailActivity.class, intent);
    }

    @Test
    public void theDetailShowsTheTaskClockWithItsGroupsAndCheckers() {
        // posted as TaskClockAddActivity posts it: the class and the checker by id
        long id = save("/taskClock/Save", "name", "每日阅读", "describe", "每天读书二十分钟", "StartDate", "2027-01-04",
                "GroupId[0]", "31", "CheckUserId[0]", "101", "CheckUserGroupId[0]", "31");
        // The id returned by save is the one the screen is opened with.
        TaskClockDetailActivity activity = open(id);
        // Gathers all texts under the content root into one string, which also serves as the
        // assertion message so a failure shows what was on screen.
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("每天读书二十分钟"));
        assertTrue(shown, shown.contains("初一(1)班"));
        assertTrue(shown, shown.contains("2027-01-04"));
        assertTrue(shown, shown.contains("王小明"));
        // A checker was saved, so the checker section is visible; the last test saves none and
        // expects GONE.
        assertTrue(activity.findViewById(R.id.llCheckUser).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDetailNamesTheWeekdaysAndTheWayOfHandingIn() {
        // posted as TaskClockAddActivity posts it: 周一 and 周三 picked, no way of handing in picked
        long id = save("/taskClock/Save", "name", "每日阅读", "StartDate", "2027-01-04", "GroupId[0]", "31",
                "FrequencyValue[0]", "1", "FrequencyValue[1]", "3");
        TaskClockDetailActivity activity = open(id);
        // Frequency values 1 and 3 are shown as two weekday names joined by a comma with no space,
        // in the order saved.
        assertEquals("周一,周三", ((SuperTextView) activity.findViewById(R.id.stvFrequency)).getRightString());
        // No submit type was saved, so the submit-type row shows its fallback label.
        assertEquals("不限", ((SuperTextView) activity.findViewById(R.id.stvSubmitType)).getRightString());
    }

    @Test
    public void aTaskClockWithoutCheckersHidesTheCheckerSection() {
        // Only a name and one class are saved, with no CheckUserId entries, so llCheckUser is
        // expected to be GONE.
        long id = save("/taskClock/Save", "name", "每日阅读", "GroupId[0]", "31");
        TaskClockDetailActivity activity = open(id);
        assertTrue(activity.findViewById(R.id.llCheckUser).getVisibility() == View.GONE);
    }
}
