package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeachLessonListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    private TeachLessonListActivity launch() {
        return TestSupport.launch(TeachLessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeachLessonListActivity.class));
    }

    @Test
    public void showsTheLessonsFromTheStandIn() {
        TestSupport.save("/lesson/Save", "name", "一次函数复习", "isPublished", "true");
        TeachLessonListActivity activity = launch();

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("一次函数复习"));
    }

    @Test
    public void clickingALessonOpensItsItems() {
        TestSupport.save("/lesson/Save", "name", "一次函数复习", "isPublished", "true");
        TeachLessonListActivity activity = launch();

        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertEquals("一次函数复习", ((Lesson) list.getAdapter().getItem(0)).getName());
        assertEquals(TeachLessonItemListActivity.class.getName(), TestSupport.nextStarted(activity));
    }
}
