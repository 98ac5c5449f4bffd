/*
 * Drives the pickers for courses, resources, students, ebooks and teacher groups under
 * Robolectric, and checks the list each one returns. Each test starts a picker for result from a
 * blank caller activity, and opened() then launches the intent the caller recorded, so the
 * actionStartForResult call has to come first. pick() taps a row by its visible text and ticks an
 * item in the newest dialog. It then saves the dialog, saves the screen, and reads the
 * serializable list from the result extra under ConstantsUtil.BUNDLE. The find and tap helpers
 * walk the view tree by exact text, so they depend on those labels being shown as written.
 */
package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.LessonEbook;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.task.TeacherGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The Select… pickers: a tapped folder or teacher opens its dialog, and the ticked items come back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class TaskPickersTest {
    /**
     * Blank host activity whose shadow records the intents started for result; it is rebuilt
     * before every test, so each test reads only its own intent.
     */
    private Activity caller;

    @Before
    public void setUp() {
        // Signs in through TestSupport as the teacher account before any activity is built.
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Launches the given screen from the caller's next intent started for result;
     * getNextStartedActivityForResult takes entries in order, so each call gets the following
     * intent.
     */
    private <T extends Activity> T opened(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(caller).getNextStartedActivityForResult().intent);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * string exactly, or null when none matches; the loop condition doubles as the ViewGroup
     * check, so a non-matching leaf ends at once.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks the nearest view at or above the matching text that has a click listener, so a label
     * inside a clickable row or tag still triggers that row or tag.
     */
    private static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs TestSupport.settle after every tap, so the next lookup for a dialog or a result
        // comes after the click's work.
        TestSupport.settle();
    }

    /** Taps the row, ticks the item in the dialog it opens, saves both and answers what came back. */
    private List<?> pick(Activity activity, String row, int tagsId, String item) {
        tap(activity.getWindow().getDecorView(), row);
        // The dialog the row opened is taken as the latest one shown, so nothing else may show a
        // dialog between the tap and this line.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(tagsId), item);
        // The dialog and the screen each have a view with id tvSave: the dialog's is clicked
        // first, and the screen's only after a settle.
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        // A result code other than RESULT_OK fails here, before the extra is read.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked items come back as a serializable list; the cast to a wildcard List leaves
        // each test to cast the elements to its own model type.
        return (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
    }

    @Test
    public void aCourseOfTheFolderIsPicked() {
        // Saves one named course under a folder id before the screen opens, so the folder's dialog
        // has an item to tick.
        TestSupport.save("/course/Save", "name", "勾股定理微课", "folderId", "81");
        SelectCourseActivity.actionStartForResult(caller, new ArrayList<Course>(), null, 1);

        List<?> chosen = pick(opened(SelectCourseActivity.class), "我的文件夹", R.id.ftlCourse, "勾股定理微课");
        // The picker started with an empty preselected list, so only the one ticked course is
        // expected back.
        assertEquals(1, chosen.size());
        assertEquals("勾股定理微课", ((Course) chosen.get(0)).getName());
    }

    @Test
    public void aResourceOfTheFolderIsPicked() {
        TestSupport.save("/resource/Save", "name", "三角形课件", "folderId", "81");
        SelectResourceActivity.actionStartForResult(caller, new ArrayList<Resource>(), null, 1);

        List<?> chosen = pick(opened(SelectResourceActivity.class), "我的文件夹", R.id.ftlResource, "三角形课件");
        assertEquals("三角形课件", ((Resource) chosen.get(0)).getName());
    }

    @Test
    public void aStudentIsPickedOnAScreenOpenedWithoutASelection() {
        // Passes null as the current selection and an empty string, which covers a screen opened
        // with nothing chosen yet.
        SelectUserActivity.actionStartForResult(caller, null, "", 1);
        SelectUserActivity activity = opened(SelectUserActivity.class);
        ListView groups = activity.findViewById(R.id.listView);
        // Group rows are built through the adapter instead of read from the ListView's children;
        // the first row whose texts contain the class name is clicked, with its index used as both
        // position and id.
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            View row = groups.getAdapter().getView(i, null, groups);
            if (TestSupport.texts(row).contains("初一(1)班")) {
                groups.performItemClick(row, i, i);
                break;
            }
        }
        // Settles only after the loop, so the dialog opened by the item click is showing before
        // getLatestDialog reads it.
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.ftlUser), "王小明");
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        activity.findViewById(R.id.tvSave).performClick();

        List<?> chosen = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        assertEquals("王小明", ((User) chosen.get(0)).getName());
    }

    @Test
    public void anEbookOfTheFolderIsPicked() {
        TestSupport.save("/ebook/Save", "name", "数学电子书", "folderId", "81");
        SelectEbookActivity.actionStartForResult(caller, new ArrayList<LessonEbook>(), null, 1);

        List<?> chosen = pick(opened(SelectEbookActivity.class), "我的文件夹", R.id.ftlResource, "数学电子书");
        assertEquals("数学电子书", ((LessonEbook) chosen.get(0)).getEbookName());
    }

    @Test
    public void aTeachersGroupIsPickedForTheAgent() {
        SelectTeacherGroupActivity.actionStartForResult(caller, new ArrayList<TeacherGroup>(), "", 1);
        SelectTeacherGroupActivity activity = opened(SelectTeacherGroupActivity.class);

        // The teacher tag is looked up first because its shown text can carry more than the name;
        // pick then taps that full label.
        List<?> chosen = pick(activity, teacherTag(activity, "李老师"), R.id.ftlGroup, "初一(1)班");
        TeacherGroup group = (TeacherGroup) chosen.get(0);
        assertEquals("李老师", group.getTeacherName());
        assertEquals("初一(1)班", group.getGroupName());
    }

    /**
     * Returns the first line of the teacher tags' text that starts with the name plus "(", e.g. a
     * line reading the name followed by a bracketed suffix; with no such line it returns the bare
     * name, which tap still has to match exactly.
     */
    private static String teacherTag(Activity activity, String name) {
        ViewGroup tags = activity.findViewById(R.id.ftlTeacher);
        // Splits TestSupport.texts on newlines and reads one tag per line.
        for (String line : TestSupport.texts(tags).split("\n")) {
            if (line.startsWith(name + "(")) {
                return line;
            }
        }
        return name;
    }
}
