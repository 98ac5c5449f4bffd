/*
 * Drives each game's add screen from a chapter created in setUp, checking that Save is refused
 * with a specific toast until the required fields are set, and that a finished game closes the
 * screen and appears in the lesson detail fetched afterwards. setUp signs in and saves a lesson
 * and a chapter. started launches whatever activity caller was last asked to start, so each test
 * calls actionStart first. fill sets the shared fields. questions and type stand in for the item
 * editor and the list rows. savesGame and refused press Save and check the outcome.
 */
package com.renletix.aixuebentea.ui.lesson.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.LessonGameChoiceOption;
import com.renletix.aixuebentea.model.lesson.LessonGameChoiceQuestion;
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategory;
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategoryItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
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

/** Saving the choice, fill-blank, category, super-category and group-competition games of a chapter. */
@RunWith(RobolectricTestRunner.class)
public class LessonAddGamesTest {
    /**
     * Plain host activity for every actionStart call; started reads the intents it records.
     */
    private Activity caller;
    private LessonItem chapter;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The saved lesson's id is used twice: as the chapter's parent, and in savesGame as the id
        // for the detail query.
        long lessonId = TestSupport.save("/lesson/Save", "name", "一元一次方程");
        chapter = new LessonItem();
        chapter.setLessonId(lessonId);
        chapter.setId(TestSupport.save("/lesson/SaveChapter", "lessonId", String.valueOf(lessonId), "name", "第一章"));
    }

    /**
     * Takes the intent most recently queued on caller and launches it. Call it only after
     * actionStart, or there is no intent to take.
     */
    private <T extends Activity> T started(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(caller).getNextStartedActivity());
    }

    /**
     * Sets the title and study-time fields that every add screen shares; the study time is always
     * 10 here.
     */
    private static void fill(Activity activity, String title) {
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString(title);
        ((EditText) activity.findViewById(R.id.etRecommendStudyTime)).setText("10");
    }

    /** Opens the question editor and hands its list back as the editor would. */
    private static void questions(Activity activity, ArrayList<?> list) {
        // The click only records the editor's intent. The editor itself never runs: receiveResult
        // replays onActivityResult with RESULT_OK and the prepared list.
        activity.findViewById(R.id.stvQuestion).performClick();
        TestSupport.settle();
        // The cast picks the Serializable overload of putExtra, so the whole list travels under
        // ConstantsUtil.BUNDLE.
        Intent data = new Intent().putExtra(ConstantsUtil.BUNDLE, (Serializable) list);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
        TestSupport.settle();
    }

    /** Types into every row of a list of text rows. */
    private static void type(Activity activity, int listId, String text) {
        ListView list = activity.findViewById(listId);
        // Each row gets the text plus its 1-based index. For example, the prefix 答案 on a two-row
        // list gives 答案1 and 答案2, which the tests later look for in the saved detail.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ((EditText) list.getAdapter().getView(i, null, list).findViewById(R.id.mleReplyContent)).setText(text + (i + 1));
        }
    }

    /**
     * Presses Save and expects the screen to finish. It then fetches the lesson detail by lesson
     * id and requires each expected string in the raw response, which doubles as the failure
     * message.
     */
    private void savesGame(Activity activity, String... shown) {
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertTrue(activity.isFinishing());
        String saved = TestSupport.post("/lesson/GetLessonItemDetail", "id=" + chapter.getLessonId());
        for (String s : shown) {
            assertTrue(saved, saved.contains(s));
        }
    }

    /**
     * Compares only the newest toast, so a test can call this repeatedly as it fixes one field
     * after another. The screen must stay open.
     */
    private static void refused(Activity activity, String message) {
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Sets the first two child items by index instead of adding them. This relies on a new
     * LessonGameSuperCategory already holding at least two child items.
     */
    private static ArrayList<LessonGameSuperCategory> categories() {
        LessonGameSuperCategory category = new LessonGameSuperCategory();
        category.setName("偶数");
        ((LessonGameSuperCategoryItem) category.getChildList().get(0)).setText("二");
        ((LessonGameSuperCategoryItem) category.getChildList().get(1)).setText("四");
        ArrayList<LessonGameSuperCategory> list = new ArrayList<>();
        list.add(category);
        return list;
    }

    @Test
    public void aChoiceGameNeedsAnAnswerTimeAndQuestions() {
        LessonAddGameChoiceActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddGameChoiceActivity activity = started(LessonAddGameChoiceActivity.class);
        fill(activity, "选择闯关");
        ((EditText) activity.findViewById(R.id.etQuestionAnswerTime)).setText("");
        refused(activity, activity.getString(R.string.please_input_lesson_item_question_time));
        ((EditText) activity.findViewById(R.id.etQuestionAnswerTime)).setText("20");
        refused(activity, "请添加题目");

        // One question with a single option marked right is enough to pass the choice game's
        // checks.
        LessonGameChoiceQuestion question = new LessonGameChoiceQuestion();
        question.setContent("1+1=?");
        LessonGameChoiceOption option = new LessonGameChoiceOption();
        option.setContent("2");
        option.setRight(true);
        question.getOptionList().add(option);
        ArrayList<LessonGameChoiceQuestion> list = new ArrayList<>();
        list.add(question);
        questions(activity, list);

        savesGame(activity, "选择闯关", "1+1=?");
    }

    @Test
    public void aFillBlankGameNeedsEveryItemFilled() {
        LessonAddGameFillBlankActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddGameFillBlankActivity activity = started(LessonAddGameFillBlankActivity.class);
        // Unlike the other screens, the title is checked before anything else here, so Save is
        // refused even before fill.
        refused(activity, "请输入标题");
        fill(activity, "填空闯关");
        // The first empty row is reported by its 1-based index.
        refused(activity, "请填写题目项第1项");
        type(activity, R.id.rightListView, "答案");

        // Finding 答案2 shows that more than one row was typed and saved.
        savesGame(activity, "填空闯关", "答案2");
    }

    @Test
    public void aCategoryGameNeedsCategories() {
        LessonAddGameCategoryActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddGameCategoryActivity activity = started(LessonAddGameCategoryActivity.class);
        fill(activity, "分类游戏");
        refused(activity, "请添加分类");
        questions(activity, categories());

        savesGame(activity, "分类游戏", "偶数");
    }

    @Test
    public void aSuperCategoryGameIsSaved() {
        LessonAddGameSuperCategoryActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddGameSuperCategoryActivity activity = started(LessonAddGameSuperCategoryActivity.class);
        fill(activity, "超级分类");
        refused(activity, "请添加分类");
        questions(activity, categories());

        savesGame(activity, "超级分类", "偶数");
    }

    @Test
    public void aGroupCompetitionNeedsRightAndWrongItems() {
        LessonAddGameGroupCompetitionActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddGameGroupCompetitionActivity activity = started(LessonAddGameGroupCompetitionActivity.class);
        fill(activity, "小组竞赛");
        // Right items are checked before distractors, so the two refusals come in this order.
        refused(activity, "请填写正确项第1项");
        type(activity, R.id.rightListView, "正确");
        refused(activity, "请填写干扰项第1项");
        type(activity, R.id.errorListView, "干扰");

        // One row from each list must reach the saved detail.
        savesGame(activity, "小组竞赛", "正确1", "干扰2");
    }
}
