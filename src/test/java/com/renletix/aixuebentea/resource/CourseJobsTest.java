/*
 * Covers the course screens as a signed-in teacher. Data is seeded with save, and results are
 * checked both on screen and through post requests. Screens are opened the way the app opens them:
 * each activity's actionStart is called on host, then opened launches the intent the host
 * recorded. Because of this, every opened call must directly follow its actionStart. The rows,
 * visible and shown helpers turn a screen into searchable text or find the one field a test should
 * type into.
 */
package com.renletix.aixuebentea.resource;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.resource.AddCourseTimeQuestionActivity;
import com.renletix.aixuebentea.ui.resource.CourseAddActivity;
import com.renletix.aixuebentea.ui.resource.CourseListActivity;
import com.renletix.aixuebentea.ui.resource.CourseTimeQuestionActivity;
import com.renletix.aixuebentea.ui.resource.DdCourseAddActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Courses: the shared list and its subject filter, collecting another teacher's, adding and editing a course, its time questions. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    /**
     * The caller for every actionStart. It is rebuilt before each test, so the intents it records
     * belong to that test only.
     */
    private Activity host;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Must follow an actionStart on host, because it launches the next intent the host recorded.
     */
    private <T extends Activity> T opened(Class<T> cls) {
        return launch(cls, shadowOf(host).getNextStartedActivity());
    }

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /** Every row the list's adapter binds, as the list shows them when scrolled. */
    private static String rows(Activity activity) {
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        StringBuilder sb = new StringBuilder();
        // An empty adapter gives an empty string, so every contains check on it is false.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            sb.append(texts(listView.getAdapter().getView(i, null, listView)));
        }
        return sb.toString();
    }

    /** The shown one of the views with that id (a question's own field, not its hidden option rows'). */
    private static View visible(View v, int id) {
        // Id and visibility are checked on the same view. A shown view inside a hidden parent can
        // still match, because children are searched whatever the parent's visibility.
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        // Searches depth-first in child order and the first match wins. Null means no shown view
        // carries the id.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = visible(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSharedListShowsTheSharedCoursesAndFiltersBySubject() {
        // Seeds two shared courses with different subject codes and one unshared course; the list
        // must show only the shared pair.
        save("/course/save", "name", "勾股定理微课", "subjectCode", "02", "IsShare", "true");
        save("/course/save", "name", "静夜思朗读", "subjectCode", "01", "IsShare", "true");
        save("/course/save", "name", "一次函数微课", "subjectCode", "02", "IsShare", "false");
        CourseListActivity.actionStart(host);
        CourseListActivity list = opened(CourseListActivity.class);
        assertTrue(rows(list), rows(list).contains("勾股定理微课") && rows(list).contains("静夜思朗读"));
        assertFalse(rows(list), rows(list).contains("一次函数微课"));

        Spinner subjects = (Spinner) list.findViewById(R.id.spinnerSubject);
        // The spinner entry is matched by its value, not its position. If several entries had that
        // value, the last one would end up selected.
        for (int i = 0; i < subjects.getCount(); i++) {
            if ("02".equals(((SelectListItem) subjects.getItemAtPosition(i)).getValue())) {
                subjects.setSelection(i);
            }
        }
        // Settles after the selection so the filtered reload is done before the rows are read
        // again.
        settle();
        assertTrue(rows(list), rows(list).contains("勾股定理微课"));
        assertFalse(rows(list), rows(list).contains("静夜思朗读"));
    }

    @Test
    public void anotherTeachersSharedCourseIsCollectedIntoMyFolderStaysCollectedAndStaysHers() {
        // made by 李老师 in her own app (a sign-in here would start a fresh stand-in)
        long course = save("/course/save", "name", "静夜思朗读", "subjectCode", "01", "IsShare", "true",
                "userId", "3", "userName", "李老师", "createUserId", "3");
        // Creates the signed-in teacher's folder to collect into. The collected query is scoped to
        // this folder and must not list the course before the tap.
        long folder = save("/folder/saveFolder", "ParentId", "0", "Name", "收藏夹");
        String collected = "pageIndex=1&pageSize=10&isCollect=true&folderId=" + folder;
        assertFalse(post("/course/GetUserCourseList", collected).contains("静夜思朗读"));

        CourseListActivity.actionStart(host);
        CourseListActivity list = opened(CourseListActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.listview);
        // Row 0 is expected to be the other teacher's course, the only one seeded as shared in
        // this test.
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.llCollect).performClick();
        settle();
        android.app.Dialog folders = null;
        // Several dialogs may be showing. The one with a save button is taken as the folder
        // picker, and the loop keeps the last such dialog.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            folders = shown.findViewById(R.id.tvSave) != null ? shown : folders;
        }
        // The tap helper from the sibling test class picks the folder by its visible name inside
        // the dialog.
        SchoolAndCollectedResourceTest.tap(folders.getWindow().getDecorView(), "收藏夹");
        folders.findViewById(R.id.tvSave).performClick();
        settle();

        // The collected state must show on the same list without relaunching it.
        assertTrue(rows(list), rows(list).contains("已收藏"));
        assertTrue(post("/course/GetUserCourseList", collected).contains("静夜思朗读"));
        // reopened, the shared list still shows it collected, so no second tap copies it again
        CourseListActivity.actionStart(host);
        CourseListActivity again = opened(CourseListActivity.class);
        assertTrue(rows(again), rows(again).contains("已收藏"));
        // Reads the original course by its id. Collecting it must not have moved it into the
        // collector's folder or changed its creator.
        String hers = post("/course/Detail", "id=" + course);
        assertFalse(hers, hers.contains("\"folderId\":" + folder) || hers.contains("\"createUserId\":1,"));
    }

    @Test
    public void aNewCourseInAFolderIsSavedAndAnEditReachesTheStandIn() {
        // The folder object is built in the test with id 9, and the stored list is later queried
        // by that same folderId.
        Folder folder = new Folder();
        folder.setId(9);
        folder.setName("微课");
        CourseAddActivity.actionStart(host, folder);
        CourseAddActivity add = opened(CourseAddActivity.class);
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("勾股定理微课");
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The saved course comes back in the result intent under ConstantsUtil.BUNDLE, and its id
        // is used to reopen the editor below.
        long id = ((Course) shadowOf(add).getResultIntent().getSerializableExtra(ConstantsUtil.BUNDLE)).getId();
        String stored = post("/course/GetUserCourseList", "pageIndex=1&pageSize=10&folderId=9");
        assertTrue(stored, stored.contains("勾股定理微课"));

        // The long overload opens the editor for an existing course, which must load the saved
        // name.
        CourseAddActivity.actionStart(host, id);
        CourseAddActivity edit = opened(CourseAddActivity.class);
        SuperTextView name = (SuperTextView) edit.findViewById(R.id.stvName);
        assertEquals("勾股定理微课", name.getCenterEditValue());
        name.setCenterEditString("勾股定理（二）");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        stored = post("/course/Detail", "id=" + id);
        // The edit must change the name while keeping folder 9.
        assertTrue(stored, stored.contains("勾股定理（二）") && stored.contains("\"folderId\":9"));
    }

    @Test
    public void aCourseWithoutFolderThatIsNotSharedIsRefused() {
        // Id 0 opens an editor with no folder. Saving it untouched must be refused with the folder
        // prompt and keep the screen open.
        CourseAddActivity.actionStart(host, 0L);
        CourseAddActivity add = opened(CourseAddActivity.class);
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请设置文件夹", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aTimeQuestionIsSavedWithItsAnswerAndShowsInTheCoursesQuestions() {
        // The course gets a file path, and that same path and course type 1 are passed to the
        // question screen.
        long course = save("/course/save", "name", "勾股定理微课", "filePath", "/upload/a.mp4");
        AddCourseTimeQuestionActivity.actionStart(host, course, 1, "/upload/a.mp4");
        AddCourseTimeQuestionActivity add = opened(AddCourseTimeQuestionActivity.class);
        // Adds one question and saves at once, which shows the order of checks: the content is
        // checked first, then the correct answer.
        add.findViewById(R.id.tvAdd2).performClick();
        settle();

        add.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("第1个问题内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) visible(add.findViewById(R.id.question), R.id.etContent)).setText("勾股定理适用于直角三角形");
        add.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("请设置第1个问题的正确答案", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ListView answers = (ListView) add.findViewById(R.id.listView);
        // Marks the first answer row as correct; the stored question list is later expected to
        // carry rightKey T for it.
        answers.getAdapter().getView(0, null, answers).findViewById(R.id.cbRight).performClick();
        settle();
        add.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        CourseTimeQuestionActivity.actionStart(host, course, 1);
        CourseTimeQuestionActivity questions = opened(CourseTimeQuestionActivity.class);
        assertTrue(shown(questions), shown(questions).contains("1. 勾股定理适用于直角三角形"));
        // Uses the lower-case query keys courseid and coursetype, with the same type 1 used to
        // open both screens.
        String stored = post("/course/GetCourseTimeQuestionList", "courseid=" + course + "&coursetype=1");
        assertTrue(stored, stored.contains("\"rightKey\":\"T\""));
    }

    @Test
    public void aCourseSavedFromANodeWithSharingOffIsStillNotSharedInItsEditor() {
        // Builds a node with id 51 and marks it as a system category; the reopened editor must
        // show the node's name.
        TreeData node = new TreeData(51, "有理数", "51,");
        node.setIsSystemCategory(true);
        CourseAddActivity.actionStart(host, node);
        CourseAddActivity add = opened(CourseAddActivity.class);
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("有理数微课");
        ((SuperTextView) add.findViewById(R.id.stvShare)).setSwitchIsChecked(false);
        add.findViewById(R.id.llSave).performClick();
        settle();
        // The new id comes from the result intent, as in the folder test.
        long id = ((Course) shadowOf(add).getResultIntent().getSerializableExtra(ConstantsUtil.BUNDLE)).getId();

        CourseAddActivity.actionStart(host, id);
        CourseAddActivity edit = opened(CourseAddActivity.class);
        assertEquals("有理数", ((SuperTextView) edit.findViewById(R.id.stvNode)).getRightString());
        assertFalse(((SuperTextView) edit.findViewById(R.id.stvShare)).getSwitchIsChecked());
    }

    @Test
    public void aDdCourseOnANodeThatIsNotSharedIsStillNotSharedInItsEditor() {
        // Saved directly through the helper with sharing false. Opening the editor by id must load
        // both the node name and the unshared state.
        long id = save("/DdCourse/save", "name", "有理数点读", "NodeId", "51", "NodeName", "有理数", "IsShare", "false");
        DdCourseAddActivity.actionStart(host, id);
        DdCourseAddActivity edit = opened(DdCourseAddActivity.class);
        assertEquals("有理数", ((SuperTextView) edit.findViewById(R.id.stvNode)).getRightString());
        assertFalse(((SuperTextView) edit.findViewById(R.id.stvShare)).getSwitchIsChecked());
    }
}
