package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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
public class LessonUserFeedbackActivityTest {
    private Lesson lesson;
    private LessonItem homework;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        lesson = new Lesson();
        lesson.setId(TestSupport.save("/lesson/Save", "name", "二次根式"));
        lesson.setName("二次根式");
        homework = LessonData.item(lesson, 9, "课后作业");
    }

    private void saveFeedback(String userName, String status) {
        TestSupport.save("/lesson/SaveFeedback", "lessonId", String.valueOf(lesson.getId()),
                "lessonItemId", String.valueOf(homework.getId()), "userId", "0", "userName", userName,
                "userCode", "s01", "status", status);
    }

    private LessonUserFeedbackActivity open(String status) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LessonUserFeedbackActivity.actionStart(host, lesson, homework, status, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return TestSupport.launch(LessonUserFeedbackActivity.class, intent);
    }

    @Test
    public void listsTheStudentsWithTheChosenStatus() {
        saveFeedback("张小明", "2");
        saveFeedback("李华", "3");
        LessonUserFeedbackActivity activity = open("2");

        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("张小明"));
    }

    @Test
    public void aStudentsDetailOpensTheHomeworkFeedback() {
        saveFeedback("张小明", "2");
        LessonUserFeedbackActivity activity = open("2");

        ListView list = activity.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tvDetail).performClick();
        TestSupport.settle();
        assertEquals(LessonHomeworkUserDetailActivity.class.getName(), TestSupport.nextStarted(activity));
    }
}
