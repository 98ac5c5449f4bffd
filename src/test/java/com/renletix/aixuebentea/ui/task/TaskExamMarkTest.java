package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskExamSummaryItem;
import com.renletix.aixuebentea.model.task.TaskExamUser;
import com.renletix.aixuebentea.model.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Marking a student's exam answers and the per-item summary of the marks. */
@RunWith(RobolectricTestRunner.class)
public class TaskExamMarkTest {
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

    private <T extends Activity> T opened(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void markingAnAnswerRightReachesTheStandInAndShowsOnTheRow() {
        // what the student app posts when 王小明 (seed student 101) hands the exam in
        TestSupport.save("/task/SaveExamUser", "taskId", "" + task.getId(), "userId", "101", "userName", "王小明");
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
        assertEquals("正确率：0%(0/1)", ((TextView) activity.findViewById(R.id.tvRightInfo)).getText().toString());
        ListView list = activity.findViewById(R.id.listView);

        list.getAdapter().getView(0, null, list).findViewById(R.id.tvSetRight).performClick();
        TestSupport.settle();

        assertEquals("正确率：100%(1/1)", ((TextView) activity.findViewById(R.id.tvRightInfo)).getText().toString());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("√", ((TextView) row.findViewById(R.id.tvResult)).getText().toString());
        assertTrue(row.findViewById(R.id.tvSetRight).isSelected());
        assertTrue(TestSupport.post("/task/GetTaskExamAnswer", "taskId=" + task.getId() + "&userId=101")
                .contains("\"isRight\":true"));
    }

    @Test
    public void theItemSummaryListsTheAnswersAndWhoGaveThem() {
        TestSupport.save("/task/SaveExamItemDetail", "examItemId", "500", "result", "床前明月光",
                "isRightResult", "true", "rate", "100%", "stuNames", "王芳");
        TaskExamSummaryItem item = new TaskExamSummaryItem();
        item.setNumber(1);
        item.setExamItemId(500);
        TaskExamItemSummaryActivity.actionStart(caller, item, task);

        ListView list = opened(TaskExamItemSummaryActivity.class).findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("王芳"));
    }
}
