/*
 * Lists the members of the group passed as the Serializable "groupInfo" argument, using TUIKit's
 * ContactListView. The title shows the member count. The right button forwards to
 * GroupMemberInviteFragment with the same GroupInfo. Tapping a member opens that member's profile,
 * and the back button calls backward(). The argument has to be present before onCreateView,
 * because both the title and the member list read it.
 */
package com.renletix.aixuebentea.timchat.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.contact.FriendProfileActivity;

/**
 * 群成员管理：列出参数 "groupInfo" 的群成员，点击查看资料，右上角添加成员
 */
public class GroupMemberManagerFragment extends BaseFragment {
    private View mBaseView;
    private GroupInfo mGroupInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Read before initView, which relies on mGroupInfo for the title and the list.
        mGroupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
        mBaseView = inflater.inflate(R.layout.group_member_manager_fragment, container, false);
        initView();
        return mBaseView;
    }

    private void initView() {
        TitleBarLayout titleBar = mBaseView.findViewById(R.id.group_member_title_bar);
        // With a memberCount of 30 the middle title reads 群成员（30人）.
        titleBar.setTitle("群成员（" + mGroupInfo.getMemberCount() + "人）", ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setTitle("添加成员", ITitleBarLayout.POSITION.RIGHT);
        // Hides the default right icon so only the 添加成员 text remains as the right action.
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMemberInviteFragment fragment = new GroupMemberInviteFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("groupInfo", mGroupInfo);
                fragment.setArguments(bundle);
                // Passes the same GroupInfo under the same "groupInfo" key that this fragment
                // reads, so the invite screen works on the same group.
                forward(fragment, false);
            }
        });

        ContactListView memberList = mBaseView.findViewById(R.id.group_member_list);
        // Set before loadDataSource so the GROUP_MEMBER_LIST load has a group to work from.
        memberList.setGroupInfo(mGroupInfo);
        memberList.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // Only the member id is set; FriendProfileActivity gets nothing else about the
                // member.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(contact.getId());
                FriendProfileActivity.actionStart(getActivity(), chatInfo);
            }
        });
        memberList.loadDataSource(ContactListView.DataSource.GROUP_MEMBER_LIST);
    }
}
