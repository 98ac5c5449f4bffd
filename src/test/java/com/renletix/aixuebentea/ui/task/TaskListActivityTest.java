/*
 * Checks the teacher's task list screen in the two states the tests use: 0 lists published tasks
 * and 1 lists unreleased ones. Tasks are saved through TestSupport.save before open launches the
 * screen. Rows are built with getView and their controls clicked; row menus go through choose and
 * confirmation dialogs through confirm. After each action a test checks both the adapter and what
 * the list endpoints return through TestSupport.post, so the change is proved on screen and in the
 * stored data.
 */
package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.ui.evaluate.GoToClassActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * setUp only signs in, so each test saves the tasks it needs before calling open.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    /**
     * A new caller is built on each call, so the intent taken is the one this actionStart
     * recorded; returns the list view of the launched screen.
     */
    private ListView open(int state) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TaskListActivity.actionStart(caller, state);
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        return TestSupport.launch(TaskListActivity.class, intent).findViewById(R.id.listview);
    }

    /**
     * Builds a fresh view for item 0 on each call, so it reflects the adapter's current data; it
     * needs at least one row.
     */
    private View row(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    /** Picks the action of the first row's ⋯ menu. */
    private void choose(ListView list, int action) {
        // The ⋯ click shows a popup whose content is a ListView of labels; the latest popup is
        // taken from the application's shadow.
        row(list).findViewById(R.id.ivMore).performClick();
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String label = RuntimeEnvironment.getApplication().getString(action);
        // Rows are matched by whether their text contains the label of the given string resource;
        // every matching row is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (TestSupport.texts(menu.getAdapter().getView(i, null, menu)).contains(label)) {
                menu.performItemClick(null, i, i);
            }
        }
    }

    /**
     * Presses the positive button of the latest AlertDialog, then waits for the request it sends.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    @Test
    public void showsTheTeachersTasks() {
        TestSupport.save("/task/Save", "name", "古诗默写", "isPublished", "true");
        ListView list = open(0);

        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(row(list)).contains("古诗默写"));
    }

    @Test
    public void anExamTaskGivenToTwoStudentsNamesThemAndCountsWhatTheyDid() {
        // given to 王小明 and 李小红 of 初一(1)班, as the editor posts picked students
        long id = TestSupport.save("/task/SaveOrPublish", "Name", "静夜思测练", "IsPublished", "true",
                "ExamContent", "<p>1. 作者</p>", "StudentId[0]", "101", "StudentGroupId[0]", "31",
                "StudentId[1]", "102", "StudentGroupId[1]", "31");
        // the student app: 王小明 finishes the task and hands the exam in
        TestSupport.save("/task/SaveAnalysis", "taskId", "" + id, "userId", "101", "isFinish", "true");
        // One hand-in makes the row's exam count read 1.
        TestSupport.save("/task/SaveExamUser", "taskId", "" + id, "userId", "101");
        View row = row(open(0));

        // The picked students are named in the order they were posted; 1 of the 2 students
        // finished, so the row shows 1/2.
        assertEquals("王小明,李小红", ((TextView) row.findViewById(R.id.groupUser)).getText().toString());
        assertEquals("1/2", ((TextView) row.findViewById(R.id.tvFinishCount)).getText().toString());
        assertEquals("考试1", ((TextView) row.findViewById(R.id.tvExam)).getText().toString());
    }

    @Test
    public void aTasksRowShowsItsSubjectAndCountsFeedbackQuestionsAndNotes() {
        long id = TestSupport.save("/task/SaveOrPublish", "Name", "古诗默写", "IsPublished", "true",
                "SubjectCode", "02", "GroupId[0]", "31");
        // the student app: two feedbacks, two questions and two notes on the task
        long feedback = TestSupport.save("/task/SaveTaskFeedback", "taskId", "" + id, "userId", "101",
                "feedbackContent", "已背诵全文", "isAnswered", "false");
        TestSupport.save("/task/SaveTaskFeedback", "taskId", "" + id, "userId", "102",
                "feedbackContent", "第二段不熟", "isAnswered", "false");
        long question = TestSupport.save("/task/SaveStudentQuestion", "taskId", "" + id, "userId", "101",
                "askContent", "第三题怎么做？", "isAnswered", "false");
        TestSupport.save("/task/SaveStudentQuestion", "taskId", "" + id, "userId", "102",
                "askContent", "举头是什么意思？", "isAnswered", "false");
        TestSupport.save("/task/SaveStuTaskNote", "taskId", "" + id, "userId", "101", "content", "注意押韵");
        TestSupport.save("/task/SaveStuTaskNote", "taskId", "" + id, "userId", "102", "content", "月字的写法");
        // the teacher answers one of each, as the reply screens post it
        TestSupport.post("/task/ReplyFeedback", "id=" + feedback + "&AnswerContent=很好");
        TestSupport.post("/task/ReplyQuestion", "id=" + question + "&AnswerContent=先画图&IsDailyQuestion=false");
        // Counts read answered/total: one of two feedbacks and one of two questions got a reply,
        // while notes show only their total of 2.
        View row = row(open(0));

        assertEquals("数", ((TextView) row.findViewById(R.id.tvSubjectName)).getText().toString());
        assertEquals("1/2", ((TextView) row.findViewById(R.id.tvFeedbackCount)).getText().toString());
        assertEquals("1/2", ((TextView) row.findViewById(R.id.tvQuestionCount)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tvNoteCount)).getText().toString());
    }

    @Test
    public void cancellingAPublishedTaskTakesItOffThePublishedList() {
        TestSupport.save("/task/Save", "name", "古诗默写", "isPublished", "true");
        ListView list = open(0);

        // Cancelling publication asks for confirmation; the row leaves the list only once the
        // confirmed request completes.
        choose(list, R.string.cancel_public);
        confirm();

        assertEquals(0, list.getAdapter().getCount());
        // totalCount 0 shows that the stored published list is empty too, not only the adapter.
        assertTrue(TestSupport.post("/task/GetTaskList", "pageIndex=1&pageSize=10").contains("\"totalCount\":0"));
    }

    @Test
    public void aCopiedTaskIsADraftUntilItIsPublished() {
        TestSupport.save("/task/Save", "name", "古诗默写", "isPublished", "true");
        ListView list = open(0);

        // Copying opens TaskEditActivity and stores the copy unpublished: the published total
        // stays at 1, and the unreleased list gains the name.
        choose(list, R.string.copy);
        TestSupport.settle();

        assertEquals(TaskEditActivity.class.getName(), TestSupport.nextStarted((Activity) list.getContext()));
        assertTrue(TestSupport.post("/task/GetTaskList", "pageIndex=1&pageSize=10").contains("\"totalCount\":1"));
        assertTrue(TestSupport.post("/task/GetUnReleaseTaskList", "pageIndex=1&pageSize=10").contains("古诗默写"));
    }

    @Test
    public void goingToClassFromATaskListsTheTeachersLessonsAndOpensThePickedOne() {
        TestSupport.save("/task/Save", "name", "古诗默写", "isPublished", "true");
        ListView list = open(0);

        choose(list, R.string.lesson_goto_class);
        TestSupport.settle();
        // The dialog lists the teacher's lessons as tags in ftlUser; picking the first tag and
        // saving must open GoToClassActivity with class id 31.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup tags = dialog.findViewById(R.id.ftlUser);
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("初一(1)班 - 1节"));
        tags.getChildAt(0).performClick();
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        Intent next = Shadows.shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(GoToClassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31L, next.getLongExtra(ConstantsUtil.BUNDLE_CLASS_ID, 0));
    }

    @Test
    public void deletingAnUnpublishedTaskRemovesIt() {
        TestSupport.save("/task/Save", "name", "单元预习", "isPublished", "false");
        // State 1 opens the unreleased list, where the draft appears.
        ListView list = open(1);
        assertTrue(TestSupport.texts(row(list)).contains("单元预习"));

        // The row has its own delete control, with no menu; confirm sends the delete.
        row(list).findViewById(R.id.llDelete).performClick();
        confirm();

        assertEquals(0, list.getAdapter().getCount());
        assertFalse(TestSupport.post("/task/GetUnReleaseTaskList", "pageIndex=1&pageSize=10").contains("单元预习"));
    }

    @Test
    public void publishingATaskFromTheUnreleasedListMovesItToThePublishedList() {
        // The draft is saved with a subject, start and end times and a class; the test publishes
        // it without entering anything else in the editor.
        TestSupport.save("/task/Save", "name", "单元预习", "isPublished", "false", "subjectCode", "02",
                "startTime", "2024-09-01 08:00:00", "endTime", "2024-09-08 08:00:00", "GroupId[0]", "31");
        ListView list = open(1);
        View row = row(list);
        row.findViewById(R.id.llEdit).performClick();
        // Editing is started for a result, so the intent comes from
        // getNextStartedActivityForResult.
        Intent edit = Shadows.shadowOf((Activity) list.getContext()).getNextStartedActivityForResult().intent;
        TaskEditActivity editor = TestSupport.launch(TaskEditActivity.class, edit);

        editor.findViewById(R.id.llPublish).performClick();
        TestSupport.settle();

        // The editor finishes itself after publishing, and the task moves from the unreleased list
        // to the published list.
        assertTrue(editor.isFinishing());
        assertTrue(TestSupport.post("/task/GetTaskList", "pageIndex=1&pageSize=10").contains("单元预习"));
        assertFalse(TestSupport.post("/task/GetUnReleaseTaskList", "pageIndex=1&pageSize=10").contains("单元预习"));
    }
}
