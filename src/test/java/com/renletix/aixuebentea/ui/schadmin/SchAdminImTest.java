/*
 * Tests the school admin's IM screens. setUp signs in as admin and builds a plain host Activity.
 * Each screen's actionStart is called on that host, and the captured intent is then launched
 * through TestSupport. Most tests first import users into IM through /SchUser/ImportTim, with 张老师
 * (id 1) as the subject whose friends and groups are managed. Results are checked both in the list
 * rows and through the friend and member endpoints. The helpers yes, row and shown confirm the
 * latest dialog, find a row by its text, and join the text of all rows.
 */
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
import com.renletix.aixuebentea.ui.schadmin.im.IMGroupMemberAddActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMGroupMemberListActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserAddFriendActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserFriendListActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserGroupListActivity;
import com.renletix.aixuebentea.ui.schadmin.im.IMUserInfoActivity;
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
    /**
     * Only serves as the starting point for actionStart; shadowOf(host) then yields the intent
     * each screen would be opened with.
     */
    private Activity host;
    /**
     * Id 1 matches the id used in the ImportTim, AddNewGroup and GetFriends requests.
     */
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
        // The screen is launched from the intent that actionStart started, so it gets the same
        // extras as in the app.
        Activity activity = TestSupport.launch(IMUserListActivity.class, shadowOf(host).getNextStartedActivity());

        assertTrue(shown(activity).contains("张老师"));
    }

    @Test
    public void syncingAUserToImMarksItImported() {
        IMUserListActivity.actionStart(host);
        Activity activity = TestSupport.launch(IMUserListActivity.class, shadowOf(host).getNextStartedActivity());
        // The refresh broadcast is sent and settled so the list is loaded before rows are counted.
        TimUserListRefreshReceiver.sendBroadcast(activity);
        TestSupport.settle();
        ListView list = activity.findViewById(R.id.listView);
        // The row count is kept to show that syncing changes the row's status without adding or
        // dropping rows.
        int rows = list.getAdapter().getCount();

        // The more button opens a popup menu. Its first entry raises a confirm dialog, and the
        // dialog's positive button performs the sync.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ivMore).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(rows, list.getAdapter().getCount());
        // A timStatus of 1 marks the first user as imported.
        assertEquals(1, ((User) list.getAdapter().getItem(0)).getTimStatus());
    }

    @Test
    public void anImportedUsersDetailShowsItsImAccountNickAndType() {
        // User 1 is imported first so the detail has an IM account to show; the account is
        // expected to read sch1_1.
        TestSupport.save("/SchUser/ImportTim", "ids", "1", "syncAll", "false");
        IMUserInfoActivity.actionStart(host, teacher);
        Activity activity = TestSupport.launch(IMUserInfoActivity.class, shadowOf(host).getNextStartedActivity());

        String shown = TestSupport.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("sch1_1") && shown.contains("张老师") && shown.contains("教师"));
    }

    @Test
    public void anImportedUserAddedAsFriendShowsAndDeletingItRemovesIt() {
        // Only user 3, 李老师, is imported, making him a possible friend.
        TestSupport.save("/SchUser/ImportTim", "ids", "3", "syncAll", "false");
        IMUserFriendListActivity.actionStart(host, teacher);
        Activity friends = TestSupport.launch(IMUserFriendListActivity.class, shadowOf(host).getNextStartedActivity());
        // The add-friend button is found by its string resource text.
        TestSupport.findText(friends.getWindow().getDecorView(), friends.getString(R.string.add_friend)).performClick();
        Activity add = TestSupport.launch(IMUserAddFriendActivity.class, shadowOf(friends).getNextStartedActivity());
        ListView candidates = add.findViewById(R.id.listView);
        // In a candidate row, tvDelete is the view tapped to add that user as a friend, followed
        // by a confirmation.
        candidates.getAdapter().getView(row(add, "李老师"), null, candidates).findViewById(R.id.tvDelete).performClick();
        yes();
        // The friend list activity stays alive while the add screen runs, so re-reading its
        // adapter shows the friend it gained.
        assertTrue(shown(friends).contains("李老师"));

        ListView list = friends.findViewById(R.id.listView);
        list.getAdapter().getView(row(friends, "李老师"), null, list).findViewById(R.id.tvDelete).performClick();
        yes();

        assertFalse(shown(friends).contains("李老师"));
        // The friend must also be gone from the GetFriends response for user 1.
        assertFalse(TestSupport.post("/SchTim/GetFriends", "id=1").contains("李老师"));
    }

    @Test
    public void theSchoolmatesOfferedAsFriendsLeaveOutTheUserAndTheirFriends() {
        // Users 1, 3 and 4 are imported; 张老师 is the user himself and must not be offered to
        // himself.
        TestSupport.save("/SchUser/ImportTim", "ids", "1,3,4", "syncAll", "false");
        IMUserFriendListActivity.actionStart(host, teacher);
        Activity friends = TestSupport.launch(IMUserFriendListActivity.class, shadowOf(host).getNextStartedActivity());
        TestSupport.findText(friends.getWindow().getDecorView(), friends.getString(R.string.add_friend)).performClick();
        Activity add = TestSupport.launch(IMUserAddFriendActivity.class, shadowOf(friends).getNextStartedActivity());
        assertFalse(shown(add), shown(add).contains("张老师"));
        ListView candidates = add.findViewById(R.id.listView);
        candidates.getAdapter().getView(row(add, "李老师"), null, candidates).findViewById(R.id.tvDelete).performClick();
        yes();

        TestSupport.findText(friends.getWindow().getDecorView(), friends.getString(R.string.add_friend)).performClick();
        // A fresh add screen is opened after adding 李老师. It should offer 王老师 only, leaving out
        // both the user and his new friend.
        String offered = shown(TestSupport.launch(IMUserAddFriendActivity.class, shadowOf(friends).getNextStartedActivity()));
        assertTrue(offered, offered.contains("王老师"));
        assertFalse(offered, offered.contains("张老师") || offered.contains("李老师"));
    }

    @Test
    public void aGroupMadeOfAPickedImportedUserListsWithThatMember() {
        // The helper opens the group screen with 李老师 imported and the list laid out; tapping him
        // once picks him as the sole member.
        IMGroupAddActivity activity = openGroupAddWithLiLaoshiImported();
        tapLiLaoshi(activity);
        createGroup(activity);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        IMUserGroupListActivity.actionStart(host, teacher);
        Activity groups = TestSupport.launch(IMUserGroupListActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(shown(groups).contains("教研组"));
        // The TimGroup is taken from the group list's adapter so the member screen opens with the
        // group exactly as listed.
        TimGroup group = (TimGroup) ((ListView) groups.findViewById(R.id.listView)).getAdapter().getItem(row(groups, "教研组"));
        IMGroupMemberListActivity.actionStart(host, group, teacher);
        Activity members = TestSupport.launch(IMGroupMemberListActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(shown(members).contains("李老师"));
    }

    @Test
    public void aMemberCheckedThenUncheckedMakesNoGroup() {
        IMGroupAddActivity activity = openGroupAddWithLiLaoshiImported();
        tapLiLaoshi(activity);
        // A second tap unchecks him, so the group has no members and creating it should fail with
        // the choose-member toast while the screen stays open.
        tapLiLaoshi(activity);
        createGroup(activity);

        assertEquals(activity.getString(R.string.please_choose_group_member), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Imports 李老师 and opens the group screen. The list is measured and laid out at 480x800 so its
     * rows exist as children for tapLiLaoshi.
     */
    private IMGroupAddActivity openGroupAddWithLiLaoshiImported() {
        TestSupport.save("/SchUser/ImportTim", "ids", "3", "syncAll", "false");
        IMGroupAddActivity.actionStart(host, teacher);
        IMGroupAddActivity activity = TestSupport.launch(IMGroupAddActivity.class, shadowOf(host).getNextStartedActivity());
        ListView list = activity.findViewById(R.id.listView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return activity;
    }

    private void tapLiLaoshi(IMGroupAddActivity activity) {
        ListView list = activity.findViewById(R.id.listView);
        // The child index equals the adapter position only while the list is at the top and the
        // row fits in the laid-out height; the choose icon on the attached child is what gets
        // clicked.
        list.getChildAt(row(activity, "李老师")).findViewById(R.id.imgChoose).performClick();
        TestSupport.settle();
    }

    /** Taps 创建群组, confirms, and names the group 教研组. */
    private void createGroup(IMGroupAddActivity activity) {
        // The first dialog is a confirmation; after it, the latest dialog is the name input with
        // clearEditText and tvSave.
        TestSupport.findText(activity.getWindow().getDecorView(), "创建群组").performClick();
        yes();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.clearEditText)).setText("教研组");
        input.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
    }

    @Test
    public void aMemberAddedToAGroupShowsAndDeletingItRemovesOnlyIt() {
        TestSupport.save("/SchUser/ImportTim", "ids", "3,4", "syncAll", "false");
        TimGroup group = new TimGroup();
        // The id save returns is used as the group id. The group starts with sch1_3 (李老师) as its
        // only member.
        group.setGroupId(String.valueOf(TestSupport.save("/SchTim/AddNewGroup", "userId", "1", "groupName", "教研组", "timUserIds", "sch1_3")));
        IMGroupMemberListActivity.actionStart(host, group, teacher);
        Activity members = TestSupport.launch(IMGroupMemberListActivity.class, shadowOf(host).getNextStartedActivity());
        TestSupport.findText(members.getWindow().getDecorView(), members.getString(R.string.im_group_add_member)).performClick();
        Activity add = TestSupport.launch(IMGroupMemberAddActivity.class, shadowOf(members).getNextStartedActivity());
        // A current member should not be offered again.
        assertFalse(shown(add).contains("李老师"));
        ListView candidates = add.findViewById(R.id.listView);
        candidates.getAdapter().getView(row(add, "王老师"), null, candidates).findViewById(R.id.tvDelete).performClick();
        yes();
        assertTrue(shown(members).contains("王老师"));

        ListView list = members.findViewById(R.id.listView);
        list.getAdapter().getView(row(members, "王老师"), null, list).findViewById(R.id.tvDelete).performClick();
        yes();

        // Reads the member list from the endpoint, so the check covers only the deleted member
        // going and the other staying.
        String left = TestSupport.post("/SchTim/GetMemberList", "timGroupId=" + group.getGroupId());
        assertFalse(left, left.contains("王老师"));
        assertTrue(left, left.contains("李老师"));
    }

    @Test
    public void aMemberPickedWhenTheGroupWasMadeStaysOutOnceDeleted() {
        TestSupport.save("/SchUser/ImportTim", "ids", "3,4", "syncAll", "false");
        TimGroup group = new TimGroup();
        // Both users are picked at creation, so the test covers removing a member who was included
        // when the group was made.
        group.setGroupId(String.valueOf(TestSupport.save("/SchTim/AddNewGroup", "userId", "1", "groupName", "教研组", "timUserIds", "sch1_3,sch1_4")));
        IMGroupMemberListActivity.actionStart(host, group, teacher);
        Activity members = TestSupport.launch(IMGroupMemberListActivity.class, shadowOf(host).getNextStartedActivity());
        ListView list = members.findViewById(R.id.listView);
        list.getAdapter().getView(row(members, "李老师"), null, list).findViewById(R.id.tvDelete).performClick();
        yes();

        // The member list is reopened so the rows come from a fresh load instead of the edited
        // adapter.
        IMGroupMemberListActivity.actionStart(host, group, teacher);
        String again = shown(TestSupport.launch(IMGroupMemberListActivity.class, shadowOf(host).getNextStartedActivity()));
        assertFalse(again, again.contains("李老师"));
        assertTrue(again, again.contains("王老师"));
    }

    /**
     * Presses the positive button of the most recent AlertDialog and then settles, so the
     * confirmed request and the list refresh are done before the caller checks.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    /**
     * Returns the first position whose row text contains the given text, matching substrings. If
     * none matches, it throws an AssertionError that names the text.
     */
    private static int row(Activity activity, String text) {
        ListView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (TestSupport.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not listed");
    }


    /**
     * Builds every row through getView and joins their text with no separator, so a contains check
     * reads the whole list, including rows off screen.
     */
    private static String shown(Activity activity) {
        ListView list = activity.findViewById(R.id.listView);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return shown.toString();
    }
}
