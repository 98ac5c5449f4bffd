package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.renletix.aixuebentea.R;

import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.task.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Who finished a task and who answered its exam: the lists show the stand-in's records. */
@RunWith(RobolectricTestRunner.class)
public class TaskFinishActivityTest {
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

    private String shown(Class<? extends Activity> cls) {
        Activity activity = TestSupport.launch(cls, Shadows.shadowOf(caller).getNextStartedActivity());
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void theFinishedTabShowsTheStudentsWhoFinished() {
        TestSupport.save("/task/SaveAnalysis", "taskId", "" + task.getId(), "userName", "王芳", "isFinish", "true");
        TestSupport.save("/task/SaveAnalysis", "taskId", "" + task.getId(), "userName", "张伟", "isFinish", "false");
        TaskFinishActivity.actionStart(caller, task);

        String shown = shown(TaskFinishActivity.class);
        assertTrue(shown.contains("王芳"));
        assertFalse(shown.contains("张伟"));
        assertTrue(shown, shown.contains("已完成(1)") && shown.contains("未完成(1)"));
    }

    @Test
    public void theExamListShowsTheStudentsWhoAnswered() {
        TestSupport.save("/task/SaveExamUser", "taskId", "" + task.getId(), "userName", "王芳");
        TaskExamActivity.actionStart(caller, task);

        assertTrue(shown(TaskExamActivity.class).contains("王芳"));
    }

    @Test
    public void remindingTheUnfinishedSendsTheTipToTheStandIn() {
        TaskFinishActivity.actionStart(caller, task);
        Activity activity = TestSupport.launch(TaskFinishActivity.class, Shadows.shadowOf(caller).getNextStartedActivity());

        activity.findViewById(R.id.tvSendMsg).performClick();
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.clearEditText)).setText("请今晚完成");
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.post("/task/Detail", "id=" + task.getId()).contains("请今晚完成"));
    }
}
