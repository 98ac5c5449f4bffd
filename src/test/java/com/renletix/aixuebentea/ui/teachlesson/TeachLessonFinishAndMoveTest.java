/*
 * Checks three endings: finishing an exam, handing in a redo and finishing a redo's marking. Each
 * must record a finished state, read back through TestSupport.post, and close its screen. The file
 * also checks that the detail screen's previous and next buttons step through items by their
 * stored order rather than by saving order. It further checks that a result screen left stopped
 * for a minute adds no rows to LessonItemTimeDao. Every screen starts from a bare host activity's
 * recorded intent, after the data it loads has been saved.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.db.LessonItemTimeDao;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonExamOutput;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.teachlesson.exam.TeachLessonExamRedoActivity;
import com.renletix.aixuebentea.ui.teachlesson.exam.TeachLessonExamRedoMarkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Finishing an exam and its redo marking in class, and moving to the previous/next item. */
@RunWith(RobolectricTestRunner.class)
public class TeachLessonFinishAndMoveTest {
    /**
     * One question with id 501, stored by redo() so each redo screen has a question to answer or
     * mark.
     */
    private static final String CHOICE = "[{number:1,itemCount:1,type:1,itemList:[{id:501,number:1,type:1,itemCount:4,score:5}]}]";
    private Activity host;
    private Lesson lesson;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        lesson = new Lesson();
        lesson.setId(77);
        lesson.setName("一次函数复习");
    }

    /**
     * Builds a lesson 77 item of the given type. Its content is derived from its name, e.g. name X
     * gives content "X的讲解".
     */
    private static LessonItem item(long id, int type, String name) {
        LessonItem item = new LessonItem();
        item.setId(id);
        item.setLessonId(77);
        item.setItemType(type);
        item.setName(name);
        item.setContent(name + "的讲解");
        return item;
    }

    /**
     * Lowercases and strips spaces, so a returned "isFinish": true reads as "isfinish":true.
     */
    private static String flat(String json) {
        return json.replace(" ", "").toLowerCase();
    }

    @Test
    public void finishingAnExamReachesTheStandInAndOpensItsResult() {
        // The question goes in with id 0; the returned id is the new exam item's id, used both to
        // open the screen and to read the answer detail.
        long exam = TestSupport.save("/lesson/SaveExamContent", "Id", "0", "LessonId", "77", "ChapterId", "0", "Name", "单元测验",
                "recommendStudyTime", "30", "questions", "[{number:1,type:1,itemCount:0,itemList:[{id:0,number:1,type:1,itemCount:4,result:'A',score:5}]}]");
        TeachLessonExamActivity.actionStart(host, lesson, item(exam, 4, "单元测验"));
        TeachLessonExamActivity activity = TestSupport.launch(TeachLessonExamActivity.class,
                shadowOf(host).getNextStartedActivity());

        // Finishing must store isFinish, show a toast, start TeachLessonExamDetailActivity and
        // close the exam screen.
        activity.findViewById(R.id.btnFinish).performClick();
        TestSupport.settle();

        String saved = flat(TestSupport.post("/lessonTeacher/getAnswerDetail", "itemId=" + exam));
        assertTrue(saved, saved.contains("\"isfinish\":true"));
        assertEquals("考试完成", ShadowToast.getTextOfLatestToast());
        assertEquals(TeachLessonExamDetailActivity.class.getName(), TestSupport.nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExamsResultLeftInTheBackgroundCountsNoStudyTime() {
        long exam = TestSupport.save("/lesson/SaveExamContent", "Id", "0", "LessonId", "77", "ChapterId", "0", "Name", "单元测验",
                "recommendStudyTime", "30", "questions", "[{number:1,type:1,itemCount:0,itemList:[{id:0,number:1,type:1,itemCount:4,result:'A',score:5}]}]");
        TeachLessonExamDetailActivity.actionStart(host, lesson, item(exam, 4, "单元测验"));
        // Built through an ActivityController instead of TestSupport.launch, so the test can pause
        // and stop the screen itself.
        ActivityController<TeachLessonExamDetailActivity> result = Robolectric.buildActivity(TeachLessonExamDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        TestSupport.settle();

        // Moves the screen to the background and then advances the main looper by one minute. Any
        // time recording still running would add rows during that minute.
        result.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        assertTrue(new LessonItemTimeDao(host).getLessonItemTimeList().isEmpty());
    }

    /**
     * Saves the redo at position 1 as a side effect before returning its key, so it must be called
     * before the screen it feeds is started.
     */
    private static LessonExamOutput redo() {
        TestSupport.save("/lessonTeacher/SaveRedo", "lessonItemId", "700099", "number", "1", "questionList", CHOICE,
                "answerList", "[]", "currentCount", "1", "currentItemCount", "1", "questionCount", "1");
        LessonExamOutput redo = new LessonExamOutput();
        redo.setLessonId(77);
        redo.setLessonItemId(700099);
        redo.setNumber(1);
        redo.setLessonItemName("单元测验");
        return redo;
    }

    @Test
    public void handingInARedoClosesIt() {
        TeachLessonExamRedoActivity.actionStartForResult(host, 1, redo());
        TeachLessonExamRedoActivity activity = TestSupport.launch(TeachLessonExamRedoActivity.class,
                shadowOf(host).getNextStartedActivity());

        activity.findViewById(R.id.btnFinish).performClick();
        TestSupport.settle();

        // Read back by lesson item 700099, the item redo() stored.
        String saved = flat(TestSupport.post("/lessonTeacher/redoList", "lessonItemId=700099"));
        assertTrue(saved, saved.contains("\"isfinish\":true"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishingARedoMarkingReachesTheStandInAndCloses() {
        TeachLessonExamRedoMarkActivity.actionStart(host, redo());
        TeachLessonExamRedoMarkActivity activity = TestSupport.launch(TeachLessonExamRedoMarkActivity.class,
                shadowOf(host).getNextStartedActivity());

        activity.findViewById(R.id.btnMarkFinish).performClick();
        TestSupport.settle();

        String saved = flat(TestSupport.post("/lessonTeacher/redoList", "lessonItemId=700099"));
        assertTrue(saved, saved.contains("\"isfinish\":true"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the lesson detail screen on the given item of the lesson from setUp.
     */
    private TeachLessonDetailActivity teaching(LessonItem item) {
        TeachLessonDetailActivity.actionStart(host, lesson, item);
        return TestSupport.launch(TeachLessonDetailActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** Stores three text items of lesson 77 as the app's save call does (no description), their orders out of the saving order. */
    private static long[] items() {
        long[] ids = new long[3];
        // Saved in the order 1, 3, 2, so by OrderNumber the sequence is "函数定义", "函数图像", "函数性质".
        // Next from ids[0] must reach "函数图像", previous from ids[1] must also reach "函数图像", and
        // ids[1] is the last item.
        String[][] rows = {{"函数定义", "1"}, {"函数性质", "3"}, {"函数图像", "2"}};
        for (int i = 0; i < rows.length; i++) {
            ids[i] = TestSupport.save("/lesson/SaveTextContent", "LessonId", "77", "ChapterId", "0", "Name", rows[i][0],
                    "Content", rows[i][0] + "的讲解", "OrderNumber", rows[i][1]);
        }
        return ids;
    }

    @Test
    public void nextShowsTheFollowingItemByOrder() {
        long[] ids = items();
        TeachLessonDetailActivity activity = teaching(item(ids[0], 0, "函数定义"));

        // Moving on closes this screen and starts a new detail screen for the next item.
        activity.findViewById(R.id.llNext).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Launches the started intent and checks the whole window's text for the following item's
        // name.
        TeachLessonDetailActivity shown = TestSupport.launch(TeachLessonDetailActivity.class, next);
        String texts = TestSupport.texts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains("函数图像"));
    }

    @Test
    public void previousShowsTheItemBeforeByOrder() {
        long[] ids = items();
        TeachLessonDetailActivity activity = teaching(item(ids[1], 0, "函数性质"));

        activity.findViewById(R.id.llPre).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        // The item to show travels in the intent extra "bundle_lesson_item", read here without
        // launching the screen.
        LessonItem before = (LessonItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("bundle_lesson_item");
        assertEquals("函数图像", before.getName());
    }

    @Test
    public void nextOnTheLastItemShowsTheServersMessageAndStays() {
        long[] ids = items();
        // ids[1] has the highest order, 3, so there is no next item.
        TeachLessonDetailActivity activity = teaching(item(ids[1], 0, "函数性质"));

        activity.findViewById(R.id.llNext).performClick();
        TestSupport.settle();

        assertEquals("已经是最后一项", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
