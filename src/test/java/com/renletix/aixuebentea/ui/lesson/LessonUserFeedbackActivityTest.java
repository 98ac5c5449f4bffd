/*
 * Robolectric tests of LessonUserFeedbackActivity, the per-student list for one homework item,
 * filtered by a status string. setUp signs in and creates a lesson with a homework item, handIn
 * posts one student's submission, and open() passes the status through actionStart. Tests check
 * that status "2" lists hand-ins not yet scored and that status "0" lists students with no
 * hand-in. Other tests check the tab counts and that a row's detail opens the homework feedback.
 * The last test checks that the two evaluation receivers registered on setup are gone after
 * destroy.
 */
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
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LessonUserFeedbackActivityTest {
    private Lesson lesson;
    private LessonItem homework;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        lesson = LessonData.lesson("二次根式", 31);
        // The trailing keys set the item's recommended study time and description text.
        homework = LessonData.item(lesson, 9, "课后作业", "recommendStudyTime", "15", "Describe", "完成练习册第3页");
    }

    /** A student hands the homework in (the student app's call). */
    private void handIn(long userId) {
        // Posts a hand-in with fixed content for the given student id.
        LessonData.student("/lesson/SaveHomeworkFeedback", homework, userId, "content", "已完成");
    }

    private LessonUserFeedbackActivity open(String status) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LessonUserFeedbackActivity.actionStart(host, lesson, homework, status, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return TestSupport.launch(LessonUserFeedbackActivity.class, intent);
    }

    @Test
    public void listsTheStudentsWithTheChosenStatus() {
        // Worked case: students 101 and 102 hand in, then 102 is scored. Status "2" should
        // therefore list only the unscored 101.
        handIn(101);
        handIn(102);
        // The teacher scores 李小红's as LessonHomeworkUserDetailActivity does.
        TestSupport.post("/lesson/SetHomeworkScore", "userId=102&lessonItemId=" + homework.getId()
                + "&score=90&isBest=false&isBad=false");
        LessonUserFeedbackActivity activity = open("2");

        ListView list = activity.findViewById(R.id.listView);
        // Exactly one row confirms that the scored hand-in is filtered out.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("王小明"));
    }

    @Test
    public void theNotStudiedTabListsTheClassesStudentsWithoutAHandIn() {
        // One hand-in among three students gives 1 unscored and 2 not studied, which the tab
        // labels show.
        handIn(101);
        LessonUserFeedbackActivity activity = open("0");

        // Tab labels are read from the whole tcv_select view tree, so the test does not depend on
        // the tab order.
        String tabs = TestSupport.texts(activity.findViewById(R.id.tcv_select));
        assertTrue(tabs, tabs.contains("未评分（1）") && tabs.contains("未学习（2）"));
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Rows come in student-number order: s002, then s003.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("李小红（s002）"));
        assertTrue(TestSupport.texts(list.getAdapter().getView(1, null, list)).contains("赵小刚（s003）"));
    }

    @Test
    public void aStudentsDetailOpensTheHomeworkFeedback() {
        handIn(101);
        // With one unscored hand-in, status "2" yields a single row for the click below.
        LessonUserFeedbackActivity activity = open("2");

        ListView list = activity.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tvDetail).performClick();
        TestSupport.settle();
        assertEquals(LessonHomeworkUserDetailActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void closingTheListStopsListeningForEvaluations() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LessonUserFeedbackActivity.actionStart(host, lesson, homework, "2", 0);
        // Kept as an ActivityController instead of TestSupport.launch, so the test can later drive
        // pause, stop and destroy itself.
        ActivityController<LessonUserFeedbackActivity> feedback = Robolectric.buildActivity(LessonUserFeedbackActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        TestSupport.settle();
        // After setup, one receiver of each evaluation type is registered.
        assertEquals(2, TestSupport.registeredReceivers(EvaluateStudentReceiver.class, EvaluateTextReceiver.class));

        // Going through the full pause/stop/destroy sequence mirrors a real close, and the
        // receiver count must return to 0.
        feedback.pause().stop().destroy();
        assertEquals(0, TestSupport.registeredReceivers(EvaluateStudentReceiver.class, EvaluateTextReceiver.class));
    }
}
