/*
 * Drives five lesson-section add screens under Robolectric. Each test starts a screen through its
 * actionStart from a plain caller activity and fills the title and the study time. It then presses
 * save while a required field is missing and checks the toast that refuses it. Finally it supplies
 * the field and checks that the screen finishes and that the saved detail contains the title.
 * Pickers never really open: answer() clicks the row and hands a RESULT_OK intent back to the
 * screen, with the value under ConstantsUtil.BUNDLE.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;

/** Saving an exam, test, AI, AI-mark and search-question section of a lesson chapter. */
@RunWith(RobolectricTestRunner.class)
public class LessonExamAddScreensTest {
    /**
     * Plain activity that every actionStart launches from; its shadow records the intent that
     * started() then launches.
     */
    private Activity caller;
    /**
     * Holds only the lesson id and the chapter id returned by the saves in setUp; savesTo reads
     * the lesson id back from it.
     */
    private LessonItem chapter;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        long lessonId = TestSupport.save("/lesson/Save", "name", "一元一次方程");
        chapter = new LessonItem();
        chapter.setLessonId(lessonId);
        // The chapter id is the one SaveChapter returns, and each test passes this item as
        // actionStart's first item argument, with an empty LessonItem beside it.
        chapter.setId(TestSupport.save("/lesson/SaveChapter", "lessonId", String.valueOf(lessonId), "name", "第一章"));
    }

    /**
     * Launches the activity that caller was last asked to start, so it must follow an actionStart
     * on caller, or there is no intent to launch.
     */
    private <T extends Activity> T started(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(caller).getNextStartedActivity());
    }

    /**
     * Sets the title and a study time of 10, the two fields every screen here shares.
     */
    private static void fill(Activity activity, String title) {
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString(title);
        ((EditText) activity.findViewById(R.id.etRecommendStudyTime)).setText("10");
    }

    /** Clicks a row that opens a picker and hands its answer back as the picker would. */
    private static void answer(Activity activity, int row, Serializable value) {
        // The click must come first so that the screen has started its picker. receiveResult pairs
        // the result with that started intent, so the screen gets back the request code it used.
        activity.findViewById(row).performClick();
        TestSupport.settle();
        Intent data = new Intent().putExtra(ConstantsUtil.BUNDLE, value);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
        TestSupport.settle();
    }

    /**
     * Passes only when the save click finishes the activity and GetLessonItemDetail for the
     * chapter's lesson id answers with text that contains the title. The response serves as the
     * failure message.
     */
    private void savesTo(Activity activity, String title) {
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertTrue(activity.isFinishing());
        String saved = TestSupport.post("/lesson/GetLessonItemDetail", "id=" + chapter.getLessonId());
        assertTrue(saved, saved.contains(title));
    }

    /**
     * Checks that the latest toast equals message and that the screen stays open, so each call
     * proves that one missing field blocks the save.
     */
    private static void refused(Activity activity, String message) {
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anExamWithQuestionsIsSaved() {
        // With an empty LessonItem, the screen refuses to save until it receives a question list.
        LessonAddExamActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddExamActivity activity = started(LessonAddExamActivity.class);
        fill(activity, "课堂小测");
        refused(activity, "请添加题目");

        // One question with one blank item is enough to clear the 请添加题目 check; it travels as a
        // Serializable ArrayList.
        Question question = new Question();
        question.itemList.add(new QuestionItem());
        ArrayList<Question> questions = new ArrayList<>();
        questions.add(question);
        answer(activity, R.id.stvQuestion, questions);

        savesTo(activity, "课堂小测");
    }

    @Test
    public void aTestNeedsContentAndAnAnsweredQuestion() {
        LessonAddTestActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddTestActivity activity = started(LessonAddTestActivity.class);
        fill(activity, "随堂测试");
        // The refusals come in order: first the content, then the question, then the answer to
        // question 1.
        refused(activity, activity.getString(R.string.please_input_lesson_item_content));
        answer(activity, R.id.stvContent, "解下列方程");
        refused(activity, "请添加问题");
        // tvAddChoose adds a choice question with no answer yet, which moves the refusal on to
        // 请设置第1题答案.
        activity.findViewById(R.id.tvAddChoose).performClick();
        TestSupport.settle();
        refused(activity, "请设置第1题答案");

        // Choosing option A gives question 1 its answer, the last condition before the save goes
        // through.
        activity.findViewById(R.id.tvA).performClick();
        TestSupport.settle();

        savesTo(activity, "随堂测试");
    }

    @Test
    public void anAiSectionNeedsACount() {
        LessonAddAiActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddAiActivity activity = started(LessonAddAiActivity.class);
        // This screen refuses an empty name before it checks the count, so fill() runs only after
        // this first refusal.
        refused(activity, activity.getString(R.string.please_input_lesson_item_name));
        fill(activity, "智能练习");
        refused(activity, activity.getString(R.string.please_input_lesson_ai_count));
        ((EditText) activity.findViewById(R.id.etCount)).setText("5");
        answer(activity, R.id.stvContent, "练习一次方程");

        savesTo(activity, "智能练习");
    }

    @Test
    public void anAiMarkSectionIsSaved() {
        LessonAddAiMarkActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddAiMarkActivity activity = started(LessonAddAiMarkActivity.class);
        fill(activity, "智能批改");
        // Here only the count is missing once the title and time are set; no content is answered
        // before the save.
        refused(activity, activity.getString(R.string.please_input_lesson_ai_count));
        ((EditText) activity.findViewById(R.id.etCount)).setText("3");

        savesTo(activity, "智能批改");
    }

    @Test
    public void aSearchQuestionSectionNeedsACount() {
        LessonAddSearchQuestionActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddSearchQuestionActivity activity = started(LessonAddSearchQuestionActivity.class);
        fill(activity, "搜题练习");
        // As on the AI screen, the count is checked after the title; the content is answered after
        // the count before saving.
        refused(activity, activity.getString(R.string.please_input_lesson_search_question_count));
        ((EditText) activity.findViewById(R.id.etCount)).setText("4");
        answer(activity, R.id.stvContent, "搜索相关题目");

        savesTo(activity, "搜题练习");
    }
}
