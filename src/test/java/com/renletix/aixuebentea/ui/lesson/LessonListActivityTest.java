/*
 * Robolectric tests for the lesson list screen. Lessons are saved, and published on request,
 * through TestSupport; the list activity is launched directly; and the tests check which lessons
 * it shows, how a row reads, and what the row's operation menu and pending-marking popup do.
 * lesson saves the same fields as the add screen. popupContent uses reflection on the platform's
 * window list to find the menu ListView of the newest popup, so it has to be called right after
 * the click that shows the popup.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    /** A lesson saved as LessonAddActivity saves it, then published from its row menu's call if asked. */
    private static long lesson(String name, boolean published) {
        // Id 0 asks the save for a new lesson. Describe holds HTML, which the list row is expected
        // to show without its tags.
        long id = TestSupport.save("/lesson/Save", "Id", "0", "Name", name, "subjectCode", "02",
                "isAssignToTeacher", "false", "UseTime", "45", "Describe", "<p>" + name + "的学程说明</p>");
        // Publishing goes through the same call as the row menu, and it uses the capitalised
        // /Lesson path.
        if (published) {
            TestSupport.post("/Lesson/PublishLesson", "id=" + id);
        }
        return id;
    }

    @Test
    public void showsTheTeachersPublishedLessons() {
        lesson("一次函数复习", true);
        LessonListActivity activity = TestSupport.launch(LessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        // The row shows the description's text but not its <p> tag.
        assertTrue(row, row.contains("一次函数复习的学程说明") && !row.contains("<p>"));
    }

    @Test
    public void aNewLessonIsUnpublishedUntilItsClassesArePublished() {
        // Both lessons start unpublished. Only given is then published, by the group call below.
        long given = lesson("一次函数复习", false);
        lesson("二次函数预习", false);
        // LessonUserActivity's 发布: the classes given and the lesson published.
        TestSupport.post("/lesson/SetLessonGroupWithMultTime", "lessonId=" + given
                + "&IsMultiTime=false&IsPublish=true&GroupId[0]=31");
        LessonListActivity activity = TestSupport.launch(LessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class));
        // The list opens on published lessons, so it holds just the one that was published.
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("一次函数复习", ((Lesson) list.getAdapter().getItem(0)).getName());

        // llPublish switches the list to unpublished lessons, where only the second lesson
        // remains.
        activity.findViewById(R.id.llPublish).performClick();
        TestSupport.settle();

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("二次函数预习", ((Lesson) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aDeletedLessonLeavesTheListAndTheStandIn() throws Exception {
        lesson("一次函数复习", true);
        LessonListActivity activity = TestSupport.launch(LessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class));
        ListView list = activity.findViewById(R.id.listview);
        // Takes the row the list has attached on screen, not a freshly built one, so that the
        // operation button's click reaches a laid-out row.
        View row = list.getChildAt(0);

        row.findViewById(R.id.imgOperate).performClick();
        ListView menu = (ListView) popupContent();
        // Finds the delete entry by its text rather than its position. Deleting then asks for
        // confirmation in an AlertDialog.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (TestSupport.texts(menu.getAdapter().getView(i, null, menu)).contains("删除")) {
                menu.performItemClick(null, i, i);
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the delete request finish before the adapter and the stored list are checked.
        TestSupport.settle();

        assertEquals(0, list.getAdapter().getCount());
        // Asks the list endpoint directly, so the check covers the stored records and not only the
        // adapter.
        String left = TestSupport.post("/lesson/GetLessonList", "pageIndex=1&pageSize=10");
        assertFalse(left, left.contains("一次函数复习"));
    }

    @Test
    public void aCopiedLessonIsNamedAsTheAppNamesACopy() throws Exception {
        // A single published lesson, so the first row and its menu belong to it.
        lesson("二次函数预习", true);
        LessonListActivity activity = TestSupport.launch(LessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class));
        ListView list = activity.findViewById(R.id.listview);

        list.getChildAt(0).findViewById(R.id.imgOperate).performClick();
        ListView menu = (ListView) popupContent();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (TestSupport.texts(menu.getAdapter().getView(i, null, menu)).contains("复制")) {
                menu.performItemClick(null, i, i);
            }
        }
        TestSupport.settle();

        // the editor re-reads the copy from the stand-in
        LessonActivity copied = (LessonActivity) TestSupport.opens(activity, LessonActivity.class);
        String title = TestSupport.texts(copied.findViewById(R.id.titlebar));
        // The copy's title is the source lesson's name followed by 复制版.
        assertTrue(title, title.contains("二次函数预习复制版"));
    }

    @Test
    public void aLessonRowCountsItsItemsAndOpensItsPendingMarking() throws Exception {
        // The lesson is given to group 31 and published, so it shows in the default list.
        Lesson lesson = LessonData.lesson("有理数", 31);
        TestSupport.post("/Lesson/PublishLesson", "id=" + lesson.getId());
        LessonData.item(lesson, 0, "有理数的定义", "recommendStudyTime", "3", "Describe", "<p>整数和分数统称有理数</p>");
        // One content item (type 0) and one homework item (type 9) give the row's counts of 1节内容
        // and 1节互动.
        LessonItem homework = LessonData.item(lesson, 9, "有理数练习", "recommendStudyTime", "15", "Describe", "完成练习册第3页");
        // 王小明 hands the homework in (the student app's call); nobody has scored it yet.
        LessonData.student("/lesson/SaveHomeworkFeedback", homework, 101, "content", "已完成");
        // Student 101's homework is handed in but not scored, which makes the homework one pending
        // item.
        LessonListActivity activity = TestSupport.launch(LessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class));
        ListView list = activity.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        // Collapses line breaks to spaces, so one pattern can match the whole row in order: the
        // item counts, a yyyy-MM-dd date, 最后编辑, and 待批小节(1).
        String shown = TestSupport.texts(row).replaceAll("\n+", " ");
        assertTrue(shown, shown.matches(".*1节内容 1节互动 .*\\d{4}-\\d{2}-\\d{2}.* 最后编辑 待批小节\\(1\\).*"));

        // llUnMark opens a popup listing the items that wait for marking. Here that is only the
        // homework, with a count of 1.
        row.findViewById(R.id.llUnMark).performClick();
        ListView menu = (ListView) popupContent();
        assertEquals(1, menu.getAdapter().getCount());
        assertEquals("作业待批(1)", TestSupport.texts(menu.getAdapter().getView(0, null, menu)).trim());
        // Choosing the entry is expected to start the lesson editor screen.
        menu.performItemClick(null, 0, 0);

        assertEquals(LessonActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    /** The content of the popup window shown last (the row's operation menu). */
    static View popupContent() throws Exception {
        // Gets the WindowManagerGlobal singleton by reflection. Its private mViews list holds the
        // root view of each added window, in the order the windows were added.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global);
        // The newest root belongs to the popup opened just before.
        View root = roots.get(roots.size() - 1);
        // Walks down first children until a ListView is found. This relies on the menu's list
        // lying on that first-child path.
        while (!(root instanceof ListView)) {
            root = ((ViewGroup) root).getChildAt(0);
        }
        return root;
    }
}
