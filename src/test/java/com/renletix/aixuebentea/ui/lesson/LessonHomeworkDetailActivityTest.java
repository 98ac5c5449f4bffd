/*
 * Checks the detail screen of a homework item (type 9) in a lesson given to group 31. handIn posts
 * a student app hand-in, and open() launches the screen from a fresh host through actionStart, so
 * its counts reflect what was posted before. The tests cover the unmarked, marked and not-studied
 * counts, the unmarked row's link to the student list, and the reminder dialog opened from
 * tvSendMsg. A saved reminder hides tvSendMsg, while an empty one leaves both the dialog and the
 * button showing.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonHomeworkDetailActivityTest {
    private Lesson lesson;
    private LessonItem homework;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        lesson = LessonData.lesson("二次根式", 31);
        // Type 9 picks SaveHomeworkContent from LessonData's save calls; Describe and the study
        // time are sent with it.
        homework = LessonData.item(lesson, 9, "课后作业",
                "recommendStudyTime", "15", "Describe", "完成练习册第3页");
    }

    /** A student hands the homework in (the student app's call). */
    private void handIn(long userId) {
        // Only the content is posted, on top of the lesson, item and user ids that
        // LessonData.student adds.
        LessonData.student("/lesson/SaveHomeworkFeedback", homework, userId, "content", "已完成");
    }

    /**
     * A fresh host per call; the screen gets only the intent that actionStart records.
     */
    private LessonHomeworkDetailActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LessonHomeworkDetailActivity.actionStart(host, lesson, homework);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return TestSupport.launch(LessonHomeworkDetailActivity.class, intent);
    }

    private String text(LessonHomeworkDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHomeworkCountsFromTheStandIn() {
        handIn(101);
        handIn(102);
        // The teacher scores 王小明's as LessonHomeworkUserDetailActivity does.
        TestSupport.post("/lesson/SetHomeworkScore", "userId=101&lessonItemId=" + homework.getId()
                + "&score=90&isBest=false&isBad=false");
        // Of the three students, 101 is scored, 102 handed in unscored and 103 did nothing, which
        // gives 1 marked, 1 unmarked and 1 not studied.
        LessonHomeworkDetailActivity activity = open();

        assertEquals("课后作业", text(activity, R.id.tvName));
        assertEquals("1", text(activity, R.id.tvUnMarkCount));
        assertEquals("1", text(activity, R.id.tvMarkCount));
        assertEquals("1", text(activity, R.id.tvNotStudyCount));
    }

    @Test
    public void theUnmarkedRowOpensTheStudentsToMark() {
        handIn(101);
        LessonHomeworkDetailActivity activity = open();

        // The click is checked by the class name of the next intent the detail screen starts.
        activity.findViewById(R.id.llUnMark).performClick();
        TestSupport.settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonUserFeedbackActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Clicks tvSendMsg and returns the latest dialog, which is the reminder dialog it opened.
     */
    private Dialog openReminder(LessonHomeworkDetailActivity activity) {
        activity.findViewById(R.id.tvSendMsg).performClick();
        TestSupport.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void remindingTheStudentsWhoHaveNotStudiedHidesTheReminder() {
        LessonHomeworkDetailActivity activity = open();
        // No one has handed in, so the reminder is offered.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());

        Dialog dialog = openReminder(activity);
        ((EditText) dialog.findViewById(R.id.clearEditText)).setText("请今天完成作业");
        // Saving a non-empty text toasts 提醒成功 and hides tvSendMsg.
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tvSendMsg).getVisibility());
    }

    @Test
    public void anEmptyReminderTextIsRefused() {
        LessonHomeworkDetailActivity activity = open();

        Dialog dialog = openReminder(activity);
        ((EditText) dialog.findViewById(R.id.clearEditText)).setText("");
        // Empty text is refused with a toast; the dialog stays showing and tvSendMsg stays
        // visible.
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertEquals("请输入自定义提醒", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());
    }
}
