/*
 * Drives the teacher's group screens under Robolectric: the group list, deleting a group, the
 * group edit form, and the student list's title-bar menu for adding a student and binding a chat.
 * Each test launches a screen, clicks or calls its methods, and calls settle before checking
 * on-screen texts, toasts or the group list that post returns. Rows are read through the adapter
 * rather than from the laid-out children, so rows off screen count too. The last test chains the
 * edit screen, a fresh list, the edit screen again and the student list, so each step relies on
 * the saves before it.
 */
package com.renletix.aixuebentea.group;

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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.group.GroupEditActivity;
import com.renletix.aixuebentea.ui.group.GroupListActivity;
import com.renletix.aixuebentea.ui.group.GroupStudentListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every screen opens with the teacher signed in.
        signIn("teacher");
    }

    private static String shown(Activity activity) {
        // Searches only under the activity's content view, the part its own layout fills, and
        // returns the collected texts for contains checks.
        return texts(activity.findViewById(android.R.id.content));
    }

    /** The texts of every row of the list (a ListView lays out only the rows that fit the screen). */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        // A null convertView makes getView build a fresh row for each position, so positions past
        // the visible ones are rendered as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void listShowsTheTeachersGroupsFromTheStandIn() {
        GroupListActivity activity = launch(GroupListActivity.class);
        // Both the interest group and the class must be listed, each as its name followed by its
        // code in parentheses.
        String rows = rows((ListView) activity.findViewById(R.id.listview));
        assertTrue(rows, rows.contains("数学兴趣组(G01)"));
        assertTrue(rows, rows.contains("初一(1)班(0701)"));
    }

    @Test
    public void deletingAGroupRemovesItFromTheStandInAndTheList() {
        GroupListActivity activity = launch(GroupListActivity.class);
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        // The loop goes on after a match, and delete receives the position the row had when it was
        // found.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            Group group = (Group) listView.getAdapter().getItem(i);
            if ("数学兴趣组".equals(group.getName())) {
                activity.delete(group, i);
            }
        }
        settle();
        assertFalse(shown(activity).contains("数学兴趣组"));
        // The server side is checked too: the first page of ten groups no longer holds the name,
        // so the deletion is more than a change to the adapter.
        assertFalse(post("/Group/GetGroupList", "pageIndex=1&pageSize=10").contains("数学兴趣组"));
    }

    @Test
    public void aGroupWithoutNameIsRefused() {
        GroupEditActivity edit = launch(GroupEditActivity.class);
        // Saving with the name field untouched must stop at the empty-name check.
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入班级名称", ShadowToast.getTextOfLatestToast());
        // The form stays open after the refusal.
        assertFalse(edit.isFinishing());
    }

    /** The position of the group with that name in a freshly opened 我的分组's list. */
    private static int at(ListView list, String name) {
        // Linear search by exact name; if names repeat, the first match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Group) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        // A missing group fails the test with its name in the message instead of yielding an
        // index.
        throw new AssertionError(name + " not listed");
    }

    private static ListView groups() {
        // Each call launches a new list activity, so the rows reflect the server's state now and
        // not an older adapter.
        return (ListView) launch(GroupListActivity.class).findViewById(R.id.listview);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the item with that title in the student list's title-bar menu. */
    private static void menu(Activity students, String title) {
        // Opens the title-bar action menu by clicking the first view whose tag is a
        // TitleBar.ImageAction.
        TestSupport.find(students.getWindow().getDecorView(), v -> v.getTag() instanceof TitleBar.ImageAction).performClick();
        java.util.List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The popup menu is taken to be the newest window, so its ListView is searched for in the
        // last of the window views.
        ListView menu = (ListView) TestSupport.find(windows.get(windows.size() - 1), v -> v instanceof ListView);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items are matched by exact title, and every matching item is clicked.
            if (title.equals(((AdapterItem) menu.getAdapter().getItem(i)).getTitle())) {
                menu.performItemClick(null, i, i);
            }
        }
        settle();
    }

    @Test
    public void aNewGroupsRowShowsItsCodeSubjectClosedStateStudentsAndTheChatMadeForIt() {
        GroupEditActivity edit = launch(GroupEditActivity.class);
        ((SuperTextView) edit.findViewById(R.id.stvName)).setCenterEditString("语文阅读组");
        // Opens the subject chooser dialog, answered below with its positive button.
        edit.findViewById(R.id.stvSubject).performClick();
        settle();
        // the first subject offered: 语文; the open switch stays off
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        edit.findViewById(R.id.llSave).performClick();
        settle();

        ListView groups = groups();
        View row = groups.getAdapter().getView(at(groups, "语文阅读组"), null, groups);
        // The name must be followed by a code of word characters in parentheses, for example
        // 语文阅读组(AB12); a code that was never set would print as null, so that case is refused
        // explicitly.
        assertTrue(text(row, R.id.tvName), text(row, R.id.tvName).matches("语文阅读组\\(\\w+\\)") && !text(row, R.id.tvName).contains("null"));
        // The subject badge holds only the first character of the subject: 语文 gives 语.
        assertEquals("语", text(row, R.id.tvSubjectName));
        assertEquals(edit.getString(R.string.close_group), text(row, R.id.tvOpen));
        // A new group has no students, so the count reads 0人 and the chat row is hidden.
        assertEquals("0人", text(row, R.id.tvCount));
        assertEquals(View.GONE, row.findViewById(R.id.llChat).getVisibility());

        Group group = (Group) groups.getAdapter().getItem(at(groups, "语文阅读组"));
        // Reopening the edit screen with the listed group checks that the chosen subject is loaded
        // back into the form.
        GroupEditActivity again = launch(GroupEditActivity.class, new Intent(edit, GroupEditActivity.class).putExtra(ConstantsUtil.BUNDLE, group));
        assertEquals("语文", ((SuperTextView) again.findViewById(R.id.stvSubject)).getRightString());

        Intent intent = new Intent(edit, GroupStudentListActivity.class).putExtra(ConstantsUtil.BUNDLE, group);
        GroupStudentListActivity students = launch(GroupStudentListActivity.class, intent);
        // Adding a student starts a picker activity; the picker is not run, and its result is fed
        // back below instead.
        menu(students, students.getString(R.string.group_add_student));
        User student = new User();
        student.setId(101);
        ArrayList<User> picked = new ArrayList<>();
        picked.add(student);
        // The result carries an ArrayList of users under BUNDLE, with only id 101 set.
        shadowOf(students).receiveResult(shadowOf(students).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ConstantsUtil.BUNDLE, picked));
        settle();
        // Binding a chat asks for confirmation, which is answered with the positive button.
        menu(students, students.getString(R.string.bind_tim_group));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("创建群聊成功", ShadowToast.getTextOfLatestToast());

        // A freshly launched list must show the new count, 1人, and the chat row now visible.
        groups = groups();
        row = groups.getAdapter().getView(at(groups, "语文阅读组"), null, groups);
        assertEquals("1人", text(row, R.id.tvCount));
        assertEquals(View.VISIBLE, row.findViewById(R.id.llChat).getVisibility());
    }
}
