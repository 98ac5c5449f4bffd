/*
 * Exercises the task editor while signed in as a teacher, saving new tasks and reading them back
 * from the unreleased-task list. The exam and group sub-screens are driven by building them from
 * the editor's start-for-result intent, clicking through them and handing their result intent back
 * with receiveResult, which delivers what finishing the sub-screen would. savedTask takes the
 * first entry of that list, so each check assumes the test's own task comes first. Rules covered
 * include refusing an empty title, keeping exam answers across a reopen, and flags that must clear
 * when agent mode or extra groups are dropped.
 */
package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.ui.widget.RichEditor;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskEditActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    /**
     * An intent without a task extra opens the editor for a new task.
     */
    private TaskEditActivity openNewTask() {
        return TestSupport.launch(TaskEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskEditActivity.class));
    }

    /**
     * Returns the first task on page 1 of the unreleased list; tests rely on their own task being
     * the only or first one there.
     */
    private static JSONObject savedTask() {
        return JSON.parseObject(TestSupport.post("/task/GetUnReleaseTaskList", "pageIndex=1&pageSize=10"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void savingANewTaskReachesTheStandIn() {
        TaskEditActivity activity = openNewTask();
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("单元预习");

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertTrue(TestSupport.post("/task/GetUnReleaseTaskList", "pageIndex=1&pageSize=10").contains("单元预习"));
        // A successful save moves on to the task list screen.
        assertEquals(TaskListActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void anEmptyTitleIsRefused() {
        TaskEditActivity activity = openNewTask();
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("");

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("请输入任务标题", ShadowToast.getTextOfLatestToast());
        // The task list query must report a total of 0, so the refused save stored nothing.
        assertTrue(TestSupport.post("/task/GetTaskList", "pageIndex=1&pageSize=10").contains("\"totalCount\":0"));
    }

    @Test
    public void anExamTasksQuestionsComeBackWhenTheTaskIsReopened() {
        TaskEditActivity activity = openNewTask();
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("静夜思测练");
        // the exam: content and one choice question answered B, set on the exam screen
        activity.findViewById(R.id.stvExam).performClick();
        // The exam screen is started for a result; its intent is kept so the result can be
        // delivered back against the same request.
        Intent start = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        SetTaskExamActivity exam = TestSupport.launch(SetTaskExamActivity.class, start);
        ((RichEditor) exam.findViewById(R.id.et_edit_diary_content)).setHtml("<p>1. 床前明月光的作者是 A.杜甫 B.李白</p>");
        // Adding a choice question creates the first child of llExam, whose B option is then
        // clicked to set the answer.
        exam.findViewById(R.id.tvAddChoose).performClick();
        TestSupport.settle();
        ((ViewGroup) exam.findViewById(R.id.llExam)).getChildAt(0).findViewById(R.id.tvB).performClick();
        TestSupport.settle();
        exam.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        // Without receiveResult the editor never gets the exam items, and the saved task would
        // carry none.
        Shadows.shadowOf(activity).receiveResult(start, Activity.RESULT_OK, Shadows.shadowOf(exam).getResultIntent());
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        Task task = new Task();
        // The new task's id is read from the unreleased list so the editor reopens the stored
        // task, not the one in memory.
        task.setId(JSON.parseObject(TestSupport.post("/task/GetUnReleaseTaskList", "pageIndex=1&pageSize=10"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getLongValue("id"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TaskEditActivity.actionStart(caller, task);
        TaskEditActivity reopened = (TaskEditActivity) TestSupport.opens(caller, TaskEditActivity.class);
        reopened.findViewById(R.id.stvExam).performClick();
        // Clicking the exam row on the reopened task passes the loaded items in the start intent,
        // which is where they are read from.
        List<TaskExamItem> items = (List<TaskExamItem>) Shadows.shadowOf(reopened).getNextStartedActivityForResult().intent
                .getSerializableExtra(ConstantsUtil.BUNDLE_TASK_EXAM_ITEM);
        assertEquals(1, items.size());
        assertEquals("B", items.get(0).getResult());
        // an id the students' answers name it by
        assertTrue(items.get(0).getId() > 0);
    }

    @Test
    public void leavingAgentModeDropsTheOwnGroupsFlag() {
        TaskEditActivity activity = openNewTask();
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("单元预习");
        SuperTextView agent = activity.findViewById(R.id.stvAgent);
        // Agent on, then the own-groups switch on, then agent off: the saved flag must be cleared
        // when agent mode is left, not merely never set.
        agent.setSwitchIsChecked(true);
        ((SuperTextView) activity.findViewById(R.id.stvMyGroup)).setSwitchIsChecked(true);
        agent.setSwitchIsChecked(false);
        TestSupport.settle();

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        // The saved record is the failure message, so a wrong flag shows the whole task.
        assertFalse(savedTask().toJSONString(), savedTask().getBooleanValue("isSelfAgent"));
    }

    @Test
    public void droppingToOneGroupTurnsMultiTimeOff() {
        TaskEditActivity activity = openNewTask();
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("单元预习");
        // Fills the picked groups from the default before multi-time is switched on; the picker
        // below starts from those groups.
        activity.findViewById(R.id.tvDefaultGroup).performClick();
        TestSupport.settle();
        ((SuperTextView) activity.findViewById(R.id.stvMultipleTime)).setSwitchIsChecked(true);
        // the group picker: all but one of the picked groups are removed
        activity.findViewById(R.id.llAddGroup).performClick();
        Intent start = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectGroupActivity select = TestSupport.launch(SelectGroupActivity.class, start);
        ViewGroup picked = select.findViewById(R.id.ftlGroup);
        // Clicking a picked group's view removes it, so the first one is clicked until one
        // remains; each click must shrink the count or the loop would not end.
        while (picked.getChildCount() > 1) {
            picked.getChildAt(0).performClick();
        }
        select.findViewById(R.id.tvSave).performClick();
        // The picker's result is handed back before saving, since the editor learns the new group
        // set only through it.
        Shadows.shadowOf(activity).receiveResult(start, Activity.RESULT_OK, Shadows.shadowOf(select).getResultIntent());
        TestSupport.settle();

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertFalse(savedTask().toJSONString(), savedTask().getBooleanValue("isMultiTime"));
    }

    @Test
    public void anOptionRemovedOnTheExamScreenLeavesTheAnswer() {
        TaskEditActivity activity = openNewTask();
        activity.findViewById(R.id.stvExam).performClick();
        Intent start = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        SetTaskExamActivity exam = TestSupport.launch(SetTaskExamActivity.class, start);
        ((RichEditor) exam.findViewById(R.id.et_edit_diary_content)).setHtml("<p>1. 床前明月光的作者是 A.杜甫 B.李白 C.王维</p>");
        exam.findViewById(R.id.tvAddChoose).performClick();
        TestSupport.settle();
        // B and D chosen, then the fourth option taken away
        ViewGroup question = (ViewGroup) ((ViewGroup) exam.findViewById(R.id.llExam)).getChildAt(0);
        // B and D are chosen before the fourth option is removed; the expected result B shows D
        // leaves the answer along with its option.
        for (int id : new int[]{R.id.tvB, R.id.tvD, R.id.ivRemove}) {
            question.findViewById(id).performClick();
            TestSupport.settle();
        }
        exam.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        // The result is read straight from the exam screen's result intent, without passing
        // through the editor.
        List<TaskExamItem> items = (List<TaskExamItem>) Shadows.shadowOf(exam).getResultIntent()
                .getSerializableExtra(ConstantsUtil.BUNDLE_TASK_EXAM_ITEM);
        assertEquals("B", items.get(0).getResult());
    }
}
