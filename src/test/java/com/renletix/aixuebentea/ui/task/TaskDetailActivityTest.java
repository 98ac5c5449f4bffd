/*
 * Checks a teacher's task screens: the task detail, the exam summary and the plain text editor.
 * setUp signs in as the teacher, builds a blank caller activity and saves a published task through
 * the task endpoint, keeping its id in the shared task field. Each test starts a screen from the
 * caller with actionStart and then builds it from the intent the caller recorded, through opened.
 */
package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** A task's detail and exam summary show what the stand-in holds; the text editor returns its text. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {
    /**
     * Host activity whose recorded start intents the tests replay; actionStart needs a real
     * Activity to start from.
     */
    private Activity caller;
    private Task task;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        task = new Task();
        task.setName("古诗默写");
        // The saved id goes into task, so every test opens the same stored task; GroupId[0] gives
        // it to one group.
        task.setId(TestSupport.save("/task/SaveOrPublish", "name", task.getName(), "isPublished", "true",
                "subjectCode", "01", "taskContent", "<p>默写《静夜思》</p>", "GroupId[0]", "31"));
    }

    /**
     * Builds the screen from the caller's next started intent, so each call consumes one recorded
     * start.
     */
    private <T extends Activity> T opened(Class<T> cls) {
        return TestSupport.launch(cls, Shadows.shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void showsTheTask() {
        TaskDetailActivity.actionStart(caller, task);
        TaskDetailActivity activity = opened(TaskDetailActivity.class);

        String shown = TestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown.contains("古诗默写"));
        assertTrue(shown.contains("语文"));
        // the class it was given to, by its id
        assertTrue(shown, shown.contains("初一(1)班"));
    }

    @Test
    public void theExamSummaryShowsTheFinishRateAndEachQuestionsErrorRate() {
        // an exam task for 初一(1)班 (three students) with two choice questions, as the editor posts it
        task.setId(TestSupport.save("/task/SaveOrPublish", "Name", task.getName(), "IsPublished", "true",
                "ExamContent", "<p>1. 作者</p><p>2. 下一句</p>", "GroupId[0]", "31",
                "Type[0]", "1", "ItemCount[0]", "4", "Result[0]", "B", "ResultFile[0]", "",
                "Type[1]", "1", "ItemCount[1]", "4", "Result[1]", "C", "ResultFile[1]", ""));
        // The exam item ids are read back from the detail endpoint because each saved answer must
        // name a stored item.
        JSONArray items = JSON.parseObject(TestSupport.post("/task/Detail", "id=" + task.getId()))
                .getJSONObject("data").getJSONArray("examItemList");
        // the student app: 王小明 and 李小红 hand in, 1 right by both, 2 wrong by 王小明 and not yet marked for 李小红
        for (String user : new String[]{"101", "102"}) {
            // Each student gets an exam-user record, then a correct answer B to question 1, so
            // question 1's error rate is 0%.
            TestSupport.save("/task/SaveExamUser", "taskId", "" + task.getId(), "userId", user);
            TestSupport.save("/task/SaveExamAnswer", "taskId", "" + task.getId(), "userId", user,
                    "examItemId", items.getJSONObject(0).getString("id"), "result", "B", "isRight", "true");
        }
        // User 101 is marked wrong on question 2 while user 102's answer C has no isRight; the
        // expected 100% shows the unmarked answer does not lower the rate.
        TestSupport.save("/task/SaveExamAnswer", "taskId", "" + task.getId(), "userId", "101",
                "examItemId", items.getJSONObject(1).getString("id"), "result", "A", "isRight", "false");
        TestSupport.save("/task/SaveExamAnswer", "taskId", "" + task.getId(), "userId", "102",
                "examItemId", items.getJSONObject(1).getString("id"), "result", "C");
        TaskExamSummaryActivity.actionStart(caller, task);
        TaskExamSummaryActivity activity = opened(TaskExamSummaryActivity.class);

        // Two of the group's three students handed in: 2/3 is 66.7%, shown rounded as 67%.
        assertEquals("测练情况：完成率67%", ((TextView) activity.findViewById(R.id.tvRate)).getText().toString());
        ListView rows = activity.findViewById(R.id.listView);
        // Line breaks become spaces and the ends are trimmed, so the check compares content rather
        // than layout.
        assertEquals("1. 正确答案 B 错误率：0%", TestSupport.texts(rows.getAdapter().getView(0, null, rows)).replace('\n', ' ').trim());
        assertEquals("2. 正确答案 C 错误率：100%", TestSupport.texts(rows.getAdapter().getView(1, null, rows)).replace('\n', ' ').trim());
    }

    @Test
    public void theTextEditorReturnsItsTextAndRefusesEmptyText() {
        // Opens the editor with empty starting text and request code 1, so the first save must be
        // refused.
        SetTaskTextActivity.actionStartForResult(caller, null, "", 1);
        SetTaskTextActivity activity = opened(SetTaskTextActivity.class);

        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.etText)).setText("背诵第一段");
        // No settle before reading the result: the click itself sets the result code and intent.
        activity.findViewById(R.id.tvSave).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("背诵第一段", Shadows.shadowOf(activity).getResultIntent().getStringExtra(ConstantsUtil.BUNDLE));
    }
}
