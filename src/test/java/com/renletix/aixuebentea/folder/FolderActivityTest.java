/*
 * Checks the folder tree screen in three ways. Folders saved beforehand appear. A new root folder
 * made through the add dialog is stored and shown. A folder deleted through its popup menu
 * disappears from both the tree and the folder list that post returns. withText finds a view by
 * its exact text, so the tests can click entries that have no id.
 */
package com.renletix.aixuebentea.folder;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.folder.FolderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FolderActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /**
     * Depth-first search that returns v itself when it is a TextView whose text equals text.
     * Otherwise it returns the first match among its children in order, or null if there is none.
     * contentEquals compares against any CharSequence, so styled text still matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void treeShowsTheTeachersFoldersFromTheStandIn() {
        // ParentId 0 places the folder at the root level of the tree.
        save("/folder/saveFolder", "ParentId", "0", "Name", "语文资料");
        FolderActivity activity = launch(FolderActivity.class);
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("语文资料"));
    }

    @Test
    public void aNewRootFolderReachesTheStandInAndShowsInTheTree() {
        FolderActivity activity = launch(FolderActivity.class);
        View root = activity.getWindow().getDecorView();
        // The add-root entry is found by its string resource text. The dialog it opens is then
        // taken as the latest one shown.
        withText(root, activity.getString(R.string.add_new_root_folder)).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.clearEditText)).setText("数学资料");
        dialog.findViewById(R.id.tvSave).performClick();
        settle();
        assertTrue(texts(root), texts(root).contains("数学资料"));
        // An empty body asks for the whole folder list.
        String stored = post("/folder/GetFolderList", "");
        assertTrue(stored, stored.contains("数学资料"));
    }

    @Test
    public void deletingAFolderRemovesItFromTheStandInAndTheTree() {
        save("/folder/saveFolder", "ParentId", "0", "Name", "语文资料");
        FolderActivity activity = launch(FolderActivity.class);
        View root = activity.getWindow().getDecorView();
        View node = withText(root, "语文资料");
        // The matched TextView may not handle clicks itself, so the walk climbs to the nearest
        // ancestor that has a click listener.
        while (!node.hasOnClickListeners()) {
            node = (View) node.getParent();
        }
        node.performClick();
        settle();
        // Clicking the node opens a popup window whose content is a ListView of actions.
        ListView menu = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // Clicks every menu row whose text contains the delete label.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (texts(menu.getAdapter().getView(i, null, menu)).contains(activity.getString(R.string.delete_folder))) {
                menu.performItemClick(null, i, i);
            }
        }
        // Confirms the deletion dialog that the menu action opens, then lets the work settle.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(texts(root), texts(root).contains("语文资料"));
        assertFalse(post("/folder/GetFolderList", "").contains("语文资料"));
    }
}
