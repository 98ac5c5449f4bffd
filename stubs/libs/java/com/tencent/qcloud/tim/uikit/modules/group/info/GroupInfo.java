// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.UserCustomField;

import java.util.ArrayList;
import java.util.List;

/**
 * A group chat with its name, type, join rule, owner and members.
 */
public class GroupInfo extends ChatInfo {
    private String groupName;
    private String groupType;
    private int joinType;
    private String owner;
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();

    public GroupInfo() {
        setType(TIMConversationType.Group);
    }

    /** The group as the IM service records it, members with their profiles. */
    public static GroupInfo from(TIMGroupDetailInfoResult result) {
        GroupInfo info = new GroupInfo();
        info.setId(result.getGroupId());
        info.setChatName(result.getGroupName());
        info.setGroupName(result.getGroupName());
        info.setGroupType(result.getGroupType());
        info.setJoinType(result.getAddOption());
        info.setOwner(result.getGroupOwner());
        List<GroupMemberInfo> members = new ArrayList<>();
        for (String account : result.getMemberList()) {
            TIMUserProfile p = TIMFriendshipManager.getInstance().profile(account);
            GroupMemberInfo m = new GroupMemberInfo();
            m.setAccount(account);
            m.setNick(p.getNickName());
            m.setIconUrl(p.getFaceUrl());
            m.setUserType(UserCustomField.getUserType(p.getCustomInfo()));
            m.setMemberType(account.equals(result.getGroupOwner()) ? GroupMemberInfo.TYPE_OWNER : GroupMemberInfo.TYPE_MEMBER);
            members.add(m);
        }
        info.setMemberDetails(members);
        return info;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails == null ? new ArrayList<GroupMemberInfo>() : memberDetails;
    }

    public int getMemberCount() {
        return memberDetails.size();
    }
}
