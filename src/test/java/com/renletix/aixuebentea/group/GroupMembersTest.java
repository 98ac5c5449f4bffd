/*
 * Covers the members of a group: a group's student list, its sub-groups, the picker for adding
 * students, creating and editing a sub-group, the teacher's student list, and deleting students.
 * Screens are opened with intent(), which packs a Group holding only an id and a name under
 * ConstantsUtil.BUNDLE; the tests use group 31 (初一(1)班) and group 33 (数学兴趣组). Picker screens are
 * never run: the test takes the intent that was started and feeds a result back through
 * Robolectric. Where one action sets off several requests, await settles again and again until a
 * condition on the screen or on the server holds.
 */
package com.renletix.aixuebentea.group;

import static com.renletix.aixuebentea.TestSupport.find;
import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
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

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.group.GroupAddStudentActivity;
import com.renletix.aixuebentea.ui.group.GroupStudentListActivity;
import com.renletix.aixuebentea.ui.group.SubGroupEditActivity;
import com.renletix.aixuebentea.ui.group.SubGroupListActivity;
import com.renletix.aixuebentea.ui.student.StudentListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    private static Intent intent(Class<? extends Activity> cls, long groupId, String name) {
        Group group = new Group();
        group.setId(groupId);
        group.setName(name);
        // The application context is the intent's source, so no host activity is needed to build
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        return intent;
    }

    @Test
    public void theStudentListShowsOnlyTheGroupsStudents() {
        Activity activity = launch(GroupStudentListActivity.class, intent(GroupStudentListActivity.class, 33, "数学兴趣组"));
        String shown = texts(activity.findViewById(android.R.id.content));
        // Group 33 holds 王小明 and 陈小燕; 李小红 is a student of class 31 but not a member of this group.
        assertTrue(shown, shown.contains("王小明") && shown.contains("陈小燕"));
        assertFalse(shown, shown.contains("李小红"));
    }

    @Test
    public void theSubGroupListShowsTheClassesSubGroupsWithTheirLeader() {
        Activity activity = launch(SubGroupListActivity.class, intent(SubGroupListActivity.class, 31, "初一(1)班"));
        String shown = texts(activity.findViewById(android.R.id.content));
        // Sub-group rows show the leader with the 组长： prefix.
        assertTrue(shown, shown.contains("第一小组") && shown.contains("组长：王小明"));
    }

    @Test
    public void addingStudentsOffersTheChosenClassesStudentsNotYetInTheGroup() {
        Activity add = launch(GroupAddStudentActivity.class, intent(GroupAddStudentActivity.class, 33, "数学兴趣组"));
        // Opens the chooser of groups whose students can be offered.
        add.findViewById(R.id.stvGroup).performClick();
        // the first group offered: 初一(1)班
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Only the flow layout of offered students is read, so names elsewhere on the screen do
        // not count.
        String offered = texts(add.findViewById(R.id.ftlAllUser));
        assertTrue(offered, offered.contains("李小红") && offered.contains("赵小刚"));
        // Students already in group 33 are left out of the offer even though they belong to the
        // chosen class.
        assertFalse(offered, offered.contains("王小明") || offered.contains("陈小燕"));
    }

    private static Intent picked(long id, String name) {
        User student = new User();
        student.setId(id);
        student.setName(name);
        // Builds a picker result holding a one-user ArrayList under BUNDLE.
        return new Intent().putExtra(ConstantsUtil.BUNDLE, new ArrayList<>(Arrays.asList(student)));
    }

    @Test
    public void aNewSubGroupListsItsMembersAndEditsWithThem() {
        Activity edit = launch(SubGroupEditActivity.class, intent(SubGroupEditActivity.class, 33, "数学兴趣组"));
        ((SuperTextView) edit.findViewById(R.id.stvName)).setCenterEditString("第三小组");
        edit.findViewById(R.id.stvMember).performClick();
        settle();
        // Answers the member picker's started intent as if 王小明 (id 101) had been chosen.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, picked(101, "王小明"));
        edit.findViewById(R.id.stvLeader).performClick();
        settle();
        // The leader is picked the same way and is the same student.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, picked(101, "王小明"));
        edit.findViewById(R.id.llSave).performClick();
        settle();
        // A successful save finishes the edit screen.
        assertTrue(edit.isFinishing());

        Activity list = launch(SubGroupListActivity.class, intent(SubGroupListActivity.class, 33, "数学兴趣组"));
        ListView rows = (ListView) list.findViewById(R.id.listview);
        // Position 0 is read, so the new sub-group must come first in group 33's list.
        View row = rows.getAdapter().getView(0, null, rows);
        assertTrue(texts(row), texts(row).contains("组成员：王小明"));
        row.findViewById(R.id.llEdit).performClick();
        // The edit button only starts an intent, so that intent is launched here to check that
        // saving an unchanged sub-group also finishes.
        Activity again = launch(SubGroupEditActivity.class, shadowOf(list).getNextStartedActivity());
        again.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void myStudentsShowTheirNamesAndCodes() {
        Activity activity = launch(StudentListActivity.class);
        ListView rows = (ListView) activity.findViewById(R.id.listview);
        // The list fills only after its request is answered, so the test waits for at least one
        // row.
        await(() -> rows.getAdapter().getCount() > 0);
        String row = texts(rows.getAdapter().getView(0, null, rows));
        // Each row shows the student's name followed by the student code in parentheses.
        assertTrue(row, row.contains("王小明(s001)"));
    }
    @Test
    public void studentsPickedToAddShowInTheGroupAndLeaveItOnDelete() {
        GroupStudentListActivity list = launch(GroupStudentListActivity.class, intent(GroupStudentListActivity.class, 33, "数学兴趣组"));
        // Opens the same title-bar menu the other group test uses, with the steps written inline
        // here.
        find(list.getWindow().getDecorView(), v -> v.getTag() instanceof TitleBar.ImageAction).performClick();
        java.util.List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView menu = (ListView) find(windows.get(windows.size() - 1), v -> v instanceof ListView);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (list.getString(R.string.group_add_student).equals(((AdapterItem) menu.getAdapter().getItem(i)).getTitle())) {
                menu.performItemClick(null, i, i);
            }
        }
        settle();
        Intent picker = shadowOf(list).getNextStartedActivity();
        ArrayList<User> picked = new ArrayList<>();
        User student = new User();
        student.setId(102);
        picked.add(student);
        // Only id 102 is sent; since the screen must show 李小红, the name has to come from the
        // reloaded list and not from the picked user.
        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(ConstantsUtil.BUNDLE, picked));
        // Adding and then reloading can take more than one settle, so the test awaits the new
        // name.
        await(() -> texts(list.findViewById(android.R.id.content)).contains("李小红"));
        String shown = texts(list.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("李小红") && shown.contains("王小明"));
        // still in their own class
        assertTrue(post("/group/getStudentList", "groupId=31").contains("李小红"));

        ListView students = (ListView) list.findViewById(R.id.listview);
        // Finds the row by id 102 and deletes it at that row's position.
        for (int i = 0; i < students.getAdapter().getCount(); i++) {
            if (((User) students.getAdapter().getItem(i)).getId() == 102) {
                list.delete((User) students.getAdapter().getItem(i), i);
            }
        }
        // Waits until group 33 no longer lists 李小红; the lines after it check that only the
        // membership went and that she is still in class 31.
        await(() -> !post("/group/getStudentList", "groupId=33").contains("李小红"));
        assertFalse(post("/group/getStudentList", "groupId=33").contains("李小红"));
        assertTrue(post("/group/getStudentList", "groupId=31").contains("李小红"));
    }

    @Test
    public void aDeleteAnsweredAfterAnotherStillTakesOutItsOwnStudent() throws Exception {
        GroupStudentListActivity list = launch(GroupStudentListActivity.class, intent(GroupStudentListActivity.class, 31, "初一(1)班"));
        ListView students = (ListView) list.findViewById(R.id.listview);
        // Group 31 must have at least three students, and rows 0 to 2 are taken before any delete.
        User first = (User) students.getAdapter().getItem(0);
        User second = (User) students.getAdapter().getItem(1);
        User third = (User) students.getAdapter().getItem(2);

        // both rows are deleted before either answer is handled on the main looper
        list.delete(first, 0);
        // Polls the server without settling, for at most 10 s, until the first delete has taken
        // effect; because nothing is settled, its answer is still queued when the second delete
        // goes out.
        for (long end = System.currentTimeMillis() + 10000; post("/group/getStudentList", "groupId=31").contains(first.getName())
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // The second delete still passes position 1, the position the row had before the first row
        // was removed.
        list.delete(second, 1);
        await(() -> !post("/group/getStudentList", "groupId=31").contains(second.getName()));
        // Both answers are handled here, in the order they arrived.
        settle();

        StringBuilder shown = new StringBuilder();
        // Renders every row through the adapter and separates the rows with |.
        for (int i = 0; i < students.getAdapter().getCount(); i++) {
            shown.append(texts(students.getAdapter().getView(i, null, students))).append('|');
        }
        // Handling the answers must remove the two deleted students themselves, not whichever rows
        // now sit at the stored positions, so the third student must remain.
        assertTrue(shown.toString(), shown.toString().contains(third.getName()));
        assertFalse(shown.toString(), shown.toString().contains(first.getName()) || shown.toString().contains(second.getName()));
    }

    /** Settles until the condition holds (a chain of requests can outlast one settle), at most 10 s. */
    private static void await(java.util.function.BooleanSupplier done) {
        // The condition is checked before each settle, so no settle runs if it already holds; on
        // timeout the loop just stops, and the caller's assertion reports the failure.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            settle();
        }
    }
}
