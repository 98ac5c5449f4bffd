/*
 * Drives the school admin's user screens under Robolectric while signed in as the admin: the user
 * list, the edit screen for new and existing users, deleting a row through its popup menu, the
 * home grid and the password screen. Helpers open and settle the list, then find users by building
 * each adapter row view and searching its text, so tests address users by displayed name rather
 * than by position. Changes are checked twice: in the list the admin sees and in what
 * TestSupport.post returns from the paged user query. Each click is followed by TestSupport.settle
 * so queued work finishes before anything is asserted.
 */
package com.renletix.aixuebentea.ui.schadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserListActivity;
import com.renletix.aixuebentea.ui.schadmin.user.ModifyUserPasswordActivity;
import com.renletix.aixuebentea.ui.schadmin.user.UserEditActivity;
import com.renletix.aixuebentea.ui.schadmin.user.UserListActivity;
import com.renletix.aixuebentea.ui.schadmin.user.receiver.UserListRefreshReceiver;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The school admin's user management: the user list and setting a user's password.
 */
@RunWith(RobolectricTestRunner.class)
public class SchAdminUserTest {

    @Before
    public void setUp() {
        // Runs before each test, so every screen opens with an admin session.
        TestSupport.signIn("admin");
    }

    @Test
    public void theUserListShowsTheSchoolsUsers() {
        UserListActivity activity = openList();

        assertTrue(shown(activity).contains("张老师"));
    }

    @Test
    public void editingAUsersNameReachesTheStandInAndShowsInTheList() {
        UserListActivity list = openList();
        // The row is found by its shown name, and the adapter item at that position is the User
        // handed to the edit screen, so the edit starts from the listed record.
        User teacher = (User) ((ListView) list.findViewById(R.id.listView)).getAdapter().getItem(row(list, "张老师"));
        UserEditActivity.actionStart(list, teacher);
        // actionStart only records the intent on the list's shadow; the edit screen is built from
        // that recorded intent so it gets the same extras.
        UserEditActivity edit = TestSupport.launch(UserEditActivity.class, Shadows.shadowOf(list).getNextStartedActivity());

        ((SuperTextView) edit.findViewById(R.id.stvName)).setCenterEditString("张明老师");
        edit.findViewById(R.id.llSave).performClick();
        // Settling lets the save request and any resulting list update finish; the checks below
        // would otherwise see the old name.
        TestSupport.settle();

        assertTrue(edit.isFinishing());
        assertTrue(shown(list).contains("张明老师"));
        // The renamed user must also come back from the user query (page 1, size 10), not just
        // from the list's own adapter.
        assertTrue(TestSupport.post("/SchUser/GetUser", "pageIndex=1&pageSize=10").contains("张明老师"));
    }

