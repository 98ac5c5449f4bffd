/*
 * Robolectric tests of the mine tab inside MainActivity and of the profile screen it leads to.
 * mineTab returns the view of the InfoFragment that MainActivity holds. Each test clicks views in
 * that view and reads the intent the click started through Robolectric's shadow. Screens reached
 * this way are launched from that same intent, so they receive what a real tap would pass along.
 */
package com.renletix.aixuebentea.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.ui.count.TeacherRankActivity;
import com.renletix.aixuebentea.ui.fragment.InfoFragment;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.resource.LearnPackageAddActivity;
import com.renletix.aixuebentea.ui.resource.LearnPlanAddActivity;
import com.renletix.aixuebentea.ui.resource.LessonPlanAddActivity;
import com.renletix.aixuebentea.ui.resource.ResourceActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The mine tab shows the teacher's points and opens the profile, account, setting, QR code and point screens; a grade changed in the profile. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void theMineTabOpensTheProfileScreens() {
        TestSupport.signIn("teacher");
        MainActivity main = TestSupport.launch(MainActivity.class);
        View mine = mineTab(main);
        assertNotNull(mine);
        // The teacher account starts with 100 available points.
        assertEquals("可用积分：100", ((android.widget.TextView) mine.findViewById(R.id.tvPoint)).getText().toString());

        // rows and screens are parallel arrays: the i-th click must start the i-th screen.
        int[] rows = {R.id.stvInfo, R.id.stvAccount, R.id.stvSetting, R.id.imgQRCode, R.id.tvPoint};
        Class<?>[] screens = {UserInfoActivity.class, AccountActivity.class, SettingActivity.class,
                UserQRCodeActivity.class, UserPointActivity.class};
        Activity opened = null;
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            TestSupport.settle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(screens[i].getSimpleName(), next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // asSubclass is needed because screens is a Class<?>[]. Each screen must start without
            // finishing itself.
            opened = TestSupport.launch(screens[i].asSubclass(Activity.class), next);
            assertFalse(opened.isFinishing());
        }
        // the point screen shows the points the tab loaded
        assertEquals("100分", ((SuperTextView) opened.findViewById(R.id.stvAvailablePoint)).getRightString());
    }

    @Test
    public void theMineTabCountsTheTeachersOwnResources() {
        TestSupport.signIn("teacher");
        // as the resource and course editors post them
        TestSupport.save("/resource/Save", "id", "0", "name", "勾股定理课件", "FolderId", "81", "SubjectCode", "02");
        TestSupport.save("/resource/Save", "id", "0", "name", "三角形讲义", "FolderId", "81", "SubjectCode", "02");
        TestSupport.save("/course/Save", "id", "0", "name", "函数图像", "FolderId", "81", "SubjectCode", "02");
        MainActivity main = TestSupport.launch(MainActivity.class);
        View mine = mineTab(main);
        assertEquals("2", ((TextView) mine.findViewById(R.id.tvResourceCount)).getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.tvCourseCount)).getText().toString());
        assertEquals("0", ((TextView) mine.findViewById(R.id.tvLearnPlanCount)).getText().toString());
    }

    @Test
    public void eachResourceTileOpensItsOwnKind() {
        TestSupport.signIn("teacher");
        MainActivity main = TestSupport.launch(MainActivity.class);
        View mine = mineTab(main);
        // Parallel arrays: each tile must end at the editor for its own kind.
        int[] tiles = {R.id.llLearnPlan, R.id.llLearnPackage, R.id.llLessonPlan};
        Class<?>[] editors = {LearnPlanAddActivity.class, LearnPackageAddActivity.class, LessonPlanAddActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            mine.findViewById(tiles[i]).performClick();
            TestSupport.settle();
            // Each tile opens ResourceActivity, and the intent it is given selects which kind that
            // screen adds.
            Activity kind = TestSupport.launch(ResourceActivity.class, shadowOf(main).getNextStartedActivity());
            // its + makes that kind
            TestSupport.find(kind.findViewById(R.id.titlebar), v -> v.getTag() instanceof TitleBar.Action).performClick();
            TestSupport.settle();
            assertEquals(editors[i].getName(), shadowOf(kind).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aGradeChangedInTheProfileNamesHerThereAndInTheGradesRanking() {
        TestSupport.signIn("teacher");
        UserInfoActivity info = TestSupport.launch(UserInfoActivity.class);
        info.findViewById(R.id.stvGrade).performClick();
        AlertDialog grades = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // 初二, the second of her grades
        grades.getListView().performItemClick(null, 1, 1);
        // The choice is saved only when the positive button is pressed.
        grades.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        // A second UserInfoActivity shows what was stored, not what the first screen kept in
        // memory.
        UserInfoActivity reopened = TestSupport.launch(UserInfoActivity.class);
        assertEquals("初二", ((SuperTextView) reopened.findViewById(R.id.stvGrade)).getRightString());
        java.util.Calendar now = java.util.Calendar.getInstance();
        // The arguments are grade code 08 with 初二, subject code 02 with 数学, then the current year
        // and month. Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12.
        TeacherRankActivity.actionStart(reopened, "08", "初二", "02", "数学", true, now.get(java.util.Calendar.YEAR),
                now.get(java.util.Calendar.MONTH) + 1);
        Activity rank = TestSupport.launch(TeacherRankActivity.class, shadowOf(reopened).getNextStartedActivity());
        ListView teachers = rank.findViewById(R.id.listview);
        String her = TestSupport.texts(teachers.getAdapter().getView(0, null, teachers));
        // Her row must name the new grade and no longer 初一.
        assertTrue(her, her.contains("张老师") && her.contains("初二") && !her.contains("初一"));
    }

    @Test
    public void aVoiceprintSetFromTheProfileShowsAsSet() {
        TestSupport.signIn("teacher");
        UserInfoActivity info = TestSupport.launch(UserInfoActivity.class);
        assertEquals("未设置", ((SuperTextView) info.findViewById(R.id.stvVoice)).getRightString());

        info.findViewById(R.id.stvVoice).performClick();
        // Tapping the voice row must start UserVoiceActivity for a result.
        Intent voice = shadowOf(info).getNextStartedActivity();
        assertEquals(UserVoiceActivity.class.getName(), voice.getComponent().getClassName());
        // the voice screen's answer once the server took the recording
        shadowOf(info).receiveResult(voice, Activity.RESULT_OK, new Intent().putExtra(ConstantsUtil.BUNDLE, "vp-1"));

        // The row switches to 已设置 from the returned result alone, without relaunching the screen.
        assertEquals("已设置", ((SuperTextView) info.findViewById(R.id.stvVoice)).getRightString());
    }

    /**
     * Returns null when MainActivity holds no InfoFragment. If it holds more than one, the last
     * one found wins.
     */
    private static View mineTab(MainActivity main) {
        View mine = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoFragment) {
                mine = f.getView();
            }
        }
        return mine;
    }
}
