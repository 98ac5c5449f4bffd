package com.renletix.aixuebentea.ui.dytask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DyTaskListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheMoralEducationTasksFromTheStandIn() {
        TestSupport.save("/dytask/Save", "title", "文明礼仪周", "sendDateStr", "2024-03-01");
        DyTaskListActivity activity = TestSupport.launch(DyTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DyTaskListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("文明礼仪周"));
        assertTrue(row, row.contains("学生反馈 0"));
    }

    @Test
    public void savingANewTaskReachesTheStandInAndShowsInTheManagerList() {
        DyTaskAddActivity add = TestSupport.launch(DyTaskAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DyTaskAddActivity.class));
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("劳动实践周");
        add.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertTrue(add.isFinishing());

        DyTaskManagerListActivity list = TestSupport.launch(DyTaskManagerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DyTaskManagerListActivity.class));
        ListView rows = list.findViewById(R.id.listview);
        assertTrue(TestSupport.texts(rows.getAdapter().getView(0, null, rows)).contains("劳动实践周"));
    }
}
