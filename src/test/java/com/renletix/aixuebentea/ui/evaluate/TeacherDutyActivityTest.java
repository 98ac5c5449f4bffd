/*
 * Covers the duty-teacher screens: TeacherDutyListActivity lists the teachers on duty today, and
 * TeacherDutyScoreActivity scores one of them against the score items. setUp saves teacher 501 on
 * duty for today's date and two score items worth 10 and 5. openScoring launches the list, clicks
 * the first row and launches the intent that click started, so the score screen gets whatever the
 * list passes to it. The tests either save two marks and read them back, or save with none and
 * expect a refusal.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeacherDutyActivityTest {
    /**
     * Today's date as yyyy-MM-dd. It is shared by the duty save in setUp and by the lookup of the
     * saved score.
     */
    private String today;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        // The duty is saved for today's date, so the list of today's duty includes this teacher.
        today = StringUtil.dateToString(new Date(), "yyyy-MM-dd");
        TestSupport.save("/teacherscore/SaveDutyTeacher", "TeacherId", "501", "TeacherName", "王老师", "Date", today);
        TestSupport.save("/teacherscore/SaveScoreItem", "Name", "课堂纪律", "Score", "10");
        TestSupport.save("/teacherscore/SaveScoreItem", "Name", "巡查到位", "Score", "5");
    }

    @Test
    public void showsTodaysDutyTeachers() {
        TeacherDutyListActivity activity = TestSupport.launch(TeacherDutyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherDutyListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("王老师"));
    }

    @Test
    public void aScoreReachesTheStandIn() {
        TeacherDutyScoreActivity activity = openScoring();
        ListView list = activity.findViewById(R.id.listview);
        // Marks go into the etScore boxes of the rows at positions 0 and 1: 8 against the 10-point
        // item and 4 against the 5-point item.
        View row = list.getAdapter().getView(0, null, list);
        ((EditText) row.findViewById(R.id.etScore)).setText("8");
        ((EditText) list.getAdapter().getView(1, null, list).findViewById(R.id.etScore)).setText("4");

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        JSONObject saved = null;
        // Scores are fetched for teacher 501, and the entry dated today is kept. If none matches,
        // saved stays null and the next line throws.
        for (Object o : JSON.parseObject(TestSupport.post("/teacherscore/GetScoreList", "teacherid=501")).getJSONArray("data")) {
            JSONObject r = (JSONObject) o;
            if (today.equals(r.getString("scoreDate"))) {
                saved = r;
            }
        }
        JSONArray scores = saved.getJSONArray("score");
        // The first entry of the score array is the first item's mark, 8.
        assertEquals("8", scores.getString(0));
        // the duty list, back on that day, shows the day's score
        TeacherDutyListActivity again = TestSupport.launch(TeacherDutyListActivity.class);
        ListView duty = again.findViewById(R.id.listview);
        // 8 + 4 = 12, so the relaunched list shows the day's total as "12分".
        assertTrue(TestSupport.texts(duty.getAdapter().getView(0, null, duty)).contains("12分"));
    }

    @Test
    public void aBlankItemIsRefused() {
        TeacherDutyScoreActivity activity = openScoring();

        // No mark was typed, so the save click must show the fill-every-item toast and keep the
        // screen open.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("请填写全部项分值", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Opens the scoring screen the way the duty list does: by tapping the teacher. */
    private TeacherDutyScoreActivity openScoring() {
        TeacherDutyListActivity listActivity = TestSupport.launch(TeacherDutyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherDutyListActivity.class));
        ListView list = listActivity.findViewById(R.id.listview);
        // The item click records the started intent, which is read from the list activity's shadow
        // and launched as the score screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(listActivity).getNextStartedActivity();
        return TestSupport.launch(TeacherDutyScoreActivity.class, next);
    }
}
