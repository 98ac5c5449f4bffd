/*
 * Checks that choosing another year and month on the grade, subject and teacher rank screens
 * reloads their figures for that month. Records saved now count in the opening month and drop to
 * zero after March 2025 is picked through pick from NodeActivityTest. The teacher test also checks
 * that the picked month reaches the heading and is passed in the intent that opens a teacher's
 * tasks.
 */
package com.renletix.aixuebentea.count;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static com.renletix.aixuebentea.count.NodeActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.count.GradeActivity;
import com.renletix.aixuebentea.ui.count.SubjectRankActivity;
import com.renletix.aixuebentea.ui.count.TeacherRankActivity;
import com.renletix.aixuebentea.ui.count.TeacherTaskActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing another month on a rank screen asks the stand-in for that month's records. */
@RunWith(RobolectricTestRunner.class)
public class RankMonthPickerTest {
    private Activity host;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /** Whether a row the list holds shows both texts (under Robolectric only the first rows are laid out). */
    private static boolean hasRow(Activity activity, String name, String count) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Each row is built through the adapter rather than read from the laid-out children, so
        // rows outside the laid-out ones are checked too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String row = texts(list.getAdapter().getView(i, null, list));
            if (row.contains(name) && row.contains(count)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void gradeAndSubjectCountsFollowThePickedMonth() {
        // The course counts as "微课：1" for 初一 in the opening month; after March 2025 is picked, the
        // same row reads "微课：0".
        save("/course/save", "name", "勾股定理微课", "SubjectCode", "02");
        save("/task/SaveOrPublish", "Name", "英语预习任务", "subjectCode", "03", "IsPublished", "true");

        GradeActivity.actionStart(host);
        GradeActivity grades = launch(GradeActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(hasRow(grades, "初一", "微课：1"));
        pick(grades, "选择年月", 2025, 3);
        assertTrue(shown(grades), shown(grades).contains("2025年3月"));
        assertTrue(hasRow(grades, "初一", "微课：0"));

        SubjectRankActivity.actionStart(host);
        SubjectRankActivity subjects = launch(SubjectRankActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(hasRow(subjects, "英语", "任务：1"));
        pick(subjects, "选择年月", 2025, 3);
        assertTrue(hasRow(subjects, "英语", "任务：0"));
    }

    @Test
    public void teacherRankTakesThePickedMonthToTheTeachersWork() {
        // The screen opens on September 2024, so the heading and the extras checked below can only
        // show March 2025 if the pick took effect.
        TeacherRankActivity.actionStart(host, "07", "初一", "02", "数学", true, 2024, 9);
        TeacherRankActivity rank = launch(TeacherRankActivity.class, shadowOf(host).getNextStartedActivity());
        pick(rank, "选择年月", 2025, 3);
        assertTrue(shown(rank), shown(rank).contains("2025年3月初一数学"));

        ((ListView) rank.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.llTask).performClick();
        Intent next = shadowOf(rank).getNextStartedActivity();
        assertEquals(TeacherTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2025, next.getIntExtra(ConstantsUtil.BUNDLE_YEAR, 0));
        assertEquals(3, next.getIntExtra(ConstantsUtil.BUNDLE_MONTH, 0));
    }
}
