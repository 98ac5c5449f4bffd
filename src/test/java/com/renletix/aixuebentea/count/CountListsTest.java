/*
 * Checks that each count drill-down screen lists the records saved for it beforehand. Each test
 * saves records with save, calls a screen's actionStart on a bare host activity, then opens the
 * recorded intent with shownNext and looks for the expected texts. It covers a knowledge point's
 * courses and resources, the teacher ranking, a teacher's monthly work of eight kinds, and a
 * student's homework, papers and tasks. The titles checked are built from the name, grade, subject
 * or month passed in.
 */
package com.renletix.aixuebentea.count;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renletix.aixuebentea.model.count.StudentCount;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.count.NodeCourseActivity;
import com.renletix.aixuebentea.ui.count.NodeResourceActivity;
import com.renletix.aixuebentea.ui.count.OrderCountActivity;
import com.renletix.aixuebentea.ui.count.StudentHomeworkListActivity;
import com.renletix.aixuebentea.ui.count.StudentPaperListActivity;
import com.renletix.aixuebentea.ui.count.StudentTaskListActivity;
import com.renletix.aixuebentea.ui.count.TeacherCourseActivity;
import com.renletix.aixuebentea.ui.count.TeacherHomeworkActivity;
import com.renletix.aixuebentea.ui.count.TeacherLearnPackageActivity;
import com.renletix.aixuebentea.ui.count.TeacherLearnPlanActivity;
import com.renletix.aixuebentea.ui.count.TeacherLessonActivity;
import com.renletix.aixuebentea.ui.count.TeacherLessonPlanActivity;
import com.renletix.aixuebentea.ui.count.TeacherPaperActivity;
import com.renletix.aixuebentea.ui.count.TeacherResourceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The count lists show what the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class CountListsTest {
    /**
     * Receives every actionStart call; its shadow queues the intents, and shownNext takes them off
     * one at a time.
     */
    private Activity host;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen the host was just asked to start and answers what it shows. */
    private String shownNext() throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each actionStart must be
        // followed by exactly one shownNext. The class is resolved by name, which lets one helper
        // open every screen.
        android.content.Intent intent = shadowOf(host).getNextStartedActivity();
        Activity opened = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        return texts(opened.findViewById(android.R.id.content));
    }

    private static void assertShows(String shown, String... expected) {
        for (String e : expected) {
            // A failure message names the missing text and the full shown text.
            assertTrue(e + " in " + shown, shown.contains(e));
        }
    }

    @Test
    public void nodeCountsShowTheNodesCoursesAndResources() throws Exception {
        // The course is filed under NodeId 51, the same node id passed to NodeCourseActivity
        // below.
        save("/course/save", "name", "有理数微课", "SubjectCode", "02", "NodeId", "51", "IsShare", "true");
        save("/count/SaveNodeResource", "name", "有理数课件");
        NodeCourseActivity.actionStart(host, "有理数", 51);
        assertShows(shownNext(), "有理数", "有理数微课");
        NodeResourceActivity.actionStart(host, "有理数", 51);
        assertShows(shownNext(), "有理数", "有理数课件");
    }

    @Test
    public void orderCountRanksTheTeachersWithTheirCounts() throws Exception {
        save("/count/SaveOrderCount", "name", "李老师", "courseCount", "6", "resourceCount", "3");
        // The expected title joins grade name "初一", subject name "数学" and "排序". The counts use a
        // full-width colon, as in "微课：6".
        OrderCountActivity.actionStart(host, "02", "数学", "07", "初一");
        assertShows(shownNext(), "初一数学排序", "李老师", "微课：6", "资源：3");
    }

    @Test
    public void teacherCountListsShowTheTeachersWork() throws Exception {
        save("/count/SaveUserCourse", "name", "有理数微课");
        save("/count/SaveUserResource", "name", "有理数课件");
        save("/count/SaveUserLearnPackage", "name", "有理数学习包");
        save("/count/SaveUserLearnPlan", "name", "有理数导学案");
        save("/count/SaveUserLessonPlan", "name", "有理数教案");
        // Homework, lessons and papers go through their own save endpoints with a published flag,
        // unlike the five count records above.
        save("/homework/Save", "name", "有理数作业", "isPublished", "true");
        save("/lesson/Save", "name", "有理数学程", "isPublished", "true");
        save("/paper/SaveOrPublish", "name", "期中测验", "isPublish", "true");
        UserCount teacher = new UserCount();
        teacher.setId(1);
        teacher.setName("张老师");

        // Year 2024, month 9 and subject "02" go to every teacher screen. The course title checked
        // next is composed as name + "2024年9月" + "微课统计".
        TeacherCourseActivity.actionStart(host, teacher, 2024, 9, "02");
        assertShows(shownNext(), "张老师2024年9月微课统计", "有理数微课");
        TeacherResourceActivity.actionStart(host, teacher, 2024, 9, "02");
        assertShows(shownNext(), "有理数课件");
        TeacherLearnPackageActivity.actionStart(host, teacher, 2024, 9, "02");
        assertShows(shownNext(), "有理数学习包");
        TeacherLearnPlanActivity.actionStart(host, teacher, 2024, 9, "02");
        assertShows(shownNext(), "有理数导学案");
        TeacherLessonPlanActivity.actionStart(host, teacher, 2024, 9, "02");
        assertShows(shownNext(), "有理数教案");
        TeacherHomeworkActivity.actionStart(host, teacher, 2024, 9, "02");
        assertShows(shownNext(), "有理数作业");
        TeacherLessonActivity.actionStart(host, teacher, 2024, 9, "02");
        assertShows(shownNext(), "有理数学程");
        TeacherPaperActivity.actionStart(host, teacher, 2024, 9, "02");
        assertShows(shownNext(), "期中测验");
    }

    @Test
    public void studentCountListsShowTheStudentsWork() throws Exception {
        save("/count/SaveStudentHomework", "name", "有理数作业");
        save("/count/SaveStudentPaper", "paperName", "期中测验");
        save("/count/SaveStudentTask", "name", "有理数预习任务");
        StudentCount student = new StudentCount();
        student.setId(101);
        student.setCode("s001");
        student.setName("王小明");

        // The student screens take a start and end date as strings; their titles start with the
        // student's name, as in "王小明作业完成情况".
        StudentHomeworkListActivity.actionStart(host, student, "2024-09-01", "2024-09-30");
        assertShows(shownNext(), "王小明作业完成情况", "有理数作业");
        StudentPaperListActivity.actionStart(host, student, "2024-09-01", "2024-09-30");
        assertShows(shownNext(), "王小明卷子完成情况", "期中测验");
        StudentTaskListActivity.actionStart(host, student, "2024-09-01", "2024-09-30", 1);
        assertShows(shownNext(), "王小明任务完成情况", "有理数预习任务");
    }
}
