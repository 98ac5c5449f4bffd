/*
 * Robolectric tests of the e-book list screen, run after signing in as a teacher. One test saves
 * an e-book through the save helper and checks that its name appears in the launched screen's
 * text. The other deletes the first row through its delete button and the confirm dialog, then
 * checks that the name is gone from both the screen and the list call's response.
 */
package com.renletix.aixuebentea.resource;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.resource.EbookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EbookActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /**
     * Joins the visible text under the activity's content root into one string, so a test can
     * search it for a name.
     */
    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void listShowsTheTeachersEbooksFromTheStandIn() {
        save("/ebook/save", "name", "七年级数学电子课本", "subjectName", "数学");
        EbookActivity activity = launch(EbookActivity.class);
        assertTrue(shown(activity), shown(activity).contains("七年级数学电子课本"));
    }

    @Test
    public void deletingAnEbookRemovesItFromTheStandInAndTheList() {
        save("/ebook/save", "name", "七年级数学电子课本", "subjectName", "数学");
        EbookActivity activity = launch(EbookActivity.class);
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        // Builds row 0 from the adapter with no recycled view and clicks that row's delete button.
        // The click only opens the confirm dialog, which the next line accepts.
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(shown(activity).contains("七年级数学电子课本"));
        assertFalse(post("/Ebook/GetEbookList", "pageIndex=1&pageSize=10").contains("七年级数学电子课本"));
    }
}
