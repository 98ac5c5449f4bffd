/*
 * Opens the question detail screen for one question saved in setUp, and checks replying. A filled
 * reply is posted and the screen finishes with RESULT_OK; an empty reply shows a toast and the
 * screen stays open; a tap before the screen has loaded changes nothing. open() goes through
 * actionStartForResult on a blank caller and launches the recorded intent, while the third test
 * starts the screen by id alone and only creates it.
 */
package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Answering a student's question: the reply reaches the stand-in and goes back to the list. */
@RunWith(RobolectricTestRunner.class)
public class TaskQuestionDetailActivityTest {
    private TaskQuestion question;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        question = new TaskQuestion();
        // The question's id comes from TestSupport.save, so open() and the later detail query
        // refer to the same record.
        question.setId(TestSupport.save("/task/SaveStudentQuestion", "askContent", "第三题怎么做？",
                "askUsers", "李明", "taskName", "古诗默写"));
    }

    private TaskQuestionDetailActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The question is passed with position 0 and request code 1.
        TaskQuestionDetailActivity.actionStartForResult(caller, question, 0, 1);
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        return TestSupport.launch(TaskQuestionDetailActivity.class, intent);
    }

    @Test
    public void showsTheQuestionAndSendsTheReply() {
        TaskQuestionDetailActivity activity = open();
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("第三题怎么做？"));

        ((MultiLineEditText) activity.findViewById(R.id.mleReplyContent)).setContentText("先画出图形");
        activity.findViewById(R.id.llReplyBtn).performClick();
        TestSupport.settle();

        // The reply is checked by fetching the question's detail again by id and finding the reply
        // text in the response.
        assertTrue(TestSupport.post("/task/GetTaskQuestionDetail", "id=" + question.getId()).contains("先画出图形"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyReplyIsRefused() {
        TaskQuestionDetailActivity activity = open();

        // Clicked with the reply field untouched, so the content sent is empty.
        activity.findViewById(R.id.llReplyBtn).performClick();
        TestSupport.settle();

        assertEquals(activity.getString(R.string.tip_reply_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aReplyTappedWhileTheQuestionLoadsIsIgnored() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TaskQuestionDetailActivity.actionStart(caller, question.getId());
        // Built with create() alone rather than through TestSupport.launch, so the reply is tapped
        // at the earliest point after the layout exists.
        TaskQuestionDetailActivity activity = Robolectric.buildActivity(TaskQuestionDetailActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).create().get();

        activity.findViewById(R.id.llReplyBtn).performClick();
        TestSupport.settle();

        assertFalse(activity.isFinishing());
        // After settling, the screen is still open and shows the question's text.
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("第三题怎么做？"));
    }
}
