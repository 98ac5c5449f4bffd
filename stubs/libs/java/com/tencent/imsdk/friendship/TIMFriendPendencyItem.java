// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk.friendship;

/**
 * A friend request waiting for an answer.
 */
public class TIMFriendPendencyItem {
    private final String identifier;
    private final String nickname;
    private final String addWording;
    private final int type;
    private final long addTime = System.currentTimeMillis() / 1000;

    public TIMFriendPendencyItem(String identifier, String nickname, String addWording, int type) {
        this.identifier = identifier;
        this.nickname = nickname;
        this.addWording = addWording;
        this.type = type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddWording() {
        return addWording;
    }

    /** 1: a request to me, 2: a request I sent. */
    public int getType() {
        return type;
    }

    public long getAddTime() {
        return addTime;
    }
}
