/*
 * Checks the exam marking screens under Robolectric, from marking an answer right to editing an
 * answer picture to the per-item answer summary. Each test signs in as a teacher, publishes a task
 * through TestSupport.save and saves the student-side exam records the screens read. It then opens
 * a screen through its static actionStart on caller and checks both the views and what
 * TestSupport.post reads back. actionStart must run before opened, which takes the intent caller
 * recorded. TestSupport.settle follows every click so that the screen's requests and refreshes
 * finish before anything is asserted.
 */
package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskExamSummaryItem;
import com.renletix.aixuebentea.model.task.TaskExamUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Marking a student's exam answers and the per-item summary of the marks. */
@RunWith(RobolectricTestRunner.class)
public class TaskExamMarkTest {
    /**
     * A bare activity that only serves as the context for actionStart; its shadow records each
     * intent that a screen launch would start.
     */
    private Activity caller;
    private Task task;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        task = new Task();
        task.setName("古诗默写");
        // The id returned by the save is kept on task, so that later records and actionStart refer
        // to the same published task.
        task.setId(TestSupport.save("/task/SaveOrPublish", "name", task.getName(), "isPublished", "true"));
    }

    /**
     * Consumes the next intent that caller started, so each actionStart allows exactly one opened
     * call.
     */
    private <T extends Activity> T opened(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void markingAnAnswerRightReachesTheStandInAndShowsOnTheRow() {
        // what the student app posts when 王小明 (seed student 101) hands the exam in
        TestSupport.save("/task/SaveExamUser", "taskId", "" + task.getId(), "userId", "101", "userName", "王小明");
        // The detail screen needs the whole hand-in: the exam user fills the spinner, the answer
        // holds the content, and the per-item answer with examItemId 500 becomes the one row of
        // the list.
        TestSupport.save("/task/SaveTaskExamAnswer", "taskId", "" + task.getId(), "userId", "101",
                "examContent", "<p>1. 填空</p>");
        TestSupport.save("/task/SaveExamAnswer", "taskId", "" + task.getId(), "userId", "101", "examItemId", "500",
                "type", "2");
        TaskExamUser student = new TaskExamUser();
        student.setTaskId(task.getId());
        student.setUserId(101);
        student.setUserName("王小明");
        TaskExamDetailActivity.actionStart(caller, student, 0);
        TaskExamDetailActivity activity = opened(TaskExamDetailActivity.class);
        // the students to page through are those who handed in
        Spinner students = activity.findViewById(R.id.spinnerCurrent);
        assertEquals(1, students.getAdapter().getCount());
        assertEquals("王小明", ((User) students.getAdapter().getItem(0)).getName());
        // Before any marking, no item is right, so the line reads 0 of 1 items, shown as 0%.
        assertEquals("正确率：0%(0/1)", ((TextView) activity.findViewById(R.id.tvRightInfo)).getText().toString());
        ListView list = activity.findViewById(R.id.listView);

        // getView with a null convertView builds a fresh row bound to item 0, and clicking its
        // mark-right control sends the mark.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvSetRight).performClick();
        TestSupport.settle();

        // One right item out of one gives 1/1, shown as 100%.
        assertEquals("正确率：100%(1/1)", ((TextView) activity.findViewById(R.id.tvRightInfo)).getText().toString());
        // The row is built again so that it reflects the adapter's updated item rather than the
        // view from before the click.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("√", ((TextView) row.findViewById(R.id.tvResult)).getText().toString());
        assertTrue(row.findViewById(R.id.tvSetRight).isSelected());
        // The stored answer for student 101 must now carry isRight true, which proves the mark was
        // posted and not only drawn.
        assertTrue(TestSupport.post("/task/GetTaskExamAnswer", "taskId=" + task.getId() + "&userId=101")
                .contains("\"isRight\":true"));
    }

    @Test
    public void anEditedAnswerImageIsMarkedWithItsUploadedPath() throws IOException {
        // the student's answer picture, uploaded as the app uploads a file
        String picture = TestSupport.uploadedPicture(caller);
        TestSupport.save("/task/SaveExamUser", "taskId", "" + task.getId(), "userId", "101", "userName", "王小明");
        TestSupport.save("/task/SaveTaskExamAnswer", "taskId", "" + task.getId(), "userId", "101",
                "examContent", "<p>1. 作图</p>");
        // The answer is saved with the uploaded picture as its resultFile; the row's
        // tvStuResultFile control then opens it for editing.
        TestSupport.save("/task/SaveExamAnswer", "taskId", "" + task.getId(), "userId", "101", "examItemId", "500",
                "type", "5", "resultFile", picture);
        TaskExamUser student = new TaskExamUser();
        student.setTaskId(task.getId());
        student.setUserId(101);
        student.setUserName("王小明");
        TaskExamDetailActivity.actionStart(caller, student, 0);
        TaskExamDetailActivity activity = opened(TaskExamDetailActivity.class);
        ListView list = activity.findViewById(R.id.listView);

        list.getAdapter().getView(0, null, list).findViewById(R.id.tvStuResultFile).performClick();
        TestSupport.settle();
        // The editor is started by the detail screen, so its intent is taken from that activity's
        // shadow, not from caller's.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        IMGEditActivity editor = TestSupport.launch(IMGEditActivity.class, edit);
        // Pressing done makes the editor set its result intent; receiveResult then hands that
        // intent to the detail screen together with the original request, as a return from the
        // editor would.
        editor.findViewById(R.id.tv_done).performClick();
        TestSupport.settle();
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        TestSupport.settle();

        // The adapter's item must now hold a path under /Upload/, which means the edited image was
        // uploaded before it was recorded as the mark.
        String marked = ((TaskExam) list.getAdapter().getItem(0)).getResultFile();
        assertTrue(marked, marked.startsWith("/Upload/"));
        String stored = TestSupport.post("/task/GetTaskExamAnswer", "taskId=" + task.getId() + "&userId=101");
        assertTrue(stored, stored.contains("\"markFile\":\"/Upload/"));
    }

    @Test
    public void theItemSummaryListsTheAnswersAndWhoGaveThem() {
        // an exam of one choice question (answer C) given to 初一(1)班, as the editor posts it
        task.setId(TestSupport.save("/task/SaveOrPublish", "Name", task.getName(), "IsPublished", "true", "GroupId[0]", "31",
                "ExamContent", "<p>1. 疑是地上霜的下一句</p>", "Type[0]", "1", "ItemCount[0]", "4", "Result[0]", "C", "ResultFile[0]", ""));
        // The item id is assigned by the save, so it is read back from the task detail; the
        // answers below must use this id to count toward the item.
        long question = JSON.parseObject(TestSupport.post("/task/Detail", "id=" + task.getId())).getJSONObject("data")
                .getJSONArray("examItemList").getJSONObject(0).getLongValue("id");
        // the student app: 王小明 and 李小红 answer A, 赵小刚 answers C
        String[][] answers = {{"101", "A"}, {"102", "A"}, {"103", "C"}};
        // Two students answer A and one answers C, so A gets 2 of 3 answers and C gets 1 of 3.
        for (String[] a : answers) {
            TestSupport.save("/task/SaveExamAnswer", "taskId", "" + task.getId(), "userId", a[0], "examItemId", "" + question,
                    "type", "1", "result", a[1]);
        }
        // Only the number and the item id are set; the task is passed to actionStart separately.
        TaskExamSummaryItem item = new TaskExamSummaryItem();
        item.setNumber(1);
        item.setExamItemId(question);
        TaskExamItemSummaryActivity.actionStart(caller, item, task);

        // one class: no tabs, and the screen's groupId 0 asks for every student
        ListView list = opened(TaskExamItemSummaryActivity.class).findViewById(R.id.listView);
        // The item has four options but the list has two rows, one for each answer that was given
        // (A and C).
        assertEquals(2, list.getAdapter().getCount());
        // Two of three answers is 66.7%, shown as 67%, followed by the names joined with commas.
        assertEquals("A\n67%\n王小明,李小红\n", TestSupport.texts(list.getAdapter().getView(0, null, list)));
        View right = list.getAdapter().getView(1, null, list);
        // One of three answers is 33.3%, shown as 33%.
        assertEquals("C\n33%\n赵小刚\n", TestSupport.texts(right));
        // the right answer's letter is drawn in red
        TextView letter = (TextView) TestSupport.find(right.findViewById(R.id.stvAnswer), v -> v instanceof TextView);
        // The first TextView inside stvAnswer is taken as the letter; C is the saved correct
        // result, so its text color must equal R.color.red.
        assertEquals(caller.getResources().getColor(R.color.red), letter.getCurrentTextColor());
    }
}
