// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriend {
    private final TIMUserProfile timUserProfile;
    private String remark = "";
    private final long addTime = System.currentTimeMillis() / 1000;

    public TIMFriend(TIMUserProfile profile) {
        this.timUserProfile = profile;
    }

    public String getIdentifier() {
        return timUserProfile.getIdentifier();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    public long getAddTime() {
        return addTime;
    }

    public TIMUserProfile getTimUserProfile() {
        return timUserProfile;
    }
}
