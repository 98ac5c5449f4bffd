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
        lesson = new Lesson();
        lesson.setId(TestSupport.save("/lesson/Save", "name", "二次根式"));
        lesson.setName("二次根式");
        homework = new LessonItem();
        homework.setLessonId(lesson.getId());
        homework.setId(TestSupport.save("/lesson/SaveLessonItem", "lessonId", String.valueOf(lesson.getId()),
                "name", "课后作业", "itemType", "9"));
        homework.setName("课后作业");
        homework.setItemType(9);
    }

    private void saveFeedback(String counts) {
        TestSupport.save("/lesson/SaveHomeworkFeedback", "lessonId", String.valueOf(lesson.getId()),
                "lessonItemId", String.valueOf(homework.getId()), "lessonUserFeedbackCount", counts);
    }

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
        saveFeedback("{\"unMarkCount\":3,\"markCount\":2,\"studyCount\":5,\"notStudyCount\":1}");
        LessonHomeworkDetailActivity activity = open();

        assertEquals("课后作业", text(activity, R.id.tvName));
        assertEquals("3", text(activity, R.id.tvUnMarkCount));
        assertEquals("2", text(activity, R.id.tvMarkCount));
        assertEquals("5", text(activity, R.id.tvStudyCount));
        assertEquals("1", text(activity, R.id.tvNotStudyCount));
    }

    @Test
    public void theUnmarkedRowOpensTheStudentsToMark() {
        saveFeedback("{\"unMarkCount\":3}");
        LessonHomeworkDetailActivity activity = open();

        activity.findViewById(R.id.llUnMark).performClick();
        TestSupport.settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonUserFeedbackActivity.class.getName(), next.getComponent().getClassName());
    }

    private Dialog openReminder(LessonHomeworkDetailActivity activity) {
        activity.findViewById(R.id.tvSendMsg).performClick();
        TestSupport.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void remindingTheStudentsWhoHaveNotStudiedHidesTheReminder() {
        saveFeedback("{\"studyCount\":4,\"notStudyCount\":2}");
        LessonHomeworkDetailActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());

        Dialog dialog = openReminder(activity);
        ((EditText) dialog.findViewById(R.id.clearEditText)).setText("请今天完成作业");
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tvSendMsg).getVisibility());
    }

    @Test
    public void anEmptyReminderTextIsRefused() {
        saveFeedback("{\"notStudyCount\":2}");
        LessonHomeworkDetailActivity activity = open();

        Dialog dialog = openReminder(activity);
        ((EditText) dialog.findViewById(R.id.clearEditText)).setText("");
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertEquals("请输入自定义提醒", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());
    }
}
