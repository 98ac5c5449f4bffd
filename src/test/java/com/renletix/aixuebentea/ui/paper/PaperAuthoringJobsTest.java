/*
 * Robolectric tests of question and paper authoring: the bank question form, the teacher's and the
 * school's question lists, the question cart and the paper formed from it, a paper's answer sheet
 * and answer changes, and the photo question search. A plain Activity built in setUp is the caller
 * every screen is started from; started() takes the next intent from it, checks its target and
 * launches it. Requests finish on other threads, so tests poll with await(), and choose() reopens
 * a single-choice dialog until its list has loaded before it picks. Stored results are checked by
 * posting to TestSupport's endpoints.
 */
package com.renletix.aixuebentea.ui.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.paper.ocr.SearchQuestionActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Writing bank questions and a paper's answers, the question cart and the photo question search. */
@RunWith(RobolectricTestRunner.class)
public class PaperAuthoringJobsTest {
    /**
     * Bare activity that each actionStart in these tests starts from; its shadow queues the
     * intents that started() consumes in order.
     */
    private Activity caller;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> T started(Class<T> cls) {
        // Takes the oldest unread intent the caller started, asserts it targets cls and launches
        // it, so the returned screen is already set up.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return TestSupport.launch(cls, intent);
    }

    /** Settles until the condition holds (the machine may be slow to start a request's thread). */
    public static void await(Callable<Boolean> done) throws Exception {
        // The deadline is fixed once, ten seconds ahead; the loop settles at least once and calls
        // the condition after every settle, stopping when it is true or time is up. On timeout it
        // returns without failing, so callers confirm the outcome with an assertion afterwards.
        long end = System.currentTimeMillis() + 10000;
        do {
            TestSupport.settle();
        } while (!done.call() && System.currentTimeMillis() < end);
    }

    private static void click(Activity activity, int id) {
        // Clicks and then settles so the click's queued work runs before the caller checks
        // anything.
        activity.findViewById(id).performClick();
        TestSupport.settle();
    }

