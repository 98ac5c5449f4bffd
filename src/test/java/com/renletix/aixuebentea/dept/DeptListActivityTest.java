/*
 * Checks the department list and edit screens against data written through save and read back
 * through post: listing, adding, refusing a dept with no name, and deleting. setUp signs in as a
 * teacher before every test, and shown gathers all text under the activity's content view.
 */
package com.renletix.aixuebentea.dept;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.ui.dept.DeptEditActivity;
import com.renletix.aixuebentea.ui.dept.DeptListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeptListActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void listShowsTheDeptsOfTheStandIn() {
        save("/dept/save", "name", "纪律部", "code", "JLB", "isManage", "true");
        DeptListActivity activity = launch(DeptListActivity.class);
        assertTrue(shown(activity), shown(activity).contains("纪律部"));
        // The code is shown after a label prefix, so the prefix and the code are matched together.
        assertTrue(shown(activity), shown(activity).contains("部门编码：JLB"));
    }

    @Test
    public void savingANewDeptReachesTheStandInAndShowsOnReturn() {
        DeptListActivity list = launch(DeptListActivity.class);
        // The list activity is launched first so it is still alive when the edit screen finishes.
        // The last assertion relies on that list refreshing without being launched again.
        DeptEditActivity edit = launch(DeptEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeptEditActivity.class));
        ((EditText) edit.findViewById(R.id.etName)).setText("卫生部");
        ((EditText) edit.findViewById(R.id.etCode)).setText("WSB");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        // Reads the first page of ten depts back directly, so the check covers what was stored and
        // not only the screen.
        assertTrue(post("/dept/GetDeptList", "pageIndex=1&pageSize=10").contains("卫生部"));
        assertTrue(shown(list), shown(list).contains("卫生部"));
    }

    @Test
    public void aDeptWithoutNameIsRefused() {
        DeptEditActivity edit = launch(DeptEditActivity.class);
        ((EditText) edit.findViewById(R.id.etCode)).setText("WSB");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        // Only a code was filled in, so the save must stop at the name check, show its toast and
        // keep the screen open.
        assertEquals("请输入部门名称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void deletingADeptRemovesItFromTheStandInAndTheList() {
        save("/dept/save", "name", "纪律部", "code", "JLB");
        DeptListActivity activity = launch(DeptListActivity.class);
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        // Calls the activity's delete directly with the first adapter item and its position,
        // without going through any confirmation UI.
        activity.delete((Dept) listView.getAdapter().getItem(0), 0);
        settle();
        assertFalse(shown(activity).contains("纪律部"));
        assertFalse(post("/dept/GetDeptList", "pageIndex=1&pageSize=10").contains("纪律部"));
    }
}
