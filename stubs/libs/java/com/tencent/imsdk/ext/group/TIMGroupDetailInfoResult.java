// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk.ext.group;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's record: name, type, owner and members.
 */
public class TIMGroupDetailInfoResult {
    private final String groupId;
    private String groupName;
    private String groupType = "Public";
    private String groupOwner;
    private String faceUrl = "";
    private int addOption;
    private final long createTime = System.currentTimeMillis() / 1000;
    private final List<String> memberList = new ArrayList<>();

    public TIMGroupDetailInfoResult(String groupId, String groupName, String groupOwner) {
        // faceUrl has no setter in this stub, so getFaceUrl always returns an empty string, while
        // the SDK returns the group's avatar URL.
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupOwner = groupOwner;
    }

    public String getGroupId() {
        return groupId;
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

    public String getGroupOwner() {
        return groupOwner;
    }

    public void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getAddOption() {
        return addOption;
    }

    public void setAddOption(int addOption) {
        this.addOption = addOption;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** The member ids; the list is the group's own. */
    public List<String> getMemberList() {
        return memberList;
    }

    public long getMemberNum() {
        return memberList.size();
    }
}
