package com.renletix.aixuebentea.ui.taskclock;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renletix.aixuebentea.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskClockListActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    @Test
    public void theListShowsTheRunningTaskClocksFromTheStandIn() {
        save("/taskClock/Save", "name", "每日阅读", "isEnd", "false");
        save("/taskClock/Save", "name", "跳绳打卡", "isEnd", "true");
        TaskClockListActivity activity = launch(TaskClockListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskClockListActivity.class));
        String shown = texts(activity.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("每日阅读"));
        assertFalse(shown, shown.contains("跳绳打卡"));
    }

    @Test
    public void savingANewTaskClockWithoutANameIsRefused() {
        TaskClockAddActivity activity = launch(TaskClockAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskClockAddActivity.class));
        activity.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
