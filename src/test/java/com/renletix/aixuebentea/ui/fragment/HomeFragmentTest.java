/*
 * Drives the home fragment inside a launched MainActivity under Robolectric, with a teacher signed
 * in before each test. Tests save records through TestSupport.save, call launch to start
 * MainActivity and keep the HomeFragment's view in the shared home field, then click views and
 * read the next started intent from the application shadow. The opens helper checks that intent's
 * target class and also builds that activity from the intent, so a screen that crashes on its
 * extras counts as a failure. Failures are gathered into a list and asserted once, so one run
 * reports every broken shortcut or row instead of stopping at the first.
 */
package com.renletix.aixuebentea.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.FuncGroup;
import com.renletix.aixuebentea.model.FuncItem;
import com.renletix.aixuebentea.ui.evaluate.EvaluateGroupActivity;
import com.renletix.aixuebentea.ui.evaluate.MyTimetableActivity;
import com.renletix.aixuebentea.ui.forum.ForumActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkEditActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkListActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkStudentListActivity;
import com.renletix.aixuebentea.ui.lesson.LessonAddActivity;
import com.renletix.aixuebentea.ui.lesson.LessonExamDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonHomeworkDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonListActivity;
import com.renletix.aixuebentea.ui.lesson.LessonTestDetailActivity;
import com.renletix.aixuebentea.ui.main.AllActivity;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.oa.LocationActivity;
import com.renletix.aixuebentea.ui.oa.NoticeListActivity;
import com.renletix.aixuebentea.ui.paper.AddPaperActivity;
import com.renletix.aixuebentea.ui.paper.MarkStudentListActivity;
import com.renletix.aixuebentea.ui.paper.PaperListActivity;
import com.renletix.aixuebentea.ui.paper.UserPaperActivity;
import com.renletix.aixuebentea.ui.paper.ocr.TakeQuestionPhotoActivity;
import com.renletix.aixuebentea.ui.paper.ocr.WritingCorrectActivity;
import com.renletix.aixuebentea.ui.resource.CourseListActivity;
import com.renletix.aixuebentea.ui.resource.ResourceActivity;
import com.renletix.aixuebentea.ui.resource.SchoolResourceActivity;
import com.renletix.aixuebentea.ui.scan.ScanActivity;
import com.renletix.aixuebentea.ui.studyinfo.StudyInfoActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskListShowActivity;
import com.renletix.aixuebentea.ui.task.TaskEditActivity;
import com.renletix.aixuebentea.ui.task.TaskListActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The home tab: its shortcuts, the pending work from /home/index, the "+" menu and the search. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;
    /**
     * The HomeFragment's root view, set by launch. It stays null until launch runs, and also stays
     * null if no HomeFragment is among the fragments.
     */
    private View home;

    @Before
    public void setUp() {
        // Signing in here means both launch and the bare buildActivity call in the last test start
        // as the teacher.
        TestSupport.signIn("teacher");
    }

    private void launch() {
        main = TestSupport.launch(MainActivity.class);
        // Walks every fragment the activity's manager holds. If more than one is a HomeFragment,
        // the last one's view is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f.getView();
            }
        }
    }

    private static Intent next() {
        // Robolectric removes the intent it returns from its queue, so each call consumes one
        // started screen. Calling it twice for one click would skip a screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started screen is of this class and builds from its intent; answers what it failed with. */
    private static String opens(Class<? extends Activity> cls) {
        Intent screen = next();
        // Returns a message instead of asserting, so callers can collect every mismatch. A null
        // intent reports "nothing" opened; otherwise the message names the short class name that
        // did open.
        if (screen == null || !cls.getName().equals(screen.getComponent().getClassName())) {
            return cls.getSimpleName() + ": " + (screen == null ? "nothing" : screen.getComponent().getShortClassName()) + " opened";
        }
        try {
            // Builds and sets up the target from the captured intent, which runs its create, start
            // and resume with the extras the home screen passed. TestSupport.settle then runs, and
            // any Throwable from either step becomes the failure text.
            Robolectric.buildActivity(cls, screen).setup();
            TestSupport.settle();
            return null;
        } catch (Throwable e) {
            return cls.getSimpleName() + ": " + e;
        }
    }

    @Test
    public void eachShortcutOpensItsScreen() {
        launch();
        // Pairs of a view id and the activity class that view must open. If an id is missing from
        // the layout, findViewById returns null and the click throws. llResource and tvZiyuan both
        // expect ResourceActivity.
        Object[] shortcuts = {
                R.id.llScan, ScanActivity.class, R.id.llClock, LocationActivity.class,
                R.id.llStudyInfo, StudyInfoActivity.class, R.id.llTask, TaskListActivity.class,
                R.id.llPaper, PaperListActivity.class, R.id.llLesson, LessonListActivity.class,
                R.id.llGroupEvaluate, EvaluateGroupActivity.class, R.id.llHomework, HomeworkListActivity.class,
                R.id.llResource, ResourceActivity.class, R.id.llForum, ForumActivity.class,
                R.id.llTimetable, MyTimetableActivity.class, R.id.llSchoolResource, SchoolResourceActivity.class,
                R.id.llStudyShow, TaskListShowActivity.class, R.id.llShareCourse, CourseListActivity.class,
                R.id.llAll, AllActivity.class, R.id.llMyQuestion, TaskQuestionListActivity.class,
                R.id.llNotice, NoticeListActivity.class, R.id.tvAddTask, TaskEditActivity.class,
                R.id.tvAddPaper, AddPaperActivity.class, R.id.tvAddHomework, HomeworkEditActivity.class,
                R.id.tvAddLesson, LessonAddActivity.class, R.id.tvTiku, UserPaperActivity.class,
                R.id.tvZiyuan, ResourceActivity.class};
        List<String> failed = new ArrayList<>();
        // Steps by two: shortcuts[i] is the id to click and shortcuts[i + 1] is the class that
        // click must start.
        for (int i = 0; i < shortcuts.length; i += 2) {
            home.findViewById((Integer) shortcuts[i]).performClick();
            // Settling after each click lets posted work start the activity before opens reads the
            // queue.
            TestSupport.settle();
            @SuppressWarnings("unchecked")
            String failure = opens((Class<? extends Activity>) shortcuts[i + 1]);
            if (failure != null) {
                failed.add(failure);
            }
        }
        // The assertion message lists every failure. For example, a wrong target shows as the
        // expected simple name, then the short name of what opened.
        assertTrue(failed.toString(), failed.isEmpty());

        // the news entry switches the main screen to the news tab
        home.findViewById(R.id.llNews).performClick();
        TestSupport.settle();
        // The news entry starts no activity; it selects index 3 of the main TabLayout, which is
        // the news tab.
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void theSummaryCountsTheTeachersPublishedWork() {
        // The returned id links the analysis records below to this published task. The second task
        // is saved unpublished and must not count toward the publish figure.
        long task = TestSupport.save("/task/SaveOrPublish", "name", "第一单元练习", "IsPublished", "true");
        TestSupport.save("/task/SaveOrPublish", "name", "第二单元练习", "IsPublished", "false");
        // one of two students finished it (the student app's answers)
        TestSupport.save("/task/SaveAnalysis", "taskId", String.valueOf(task), "userName", "王芳", "isFinish", "true");
        // One of the two analysis records is finished, so the rate is 1 / 2 = 50%.
        TestSupport.save("/task/SaveAnalysis", "taskId", String.valueOf(task), "userName", "张伟", "isFinish", "false");
        TestSupport.save("/resource/Save", "name", "勾股定理课件");
        launch();

        // Worked example: one published task and one finish out of two gives 发布1 and 50%. No
        // homework was saved, so the homework line shows 0 and 0%.
        assertEquals("发布1，完成率50%", ((TextView) home.findViewById(R.id.tvTaskCount)).getText().toString());
        assertEquals("发布0，交作业率0%", ((TextView) home.findViewById(R.id.tvHomeworkCount)).getText().toString());
        assertEquals("当前已发布1资源", ((TextView) home.findViewById(R.id.tvZiyuanCount)).getText().toString());
        // None of this test's saves is a news item, so this title comes from records that exist
        // without them.
        assertEquals("新学期开学典礼", ((TextView) home.findViewById(R.id.tvNewsTitle)).getText().toString());
        // No question, mark, answer or feedback record was saved, so nothing is pending.
        assertEquals("0项未办理", ((TextView) home.findViewById(R.id.tvNeedCount)).getText().toString());
    }

    @Test
    public void thePendingWorkFromTheHomeSummaryOpensItsScreens() {
        // the teacher's work, and what students handed in through their app
        long task = TestSupport.save("/task/Save", "name", "第一单元练习");
        // Each follow-up record is tied to its parent by the id that parent's save returned: a
        // question on the task, a mark entry on the paper and an answer on the homework.
        TestSupport.save("/task/SaveStudentQuestion", "taskId", String.valueOf(task), "askContent", "第三题怎么做？", "userName", "李明");
        long paper = TestSupport.save("/paper/SaveOrPublish", "name", "期中试卷");
        TestSupport.save("/paper/SaveMarkStudent", "paperId", String.valueOf(paper), "userId", "101", "userName", "李明", "status", "3");
        long homework = TestSupport.save("/homework/Save", "name", "暑假作业");
        TestSupport.save("/homework/SaveHomeworkAnswer", "homeworkId", String.valueOf(homework), "userId", "101", "userName", "李明");
        long lesson = TestSupport.save("/lesson/Save", "name", "分数");
        // feedback[i] and itemTypes[i] are paired by index. Reordering one array without the other
        // would attach feedback to the wrong item type.
        String[] feedback = {"/lesson/SaveExamFeedback", "/lesson/SaveHomeworkFeedback", "/lesson/SaveTestFeedback"};
        String[] itemTypes = {"4", "9", "10"};
        for (int i = 0; i < 3; i++) {
            long item = TestSupport.save("/lesson/SaveLessonItem", "lessonId", String.valueOf(lesson), "itemType", itemTypes[i]);
            // Each feedback record names both the lesson and the item just created, and its counts
            // are passed as a JSON string.
            TestSupport.save(feedback[i], "lessonId", String.valueOf(lesson), "lessonItemId", String.valueOf(item),
                    "lessonUserFeedbackCount", "{\"notStudyCount\":1,\"studyCount\":2}");
        }
        launch();

        ListView needs = home.findViewById(R.id.lvNeed);
        // Six rows: one for the task question, one for the paper mark, one for the homework answer
        // and three for the lesson feedbacks.
        assertEquals(6, needs.getAdapter().getCount());
        assertTrue(TestSupport.texts(home).contains("6项未办理"));
        assertTrue(TestSupport.texts(needs.getAdapter().getView(0, null, needs)).contains("第一单元练习"));
        // Row i must open screens[i], so this array follows the order in which the list shows its
        // rows.
        Class<?>[] screens = {TaskQuestionListActivity.class, MarkStudentListActivity.class,
                HomeworkStudentListActivity.class, LessonExamDetailActivity.class,
                LessonHomeworkDetailActivity.class, LessonTestDetailActivity.class};
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < screens.length; i++) {
            // A fresh row view is taken from the adapter, and the click passes i as both position
            // and id. Unlike the shortcut loop, no settle runs before opens reads the queue.
            needs.performItemClick(needs.getAdapter().getView(i, null, needs), i, i);
            @SuppressWarnings("unchecked")
            String failure = opens((Class<? extends Activity>) screens[i]);
            if (failure != null) {
                failed.add(failure);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void thePlusMenuOpensItsFiveScreens() {
        launch();
        // Pairs of menu text and expected class. Popup row i / 2 is checked against the text
        // entries[i].
        Object[] entries = {"未发布任务", TaskListActivity.class, "未发布试卷", PaperListActivity.class,
                "未发布作业", HomeworkListActivity.class, "拍照搜题", TakeQuestionPhotoActivity.class,
                "英语作文批改", WritingCorrectActivity.class};
        for (int i = 0; i < entries.length; i += 2) {
            // The popup is reopened on every pass, because picking an item dismisses it, as the
            // assertion below checks.
            home.findViewById(R.id.imgAdd).performClick();
            // Idling the main looper lets the popup show before the latest popup window is
            // fetched.
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ListView list = popup.getContentView().findViewById(R.id.conversation_pop_list);
            assertTrue(TestSupport.texts(list.getAdapter().getView(i / 2, null, list)).contains((String) entries[i]));
            list.performItemClick(list.getAdapter().getView(i / 2, null, list), i / 2, i / 2);
            assertTrue(!popup.isShowing());
            Intent screen = next();
            assertEquals(((Class<?>) entries[i + 1]).getName(), screen.getComponent().getClassName());
            // Only the first three pairs (i = 0, 2, 4) are the unpublished lists. They must carry
            // 1 under BUNDLE, and the -1 default makes a missing extra fail; the photo and
            // composition screens are not checked for it.
            if (i < 6) {
                // the unpublished lists: status 1
                assertEquals(1, screen.getIntExtra(ConstantsUtil.BUNDLE, -1));
            }
        }
    }

    @Test
    public void searchingOpensTheAllScreenWithTheQuery() {
        launch();
        EditText search = home.findViewById(R.id.etSerarch);
        search.setText("作业");
        // Fires the search IME action straight on the field, with no button click.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent screen = next();
        assertEquals(AllActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("作业", screen.getStringExtra(ConstantsUtil.BUNDLE));
        assertEquals("", search.getText().toString());

        // the all screen offers only the functions whose name holds the query
        AllActivity all = TestSupport.launch(AllActivity.class, screen);
        ListView groups = all.findViewById(R.id.listView);
        int shown = 0;
        // Every item in every group must contain the query. The shown > 0 check makes an empty
        // result fail instead of passing trivially.
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            for (FuncItem item : ((FuncGroup) groups.getAdapter().getItem(i)).getFuncItemList()) {
                assertTrue(item.getName(), item.getName().contains("作业"));
                shown++;
            }
        }
        assertTrue(shown > 0);
    }

    @Test
    public void theAllScreenTurnedBeforeItsFunctionsArriveStillListsThem() {
        // Built without an intent, so no query narrows the list.
        ActivityController<AllActivity> all = Robolectric.buildActivity(AllActivity.class).setup();
        // recreate goes through a configuration change before the function groups have loaded;
        // settle then lets pending loads finish, and the rebuilt screen must still list groups.
        all.recreate();
        TestSupport.settle();

        ListView groups = all.get().findViewById(R.id.listView);
        assertTrue(groups.getAdapter().getCount() > 0);
    }
}
