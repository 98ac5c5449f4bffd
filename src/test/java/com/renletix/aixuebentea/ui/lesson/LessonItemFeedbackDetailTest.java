/*
 * Robolectric tests for the lesson item detail screens. Each test seeds a lesson item and student
 * answers through TestSupport, starts a detail screen from a bare host Activity, and checks the
 * counts, question numbers and answer rows it shows. setUp signs in as a teacher and saves a fresh
 * lesson, and every item in a test hangs off that lesson's id. The helpers attach records to that
 * lesson and item, catch the Intent that a screen's actionStart fired from the host, and read list
 * rows by building each adapter position. A test must call actionStart before open, because open
 * launches whatever Intent the host started next.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The item detail screens show the students' answers the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class LessonItemFeedbackDetailTest {
    /**
     * JSON array holding one discussion topic with id 1. It is passed as the lessonDiscussItemList
     * form value, so the discussion screen has exactly one topic, which is why it reports 1/1题.
     */
    private static final String TOPIC = "[{\"id\":1,\"content\":\"说说你的解题思路\"}]";
    private Lesson lesson;
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        lesson = new Lesson();
        lesson.setName("一元二次方程");
        // The saved id is written back onto the local Lesson, so holds and LessonData.item build
        // forms that point at the stored lesson rather than at an unsaved one.
        lesson.setId(TestSupport.save("/lesson/Save", "name", lesson.getName()));
    }

    private LessonItem item(int type, String name) {
        return LessonData.item(lesson, type, name);
    }

    /**
     * Prefixes the caller's alternating keys and values with lessonId and lessonItemId. With two
     * extra pairs, for example, the form has 4 + 4 = 8 entries, and the four fixed entries always
     * come first.
     */
    private void holds(String path, LessonItem item, String... keyValues) {
        String[] form = new String[keyValues.length + 4];
        form[0] = "lessonId";
        form[1] = String.valueOf(lesson.getId());
        form[2] = "lessonItemId";
        form[3] = String.valueOf(item.getId());
        // Copies the caller's pairs in behind the four fixed entries, starting at index 4.
        System.arraycopy(keyValues, 0, form, 4, keyValues.length);
        TestSupport.save(path, form);
    }

    /**
     * Launches the given screen class from the Intent that the host most recently started.
     * Robolectric removes that Intent from the queue when it is read, so each open needs its own
     * actionStart.
     */
    private <T extends Activity> T open(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(host).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds every row with getView and a null convertView instead of reading on-screen children,
     * so rows can be read even when the ListView has not laid them out. All row texts are joined
     * into one string for contains checks.
     */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void theDiscussionShowsItsCountsTopicAndTheStudentsAnswers() {
        LessonItem discuss = item(6, "小组讨论");
        // Gives the item one topic and counts of 1 finished, 2 studying and 3 not studied. The
        // screen's not-finished field shows notStudyCount, which is why it reads 3 and not 2.
        holds("/lesson/SaveDiscussFeedback", discuss, "lessonDiscussItemList", TOPIC,
                "lessonUserFeedbackCount", "{\"finishCount\":1,\"studyCount\":2,\"notStudyCount\":3}");
        // An answer to topic 1 from user 7. Its row joins userName and userCode as name（code） with
        // full-width brackets.
        holds("/lesson/SaveDiscussFeedback", discuss, "lessonDiscussId", "1", "userId", "7",
                "userName", "张小明", "userCode", "s01", "content", "先配方再开方");

        LessonDiscussDetailActivity.actionStart(host, lesson, discuss);
        LessonDiscussDetailActivity activity = open(LessonDiscussDetailActivity.class);

        assertEquals("1", text(activity, R.id.tvFinishCount));
        assertEquals("3", text(activity, R.id.tvNotFinishCount));
        assertEquals("1/1题", text(activity, R.id.tvNumber));
        String rows = rows((ListView) activity.findViewById(R.id.listView));
        assertTrue(rows, rows.contains("张小明（s01）") && rows.contains("先配方再开方"));
        // Some have not studied it: the reminder is offered.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());
    }

    @Test
    public void eachQuestionListsItsOwnAnswers() {
        // A type 8 item with two questions at indexes 0 and 1. Their ids are assigned on save, so
        // the test reads them back from QuestionDetail instead of assuming them.
        LessonItem question = LessonData.item(lesson, 8, "有理数的分类",
                "QuestionContent[0]", "什么是正有理数？", "QuestionContent[1]", "0是不是有理数？");
        // The student app reads the item's questions and answers each by its id.
        JSONArray questions = JSON.parseObject(TestSupport.post("/lesson/QuestionDetail", "lessonItemId=" + question.getId()))
                .getJSONObject("data").getJSONArray("lessonQuestionList");
        // Answer i goes to question i, so the first page should list only the first answer and the
        // second page only the second.
        String[] answers = {"3和5", "是"};
        // Each answer uses the id of the question at the same index in the returned
        // lessonQuestionList, which keeps the answers and questions paired.
        for (int i = 0; i < answers.length; i++) {
            LessonData.student("/lesson/SaveQuestionFeedback", question, 7, "userName", "张小明", "userCode", "s01",
                    "lessonQuestionId", String.valueOf(questions.getJSONObject(i).getLongValue("id")), "content", answers[i]);
        }

        LessonQuestionDetailActivity.actionStart(host, lesson, question);
        LessonQuestionDetailActivity activity = open(LessonQuestionDetailActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows(list), rows(list).contains("3和5"));
        // tvNext moves to the second question, and settle lets the reload finish before the number
        // and the list are read.
        activity.findViewById(R.id.tvNext).performClick();
        TestSupport.settle();

        assertEquals("2/2题", text(activity, R.id.tvNumber));
        // The same ListView instance is checked again, so the screen has to refresh that list's
        // adapter rather than showing a new list.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows(list), rows(list).contains("是"));
    }

    @Test
    public void anAnswerNamesItsStudentFromTheIdTheStudentAppPosts() {
        Lesson given = LessonData.lesson("有理数", 31);
        LessonItem question = LessonData.item(given, 8, "有理数的分类", "QuestionContent[0]", "什么是正有理数？");
        // Only the user id is posted, with no name or code. The row's name and code must therefore
        // come from the roster of group 31.
        LessonData.student("/lesson/SaveQuestionFeedback", question, 101, "lessonQuestionId", "1", "content", "3和-2都是有理数");

        LessonQuestionDetailActivity.actionStart(host, given, question);
        String rows = rows((ListView) open(LessonQuestionDetailActivity.class).findViewById(R.id.listView));

        // (?s) lets .* cross line breaks. The pattern requires, in order, the name-and-code text,
        // a yyyy-MM-dd date with the rest of its line, and then the answer text.
        assertTrue(rows, rows.matches("(?s).*王小明（s001）\\s+\\d{4}-\\d{2}-\\d{2}[^\\n]*\\s+3和-2都是有理数.*"));
    }

    @Test
    public void aClassTabListsOnlyThatClassesAnswers() {
        // The lesson is given to groups 31 and 32, and the screen opens on the first class's tab,
        // so at first only student 101's answer shows.
        Lesson both = LessonData.lesson("两班有理数", 31, 32);
        LessonItem question = LessonData.item(both, 8, "有理数的分类", "QuestionContent[0]", "举例说明正有理数");
        // Reads the id of the item's only question, so that both answers below point at it.
        long id = JSON.parseObject(TestSupport.post("/lesson/QuestionDetail", "lessonItemId=" + question.getId()))
                .getJSONObject("data").getJSONArray("lessonQuestionList").getJSONObject(0).getLongValue("id");
        // 王小明 (初一(1)班) and 陈小燕 (初一(2)班) answer
        LessonData.student("/lesson/SaveQuestionFeedback", question, 101, "lessonQuestionId", String.valueOf(id), "content", "3和-2都是有理数");
        // Student 104 answers the same question. Only switching tabs should make this answer
        // appear.
        LessonData.student("/lesson/SaveQuestionFeedback", question, 104, "lessonQuestionId", String.valueOf(id), "content", "0.5是正有理数");

        LessonQuestionDetailActivity.actionStart(host, both, question);
        LessonQuestionDetailActivity activity = open(LessonQuestionDetailActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows(list), rows(list).contains("王小明"));
        // findText returns the view that carries the tab's label, which may be an inner TextView
        // without a listener.
        View tab = TestSupport.findText(activity.findViewById(R.id.llGroup), "初一(2)班");
        // Climbs through the parents until it reaches the view that has the click listener, so the
        // click lands on the tab itself.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        TestSupport.settle();

        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows(list), rows(list).contains("陈小燕"));
    }

    @Test
    public void theCountsTellStudyingFromFinishing() {
        // Given to 初一(1)班 (students 101-103): 101 answers and finishes, 102 is still studying.
        Lesson given = LessonData.lesson("有理数", 31);
        // The lesson is given to group 31, students 101 to 103. 101 answers and finishes, 102 is
        // still studying, and 103 has no record at all.
        LessonItem question = LessonData.item(given, 8, "有理数的分类", "QuestionContent[0]", "什么是正有理数？");
        // The answer record alone does not set a status; the SaveFeedback call below marks 101 as
        // finished.
        LessonData.student("/lesson/SaveQuestionFeedback", question, 101, "userName", "王小明", "content", "3和5");
        // Status 2 counts as finished and status 1 as studying. With 103 untouched, this gives 1
        // finished, 1 studying and 1 not finished.
        LessonData.student("/lesson/SaveFeedback", question, 101, "userName", "王小明", "status", "2");
        LessonData.student("/lesson/SaveFeedback", question, 102, "userName", "李小红", "status", "1");

        LessonQuestionDetailActivity.actionStart(host, given, question);
        LessonQuestionDetailActivity activity = open(LessonQuestionDetailActivity.class);
        assertEquals("1", text(activity, R.id.tvFinishCount));
        assertEquals("1", text(activity, R.id.tvStudyCount));
        assertEquals("1", text(activity, R.id.tvNotFinishCount));
        // llStudy opens the list of students grouped by status. Its Intent comes from the detail
        // screen, not from the host.
        activity.findViewById(R.id.llStudy).performClick();
        TestSupport.settle();

        // The student list is launched from the detail screen's own started Intent and opens on
        // the studying tab. It shows 102 but not 101, and each status count appears in its tab
        // title.
        Activity studying = TestSupport.launch(LessonUserFeedbackActivity.class, shadowOf(activity).getNextStartedActivity());
        String shown = TestSupport.texts(studying.getWindow().getDecorView());
        assertTrue(shown, shown.contains("已完成（1）") && shown.contains("已学习（1）") && shown.contains("未学习（1）")
                && shown.contains("李小红") && !shown.contains("王小明"));
    }

    @Test
    public void aDeductionForAnAnswerIsConfirmedAndSent() {
        LessonItem question = LessonData.item(lesson, 8, "课堂提问",
                "QuestionContent[0]", "说说你的解题思路");
        // One answer from user 7, which the scan below has to find by name.
        LessonData.student("/lesson/SaveQuestionFeedback", question, 7, "userName", "张小明", "userCode", "s01",
                "content", "不会");
        LessonQuestionDetailActivity.actionStart(host, lesson, question);
        LessonQuestionDetailActivity activity = open(LessonQuestionDetailActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        // row stays null until a row's text contains the name. The loop condition stops at the
        // first match.
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount() && row == null; i++) {
            View v = list.getAdapter().getView(i, null, list);
            row = TestSupport.texts(v).contains("张小明") ? v : null;
        }

        // A deduction goes through two dialogs: first the points dialog, then a confirmation
        // AlertDialog. After each click, settle lets the next dialog appear before ShadowDialog
        // reads the latest one.
        row.findViewById(R.id.tvMinusScore).performClick();
        TestSupport.settle();
        Dialog points = ShadowDialog.getLatestDialog();
        points.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming sends the deduction. The success toast is the only result that this test
        // checks.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePictureTaskListsTheUploadedPictures() {
        // A type 7 picture item that also carries a recommendStudyTime field.
        LessonItem picture = LessonData.item(lesson, 7, "拍照上传", "recommendStudyTime", "4");
        // The uploaded picture's path is saved as the student's feedback. The row shows the
        // student's name and code.
        LessonData.student("/lesson/SavePictureFeedback", picture, 7, "userName", "李华", "userCode", "s02",
                "picture", "/upload/a.jpg");

        LessonPictureDetailActivity.actionStart(host, lesson, picture);
        LessonPictureDetailActivity activity = open(LessonPictureDetailActivity.class);

        // The single uploaded picture counts as one finished student.
        assertEquals("1", text(activity, R.id.tvFinishCount));
        String rows = rows((ListView) activity.findViewById(R.id.listView));
        assertTrue(rows, rows.contains("李华（s02）"));
    }
}
