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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LessonExamDetailActivityTest {
    private Lesson lesson;
    private LessonItem exam;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        lesson = new Lesson();
        lesson.setId(TestSupport.save("/lesson/Save", "name", "一元一次方程"));
        lesson.setName("一元一次方程");
        exam = new LessonItem();
        exam.setLessonId(lesson.getId());
        exam.setId(TestSupport.save("/lesson/SaveLessonItem", "lessonId", String.valueOf(lesson.getId()),
                "name", "课堂小测", "itemType", "4"));
        exam.setName("课堂小测");
        exam.setItemType(4);
    }

    private void saveFeedback(String counts) {
        TestSupport.save("/lesson/SaveExamFeedback", "lessonId", String.valueOf(lesson.getId()),
                "lessonItemId", String.valueOf(exam.getId()), "lessonUserFeedbackCount", counts);
    }

    private LessonExamDetailActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LessonExamDetailActivity.actionStart(caller, lesson, exam);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return TestSupport.launch(LessonExamDetailActivity.class, intent);
    }

    @Test
    public void showsTheExamCountsFromTheStandIn() {
        saveFeedback("{\"notStudyCount\":2,\"studyCount\":5,\"unMarkCount\":3,\"markCount\":2}");
        LessonExamDetailActivity activity = open();

        assertEquals("2", ((TextView) activity.findViewById(R.id.tvNotFinishCount)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.tvStudyCount)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tvNotMarkCount)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvMarkCount)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFinish).getVisibility());
    }

    @Test
    public void whenEveryoneHasFinishedNoReminderIsOffered() {
        saveFeedback("{\"notStudyCount\":0,\"studyCount\":7,\"isFinishExam\":true}");
        LessonExamDetailActivity activity = open();

        assertEquals(View.GONE, activity.findViewById(R.id.tvSendMsg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMinusScore).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llFinish).getVisibility());
    }

    @Test
    public void aGroupMarkedExamOpensTheGroupMarkDetail() {
        exam.setIsGroupMark(true);
        saveFeedback("{\"notStudyCount\":0,\"studyCount\":4}");
        LessonExamDetailActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvGroupMark).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvSelfMark).getVisibility());
        activity.findViewById(R.id.tvGroupMark).performClick();
        assertEquals(LessonGroupMarkDetailActivity.class.getName(), TestSupport.nextStarted(activity));
    }
}
