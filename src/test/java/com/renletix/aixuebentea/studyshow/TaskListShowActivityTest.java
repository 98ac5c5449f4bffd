/*
 * Checks the teacher's task list screen after tasks, questions and papers are saved. A saved task
 * must appear, and its row must show a question counter that opens the question list when tapped.
 * The paper tab must open the paper list, which shows the saved published paper.
 */
package com.renletix.aixuebentea.studyshow;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.nextStarted;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.studyshow.paper.PaperListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskQuestionListShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskListShowActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    @Test
    public void showsTheTeachersTasksFromTheStandIn() {
        save("/task/Save", "name", "有理数预习任务", "isPublished", "true");
        TaskListShowActivity activity = launch(TaskListShowActivity.class);
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("有理数预习任务"));
    }

    @Test
    public void aTasksRowCountsItsQuestionsAndItsCountOpensThem() {
        // The id is turned into a string because the question record refers to its task by this
        // value.
        String task = String.valueOf(save("/task/Save", "name", "有理数预习任务", "isPublished", "true"));
        // what the student app posts: a question on the task
        save("/task/SaveQuestion", "taskId", task, "userId", "101", "userName", "王小明", "askContent", "负数可以比较大小吗",
                "questionType", "0");
        TaskListShowActivity activity = launch(TaskListShowActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        // With one question saved against the task, the row's counter must read 0/1.
        assertTrue(texts(row), texts(row).contains("0/1"));

        // The question counter itself is clickable and must start the question list screen.
        row.findViewById(R.id.llQuestionCount).performClick();
        assertEquals(TaskQuestionListShowActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void thePaperTabOpensThePaperShow() {
        save("/paper/SaveOrPublish", "name", "期中测验", "isPublish", "true");
        TaskListShowActivity activity = launch(TaskListShowActivity.class);
        activity.findViewById(R.id.tvPaper).performClick();
        // nextStarted reports only the class name of the started screen, so the paper list is
        // checked separately below.
        assertEquals(PaperListShowActivity.class.getName(), nextStarted(activity));
        // The paper list is launched directly rather than from the captured intent, and it must
        // show the published paper saved above.
        PaperListShowActivity papers = launch(PaperListShowActivity.class);
        assertTrue(texts(papers.findViewById(android.R.id.content)).contains("期中测验"));
    }
}
