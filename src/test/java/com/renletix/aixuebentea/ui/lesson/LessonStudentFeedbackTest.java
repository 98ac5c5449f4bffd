/*
 * Robolectric tests for the screens that show one student's or one sub-group's work on a lesson
 * item, and for the lesson's per-item and per-student count screens. setUp signs in, saves a
 * lesson, and builds a local feedback record for user 7, which the user detail screens receive
 * through actionStart. holds saves records keyed by the item id only. markAndReopen drives the
 * mark panel, expects the screen to finish, and then relaunches it through a Runnable, so the test
 * reads back what was stored. The count screen tests instead use lessons given to group 31 and
 * answers saved the way the student app saves them.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.lesson.subgroup.LessonHomeworkSubGroupDetailActivity;
import com.renletix.aixuebentea.ui.lesson.subgroup.LessonSubGroupFeedbackActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** One student's (or sub-group's) feedback, and the lesson's count screens. */
@RunWith(RobolectricTestRunner.class)
public class LessonStudentFeedbackTest {
    private Lesson lesson;
    private Activity host;
    /**
     * The feedback row for user 7 that is handed to the detail screens. Only the id and name are
     * set locally; everything else must come from the saved records.
     */
    private LessonUserFeedback student;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        lesson = new Lesson();
        lesson.setName("一元二次方程");
        lesson.setId(TestSupport.save("/lesson/Save", "name", lesson.getName()));
        student = new LessonUserFeedback();
        student.setUserId(7);
        student.setUserName("张小明");
    }

    private LessonItem item(int type, String name) {
        return LessonData.item(lesson, type, name);
    }

    /**
     * Adds only lessonItemId in front, so the form has 2 fixed entries plus the caller's pairs.
     */
    private void holds(String path, LessonItem item, String... keyValues) {
        String[] form = new String[keyValues.length + 2];
        form[0] = "lessonItemId";
        form[1] = String.valueOf(item.getId());
        System.arraycopy(keyValues, 0, form, 2, keyValues.length);
        TestSupport.save(path, form);
    }

    private <T extends Activity> T open(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(host).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the list has exactly one row and returns its text. The row is built with
     * getView, so no layout is needed.
     */
    private static String firstRow(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        assertEquals(1, list.getAdapter().getCount());
        return TestSupport.texts(list.getAdapter().getView(0, null, list));
    }

    /** Sets the score and the best switch on a mark page, clicks mark, and answers the page reopened. */
    private <T extends Activity> T markAndReopen(T activity, int score, Runnable reopen) {
        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(score);
        ((SuperTextView) activity.findViewById(R.id.stvBest)).setSwitchIsChecked(true);
        // llMark sends the score and the best flag. settle lets the request finish before the
        // toast and isFinishing are checked.
        activity.findViewById(R.id.llMark).performClick();
        TestSupport.settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // reopen must call the screen's actionStart, because open takes the host's next started
        // Intent.
        reopen.run();
        // The cast uses activity's own runtime class, so the relaunched screen has the same type
        // as the one that was marked.
        @SuppressWarnings("unchecked")
        T again = open((Class<T>) activity.getClass());
        return again;
    }

    @Test
    public void markingAStudentsHomeworkIsKeptAndShowsWhenReopened() {
        final LessonItem homework = item(9, "课后作业");
        // The stored answer and the score of 80 show when the screen opens. Marking with 95
        // replaces the score.
        holds("/lesson/SaveHomeworkFeedback", homework, "userId", "7", "content", "x=1或x=3", "score", "80");
        LessonHomeworkUserDetailActivity.actionStart(host, homework, student);
        LessonHomeworkUserDetailActivity activity = open(LessonHomeworkUserDetailActivity.class);
        assertEquals("x=1或x=3", text(activity, R.id.tvContent));
        assertEquals("80", text(activity, R.id.tvScore));

        // The Runnable starts the same screen for the same item and student, so the reopened page
        // shows the saved mark.
        activity = markAndReopen(activity, 95, new Runnable() {
            @Override
            public void run() {
                LessonHomeworkUserDetailActivity.actionStart(host, homework, student);
            }
        });

        assertEquals("95", text(activity, R.id.tvScore));
        assertTrue(((SuperTextView) activity.findViewById(R.id.stvBest)).getSwitchIsChecked());
    }

    @Test
    public void markingASubGroupsHomeworkIsKeptAndShowsWhenReopened() {
        final LessonItem homework = item(9, "小组作业");
        // The app names a sub-group's feedback by UserId = subGroupId.
        holds("/lesson/SaveHomeworkSubGroupFeedback", homework, "subGroupId", "3", "userId", "3",
                "content", "小组答案", "score", "60");
        // The sub-group is identified by subGroupId 3, matching both the subGroupId and the userId
        // saved above.
        final LessonUserFeedback group = new LessonUserFeedback();
        group.setSubGroupId(3);
        group.setSubGroupName("第一小组");
        LessonHomeworkSubGroupDetailActivity.actionStart(host, homework, group);
        LessonHomeworkSubGroupDetailActivity activity = open(LessonHomeworkSubGroupDetailActivity.class);
        assertEquals("60", text(activity, R.id.tvScore));

        activity = markAndReopen(activity, 85, new Runnable() {
            @Override
            public void run() {
                LessonHomeworkSubGroupDetailActivity.actionStart(host, homework, group);
            }
        });

        // Content is checked after reopening, so it has to survive the mark as well.
        assertEquals("小组答案", text(activity, R.id.tvContent));
        assertEquals("85", text(activity, R.id.tvScore));
    }

    @Test
    public void taggingAStudentShowsTheTag() {
        LessonItem discuss = item(6, "小组讨论");
        // One discussion topic for user 7. The tag button starts out reading 标记.
        holds("/lesson/SaveUserDiscuss", discuss, "userId", "7",
                "lessonDiscussList", "[{\"id\":1,\"content\":\"说说你的解题思路\"}]");
        LessonDiscussUserDetailActivity.actionStart(host, discuss, student);
        LessonDiscussUserDetailActivity activity = open(LessonDiscussUserDetailActivity.class);
        assertEquals("标记", text(activity, R.id.tvTag));

        // A tag click turns the label into 取消标记 and shows the tag image.
        activity.findViewById(R.id.tvTag).performClick();
        TestSupport.settle();

        assertEquals("取消标记", text(activity, R.id.tvTag));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgTag).getVisibility());
    }

    @Test
    public void aStudentWithNoDiscussionQuestionsStillOpens() {
        LessonItem discuss = item(6, "小组讨论");
        // An empty topic list must not close the screen, and the tag button still reads 标记.
        holds("/lesson/SaveUserDiscuss", discuss, "userId", "7", "lessonDiscussList", "[]");
        LessonDiscussUserDetailActivity.actionStart(host, discuss, student);
        LessonDiscussUserDetailActivity activity = open(LessonDiscussUserDetailActivity.class);

        assertFalse(activity.isFinishing());
        assertEquals("标记", text(activity, R.id.tvTag));
    }

    @Test
    public void aStudentWithNoQuestionsStillOpens() {
        LessonItem question = item(8, "课堂提问");
        // An empty question list must likewise leave the question detail screen open.
        holds("/lesson/SaveUserQuestion", question, "userId", "7", "lessonQuestionList", "[]");
        LessonQuestionUserDetailActivity.actionStart(host, question, student);
        LessonQuestionUserDetailActivity activity = open(LessonQuestionUserDetailActivity.class);

        assertFalse(activity.isFinishing());
        assertEquals("标记", text(activity, R.id.tvTag));
    }

    @Test
    public void aStudentsTestShowsTheRightRate() {
        LessonItem test = item(10, "随堂测练");
        // The rate and the counts are stored as given. The screen joins them as 正确率：50%(1/2).
        holds("/lesson/SaveLessonTestAnswer", test, "userId", "7", "rightRate", "50%", "rightCount", "1",
                "totalCount", "2");
        LessonTestUserDetailActivity.actionStart(host, test, student);
        LessonTestUserDetailActivity activity = open(LessonTestUserDetailActivity.class);

        assertEquals("正确率：50%(1/2)", text(activity, R.id.tvRightInfo));
    }

    @Test
    public void markingATestAnswerRecountsTheRateAndShowsWhenReopened() {
        final LessonItem test = item(10, "随堂测练");
        // An answer with two items, 91 and 92, both of type 2. Neither is marked yet.
        holds("/lesson/SaveLessonTestAnswer", test, "userId", "7", "examContent", "<p>1. 填空</p>");
        holds("/lesson/SaveLessonTestItem", test, "userId", "7", "examItemId", "91", "type", "2");
        holds("/lesson/SaveLessonTestItem", test, "userId", "7", "examItemId", "92", "type", "2");
        LessonTestUserDetailActivity.actionStart(host, test, student);
        LessonTestUserDetailActivity activity = open(LessonTestUserDetailActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());

        // Setting the first item right gives 1 of 2, which is 50%, and the header shows it at
        // once.
        list.getChildAt(0).findViewById(R.id.tvSetRight).performClick();
        TestSupport.settle();
        assertEquals("正确率：50%(1/2)", text(activity, R.id.tvRightInfo));

        // A reopened screen reads the stored data, so the first item's result mark must be √.
        LessonTestUserDetailActivity.actionStart(host, test, student);
        list = open(LessonTestUserDetailActivity.class).findViewById(R.id.listView);
        assertEquals("√", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvResult)).getText().toString());
    }

    @Test
    public void anEditedAnswerImageIsMarkedWithItsUploadedPath() throws IOException {
        // the student's answer picture, uploaded as the app uploads a file
        String picture = TestSupport.uploadedPicture(host);
        LessonItem test = item(10, "随堂测练");
        holds("/lesson/SaveLessonTestAnswer", test, "userId", "7", "examContent", "<p>1. 作图</p>");
        // A type 5 item whose result file is the uploaded picture. tvStuResultFile opens the image
        // editor for that picture.
        holds("/lesson/SaveLessonTestItem", test, "userId", "7", "examItemId", "91", "type", "5",
                "resultFile", picture);
        LessonTestUserDetailActivity.actionStart(host, test, student);
        LessonTestUserDetailActivity activity = open(LessonTestUserDetailActivity.class);
        ListView list = activity.findViewById(R.id.listView);

        list.getAdapter().getView(0, null, list).findViewById(R.id.tvStuResultFile).performClick();
        TestSupport.settle();
        // The editor is launched from the Intent that the detail screen started, and tv_done
        // produces the editor's result.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        IMGEditActivity editor = TestSupport.launch(IMGEditActivity.class, edit);
        editor.findViewById(R.id.tv_done).performClick();
        TestSupport.settle();
        // The editor's result is fed back as RESULT_OK. The item's resultFile then becomes an
        // /Upload/ path, and the stored answer gains a markFile with the same prefix.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        TestSupport.settle();

        // Reads the path from the adapter's item itself, not from a built row.
        String marked = ((TaskExam) list.getAdapter().getItem(0)).getResultFile();
        assertTrue(marked, marked.startsWith("/Upload/"));
        String stored = TestSupport.post("/lesson/GetLessonTestAnswer", "userId=7&lessonItemId=" + test.getId());
        assertTrue(stored, stored.contains("\"markFile\":\"/Upload/"));
    }

    @Test
    public void theSubGroupsFeedbackListsEachGroup() {
        LessonItem question = item(8, "课堂提问");
        // One sub-group record. Its row shows the sub-group name with its class in full-width
        // brackets.
        holds("/lesson/SaveSubGroupFeedback", question, "subGroupId", "3", "subGroupName", "第一小组",
                "groupName", "初一(1)班");
        LessonSubGroupFeedbackActivity.actionStart(host, question);
        LessonSubGroupFeedbackActivity activity = open(LessonSubGroupFeedbackActivity.class);

        assertTrue(firstRow(activity, R.id.listView).contains("第一小组（初一(1)班）"));
    }

    @Test
    public void eachStudentsProgressCountsTheItemsTheyHandedIn() {
        // Two items for group 31, whose students are 101 to 103. Student 101 covers both items,
        // 102 covers one, and 103 covers none.
        Lesson given = LessonData.lesson("有理数", 31);
        LessonItem question = LessonData.item(given, 8, "有理数的分类", "QuestionContent[0]", "举例说明正有理数");
        LessonItem homework = LessonData.item(given, 9, "有理数练习", "Describe", "完成练习册第3页");
        // 王小明 answers and hands in both; 李小红 answers the question (the student app's calls).
        LessonData.student("/lesson/SaveQuestionFeedback", question, 101, "lessonQuestionId", "1", "content", "3和5");
        LessonData.student("/lesson/SaveHomeworkFeedback", homework, 101, "content", "已完成");
        LessonData.student("/lesson/SaveQuestionFeedback", question, 102, "lessonQuestionId", "1", "content", "0.5");

        LessonUserCountActivity.actionStart(host, given);
        ListView students = open(LessonUserCountActivity.class).findViewById(R.id.listview);

        // Each of the three students in the group gets a row, including the one with no records.
        assertEquals(3, students.getAdapter().getCount());
        assertEquals("王小明（s001） 已完成 2/2", row(students, 0));
        assertEquals("李小红（s002） 学习中 1/2", row(students, 1));
        assertEquals("赵小刚（s003） 未参与", row(students, 2));
    }

    /**
     * Trims the text and collapses runs of whitespace to single spaces, so a row compares as one
     * line.
     */
    private static String row(ListView list, int position) {
        return TestSupport.texts(list.getAdapter().getView(position, null, list)).trim().replaceAll("\\s+", " ");
    }

    @Test
    public void theCountScreensListTheItemsAndTheClassesStudents() {
        // Given to 初一(1)班 (3 of the school's 5 students); one of them answers the question, one is studying it.
        Lesson given = LessonData.lesson("有理数", 31);
        LessonItem question = LessonData.item(given, 8, "有理数的分类",
                "QuestionContent[0]", "举例说明正有理数");
        // Student 101 answers and 102 is studying. Of three students, that makes 2 taking part and
        // 1 not, shown as 2/3 rounded to 67%.
        LessonData.student("/lesson/SaveQuestionFeedback", question, 101, "userName", "王小明", "content", "3和-2");
        LessonData.student("/lesson/SaveFeedback", question, 102, "userName", "李小红", "status", "1");

        LessonItemCountActivity.actionStart(host, given);
        String items = firstRow(open(LessonItemCountActivity.class), R.id.listview);
        // The item row carries its name, the participation rate, and both counts.
        assertTrue(items, items.contains("有理数的分类") && items.contains("67%") && items.contains("2参与")
                && items.contains("未参与1"));

        LessonUserCountActivity.actionStart(host, given);
        ListView students = open(LessonUserCountActivity.class).findViewById(R.id.listview);
        assertEquals(3, students.getAdapter().getCount());
        String first = TestSupport.texts(students.getAdapter().getView(0, null, students));
        assertTrue(first, first.contains("王小明（s001）"));
    }
}
