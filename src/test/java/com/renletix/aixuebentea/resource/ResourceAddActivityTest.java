/*
 * Robolectric tests of the resource add and edit screen and what it stores, run after signing in
 * as a teacher. Each test starts the screen from a bare host with a folder, a knowledge-tree node
 * or a record id, then fills in the name and clicks save. It checks the toast, whether the screen
 * finished, and the stored record, either through list or detail posts or by reopening the detail
 * or editor screen. The cases cover plain saves, uploaded files, subject and folder names, keeping
 * another subject on edit, refusing a save with no folder, and saves from a node.
 */
package com.renletix.aixuebentea.resource;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.ui.resource.ResourceActivity;
import com.renletix.aixuebentea.ui.resource.ResourceAddActivity;
import com.renletix.aixuebentea.ui.resource.ResourceDetailActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResourceAddActivityTest {
    /**
     * A plain activity that only calls actionStart; each launch reads the intent it started from
     * its shadow.
     */
    private Activity host;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aNewResourceInAFolderReachesTheStandIn() {
        Folder folder = new Folder();
        folder.setId(9);
        folder.setName("课件");
        // Folder id 9 is set without saving a folder, and the list post filters by folderId=9 to
        // find the new resource.
        ResourceAddActivity.actionStart(host, folder);
        ResourceAddActivity add = launch(ResourceAddActivity.class, shadowOf(host).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("几何课件");
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        String stored = post("/resource/GetResourceList", "pageIndex=1&pageSize=10&folderId=9");
        assertTrue(stored, stored.contains("几何课件"));
    }

    @Test
    public void aResourcesUploadedFilesAreSavedAndItsDetailListsThem() throws Exception {
        Folder folder = new Folder();
        folder.setId(9);
        folder.setName("课件");
        ResourceAddActivity.actionStart(host, folder);
        ResourceAddActivity add = launch(ResourceAddActivity.class, shadowOf(host).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("几何课件");
        // The file helper drives the row with id stvFile; the later detail check for "lesson"
        // relies on the file it attaches.
        ResourceFiles.pickAndUpload(add, R.id.stvFile);
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // Takes data.list[0].id of the folder's list; only one resource was saved in this folder.
        long id = JSON.parseObject(post("/resource/GetResourceList", "pageIndex=1&pageSize=10&folderId=9"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getLongValue("id");
        ResourceDetailActivity.actionStart(host, id);
        ResourceDetailActivity detail = launch(ResourceDetailActivity.class, shadowOf(host).getNextStartedActivity());
        String shown = texts(detail.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("几何课件") && shown.contains("lesson"));
    }

    @Test
    public void aResourcesDetailAndEditorNameItsSubjectAndFolder() {
        Folder folder = new Folder();
        // The folder is saved first and its returned id used, because the editor is later expected
        // to show the name 课件 in stvFolder.
        folder.setId(TestSupport.save("/folder/SaveFolder", "name", "课件"));
        folder.setName("课件");
        ResourceAddActivity.actionStart(host, folder);
        ResourceAddActivity add = launch(ResourceAddActivity.class, shadowOf(host).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("几何课件");
        add.findViewById(R.id.llSave).performClick();
        settle();
        long id = JSON.parseObject(post("/resource/GetResourceList", "pageIndex=1&pageSize=10&folderId=" + folder.getId()))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getLongValue("id");

        ResourceDetailActivity.actionStart(host, id);
        ResourceDetailActivity detail = launch(ResourceDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // No subject is set on this screen, so the 数学 here is one the screen supplies itself,
        // unlike the record in the next test, which carries SubjectCode 01.
        assertEquals("数学", ((SuperTextView) detail.findViewById(R.id.stvSubject)).getRightString());
        ResourceAddActivity.actionStart(host, id);
        ResourceAddActivity edit = launch(ResourceAddActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("数学", ((SuperTextView) edit.findViewById(R.id.stvSubject)).getRightString());
        assertEquals("课件", ((SuperTextView) edit.findViewById(R.id.stvFolder)).getRightString());
    }

    @Test
    public void editingAResourceOfAnotherSubjectKeepsItsSubject() {
        // saved as the editor saves it, by a teacher whose subject was 语文 (01)
        long folderId = TestSupport.save("/folder/SaveFolder", "name", "课件");
        // The record is stored with the same fields the editor sends, but with SubjectCode 01, so
        // its subject differs from the one a new save on this screen gives.
        long id = TestSupport.save("/resource/save", "id", "0", "name", "古诗课件", "FolderId", String.valueOf(folderId),
                "Description", "", "SubjectCode", "01", "IsShare", "false", "isSystemCategory", "false");
        ResourceAddActivity.actionStart(host, id);
        ResourceAddActivity edit = launch(ResourceAddActivity.class, shadowOf(host).getNextStartedActivity());
        // The editor shows the record's own subject, 语文, rather than 数学.
        assertEquals("语文", ((SuperTextView) edit.findViewById(R.id.stvSubject)).getRightString());
        ((SuperTextView) edit.findViewById(R.id.stvName)).setCenterEditString("古诗课件二");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        String stored = post("/resource/Detail", "id=" + id);
        // The stored detail must carry the new name, still contain 语文 and not contain 数学, which
        // shows that editing kept the subject.
        assertTrue(stored, stored.contains("古诗课件二") && stored.contains("语文") && !stored.contains("数学"));
    }

    @Test
    public void aResourceWithoutFolderThatIsNotSharedIsRefused() {
        // Launched without an intent, so no folder is set, and the share switch stays as the
        // layout sets it; saving is refused.
        ResourceAddActivity add = launch(ResourceAddActivity.class);
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请设置文件夹", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aResourceSavedFromAKnowledgeNodeIsCountedAndListedUnderOtherResourcesWithItsSubjectAndNode() {
        // the node 有理数 of the knowledge tree, a system category, is the new resource's folder and node
        TreeData node = new TreeData(51, "有理数", "51,");
        node.setIsSystemCategory(true);
        ResourceAddActivity.actionStart(host, node);
        ResourceAddActivity add = launch(ResourceAddActivity.class, shadowOf(host).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("勾股定理资料");
        add.findViewById(R.id.llSave).performClick();
        settle();

        // The tab strip text must contain 其他资源 followed by a count of 1 on the next line.
        ResourceActivity.actionStart(host, 1);
        ResourceActivity resources = launch(ResourceActivity.class, shadowOf(host).getNextStartedActivity());
        String tabs = texts(resources.findViewById(R.id.llTab));
        assertTrue(tabs, tabs.contains("其他资源\n1\n"));
        // TestSupport.find picks a ListView from the view tree under flResource using the given
        // test.
        ListView list = (ListView) TestSupport.find(resources.findViewById(R.id.flResource), v -> v instanceof ListView);
        // Exactly one row is expected, and it must show the subject 数学 and the node name 有理数.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("数学", ((TextView) row.findViewById(R.id.tvSubjectName)).getText().toString());
        assertEquals("有理数", ((TextView) row.findViewById(R.id.tvNodeName)).getText().toString());
    }

    @Test
    public void aResourceSavedFromANodeWithSharingOffIsStillNotSharedInItsEditor() {
        TreeData node = new TreeData(51, "有理数", "51,");
        node.setIsSystemCategory(true);
        ResourceAddActivity.actionStart(host, node);
        ResourceAddActivity add = launch(ResourceAddActivity.class, shadowOf(host).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("有理数资料");
        ((SuperTextView) add.findViewById(R.id.stvShare)).setSwitchIsChecked(false);
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(add.isFinishing());
        // The list is filtered by folderId=51 and isSystemCategory=true, the node's id and flag,
        // to find the resource saved from it.
        long id = JSON.parseObject(post("/resource/GetResourceList", "pageIndex=1&pageSize=10&folderId=51&isSystemCategory=true"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getLongValue("id");

        ResourceAddActivity.actionStart(host, id);
        ResourceAddActivity edit = launch(ResourceAddActivity.class, shadowOf(host).getNextStartedActivity());
        // The editor must keep both the node name and the share switch off after the round trip.
        assertEquals("有理数", ((SuperTextView) edit.findViewById(R.id.stvNode)).getRightString());
        assertFalse(((SuperTextView) edit.findViewById(R.id.stvShare)).getSwitchIsChecked());
    }
}
