package com.renletix.aixuebentea.ui.schadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.group.TimGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.schadmin.im.IMGroupAddActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMGroupMemberListActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserFriendListActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserGroupListActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserListActivity;
import com.renletix.aixuebentea.ui.schadmin.im.receiver.TimUserListRefreshReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The school admin's IM management: the IM users, a user's friends and groups, a group's members. */
@RunWith(RobolectricTestRunner.class)
public class SchAdminImTest {
    private Activity host;
    private User teacher;

    @Before
    public void setUp() {
        TestSupport.signIn("admin");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        teacher = new User();
        teacher.setId(1);
        teacher.setName("张老师");
    }

    @Test
    public void theImUserListShowsTheSchoolsUsers() {
        IMUserListActivity.actionStart(host);
        Activity activity = TestSupport.launch(IMUserListActivity.class, shadowOf(host).getNextStartedActivity());

        assertTrue(shown(activity).contains("张老师"));
    }

    @Test
    public void syncingAUserToImMarksItImported() {
        IMUserListActivity.actionStart(host);
        Activity activity = TestSupport.launch(IMUserListActivity.class, shadowOf(host).getNextStartedActivity());
        TimUserListRefreshReceiver.sendBroadcast(activity);
        TestSupport.settle();
        ListView list = activity.findViewById(R.id.listView);
        int rows = list.getAdapter().getCount();

        list.getAdapter().getView(0, null, list).findViewById(R.id.ivMore).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(rows, list.getAdapter().getCount());
        assertEquals(1, ((User) list.getAdapter().getItem(0)).getTimStatus());
    }

    @Test
    public void aUsersFriendsShowAndDeletingOneRemovesIt() {
        TestSupport.save("/schTim/saveFriends", "Nick", "李老师", "code", "t02");
        IMUserFriendListActivity.actionStart(host, teacher);
        Activity activity = TestSupport.launch(IMUserFriendListActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(shown(activity).contains("李老师"));

        ListView list = activity.findViewById(R.id.listView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        assertFalse(shown(activity).contains("李老师"));
        assertFalse(TestSupport.post("/SchTim/GetFriends", "id=1").contains("李老师"));
    }

    @Test
    public void aUsersGroupsShow() {
        TestSupport.save("/schTim/saveGroup", "groupId", "class_31", "name", "初一(1)班");
        IMUserGroupListActivity.actionStart(host, teacher);
        Activity activity = TestSupport.launch(IMUserGroupListActivity.class, shadowOf(host).getNextStartedActivity());

        assertTrue(shown(activity).contains("初一(1)班"));
    }

    @Test
    public void aGroupsMembersShow() {
        TestSupport.save("/schTim/saveMember", "timGroupId", "class_31", "Nick", "王小明");
        TestSupport.save("/schTim/saveMember", "timGroupId", "class_32", "Nick", "李小红");
        TimGroup group = new TimGroup();
        group.setGroupId("class_31");
        group.setName("初一(1)班");
        IMGroupMemberListActivity.actionStart(host, group, teacher);
        Activity activity = TestSupport.launch(IMGroupMemberListActivity.class, shadowOf(host).getNextStartedActivity());

        assertTrue(shown(activity).contains("王小明"));
        assertFalse(shown(activity).contains("李小红"));
    }

    @Test
    public void deletingAGroupMemberRemovesOnlyThatMember() {
        TestSupport.save("/schTim/saveMember", "timGroupId", "class_31", "Nick", "王小明");
        TestSupport.save("/schTim/saveMember", "timGroupId", "class_31", "Nick", "赵小刚");
        TimGroup group = new TimGroup();
        group.setGroupId("class_31");
        IMGroupMemberListActivity.actionStart(host, group, teacher);
        Activity activity = TestSupport.launch(IMGroupMemberListActivity.class, shadowOf(host).getNextStartedActivity());

        ListView list = activity.findViewById(R.id.listView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(TestSupport.texts(list.getChildAt(0)).contains("王小明"));
        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        String members = TestSupport.post("/SchTim/GetMemberList", "timGroupId=class_31");
        assertFalse(members, members.contains("王小明"));
        assertTrue(members, members.contains("赵小刚"));
    }

    @Test
    public void aGroupMadeOfPickedUsersIsCreated() {
        TestSupport.save("/schTim/saveTimUser", "Nick", "赵老师", "code", "t05");
        IMGroupAddActivity.actionStart(host, teacher);
        IMGroupAddActivity activity = TestSupport.launch(IMGroupAddActivity.class, shadowOf(host).getNextStartedActivity());

        ListView list = activity.findViewById(R.id.listView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(TestSupport.texts(list.getChildAt(0)).contains("赵老师"));
        list.getChildAt(0).findViewById(R.id.imgChoose).performClick();
        TestSupport.settle();
        findText(activity.getWindow().getDecorView(), "创建群组").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.clearEditText)).setText("教研组");
        input.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(TestSupport.post("/SchTim/GetGroupList", "").contains("教研组"));
    }

    private static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String shown(Activity activity) {
        ListView list = activity.findViewById(R.id.listView);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return shown.toString();
    }
}
