package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskEditActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    private TaskEditActivity openNewTask() {
        return TestSupport.launch(TaskEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskEditActivity.class));
    }

    @Test
    public void savingANewTaskReachesTheStandIn() {
        TaskEditActivity activity = openNewTask();
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("单元预习");

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertTrue(TestSupport.post("/task/GetUnReleaseTaskList", "pageIndex=1&pageSize=10").contains("单元预习"));
        assertEquals(TaskListActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void anEmptyTitleIsRefused() {
        TaskEditActivity activity = openNewTask();
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("");

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("请输入任务标题", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.post("/task/GetTaskList", "pageIndex=1&pageSize=10").contains("\"totalCount\":0"));
    }
}
