/*
 * Exercises the instant-messaging contact and group screens under Robolectric: accepting an
 * incoming friend request, inviting a friend into a new group, listing blocked users, muting a
 * group member and lifting a mute. Most tests log into the IM SDK as one or more accounts, then
 * open a screen either from a plain host activity's started intent or from an intent built here.
 * They force a layout pass so list rows exist, click through the screen, and then reopen or reload
 * it to check the stored result. The private helpers at the end build the mute-list fragment and
 * member records, log in, and lay views out at a fixed size.
 */
package com.renletix.aixuebentea.timchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.timchat.contact.BlackListActivity;
import com.renletix.aixuebentea.timchat.contact.NewFriendActivity;
import com.renletix.aixuebentea.timchat.group.GroupInfoActivity;
import com.renletix.aixuebentea.timchat.group.GroupMemberShutUpFragment;
import com.renletix.aixuebentea.timchat.group.GroupShutUpActivity;
import com.renletix.aixuebentea.timchat.model.ForbidMember;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Friend requests, the black list and muting group members. */
@RunWith(RobolectricTestRunner.class)
public class ImContactsAndMuteTest {
    /**
     * Plain activity used as the caller for each screen's actionStart; shadowOf(host) then hands
     * back the intent that was started so TestSupport.launch can open the real screen.
     */
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        // Built after signIn so the host exists under the signed-in teacher before any test starts
        // a screen from it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void agreeingToAFriendRequestAddsTheFriend() {
        // The request is sent from sch1_5 first, then the test switches to sch1_1 so the request
        // shows as an incoming one on sch1_1's new-friend screen.
        imLogin("sch1_5");
        TIMFriendshipManager.getInstance().addFriend("sch1_1");
        imLogin("sch1_1");
        NewFriendActivity.actionStart(host);
        // actionStart only records the intent on the host, so the next started activity is pulled
        // from the shadow and launched by hand.
        NewFriendActivity activity = TestSupport.launch(NewFriendActivity.class, shadowOf(host).getNextStartedActivity());

        ListView list = activity.findViewById(R.id.new_friend_list);
        // A ListView creates no child rows until it is measured and laid out, so without this
        // getChildAt(0) would return null.
        layout(list);
        TextView agree = list.getChildAt(0).findViewById(R.id.tvAgree);
        assertTrue(TestSupport.texts(list.getChildAt(0)).contains("sch1_5"));
        // Only the row already checked to hold sch1_5 is agreed to, so the friendship asserted
        // below is with the request's sender.
        agree.performClick();
        TestSupport.settle();