    /** Picks the item at index in the single-choice dialog the click opened and confirms it. */
    private static void choose(Activity activity, int id, int index) throws Exception {
        // The lists load one after another: the dialog is opened again until its list has come.
        await(() -> {
            // Each poll opens the dialog, dismisses it at once and checks whether its list already
            // holds more than index items.
            click(activity, id);
            AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
            shown.dismiss();
            return shown.getListView().getCount() > index;
        });
        // Opens the dialog once more now that its list is loaded, checks the item at index and
        // confirms with the positive button; index 1, for example, needs at least two items.
        click(activity, id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    private AddTestQuestionActivity openQuestionForm() throws Exception {
        // The class and source lists each get one entry so choose() can pick index 0, and the
        // folder is saved so the form gets its id; 0 is passed as the question id, where the edit
        // test passes a saved question's id.
        TestSupport.save("/testquestion/SaveQuestionClass", "text", "基础题", "value", "1");
        TestSupport.save("/testquestion/SaveQuestionSource", "text", "原创", "value", "1");
        Folder folder = new Folder();
        folder.setId(TestSupport.save("/folder/SaveFolder", "name", "函数"));
        folder.setName("函数");
        AddTestQuestionActivity.actionStart(caller, 0, folder);
        AddTestQuestionActivity activity = started(AddTestQuestionActivity.class);
        // Returns only once the type row shows the single-choice type, so later clicks act on a
        // loaded form.
        await(() -> TestSupport.texts(activity.findViewById(R.id.stvType)).contains("单选题"));
        return activity;
    }

    /** Adds a single-choice question (answer B, second difficulty) through the bank's question form. */
    private void addQuestion() throws Exception {
        AddTestQuestionActivity form = openQuestionForm();
        // Difficulty index 1 is stored as 2 and shown as 中等, as later assertions check; class and
        // source take their only entries.
        choose(form, R.id.stvDiff, 1);
        choose(form, R.id.stvClass, 0);
        choose(form, R.id.stvSource, 0);
        // Tapping option B makes it the answer.
        click(form, R.id.tvB);
        click(form, R.id.llSave);
        // Save reports by toast, so the toast's arrival marks the end of the request.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aNewBankQuestionIsSavedIntoItsFolder() throws Exception {
        addQuestion();

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        String saved = TestSupport.post("/TestQuestion/GetTestQuestionList", "");
        // The stored question must carry answer B and difficulty 2, the chosen index 1 plus one.
        assertTrue(saved, saved.contains("\"right\":\"B\"") && saved.contains("\"questionDifficulty\":\"2\""));
    }

    @Test
    public void myQuestionBankListsTheQuestionsIAddedNamingTheirTypeAndDifficulty() throws Exception {
        addQuestion();
        // Opens the teacher's own bank list, which must hold just the question added above.
        UserPaperActivity.actionStart(caller);
        UserPaperActivity bank = started(UserPaperActivity.class);
        ListView list = bank.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("B", ((TestQuestion) list.getAdapter().getItem(0)).getRight());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("单选题", ((TextView) row.findViewById(R.id.tvQuestionType)).getText().toString());
        assertEquals("中等", ((TextView) row.findViewById(R.id.tvDiff)).getText().toString());
    }

    @Test
    public void aBankQuestionsRowShowsWhenItWasLastChanged() throws Exception {
        addQuestion();
        // A school bank question saved directly, so both lists have a row to check.
        TestSupport.save("/testquestion/SaveSchoolQuestion", "questionFile", "q1.png", "right", "A", "itemCount", "4",
                "questionType", "1");
        UserPaperActivity.actionStart(caller);
        ListView mine = started(UserPaperActivity.class).findViewById(R.id.listview);
        SchoolPaperActivity.actionStart(caller);
        ListView school = started(SchoolPaperActivity.class).findViewById(R.id.listview);
        await(() -> mine.getAdapter().getCount() > 0 && school.getAdapter().getCount() > 0);

        // The first attached row of each list must show a modify time that begins with a
        // yyyy-MM-dd date.
        for (ListView list : new ListView[] {mine, school}) {
            String time = ((TextView) row(list).findViewById(R.id.tvModifyTime)).getText().toString();
            assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2}.*"));
        }
    }

    @Test
    public void aPaperFormedFromTheCartHoldsTheCartsQuestions() throws Exception {
        // A single-choice school question added to the cart through AddCount, so the form opens
        // with one choice question.
        long question = TestSupport.save("/testquestion/SaveSchoolQuestion", "questionFile", "q1.png", "right", "A",
                "itemCount", "4", "questionType", "1");
        TestSupport.save("/testquestion/AddCount", "qid", String.valueOf(question));
        SchoolPaperFormActivity.actionStart(caller);
        SchoolPaperFormActivity form = started(SchoolPaperFormActivity.class);
        ListView choices = form.findViewById(R.id.listViewXz);
        // The adapter may be unset until the cart loads, so the wait checks for null before
        // counting.
        await(() -> choices.getAdapter() != null && choices.getAdapter().getCount() == 1);
        ((SuperTextView) form.findViewById(R.id.stvTitle)).setCenterEditString("组卷练习一");
        // Saving the titled form finishes it and starts the paper editor with the title and the
        // cart's question.
        click(form, R.id.tvSave);
        await(form::isFinishing);

        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(AddPaperActivity.class.getName(), opened.getComponent().getClassName());
        AddPaperActivity paper = TestSupport.launch(AddPaperActivity.class, opened);
        // The paper editor must show the title typed here and a count of one chosen question.
        assertEquals("组卷练习一", ((SuperTextView) paper.findViewById(R.id.stvTitle)).getCenterEditValue());
        assertEquals("已选1题", ((SuperTextView) paper.findViewById(R.id.stvQuestion)).getRightString());
    }

    @Test
    public void aFillInQuestionRemovedAfterItsSectionsScoreIsSetLeavesTheChoiceSection() throws Exception {
        // Type 1 goes to the choice section and type 2 to the fill-in section, one question each,
        // both put in the cart.
        for (String type : new String[]{"1", "2"}) {
            long question = TestSupport.save("/testquestion/SaveSchoolQuestion", "questionFile", "q" + type + ".png",
                    "right", "A", "itemCount", "4", "questionType", type);
            TestSupport.save("/testquestion/AddCount", "qid", String.valueOf(question));
        }
        SchoolPaperFormActivity.actionStart(caller);
        SchoolPaperFormActivity form = started(SchoolPaperFormActivity.class);
        ListView fillIns = form.findViewById(R.id.listViewTk);
        await(() -> fillIns.getAdapter() != null && fillIns.getAdapter().getCount() == 1);
        ((EditText) form.findViewById(R.id.etTkScore)).setText("3");
        click(form, R.id.tvTkScore);

        // Removing the last fill-in question must hide its section while the choice section keeps
        // its one question.
        row(fillIns).findViewById(R.id.tvRemove).performClick();
        await(() -> form.findViewById(R.id.llTk).getVisibility() == View.GONE);

        assertEquals(View.GONE, form.findViewById(R.id.llTk).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.llXz).getVisibility());
        String choices = ((TextView) form.findViewById(R.id.tvXzCount)).getText().toString();
        assertTrue(choices, choices.contains("共1小题"));
    }

