package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class LessonTestDetailActivityTest {
    private Lesson lesson;
    private LessonItem test;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        lesson = new Lesson();
        lesson.setId(TestSupport.save("/lesson/Save", "name", "勾股定理"));
        lesson.setName("勾股定理");
        test = new LessonItem();
        test.setLessonId(lesson.getId());
        test.setId(TestSupport.save("/lesson/SaveLessonItem", "lessonId", String.valueOf(lesson.getId()),
                "name", "随堂测练", "itemType", "10"));
        test.setName("随堂测练");
        test.setItemType(10);
    }

    private void saveFeedback(String counts) {
        TestSupport.save("/lesson/SaveTestFeedback", "lessonId", String.valueOf(lesson.getId()),
                "lessonItemId", String.valueOf(test.getId()), "lessonUserFeedbackCount", counts);
    }

    private LessonTestDetailActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LessonTestDetailActivity.actionStart(host, lesson, test);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return TestSupport.launch(LessonTestDetailActivity.class, intent);
    }

    private String text(LessonTestDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTestCountsFromTheStandIn() {
        saveFeedback("{\"unMarkCount\":1,\"markCount\":6,\"studyCount\":7,\"notStudyCount\":2}");
        LessonTestDetailActivity activity = open();

        assertEquals("1", text(activity, R.id.tvUnMarkCount));
        assertEquals("6", text(activity, R.id.tvMarkCount));
        assertEquals("7", text(activity, R.id.tvStudyCount));
        assertEquals("2", text(activity, R.id.tvNotStudyCount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());
    }

    @Test
    public void whenEveryoneHasStudiedNoReminderIsOffered() {
        saveFeedback("{\"studyCount\":7,\"notStudyCount\":0}");
        LessonTestDetailActivity activity = open();

        assertEquals(View.GONE, activity.findViewById(R.id.tvSendMsg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMinusScore).getVisibility());
    }

    @Test
    public void theNotStudiedRowOpensThoseStudents() {
        saveFeedback("{\"notStudyCount\":2}");
        LessonTestDetailActivity activity = open();

        activity.findViewById(R.id.llNotStudy).performClick();
        TestSupport.settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonUserFeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("bundle_lesson_feedback_status"));
    }
}
