/*
 * Drives the lesson teaching screen across items saved as AI, text, discussion and video content,
 * plus the redirects for exam and test items. There are two ways of opening it: launch builds a
 * LessonItem locally from a type code and id, while teach fetches the saved item through
 * /lesson/GetLessonItem so the activity receives every stored field. Both pass the Lesson under
 * ConstantsUtil.BUNDLE and the item under the literal key bundle_lesson_item. Tests then type into
 * the shown MultiLineEditText, press save, settle, and read back either stored answers or the
 * texts of a relaunched screen.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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

    /**
     * Shorthand for an item that is not finished.
     */
    private TeachLessonDetailActivity launch(int itemType, long itemId) {
        return launch(itemType, itemId, false);
    }

    /**
     * Builds the Lesson and LessonItem locally with fixed lesson 77 and an empty description;
     * finished sets isFinish, which decides between the two exam screens in the last test.
     */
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
        long item = TestSupport.save("/lesson/SaveAiContent", "Id", "0", "LessonId", "77", "ChapterId", "0",
                "Name", "函数图像", "Count", "5");
        // The item is opened as type 13 with the id the AI save returned, and its count of 5 is
        // expected back in the label.
        TeachLessonDetailActivity activity = launch(13, item);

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
        // Only the first saved text item may appear, so the second name must be absent.
        assertTrue(shown, shown.contains("函数定义") && !shown.contains("函数性质"));
    }

    /** The item as the item list hands it over: its record in the stand-in. */
    private static TeachLessonDetailActivity teach(long itemId) {
        LessonItem item = JSON.parseObject(TestSupport.post("/lesson/GetLessonItem", "lessonItemId=" + itemId))
                .getJSONObject("data").toJavaObject(LessonItem.class);
        Lesson lesson = new Lesson();
        // The Lesson takes the item's own lesson id, so the two agree for every item fetched here.
        lesson.setId(item.getLessonId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachLessonDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        intent.putExtra("bundle_lesson_item", item);
        return TestSupport.launch(TeachLessonDetailActivity.class, intent);
    }

    @Test
    public void aDiscussionItemTakesItsTopicsFromTheEditorAndShowsASavedAnswerAgain() {
        long item = TestSupport.save("/lesson/SaveDiscussContent", "Id", "0", "LessonId", "77", "ChapterId", "0",
                "Name", "小组讨论", "recommendStudyTime", "8", "DiscussContent[0]", "<p>讨论：一次函数的单调性</p>",
                "DiscussContent[1]", "<p>讨论：k的意义</p>");
        TeachLessonDetailActivity activity = teach(item);
        ((MultiLineEditText) TestSupport.find(activity.findViewById(R.id.fl_content), v -> v instanceof MultiLineEditText && v.isShown())).setContentText("k>0时y随x增大而增大");
        // The predicate picks only a shown MultiLineEditText, so hidden editors inside fl_content
        // are skipped.
        activity.findViewById(R.id.btnSave).performClick();
        TestSupport.settle();

        // GetDiscussList returns the item's saved answers, proving the save reached storage.
        String saved = TestSupport.post("/lessonTeacher/GetDiscussList", "lessonItemId=" + item);
        assertTrue(saved, saved.contains("k>0时y随x增大而增大"));
        String shown = TestSupport.texts(teach(item).findViewById(R.id.fl_content));
        assertTrue(shown, shown.contains("Q1.") && shown.contains("Q2.") && shown.contains("k>0时y随x增大而增大"));
        // Counts occurrences: splitting with limit -1 keeps trailing empty parts, so one match
        // gives two parts and 2 - 1 = 1; the answer must show once, not under both Q1. and Q2.
        assertEquals(1, shown.split("k>0时y随x增大而增大", -1).length - 1);
    }

    @Test
    public void aSubmittedDiscussionOpensAgainWithItsAnswerLocked() {
        long item = TestSupport.save("/lesson/SaveDiscussContent", "Id", "0", "LessonId", "77", "ChapterId", "0",
                "Name", "小组讨论", "recommendStudyTime", "8", "DiscussContent[0]", "<p>讨论：k的意义</p>");
        TeachLessonDetailActivity activity = teach(item);
        ((MultiLineEditText) TestSupport.find(activity.findViewById(R.id.fl_content), v -> v instanceof MultiLineEditText && v.isShown())).setContentText("k是斜率");
        activity.findViewById(R.id.btnSave).performClick();
        TestSupport.settle();
        // the last item's save offers to submit the discussion
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        TeachLessonDetailActivity again = teach(item);
        MultiLineEditText answer = (MultiLineEditText) TestSupport.find(again.findViewById(R.id.fl_content), v -> v instanceof MultiLineEditText && v.isShown());
        // Reopening through teach must load the stored answer back into the editor.
        assertEquals("k是斜率", answer.getContentText());
        // After submitting, the editor is disabled and the picture button hidden, so the answer
        // can no longer be changed.
        assertFalse(answer.getEditText().isEnabled());
        assertFalse(again.findViewById(R.id.btnPicture).isShown());
    }

    @Test
    public void aVideoItemPlaysTheCourseTheEditorChose() {
        // The course is saved first so that its returned id can go into CourseId.
        long course = TestSupport.save("/Course/Save", "id", "0", "name", "函数图像讲解视频", "FilePath", "/Upload/1/graph.mp4");
        long item = TestSupport.save("/lesson/SaveVideoContent", "Id", "0", "LessonId", "77", "ChapterId", "0",
                "Name", "函数图像讲解", "recommendStudyTime", "5", "CourseId", String.valueOf(course),
                "CourseName", "函数图像讲解视频", "CourseType", "0", "StudyRequirement", "1", "DisableDownloadFinish", "false");

        TeachLessonDetailActivity activity = teach(item);

        // The play label must show the chosen course's name.
        assertEquals("函数图像讲解视频", ((TextView) activity.findViewById(R.id.tvPlayCourseName)).getText().toString());
    }

    @Test
    public void closingTheFullScreenPlayerOverATextItemLeavesItOpen() {
        long item = TestSupport.save("/lesson/SaveTextContent", "LessonId", "77", "ChapterId", "0", "Name", "函数定义",
                "Content", "函数定义的讲解");
        TeachLessonDetailActivity activity = teach(item);

        // what the full-screen player sends as it closes
        activity.sendBroadcast(new Intent("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY")
                .putExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 3000));
        TestSupport.settle();

        // The broadcast must neither finish the activity nor replace the text item on screen.
        assertFalse(activity.isFinishing());
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("函数定义"));
    }

    @Test
    public void examAndTestItemsGoToTheirOwnScreens() {
        TeachLessonDetailActivity exam = launch(4, 88);
        // Type 4, not finished, redirects to TeachLessonExamActivity, and the detail screen
        // finishes itself.
        assertEquals(TeachLessonExamActivity.class.getName(), TestSupport.nextStarted(exam));
        assertTrue(exam.isFinishing());

        // The same type when finished goes to the exam detail screen instead, and type 10 goes to
        // the test screen.
        assertEquals(TeachLessonExamDetailActivity.class.getName(), TestSupport.nextStarted(launch(4, 88, true)));
        assertEquals(TeachLessonTestActivity.class.getName(), TestSupport.nextStarted(launch(10, 88)));
    }
}
