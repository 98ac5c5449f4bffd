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
        TestSupport.signIn("teacher");
    }

    @Test
    public void theListShowsTheRecitationTasksWithTheirMarkCounts() {
        TestSupport.save("/taskrecite/Save", "name", "背诵《静夜思》", "subjectName", "语文",
                "markCount", "3", "feedbackCount", "5");
        TaskReciteListActivity activity = TestSupport.launch(TaskReciteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskReciteListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("背诵《静夜思》"));
        assertTrue(row, row.contains("3/5"));
    }

    @Test
    public void aNewTaskWithoutNameIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskReciteAddActivity.class);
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
        assertTrue(activity.isFinishing());
        String stored = TestSupport.post("/taskrecite/GetFeedbackMarkData", "id=" + feedback.getId());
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
        intent.putExtra(ConstantsUtil.BUNDLE_PAPER, taskId);
        TaskReciteStudentMarkActivity activity = TestSupport.launch(TaskReciteStudentMarkActivity.class, intent);
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spinnerCurrent)).getAdapter().getCount());

        ((MultiLineEditText) activity.findViewById(R.id.etMark)).setContentText("很流利");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("批改完成", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("很流利", mark(first));
        assertEquals("已阅", mark(second));
    }

    private static String mark(long feedbackId) {
        String stored = TestSupport.post("/taskrecite/GetFeedbackMarkData", "id=" + feedbackId);
        return JSON.parseObject(stored).getJSONObject("data").getString("mark");
    }
}
