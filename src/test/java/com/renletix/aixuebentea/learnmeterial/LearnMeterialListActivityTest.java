/*
 * Robolectric tests for the learning-material list and add screens. Each test signs in as a
 * teacher and seeds materials through the save route. It then launches the screens and clicks
 * their views. Finally it checks two things: the text the screen renders, and what the list route
 * answers when posted to directly. Edit tests take the intent the list started and launch the add
 * screen with it, so the add screen works on the same stored material the list shows.
 */
package com.renletix.aixuebentea.learnmeterial;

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
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.learnmeterial.LearnMeterialItem;
import com.renletix.aixuebentea.ui.learnmeterial.LearnMeterialAddActivity;
import com.renletix.aixuebentea.ui.learnmeterial.LearnMeterialListActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LearnMeterialListActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /**
     * Collects the text of the whole content view, so assertions see every label on the screen and
     * not only the list rows.
     */
    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    private static long saveMaterial(String name) {
        // Seeds one material with a single item of type 0; that one entry in items is what the
        // list test expects to see counted as (1项内容).
        return save("/learnmeterial/SaveMeterial", "name", name, "subjectCode", "01", "subjectName", "语文",
                "gradeCode", "07", "gradeName", "初一", "describe", "唐诗",
                "items", "[{\"name\":\"静夜思\",\"itemType\":0}]");
    }

    /** A row of the list, bound by the screen's own adapter. */
    private static View row(LearnMeterialListActivity activity, int position) {
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        // Passing a null convertView makes the adapter inflate and bind a fresh row on every call,
        // so each call returns a new view for the item at that position.
        return listView.getAdapter().getView(position, null, listView);
    }

    @Test
    public void listShowsTheTeachersMaterialsFromTheStandIn() {
        saveMaterial("古诗词学材");
        LearnMeterialListActivity activity = launch(LearnMeterialListActivity.class);
        // The shown text is also the assertion message, so a failure prints what the screen
        // actually displayed.
        assertTrue(shown(activity), shown(activity).contains("古诗词学材"));
        assertTrue(shown(activity), shown(activity).contains("(1项内容)"));
    }

    @Test
    public void editingAMaterialReachesTheStandInAndShowsOnReturn() {
        saveMaterial("古诗词学材");
        LearnMeterialListActivity list = launch(LearnMeterialListActivity.class);
        // Under Robolectric a click that starts an activity only records the intent; the next two
        // lines take that intent from the shadow and launch it, so the add screen gets the list's
        // own extras.
        row(list, 0).findViewById(R.id.tvEdit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        LearnMeterialAddActivity add = launch(LearnMeterialAddActivity.class, edit);
        assertEquals("古诗词学材", ((SuperTextView) add.findViewById(R.id.stvTitle)).getCenterEditValue());
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("宋词学材");
        add.findViewById(R.id.llSave).performClick();
        // Runs whatever the save click queued before the toast and the finishing state are read.
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        String stored = post("/learnmeterial/GetLearnMeterialList", "pageIndex=1&pageSize=10");
        assertTrue(stored, stored.contains("宋词学材"));
        // The list was launched before the edit, so this passing shows the list refreshed after
        // the add screen saved, not at its launch.
        assertTrue(shown(list), shown(list).contains("宋词学材"));
    }

    @Test
    public void aMovedItemKeepsItsType() {
        save("/learnmeterial/SaveMeterial", "name", "古诗词学材", "subjectCode", "01", "subjectName", "语文",
                "gradeCode", "07", "gradeName", "初一", "describe", "唐诗",
                "items", "[{\"name\":\"课文朗读\",\"itemType\":3,\"filePath\":\"12\"},"
                        + "{\"name\":\"插图\",\"itemType\":1,\"filePath\":\"/upload/a.png\"}]");
        LearnMeterialListActivity list = launch(LearnMeterialListActivity.class);
        row(list, 0).findViewById(R.id.tvEdit).performClick();
        LearnMeterialAddActivity add = launch(LearnMeterialAddActivity.class, shadowOf(list).getNextStartedActivity());
        ListView items = (ListView) add.findViewById(R.id.listView);
        // Before the click, position 0 is 课文朗读 (type 3, path 12) and position 1 is 插图 (type 1,
        // /upload/a.png); pressing up on row 1 is expected to swap them with each keeping its own
        // type and path.
        items.getAdapter().getView(1, null, items).findViewById(R.id.tvUp).performClick();

        LearnMeterialItem first = (LearnMeterialItem) items.getAdapter().getItem(0);
        LearnMeterialItem second = (LearnMeterialItem) items.getAdapter().getItem(1);
        assertEquals("/upload/a.png", first.getFilePath());
        assertEquals(1, first.getItemType());
        assertEquals("12", second.getFilePath());
        assertEquals(3, second.getItemType());
    }

    @Test
    public void aMaterialWithoutNameIsRefused() {
        // Launched with no intent, so the add screen starts blank and saving must stop at the name
        // check.
        LearnMeterialAddActivity add = launch(LearnMeterialAddActivity.class);
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void deletingAMaterialRemovesItFromTheStandInAndTheList() {
        saveMaterial("古诗词学材");
        LearnMeterialListActivity activity = launch(LearnMeterialListActivity.class);
        row(activity, 0).findViewById(R.id.tvDelete).performClick();
        // Deletion waits in a confirmation alert; only pressing its positive button goes on to
        // remove the material.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(shown(activity).contains("古诗词学材"));
        // Checks the route as well as the screen, so a row dropped only from the adapter would not
        // pass.
        assertFalse(post("/learnmeterial/GetLearnMeterialList", "pageIndex=1&pageSize=10").contains("古诗词学材"));
    }
}
