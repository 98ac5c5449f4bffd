package com.renletix.aixuebentea.ui.lesson;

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
public class LessonListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheTeachersPublishedLessons() {
        TestSupport.save("/lesson/Save", "name", "一次函数复习", "isPublished", "true", "isTeacher", "false");
        LessonListActivity activity = TestSupport.launch(LessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("一次函数复习"));
    }

    @Test
    public void thePublishSwitchShowsTheUnpublishedLessons() {
        TestSupport.save("/lesson/Save", "name", "一次函数复习", "isPublished", "true", "isTeacher", "false");
        TestSupport.save("/lesson/Save", "name", "二次函数预习", "isPublished", "false", "isTeacher", "false");
        LessonListActivity activity = TestSupport.launch(LessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class));

        activity.findViewById(R.id.llPublish).performClick();
        TestSupport.settle();

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("二次函数预习", ((Lesson) list.getAdapter().getItem(0)).getName());
    }
}
