package com.renletix.aixuebentea.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeworkListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheTeachersHomeworkFromTheStandIn() {
        TestSupport.save("/homework/Save", "name", "第一单元练习", "subjectName", "数学", "isPublished", "true");
        HomeworkListActivity activity = TestSupport.launch(HomeworkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("第一单元练习"));
    }

    @Test
    public void newHomeworkWithoutTitleIsRefused() {
        HomeworkEditActivity activity = TestSupport.launch(HomeworkEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkEditActivity.class));

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("请输入作业标题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
