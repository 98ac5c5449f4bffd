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
        lesson = LessonData.lesson("一元一次方程", 31);
        exam = LessonData.item(lesson, 4, "课堂小测", "recommendStudyTime", "10",
                "IsGroupMark", "false", "questions", "[]");
    }

    /** A student hands the exam in: the student app's row of the score ranking. */
    private void handIn(long userId) {
        LessonData.student("/lesson/SaveLessonExamScoreRank", exam, userId, "status", "1");
    }

    private LessonExamDetailActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LessonExamDetailActivity.actionStart(caller, lesson, exam);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return TestSupport.launch(LessonExamDetailActivity.class, intent);
    }

    @Test
    public void showsTheExamCountsFromTheStandIn() {
        handIn(101);
        handIn(102);
        LessonExamDetailActivity activity = open();

        assertEquals("1", ((TextView) activity.findViewById(R.id.tvNotFinishCount)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvNotMarkCount)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tvMarkCount)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFinish).getVisibility());
    }

    @Test
    public void whenEveryoneHasFinishedNoReminderIsOffered() {
        handIn(101);
        handIn(102);
        handIn(103);
        // The papers are collected as the screen's 收卷 does.
        TestSupport.post("/lesson/finishLessonExam", "lessonId=" + lesson.getId() + "&lessonItemId=" + exam.getId());
        LessonExamDetailActivity activity = open();

        assertEquals(View.GONE, activity.findViewById(R.id.tvSendMsg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMinusScore).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llFinish).getVisibility());
    }

    @Test
    public void aGroupMarkedExamOpensTheGroupMarkDetail() {
        exam.setIsGroupMark(true);
        LessonExamDetailActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvGroupMark).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvSelfMark).getVisibility());
        activity.findViewById(R.id.tvGroupMark).performClick();
        assertEquals(LessonGroupMarkDetailActivity.class.getName(), TestSupport.nextStarted(activity));
    }
}
