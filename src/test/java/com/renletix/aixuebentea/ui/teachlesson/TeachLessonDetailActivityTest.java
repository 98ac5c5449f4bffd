package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
    public void startingALessonOpensItsCurrentItem() {
        TestSupport.save("/lesson/SaveChapter", "LessonId", "77", "Name", "第一章 函数");
        for (String name : new String[]{"函数定义", "函数性质"}) {
            TestSupport.save("/lesson/SaveTextContent", "LessonId", "77", "ChapterId", "0", "Name", name,
                    "Content", name + "的讲解");
        }
        // The lesson row's 继续学习 starts teaching with an empty item: the stand-in names the current one (saved, as the
        // editor saves a text item, without a description).
        Lesson lesson = new Lesson();
        lesson.setId(77);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachLessonDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        intent.putExtra("bundle_lesson_item", new LessonItem());
        TeachLessonDetailActivity activity = TestSupport.launch(TeachLessonDetailActivity.class, intent);

        String shown = TestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("函数定义") && !shown.contains("函数性质"));
    }

    @Test
    public void savingADiscussionAnswerOffersToSubmitTheDiscussion() {
        TestSupport.save("/lessonTeacher/SaveDiscuss", "itemId", "700066", "discussCount", "1",
                "discussList", "[{id:1,content:'讨论：一次函数的单调性',number:1}]", "discussFeedbackList", "[]");
        TeachLessonDetailActivity activity = launch(6, 700066);
        ((MultiLineEditText) TestSupport.find(activity.findViewById(R.id.fl_content), v -> v instanceof MultiLineEditText && v.isShown())).setContentText("k>0时y随x增大而增大");
        activity.findViewById(R.id.btnSave).performClick();
        TestSupport.settle();

        String asked = TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked, asked.contains("是否提交讨论?"));
        String saved = TestSupport.post("/lessonTeacher/GetDiscussList", "lessonItemId=700066");
        assertTrue(saved, saved.contains("k>0时y随x增大而增大"));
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
