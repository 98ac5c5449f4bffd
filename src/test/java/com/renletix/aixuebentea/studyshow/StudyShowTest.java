/*
 * Exercises the teacher's study show screens: task feedback lists and their comparison, homework
 * and lesson lists, and the exam hand-in list. Each test saves the records it needs and opens a
 * screen through a blank host activity or a direct launch. It then clicks, searches or ticks
 * checkboxes and calls settle so that pending requests finish before the checks. Several tests
 * repeat an action, or change the selection across a reload, and then check that the counts and
 * selections come out right.
 */
package com.renletix.aixuebentea.studyshow;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.nextStarted;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.studyshow.homework.HomeworkListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.lesson.LessonListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskExamListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskFeedbackCompareActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskFeedbackListShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudyShowTest {
    /**
     * Receives the start intents of the screens whose actionStart the tests call, read back
     * through its shadow.
     */
    private Activity host;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Collects all text under the activity's content view, so checks can match labels anywhere on
     * the page.
     */
    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /**
     * Saves one published task with feedback from students 101 and 102, then opens that task's
     * feedback list through the host; the callers rely on exactly two rows.
     */
    private TaskFeedbackListShowActivity openFeedbackOfTwoStudents() {
        Task task = new Task();
        task.setId(save("/task/Save", "name", "有理数预习任务", "isPublished", "true"));
        task.setName("有理数预习任务");
        save("/task/SaveTaskFeedback", "taskId", String.valueOf(task.getId()), "userId", "101",
                "userName", "王小明", "feedbackContent", "读完了课文");
        save("/task/SaveTaskFeedback", "taskId", String.valueOf(task.getId()), "userId", "102",
                "userName", "李小红", "feedbackContent", "做完了练习");
        TaskFeedbackListShowActivity.actionStart(host, task);
        return launch(TaskFeedbackListShowActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void feedbackShowListsTheFeedbackAndComparesTwoChosenStudents() {
        TaskFeedbackListShowActivity activity = openFeedbackOfTwoStudents();
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        assertEquals(2, listView.getAdapter().getCount());
        String second = texts(listView.getAdapter().getView(1, null, listView));
        assertTrue(second, second.contains("李小红") && second.contains("做完了练习"));

        // With nothing ticked, the compare button only shows a toast asking for at least two picks
        // and starts nothing.
        activity.findViewById(R.id.btnSelect).performClick();
        assertEquals("至少选择2项", ShadowToast.getTextOfLatestToast());
        settle();
        for (int i = 0; i < 2; i++) {
            ((CheckBox) listView.getAdapter().getView(i, null, listView).findViewById(R.id.cbStu)).setChecked(true);
        }
        activity.findViewById(R.id.btnSelect).performClick();
        assertEquals(TaskFeedbackCompareActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void homeworkSearchedTwiceBeforeItsListArrivesListsEachHomeworkOnce() {
        save("/homework/Save", "name", "有理数作业", "isPublished", "true");
        HomeworkListShowActivity.actionStart(host);
        HomeworkListShowActivity activity = launch(HomeworkListShowActivity.class, shadowOf(host).getNextStartedActivity());
        EditText search = activity.findViewById(R.id.etSerarch);

        // Two search actions before settle start two list requests; the single saved homework must
        // still appear only once.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aFeedbackUnpickedAfterASearchIsNotCompared() {
        TaskFeedbackListShowActivity activity = openFeedbackOfTwoStudents();
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        for (int i = 0; i < 2; i++) {
            ((CheckBox) listView.getAdapter().getView(i, null, listView).findViewById(R.id.cbStu)).setChecked(true);
        }
        // The search reloads the list after both rows are ticked; unticking row 0 on the reloaded
        // list must leave one pick, so the compare button opens nothing.
        activity.findViewById(R.id.imgSearch).performClick();
        settle();
        ((CheckBox) listView.getAdapter().getView(0, null, listView).findViewById(R.id.cbStu)).setChecked(false);

        activity.findViewById(R.id.btnSelect).performClick();
        assertNull(nextStarted(activity));
    }

    @Test
    public void anExamStudentWithALongIdIsUnpicked() {
        Task task = new Task();
        task.setId(save("/task/Save", "name", "有理数测验任务", "isPublished", "true"));
        task.setName("有理数测验任务");
        // what the student app posts when a student hands in the task's exam
        save("/task/SaveExamUser", "taskId", String.valueOf(task.getId()), "userId", "3000000001", "userName", "王小明");
        TaskExamListShowActivity.actionStart(host, task);
        TaskExamListShowActivity activity = launch(TaskExamListShowActivity.class, shadowOf(host).getNextStartedActivity());
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        CheckBox box = (CheckBox) listView.getAdapter().getView(0, null, listView).findViewById(R.id.cbStu);

        box.setChecked(true);
        box.setChecked(false);
        // Ticking adds a name view under llStuNames and unticking must remove it again, leaving no
        // children.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.llStuNames)).getChildCount());
    }

    @Test
    public void lessonAndHomeworkShowsListOnlyThePublished() {
        // One published and one unpublished record of each kind; each list must show the published
        // one and leave out the other.
        save("/lesson/Save", "name", "有理数的加法", "isPublished", "true");
        save("/lesson/Save", "name", "未发布的学程", "isPublished", "false");
        save("/homework/Save", "name", "有理数作业", "isPublished", "true");
        save("/homework/Save", "name", "未发布的作业", "isPublished", "false");
        LessonListShowActivity.actionStart(host);
        LessonListShowActivity lessons = launch(LessonListShowActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(shown(lessons), shown(lessons).contains("有理数的加法"));
        assertFalse(shown(lessons), shown(lessons).contains("未发布的学程"));
        HomeworkListShowActivity.actionStart(host);
        HomeworkListShowActivity homework = launch(HomeworkListShowActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(shown(homework), shown(homework).contains("有理数作业"));
        assertFalse(shown(homework), shown(homework).contains("未发布的作业"));
    }
}
