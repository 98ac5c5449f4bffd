/*
 * Checks the finish-status screen and the exam hand-in list of a task given to one class, class 31
 * with students 101, 102 and 103. Tests save student progress with SaveAnalysis, open the screen
 * from caller, and check the rendered text, the tab counts, the class tabs, the reminder dialog
 * and the reload on resume. The shown helper launches the next intent caller started and flattens
 * the text of the whole window, so it must follow one actionStart call.
 */
package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;

import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.task.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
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
        // given to 初一(1)班 (students 101, 102, 103), as the editor posts a picked class
        task.setId(TestSupport.save("/task/SaveOrPublish", "Name", task.getName(), "IsPublished", "true", "GroupId[0]", "31"));
    }

    /**
     * Returns the text of the whole window, so a name found here may come from any row or tab
     * label that is shown.
     */
    private String shown(Class<? extends Activity> cls) {
        Activity activity = TestSupport.launch(cls, Shadows.shadowOf(caller).getNextStartedActivity());
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void theFinishedTabShowsTheStudentsWhoFinished() {
        // the student app: 王小明 finished, 李小红 started
        TestSupport.save("/task/SaveAnalysis", "taskId", "" + task.getId(), "userId", "101", "userName", "王小明", "isFinish", "true");
        // Student 102 has a record but isFinish is false, so the name must stay off the finished
        // list.
        TestSupport.save("/task/SaveAnalysis", "taskId", "" + task.getId(), "userId", "102", "userName", "李小红", "isFinish", "false");
        TaskFinishActivity.actionStart(caller, task);

        String shown = shown(TaskFinishActivity.class);
        assertTrue(shown.contains("王小明"));
        assertFalse(shown.contains("李小红"));
        // One of the three class students finished, which leaves 2 unfinished; 102 is among them
        // even though it has a record.
        assertTrue(shown, shown.contains("已完成(1)") && shown.contains("未完成(2)"));
    }

    @Test
    public void theUnfinishedTabListsTheClassStudentsWhoHaveNotFinished() {
        TestSupport.save("/task/SaveAnalysis", "taskId", "" + task.getId(), "userId", "101", "userName", "王小明", "isFinish", "true");
        TaskFinishActivity.actionStart(caller, task);
        Activity activity = TestSupport.launch(TaskFinishActivity.class, Shadows.shadowOf(caller).getNextStartedActivity());

        // The label view itself may carry no listener, so the loop climbs its parents until it
        // reaches the view that handles the tab click.
        View tab = TestSupport.findText(activity.findViewById(R.id.llTab), "未完成(2)");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        TestSupport.settle();

        ListView list = activity.findViewById(R.id.listview);
        // Student 101 finished, so the unfinished tab lists 102 and 103 from the class roster,
        // including 103, who saved nothing.
        assertEquals(2, list.getAdapter().getCount());
        String rows = TestSupport.texts(list.getAdapter().getView(0, null, list)) + TestSupport.texts(list.getAdapter().getView(1, null, list));
        assertTrue(rows, rows.contains("李小红") && rows.contains("赵小刚"));
    }

    @Test
    public void aTaskGivenToTwoClassesHasATabForEach() {
        Task both = new Task();
        both.setName("静夜思");
        // Two GroupId entries give two classes, which makes the group tab row visible with one
        // label for each class, in save order.
        both.setId(TestSupport.save("/task/SaveOrPublish", "Name", both.getName(), "IsPublished", "true",
                "GroupId[0]", "31", "GroupId[1]", "32"));
        TaskFinishActivity.actionStart(caller, both);
        Activity activity = TestSupport.launch(TaskFinishActivity.class, Shadows.shadowOf(caller).getNextStartedActivity());

        View tabs = activity.findViewById(R.id.llGroup);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("初一(1)班\n初一(2)班\n", TestSupport.texts(tabs));
    }

    @Test
    public void theExamListShowsTheStudentsWhoAnswered() {
        // Only a user name is saved, and only that name is checked on the exam list.
        TestSupport.save("/task/SaveExamUser", "taskId", "" + task.getId(), "userName", "王芳");
        TaskExamActivity.actionStart(caller, task);

        assertTrue(shown(TaskExamActivity.class).contains("王芳"));
    }

    @Test
    public void remindingTheUnfinishedSendsTheTipToTheStandIn() {
        TaskFinishActivity.actionStart(caller, task);
        Activity activity = TestSupport.launch(TaskFinishActivity.class, Shadows.shadowOf(caller).getNextStartedActivity());

        // The send control opens a dialog; the reminder text typed into it is posted when the
        // dialog is saved.
        activity.findViewById(R.id.tvSendMsg).performClick();
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.clearEditText)).setText("请今晚完成");
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
        // The reminder is read back from the task detail, so the text must be stored with the
        // task.
        assertTrue(TestSupport.post("/task/Detail", "id=" + task.getId()).contains("请今晚完成"));
    }

    @Test
    public void comingBackReloadsTheListFromTheFirstPage() {
        TestSupport.save("/task/SaveAnalysis", "taskId", "" + task.getId(), "userId", "101", "userName", "王小明", "isFinish", "true");
        TaskFinishActivity.actionStart(caller, task);
        // An ActivityController is kept so that the screen can be paused and resumed later.
        ActivityController<TaskFinishActivity> screen = Robolectric.buildActivity(TaskFinishActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup();
        TestSupport.settle();
        // the student app: 李小红 finishes while the teacher is elsewhere
        TestSupport.save("/task/SaveAnalysis", "taskId", "" + task.getId(), "userId", "102", "userName", "李小红", "isFinish", "true");

        // After the return, both finished students must be listed once each: 2 rows.
        screen.pause().resume();
        TestSupport.settle();

        assertEquals(2, ((ListView) screen.get().findViewById(R.id.listview)).getAdapter().getCount());
    }
}
