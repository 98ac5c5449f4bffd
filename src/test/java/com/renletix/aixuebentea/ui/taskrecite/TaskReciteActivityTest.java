/*
 * Drives the teacher's recitation-task screens under Robolectric against records created through
 * the same form posts the apps send. Each test signs in as a teacher in setUp and seeds tasks,
 * recordings and marks with TestSupport.save or TestSupport.post. It then launches one activity
 * with an Intent carrying the task, feedback or student under ConstantsUtil.BUNDLE, and reads rows
 * from the activity's ListView or the latest toast. After save buttons are clicked,
 * TestSupport.settle runs before results are checked. Persisted values are read back through the
 * GetFeedbackMarkData or Detail endpoints and parsed with fastjson. The private helpers text and
 * mark read one TextView of a row and the stored mark of one recording.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.taskrecite.TaskRecite;
import com.renletix.aixuebentea.model.taskrecite.TaskReciteFeedback;
import com.renletix.aixuebentea.model.taskrecite.TaskReciteUser;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskReciteActivityTest {

    @Before
    public void setUp() {
        // Signing in before each test lets every launched screen and every save run under the
        // teacher account.
        TestSupport.signIn("teacher");
    }

    @Test
    public void theListShowsTheRecitationTasksWithTheirMarkCounts() {
        // given to 初一(1)班 (three students), as the editor posts it
        long id = TestSupport.save("/taskrecite/Save", "name", "背诵《静夜思》", "subjectCode", "01", "GroupId[0]", "31");
        // the student app: 王小明 and 李小红 upload a recording each; the teacher marks one
        long first = TestSupport.save("/taskrecite/SaveFeedback", "taskId", "" + id, "userId", "101", "userName", "王小明");
        TestSupport.save("/taskrecite/SaveFeedback", "taskId", "" + id, "userId", "102", "userName", "李小红");
        // SaveMark takes indexed form fields, so index 0 marks a single recording; only the first
        // upload gets a mark, which makes the row's marked count 1.
        TestSupport.post("/taskrecite/SaveMark", "feedbackId[0]=" + first + "&mark[0]=背得很流利&isshow[0]=false");
        TaskReciteListActivity activity = TestSupport.launch(TaskReciteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskReciteListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        // One task was saved, so the list holds one row.
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertTrue(TestSupport.texts(row).contains("背诵《静夜思》"));
        // The test expects subject code 01 to render as its one-character label 语.
        assertEquals("语", text(row, R.id.tvSubjectName));
        assertEquals("初一(1)班", text(row, R.id.groupUser));
        // marked/uploaded, and the one student who uploaded nothing
        assertEquals("1/2", text(row, R.id.tvCount));
        // Worked: the group's three students less the two uploaders (101 and 102) gives 1, while
        // the 1/2 before it is one marked out of two uploaded.
        assertEquals("1", text(row, R.id.tvNoUploadCount));
    }

    @Test
    public void aRowShowsTheTimePickedForTheTask() {
        // as the editor posts the picked date
        TestSupport.save("/taskrecite/Save", "name", "背诵《静夜思》", "examtime", "2027-01-08 00:00:00");
        ListView list = TestSupport.launch(TaskReciteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskReciteListActivity.class)).findViewById(R.id.listview);
        String shown = text(list.getAdapter().getView(0, null, list), R.id.examTime);
        // startsWith leaves room for a time part after the picked date, and the shown string
        // doubles as the failure message.
        assertTrue(shown, shown.startsWith("授课时间：2027-01-08"));
    }

    /**
     * Casts the view found by id to TextView, so the id must name a TextView inside the row or the
     * cast fails.
     */
    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theRecordingsGiveTheirUploadDateAndEachStudentCountsRecordingsAndMarks() {
        TaskRecite task = new TaskRecite();
        task.setId(TestSupport.save("/taskrecite/Save", "name", "背诵《静夜思》", "GroupId[0]", "31"));
        // the student app: 王小明 uploads two recordings; the teacher marks one
        long first = TestSupport.save("/taskrecite/SaveFeedback", "taskId", "" + task.getId(), "userId", "101", "userName", "王小明");
        TestSupport.save("/taskrecite/SaveFeedback", "taskId", "" + task.getId(), "userId", "101", "userName", "王小明");
        // The expected recitation count below stays at 2, so this post must not add a recording to
        // the two SaveFeedback posts.
        TestSupport.save("/taskrecite/SaveMarkStudent", "taskId", "" + task.getId(), "userId", "101", "userName", "王小明");
        TestSupport.post("/taskrecite/SaveMark", "feedbackId[0]=" + first + "&mark[0]=背得很流利&isshow[0]=false");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskReciteFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        ListView recordings = TestSupport.launch(TaskReciteFeedbackActivity.class, intent).findViewById(R.id.listview);
        // Today's date in the default time zone and yyyy-MM-dd format, matching the day the
        // recordings were saved during this test.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        String date = text(recordings.getAdapter().getView(0, null, recordings), R.id.tvDate);
        assertTrue(date, date.startsWith("上传日期：" + today));

        intent = new Intent(RuntimeEnvironment.getApplication(), TaskReciteStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        ListView students = TestSupport.launch(TaskReciteStudentActivity.class, intent).findViewById(R.id.listview);
        String row = TestSupport.texts(students.getAdapter().getView(0, null, students));
        // Two SaveFeedback posts for user 101 give 2 recitations, and one SaveMark gives 1 marked.
        assertTrue(row, row.contains("背诵数：2"));
        assertTrue(row, row.contains("批阅数：1"));
    }

    @Test
    public void aNewTaskWithoutNameIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskReciteAddActivity.class);
        // The id extra is 0 here, where the editing test passes a saved task's id; clicking save
        // with the name left empty must show the name prompt and keep the screen open.
        intent.putExtra(ConstantsUtil.BUNDLE, 0L);
        TaskReciteAddActivity activity = TestSupport.launch(TaskReciteAddActivity.class, intent);

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("请输入任务名称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void markingARecitationSavesTheMark() {
        TaskReciteFeedback feedback = new TaskReciteFeedback();
        long taskId = TestSupport.save("/taskrecite/Save", "name", "背诵《静夜思》");
        feedback.setId(TestSupport.save("/taskrecite/SaveFeedback", "taskId", "" + taskId, "userName", "李明"));
        feedback.setUserName("李明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskReciteFeedbackMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, feedback);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, 0);
        TaskReciteFeedbackMarkActivity activity = TestSupport.launch(TaskReciteFeedbackMarkActivity.class, intent);

        ((MultiLineEditText) activity.findViewById(R.id.etMark)).setContentText("背得很流利");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A finishing activity after the success toast means the screen closed itself on save.
        assertTrue(activity.isFinishing());
        String stored = TestSupport.post("/taskrecite/GetFeedbackMarkData", "id=" + feedback.getId());
        // The mark is read back from the data object of the response, proving it was stored and
        // not only shown.
        assertEquals("背得很流利", JSON.parseObject(stored).getJSONObject("data").getString("mark"));
    }

    @Test
    public void editingATaskSavesTheNewName() {
        // what the app posts: the folder by its id (seed folder 81), its name is the stand-in's to give
        long id = TestSupport.save("/taskrecite/Save", "name", "背诵《静夜思》", "subjectCode", "01",
                "folderId", "81");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskReciteAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        TaskReciteAddActivity activity = TestSupport.launch(TaskReciteAddActivity.class, intent);

        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("背诵《春晓》");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        String stored = TestSupport.post("/taskrecite/Detail", "id=" + id);
        // Detail returns the stored task, so its name confirms the edit reached storage.
        assertEquals("背诵《春晓》", JSON.parseObject(stored).getJSONObject("data").getString("name"));
    }

    @Test
    public void markingAStudentsRecitationsOneAfterAnotherSavesEachAndCloses() {
        long taskId = TestSupport.save("/taskrecite/Save", "name", "背诵《静夜思》");
        long first = TestSupport.save("/taskrecite/SaveFeedback", "taskId", "" + taskId, "userId", "7", "userName", "李明");
        long second = TestSupport.save("/taskrecite/SaveFeedback", "taskId", "" + taskId, "userId", "7", "userName", "李明");
        TestSupport.save("/taskrecite/SaveFeedback", "taskId", "" + taskId, "userId", "8", "userName", "王芳");
        TaskReciteUser student = new TaskReciteUser();
        student.setUserId(7);
        student.setUserName("李明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskReciteStudentMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, student);
        // The task id goes under BUNDLE_PAPER while the student goes under BUNDLE.
        intent.putExtra(ConstantsUtil.BUNDLE_PAPER, taskId);
        TaskReciteStudentMarkActivity activity = TestSupport.launch(TaskReciteStudentMarkActivity.class, intent);
        // Only user 7's two recordings fill the spinner; user 8's recording is left out.
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spinnerCurrent)).getAdapter().getCount());

        ((MultiLineEditText) activity.findViewById(R.id.etMark)).setContentText("很流利");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        // The first save marks only the first recording, so with a second one left the screen must
        // stay open.
        assertFalse(activity.isFinishing());
        // The second save is made without typing a new mark; the test expects that recording
        // stored as 已阅 and the screen to close with 批改完成.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("批改完成", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("很流利", mark(first));
        assertEquals("已阅", mark(second));
    }

    /**
     * Reads one recording's stored mark from the data object of GetFeedbackMarkData; the final
     * assertions of the student-marking test use it.
     */
    private static String mark(long feedbackId) {
        String stored = TestSupport.post("/taskrecite/GetFeedbackMarkData", "id=" + feedbackId);
        return JSON.parseObject(stored).getJSONObject("data").getString("mark");
    }
}
