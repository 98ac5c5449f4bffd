package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.lesson.subgroup.LessonSubGroupFeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One student's (or sub-group's) feedback, and the lesson's count screens. */
@RunWith(RobolectricTestRunner.class)
public class LessonStudentFeedbackTest {
    private Lesson lesson;
    private Activity host;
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

    private LessonItem item(int type, String name, String... more) {
        String[] form = new String[more.length + 6];
        form[0] = "lessonId";
        form[1] = String.valueOf(lesson.getId());
        form[2] = "name";
        form[3] = name;
        form[4] = "itemType";
        form[5] = String.valueOf(type);
        System.arraycopy(more, 0, form, 6, more.length);
        LessonItem item = new LessonItem();
        item.setLessonId(lesson.getId());
        item.setItemType(type);
        item.setName(name);
        item.setId(TestSupport.save("/lesson/SaveLessonItem", form));
        return item;
    }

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

    private static String firstRow(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        assertEquals(1, list.getAdapter().getCount());
        return TestSupport.texts(list.getAdapter().getView(0, null, list));
    }

    @Test
    public void markingAStudentsHomeworkClosesItsPage() {
        LessonItem homework = item(9, "课后作业");
        holds("/lesson/SaveHomeworkFeedback", homework, "userId", "7", "content", "x=1或x=3", "score", "80");
        LessonHomeworkUserDetailActivity.actionStart(host, homework, student);
        LessonHomeworkUserDetailActivity activity = open(LessonHomeworkUserDetailActivity.class);
        assertEquals("x=1或x=3", text(activity, R.id.tvContent));
        assertEquals("80", text(activity, R.id.tvScore));

        activity.findViewById(R.id.llMark).performClick();
        TestSupport.settle();

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void taggingAStudentShowsTheTag() {
        LessonItem discuss = item(6, "小组讨论");
        holds("/lesson/SaveUserDiscuss", discuss, "userId", "7",
                "lessonDiscussList", "[{\"id\":1,\"content\":\"说说你的解题思路\"}]");
        LessonDiscussUserDetailActivity.actionStart(host, discuss, student);
        LessonDiscussUserDetailActivity activity = open(LessonDiscussUserDetailActivity.class);
        assertEquals("标记", text(activity, R.id.tvTag));

        activity.findViewById(R.id.tvTag).performClick();
        TestSupport.settle();

        assertEquals("取消标记", text(activity, R.id.tvTag));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgTag).getVisibility());
    }

    @Test
    public void aStudentsTestShowsTheRightRate() {
        LessonItem test = item(10, "随堂测练");
        holds("/lesson/SaveLessonTestAnswer", test, "userId", "7", "rightRate", "50%", "rightCount", "1",
                "totalCount", "2");
        LessonTestUserDetailActivity.actionStart(host, test, student);
        LessonTestUserDetailActivity activity = open(LessonTestUserDetailActivity.class);

        assertEquals("正确率：50%(1/2)", text(activity, R.id.tvRightInfo));
    }

    @Test
    public void theSubGroupsFeedbackListsEachGroup() {
        LessonItem question = item(8, "课堂提问");
        holds("/lesson/SaveSubGroupFeedback", question, "subGroupId", "3", "subGroupName", "第一小组",
                "groupName", "初一(1)班");
        LessonSubGroupFeedbackActivity.actionStart(host, question);
        LessonSubGroupFeedbackActivity activity = open(LessonSubGroupFeedbackActivity.class);

        assertTrue(firstRow(activity, R.id.listView).contains("第一小组（初一(1)班）"));
    }

    @Test
    public void theCountScreensListTheItemsAndTheClassesStudents() {
        item(0, "导学文本", "studyStudentRate", "50%", "finishStudentRate", "25%", "studyStudentCount", "4");

        LessonItemCountActivity.actionStart(host, lesson);
        String items = firstRow(open(LessonItemCountActivity.class), R.id.listview);
        assertTrue(items, items.contains("导学文本") && items.contains("50%") && items.contains("4参与"));

        LessonUserCountActivity.actionStart(host, lesson);
        ListView students = open(LessonUserCountActivity.class).findViewById(R.id.listview);
        String first = TestSupport.texts(students.getAdapter().getView(0, null, students));
        assertTrue(first, first.contains("王小明（s001）"));
    }
}
