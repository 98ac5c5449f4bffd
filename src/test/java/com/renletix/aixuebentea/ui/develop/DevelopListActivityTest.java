/*
 * Exercises the teacher's develop records end to end against the app's HTTP endpoints. Records are
 * seeded with TestSupport.save, shown by DevelopListActivity, and edited or created in
 * DevelopAddActivity, whose save button must finish the screen. Results are checked by reading the
 * server's list or detail back with TestSupport.post, or by opening the list screen again. A save
 * without a type must be refused with a toast and keep the screen open.
 */
package com.renletix.aixuebentea.ui.develop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DevelopListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheTeachersDevelopRecords() {
        // Key and value arguments alternate: Title, SchYear and SchTerm set the record's fields.
        TestSupport.save("/develop/save", "Title", "市级公开课", "SchYear", "2023", "SchTerm", "1");
        DevelopListActivity activity = TestSupport.launch(DevelopListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DevelopListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("市级公开课"));
    }

    @Test
    public void anEditedRecordReachesTheStandIn() {
        long id = TestSupport.save("/develop/save", "Title", "市级公开课", "SchYear", "2023", "SchTerm", "1",
                "TypeId", "5", "TypeName", "公开课");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevelopAddActivity.class);
        // Passing the saved id under BUNDLE opens the add screen on that existing record, so
        // saving edits it.
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        DevelopAddActivity activity = TestSupport.launch(DevelopAddActivity.class, intent);

        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("省级公开课");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        String list = TestSupport.post("/develop/GetDevelopList", "pageIndex=1&pageSize=10");
        assertTrue(list.contains("省级公开课"));
        // The old title must be gone, so saving replaced the record instead of adding a second
        // one.
        assertFalse(list.contains("市级公开课"));
    }

    @Test
    public void aRecordSavedWithoutYearOrTermOpensForEditAndKeepsThemUnset() {
        // No SchYear or SchTerm pair is sent, so the record starts with both unset and is saved
        // again unchanged.
        long id = TestSupport.save("/develop/save", "Title", "市级公开课", "TypeId", "5", "TypeName", "公开课");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevelopAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        DevelopAddActivity activity = TestSupport.launch(DevelopAddActivity.class, intent);

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        String detail = TestSupport.post("/develop/Detail", "id=" + id);
        // The detail is checked for the lower-case keys, and the failure message prints the whole
        // detail.
        assertFalse(detail, detail.contains("schyear") || detail.contains("schterm"));
    }

    @Test
    public void aRecordOfATypeChosenInTheTreeIsListedWithTheTypesName() {
        DevelopAddActivity add = TestSupport.launch(DevelopAddActivity.class);
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("省级公开课");
        add.findViewById(R.id.stvType).performClick();
        TestSupport.settle();
        View tree = null;
        // Keeps the last shown dialog whose window holds an imgIcon view; that window is used as
        // the type tree below.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            tree = TestSupport.find(shown.getWindow().getDecorView(), v -> v.getId() == R.id.imgIcon) != null
                    ? shown.getWindow().getDecorView() : tree;
        }
        // Clicks the first icon in the tree and lets it settle before the type label is looked
        // for.
        TestSupport.find(tree, v -> v.getId() == R.id.imgIcon).performClick();
        TestSupport.settle();
        View type = TestSupport.findText(tree, "公开课");
        ((View) type.getParent()).performClick();
        // tvSave confirms the chosen type before the record itself is saved.
        tree.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        add.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertTrue(add.isFinishing());

        ListView list = TestSupport.launch(DevelopListActivity.class).findViewById(R.id.listview);
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("省级公开课") && row.contains("公开课"));
    }

    @Test
    public void aRecordWithoutTypeIsRefused() {
        DevelopAddActivity activity = TestSupport.launch(DevelopAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DevelopAddActivity.class));
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("省级公开课");
        // A title is set but no type has been chosen.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        // The refusal toast asks for a category, and the screen must stay open.
        assertEquals("请设置分类", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