    @Test
    public void aNewTeacherIsSavedWithASubjectAndANewStudentWithAClass() {
        UserListActivity list = openList();
        UserEditActivity.actionStart(list);
        UserEditActivity teacher = TestSupport.launch(UserEditActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
        ((SuperTextView) teacher.findViewById(R.id.stvCode)).setCenterEditString("t901");
        ((SuperTextView) teacher.findViewById(R.id.stvName)).setCenterEditString("钱老师");
        // Type index 0 gives a teacher here, which is what makes the subject row visible, so the
        // order of picks matters for the check below.
        choose(teacher, R.id.stvType, 0);
        choose(teacher, R.id.stvGrade, 0);
        assertEquals(View.VISIBLE, teacher.findViewById(R.id.stvSubject).getVisibility());
        choose(teacher, R.id.stvSubject, 0);
        teacher.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertTrue(teacher.isFinishing());

        UserEditActivity.actionStart(list);
        UserEditActivity student = TestSupport.launch(UserEditActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
        ((SuperTextView) student.findViewById(R.id.stvCode)).setCenterEditString("s902");
        ((SuperTextView) student.findViewById(R.id.stvName)).setCenterEditString("孙同学");
        // Type index 1 gives a student, so a class is picked instead of a subject.
        choose(student, R.id.stvType, 1);
        choose(student, R.id.stvGrade, 0);
        choose(student, R.id.stvClass, 0);
        student.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertTrue(student.isFinishing());

        // each row: grade, the teacher's subject or the student's class, and type
        String teacherRow = TestSupport.texts(view(list, "钱老师"));
        // The row text is the assertion message, so a failure prints what the row actually showed.
        assertTrue(teacherRow, teacherRow.contains("初一") && teacherRow.contains("语文") && teacherRow.contains("教师"));
        String studentRow = TestSupport.texts(view(list, "孙同学"));
        // 暂未设置 must be absent, so the chosen class, not a placeholder, fills the student's row.
        assertTrue(studentRow, studentRow.contains("初一(1)班") && studentRow.contains("学生") && !studentRow.contains("暂未设置"));
    }

    /**
     * Builds a fresh row view from the adapter, so its texts reflect the current data rather than
     * what happens to be on screen.
     */
    private static View view(UserListActivity activity, String name) {
        ListView list = activity.findViewById(R.id.listView);
        return list.getAdapter().getView(row(activity, name), null, list);
    }

    /** Picks the item at which in the choice dialog the row opens. */
    private static void choose(UserEditActivity edit, int row, int which) {
        edit.findViewById(row).performClick();
        // The row click is expected to open a dialog, and the latest dialog is taken to be that
        // one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        // Some choice dialogs close on the item click; one still showing is confirmed with its
        // positive button, so both kinds are handled.
        if (dialog.isShowing()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        TestSupport.settle();
    }

    @Test
    public void deletingAUserRemovesIt() {
        // The user is created straight through the save endpoint, so this test does not depend on
        // the edit screen.
        TestSupport.save("/schUser/save", "code", "t09", "name", "赵老师", "type", "2");
        UserListActivity activity = openList();
        ListView list = activity.findViewById(R.id.listView);
        View row = list.getAdapter().getView(row(activity, "赵老师"), null, list);

        // The row's more icon opens a popup menu; its entries are matched by the localized delete
        // string rather than by position.
        row.findViewById(R.id.ivMore).performClick();
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String delete = RuntimeEnvironment.getApplication().getString(R.string.delete);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (TestSupport.texts(menu.getAdapter().getView(i, null, menu)).contains(delete)) {
                menu.performItemClick(null, i, i);
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settle after confirming so the delete request and any list update finish before both
        // checks.
        TestSupport.settle();

        assertFalse(shown(activity).contains("赵老师"));
        assertFalse(TestSupport.post("/SchUser/GetUser", "pageIndex=1&pageSize=10").contains("赵老师"));
    }

    /**
     * The list screen after its first frame. Here the stand-in answers before that frame, so each
     * spinner's first selection reloads the list at once (on a device the frame comes first); one
     * refresh then leaves the list as a device shows it.
     */
    private static UserListActivity openList() {
        UserListActivity activity = TestSupport.launch(UserListActivity.class);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.settle();
        UserListRefreshReceiver.sendBroadcast(activity);
        TestSupport.settle();
        return activity;
    }

    /**
     * Builds every row from the adapter, including any off screen, and joins their texts, so a
     * contains check matches any listed name.
     */
    private static String shown(UserListActivity activity) {
        ListView list = activity.findViewById(R.id.listView);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return shown.toString();
    }

    /**
     * Returns the first position whose row text contains the name, so a name that also appears
     * inside an earlier row's text would match that row; an absent name fails the test with the
     * name in the message.
     */
    private static int row(UserListActivity activity, String name) {
        ListView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (TestSupport.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void theHomeGridOpensUserAndImManagement() {
        SchAdminHomeActivity home = TestSupport.launch(SchAdminHomeActivity.class);
        GridView grid = home.findViewById(R.id.gridView);

        // Grid position 0 must start the user list and position 1 the IM user list.
        grid.performItemClick(null, 0, 0);
        assertEquals(UserListActivity.class.getName(), TestSupport.nextStarted(home));
        grid.performItemClick(null, 1, 1);
        assertEquals(IMUserListActivity.class.getName(), TestSupport.nextStarted(home));
    }

    @Test
    public void anEmptyNewPasswordIsRefused() {
        // A User carrying only an id is enough to open the screen; saving with both password
        // fields untouched must show the prompt and keep the screen open.
        User user = new User();
        user.setId(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserPasswordActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        ModifyUserPasswordActivity activity = TestSupport.launch(ModifyUserPasswordActivity.class, intent);

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aUsersNewPasswordMustBeEnteredTwiceAlikeAndThenSignsThemIn() {
        UserListActivity list = openList();
        // The user is taken from the list, so the change applies to the account the login below
        // signs in as.
        ModifyUserPasswordActivity.actionStart(list, (User) ((ListView) list.findViewById(R.id.listView)).getAdapter().getItem(row(list, "李老师")));
        ModifyUserPasswordActivity activity = TestSupport.launch(ModifyUserPasswordActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
        ((SuperTextView) activity.findViewById(R.id.stvNewPassword)).setCenterEditString("654321");
        ((SuperTextView) activity.findViewById(R.id.stvConfirmPassword)).setCenterEditString("654322");
        // The confirmation differs from the new password by its last digit, so the mismatch toast
        // must appear and the screen stay open.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((SuperTextView) activity.findViewById(R.id.stvConfirmPassword)).setCenterEditString("654321");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Signing in with the new password and reaching MainActivity shows the change was stored,
        // not only acknowledged.
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("t_li");
        ((EditText) login.findViewById(R.id.password)).setText("654321");
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login));
    }
}
