// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import java.io.Serializable;

/**
 * One member of a group; userType is the school's role ("2" teacher, "3" student).
 */
public class GroupMemberInfo implements Serializable {
    public static final int TYPE_MEMBER = 0;
    public static final int TYPE_OWNER = 1;

    private String account;
    private String nick;
    private String iconUrl;
    private String userType;
    private int memberType = TYPE_MEMBER;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
