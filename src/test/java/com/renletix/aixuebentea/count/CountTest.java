/*
 * Covers the count screens that total and rank work: grades, teachers, subjects and student data.
 * Each test saves records first, launches a screen, and reads row text built by texts, where
 * labels and values sit on separate lines. Several assertions check derived figures, such as a
 * completion rate from finished over total. Taps on rows and fields are followed by reading the
 * intent the screen starts, which is then launched in turn.
 */
package com.renletix.aixuebentea.count;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.nextStarted;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.count.GradeActivity;
import com.renletix.aixuebentea.ui.count.StudentDataCountActivity;
import com.renletix.aixuebentea.ui.count.StudentLessonListActivity;
import com.renletix.aixuebentea.ui.count.SubjectRankActivity;
import com.renletix.aixuebentea.ui.count.TeacherRankActivity;
import com.renletix.aixuebentea.ui.count.TeacherTaskActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /**
     * Joins all text shown under the activity's content view.
     */
    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    private static void tapRow(Activity activity, int position) {
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        // getView builds the row from the adapter, and the position is passed as both position and
        // id, so the list's item click listener runs as it would for a real tap.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
    }

    @Test
    public void gradeCountTotalsTheGradesTeachersWorkAndATapOpensTheTeacherRank() {
        // Two published tasks and one paper in subject 02 give the expected "任务：2" and "卷子：1" on
        // the first grade row, 初一.
        save("/task/SaveOrPublish", "Name", "有理数预习任务", "subjectCode", "02", "IsPublished", "true");
        save("/task/SaveOrPublish", "Name", "整式复习任务", "subjectCode", "02", "IsPublished", "true");
        save("/paper/SaveOrPublish", "name", "期中测验", "subjectCode", "02", "isPublish", "true");
        GradeActivity activity = launch(GradeActivity.class);
        ListView grades = (ListView) activity.findViewById(R.id.listview);
        String first = texts(grades.getAdapter().getView(0, null, grades));
        assertTrue(first, first.contains("初一") && first.contains("任务：2") && first.contains("卷子：1"));
        tapRow(activity, 0);
        // Tapping a grade row starts the teacher rank screen; the check compares class names.
        assertEquals(TeacherRankActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void teacherRankShowsTheTeachersAndOpensTheirTasks() {
        save("/task/SaveOrPublish", "Name", "有理数预习任务", "subjectCode", "02", "IsPublished", "true");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Calendar.MONTH counts from zero, so 1 is added; for example, in September MONTH is 8 and
        // 9 is passed. Using the current month keeps the task just saved inside the ranked month.
        java.util.Calendar now = java.util.Calendar.getInstance();
        TeacherRankActivity.actionStart(host, "07", "初一", "02", "数学", true, now.get(java.util.Calendar.YEAR),
                now.get(java.util.Calendar.MONTH) + 1);
        TeacherRankActivity rank = launch(TeacherRankActivity.class, shadowOf(host).getNextStartedActivity());
        ListView listView = (ListView) rank.findViewById(R.id.listview);
        String mine = texts(listView.getChildAt(0));
        // texts puts each label and value on its own line, so "卷子\n0\n任务\n1\n" reads as 0 papers
        // and 1 task.
        assertTrue(mine, mine.contains("张老师") && mine.contains("卷子\n0\n任务\n1\n"));

        // The task figure in the teacher's row opens that teacher's tasks, and the task saved
        // above must be listed there.
        listView.getChildAt(0).findViewById(R.id.llTask).performClick();
        TeacherTaskActivity tasks = launch(TeacherTaskActivity.class, shadowOf(rank).getNextStartedActivity());
        assertTrue(shown(tasks), shown(tasks).contains("有理数预习任务"));
    }

    @Test
    public void teacherRankGivesTheMonthsRatesAndLessonFigures() {
        // save returns the new task's id, which links the two analysis records below to this task.
        long task = save("/task/SaveOrPublish", "Name", "有理数预习任务", "subjectCode", "02", "IsPublished", "true");
        // the student app: one of the two students finished the task
        save("/task/SaveAnalysis", "taskId", "" + task, "userId", "101", "isFinish", "true");
        // With one of the two analyses finished, the task completion rate below is 1/2 = 50%.
        save("/task/SaveAnalysis", "taskId", "" + task, "userId", "102", "isFinish", "false");
        // The lesson's id links the three contents saved next. The video, test and exam contents
        // give 3 sections, 1 course, 2 test questions (Type[0] and Type[1]) and 1 exam question.
        long lesson = save("/lesson/Save", "Id", "0", "Name", "一次函数复习", "UseTime", "45");
        save("/lesson/SaveVideoContent", "Id", "0", "LessonId", "" + lesson, "ChapterId", "0", "Name", "一次函数微课", "CourseId", "5");
        save("/lesson/SaveTestContent", "Id", "0", "LessonId", "" + lesson, "ChapterId", "0", "Name", "课堂检测",
                "Type[0]", "1", "ItemCount[0]", "4", "Result[0]", "A", "Type[1]", "3", "ItemCount[1]", "2", "Result[1]", "T");
        save("/lesson/SaveExamContent", "Id", "0", "LessonId", "" + lesson, "ChapterId", "0", "Name", "单元测验",
                "questions", "[{number:1,type:1,itemCount:0,itemList:[{id:0,number:1,type:1,itemCount:4,result:'A',score:5}]}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.Calendar now = java.util.Calendar.getInstance();
        TeacherRankActivity.actionStart(host, "07", "初一", "02", "数学", true, now.get(java.util.Calendar.YEAR),
                now.get(java.util.Calendar.MONTH) + 1);
        TeacherRankActivity rank = launch(TeacherRankActivity.class, shadowOf(host).getNextStartedActivity());
        String mine = texts(((ListView) rank.findViewById(R.id.listview)).getChildAt(0));
        assertTrue(mine, mine.contains("张老师") && mine.contains("反馈率\n0%\n提问率\n0%\n完成率\n50%\n批阅率\n0%\n"));
        // No student has finished the lesson, so its completion rate is 0%.
        assertTrue(mine, mine.contains("学程\n1\n小节\n3\n微课\n1\n检测题\n2\n测验题\n1\n完成率\n0%"));
    }

    @Test
    public void subjectRankTotalsTheSubjectsWork() {
        save("/task/SaveOrPublish", "Name", "有理数预习任务", "subjectCode", "02", "IsPublished", "true");
        SubjectRankActivity activity = launch(SubjectRankActivity.class);
        ListView subjects = (ListView) activity.findViewById(R.id.listview);
        // Rows come in subject order, 语文 first and 数学 second; the task in subject "02" is counted
        // under 数学.
        assertTrue(texts(subjects.getAdapter().getView(0, null, subjects)).contains("语文\n任务：0"));
        assertTrue(texts(subjects.getAdapter().getView(1, null, subjects)).contains("数学\n任务：1"));
    }

    @Test
    public void studentDataCountShowsTheFirstGroupsStudentsAndOpensTheirLessons() {
        // lessonFinishCount 3 of lessonCount 4 is shown as 75%.
        save("/count/SaveStudentCountData", "id", "0", "code", "s001", "name", "王小明", "groupId", "31",
                "lessonCount", "4", "lessonFinishCount", "3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentDataCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, 59);
        StudentDataCountActivity activity = launch(StudentDataCountActivity.class, intent);
        assertTrue(shown(activity), shown(activity).contains("王小明"));
        assertTrue(shown(activity), shown(activity).contains("75%"));

        // The lesson figure opens the student's lesson list, whose title is the name followed by
        // "学程完成情况".
        activity.findViewById(R.id.llLesson).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        StudentLessonListActivity lessons = launch(StudentLessonListActivity.class, next);
        assertTrue(shown(lessons), shown(lessons).contains("王小明学程完成情况"));
        assertTrue(shown(lessons), shown(lessons).contains("(1)"));
    }

    @Test
    public void studentDataCountShowsTheHomeworkMarkRateBesideItsFinishRate() {
        // homeworkMarkCount 1 of homeworkCount 4 gives "批阅率：25%", while the finish rate on the
        // same figures would be 100%.
        save("/count/SaveStudentCountData", "id", "0", "code", "s001", "name", "王小明", "groupId", "31",
                "homeworkCount", "4", "homeworkFinishCount", "4", "homeworkMarkCount", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentDataCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, 59);
        StudentDataCountActivity activity = launch(StudentDataCountActivity.class, intent);
        assertTrue(shown(activity), shown(activity).contains("批阅率：25%"));
    }
}
