/*
 * Drives the lesson exam marking screens end to end. setUp saves a three-question exam for group
 * 31 with IsAutoMark false and reads back the backend's question ids, which handIn and redo need.
 * Tests post hand-ins and redone answers through LessonData.student and mark papers through
 * markPaper. They then reopen list screens and flatten each adapter row to text joined by '|' to
 * check counts, scores and ranks. The image-mark tests instead save a student question directly
 * and use the fixed student 11.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonExamQuestionMark;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.paper.RedoMarkUser;
import com.renletix.aixuebentea.ui.paper.PaperAuthoringJobsTest;
import com.renletix.aixuebentea.ui.paper.PaperMarkingJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Marking a lesson exam (by student, by question, on the answer image, redone answers), its score and error
 * ranks and the un-marked lessons, from an exam saved as the lesson editor saves it (初一(1)班: 王小明, 李小红,
 * 赵小刚) and the hand-ins as the student app posts them.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonExamMarkingTest {
    /** As PaperAddAnswerActivity builds them: 1 a choice whose answer is B (5 points), 2 and 3 worked (10 and 5). */
    private static final String QUESTIONS = "[{number:1,type:1,itemList:[{id:0,number:1,type:1,itemCount:4,score:5.0,result:'B',questionContent:'q1.png'}]},"
            + "{number:2,type:3,itemList:[{id:0,number:1,type:3,itemCount:1,score:10.0,result:'x=2',questionContent:'q2.png'}]},"
            + "{number:3,type:3,itemList:[{id:0,number:1,type:3,itemCount:1,score:5.0,result:'x=-1',questionContent:'q3.png'}]}]";
    /**
     * One 5-point question (id 21, number 1, type 4) for the image-mark tests; the image screen
     * offers its score 5 as the first choice.
     */
    private static final String ITEM = "{\"id\":21,\"number\":1,\"type\":4,\"score\":5}";
    /**
     * Plain activity that every actionStart launches from; started() launches the intent its
     * shadow recorded.
     */
    private Activity caller;
    private Lesson lesson;
    private LessonItem exam;
    /**
     * Student 11, 李明, used only by the image-mark tests and never handed in through handIn.
     */
    private LessonUserFeedback student;
    /**
     * The exam id as a string, for form posts and query strings.
     */
    private String examId;
    /** The ids the backend gave the questions, as the student app reads them from the item. */
    private long[] questions = new long[3];

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        lesson = LessonData.lesson("一元一次方程", 31);
        // QUESTIONS totals 5 + 10 + 5 = 20 points.
        exam = LessonData.item(lesson, 4, "方程单元测验", "recommendStudyTime", "40", "IsAutoMark", "false", "questions", QUESTIONS);
        examId = String.valueOf(exam.getId());
        JSONArray saved = JSON.parseObject(TestSupport.post("/lesson/GetLessonItem", "lessonItemId=" + examId))
                .getJSONObject("data").getJSONArray("questions");
        // Each id comes from the question's first itemList entry; index i here is question i+1 in
        // handIn and redo.
        for (int i = 0; i < 3; i++) {
            questions[i] = saved.getJSONObject(i).getJSONArray("itemList").getJSONObject(0).getLongValue("id");
        }
        student = student(11, "李明");
    }

    /**
     * Sets only the id and the name, which is all the marking screens are given about the student.
     */
    private static LessonUserFeedback student(long id, String name) {
        LessonUserFeedback user = new LessonUserFeedback();
        user.setUserId(id);
        user.setUserName(name);
        return user;
    }

    /** What the student app posts: each answer given (null: none), then the hand-in of the item. */
    private void handIn(long userId, String name, String... answers) {
        // A null answer skips that question, leaving it blank. Question 1 posts as type 1 and the
        // others as type 3, matching QUESTIONS.
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] != null) {
                LessonData.student("/lesson/SaveExamAnswer", exam, userId, "userName", name,
                        "lessonExamId", String.valueOf(questions[i]), "type", i == 0 ? "1" : "3", "result", answers[i]);
            }
        }
        LessonData.student("/lesson/SaveFeedback", exam, userId, "userName", name, "status", "2");
    }

    /** The student's redone answer to question 2, as the student app posts it. */
    private void redo(long userId, String name, String answer) {
        // Uses questions[1], so the redo always belongs to question 2, whose answer in QUESTIONS
        // is x=2.
        LessonData.student("/lesson/SaveQuestionRedoAnswer", exam, userId, "userName", name, "number", "1",
                "lessonExamId", String.valueOf(questions[1]), "type", "3", "result", answer);
    }

    private <T extends Activity> T started(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(caller).getNextStartedActivity());
    }

    /**
     * Finds a ListView anywhere in the window's view tree, so the tests need not know each
     * screen's list id.
     */
    private static ListView list(Activity activity) {
        return (ListView) TestSupport.find(activity.getWindow().getDecorView(), v -> v instanceof ListView);
    }

    /**
     * Waits for a non-empty adapter and then renders every row. Runs of newlines collapse to '|'
     * and each row ends with a newline, so a rank row reads like 王小明|正确:1道    错题:2道|10.0分(排名:1).
     */
    private static String rows(ListView list) throws Exception {
        PaperAuthoringJobsTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(TestSupport.texts(list.getAdapter().getView(i, null, list)).replaceAll("\n+", "|")).append('\n');
        }
        return sb.toString();
    }

    /**
     * Joins row texts with no separator and without waiting, reading the adapter right after
     * launch.
     */
    private static String rows(Activity activity) {
        ListView list = activity.findViewById(R.id.listview);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** The student's paper on the marking screen: the question it opens on right or wrong, then finished. */
    private LessonExamMarkNewActivity markPaper(long userId, String name, boolean right) throws Exception {
        // Marking starts only once imgContent has a click listener. One click then marks the
        // question the paper opened on, the 确定完成批阅吗？ confirmation is accepted, and the screen must
        // finish.
        LessonExamMarkNewActivity.actionStart(caller, exam, student(userId, name));
        LessonExamMarkNewActivity activity = started(LessonExamMarkNewActivity.class);
        PaperAuthoringJobsTest.await(() -> activity.findViewById(R.id.imgContent).hasOnClickListeners());
        activity.findViewById(right ? R.id.imgRight : R.id.imgError).performClick();
        assertTrue(PaperMarkingJobsTest.confirm(true).contains("确定完成批阅吗？"));
        PaperAuthoringJobsTest.await(activity::isFinishing);
        return activity;
    }

    /** The exam's row in the lesson, opened again. */
    private View itemRow() throws Exception {
        // Reopens LessonActivity and renders row 0, the lesson's only item, so the counts reflect
        // everything posted so far.
        LessonActivity.actionStart(caller, lesson);
        ListView items = started(LessonActivity.class).findViewById(R.id.listView);
        PaperAuthoringJobsTest.await(() -> items.getAdapter().getCount() > 0);
        return items.getAdapter().getView(0, null, items);
    }

    @Test
    public void theItemRowCountsTheHandInsAndOffersTheErrorsAndTheRedoneAnswers() throws Exception {
        handIn(101, "王小明", "A", "x=2");
        handIn(102, "李小红", "B", "x=3");
        View row = itemRow();
        // Two of three students took part, and both papers wait for marking; with no errors yet,
        // tvError is hidden.
        assertEquals("2人参与", ((TextView) row.findViewById(R.id.tvDescribe)).getText().toString());
        assertEquals("2人待批", ((TextView) row.findViewById(R.id.tvUnMark)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tvError).getVisibility());

        // Marking 王小明's paper wrong drops the waiting count to 1 and shows tvError, and his redone
        // answer then shows tvRedoMark.
        markPaper(101, "王小明", false);
        redo(101, "王小明", "x=2.5");
        row = itemRow();
        assertEquals("1人待批", ((TextView) row.findViewById(R.id.tvUnMark)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvError).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvRedoMark).getVisibility());
    }

    @Test
    public void markingAPaperStartsAtItsWorkedAnswerAndFinishingListsItsScoreAsMarked() throws Exception {
        handIn(101, "王小明", "A", "x=2");

        LessonExamMarkNewActivity activity = markPaper(101, "王小明", true);

        Spinner spinner = activity.findViewById(R.id.spinnerCurrent);
        // The spinner holds three questions and sits on position 1, question 2, the first worked
        // question after the choice question.
        assertEquals(3, spinner.getCount());
        assertEquals(1, spinner.getSelectedItemPosition());
        // The list opened with "3" shows 王小明 (s001) with 10 points, question 2's score, the one
        // marked right.
        LessonUserFeedbackActivity.actionStart(caller, lesson, exam, "3");
        String shown = rows(list(started(LessonUserFeedbackActivity.class)));
        assertTrue(shown, shown.startsWith("王小明（s001）|") && shown.contains("|详细|10分|"));
    }

    @Test
    public void theScoreRankingSumsEachStudentsMarks() throws Exception {
        handIn(101, "王小明", "A", "x=2");
        handIn(102, "李小红", "B", "x=3");
        markPaper(101, "王小明", true);
        markPaper(102, "李小红", false);

        LessonExamScoreRankActivity.actionStart(caller, lesson, exam);
        String shown = rows(list(started(LessonExamScoreRankActivity.class)));

        // 王小明 answered A, which is wrong, and was marked right on question 2: 10.0 points, rank 1.
        // 李小红's B is right (5 points) and her question 2 was marked wrong: 5.0 points, rank 2.
        // Each left question 3 blank, so each has 1 right and 2 wrong. 赵小刚 never handed in.
        assertTrue(shown, shown.contains("王小明|正确:1道    错题:2道|10.0分(排名:1)"));
        assertTrue(shown, shown.contains("李小红|正确:1道    错题:2道|5.0分(排名:2)") && shown.contains("赵小刚|未答题"));
    }

    @Test
    public void theErrorRankingListsTheQuestionsAnsweredWrongAndWhoAnsweredThem() throws Exception {
        handIn(101, "王小明", "A", "x=2");
        handIn(102, "李小红", "B", "x=3");
        markPaper(101, "王小明", false);

        LessonExamErrorRankActivity.actionStart(caller, exam);
        String shown = rows(list(started(LessonExamErrorRankActivity.class)));

        // Question 2 is wrong only for 王小明, 1 of 3 students. On question 1, A and B were each
        // chosen once, 50% each, with one wrong answer.
        assertTrue(shown, shown.contains("[其它]题号：2|人数：1 / 3|王小明|"));
        assertTrue(shown, shown.contains("[选择]题号：1|答案：B|人数：1 / 3|A(50%) , B(50%) |"));
    }

    @Test
    public void markingByQuestionCountsItsAnswersAndMarksTheObjectiveOnesOnRequest() throws Exception {
        handIn(101, "王小明", "A", "x=2");
        handIn(102, "李小红", "B", "x=3");
        LessonExamQuestionMarkListActivity.actionStart(caller, exam);
        ListView rows = list(started(LessonExamQuestionMarkListActivity.class));
        String shown = rows(rows);
        // Before any marking, question 2 has two answers waiting and none marked, so its average
        // and its rate are both 0.
        assertTrue(shown, shown.contains("题号：2|10.0分|均分：0 正确率：0%|已批阅：0|待批阅：2"));
        // Row 2 is question 3, which nobody answered, so it is refused with 未答题; row 1, question
        // 2, is refused while it is still unmarked.
        rows.performItemClick(null, 2, 2);
        assertEquals("未答题", ShadowToast.getTextOfLatestToast());
        rows.performItemClick(null, 1, 1);
        assertEquals("该题没有批阅完成", ShadowToast.getTextOfLatestToast());

        // The marking screen is started directly with row 1's item, because the click was refused.
        LessonExamQuestionMarkNewActivity.actionStart(caller, (LessonExamQuestionMark) rows.getAdapter().getItem(1), exam);
        LessonExamQuestionMarkNewActivity mark = started(LessonExamQuestionMarkNewActivity.class);
        Spinner students = mark.findViewById(R.id.spinnerCurrent);
        // Question 2 has two answers. Marking the first right moves the spinner to the second, and
        // marking that one wrong completes the question. This brings up the offer to auto-mark the
        // objective questions, which is accepted here.
        PaperAuthoringJobsTest.await(() -> students.getCount() == 2);
        mark.findViewById(R.id.imgRight).performClick();
        PaperAuthoringJobsTest.await(() -> students.getSelectedItemPosition() == 1);
        mark.findViewById(R.id.imgError).performClick();
        assertTrue(PaperMarkingJobsTest.confirm(true).contains("单题批阅已完成，是否自动批阅客观题?"));
        PaperAuthoringJobsTest.await(mark::isFinishing);

        LessonExamQuestionMarkListActivity.actionStart(caller, exam);
        shown = rows(list(started(LessonExamQuestionMarkListActivity.class)));
        // Question 1 is auto-marked: A is wrong and B is right, so the average is 5/2 = 2.5 and
        // the rate 50%. Question 2 scored 10 and 0, an average of 5 and a rate of 50%.
        assertTrue(shown, shown.contains("题号：1|5.0分|均分：2.5 正确率：50%|已批阅：2 待批阅：0|")
                && shown.contains("题号：2|10.0分|均分：5 正确率：50%|已批阅：2 待批阅：0|"));
    }

    @Test
    public void aRedoneAnswerIsMarkedFromTheRedoList() throws Exception {
        handIn(101, "王小明", "A", "x=2");
        redo(101, "王小明", "x=2.5");
        LessonExamRedoMarkStudentListActivity.actionStart(caller, exam);
        ListView students = list(started(LessonExamRedoMarkStudentListActivity.class));
        // Before marking, the redo list shows 王小明 with one unmarked redone answer.
        assertTrue(rows(students).contains("王小明|答题日期:"));
        assertTrue(rows(students).contains("未批阅（答1）"));

        // The redo screen is started for 王小明's row with request code 0.
        LessonExamRedoMarkNewActivity.actionStartForResult(caller, exam, (RedoMarkUser) students.getAdapter().getItem(0), 0);
        LessonExamRedoMarkNewActivity activity = started(LessonExamRedoMarkNewActivity.class);
        PaperAuthoringJobsTest.await(() -> activity.findViewById(R.id.imgContent).hasOnClickListeners());
        // only the redone question is offered
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spinnerCurrent)).getCount());
        activity.findViewById(R.id.imgRight).performClick();
        PaperMarkingJobsTest.confirm(true);
        PaperAuthoringJobsTest.await(activity::isFinishing);

        LessonExamRedoMarkStudentListActivity.actionStart(caller, exam);
        LessonExamRedoMarkStudentListActivity again = started(LessonExamRedoMarkStudentListActivity.class);
        String tabs = TestSupport.texts(again.findViewById(R.id.llTab));
        assertTrue(tabs, tabs.contains("未批阅(0)") && tabs.contains("已批阅(1)"));
        // Climbs from the tab's label to the nearest ancestor that has a click listener, since the
        // label itself need not take the click.
        View marked = TestSupport.findText(again.findViewById(R.id.llTab), "已批阅(1)");
        while (!marked.hasOnClickListeners()) {
            marked = (View) marked.getParent();
        }
        marked.performClick();
        // One redone answer marked right gives 1 answered, 1 right and a rate of 100%.
        assertTrue(rows(list(again)).contains("正确率：100%（答1/对1）"));
    }

    @Test
    public void imageMarkingSavesTheChosenScoreForTheStudent() {
        // The question is saved straight to the backend for student 11, the same student the
        // screen is opened for.
        TestSupport.save("/lesson/SaveStudentQuestion", "lessonItemId", examId, "questionNumber", "1",
                "question", ITEM, "student", "{\"id\":11,\"name\":\"李明\"}", "answer", "{\"result\":\"T\"}");
        LessonExamImageMarkActivity.actionStart(caller, exam, student);
        LessonExamImageMarkActivity activity = started(LessonExamImageMarkActivity.class);
        assertEquals("李明", ((TextView) activity.findViewById(R.id.tvStudentName)).getText().toString());

        ListView scores = activity.findViewById(R.id.listView);
        // The first score offered is 5, ITEM's full score; choosing it saves that score and closes
        // the screen.
        assertEquals("5", scores.getAdapter().getItem(0));
        scores.performItemClick(null, 0, 0);
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        String saved = TestSupport.post("/lesson/GetExamItemImageMarkList", "lessonItemId=" + examId);
        assertTrue(saved, saved.contains("\"score\":\"5\""));
    }

    @Test
    public void imageMarkingADetailWithoutAStudentSavesNothing() {
        // The same question is saved with no student, so the screen hides the name, and choosing a
        // score neither saves nor closes.
        TestSupport.save("/lesson/SaveStudentQuestion", "lessonItemId", examId, "questionNumber", "1",
                "question", ITEM, "answer", "{\"result\":\"T\"}");
        LessonExamImageMarkActivity.actionStart(caller, exam, student);
        LessonExamImageMarkActivity activity = started(LessonExamImageMarkActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.tvStudentName).getVisibility());

        ListView scores = activity.findViewById(R.id.listView);
        scores.performItemClick(null, 0, 0);
        TestSupport.settle();

        assertFalse(activity.isFinishing());
        String saved = TestSupport.post("/lesson/GetExamItemImageMarkList", "lessonItemId=" + examId);
        assertFalse(saved, saved.contains("\"score\":\"5\""));
    }

    @Test
    public void unMarkedLessonsAreListedAndOpen() {
        // An un-marked lesson is saved directly, so row 0 of the list is that lesson.
        TestSupport.save("/lesson/SaveUnMarkLesson", "name", "待批改的课");
        UnMarkLessonListActivity.actionStart(caller);
        UnMarkLessonListActivity activity = started(UnMarkLessonListActivity.class);
        assertTrue(rows(activity).contains("待批改的课"));

        ListView list = activity.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        assertEquals(LessonActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void closingTheScoreRankingStopsListeningForEvaluations() {
        LessonExamScoreRankActivity.actionStart(caller, lesson, exam);
        ActivityController<LessonExamScoreRankActivity> rank = Robolectric.buildActivity(LessonExamScoreRankActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        TestSupport.settle();
        // While open, the screen holds two receivers of these classes; after pause, stop and
        // destroy, none remain.
        assertEquals(2, TestSupport.registeredReceivers(EvaluateStudentReceiver.class, EvaluateTextReceiver.class));

        rank.pause().stop().destroy();
        assertEquals(0, TestSupport.registeredReceivers(EvaluateStudentReceiver.class, EvaluateTextReceiver.class));
    }
}
