package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeachLessonDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    private TeachLessonDetailActivity launch(int itemType, long itemId) {
        return launch(itemType, itemId, false);
    }

    private TeachLessonDetailActivity launch(int itemType, long itemId, boolean finished) {
        Lesson lesson = new Lesson();
        lesson.setId(77);
        lesson.setName("一次函数复习");
        LessonItem item = new LessonItem();
        item.setId(itemId);
        item.setLessonId(77);
        item.setItemType(itemType);
        item.setName("函数图像");
        item.setDescribe("");
        item.setIsFinish(finished);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachLessonDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        intent.putExtra("bundle_lesson_item", item);
        return TestSupport.launch(TeachLessonDetailActivity.class, intent);
    }

    @Test
    public void anAiItemShowsItsSettingsFromTheStandIn() {
        TestSupport.save("/lesson/SaveItemAi", "lessonItemId", "88", "count", "5");
        TeachLessonDetailActivity activity = launch(13, 88);

        String shown = TestSupport.texts(activity.findViewById(R.id.fl_content));
        assertTrue(shown, shown.contains("函数图像"));
        assertTrue(shown, shown.contains("AI题目数量：5"));
    }

    @Test
    public void examAndTestItemsGoToTheirOwnScreens() {
        TeachLessonDetailActivity exam = launch(4, 88);
        assertEquals(TeachLessonExamActivity.class.getName(), TestSupport.nextStarted(exam));
        assertTrue(exam.isFinishing());

        assertEquals(TeachLessonExamDetailActivity.class.getName(), TestSupport.nextStarted(launch(4, 88, true)));
        assertEquals(TeachLessonTestActivity.class.getName(), TestSupport.nextStarted(launch(10, 88)));
    }
}
