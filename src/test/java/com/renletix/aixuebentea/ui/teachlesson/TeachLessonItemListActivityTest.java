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
        long chapter = TestSupport.save("/lesson/SaveChapter", "LessonId", String.valueOf(id), "Name", "第一章 函数");
        TestSupport.save("/lesson/SaveTextContent", "LessonId", String.valueOf(id), "ChapterId", String.valueOf(chapter),
                "Name", "函数定义", "Describe", "", "Content", "函数定义的讲解");
        TestSupport.save("/lesson/SaveTextContent", "LessonId", String.valueOf(id), "ChapterId", "0",
                "Name", "函数图像", "Describe", "", "Content", "函数图像的讲解");
        Lesson lesson = new Lesson();
        lesson.setId(id);
        lesson.setName("一次函数复习");
        TeachLessonItemListActivity.actionStart(host, lesson);
        return TestSupport.launch(TeachLessonItemListActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void showsTheLessonsProgressAndItemsAndOpensAnItem() {
        TeachLessonItemListActivity activity = open("true");

        String shown = TestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("25%"));
        assertTrue(shown, shown.contains("目录(4)"));
        assertTrue(shown, shown.contains("继续学习"));
        // The lesson's chapter with its item, then a top-level item, as the authoring screens saved them.
        String tree = TestSupport.texts(activity.findViewById(R.id.flItem));
        assertTrue(tree, tree.matches("(?s).*第一章 函数.*函数定义.*函数图像.*"));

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
