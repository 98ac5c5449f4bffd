package com.renletix.aixuebentea.group;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.ui.group.GroupEditActivity;
import com.renletix.aixuebentea.ui.group.GroupListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /** The texts of every row of the list (a ListView lays out only the rows that fit the screen). */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void listShowsTheTeachersGroupsFromTheStandIn() {
        GroupListActivity activity = launch(GroupListActivity.class);
        String rows = rows((ListView) activity.findViewById(R.id.listview));
        assertTrue(rows, rows.contains("数学兴趣组(G01)"));
        assertTrue(rows, rows.contains("初一(1)班(0701)"));
    }

    @Test
    public void deletingAGroupRemovesItFromTheStandInAndTheList() {
        GroupListActivity activity = launch(GroupListActivity.class);
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            Group group = (Group) listView.getAdapter().getItem(i);
            if ("数学兴趣组".equals(group.getName())) {
                activity.delete(group, i);
            }
        }
        settle();
        assertFalse(shown(activity).contains("数学兴趣组"));
        assertFalse(post("/Group/GetGroupList", "pageIndex=1&pageSize=10").contains("数学兴趣组"));
    }

    @Test
    public void aGroupWithoutNameIsRefused() {
        GroupEditActivity edit = launch(GroupEditActivity.class);
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入班级名称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
