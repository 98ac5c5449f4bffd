/*
 * Checks adding a tag. The editor is opened from EvaluateTagListActivity's llAddTag button and its
 * save is found by text. A named tag then shows as the only row of a newly launched list, while a
 * missing name gets a toast and keeps the editor open. clickText searches the view tree depth
 * first for a clickable TextView that reads exactly "保存".
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EvaluateTagActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void aNewTagIsSavedAndListed() {
        EvaluateTagEditActivity edit = openNewTag();
        ((EditText) edit.findViewById(R.id.etName)).setText("课堂表现");
        // The save control is found by its text rather than by an id.
        clickText(edit.getWindow().getDecorView(), "保存");
        TestSupport.settle();
        assertTrue(edit.isFinishing());

        EvaluateTagListActivity list = TestSupport.launch(EvaluateTagListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateTagListActivity.class));
        ListView listview = list.findViewById(R.id.listview);
        // Only the tag saved in this test is expected in the list.
        assertEquals(1, listview.getAdapter().getCount());
        assertTrue(TestSupport.texts(listview.getAdapter().getView(0, null, listview)).contains("课堂表现"));
    }

    @Test
    public void aTagWithoutNameIsRefused() {
        EvaluateTagEditActivity edit = openNewTag();
        clickText(edit.getWindow().getDecorView(), "保存");
        TestSupport.settle();

        // With no name typed, the editor answers with this toast instead of saving.
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** Opens the tag editor the way the tag list does: with its add button. */
    private EvaluateTagEditActivity openNewTag() {
        EvaluateTagListActivity list = TestSupport.launch(EvaluateTagListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateTagListActivity.class));
        list.findViewById(R.id.llAddTag).performClick();
        // The list's click only records an Intent; launching that Intent gives the editor what the
        // list put into it.
        return TestSupport.launch(EvaluateTagEditActivity.class, shadowOf(list).getNextStartedActivity());
    }

    private static boolean clickText(View v, String text) {
        // Only a TextView whose whole text equals the target and that has a click listener is
        // clicked. contentEquals compares the characters of the CharSequence.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        // Children are searched in order and the first match stops the walk, so at most one view
        // is clicked.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Returns false when nothing matched. The callers ignore it, so a missing button shows
        // only through the assertions that follow.
        return false;
    }
}