    @Test
    public void aBankQuestionWithoutDifficultyIsRefused() throws Exception {
        AddTestQuestionActivity activity = openQuestionForm();
        // Saving before a difficulty is chosen must toast for it, and no question with a folderId
        // may be stored.
        click(activity, R.id.llSave);

        assertEquals("请选择难度", ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.post("/TestQuestion/GetTestQuestionList", "").contains("folderId"));
    }

    @Test
    public void anEditedBankQuestionKeepsItsChangesAndShowsThemWhenOpenedAgain() throws Exception {
        TestSupport.save("/testquestion/SaveQuestionClass", "text", "基础题", "value", "1");
        TestSupport.save("/testquestion/SaveQuestionSource", "text", "原创", "value", "1");
        Folder folder = new Folder();
        folder.setId(TestSupport.save("/folder/SaveFolder", "name", "函数"));
        folder.setName("函数");
        // A question saved directly with answer B and difficulty 1, so the form opens on stored
        // values; the wait below holds until the difficulty row shows 容易.
        long id = TestSupport.save("/TestQuestion/Save", "folderId", String.valueOf(folder.getId()), "folderName", "函数",
                "questionType", "1", "questionFile", "q1.png", "right", "B", "itemCount", "4", "score", "5",
                "questionDifficulty", "1", "questionClass", "1", "questionSource", "1");
        AddTestQuestionActivity.actionStart(caller, id, folder);
        AddTestQuestionActivity activity = started(AddTestQuestionActivity.class);
        await(() -> TestSupport.texts(activity.findViewById(R.id.stvDiff)).contains("容易"));

        // Index 2 is stored as difficulty 3 and shown as 困难 on reopening.
        choose(activity, R.id.stvDiff, 2);
        // After tapping B and then D only D is stored, and on reopening only D carries the tag "1"
        // that marks a selected option.
        click(activity, R.id.tvB);
        click(activity, R.id.tvD);
        click(activity, R.id.llSave);
        await(activity::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        String saved = TestSupport.post("/TestQuestion/GetTestQuestion", "id=" + id);
        assertTrue(saved, saved.contains("\"right\":\"D\"") && saved.contains("\"questionDifficulty\":\"3\""));

        AddTestQuestionActivity.actionStart(caller, id, folder);
        AddTestQuestionActivity again = started(AddTestQuestionActivity.class);
        await(() -> TestSupport.texts(again.findViewById(R.id.stvDiff)).contains("困难"));
        assertTrue(TestSupport.texts(again.findViewById(R.id.stvDiff)).contains("困难"));
        assertEquals("1", again.findViewById(R.id.tvD).getTag());
        assertFalse("1".equals(again.findViewById(R.id.tvB).getTag()));
    }

    @Test
    public void questionsAddedToAPaperComeBackToItsFormAndTheirContentScoreAndAnswerAreRequired() throws Exception {
        // Id 0 opens a new paper; tapping the question row starts the answer sheet, whose intent
        // is kept to deliver its result back later.
        AddPaperActivity.actionStart(caller, 0);
        AddPaperActivity form = started(AddPaperActivity.class);
        form.findViewById(R.id.stvQuestion).performClick();
        Intent answersIntent = shadowOf(form).getNextStartedActivity();
        PaperAddAnswerActivity answers = TestSupport.launch(PaperAddAnswerActivity.class, answersIntent);

        // Adds one question; save then checks content, score and answer in that order, one toast
        // per missing field, and stays open while any is missing.
        click(answers, R.id.tvAdd1);
        click(answers, R.id.tvSave);
        assertEquals("请设置第1题题目内容", ShadowToast.getTextOfLatestToast());
        assertFalse(answers.isFinishing());

        // The question's content is a picture picked from the album and uploaded.
        click(answers, R.id.btnContentBrowser);
        // Simulates the picker: one real JPEG in the picker's selection extra, returned with
        // RESULT_OK to the intent the browse button started.
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo(), "image/jpeg"));
        shadowOf(answers).receiveResult(shadowOf(answers).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The upload ends by setting the content field's tag, so the wait holds until the tag is
        // non-null.
        await(() -> answers.findViewById(R.id.etContent).getTag() != null);
        click(answers, R.id.tvSave);
        assertEquals("请设置第1题分数", ShadowToast.getTextOfLatestToast());

        ((EditText) answers.findViewById(R.id.etScore)).setText("5");
        click(answers, R.id.tvSave);
        assertEquals("请设置第1题答案", ShadowToast.getTextOfLatestToast());

        // Choosing C completes the question; the sheet finishes with RESULT_OK and its result
        // intent is handed to the paper form, which then shows the question count.
        click(answers, R.id.tvC);
        click(answers, R.id.tvSave);
        assertTrue(answers.isFinishing());
        Intent result = shadowOf(answers).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(answers).getResultCode());
        shadowOf(form).receiveResult(answersIntent, Activity.RESULT_OK, result);
        TestSupport.settle();
        String shown = TestSupport.texts(form.findViewById(R.id.stvQuestion));
        assertTrue(shown, shown.contains("1题"));
    }

    @Test
    public void changedAnswersOfAPaperReachTheStandIn() throws Exception {
        // The paper's questions as the paper form posts them.
        long paperId = TestSupport.save("/paper/SaveOrPublish", "Name", "期中数学试卷", "questions",
                "[{number:1,type:1,itemCount:1,itemList:[{id:501,number:1,type:1,itemCount:4,result:'A',score:5}]}]");
        // The paper holds one choice question with answer A worth 5; tapping A and then D must
        // leave D stored as its result.
        PaperModifyAnswerActivity.actionStart(caller, paperId);
        PaperModifyAnswerActivity activity = started(PaperModifyAnswerActivity.class);
        // The view being found means the question rows have been built from the loaded paper.
        await(() -> activity.findViewById(R.id.tvA) != null);

        click(activity, R.id.tvA);
        click(activity, R.id.tvD);
        click(activity, R.id.tvSave);
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        String paper = TestSupport.post("/paper/GetPaper", "id=" + paperId);
        assertTrue(paper, paper.contains("\"result\":\"D\""));
    }

    @Test
    public void aSchoolBankQuestionGoesIntoTheCartAndOutAgainCountedUnderItsType() throws Exception {
        // Type 4 is a true/false question: the cart counts it under its third counter.
        TestSupport.save("/testquestion/SaveSchoolQuestion", "questionFile", "q1.png", "right", "A", "itemCount", "2",
                "questionType", "4");
        SchoolPaperActivity.actionStart(caller);
        SchoolPaperActivity activity = started(SchoolPaperActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        // Counters read in order tvCount1 to tvCount4, and all start at zero.
        assertEquals("0 0 0 0", cartCounts(activity));

        row(list).findViewById(R.id.llQuestionCart).performClick();
        await(() -> ((TestQuestion) list.getAdapter().getItem(0)).getIsQuestionCart());
        assertTrue(((TestQuestion) list.getAdapter().getItem(0)).getIsQuestionCart());
        assertEquals("0 0 1 0", cartCounts(activity));
        // A screen opened later shows the question in the cart and reads the counts from the cart's lists.
        SchoolPaperActivity.actionStart(caller);
        SchoolPaperActivity again = started(SchoolPaperActivity.class);
        ListView listAgain = again.findViewById(R.id.listview);
        await(() -> listAgain.getAdapter().getCount() == 1);
        assertTrue(((TestQuestion) listAgain.getAdapter().getItem(0)).getIsQuestionCart());
        assertEquals("0 0 1 0", cartCounts(again));

        // Tapping the cart button again takes the question out and every counter returns to zero.
        row(listAgain).findViewById(R.id.llQuestionCart).performClick();
        await(() -> !((TestQuestion) listAgain.getAdapter().getItem(0)).getIsQuestionCart());
        assertFalse(((TestQuestion) listAgain.getAdapter().getItem(0)).getIsQuestionCart());
        assertEquals("0 0 0 0", cartCounts(again));
    }

    @Test
    public void clearingTheCartEmptiesIt() throws Exception {
        TestSupport.save("/testquestion/SaveSchoolQuestion", "questionFile", "q1.png", "right", "A", "itemCount", "2",
                "questionType", "4");
        SchoolPaperActivity.actionStart(caller);
        SchoolPaperActivity activity = started(SchoolPaperActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 1);
        row(list).findViewById(R.id.llQuestionCart).performClick();
        await(() -> "0 0 1 0".equals(cartCounts(activity)));

        // Clearing asks for confirmation in a support AlertDialog, confirmed with its positive
        // button.
        click(activity, R.id.llClear);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "0 0 0 0".equals(cartCounts(activity)));
        assertEquals("0 0 0 0", cartCounts(activity));
        // Stored: a screen opened later finds the cart empty.
        SchoolPaperActivity.actionStart(caller);
        SchoolPaperActivity again = started(SchoolPaperActivity.class);
        ListView listAgain = again.findViewById(R.id.listview);
        await(() -> listAgain.getAdapter().getCount() == 1);
        assertFalse(((TestQuestion) listAgain.getAdapter().getItem(0)).getIsQuestionCart());
        assertEquals("0 0 0 0", cartCounts(again));
    }

    /** The list's first row as attached to the window (laid out first if the list hasn't been yet). */
    static View row(ListView list) {
        // getChildAt sees only attached children, so a list not yet laid out is measured and laid
        // out at 480 by 800 pixels first; with no rows at all the result is null.
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        return list.getChildAt(0);
    }

    private static String cartCounts(Activity activity) {
        // Joins the four counter texts with single spaces, e.g. "0 0 1 0" when only the third
        // counter is one.
        StringBuilder counts = new StringBuilder();
        for (int id : new int[]{R.id.tvCount1, R.id.tvCount2, R.id.tvCount3, R.id.tvCount4}) {
            counts.append(counts.length() == 0 ? "" : " ").append(((TextView) activity.findViewById(id)).getText());
        }
        return counts.toString();
    }

    /** A real JPEG: a picture that can't be decoded crashes the image thread under Robolectric. */
    private static String photo() throws Exception {
        // Writes a 40 by 30 bitmap compressed as JPEG at quality 90 to a temp file and returns its
        // path.
        File file = File.createTempFile("question", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getPath();
    }

    @Test
    public void aPhotoSearchShowsTheFoundQuestionsAndCollectsOne() throws Exception {
        // Two saved questions give the search matches; the first, id 71, is the one shown and
        // collected.
        TestSupport.save("/TestQuestion/SaveQuestion", "questions",
                "[{id:71,contentFile:'q71.png',resultFile:'a71.png'},{id:72,contentFile:'q72.png',resultFile:'a72.png'}]");
        SearchQuestionActivity.actionStart(caller, photo());
        SearchQuestionActivity activity = started(SearchQuestionActivity.class);
        await(() -> activity.findViewById(R.id.llQuestion).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.llQuestion).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());
        click(activity, R.id.tvCollect);
        // Collecting starts the question form with the found question's content and answer files
        // in a QuestionItem under BUNDLE_TEST_QUESTION.
        Intent collect = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddTestQuestionActivity.class.getName(), collect.getComponent().getClassName());
        QuestionItem item = (QuestionItem) collect.getSerializableExtra(ConstantsUtil.BUNDLE_TEST_QUESTION);
        assertEquals("q71.png", item.getQuestionContent());
        assertEquals("a71.png", item.getResultFile());
    }

    @Test
    public void aQuestionCollectedFromThePhotoSearchOpensAsAWorkedQuestion() throws Exception {
        TestSupport.save("/TestQuestion/SaveQuestion", "questions", "[{id:71,contentFile:'q71.png',resultFile:'a71.png'}]");
        SearchQuestionActivity.actionStart(caller, photo());
        SearchQuestionActivity search = started(SearchQuestionActivity.class);
        await(() -> search.findViewById(R.id.llQuestion).getVisibility() == View.VISIBLE);
        click(search, R.id.tvCollect);
        AddTestQuestionActivity form = TestSupport.launch(AddTestQuestionActivity.class, shadowOf(search).getNextStartedActivity());
        // Waits for any of the four type names rather than one, so a wrong type fails the
        // assertion below instead of running out the wait.
        await(() -> TestSupport.texts(form.findViewById(R.id.stvType)).matches("(?s).*(单选|填空|解答|判断)题.*"));

        // The search hands on type 3, the bank's 解答题 (types 1 to 4 are listed in that order).
        String type = TestSupport.texts(form.findViewById(R.id.stvType));
        assertTrue(type, type.contains("解答题"));
    }

    @Test
    public void aPhotoSearchWithoutMatchesShowsTheEmptyText() throws Exception {
        // No questions are saved, so the search finds none: the empty text shows and the collect
        // button stays hidden.
        SearchQuestionActivity.actionStart(caller, photo());
        SearchQuestionActivity activity = started(SearchQuestionActivity.class);
        await(() -> activity.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvCollect).getVisibility());
    }
}
