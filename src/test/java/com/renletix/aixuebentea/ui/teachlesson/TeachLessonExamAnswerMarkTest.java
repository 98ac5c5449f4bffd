/*
 * Drives the class-mode exam, test and redo screens under Robolectric and checks each answer or
 * mark by reading it back through TestSupport.post. Each test stores its data with
 * TestSupport.save first. It then starts the screen from a bare host activity with actionStart or
 * actionStartForResult and builds it from the intent the host recorded. The save has to come
 * before the launch for the screen to load it. Taps are followed by TestSupport.settle before any
 * read-back. flat normalises the returned JSON so assertions can match plain lowercase text.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonExamOutput;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.ui.paper.PaperAddAnswerActivity;
import com.renletix.aixuebentea.ui.paper.PaperAuthoringJobsTest;
import com.renletix.aixuebentea.ui.teachlesson.exam.TeachLessonExamRedoActivity;
import com.renletix.aixuebentea.ui.teachlesson.exam.TeachLessonExamRedoMarkActivity;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamQuestionAnalysisView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Answering an exam item, a test item and an exam's redo in class mode, and marking a redo, reach the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeachLessonExamAnswerMarkTest {
    /**
     * A single section with one type 1 question, id 501, itemCount 4 and score 5. openRedo stores
     * it, so the redo answer test reads its answer back by lessonExamId 501.
     */
    private static final String CHOICE = "[{number:1,itemCount:1,type:1,itemList:[{id:501,number:1,type:1,itemCount:4,score:5}]}]";
    /**
     * One type 3 question, id 601, score 4, stored together with WORKED_ANSWER. That answer's
     * lessonExamId 601 matches it, so the marking screen has an answer to mark and to read back by
     * LessonExamId 601.
     */
    private static final String WORKED = "[{number:1,itemCount:1,type:3,itemList:[{id:601,number:1,type:3,score:4}]}]";
    private static final String WORKED_ANSWER = "[{lessonExamId:601,result:'x=1'}]";
    /**
     * Bare activity that launches every screen; its shadow records the intent each screen under
     * test is then built from.
     */
    private Activity host;

    @Before
    public void setUp() {
        // Signing in comes before any screen is launched, so every load and save in the tests runs
        // as the teacher.
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Names lesson item 700099, redo number 1. These are the item and number that openRedo and
     * openRedoMarking store with SaveRedo, so the redo screens find that stored record.
     */
    private static LessonExamOutput redo() {
        LessonExamOutput exam = new LessonExamOutput();
        exam.setLessonId(77);
        exam.setLessonItemId(700099);
        exam.setNumber(1);
        exam.setLessonItemName("单元测验");
        return exam;
    }

    /**
     * Removes every space and lowercases keys and values alike. For example {"Result": "BD"}
     * becomes {"result":"bd"}, which is why the assertions look for lowercase text such as "bd".
     */
    private static String flat(String json) {
        return json.replace(" ", "").toLowerCase();
    }

    @Test
    public void anAnswerInClassIsSavedForTheQuestionTheEditorSaved() throws Exception {
        // The question's picture, picked from the album in the editor's answer screen, which uploads it.
        PaperAddAnswerActivity.actionStartForResult(host, new ArrayList<Question>(), true, true);
        // Builds the answer screen from the intent that actionStartForResult left on the host.
        PaperAddAnswerActivity answers = TestSupport.launch(PaperAddAnswerActivity.class, shadowOf(host).getNextStartedActivity());
        // Adding an answer and then tapping the content browser starts the album picker; its
        // intent is the one answered with a result below.
        answers.findViewById(R.id.tvAdd1).performClick();
        answers.findViewById(R.id.btnContentBrowser).performClick();
        // Writes a real 40x20 PNG, so the picture can be uploaded and later decoded, and the exam
        // screen's image reports a source width of 40.
        File png = File.createTempFile("question", ".png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(png.getPath(), "image/png"));
        // Delivers the picked file to the answer screen as if the picker had returned RESULT_OK
        // with this selection.
        shadowOf(answers).receiveResult(shadowOf(answers).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Waits until the content field's tag differs from the empty string; the tag then holds
        // the uploaded picture reference that goes into questionContent.
        PaperAuthoringJobsTest.await(() -> !"".equals(answers.findViewById(R.id.etContent).getTag()));
        String picture = (String) answers.findViewById(R.id.etContent).getTag();
        // The exam item as LessonAddExamActivity saves it: its questions posted as JSON, a new question item's id 0.
        long exam = TestSupport.save("/lesson/SaveExamContent", "Id", "0", "LessonId", "77", "ChapterId", "0", "Name", "单元测验",
                "recommendStudyTime", "30", "questions", "[{number:1,type:1,itemCount:0,itemList:[{id:0,number:1,type:1,itemCount:4,result:'A',score:5,questionContent:'" + picture + "'}]}]");
        // The save posted the question with id 0, so the id it was stored under is read back from
        // GetLessonItem; the answer is later queried by that id.
        long question = JSON.parseObject(TestSupport.post("/lesson/GetLessonItem", "lessonItemId=" + exam)).getJSONObject("data")
                .getJSONArray("questions").getJSONObject(0).getJSONArray("itemList").getJSONObject(0).getLongValue("id");
        Lesson lesson = new Lesson();
        lesson.setId(77);
        LessonItem item = new LessonItem();
        item.setId(exam);
        item.setLessonId(77);
        item.setItemType(4);
        item.setName("单元测验");
        TeachLessonExamActivity.actionStart(host, lesson, item);
        // Launched from the host's recorded intent after the exam item was saved, so the screen
        // loads the saved question and its picture.
        TeachLessonExamActivity activity = TestSupport.launch(TeachLessonExamActivity.class,
                shadowOf(host).getNextStartedActivity());
        // the question's picture loads: the view reads its size (and, with ExifInterface, its orientation)
        SubsamplingScaleImageView image = activity.findViewById(R.id.imgContent);
        // Polls instead of asserting at once, because the source width is only known after the
        // picture has loaded.
        PaperAuthoringJobsTest.await(() -> image.getSWidth() > 0);
        assertEquals(40, image.getSWidth());

        // Tapping B and then D before saving makes a two-option answer. After flat it reads back
        // as "bd".
        activity.findViewById(R.id.tvB).performClick();
        activity.findViewById(R.id.tvD).performClick();
        activity.findViewById(R.id.btnSave).performClick();
        TestSupport.settle();

        assertTrue(question > 0);
        // The read-back is filtered by both the lesson item and the question id taken from
        // GetLessonItem.
        String saved = flat(TestSupport.post("/lessonTeacher/GetAnswerList", "lessonItemId=" + exam + "&LessonExamId=" + question));
        assertTrue(saved, saved.contains("\"result\":\"bd\""));
    }

    /**
     * Opens a class-mode test item of lesson 77 with item type 10. It is used twice by the test
     * below, so a second call gives a fresh screen that must load its state again.
     */
    private TeachLessonTestActivity openTest(long test) {
        Lesson lesson = new Lesson();
        lesson.setId(77);
        LessonItem item = new LessonItem();
        item.setId(test);
        item.setLessonId(77);
        item.setItemType(10);
        item.setName("课堂检测");
        TeachLessonTestActivity.actionStart(host, lesson, item);
        return TestSupport.launch(TeachLessonTestActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aTestItemInClassShowsTheEditorsQuestionsAndItsSavedAnswer() {
        // The test item as LessonAddTestActivity saves it: its questions as parallel arrays.
        long test = TestSupport.save("/lesson/SaveTestContent", "Id", "0", "LessonId", "77", "ChapterId", "0", "Name", "课堂检测",
                "recommendStudyTime", "10", "Content", "<p>y=2x+1中k是多少？</p>", "Type[0]", "1", "ItemCount[0]", "4",
                "Result[0]", "A", "ResultFile[0]", "", "Type[1]", "3", "ItemCount[1]", "2", "Result[1]", "T", "ResultFile[1]", "");
        TeachLessonTestActivity activity = openTest(test);
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.llExam)).getChildCount());

        // The choice is saved without a save button; settle lets that save finish before the
        // read-back.
        activity.findViewById(R.id.tvB).performClick();
        TestSupport.settle();

        String saved = flat(TestSupport.post("/lessonTeacher/GetTestItemFeedbackList", "lessonItemId=" + test));
        assertTrue(saved, saved.contains("\"result\":\"b\""));
        // A newly opened screen has tvB tagged "1", so the saved answer is restored from storage
        // and not just kept by the first screen.
        assertEquals("1", openTest(test).findViewById(R.id.tvB).getTag());
    }

    /** The redo of lesson item 700099, one choice question, at the position the server keeps. */
    private TeachLessonExamRedoActivity openRedo(String position) {
        // The position is stored as both currentCount and currentItemCount. "0" names no item,
        // while "1" names the only question, so the two redo tests cover both cases.
        TestSupport.save("/lessonTeacher/SaveRedo", "lessonItemId", "700099", "number", "1", "questionList", CHOICE,
                "answerList", "[]", "currentCount", position, "currentItemCount", position, "questionCount", "1");
        TeachLessonExamRedoActivity.actionStartForResult(host, 1, redo());
        return TestSupport.launch(TeachLessonExamRedoActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** The marking of lesson item 700099's redo, with these questions and answers. */
    private TeachLessonExamRedoMarkActivity openRedoMarking(String questionList, String answerList, String position) {
        // Same stored redo as openRedo, but with the questions and answers given by the caller.
        // The marking screen therefore opens on whichever question and answer each test needs.
        TestSupport.save("/lessonTeacher/SaveRedo", "lessonItemId", "700099", "number", "1",
                "questionList", questionList, "answerList", answerList, "currentCount", position,
                "currentItemCount", position, "questionCount", "1");
        TeachLessonExamRedoMarkActivity.actionStart(host, redo());
        return TestSupport.launch(TeachLessonExamRedoMarkActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aRedoWhoseCurrentPositionNamesNoItemShowsTheFirstItem() {
        TeachLessonExamRedoActivity activity = openRedo("0");

        // Even with position 0, the first question view has to be visible rather than none.
        assertEquals(View.VISIBLE, ((ViewGroup) activity.findViewById(R.id.question)).getChildAt(0).getVisibility());
    }

    @Test
    public void aRedoAnswerReachesTheStandInAndAsksToHandIn() {
        TeachLessonExamRedoActivity activity = openRedo("1");

        // A, then save on the only question: the answer is stored and a confirmation dialog is
        // shown.
        activity.findViewById(R.id.tvA).performClick();
        activity.findViewById(R.id.btnSave).performClick();
        TestSupport.settle();

        // Queried by lessonExamId 501, the question id in CHOICE.
        String saved = flat(TestSupport.post("/lessonTeacher/GetRedoAnswerList", "lessonItemId=700099&lessonExamId=501"));
        assertTrue(saved, saved.contains("\"result\":\"a\""));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message view is read through android.R.id.message, the standard id an
        // AlertDialog uses for its message.
        assertEquals("是否交卷?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aRedoMarkingWhoseCurrentPositionNamesNoItemShowsTheFirstItem() {
        TeachLessonExamRedoMarkActivity activity = openRedoMarking(WORKED, WORKED_ANSWER, "0");

        assertEquals(View.VISIBLE, ((ViewGroup) activity.findViewById(R.id.question)).getChildAt(0).getVisibility());
    }

    @Test
    public void aMarkInClassReachesTheStandIn() {
        TeachLessonExamRedoMarkActivity activity = openRedoMarking(WORKED, WORKED_ANSWER, "1");

        ((Spinner) activity.findViewById(R.id.spinnerScore)).setSelection(6);
        ((EditText) activity.findViewById(R.id.etMarkResult)).setText("步骤完整");
        activity.findViewById(R.id.btnMarkSave).performClick();
        TestSupport.settle();

        String saved = flat(TestSupport.post("/lessonTeacher/GetRedoMarkList", "lessonItemId=700099&LessonExamId=601"));
        assertTrue(saved, saved.contains("\"mark\":\"步骤完整\""));
        // The score may come back as the string "3.0" or the number 3; either form passes.
        assertTrue(saved, saved.contains("\"score\":\"3.0\"") || saved.contains("\"score\":3"));
    }

    @Test
    public void theAnalysisOfATrueFalseQuestionWithoutAKeyOpens() {
        // A type 4 question whose item has no result field, answered 'T'. The analysis must still
        // open without a key to compare against.
        TeachLessonExamRedoMarkActivity activity = openRedoMarking(
                "[{number:1,itemCount:1,type:4,itemList:[{id:701,number:1,type:4,score:2}]}]", "[{lessonExamId:701,result:'T'}]", "1");

        activity.findViewById(R.id.btnShowAnalysis).performClick();

        // The popup is taken from the application's shadow, which tracks the most recently shown
        // PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(popup.getContentView() instanceof TeachLessonExamQuestionAnalysisView);
    }
}
