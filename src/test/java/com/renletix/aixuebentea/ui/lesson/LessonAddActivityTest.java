/*
 * Checks the lesson editor. A saved lesson opens with its subject and folder shown by name, and
 * its edited title is saved. A lesson with no title is refused. Each test signs in, launches the
 * editor with or without a lesson in BUNDLE, clicks save, and checks the toast or the lesson
 * detail fetched from the server.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonAddActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void anEditedLessonIsSavedToTheStandIn() {
        Lesson lesson = new Lesson();
        // The saved id is put on the lesson that is passed to the editor, so the editor loads and
        // saves this same record.
        lesson.setId(TestSupport.save("/lesson/Save", "name", "一次函数复习", "subjectCode", "02",
                "folderId", "81", "useTime", "45",
                "describe", "复习一次函数的图像"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        LessonAddActivity activity = TestSupport.launch(LessonAddActivity.class, intent);
        // Subject code 02 must be shown as 数学 and folder 81 as 我的文件夹, which means the editor has
        // loaded those names by the time of launch.
        assertEquals("数学", ((SuperTextView) activity.findViewById(R.id.stvSubject)).getRightString());
        assertEquals("我的文件夹", ((SuperTextView) activity.findViewById(R.id.stvFolder)).getRightString());

        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("一次函数综合复习");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        // A successful save finishes the editor; the new title is then looked up in the detail
        // fetched again by id.
        assertTrue(activity.isFinishing());
        String saved = TestSupport.post("/lesson/GetLessonDetail", "id=" + lesson.getId());
        assertTrue(saved, saved.contains("一次函数综合复习"));
    }

    @Test
    public void aLessonWithoutTitleIsRefused() {
        // Launched with no lesson extra, so the title starts empty.
        LessonAddActivity activity = TestSupport.launch(LessonAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonAddActivity.class));

        // The refusal is checked right after the click, with no settle.
        activity.findViewById(R.id.llSave).performClick();

        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
    }
}
