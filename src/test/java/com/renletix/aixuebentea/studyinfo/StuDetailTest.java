/*
 * Checks the per-student detail screens against records saved for student 101, with records for
 * student 102 mixed in to show filtering. A blank host activity receives each screen's start
 * intent. shownNext launches whatever activity that intent names and returns its visible text.
 * Several tests tap tabs, rows or buttons before a response is handled and then call settle. They
 * check that overlapping requests leave one copy of each row, only the picked student's rows, or
 * the feedback already shown.
 */
package com.renletix.aixuebentea.studyinfo;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.studyinfo.StuHomeworkDetailActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuLessonDetailActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuPaperDetailActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskDetailActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskFeedbackDetailActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskNoteActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A student's study details show the student's records the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class StuDetailTest {
    /**
     * Receives the intents that the detail screens' actionStart methods fire; the tests read them
     * back in the order they were started.
     */
    private Activity host;
    private User student;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in memory with id 101 so it matches the studentId of the saved records; its name
        // is what each screen's header must show.
        student = new User();
        student.setId(101);
        student.setCode("s001");
        student.setName("王小明");
    }

    /**
     * Takes the oldest unread started intent, so each actionStart must be followed by its own
     * shownNext, or a later check reads an earlier screen.
     */
    private String shownNext() throws Exception {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The activity class is loaded by the name in the intent's component, so one helper serves
        // every detail screen without a per-screen cast.
        Activity opened = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        return texts(opened.findViewById(android.R.id.content));
    }

    /**
     * Checks each expected piece on its own, so a failure names the missing text and prints the
     * whole screen text beside it.
     */
    private static void assertShows(String shown, String... expected) {
        for (String e : expected) {
            assertTrue(e + " in " + shown, shown.contains(e));
        }
    }

    @Test
    public void aStudentsHomeworkLessonsPapersAndTasksShowWithTheirCounts() throws Exception {
        save("/homework/SaveStudentHomework", "studentId", "101", "name", "有理数作业", "isFinish", "false");
        save("/lesson/SaveStudentLesson", "studentId", "101", "name", "有理数学程", "isFinish", "false");
        save("/paper/SaveStudentPaper", "studentId", "101", "paperName", "期中测验", "isFinish", "false");
        save("/task/SaveStudentTask", "studentId", "101", "taskName", "有理数预习任务", "isFinished", "false");
        save("/task/SaveStudentTask", "studentId", "101", "taskName", "整式复习任务", "isFinished", "false");
        // This task belongs to student 102; the pending count of 2 asserted below proves it is not
        // counted for student 101.
        save("/task/SaveStudentTask", "studentId", "102", "taskName", "李小红的任务", "isFinished", "false");

        StuHomeworkDetailActivity.actionStart(host, student);
        assertShows(shownNext(), "王小明", "有理数作业", "待完成（1）");
        StuLessonDetailActivity.actionStart(host, student);
        assertShows(shownNext(), "王小明", "有理数学程", "待完成（1）");
        StuPaperDetailActivity.actionStart(host, student);
        assertShows(shownNext(), "王小明", "期中测验", "待完成（1）");
        StuTaskDetailActivity.actionStart(host, student);
        // Two unfinished tasks for student 101 give 待完成（2）, and none finished gives 已完成（0）.
        assertShows(shownNext(), "王小明", "有理数预习任务", "待完成（2）", "已完成（0）");
    }

    @Test
    public void aTabTappedTwiceBeforeItsListArrivesListsEachHomeworkOnce() throws Exception {
        save("/homework/SaveStudentHomework", "studentId", "101", "name", "有理数作业", "isFinish", "false");
        StuHomeworkDetailActivity.actionStart(host, student);
        Activity detail = launch(StuHomeworkDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // The pending tab is found by its label and by having a click listener, not by an id.
        View tab = TestSupport.find(detail.findViewById(android.R.id.content),
                v -> v.hasOnClickListeners() && texts(v).contains("待完成（1）"));

        // Two taps in a row start two list requests before either answer is handled; settle then
        // lets both land, and a count of 1 shows the second load does not append a duplicate row.
        tab.performClick();
        tab.performClick();
        settle();

        assertEquals(1, ((ListView) detail.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aStudentPickedWhileATabsListIsOnItsWayListsOnlyThatStudentsTasks() throws Exception {
        save("/task/SaveStudentTask", "studentId", "101", "taskName", "有理数预习任务", "isFinished", "false");
        save("/task/SaveStudentTask", "studentId", "102", "taskName", "李小红的任务", "isFinished", "false");
        StuTaskDetailActivity.actionStart(host, student);
        Activity detail = launch(StuTaskDetailActivity.class, shadowOf(host).getNextStartedActivity());
        View content = detail.findViewById(android.R.id.content);
        // the title toggles the student picker; opening it empty fetches the students
        View title = TestSupport.find(content, v -> v.hasOnClickListeners() && texts(v).contains("王小明"));
        // The picker may already be open; one tap closes it so that the next tap opens it empty
        // and starts the student fetch.
        if (detail.findViewById(R.id.lvStudent).getVisibility() == View.VISIBLE) {
            title.performClick();
        }
        title.performClick();
        settle();
        ListView students = detail.findViewById(R.id.lvStudent);
        int other = 0;
        // Scans the picker's adapter for the row of student 102; the loop would run past the end
        // if that student were absent.
        while (((User) students.getAdapter().getItem(other)).getId() != 102) {
            other++;
        }

        // The tab tap starts a task request for student 101, and picking student 102 before settle
        // leaves both answers pending; the list must end with only that student's single task.
        TestSupport.find(content, v -> v.hasOnClickListeners() && texts(v).contains("待完成（1）")).performClick();
        students.performItemClick(null, other, other);
        settle();

        ListView tasks = detail.findViewById(R.id.listview);
        assertEquals(1, tasks.getAdapter().getCount());
        assertTrue(texts(tasks.getAdapter().getView(0, null, tasks)).contains("李小红的任务"));
    }

    @Test
    public void aReplyTappedBeforeTheFeedbackArrivesLeavesTheFeedbackShown() throws Exception {
        Task task = new Task();
        task.setId(save("/task/Save", "name", "有理数预习任务", "isPublished", "true"));
        task.setName("有理数预习任务");
        save("/task/SaveTaskFeedback", "taskId", String.valueOf(task.getId()), "userId", "101", "feedbackContent", "已经预习完了");
        StuTaskFeedbackDetailActivity.actionStart(host, task, student);
        // created only: the feedback request is still on its way
        Activity detail = Robolectric.buildActivity(StuTaskFeedbackDetailActivity.class, shadowOf(host).getNextStartedActivity())
                .create().get();

        detail.findViewById(R.id.llReply).performClick();
        // Settle lets the feedback answer arrive after the reply tap, and the feedback content
        // must still be on screen afterwards.
        settle();
        assertShows(texts(detail.findViewById(android.R.id.content)), "已经预习完了");
    }

    @Test
    public void aStudentsLessonShowsHowMuchOfItTheStudentFinished() throws Exception {
        // the teacher's lesson with two items, as LessonAddActivity and the items' add screens save them
        String lessonId = String.valueOf(save("/lesson/Save", "Id", "0", "Name", "有理数学程", "subjectCode", "02", "UseTime", "45"));
        save("/lesson/SaveTextContent", "Id", "0", "LessonId", lessonId, "ChapterId", "0", "Name", "预习");
        // Only the homework item's id is kept, because the student's feedback below refers to it;
        // the text item is the other half of the two-item lesson.
        long homework = save("/lesson/SaveHomeworkContent", "Id", "0", "LessonId", lessonId, "ChapterId", "0", "Name", "练习");
        // the student app: the lesson given to the student, and the student's homework handed in
        save("/lesson/SaveStudentLesson", "studentId", "101", "lessonId", lessonId, "name", "有理数学程", "isFinish", "false");
        // Feedback on one of the lesson's two items is what the screen must report as 1/2 items
        // done, shown as 50%.
        save("/lesson/SaveHomeworkFeedback", "lessonId", lessonId, "lessonItemId", String.valueOf(homework), "userId", "101",
                "content", "已完成");

        StuLessonDetailActivity.actionStart(host, student);
        assertShows(shownNext(), "有理数学程", "完成：50%（小节：1/2）");
    }

    @Test
    public void aStudentsTaskFeedbackNotesAndQuestionsShow() throws Exception {
        Task task = new Task();
        task.setId(save("/task/Save", "name", "有理数预习任务", "isPublished", "true"));
        task.setName("有理数预习任务");
        String taskId = String.valueOf(task.getId());
        save("/task/SaveTaskFeedback", "taskId", taskId, "userId", "101", "feedbackContent", "已经预习完了");
        save("/task/SaveStuTaskNote", "taskId", taskId, "userId", "101", "content", "有理数的笔记", "userName", "王小明");
        save("/task/SaveStuTaskQuestion", "taskId", taskId, "userId", "101", "askContent", "负数怎么比大小", "userName", "王小明");

        StuTaskFeedbackDetailActivity.actionStart(host, task, student);
        // Each title joins the student name, the task name and the screen's own suffix with " - ".
        assertShows(shownNext(), "王小明 - 有理数预习任务 - 的反馈详情", "已经预习完了");
        StuTaskNoteActivity.actionStart(host, task, student);
        assertShows(shownNext(), "王小明 - 有理数预习任务 - 笔记", "有理数的笔记");
        StuTaskQuestionActivity.actionStart(host, task, student);
        assertShows(shownNext(), "王小明 - 有理数预习任务 - 问题", "负数怎么比大小");
    }
}
