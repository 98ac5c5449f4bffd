/*
 * Checks the chapter editor for a new chapter in a saved lesson. A named chapter is saved and
 * closes the screen, and one with no name is refused with a toast. setUp saves the lesson and
 * launches the editor with a chapter that holds only the lesson id, and both tests share that
 * screen.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonAddChapterActivityTest {
    private LessonAddChapterActivity activity;
    private long lessonId;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        // The lesson must exist first, because the chapter is saved under this id and is looked up
        // by it afterwards.
        lessonId = TestSupport.save("/lesson/Save", "name", "一次函数复习");
        LessonItem chapter = new LessonItem();
        chapter.setLessonId(lessonId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonAddChapterActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        activity = TestSupport.launch(LessonAddChapterActivity.class, intent);
    }

    @Test
    public void aNewChapterReachesTheStandIn() {
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("第一章 概念");
        // Saving finishes the screen, and the chapter is then found in the lesson's item detail
        // fetched by lesson id.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        String chapters = TestSupport.post("/lesson/GetLessonItemDetail", "id=" + lessonId);
        assertTrue(chapters, chapters.contains("第一章 概念"));
    }

    @Test
    public void aChapterWithoutNameIsRefused() {
        // No name is entered, so the save is refused, and the screen stays open.
        activity.findViewById(R.id.llSave).performClick();

        assertEquals("请输入章节名称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
