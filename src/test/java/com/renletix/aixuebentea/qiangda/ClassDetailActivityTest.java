/*
 * Exercises the in-class interaction screen for class id 31 as a signed-in teacher. It covers
 * quick answer, random pick, ready, show, the count-up timer and the countdown. Each test opens
 * the screen the way the app would: it calls actionStart on a bare host activity and then launches
 * the intent that call started. The click helper settles after each tap, so toasts and views can
 * be read right after it returns. Timers are advanced with the main looper's idleFor instead of
 * real waiting, and find and await locate the countdown input and wait out a multi-request
 * refresh.
 */
package com.renletix.aixuebentea.qiangda;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.qiangda.UserShow;
import com.renletix.aixuebentea.model.user.UserQiangDa;
import com.renletix.aixuebentea.ui.qiangda.ClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {

    @Test
    public void aQuickAnswerStartsAndEndsWithNoAnswersShown() {
        signIn("teacher");
        // The bare activity only serves as the caller of actionStart, and the intent it records is
        // then launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClassDetailActivity.actionStart(host, 31, "初一(1)班");
        ClassDetailActivity detail = launch(ClassDetailActivity.class, shadowOf(host).getNextStartedActivity());
        TextView tvStartAnswer = (TextView) detail.findViewById(R.id.tvStartAnswer);

        // The first tap starts the quick answer and switches the label to its running text; the
        // second tap ends it.
        detail.findViewById(R.id.llAnswer).performClick();
        settle();
        assertEquals("抢答开始", ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.class_detail_text3), tvStartAnswer.getText().toString());

        detail.findViewById(R.id.llAnswer).performClick();
        settle();
        assertEquals(detail.getString(R.string.class_detail_text2), tvStartAnswer.getText().toString());
        // No student answered between the two taps, so ending the quick answer reports that there
        // are no answers.
        assertEquals("暂无学生抢答", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Gives each of the remaining tests a freshly signed-in, freshly launched detail screen,
     * opened the same way as in the first test.
     */
    private static ClassDetailActivity openClass31() {
        signIn("teacher");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClassDetailActivity.actionStart(host, 31, "初一(1)班");
        return launch(ClassDetailActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /**
     * Settles after every tap so that toasts and list updates are in place before the caller
     * asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    @Test
    public void aRandomPickListsThatManyStudentsOfTheClass() {
        ClassDetailActivity detail = openClass31();
        String shown = texts(detail.getWindow().getDecorView());
        // The header must show the class with a head count of 3, and that is the pool the random
        // pick draws from.
        assertTrue(shown, shown.contains("初一(1)班（3人）"));
        click(detail, R.id.llRandom);
        // The pick dialog is the latest one shown, so its buttons are looked up in its own decor
        // view, not in the activity.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // One tap on next followed by save must leave exactly two picked students in the class
        // list.
        dialog.findViewById(R.id.btnNext).performClick();
        settle();
        dialog.findViewById(R.id.tvSave).performClick();
        settle();
        ListView list = (ListView) detail.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // The picks are random, so each name is only checked to be one of the class's three
        // students.
        for (int i = 0; i < 2; i++) {
            String name = ((UserQiangDa) list.getAdapter().getItem(i)).getUserName();
            assertTrue(name, "王小明 李小红 赵小刚".contains(name));
        }
    }

    @Test
    public void readyTellsTheTeacherTheStudentsAreReady() {
        ClassDetailActivity detail = openClass31();
        click(detail, R.id.llReady);
        assertEquals("学生已准备，请开始抢答", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShowListsTheUploadsByGroupAndEnds() {
        ClassDetailActivity detail = openClass31();
        // A group upload is saved before the show starts, so the refresh has something to list.
        save("/qiangda/SaveZhanShiForTea", "groupId", "31", "subGroupName", "第一小组",
                "studentList", "[{\"userName\":\"王小明\",\"userCode\":\"s001\"}]");
        click(detail, R.id.llShow);
        assertEquals("展示开始", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.btnRefresh);
        ListView list = (ListView) detail.findViewById(R.id.listView);
        // Waits rather than settling once, because the refresh can take several requests. The two
        // expected rows are the group and its one student.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 holds the group name in its userName field and row 1 holds the student, so a group
        // is listed ahead of its members.
        assertEquals("第一小组", ((UserShow) list.getAdapter().getItem(0)).getUserName());
        assertEquals("王小明", ((UserShow) list.getAdapter().getItem(1)).getUserName());
        click(detail, R.id.llShow);
        assertEquals("展示结束", ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.class_detail_text8), ((TextView) detail.findViewById(R.id.tvStartShow)).getText().toString());
    }

    @Test
    public void theTimerCountsSecondsAndBlocksOtherModesUntilStopped() {
        ClassDetailActivity detail = openClass31();
        click(detail, R.id.llTimer);
        assertEquals("计时开始", ShadowToast.getTextOfLatestToast());
        // Advances the main looper by three seconds without real waiting, after which the label
        // must read 3 with the seconds mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("3 ″", ((TextView) detail.findViewById(R.id.tvShowTime2)).getText().toString());
        // While the timer runs, the quick answer is refused; the timer is stopped by a second tap
        // on its own button.
        click(detail, R.id.llAnswer);
        assertEquals("请先结束计时", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.llTimer);
        assertEquals("计时结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCountdownNeedsANumberAndEndsByItself() {
        ClassDetailActivity detail = openClass31();
        click(detail, R.id.llTimerDown);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // OK with an empty field is refused with a prompt for a number, and the same dialog is
        // used again for the retry below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
        // The dialog's input field is not looked up by id; the first EditText in its view tree is
        // taken instead.
        EditText seconds = (EditText) find(dialog.getWindow().getDecorView());
        seconds.setText("2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("倒计时开始", ShadowToast.getTextOfLatestToast());
        // A 2-second countdown given 3 seconds of looper time must have ended by itself and show
        // 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("倒计时结束", ShadowToast.getTextOfLatestToast());
        assertEquals("0 ″", ((TextView) detail.findViewById(R.id.tvShowTime2)).getText().toString());
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none.
     */
    private static View find(View view) {
        if (view instanceof EditText) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a plain view skips the loop and
        // falls through to null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Settles until the condition holds (a chain of requests can outlast one settle), at most 10 s. */
    private static void await(java.util.function.BooleanSupplier done) {
        // The deadline uses the wall clock, not looper time. On timeout the loop just ends, and
        // the caller's own assertion reports the failure.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            settle();
        }
    }
}
