/*
 * Shows a group's detail screen and sends each member action it raises to another screen.
 * onCreateView inflates the layout, then initView configures the GroupInfoLayout: it hands over
 * the "group_id" argument and installs a router. Four of the router's callbacks wrap the GroupInfo
 * in a Bundle under "groupInfo" and forward to a fragment, while the member callback opens that
 * member's profile activity. A delete listener broadcasts the id of a deleted group. initView
 * reads mBaseView, so it must run after inflation.
 */
package com.renletix.aixuebentea.timchat.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoLayout;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberDeleteFragment;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.IGroupMemberRouter;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.TimGroupDeleteReceiver;
import com.renletix.aixuebentea.timchat.contact.FriendProfileActivity;

public class GroupInfoFragment extends BaseFragment {

    private View                mBaseView;
    private GroupInfoLayout     mGroupInfoLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view to the framework, which
        // attaches it; the container only supplies layout parameters.
        mBaseView = inflater.inflate(R.layout.group_info_fragment, container, false);
        initView();
        return mBaseView;
    }

    private void initView() {
        mGroupInfoLayout = mBaseView.findViewById(R.id.group_info_layout);
        // The fragment must be created with arguments holding "group_id", since getArguments() is
        // dereferenced directly and missing arguments throw a NullPointerException here.
        String groupId = getArguments().getString("group_id");
        mGroupInfoLayout.setGroupId(groupId);
        // Every fragment-opening callback below uses the same Bundle key "groupInfo", and
        // GroupMemberInviteFragment reads its group back from that key, so renaming it in one
        // place breaks the target screen.
        mGroupInfoLayout.setRouter(new IGroupMemberRouter() {
            @Override
            public void forwardListMember(GroupInfo groupInfo) {
                GroupMemberManagerFragment manageFragment = new GroupMemberManagerFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("groupInfo", groupInfo);
                manageFragment.setArguments(bundle);
                forward(manageFragment, false);
            }

            @Override
            public void forwardAddMember(GroupInfo groupInfo) {
                GroupMemberInviteFragment addMemeberFragment = new GroupMemberInviteFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("groupInfo", groupInfo);
                addMemeberFragment.setArguments(bundle);
                forward(addMemeberFragment, false);
            }
            @Override
            public void forwardDeleteMember(GroupInfo groupInfo) {
                GroupMemberDeleteFragment deleteMemberFragment = new GroupMemberDeleteFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("groupInfo", groupInfo);
                deleteMemberFragment.setArguments(bundle);
                forward(deleteMemberFragment, false);
            }

            @Override
            public void forwardMemberInfo(GroupMemberInfo member) {
                // Only the member's account is copied into a fresh ChatInfo, so the profile screen
                // gets an id and nothing else from the group member.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(member.getAccount());
                FriendProfileActivity.actionStart(getActivity(), chatInfo);
            }

            @Override
            public void forwardMemberShutUp(GroupInfo groupInfo) {
                GroupMemberShutUpFragment manageFragment = new GroupMemberShutUpFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("groupInfo", groupInfo);
                manageFragment.setArguments(bundle);
                forward(manageFragment, false);
            }
        });
        mGroupInfoLayout.setOnDeleteGroupListener(new GroupInfoLayout.IOnDeleteGroupListener() {
            @Override
            public void onDeleteGroup(String groupId) {
                // Deletion is announced as a broadcast carrying the group id rather than handled
                // here, so receivers elsewhere react; getActivity() is null once the fragment is
                // detached.
                TimGroupDeleteReceiver.sendBroadcast(getActivity(), groupId);
            }
        });
    }
}
