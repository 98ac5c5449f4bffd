/*
 * Checks the exam detail screen of a lesson given to group 31. setUp saves an exam with one choice
 * question whose answer is B, then reads back the id the backend gave that question so that
 * hand-ins can name it. handIn posts the answer and then the status-2 feedback. open() launches
 * the screen through actionStart, so the counts it shows come from whatever was posted before
 * open(). The tests cover the hand-in counts with per-question answers, an exam whose papers are
 * collected, and a group-marked exam.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
    /** The id the backend gave the question, as the student app reads it from the item. */
    private String question;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        // Three students sit in group 31, so two hand-ins leave one student not finished.
        lesson = LessonData.lesson("一元一次方程", 31);
        // As PaperAddAnswerActivity builds it: one choice question whose answer is B.
        exam = LessonData.item(lesson, 4, "课堂小测", "recommendStudyTime", "10", "IsGroupMark", "false",
                "questions", "[{number:1,type:1,itemList:[{id:0,number:1,type:1,itemCount:4,score:5.0,result:'B'}]}]");
        // The id is read back from the saved item rather than taken from the posted JSON, where it
        // is 0, because SaveExamAnswer must name the backend's id.
        question = JSON.parseObject(TestSupport.post("/lesson/GetLessonItem", "lessonItemId=" + exam.getId())).getJSONObject("data")
                .getJSONArray("questions").getJSONObject(0).getJSONArray("itemList").getJSONObject(0).getString("id");
    }

    /** A student hands the exam in as the student app does: the answer to the question, then the item. */
    private void handIn(long userId, String name, String choice) {
        // The answer is posted before the feedback with status 2, the same order the student app
        // uses.
        LessonData.student("/lesson/SaveExamAnswer", exam, userId, "userName", name, "lessonExamId", question, "type", "1", "result", choice);
        LessonData.student("/lesson/SaveFeedback", exam, userId, "userName", name, "status", "2");
    }

    /**
     * Each call builds a fresh caller. The screen gets only the intent that actionStart records,
     * so changes made to exam before open(), such as isGroupMark, reach it.
     */
    private LessonExamDetailActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LessonExamDetailActivity.actionStart(caller, lesson, exam);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return TestSupport.launch(LessonExamDetailActivity.class, intent);
    }

    @Test
    public void showsTheHandInCountsAndTheAnswersToEachQuestion() {
        handIn(101, "王小明", "A");
        handIn(102, "李小红", "B");
        LessonExamDetailActivity activity = open();

        // Three students and two hand-ins give 1 not finished and 2 not yet marked; nothing has
        // been marked, so 0 marked.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvNotFinishCount)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvNotMarkCount)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tvMarkCount)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFinish).getVisibility());
        String answers = TestSupport.texts(activity.findViewById(R.id.llContent));
        // One of the two students answered B: 1 right, 1 wrong, and 1/2 gives 50%.
        assertTrue(answers, answers.contains("正确答案:B　 正确人数:1　错误人数1　正确率:50%"));
    }

    @Test
    public void whenEveryoneHasFinishedNoReminderIsOffered() {
        handIn(101, "王小明", "A");
        handIn(102, "李小红", "B");
        handIn(103, "赵小刚", "B");
        // The papers are collected as the screen's 收卷 does.
        TestSupport.post("/lesson/finishLessonExam", "lessonId=" + lesson.getId() + "&lessonItemId=" + exam.getId());
        LessonExamDetailActivity activity = open();

        // With all three handed in and the papers collected, the reminder, minus-score and finish
        // controls are all hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvSendMsg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMinusScore).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llFinish).getVisibility());
    }

    @Test
    public void aGroupMarkedExamOpensTheGroupMarkDetail() {
        // Only the local item changes; nothing is posted, so the flag reaches the screen through
        // the intent alone.
        exam.setIsGroupMark(true);
        LessonExamDetailActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvGroupMark).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvSelfMark).getVisibility());
        activity.findViewById(R.id.tvGroupMark).performClick();
        // The click on tvGroupMark is checked by the class name of the activity's next started
        // intent.
        assertEquals(LessonGroupMarkDetailActivity.class.getName(), TestSupport.nextStarted(activity));
    }
}
