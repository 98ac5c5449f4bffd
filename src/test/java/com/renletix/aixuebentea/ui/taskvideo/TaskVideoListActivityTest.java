/*
 * Exercises the teacher's video-challenge task screens: the published list, a task's detail, its
 * students' progress, its stage results and its item editor. Tests seed tasks, items and student
 * progress with TestSupport.save and launch one activity with the TaskVideo under
 * ConstantsUtil.BUNDLE. They then check adapter rows, toasts or the stored task returned by
 * /taskvideo/Detail. Item-screen tests click buttons on the list's laid-out child rows, and
 * openItems relaunches the item screen so a test can confirm that changes were stored. Each test
 * begins signed in as a teacher.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.taskvideo.TaskVideo;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoItem;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoStudent;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TaskVideoListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsThePublishedVideoTasksFromTheStandIn() {
        long id = TestSupport.save("/taskvideo/Save", "name", "古诗闯关", "gradeCode", "07", "subjectCode", "02");
        // Three indexed CourseId fields make three items, which the row is expected to report as
        // 共有3个闯关视频.
        TestSupport.save("/taskvideo/SaveItem", "TaskId", "" + id, "CourseId[0]", "501", "CourseId[1]", "502",
                "CourseId[2]", "503");
        // Publishing comes before launch because the list shows published tasks; the publishing
        // test starts from an empty list with an unpublished task.
        TestSupport.post("/taskvideo/Publish", "id=" + id);
        TaskVideoListActivity activity = TestSupport.launch(TaskVideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskVideoListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("古诗闯关"));
        assertTrue(row, row.contains("共有3个闯关视频"));
        // The test expects subject code 02 to show as 数 and grade code 07 as 初一.
        assertTrue(row, row.contains("数") && row.contains("初一"));
    }

    @Test
    public void theDetailNamesTheGradeSubjectAndFolderChosen() {
        TaskVideo video = new TaskVideo();
        // as the add screen posts 初一, 数学 and 我的文件夹
        video.setId(TestSupport.save("/taskvideo/Save", "Name", "成语闯关", "gradeCode", "07", "subjectCode", "02",
                "folderId", "81"));
        // The name is set on the local object as well, since the save hands back only the id.
        video.setName("成语闯关");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskVideoDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, video);

        String shown = TestSupport.texts(TestSupport.launch(TaskVideoDetailActivity.class, intent).getWindow().getDecorView());
        // All text in the window is gathered, so the labels may sit anywhere on screen; folder 81
        // is expected to show as 我的文件夹.
        assertTrue(shown, shown.contains("初一") && shown.contains("数学") && shown.contains("我的文件夹"));
    }

    @Test
    public void publishingATaskMovesItIntoThePublishedList() {
        // saved as the app saves a new task: it posts no isPublish
        long id = TestSupport.save("/taskvideo/Save", "name", "成语闯关", "gradeCode", "07", "folderId", "81");
        TaskVideoListActivity activity = TestSupport.launch(TaskVideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskVideoListActivity.class));
        ListView list = activity.findViewById(R.id.listview);
        // The saved task was never published, so the published list starts empty.
        assertEquals(0, list.getAdapter().getCount());

        // Called directly instead of through a row button; true publishes, and after settle the
        // list must hold the task as its one row.
        activity.cancelAndPub(id, true);
        TestSupport.settle();

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("成语闯关"));
    }

    @Test
    public void theStudentsProgressNamesEachStudentWhoWatched() {
        TaskVideo video = new TaskVideo();
        video.setId(TestSupport.save("/taskvideo/Save", "name", "古诗闯关", "gradeCode", "07"));
        video.setName("古诗闯关");
        // The grade code is set on the TaskVideo that the student screen receives in the Intent.
        video.setGradeCode("07");
        // what the student app posts for 王小明 (seed student 101)
        TestSupport.save("/taskvideo/SaveStudent", "taskId", "" + video.getId(), "userId", "101", "passCount", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskVideoStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, video);

        ListView list = TestSupport.launch(TaskVideoStudentActivity.class, intent).findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // Only student 101 posted progress, so one row appears, and its name comes from the seeded
        // student record, not from the post.
        assertEquals("王小明", ((TaskVideoStudent) list.getAdapter().getItem(0)).getUserName());
    }

    @Test
    public void theStagesResultsListTheStagesAndAStudentsProgressCountsThemAndTheStarsToEarnThreeAStage() {
        TaskVideo video = new TaskVideo();
        video.setId(TestSupport.save("/taskvideo/Save", "name", "古诗闯关", "gradeCode", "07"));
        video.setName("古诗闯关");
        video.setGradeCode("07");
        // two stages, as the item screen posts the picked courses
        TestSupport.save("/taskvideo/SaveItem", "TaskId", "" + video.getId(), "CourseId[0]", "501", "CourseName[0]", "静夜思",
                "OrderNumber[0]", "1", "CourseId[1]", "502", "CourseName[1]", "春晓", "OrderNumber[1]", "2");
        // what the student app posts for 王小明: one stage passed
        TestSupport.save("/taskvideo/SaveStudent", "taskId", "" + video.getId(), "userId", "101", "passCount", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskVideoFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, video);
        ListView stages = TestSupport.launch(TaskVideoFeedbackActivity.class, intent).findViewById(R.id.listView);
        // Two items give two stage rows, and row index 1 holds the course posted with OrderNumber
        // 2.
        assertEquals(2, stages.getAdapter().getCount());
        assertTrue(TestSupport.texts(stages.getAdapter().getView(1, null, stages)).contains("春晓"));

        intent = new Intent(RuntimeEnvironment.getApplication(), TaskVideoStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, video);
        ListView students = TestSupport.launch(TaskVideoStudentActivity.class, intent).findViewById(R.id.listView);
        String row = TestSupport.texts(students.getAdapter().getView(0, null, students));
        // Worked: passCount 1 of 2 items gives 完成：1 / 2; three stars per stage over 2 stages gives
        // the 6 in 得星：0 / 6, with 0 expected earned since only passCount was posted.
        assertTrue(row, row.contains("完成：1 / 2"));
        assertTrue(row, row.contains("得星：0 / 6"));
    }

    @Test
    public void theItemScreenListsOnlyTheTasksOwnItemsAndRemovesOne() {
        TaskVideo video = new TaskVideo();
        video.setId(TestSupport.save("/taskvideo/Save", "name", "古诗闯关"));
        video.setName("古诗闯关");
        long other = TestSupport.save("/taskvideo/Save", "name", "口算闯关");
        TestSupport.save("/taskvideo/SaveItem", "taskId", "" + video.getId(), "courseName", "静夜思", "orderNumber", "1");
        // An item saved on another task checks that the screen lists only the opened task's items.
        TestSupport.save("/taskvideo/SaveItem", "taskId", "" + other, "courseName", "两位数加法", "orderNumber", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskVideoItemActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, video);
        TaskVideoItemActivity activity = TestSupport.launch(TaskVideoItemActivity.class, intent);

        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // getChildAt gives the row the ListView laid out and shows, so clicking its buttons acts
        // on that displayed row.
        String row = TestSupport.texts(list.getChildAt(0));
        assertTrue(row, row.contains("静夜思"));

        list.getChildAt(0).findViewById(R.id.tvRemove).performClick();
        TestSupport.settle();

        assertEquals(0, list.getAdapter().getCount());
        // The course name is gone from the task's Detail response, which shows that the removal
        // was stored.
        assertFalse(TestSupport.post("/taskvideo/Detail", "id=" + video.getId()).contains("静夜思"));
    }

    /**
     * Opens a fresh item screen for the task and returns its list, used both to start a test and
     * to reread the stored order.
     */
    private ListView openItems(TaskVideo video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskVideoItemActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, video);
        return TestSupport.launch(TaskVideoItemActivity.class, intent).findViewById(R.id.listView);
    }

    @Test
    public void pickedCoursesBecomeOneStageEach() {
        TaskVideo video = new TaskVideo();
        video.setId(TestSupport.save("/taskvideo/Save", "name", "古诗闯关"));
        video.setName("古诗闯关");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskVideoItemActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, video);
        TaskVideoItemActivity activity = TestSupport.launch(TaskVideoItemActivity.class, intent);
        // The add button starts an activity for a result, which is captured below and answered
        // with the picked courses.
        activity.findViewById(R.id.tvAdd).performClick();
        ArrayList<Course> picked = new ArrayList<>();
        for (String name : new String[]{"静夜思", "春晓"}) {
            Course course = new Course();
            // Ids 501 and 502 come from the list size before each add.
            course.setId(picked.size() + 501);
            course.setName(name);
            picked.add(course);
        }
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the captured request with RESULT_OK and the picked courses as an ArrayList under
        // BUNDLE.
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ConstantsUtil.BUNDLE, picked));
        TestSupport.settle();

        ListView list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("春晓", ((TaskVideoItem) list.getAdapter().getItem(1)).getCourseName());
        // Order numbers follow the pick order, so the second course gets 2.
        assertEquals(2, ((TaskVideoItem) list.getAdapter().getItem(1)).getOrderNumber());
    }

    @Test
    public void renamingAnItemSavesTheNewName() {
        TaskVideo video = new TaskVideo();
        video.setId(TestSupport.save("/taskvideo/Save", "name", "古诗闯关"));
        video.setName("古诗闯关");
        TestSupport.save("/taskvideo/SaveItem", "taskId", "" + video.getId(), "courseName", "静夜思", "orderNumber", "1");
        ListView list = openItems(video);

        ((EditText) list.getChildAt(0).findViewById(R.id.etName)).setText("静夜思（朗读）");
        list.getChildAt(0).findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Matches the exact JSON key and value, so the rename must be stored under courseName.
        assertTrue(TestSupport.post("/taskvideo/Detail", "id=" + video.getId()).contains("\"courseName\":\"静夜思（朗读）\""));
    }

    @Test
    public void movingAnItemDownSwapsItWithTheNext() {
        TaskVideo video = new TaskVideo();
        video.setId(TestSupport.save("/taskvideo/Save", "name", "古诗闯关"));
        video.setName("古诗闯关");
        TestSupport.save("/taskvideo/SaveItem", "taskId", "" + video.getId(), "courseName", "静夜思", "orderNumber", "1");
        TestSupport.save("/taskvideo/SaveItem", "taskId", "" + video.getId(), "courseName", "春晓", "orderNumber", "2");
        ListView list = openItems(video);

        list.getChildAt(0).findViewById(R.id.tvDown).performClick();
        TestSupport.settle();

        // The adapter shows the swapped order as soon as settle returns.
        assertEquals("春晓", ((TaskVideoItem) list.getAdapter().getItem(0)).getCourseName());
        assertEquals("静夜思", ((TaskVideoItem) list.getAdapter().getItem(1)).getCourseName());
        // Stored: the screen opened again shows the new order.
        ListView again = openItems(video);
        assertEquals("春晓", ((TaskVideoItem) again.getAdapter().getItem(0)).getCourseName());
        assertEquals("静夜思", ((TaskVideoItem) again.getAdapter().getItem(1)).getCourseName());
    }
}
