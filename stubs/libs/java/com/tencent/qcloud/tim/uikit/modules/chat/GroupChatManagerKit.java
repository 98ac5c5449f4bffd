// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Group chats: making a group, with a first message that says who made it.
 */
public class GroupChatManagerKit {
    private static GroupChatManagerKit sInstance;

    public static synchronized GroupChatManagerKit getInstance() {
        if (sInstance == null) {
            sInstance = new GroupChatManagerKit();
        }
        return sInstance;
    }

    /**
     * Makes the group owned by the signed-in user with the info's members and name, then sends
     * "<creator>创建群组" into it. The callback gets the new group's id.
     */
    public static void createGroupChat(final String creatorName, final GroupInfo groupInfo, final IUIKitCallBack callBack) {
        List<String> members = new ArrayList<>();
        for (GroupMemberInfo m : groupInfo.getMemberDetails()) {
            members.add(m.getAccount());
        }
        TIMGroupManager.getInstance().createGroup(groupInfo.getGroupType(), members, groupInfo.getGroupName(), groupInfo.getJoinType(),
                new TIMValueCallBack<String>() {
                    @Override
                    public void onError(int code, String desc) {
                        callBack.onError("GroupChatManagerKit", code, desc);
                    }

                    @Override
                    public void onSuccess(String groupId) {
                        groupInfo.setId(groupId);
                        groupInfo.setOwner(TIMManager.getInstance().getLoginUser());
                        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
                        String creator = creatorName == null || creatorName.length() == 0
                                ? TIMManager.getInstance().getLoginUser() : creatorName;
                        conversation.sendMessage(MessageInfoUtil.buildTextMessage(creator + "创建群组").getTIMMessage(), null);
                        callBack.onSuccess(groupId);
                    }
                });
    }
}
