package com.renletix.aixuebentea.ui.taskrecite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.utils.ConstantsUtil;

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
}
