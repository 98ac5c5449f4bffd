/*
 * Robolectric tests for adding learn packages, learn plans and lesson plans and reading them back.
 * Each test calls actionStart from a bare host activity, takes the intent the host started, and
 * launches the add screen with it. It then fills in the screen, clicks save, and reads the record
 * back through a list or detail post, or by opening a detail or editor screen for the first listed
 * id. The course and resource pickers are never run; their results are handed back with
 * receiveResult. Refusal tests check the toast text and that the add screen stays open.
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
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.resource.LearnPackageAddActivity;
import com.renletix.aixuebentea.ui.resource.LearnPackageDetailActivity;
import com.renletix.aixuebentea.ui.resource.LearnPlanAddActivity;
import com.renletix.aixuebentea.ui.resource.LearnPlanDetailActivity;
import com.renletix.aixuebentea.ui.resource.LessonPlanAddActivity;
import com.renletix.aixuebentea.ui.resource.LessonPlanDetailActivity;
import com.renletix.aixuebentea.ui.resource.SetLearnPlanContentActivity;
import com.renletix.aixuebentea.ui.widget.RichEditor;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Learn packages (with courses and resources), learn plans (with content) and lesson plans (with files). */
@RunWith(RobolectricTestRunner.class)
public class LearnPackageAndPlanTest {
    /**
     * A plain activity that serves only as the caller of each actionStart, so the intent it
     * started can be read from its shadow.
     */
    private Activity host;
    /**
     * Folder id 9 is set directly here and is not saved first; the add screens that need a folder
     * get this one.
     */
    private Folder folder;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        folder = new Folder();
        folder.setId(9);
        folder.setName("函数");
    }

    private <T extends Activity> T opened(Class<T> cls) {
        // getNextStartedActivity takes and removes the oldest intent the host started. Successive
        // opened calls therefore match earlier actionStart calls in order, as in the tests that
        // open two screens before using either.
        return launch(cls, shadowOf(host).getNextStartedActivity());
    }

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /** The id of the first record a list call answers. */
    private static long firstId(String path) {
        // Parses the response and returns data.list[0].id. With an empty list, getJSONObject(0)
        // fails, so this is called only after a save. Each test saves at most one record per list,
        // so the first record is the one just saved.
        return JSON.parseObject(post(path, "pageIndex=1&pageSize=10")).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getLongValue("id");
    }

    @Test
    public void aLearnPackageIsSavedWithItsCoursesAndResourcesAndItsDetailShowsThem() throws Exception {
        Course course = new Course();
        // The course and resource are saved first, so the package refers to real ids; save returns
        // the new id.
        course.setId(save("/course/save", "name", "一次函数微课"));
        course.setName("一次函数微课");
        Resource resource = new Resource();
        resource.setId(save("/resource/save", "name", "函数图像课件"));
        resource.setName("函数图像课件");

        LearnPackageAddActivity.actionStart(host, folder);
        LearnPackageAddActivity add = opened(LearnPackageAddActivity.class);
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("函数学习包");
        // This list becomes the course picker's result below.
        ArrayList<Course> courses = new ArrayList<>();
        courses.add(course);
        add.findViewById(R.id.stvCourse).performClick();
        settle();
        // Clicking the course row starts a picker that is never launched. Its intent is taken
        // instead, and RESULT_OK with the courses under ConstantsUtil.BUNDLE is delivered back to
        // the add screen, which is how a selection arrives.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ConstantsUtil.BUNDLE, courses));
        ArrayList<Resource> resources = new ArrayList<>();
        resources.add(resource);
        add.findViewById(R.id.stvResource).performClick();
        settle();
        // The same hand-back is used for resources, again under ConstantsUtil.BUNDLE.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ConstantsUtil.BUNDLE, resources));
        add.findViewById(R.id.llSave).performClick();
        settle();
        // The add screen finishing after save means the save passed its checks; a refused save
        // leaves the screen open, as the folder tests show.
        assertTrue(add.isFinishing());

        LearnPackageDetailActivity.actionStart(host, firstId("/learnpackage/GetLearnPackageList"));
        String detail = shown(opened(LearnPackageDetailActivity.class));
        // The name, course and resource are checked in one condition, with the full screen text as
        // the failure message.
        assertTrue(detail, detail.contains("函数学习包") && detail.contains("一次函数微课") && detail.contains("函数图像课件"));
    }

    @Test
    public void aLearnPlanIsSavedWithItsContentAndItsDetailShowsIt() {
        LearnPlanAddActivity.actionStart(host, folder);
        LearnPlanAddActivity add = opened(LearnPlanAddActivity.class);
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("方程导学案");
        add.findViewById(R.id.stvContent).performClick();
        settle();
        Intent request = shadowOf(add).getNextStartedActivity();
        // Unlike the pickers, the content editor is launched for real from the captured request.
        // Its HTML is set and saved, and its own result code and intent are passed back to the add
        // screen.
        SetLearnPlanContentActivity content = launch(SetLearnPlanContentActivity.class, request);
        ((RichEditor) content.findViewById(R.id.et_edit_diary_content)).setHtml("<p>预习一元一次方程</p>");
        content.findViewById(R.id.tvSave).performClick();
        settle();
        shadowOf(add).receiveResult(request, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(add.isFinishing());

        long id = firstId("/learnplan/GetLearnPlanList");
        // The content is checked through the detail post, while the detail screen is only checked
        // for the name.
        assertTrue(post("/learnplan/Detail", "id=" + id).contains("预习一元一次方程"));
        LearnPlanDetailActivity.actionStart(host, id);
        assertTrue(shown(opened(LearnPlanDetailActivity.class)).contains("方程导学案"));
    }

    @Test
    public void aPackageOrPlanWithoutFolderThatIsNotSharedIsRefused() {
        // The long overload, which elsewhere opens a saved record by its id, is given 0 here, so
        // each add screen starts without a folder.
        LearnPackageAddActivity.actionStart(host, 0L);
        Activity pack = opened(LearnPackageAddActivity.class);
        LearnPlanAddActivity.actionStart(host, 0L);
        Activity plan = opened(LearnPlanAddActivity.class);
        // Both screens are opened before either is saved. The loop runs the same save and checks
        // on each, with the class name as the failure message.
        for (Activity add : new Activity[]{pack, plan}) {
            add.findViewById(R.id.llSave).performClick();
            settle();
            assertEquals("请设置文件夹", ShadowToast.getTextOfLatestToast());
            assertFalse(add.getClass().getSimpleName(), add.isFinishing());
        }
    }

    @Test
    public void aPackageOrPlanSavedFromANodeWithSharingOffIsStillNotSharedInItsEditor() {
        // the node 有理数 of the knowledge tree; the teacher switches sharing off before saving
        TreeData node = new TreeData(51, "有理数", "51,");
        // Given this node, saves succeed even with sharing off, whereas with no folder and sharing
        // off the lesson plan save is refused.
        node.setIsSystemCategory(true);
        LearnPackageAddActivity.actionStart(host, node);
        Activity pack = opened(LearnPackageAddActivity.class);
        LearnPlanAddActivity.actionStart(host, node);
        Activity plan = opened(LearnPlanAddActivity.class);
        for (Activity add : new Activity[]{pack, plan}) {
            ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("有理数预习");
            ((SuperTextView) add.findViewById(R.id.stvShare)).setSwitchIsChecked(false);
            add.findViewById(R.id.llSave).performClick();
            settle();
            assertTrue(add.getClass().getSimpleName(), add.isFinishing());
        }

        // Each record is reopened in its editor by its first listed id, to check that the node
        // name shows and the share switch is still off.
        LearnPackageAddActivity.actionStart(host, firstId("/learnpackage/GetLearnPackageList"));
        Activity packEdit = opened(LearnPackageAddActivity.class);
        LearnPlanAddActivity.actionStart(host, firstId("/learnplan/GetLearnPlanList"));
        Activity planEdit = opened(LearnPlanAddActivity.class);
        for (Activity edit : new Activity[]{packEdit, planEdit}) {
            assertEquals("有理数", ((SuperTextView) edit.findViewById(R.id.stvNode)).getRightString());
            assertFalse(edit.getClass().getSimpleName(), ((SuperTextView) edit.findViewById(R.id.stvShare)).getSwitchIsChecked());
        }
    }

    @Test
    public void aLessonPlanWithoutFolderThatIsNotSharedIsRefused() {
        // as the resource screen opens it with no folder chosen; the share switch set off here, not left to the layout
        LessonPlanAddActivity.actionStart(host, (Folder) null);
        LessonPlanAddActivity add = opened(LessonPlanAddActivity.class);
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("圆的周长教案");
        ((SuperTextView) add.findViewById(R.id.stvShare)).setSwitchIsChecked(false);
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请设置文件夹", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Besides the screen staying open, the list call confirms that the refused plan was not
        // stored.
        assertFalse(post("/lessonplan/GetLessonPlanList", "pageIndex=1&pageSize=10").contains("圆的周长教案"));
    }

    @Test
    public void aLessonPlanIsSavedWithAnUploadedFileAndItsDetailShowsIt() throws Exception {
        LessonPlanAddActivity.actionStart(host, folder);
        LessonPlanAddActivity add = opened(LessonPlanAddActivity.class);
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("圆的面积教案");
        // ResourceFiles.pickAndUpload drives the file row; the later detail check for "lesson"
        // relies on the file this helper attaches.
        ResourceFiles.pickAndUpload(add, R.id.stvFile);
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(add.isFinishing());

        LessonPlanDetailActivity.actionStart(host, firstId("/lessonplan/GetLessonPlanList"));
        String detail = shown(opened(LessonPlanDetailActivity.class));
        assertTrue(detail, detail.contains("圆的面积教案") && detail.contains("lesson"));
    }

    @Test
    public void aLessonPlanSavedFromANodeWithSharingOffIsStillNotSharedInItsEditor() {
        TreeData node = new TreeData(51, "有理数", "51,");
        node.setIsSystemCategory(true);
        LessonPlanAddActivity.actionStart(host, node);
        LessonPlanAddActivity add = opened(LessonPlanAddActivity.class);
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("有理数教案");
        ((SuperTextView) add.findViewById(R.id.stvShare)).setSwitchIsChecked(false);
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(add.isFinishing());

        // Reopening by id checks that the editor keeps the node name and the share switch off.
        LessonPlanAddActivity.actionStart(host, firstId("/lessonplan/GetLessonPlanList"));
        LessonPlanAddActivity edit = opened(LessonPlanAddActivity.class);
        assertEquals("有理数", ((SuperTextView) edit.findViewById(R.id.stvNode)).getRightString());
        assertFalse(((SuperTextView) edit.findViewById(R.id.stvShare)).getSwitchIsChecked());
    }
}
