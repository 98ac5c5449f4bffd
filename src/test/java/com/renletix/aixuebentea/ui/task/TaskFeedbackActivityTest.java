/*
 * Checks a task's feedback list and its reply screen. setUp publishes a task and saves one
 * unanswered feedback, keeping its id in feedback so that the detail screen and later reads refer
 * to the same record. Each test opens a screen through its static starter on caller and launches
 * the intent caller recorded. It then checks the rendered text, the result code, or what
 * TestSupport.post reads back.
 */
package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskFeedback;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** A task's feedback: the list shows the students' feedback, and a reply reaches the stand-in and counts as answered. */
@RunWith(RobolectricTestRunner.class)
public class TaskFeedbackActivityTest {
    private Activity caller;
    private Task task;
    private TaskFeedback feedback;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        task = new Task();
        task.setName("古诗默写");
        task.setId(TestSupport.save("/task/SaveOrPublish", "name", task.getName(), "isPublished", "true"));
        feedback = new TaskFeedback();
        feedback.setUserName("李明");
        // Only the user name and the id are set on the model; the detail screen shows the saved
        // content, which the reply test checks.
        feedback.setId(TestSupport.save("/task/SaveTaskFeedback", "taskId", "" + task.getId(),
                "feedbackContent", "已背诵全文", "userName", "李明", "isAnswered", "false"));
    }

    private <T extends Activity> T opened(Class<T> cls) {
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        // Consumes the next intent caller started, so one starter call allows one opened call.
        return TestSupport.launch(cls, intent);
    }

    @Test
    public void listsTheStudentsFeedback() {
        TaskFeedbackActivity.actionStart(caller, task);
        TaskFeedbackActivity activity = opened(TaskFeedbackActivity.class);

        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("李明"));
    }

    @Test
    public void aReplyReachesTheStandIn() {
        TaskFeedbackDetailActivity.actionStartForResult(caller, task, feedback, 0, 1);
        TaskFeedbackDetailActivity activity = opened(TaskFeedbackDetailActivity.class);
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("已背诵全文"));

        ((MultiLineEditText) activity.findViewById(R.id.mleReplyContent)).setContentText("很好");
        // Clicking the reply area sends the typed text; settle waits for the post before the
        // stored record is read back.
        activity.findViewById(R.id.llReply).performClick();
        TestSupport.settle();

        assertTrue(TestSupport.post("/task/GetTaskFeedbackDetail", "id=" + feedback.getId()).contains("很好"));
        // RESULT_OK lets the starting screen know that a reply was made.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // the replied feedback now counts as answered
        TaskFeedbackActivity.actionStart(caller, task);
        // A second launch reads the list afresh: the single feedback now counts as 0 unanswered
        // and 1 answered.
        String shown = TestSupport.texts(opened(TaskFeedbackActivity.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("未答（0）") && shown.contains("已答（1）"));
    }

    @Test
    public void comingBackReloadsTheListFromTheFirstPage() {
        TaskFeedbackActivity.actionStart(caller, task);
        // The screen is built through an ActivityController instead of opened, so that it can be
        // paused and resumed later.
        ActivityController<TaskFeedbackActivity> screen = Robolectric.buildActivity(TaskFeedbackActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup();
        TestSupport.settle();
        // the student app: another student's feedback arrives while the teacher is elsewhere
        TestSupport.save("/task/SaveTaskFeedback", "taskId", "" + task.getId(),
                "feedbackContent", "已默写", "userName", "王芳", "isAnswered", "false");

        // Pausing and resuming stands for leaving the screen and coming back; exactly 2 rows means
        // page one was reloaded, not appended to the rows already shown.
        screen.pause().resume();
        TestSupport.settle();

        assertEquals(2, ((ListView) screen.get().findViewById(R.id.listview)).getAdapter().getCount());
    }
}
