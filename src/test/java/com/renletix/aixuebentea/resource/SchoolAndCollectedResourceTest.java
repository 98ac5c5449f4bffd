/*
 * Robolectric tests that walk the school resource screens as a teacher. Records are saved through
 * TestSupport.save, a screen is started from a bare host activity, and it is then launched from
 * the intent the host recorded. The collect test chains these steps: switch to the other-resources
 * tab, click the collect icon of the first row, pick a folder in the dialog and save, then open
 * the collected list and check it. Helpers find clickable views by a text prefix and read every
 * row straight from the list's adapter.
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
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.resource.CollectResourceActivity;
import com.renletix.aixuebentea.ui.resource.CommonResourceActivity;
import com.renletix.aixuebentea.ui.resource.SchoolResourceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The school's shared resources, collecting one into a folder, the collected list, the common resources. */
@RunWith(RobolectricTestRunner.class)
public class SchoolAndCollectedResourceTest {
    /**
     * Used only to start screens, so getNextStartedActivity on its shadow returns the intent that
     * each actionStart issued.
     */
    private Activity host;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Launches cls with the latest intent host started; call it right after actionStart, because
     * getNextStartedActivity removes the intent it returns.
     */
    private <T extends Activity> T opened(Class<T> cls) {
        return launch(cls, shadowOf(host).getNextStartedActivity());
    }

    private static String shown(View root) {
        return texts(root);
    }

    /** Every row the shown list's adapter binds. */
    private static String rows(Activity activity) {
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            sb.append(texts(listView.getAdapter().getView(i, null, listView)));
        }
        return sb.toString();
    }

    /** Taps the clickable view holding a text that starts with the given one (a tab, a tree node). */
    static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /**
     * Depth-first in child order; the first TextView whose text starts with text wins, so a short
     * prefix can match an earlier, longer label. Returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aSchoolResourceIsCollectedIntoAFolderAndShowsAmongTheCollected() {
        // A top-level folder (ParentId 0) gives the folder dialog a node to choose.
        save("/folder/saveFolder", "ParentId", "0", "Name", "收藏夹");
        save("/course/save", "name", "勾股定理微课", "isShare", "true", "userId", "99", "userName", "李老师");
        save("/resource/save", "name", "几何课件", "isShare", "true", "userId", "99", "userName", "李老师");
        // This resource is never collected, and the collected list must not show it.
        save("/resource/save", "name", "函数课件", "isShare", "true", "userId", "99", "userName", "李老师", "isCollect", "false");
        SchoolResourceActivity.actionStart(host);
        SchoolResourceActivity school = opened(SchoolResourceActivity.class);
        View content = school.findViewById(android.R.id.content);
        assertTrue(rows(school), rows(school).contains("勾股定理微课"));
        // Shared courses appear on the first tab; other resources appear only after the tab is
        // switched.
        tap(school.findViewById(R.id.llTab), school.getString(R.string.resource_other));
        assertTrue(rows(school), rows(school).contains("几何课件") && rows(school).contains("李老师"));

        ListView listView = (ListView) school.findViewById(R.id.listview);
        // The later check expects the collected item to be 几何课件, so row 0 of this tab must hold
        // it.
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.imgCollect).performClick();
        settle();
        Dialog folders = null;
        // Several dialogs may be shown; the last one that holds a tvSave view is taken as the
        // folder dialog.
        for (Dialog shownDialog : ShadowDialog.getShownDialogs()) {
            folders = shownDialog.findViewById(R.id.tvSave) != null ? shownDialog : folders;
        }
        // Saving before any folder is picked must be refused with the please_select_folder toast.
        folders.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals(school.getString(R.string.please_select_folder), ShadowToast.getTextOfLatestToast());
        tap(folders.getWindow().getDecorView(), "收藏夹");
        folders.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        CollectResourceActivity.actionStart(host);
        CollectResourceActivity collected = opened(CollectResourceActivity.class);
        View list = collected.findViewById(android.R.id.content);
        // The collected list also splits by tab, so the same other-resources tab is selected
        // before reading it.
        tap(collected.findViewById(R.id.llTab), collected.getString(R.string.resource_other));
        assertTrue(rows(collected), rows(collected).contains("几何课件"));
        assertFalse(rows(collected), rows(collected).contains("函数课件"));
    }

    @Test
    public void theCommonResourcesShowTheCloudFoldersAndFiles() {
        // folderList and fileList are JSON array strings; the one folder and the one file must
        // both appear on screen.
        save("/task/SaveYfyFolderAndFiles", "folderList", "[{\"id\":3,\"name\":\"数学公共资源\"}]",
                "fileList", "[{\"id\":5,\"name\":\"公共课件.pdf\"}]");
        CommonResourceActivity.actionStart(host);
        String shown = shown(opened(CommonResourceActivity.class).findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("数学公共资源") && shown.contains("公共课件.pdf"));
    }
}
