package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
    private Activity caller;
    private Task task;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        task = new Task();
        task.setName("古诗默写");
        task.setId(TestSupport.save("/task/SaveOrPublish", "name", task.getName(), "isPublished", "true",
                "subjectName", "语文", "taskContent", "<p>默写《静夜思》</p>", "GroupId[0]", "31"));
    }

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
    public void theExamSummaryShowsTheFinishRate() {
        TestSupport.save("/task/SaveExamSummary", "taskId", "" + task.getId(), "examContent", "<p>1. 填空</p>",
                "finishRate", "50%");
        TaskExamSummaryActivity.actionStart(caller, task);
        TaskExamSummaryActivity activity = opened(TaskExamSummaryActivity.class);

        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("测练情况：完成率50%"));
    }

    @Test
    public void theTextEditorReturnsItsTextAndRefusesEmptyText() {
        SetTaskTextActivity.actionStartForResult(caller, null, "", 1);
        SetTaskTextActivity activity = opened(SetTaskTextActivity.class);

        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.etText)).setText("背诵第一段");
        activity.findViewById(R.id.tvSave).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("背诵第一段", Shadows.shadowOf(activity).getResultIntent().getStringExtra(ConstantsUtil.BUNDLE));
    }
}
