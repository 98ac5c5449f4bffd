/*
 * Creates a group chat from selected friends. The friend list fills mMembers as contacts are
 * checked and unchecked. The confirm button builds a GroupInfo whose name joins the user's own
 * name with the chosen members' names. It then calls GroupChatManagerKit.createGroupChat and, on
 * success, opens the new group in ChatActivity and closes. mCreating blocks repeat taps while
 * creation is in flight and is cleared only on error.
 */
package com.renletix.aixuebentea.timchat.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;

/**
 * 发起群聊：从好友中选择成员，建群后进入群聊天
 */
public class StartGroupChatActivity extends BaseActivity {
    /**
     * 群类型：0 私有群，1 公开群，2 聊天室
     */
    private static final String[] GROUP_TYPES = {"Private", "Public", "ChatRoom"};

    /**
     * Title bar whose right text button runs createGroupChat.
     */
    private TitleBarLayout mTitleBar;
    private ContactListView mContactListView;
    private TextView tvEmpty;
    /**
     * Members picked so far, in the order they were selected.
     */
    private ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();
    /**
     * Index into GROUP_TYPES taken from the intent; it defaults to 1 (Public).
     */
    private int mGroupType;
    /**
     * True from the moment creation starts; it is reset only when creation fails.
     */
    private boolean mCreating;

    public static void actionStart(Context context, int groupType) {
        Intent intent = new Intent(context, StartGroupChatActivity.class);
        intent.putExtra("type", groupType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.start_group_chat_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hidePopChatLayout();
        mGroupType = getIntent().getIntExtra("type", 1);
        mTitleBar = (TitleBarLayout) findViewById(R.id.titleBarLayout);
        mContactListView = (ContactListView) findViewById(R.id.contactListView);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);

        mTitleBar.setTitle(getString(R.string.create_group_chat), ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setTitle(getString(R.string.sure), ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.getRightIcon().setVisibility(View.GONE);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroupChat();
            }
        });

        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean selected) {
                if (selected) {
                    GroupMemberInfo item = new GroupMemberInfo();
                    item.setAccount(contact.getId());
                    item.setNick(contact.getNickname());
                    mMembers.add(item);
                } else {
                    // Walks backwards so removing an entry does not shift unvisited indexes, and
                    // removes every entry with this account, duplicates included.
                    for (int i = mMembers.size() - 1; i >= 0; i--) {
                        if (mMembers.get(i).getAccount().equals(contact.getId())) {
                            mMembers.remove(i);
                        }
                    }
                }
            }
        });
        mContactListView.loadDataSource(ContactListView.DataSource.FRIEND_LIST);
        // The empty hint is set from the adapter's item count read right after loadDataSource.
        tvEmpty.setVisibility(mContactListView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void createGroupChat() {
        // A second tap during creation is ignored, so only one group is created per attempt.
        if (mCreating) {
            return;
        }
        if (mMembers.size() == 0) {
            CommonUtils.showToast("请选择联系人");
            return;
        }
        // 群名：自己的昵称（无昵称用账号）加所选成员，以“、”分隔
        TIMUserProfile selfProfile = TIMFriendshipManager.getInstance().querySelfProfile();
        String selfName = selfProfile == null ? "" : selfProfile.getNickName();
        // With no profile or an empty nickname, the login account stands in for the user's own
        // name.
        String name = StringUtil.isEmpty(selfName) ? TIMManager.getInstance().getLoginUser() : selfName;
        for (GroupMemberInfo member : mMembers) {
            // For example, own name A with members B and C gives A、B、C; each member uses the
            // nickname, or the account when the nickname is empty.
            name += "、" + (StringUtil.isNotEmpty(member.getNick()) ? member.getNick() : member.getAccount());
        }
        final GroupInfo groupInfo = new GroupInfo();
        // The joined name goes through StringUtil.cusString with 24 and is then used as both the
        // chat name and the group name.
        groupInfo.setChatName(StringUtil.cusString(name, 24));
        groupInfo.setGroupName(groupInfo.getChatName());
        groupInfo.setMemberDetails(mMembers);
        // Any index outside 0..2 falls back to 1, so a bad intent value still creates a Public
        // group.
        groupInfo.setGroupType(GROUP_TYPES[mGroupType < 0 || mGroupType >= GROUP_TYPES.length ? 1 : mGroupType]);
        groupInfo.setJoinType(2);
        mCreating = true;
        GroupChatManagerKit.createGroupChat(selfName, groupInfo, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                // The string form of the callback data is used as the new group's id.
                chatInfo.setId(data.toString());
                chatInfo.setChatName(groupInfo.getGroupName());
                ChatActivity.actionStart(StartGroupChatActivity.this, chatInfo);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Clears the guard so the user can press confirm again after the failure toast.
                mCreating = false;
                ToastUtil.toastLongMessage(getString(R.string.create_chat_group_fail));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
