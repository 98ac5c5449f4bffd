package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeachLessonItemListActivityTest {
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private TeachLessonItemListActivity open(String published) {
        long id = TestSupport.save("/lesson/Save", "name", "一次函数复习", "isPublished", published,
                "itemCount", "4", "finishItemCount", "1", "finishRate", "25", "status", "1");
        Lesson lesson = new Lesson();
        lesson.setId(id);
        lesson.setName("一次函数复习");
        TeachLessonItemListActivity.actionStart(host, lesson);
        return TestSupport.launch(TeachLessonItemListActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void showsTheLessonsProgressAndItemsAndOpensAnItem() {
        TestSupport.save("/lessonTeacher/SaveLessonItem", "isItem", "true",
                "lessonItem", "{id:700088,lessonId:1,itemType:0,name:'函数图像',itemTypeName:'文本',isCan:true}");
        TeachLessonItemListActivity activity = open("true");

        String shown = TestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("25%"));
        assertTrue(shown, shown.contains("目录(4)"));
        assertTrue(shown, shown.contains("继续学习"));
        assertTrue(shown, TestSupport.texts(activity.findViewById(R.id.flItem)).contains("函数图像"));

        LessonItem item = new LessonItem();
        item.setId(700088);
        item.setIsCan(true);
        activity.onClick(item);
        assertEquals(TeachLessonDetailActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void anUnpublishedLessonClosesWithTheAppsMessage() {
        TeachLessonItemListActivity activity = open("false");

        assertEquals("学程已撤销", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
