/*
 * Robolectric tests of the live-resource list and add screens, run after signing in as a teacher.
 * They cover searching the list by name, adding a resource while the list stays open, refusing a
 * save with no folder, and deleting a row through its button and the confirm dialog. Records are
 * seeded with save and checked through the list screen's text and the list post.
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
import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.ui.resource.LiveResourceAddActivity;
import com.renletix.aixuebentea.ui.resource.LiveResourceListActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Live resources: searching the list, adding one, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class LiveResourceTest {
    /**
     * A plain activity that only calls actionStart, so the started intent can be read from its
     * shadow.
     */
    private Activity host;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> T opened(Class<T> cls) {
        // Takes and removes the oldest intent the host started, then launches that screen with it.
        return launch(cls, shadowOf(host).getNextStartedActivity());
    }

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void theListSearchesByNameAndANewLiveResourceShowsOnReturn() {
        save("/liveResource/save", "name", "直播课一");
        save("/liveResource/save", "name", "录播回放");
        LiveResourceListActivity.actionStart(host);
        LiveResourceListActivity list = opened(LiveResourceListActivity.class);
        EditText search = (EditText) list.findViewById(R.id.etSerarch);
        search.setText("直播");
        // Sending IME_ACTION_SEARCH runs the field's editor-action handling, as the keyboard's
        // search key would. After it, only names containing 直播 should show, so 录播回放 must be
        // absent.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(shown(list), shown(list).contains("直播课一"));
        assertFalse(shown(list), shown(list).contains("录播回放"));

        Folder folder = new Folder();
        folder.setId(9);
        folder.setName("直播");
        // The add screen is started from the list activity rather than the host, so its intent is
        // taken from the list's shadow. The final check expects the new name in the list screen
        // without relaunching it.
        LiveResourceAddActivity.actionStart(list, folder);
        LiveResourceAddActivity add = launch(LiveResourceAddActivity.class, shadowOf(list).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("直播课二");
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        assertTrue(shown(list), shown(list).contains("直播课二"));
    }

    @Test
    public void aLiveResourceWithoutFolderIsRefused() {
        // An id of 0 starts the screen with no folder, so saving at once must give the folder
        // toast and leave the screen open.
        LiveResourceAddActivity.actionStart(host, 0L);
        LiveResourceAddActivity add = opened(LiveResourceAddActivity.class);
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请设置文件夹", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void deletingALiveResourceRemovesItFromTheStandInAndTheList() {
        save("/liveResource/save", "name", "直播课一");
        LiveResourceListActivity.actionStart(host);
        LiveResourceListActivity list = opened(LiveResourceListActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.listview);
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.btnDelete).performClick();
        // settle runs before the dialog is read as well as after confirming.
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(shown(list).contains("直播课一"));
        // The stored list is read with page size 12 after the delete, to confirm the record left
        // storage as well as the screen.
        assertFalse(post("/liveresource/GetAllLiveResourceList", "pageIndex=1&pageSize=12").contains("直播课一"));
    }
}