        assertTrue(TIMFriendshipManager.getInstance().isFriend("sch1_5"));
        // Laid out again so the first row is rebuilt from the adapter and shows the agreed state
        // rather than the row drawn before the click.
        layout(list);
        assertEquals("已同意", ((TextView) list.getChildAt(0).findViewById(R.id.tvAgree)).getText().toString());
    }

    @Test
    public void aFriendInvitedToAGroupJoinsIt() {
        imLogin("sch1_1");
        TIMFriendshipManager.getInstance().addFriend("sch1_9");
        // A one-element array lets the anonymous callback hand the new group id back, since it can
        // only capture effectively final locals.
        final String[] id = new String[1];
        TIMGroupManager.getInstance().createGroup("Public", Arrays.asList("sch1_7"), "教研组", 0, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                // Throwing here makes a failed group creation fail the test.
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(String groupId) {
                // id[0] is read right after createGroup returns, so the intent below carries a
                // null group id unless this has already run by then.
                id[0] = groupId;
            }
        });
        // Kept so the same intent can reopen the group screen after the invite and read the member
        // count afresh.
        Intent intent = new Intent(host, GroupInfoActivity.class).putExtra("group_id", id[0]);
        GroupInfoActivity info = TestSupport.launch(GroupInfoActivity.class, intent);
        clickText(info.getWindow().getDecorView(), "添加成员");
        TestSupport.settle();
        // The invite list is searched for the first RecyclerView under its container, because the
        // list itself is nested inside that view.
        RecyclerView friends = (RecyclerView) TestSupport.find(info.findViewById(R.id.group_invite_member_list), v -> v instanceof RecyclerView);
        layout(friends);
        // Every laid-out row whose text contains sch1_9 is clicked to select it.
        for (int i = 0; i < friends.getChildCount(); i++) {
            if (TestSupport.texts(friends.getChildAt(i)).contains("sch1_9")) {
                friends.getChildAt(i).performClick();
            }
        }
        ((TitleBarLayout) info.findViewById(R.id.group_invite_title_bar)).getRightGroup().performClick();
        // The right-hand title-bar button confirms the invite; settling lets its result land
        // before the group screen is opened again.
        TestSupport.settle();

        GroupInfoActivity again = TestSupport.launch(GroupInfoActivity.class, intent);
        // Three members: the creator sch1_1, sch1_7 named at creation and the invited sch1_9.
        assertTrue(TestSupport.texts(again.getWindow().getDecorView()).contains("群成员（3人）"));
    }

    /**
     * Clicks the first view, depth first, whose TextView text equals the given text exactly, and
     * returns true once a click has been performed.
     */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // Text views are often not clickable themselves, so the search climbs to the nearest
            // ancestor that has a click listener and clicks that.
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            return v.performClick();
        }
        // Only ViewGroups are descended into; the loop stops at the first child subtree that
        // reports a click.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theBlackListShowsTheBlockedUsers() {
        imLogin("sch1_1");
        // sch1_6 is blocked as sch1_1, the account the black list screen is then opened under.
        TIMFriendshipManager.getInstance().addBlackList("sch1_6");
        BlackListActivity.actionStart(host);
        BlackListActivity activity = TestSupport.launch(BlackListActivity.class, shadowOf(host).getNextStartedActivity());

        // The first RecyclerView under black_list holds the rows, and it is laid out so its
        // children exist before their texts are read.
        RecyclerView rows = (RecyclerView) TestSupport.find(activity.findViewById(R.id.black_list), v -> v instanceof RecyclerView);
        layout(rows);
        assertTrue(TestSupport.texts(rows).contains("sch1_6"));
    }

    @Test
    public void aMutedMemberShowsInTheGroupsMuteList() {
        imLogin("sch1_1");
        // The group is built locally, with sch1_1 as owner and two members, rather than loaded, so
        // the screen works from exactly these values.
        GroupInfo group = new GroupInfo();
        group.setId("grp_1");
        group.setOwner("sch1_1");
        List<GroupMemberInfo> members = new ArrayList<>();
        members.add(member("sch1_1"));
        members.add(member("sch1_7"));
        group.setMemberDetails(members);
        // The empty ForbidMember list means the screen starts with no member muted.
        GroupShutUpActivity.actionStart(host, group, new ArrayList<ForbidMember>());
        GroupShutUpActivity activity = TestSupport.launch(GroupShutUpActivity.class, shadowOf(host).getNextStartedActivity());

        RecyclerView rows = (RecyclerView) TestSupport.find(activity.findViewById(R.id.groupMemberLayout), v -> v instanceof RecyclerView);
        layout(rows);
        // sch1_7 is expected in the first row even though sch1_1 was added to the member list
        // first.
        assertTrue(TestSupport.texts(rows.getChildAt(0)).contains("sch1_7"));
        rows.getChildAt(0).performClick();
        TestSupport.settle();
        TitleBarLayout titleBar = activity.findViewById(R.id.contact_titlebar);
        // The confirm title shows the number of selected members, here the one row just clicked.
        assertEquals("确定（1）", titleBar.getRightTitle().getText().toString());
        titleBar.getRightGroup().performClick();
        TestSupport.settle();

        // Confirming closes the screen; the mute itself is checked through a fresh mute-list
        // fragment built with the same group.
        assertTrue(activity.isFinishing());
        // Same steps as muteList below, written out inline.
        GroupMemberShutUpFragment muted = new GroupMemberShutUpFragment();
        Bundle args = new Bundle();
        args.putSerializable("groupInfo", group);
        muted.setArguments(args);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so getView below already returns its view.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, muted).commitNow();
        TestSupport.settle();
        ListView list = muted.getView().findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("sch1_7", ((ForbidMember) list.getAdapter().getItem(0)).getAccount());
        // The row is built straight from the adapter, so no layout pass is needed to read its
        // text.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("还有365天解禁"));
    }

    @Test
    public void liftingAMembersMuteTakesThemOffTheList() {
        // Records a mute for sch1_7 and sch1_8 in grp_1, so the list first shows two members with
        // sch1_7 in the first row.
        TestSupport.save("/tim/ForbidSendMsg", "GroupId", "grp_1", "ShutUpTime", "3600",
                "Members_Account[0]", "sch1_7", "Members_Account[1]", "sch1_8");
        GroupInfo group = new GroupInfo();
        group.setId("grp_1");
        ListView list = muteList(group);
        layout(list);
        // tvAllow in the first row lifts sch1_7's mute.
        list.getChildAt(0).findViewById(R.id.tvAllow).performClick();
        TestSupport.settle();

        // A new fragment is built instead of reusing the old list, so the count comes from a fresh
        // load and not from the adapter that handled the click.
        list = muteList(group);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("sch1_8", ((ForbidMember) list.getAdapter().getItem(0)).getAccount());
    }

    /** The group's mute list as the fragment shows it, freshly loaded. */
    private static ListView muteList(GroupInfo group) {
        // The group travels to the fragment as a Serializable argument under the key groupInfo.
        GroupMemberShutUpFragment muted = new GroupMemberShutUpFragment();
        Bundle args = new Bundle();
        args.putSerializable("groupInfo", group);
        muted.setArguments(args);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, muted).commitNow();
        TestSupport.settle();
        return muted.getView().findViewById(R.id.listView);
    }

    /**
     * Only the account is set on the member.
     */
    private static GroupMemberInfo member(String account) {
        GroupMemberInfo member = new GroupMemberInfo();
        member.setAccount(account);
        return member;
    }

    /**
     * Logs the IM SDK in as the given account; any error thrown from onError fails the calling
     * test.
     */
    private static void imLogin(String id) {
        TIMManager.getInstance().login(id, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Gives the view an exact 480 by 800 size and places it at the origin so list views create
     * their child rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
