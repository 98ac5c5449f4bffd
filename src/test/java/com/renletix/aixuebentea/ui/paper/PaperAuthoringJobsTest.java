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

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.paper.ocr.SearchQuestionActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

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
    private Activity caller;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> T started(Class<T> cls) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return TestSupport.launch(cls, intent);
    }

    /** Settles until the condition holds (the machine may be slow to start a request's thread). */
    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            TestSupport.settle();
        } while (!done.call() && System.currentTimeMillis() < end);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.settle();
    }

    /** Picks the item at index in the single-choice dialog the click opened and confirms it. */
    private static void choose(Activity activity, int id, int index) throws Exception {
        // The lists load one after another: the dialog is opened again until its list has come.
        await(() -> {
            click(activity, id);
            AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
            shown.dismiss();
            return shown.getListView().getCount() > index;
        });
        click(activity, id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    private AddTestQuestionActivity openQuestionForm() throws Exception {
        TestSupport.save("/testquestion/SaveQuestionClass", "text", "基础题", "value", "1");
        TestSupport.save("/testquestion/SaveQuestionSource", "text", "原创", "value", "1");
        Folder folder = new Folder();
        folder.setId(TestSupport.save("/folder/SaveFolder", "name", "函数"));
        folder.setName("函数");
        AddTestQuestionActivity.actionStart(caller, 0, folder);
        AddTestQuestionActivity activity = started(AddTestQuestionActivity.class);
        await(() -> TestSupport.texts(activity.findViewById(R.id.stvType)).contains("单选题"));
        return activity;
    }

    @Test
    public void aNewBankQuestionIsSavedIntoItsFolder() throws Exception {
        AddTestQuestionActivity activity = openQuestionForm();
        choose(activity, R.id.stvDiff, 1);
        choose(activity, R.id.stvClass, 0);
        choose(activity, R.id.stvSource, 0);
        click(activity, R.id.tvB);
        click(activity, R.id.llSave);
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        String saved = TestSupport.post("/TestQuestion/GetTestQuestionList", "");
        assertTrue(saved, saved.contains("\"right\":\"B\"") && saved.contains("\"questionDifficulty\":\"2\""));
    }

    @Test
    public void aBankQuestionWithoutDifficultyIsRefused() throws Exception {
        AddTestQuestionActivity activity = openQuestionForm();
        click(activity, R.id.llSave);

        assertEquals("请选择难度", ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.post("/TestQuestion/GetTestQuestionList", "").contains("folderId"));
    }

    @Test
    public void questionsAddedToAPaperComeBackToItsFormAndTheirContentScoreAndAnswerAreRequired() throws Exception {
        AddPaperActivity.actionStart(caller, 0);
        AddPaperActivity form = started(AddPaperActivity.class);
        form.findViewById(R.id.stvQuestion).performClick();
        Intent answersIntent = shadowOf(form).getNextStartedActivity();
        PaperAddAnswerActivity answers = TestSupport.launch(PaperAddAnswerActivity.class, answersIntent);

        click(answers, R.id.tvAdd1);
        click(answers, R.id.tvSave);
        assertEquals("请设置第1题题目内容", ShadowToast.getTextOfLatestToast());
        assertFalse(answers.isFinishing());

        // The question's content is a picture picked from the album and uploaded.
        click(answers, R.id.btnContentBrowser);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo(), "image/jpeg"));
        shadowOf(answers).receiveResult(shadowOf(answers).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        await(() -> answers.findViewById(R.id.etContent).getTag() != null);
        click(answers, R.id.tvSave);
        assertEquals("请设置第1题分数", ShadowToast.getTextOfLatestToast());

        ((EditText) answers.findViewById(R.id.etScore)).setText("5");
        click(answers, R.id.tvSave);
        assertEquals("请设置第1题答案", ShadowToast.getTextOfLatestToast());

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
        long paperId = TestSupport.save("/paper/SaveOrPublish", "name", "期中数学试卷");
        TestSupport.save("/paper/SavePaperAnswer", "number", "1", "type", "1", "itemCount", "1",
                "itemList", "[{id:501,number:1,type:1,itemCount:4,result:'A',score:5}]");
        PaperModifyAnswerActivity.actionStart(caller, paperId);
        PaperModifyAnswerActivity activity = started(PaperModifyAnswerActivity.class);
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
    public void aSchoolBankQuestionGoesIntoTheCartAndOutAgain() throws Exception {
        TestSupport.save("/testquestion/SaveSchoolQuestion", "questionFile", "q1.png", "right", "A", "itemCount", "4");
        SchoolPaperActivity.actionStart(caller);
        SchoolPaperActivity activity = started(SchoolPaperActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).findViewById(R.id.llQuestionCart).performClick();
        await(() -> ((TestQuestion) list.getAdapter().getItem(0)).getIsQuestionCart());
        assertTrue(((TestQuestion) list.getAdapter().getItem(0)).getIsQuestionCart());

        list.getAdapter().getView(0, null, list).findViewById(R.id.llQuestionCart).performClick();
        await(() -> !((TestQuestion) list.getAdapter().getItem(0)).getIsQuestionCart());
        assertFalse(((TestQuestion) list.getAdapter().getItem(0)).getIsQuestionCart());
    }

    /** A real JPEG: a picture that can't be decoded crashes the image thread under Robolectric. */
    private static String photo() throws Exception {
        File file = File.createTempFile("question", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getPath();
    }

    @Test
    public void aPhotoSearchShowsTheFoundQuestionsAndCollectsOne() throws Exception {
        TestSupport.save("/TestQuestion/SaveQuestion", "questions",
                "[{id:71,contentFile:'q71.png',resultFile:'a71.png'},{id:72,contentFile:'q72.png',resultFile:'a72.png'}]");
        SearchQuestionActivity.actionStart(caller, photo());
        SearchQuestionActivity activity = started(SearchQuestionActivity.class);
        await(() -> activity.findViewById(R.id.llQuestion).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.llQuestion).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());
        click(activity, R.id.tvCollect);
        Intent collect = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddTestQuestionActivity.class.getName(), collect.getComponent().getClassName());
        QuestionItem item = (QuestionItem) collect.getSerializableExtra(ConstantsUtil.BUNDLE_TEST_QUESTION);
        assertEquals("q71.png", item.getQuestionContent());
        assertEquals("a71.png", item.getResultFile());
    }

    @Test
    public void aPhotoSearchWithoutMatchesShowsTheEmptyText() throws Exception {
        SearchQuestionActivity.actionStart(caller, photo());
        SearchQuestionActivity activity = started(SearchQuestionActivity.class);
        await(() -> activity.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvCollect).getVisibility());
    }
}
