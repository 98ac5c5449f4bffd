/*
 * Checks a task's student note list, the list of group questions with their comment counts, and
 * the comment detail screen of one question. setUp publishes a task. Each test saves the
 * student-side records and opens the screen from caller. It then checks rows built with getView or
 * the whole list's text, and after a delete, what TestSupport.post returns. The last test keeps an
 * ActivityController to pause and resume the note list and checks that the reload lists each note
 * once.
 */
package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskQuestion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A task's pen notes and the comments on a question: the lists show the stand-in's records once; a comment is deleted. */
@RunWith(RobolectricTestRunner.class)
public class TaskNoteAndCommentTest {
    private Activity caller;
    private Task task;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        task = new Task();
        task.setName("古诗默写");
        task.setId(TestSupport.save("/task/SaveOrPublish", "name", task.getName(), "isPublished", "true"));
    }

    /**
     * Consumes the next intent caller started, so each actionStart allows one opened call.
     */
    private <T extends Activity> T opened(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void theNoteListShowsTheStudentsNotes() {
        TestSupport.save("/task/SaveStuTaskNote", "taskId", "" + task.getId(), "userName", "王芳",
                "content", "静夜思要注意押韵");
        TaskNoteListActivity.actionStart(caller, task);

        ListView list = opened(TaskNoteListActivity.class).findViewById(R.id.listview);
        // the screen's own first load and the layout's auto refresh both ask for page 1: listed once
        assertEquals(1, list.getAdapter().getCount());
        // The text of the whole list is checked, which with a single row is that row's name and
        // content.
        String shown = TestSupport.texts(list);
        assertTrue(shown.contains("王芳"));
        assertTrue(shown.contains("静夜思要注意押韵"));
    }

    @Test
    public void aGroupQuestionsRowNamesItsTaskAndCountsItsComments() {
        // the student app: a group question on the task and two comments on it
        long question = TestSupport.save("/task/SaveQuestion", "taskId", "" + task.getId(), "questionType", "0",
                "userId", "101", "askContent", "第三句什么意思？");
        // Two comments on the question give the row's comment count of 2.
        TestSupport.save("/task/SaveQuestionComment", "questionId", "" + question, "userId", "102", "content", "思念故乡");
        TestSupport.save("/task/SaveQuestionComment", "questionId", "" + question, "userId", "103", "content", "低头思故乡");
        TaskQuestionCommentActivity.actionStart(caller, task);
        ListView list = opened(TaskQuestionCommentActivity.class).findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);

        // The row names the task the question was saved under, after a fixed prefix.
        assertEquals("任务：古诗默写", ((TextView) row.findViewById(R.id.tvTaskName)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tvCommentCount)).getText().toString());
    }

    @Test
    public void theQuestionsCommentsAreListedAndOneIsDeleted() {
        // Only the task name, the question text and the id are set on the model passed to the
        // detail screen; the comments are loaded by the id.
        TaskQuestion question = new TaskQuestion();
        question.setTaskName(task.getName());
        question.setAskContent("第三题怎么做？");
        question.setId(TestSupport.save("/task/SaveStudentQuestion", "taskId", "" + task.getId(),
                "askContent", question.getAskContent()));
        TestSupport.save("/task/SaveQuestionComment", "questionId", "" + question.getId(), "userName", "张伟",
                "content", "先画图");
        TaskQuestionCommentDetailActivity.actionStart(caller, question);
        TaskQuestionCommentDetailActivity activity = opened(TaskQuestionCommentDetailActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(TestSupport.texts(row).contains("先画图"));

        // Deleting removes the row from the adapter and the comment from the stored question, as
        // both checks below require.
        row.findViewById(R.id.tvDelete).performClick();
        TestSupport.settle();

        assertEquals(0, list.getAdapter().getCount());
        assertFalse(TestSupport.post("/task/GetQuestionComment", "id=" + question.getId()).contains("先画图"));
    }

    @Test
    public void comingBackToTheNoteListReloadsItFromTheFirstPage() {
        TestSupport.save("/task/SaveStuTaskNote", "taskId", "" + task.getId(), "userName", "王芳", "content", "静夜思要注意押韵");
        TaskNoteListActivity.actionStart(caller, task);
        // An ActivityController is kept so that the note list can be paused and resumed after a
        // second note is saved.
        ActivityController<TaskNoteListActivity> screen = Robolectric.buildActivity(TaskNoteListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        TestSupport.settle();
        TestSupport.save("/task/SaveStuTaskNote", "taskId", "" + task.getId(), "userName", "李明", "content", "床前明月光");

        // Exactly 2 rows after the return means page one was reloaded, not appended to the note
        // already shown.
        screen.pause().resume();
        TestSupport.settle();

        assertEquals(2, ((ListView) screen.get().findViewById(R.id.listview)).getAdapter().getCount());
    }
}
