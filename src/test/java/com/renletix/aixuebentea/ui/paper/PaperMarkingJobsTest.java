/*
 * Sets up one published paper with three questions for class 31, posts hand-ins as the student app
 * would, then drives the marking and statistics screens and checks both the screens and what the
 * backend then returns. setUp saves the paper and reads back the item ids into items, which
 * handIn, redo and many assertions depend on. Screens are opened through their actionStart from a
 * plain caller activity; started() takes the recorded intent and launches it.
 * PaperAuthoringJobsTest.await and TestSupport.settle wait for loading work. confirm answers
 * dialogs, rows flattens a list into one line per row, and rowActions with pick reads and taps a
 * paper row's popup menu.
 */
package com.renletix.aixuebentea.ui.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.QuestionMarkItem;
import com.renletix.aixuebentea.model.paper.RedoMarkUser;
import com.renletix.aixuebentea.ui.paper.count.PaperChoiceQuestionRateActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperErrorMarkActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperErrorRankActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperScoreRankActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Marking a paper (by student, by question, on the answer image, redone answers) and its statistics, from
 * a paper posted as AddPaperActivity posts it and the hand-ins as the student app posts them.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperMarkingJobsTest {
    /**
     * As PaperAddAnswerActivity builds them, new items without ids: 1 worked (10 points), 2 a choice whose
     * answer is B (5 points), 3 worked (5 points).
     */
    private static final String QUESTIONS = "[{number:1,type:3,itemList:[{id:0,number:1,type:3,itemCount:1,score:10.0,result:'',questionContent:'q1.png'}]},"
            + "{number:2,type:1,itemList:[{id:0,number:1,type:1,itemCount:4,score:5.0,result:'B',questionContent:'q2.png'}]},"
            + "{number:3,type:3,itemList:[{id:0,number:1,type:3,itemCount:1,score:5.0,result:'',questionContent:'q3.png'}]}]";
    /**
     * A bare activity used as the context for every actionStart, so its shadow records each intent
     * to be launched by started().
     */
    private Activity caller;
    /**
     * Has only the name and the backend id set; the screens receive it as is.
     */
    private Paper paper;
    /**
     * The paper id as text, for form fields and query strings.
     */
    private String paperId;
    /** The ids the backend gave the items: worked, choice, unanswered. */
    private long[] items = new long[3];

    @Before
    public void setUp() {
        // Signs in before the paper is saved, so the paper belongs to the teacher account.
        TestSupport.signIn("teacher");
        // setup() takes the activity to the resumed state, which startActivity on it needs.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Set to class 初一(1)班: 王小明, 李小红 and 赵小刚.
        paper = new Paper();
        paper.setName("期中数学试卷");
        // Posted with auto marking off and for class 31, with a start and end time that include
        // the time the tests run, so hand-ins land unmarked.
        paper.setId(TestSupport.save("/paper/SaveOrPublish", "Name", paper.getName(), "Type", "0", "subjectCode", "02",
                "folderId", "81", "AnswerType", "0", "questions", QUESTIONS, "IsPublish", "true", "IsAutoMark", "false",
                "Agent", "0", "GroupId[0]", "31", "StartTime", "2026-01-01 08:00:00", "EndTime", "2030-12-30 18:00:00"));
        paperId = String.valueOf(paper.getId());
        // GetPaperAnswer returns the questions in order under data, each with one item in
        // itemList.
        JSONArray questions = JSON.parseObject(TestSupport.post("/paper/GetPaperAnswer", "id=" + paperId)).getJSONArray("data");
        // Three questions, so three ids: items[0] worked, items[1] the choice, items[2] the third.
        for (int i = 0; i < 3; i++) {
            items[i] = questions.getJSONObject(i).getJSONArray("itemList").getJSONObject(0).getLongValue("id");
        }
    }

    /** What the student app posts when a student hands in: the paper's state and each answer given. */
    private void handIn(long studentId, String name, String... answers) {
        // Posts the student's hand-in with status 3 before any answers.
        TestSupport.save("/paper/SaveMarkStudent", "paperId", paperId, "userId", String.valueOf(studentId), "userName", name, "status", "3");
        // Answer i goes to items[i]; a null skips that question, so it counts as unanswered.
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] != null) {
                TestSupport.save("/paper/SaveQuestionAnswer", "paperId", paperId, "userId", String.valueOf(studentId),
                        "questionItemId", String.valueOf(items[i]), "answer", "{questionId:" + items[i] + ",result:'" + answers[i] + "'}");
            }
        }
    }

    private static MarkUser student(long id, String name) {
        // A MarkUser with only id and name, which is all the marking screens are given here.
        MarkUser user = new MarkUser();
        user.setUserId(id);
        user.setUserName(name);
        return user;
    }

    private <T extends Activity> T started(Class<T> cls) {
        // Pops the caller's next started intent, so each call must follow exactly one actionStart.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return TestSupport.launch(cls, intent);
    }

    /** Answers the confirmation on screen (the app's own or the dialog kit's), returning its text. */
    public static String confirm(boolean yes) throws Exception {
        // Waits until a dialog is both created and showing, since it may appear after a request
        // returns.
        PaperAuthoringJobsTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = TestSupport.texts(dialog.getWindow().getDecorView());
        // Positive button for yes, negative for no, on either kind of AlertDialog.
        int which = yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
        (dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which)).performClick();
        // Lets the button's handler and its request run before the dialog text is returned.
        TestSupport.settle();
        return text;
    }

    /** The student's paper marked on the marking screen: the question it opens on right or wrong, then finished. */
    private PaperMarkNewActivity markPaper(long studentId, String name, boolean right) throws Exception {
        // Opens portrait marking for the student with false and 0 as the last two arguments.
        PaperMarkNewActivity.actionStart(caller, paper, student(studentId, name), false, 0);
        PaperMarkNewActivity activity = started(PaperMarkNewActivity.class);
        // The image gets its click listener once the answer has loaded, so the right or wrong tap
        // has something to mark.
        PaperAuthoringJobsTest.await(() -> activity.findViewById(R.id.imgContent).hasOnClickListeners());
        activity.findViewById(right ? R.id.imgRight : R.id.imgError).performClick();
        // Marking the only answer asks to finish the paper; yes saves and closes the screen.
        assertTrue(confirm(true).contains("确定完成批阅吗？"));
        PaperAuthoringJobsTest.await(activity::isFinishing);
        return activity;
    }

    private String marks() {
        return TestSupport.post("/paper/GetQuestionMarkList", "paperId=" + paperId);
    }

    @Test
    public void markingAStudentsPaperStartsAtTheirFirstWorkedAnswerAndFinishesTheirPaper() throws Exception {
        // The saved-mark checks tell questions apart by id, so the ids must be real and distinct.
        assertTrue(items[0] > 0 && items[1] > 0 && items[0] != items[1]);
        // Answers questions 1 and 2; question 3 is left unanswered.
        handIn(101, "王小明", "x>1", "A");

        PaperMarkNewActivity activity = markPaper(101, "王小明", true);

        // The spinner lists all three questions, even though only the first is marked.
        assertEquals(3, ((Spinner) activity.findViewById(R.id.spinnerCurrent)).getCount());
        String saved = marks();
        // Right on question 1 gives its full 10 points, saved as the text 10.0 for student 101.
        assertTrue(saved, saved.contains("\"questionId\":" + items[0]) && saved.contains("\"stuId\":101") && saved.contains("\"score\":\"10.0\""));
        // After finishing, the student's mark status reads 2.
        assertTrue(TestSupport.post("/paper/GetMarkData", "id=" + paperId + "&studentId=101").contains("\"status\":\"2\""));
    }

    /** The first worked answer on the given marking screen saved with its score box emptied: the score it then shows. */
    private String savedWithNoScore(Activity activity) throws Exception {
        // etScore is looked up until it exists, since the layout appears after loading.
        PaperAuthoringJobsTest.await(() -> activity.findViewById(R.id.etScore) != null);
        ((android.widget.EditText) activity.findViewById(R.id.etScore)).setText("");
        // Saves with an empty score box, then reads the score line the screen shows.
        activity.findViewById(R.id.btnMarkSave).performClick();
        TestSupport.settle();
        return ((android.widget.TextView) activity.findViewById(R.id.tvScore)).getText().toString();
    }

    @Test
    public void aMarkSavedWithNoScoreShowsACross() throws Exception {
        handIn(101, "王小明", "x>1", "A");
        PaperMarkActivity.actionStart(caller, paper, student(101, "王小明"), false, 0);

        // An empty score leaves the number blank and shows the cross mark.
        assertEquals("得分:分 (\u2718)", savedWithNoScore(started(PaperMarkActivity.class)));
    }

    @Test
    public void aMarkSavedWithNoScoreOnTheLandscapeScreenShowsACross() throws Exception {
        handIn(101, "王小明", "x>1", "A");
        PaperMarkLandActivity.actionStart(caller, paper, student(101, "王小明"), false, 0);

        // Same result expected on the landscape screen.
        assertEquals("得分:分 (\u2718)", savedWithNoScore(started(PaperMarkLandActivity.class)));
    }

    @Test
    public void theScoreRankingListsEveryStudentTheWorkIsSetToWithTheirMarkedTotal() throws Exception {
        handIn(101, "王小明", "x>1", "A");
        // 李小红 answers only the choice, and 赵小刚 never hands in.
        handIn(102, "李小红", null, "B");
        markPaper(101, "王小明", true);

        PaperScoreRankActivity.actionStart(caller, paper);
        String shown = rows(started(PaperScoreRankActivity.class).findViewById(R.id.listview));

        // 王小明 has 1 right and 2 wrong, unanswered counted as wrong, scores 10.0 and ranks first.
        assertTrue(shown, shown.contains("王小明|正确:1道    错题:2道|10.0分(排名:1)"));
        // Handed in but unmarked reads 未批阅; never handed in reads 未答题.
        assertTrue(shown, shown.contains("李小红|未批阅") && shown.contains("赵小刚|未答题"));
    }

    @Test
    public void markingByQuestionCountsTheAnswersAndMarksTheObjectiveOnesOnRequest() throws Exception {
        handIn(101, "王小明", "x>1", "A");
        handIn(102, "李小红", null, "B");
        QuestionMarkListActivity.actionStart(caller, paper);
        QuestionMarkListActivity list = started(QuestionMarkListActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        String shown = rows(rows);
        // Question 1 has one answer waiting (101 only), question 2 two (both students); nothing is
        // marked yet, so averages and rates are 0.
        assertTrue(shown, shown.contains("题号：1|10.0分|均分：0 正确率：0%|已批阅：0|待批阅：1") && shown.contains("题号：2|5.0分|均分：0 正确率：0%|已批阅：0 待批阅：2"));
        // Row 2 is question 3, which nobody answered, so tapping it only shows a toast.
        rows.performItemClick(null, 2, 2);
        assertEquals("未答题", ShadowToast.getTextOfLatestToast());

        // Row 0 is question 1, marked by question across all its answers.
        QuestionMarkNewActivity.actionStart(caller, (QuestionMarkItem) rows.getAdapter().getItem(0), paper);
        QuestionMarkNewActivity mark = started(QuestionMarkNewActivity.class);
        // Waits until the answers have loaded into the spinner.
        PaperAuthoringJobsTest.await(() -> ((Spinner) mark.findViewById(R.id.spinnerCurrent)).getCount() > 0);
        mark.findViewById(R.id.imgRight).performClick();
        // Finishing the question asks whether to auto mark the objective questions; yes marks the
        // choices.
        assertTrue(confirm(true).contains("单题批阅已完成，是否自动批阅客观题?"));
        PaperAuthoringJobsTest.await(mark::isFinishing);

        // the choices marked by their own answers: A wrong, B right
        String saved = marks();
        // Question 1 saves 10.0; on the choice, 101 answered A against B and gets 0, and 102
        // answered B and gets 5.
        assertTrue(saved, saved.contains("\"score\":\"10.0\",") && saved.contains("\"questionId\":" + items[1] + ",\"stuId\":101,\"score\":0")
                && saved.contains("\"questionId\":" + items[1] + ",\"stuId\":102,\"score\":5"));
    }

    @Test
    public void aWrongMarkPutsTheQuestionInTheErrorRankingWhereItsNoteIsKept() throws Exception {
        // Both students answer only question 1, so the wrong mark below is the only one.
        handIn(101, "王小明", "x>1");
        handIn(102, "李小红", "x>2");
        markPaper(101, "王小明", false);
        PaperErrorRankActivity.actionStart(caller, paper);
        PaperErrorRankActivity ranks = started(PaperErrorRankActivity.class);
        ListView list = ranks.findViewById(R.id.listview);
        String shown = rows(list);
        // One of the class's three students got question 1 wrong.
        assertTrue(shown, shown.contains("题号：1||人数：1 / 3|王小明|一键批注"));

        // The row's file link opens the note screen for that question.
        PaperAuthoringJobsTest.row(list).findViewById(R.id.llShowFile).performClick();
        PaperErrorMarkActivity mark = TestSupport.launch(PaperErrorMarkActivity.class, shadowOf(ranks).getNextStartedActivity());
        // Replying with an empty note and no attachment is refused with a toast.
        mark.findViewById(R.id.llReply).performClick();
        TestSupport.settle();
        assertEquals("请输入批注或上传批注附件", ShadowToast.getTextOfLatestToast());
        ((MultiLineEditText) mark.findViewById(R.id.mleMark)).setContentText("注意不等号的方向");
        mark.findViewById(R.id.llReply).performClick();
        PaperAuthoringJobsTest.await(mark::isFinishing);

        PaperErrorRankActivity.actionStart(caller, paper);
        // Reopening the ranking shows 修改批注 once a note is kept.
        shown = rows(started(PaperErrorRankActivity.class).findViewById(R.id.listview));
        assertTrue(shown, shown.contains("修改批注"));
    }

    @Test
    public void theChoiceRatesCountTheAnswersGiven() throws Exception {
        // Both answer only the choice, one A and one B.
        handIn(101, "王小明", null, "A");
        handIn(102, "李小红", null, "B");

        PaperChoiceQuestionRateActivity.actionStart(caller, paper);
        String shown = rows(started(PaperChoiceQuestionRateActivity.class).findViewById(R.id.listView));

        // Each option has 1 of 2 answers, 50%, and B is marked as the correct answer.
        assertTrue(shown, shown.contains("|2||A|50%(1/2)|B(正确答案)|50%(1/2)|"));
    }

    @Test
    public void theRowOffersCollectingMarkAllAndRedoMarkingWhileTheyHold() throws Exception {
        handIn(101, "王小明", "x>1", "A");
        // A redo hand-in with status 1 adds 错题批阅 to the mark menu.
        TestSupport.save("/paper/SaveRedoMarkStudent", "paperId", paperId, "userId", "101", "userName", "王小明", "status", "1");
        assertEquals("[完成批阅, 批阅, 题目批阅, 全部批阅, 错题批阅]", rowActions(R.id.llMark).toString());
        assertTrue(rowActions(R.id.llCount).contains("选择比例"));

        // 全部批阅 reports success by toast.
        pick(rowActions(R.id.llMark), "全部批阅");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // 完成批阅 asks to confirm; after yes the menu offers only viewing and the per-question and
        // redo marking.
        pick(rowActions(R.id.llMark), "完成批阅");
        confirm(true);

        assertEquals("[查看, 题目批阅, 错题批阅]", rowActions(R.id.llMark).toString());
    }

    @Test
    public void thePublishedRowNamesItsSubjectAndClassAndItsCountOfStudentsYetToAnswerOpensTheirList() throws Exception {
        handIn(101, "王小明", "x>1", "A");
        // Kept in the field so the started intent can be read from this list's shadow.
        list = TestSupport.launch(PaperListActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaperListActivity.class));
        ListView rows = list.findViewById(R.id.listview);
        PaperAuthoringJobsTest.await(() -> rows.getAdapter().getCount() > 0);
        android.view.View row = PaperAuthoringJobsTest.row(rows);

        assertEquals("数", ((android.widget.TextView) row.findViewById(R.id.tvSubjectName)).getText().toString());
        assertEquals("初一(1)班", ((android.widget.TextView) row.findViewById(R.id.groupUser)).getText().toString());
        // Three students in class 31, one handed in: 2 still to answer.
        assertEquals("2", ((android.widget.TextView) row.findViewById(R.id.tvUnFinishCount)).getText().toString());
        row.findViewById(R.id.llUnFinishCount).performClick();
        assertEquals(MarkStudentListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePublishedRowSumsUpItsQuestionsAndItsMarkingAndItsMarkCountOpensTheStudentsList() throws Exception {
        handIn(101, "王小明", "x>1", "A");
        handIn(102, "李小红", null, "B");
        markPaper(101, "王小明", true);
        list = TestSupport.launch(PaperListActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaperListActivity.class));
        ListView rows = list.findViewById(R.id.listview);
        PaperAuthoringJobsTest.await(() -> rows.getAdapter().getCount() > 0);
        android.view.View row = PaperAuthoringJobsTest.row(rows);

        // One choice question and two others.
        assertEquals("选择(1),其它(2)", ((android.widget.TextView) row.findViewById(R.id.paperQuestion)).getText().toString());
        // One paper marked out of two handed in: 1/2.
        assertEquals("1/2", ((android.widget.TextView) row.findViewById(R.id.tvMarkCount)).getText().toString());
        row.findViewById(R.id.llMarkCount).performClick();
        assertEquals(MarkStudentListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStudentsListShowsTheScoreOfAMarkedPaper() throws Exception {
        handIn(101, "王小明", "x>1", "A");
        handIn(102, "李小红", null, "B");
        markPaper(101, "王小明", true);

        MarkStudentListActivity.actionStart(caller, paper);
        MarkStudentListActivity students = started(MarkStudentListActivity.class);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) students.findViewById(R.id.refreshLayout)).autoRefresh();
        TestSupport.settle();
        String shown = rows(students.findViewById(R.id.listview));

        // The marked student is expected on the first line.
        String wang = shown.split("\n")[0];
        assertTrue(shown, wang.contains("王小明|") && wang.contains("10.0分"));
    }

    /**
     * The list screen last opened by rowActions or a published-row test; intents started from it
     * are read off its shadow.
     */
    private PaperListActivity list;

    /** The actions the paper's row offers under its button, from a freshly opened 我的试卷. */
    private java.util.List<String> rowActions(int button) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperListActivity.class);
        // Opened afresh each time, so the row reflects the paper's current state.
        list = TestSupport.launch(PaperListActivity.class, intent);
        ListView rows = list.findViewById(R.id.listview);
        PaperAuthoringJobsTest.await(() -> rows.getAdapter().getCount() > 0);
        // Taps the given button on the first row, which opens the popup menu read below.
        PaperAuthoringJobsTest.row(rows).findViewById(button).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        java.util.List<String> actions = new java.util.ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Trimmed text of each menu item, in menu order.
            actions.add(TestSupport.texts(menu.getAdapter().getView(i, null, menu)).trim());
        }
        return actions;
    }

    private void pick(java.util.List<String> actions, String action) {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The position comes from the list rowActions returned, which must be from the popup that
        // is still open.
        menu.performItemClick(null, actions.indexOf(action), actions.indexOf(action));
        TestSupport.settle();
    }

    @Test
    public void tappingAScoreOnTheAnswerImageSavesIt() throws Exception {
        handIn(101, "王小明", "x>1");
        PaperImageMarkActivity.actionStart(caller, paper, student(101, "王小明"), 0, false);
        PaperImageMarkActivity activity = started(PaperImageMarkActivity.class);
        ListView scores = activity.findViewById(R.id.listView);
        // More than two entries means the score list has loaded.
        PaperAuthoringJobsTest.await(() -> scores.getAdapter().getCount() > 2);
        assertEquals("王小明", ((android.widget.TextView) activity.findViewById(R.id.tvStudentName)).getText().toString());

        int eight = 0;
        // Searches for the entry 8 rather than relying on its position.
        while (!"8".equals(scores.getAdapter().getItem(eight))) {
            eight++;
        }
        // Tapping a score saves it for the shown answer and closes the screen.
        scores.performItemClick(null, eight, eight);
        PaperAuthoringJobsTest.await(activity::isFinishing);

        String saved = marks();
        assertTrue(saved, saved.contains("\"questionId\":" + items[0]) && saved.contains("\"score\":\"8\""));
    }

    /** A redone answer as the student app posts it: the answer again and the redo hand-in. */
    private RedoMarkUser redo() {
        // The redone answer goes to items[0], then the redo hand-in is posted with status 1.
        TestSupport.save("/paper/SaveQuestionRedoAnswer", "paperId", paperId, "userId", "101",
                "questionItemId", String.valueOf(items[0]), "answer", "{questionId:" + items[0] + ",result:'x>2'}");
        TestSupport.save("/paper/SaveRedoMarkStudent", "paperId", paperId, "userId", "101", "userName", "王小明", "status", "1");
        RedoMarkUser user = new RedoMarkUser();
        user.setUserId(101);
        user.setUserName("王小明");
        return user;
    }

    @Test
    public void theRedoListShowsEachStudentOnceWithTheirRedoneAnswers() throws Exception {
        redo();
        // The screen's auto refresh and its count both load page 1.
        RedoMarkStudentListActivity.actionStart(caller, paper);
        ListView list = started(RedoMarkStudentListActivity.class).findViewById(R.id.listview);

        // One row for the student even though two loads of page 1 run.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows(list).contains("王小明|答题日期:"));
        // Shows one redone answer still unmarked.
        assertTrue(rows(list).contains("未批阅（答1）"));
    }

    @Test
    public void markingTheLastRedoneAnswerFinishesTheStudentsRedoMarking() throws Exception {
        // The last argument is passed as the request code.
        PaperRedoMarkNewActivity.actionStartForResult(caller, paper, redo(), 2);
        PaperRedoMarkNewActivity activity = started(PaperRedoMarkNewActivity.class);

        PaperAuthoringJobsTest.await(() -> activity.findViewById(R.id.imgContent).hasOnClickListeners());
        // only the redone question is offered
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spinnerCurrent)).getCount());
        // Wrong on the one redone answer saves 0 and finishes that student's redo marking.
        activity.findViewById(R.id.imgError).performClick();
        confirm(true);
        PaperAuthoringJobsTest.await(activity::isFinishing);

        String saved = TestSupport.post("/paper/GetRedoMarkList", "paperId=" + paperId);
        assertTrue(saved, saved.contains("\"stuId\":101") && saved.contains("\"score\":\"0\""));
        // The screen reports RESULT_OK to whatever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        RedoMarkStudentListActivity.actionStart(caller, paper);
        String tabs = TestSupport.texts(started(RedoMarkStudentListActivity.class).findViewById(R.id.llTab));
        // The tabs move the student from unmarked to marked: 0 and 1.
        assertTrue(tabs, tabs.contains("未批阅(0)") && tabs.contains("已批阅(1)"));
        assertTrue(TestSupport.post("/paper/GetRedoMarkStudentList", "paperId=" + paperId + "&status=2&pageIndex=1&pageSize=10").contains("王小明"));
    }

    @Test
    public void switchingARedoMarkingToLandscapeLetsTheListGetTheLandscapeResult() throws Exception {
        RedoMarkStudentListActivity.actionStart(caller, paper);
        RedoMarkStudentListActivity list = started(RedoMarkStudentListActivity.class);
        // Started from the list itself, so the result goes back to the list.
        PaperRedoMarkNewActivity.actionStartForResult(list, paper, redo(), 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        PaperRedoMarkNewActivity portrait = TestSupport.launch(PaperRedoMarkNewActivity.class, opened);

        // The landscape switch is found by its text, which is the string paper_mark_horizontal.
        TestSupport.findText(portrait.getWindow().getDecorView(), portrait.getString(R.string.paper_mark_horizontal)).performClick();
        assertTrue(portrait.isFinishing());
        assertEquals(RedoMarkStudentListActivity.RESULT_LAND, shadowOf(portrait).getResultCode());
        // Robolectric does not deliver results by itself, so the portrait screen's result is
        // handed to the list here.
        shadowOf(list).receiveResult(opened, shadowOf(portrait).getResultCode(), shadowOf(portrait).getResultIntent());
        // On RESULT_LAND the list opens the landscape screen for result with request code 1 and
        // the same student, 101.
        org.robolectric.shadows.ShadowActivity.IntentForResult landscape = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(PaperRedoMarkLandNewActivity.class.getName(), landscape.intent.getComponent().getClassName());
        assertEquals(1, landscape.requestCode);
        assertEquals(101, ((RedoMarkUser) landscape.intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER)).getUserId());
    }

    private static String rows(ListView list) throws Exception {
        // Waits for at least one row before reading.
        PaperAuthoringJobsTest.await(() -> list.getAdapter().getCount() > 0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's lines are joined with | and rows are split by newlines, the form the
            // assertions match.
            sb.append(TestSupport.texts(list.getAdapter().getView(i, null, list)).replace('\n', '|')).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void closingTheScoreRankingStopsListeningForEvaluations() {
        PaperScoreRankActivity.actionStart(caller, paper);
        ActivityController<PaperScoreRankActivity> rank = Robolectric.buildActivity(PaperScoreRankActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        TestSupport.settle();
        // While the ranking is open, two receivers of these two types are registered.
        assertEquals(2, TestSupport.registeredReceivers(EvaluateStudentReceiver.class, EvaluateTextReceiver.class));

        // Destroying the screen unregisters both, leaving 0.
        rank.pause().stop().destroy();
        assertEquals(0, TestSupport.registeredReceivers(EvaluateStudentReceiver.class, EvaluateTextReceiver.class));
    }
}
