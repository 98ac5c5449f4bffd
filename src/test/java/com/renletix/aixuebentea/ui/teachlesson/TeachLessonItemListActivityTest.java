/*
 * Builds a lesson through the authoring endpoints and opens its item list screen. It checks the
 * tree of chapters and items, which items can be opened, and what happens when the lesson is
 * unpublished. open saves the lesson, optionally publishes it, and then saves a chapter with one
 * text item and a second text item outside any chapter, all before launching. tap finds an item's
 * text in the tree and clicks the nearest clickable view around it.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;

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

    /** A lesson with a chapter and two text items, as the lesson editor's screens save them. */
    private TeachLessonItemListActivity open(boolean published) {
        // The returned id keys the publish call, the chapter and both items.
        long id = TestSupport.save("/lesson/Save", "Id", "0", "Name", "一次函数复习", "UseTime", "45");
        if (published) {
            TestSupport.post("/lesson/PublishLesson", "id=" + id);
        }
        long chapter = TestSupport.save("/lesson/SaveChapter", "LessonId", String.valueOf(id), "Name", "第一章 函数");
        TestSupport.save("/lesson/SaveTextContent", "Id", "0", "LessonId", String.valueOf(id), "ChapterId", String.valueOf(chapter),
                "Name", "函数定义", "Content", "函数定义的讲解", "recommendStudyTime", "5", "StudyRequirement", "1");
        // ChapterId 0 places this item at the top level, after the chapter in the tree.
        TestSupport.save("/lesson/SaveTextContent", "Id", "0", "LessonId", String.valueOf(id), "ChapterId", "0",
                "Name", "函数图像", "Content", "函数图像的讲解", "recommendStudyTime", "5", "StudyRequirement", "1");
        Lesson lesson = new Lesson();
        lesson.setId(id);
        lesson.setName("一次函数复习");
        TeachLessonItemListActivity.actionStart(host, lesson);
        return TestSupport.launch(TeachLessonItemListActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** Taps the item's row in the lesson's tree. */
    private static void tap(Activity activity, String name) {
        // The matched text view may carry no click listener, so the loop climbs to the first
        // ancestor that has one.
        View v = TestSupport.findText(activity.findViewById(R.id.flItem), name);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestSupport.settle();
    }

    @Test
    public void showsTheLessonsItemsAndOpensOnlyThoseNotLockedByAnUnfinishedOneBefore() {
        TeachLessonItemListActivity activity = open(true);

        String shown = TestSupport.texts(activity.getWindow().getDecorView());
        // The expected header shows 0% progress and a count of 2, matching the two saved items.
        assertTrue(shown, shown.contains("0%") && shown.contains("目录(2)") && shown.contains("开始学习"));
        // The lesson's chapter with its item, then a top-level item, as the authoring screens saved them.
        String tree = TestSupport.texts(activity.findViewById(R.id.flItem));
        assertTrue(tree, tree.matches("(?s).*第一章 函数.*函数定义.*函数图像.*"));

        // "函数图像" comes after the unfinished "函数定义", so tapping it starts nothing and shows the
        // lock message instead.
        tap(activity, "函数图像");
        assertNull(TestSupport.nextStarted(activity));
        assertEquals("必须完成前面小节才能解锁", ShadowToast.getTextOfLatestToast());
        tap(activity, "函数定义");
        assertEquals(TeachLessonDetailActivity.class.getName(), TestSupport.nextStarted(activity));
        // tvGo also starts the detail screen, as tapping the first item did.
        activity.findViewById(R.id.tvGo).performClick();
        assertEquals(TeachLessonDetailActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void anUnpublishedLessonClosesWithTheAppsMessage() {
        // Without PublishLesson the screen shows the message and closes itself.
        TeachLessonItemListActivity activity = open(false);

        assertEquals("学程已撤销", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
