// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A one-to-one or group conversation with its messages kept in memory, oldest first.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The group's name for a group conversation, else an empty string. */
    public String getGroupName() {
        if (type != TIMConversationType.Group) {
            return "";
        }
        com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult group = TIMGroupManager.getInstance().findGroup(peer);
        return group == null ? peer : group.getGroupName();
    }

    public synchronized long getUnreadMessageNum() {
        long count = 0;
        for (TIMMessage m : messages) {
            if (!m.isRead()) {
                count++;
            }
        }
        return count;
    }

    /** A snapshot of the messages, oldest first. */
    public synchronized List<TIMMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Stores a copy of the message as sent by the signed-in user, then tells the listeners and the
     * caller. The caller gets the stored copy, so one message object can be sent to several
     * conversations.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (!manager.isLoggedIn()) {
            if (callBack != null) {
                callBack.onError(6014, "not logged in");
            }
            return;
        }
        TIMMessage stored = new TIMMessage();
        if (msg == null || !stored.copyFrom(msg)) {
            if (callBack != null) {
                callBack.onError(6001, "message has no element");
            }
            return;
        }
        String self = manager.getLoginUser();
        List<String> receivers = new ArrayList<>(Collections.singletonList(peer));
        if (type == TIMConversationType.Group) {
            TIMGroupManager groups = TIMGroupManager.getInstance();
            com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult group = groups.findGroup(peer);
            receivers.clear();
            if (group != null) {
                synchronized (groups) {
                    receivers.addAll(group.getMemberList());
                }
            }
            if (group != null && !receivers.contains(self)) {
                if (callBack != null) {
                    callBack.onError(10007, "not a member of the group");
                }
                return;
            }
        }
        stored.stamp(this, TIMFriendshipManager.getInstance().querySelfProfile());
        stored.setRead(true);
        synchronized (this) {
            messages.add(stored);
        }
        // The peer (or each other member of the group) gets it too, unread, in its conversation with the sender.
        for (String user : receivers) {
            if (!user.equals(self)) {
                TIMConversation theirs = manager.conversationOf(user, type, type == TIMConversationType.Group ? peer : self);
                TIMMessage copy = new TIMMessage();
                copy.copyFrom(stored);
                copy.stamp(theirs, TIMFriendshipManager.getInstance().querySelfProfile());
                synchronized (theirs) {
                    theirs.messages.add(copy);
                }
            }
        }
        manager.dispatchNewMessages(Collections.singletonList(stored));
        if (callBack != null) {
            callBack.onSuccess(stored);
        }
    }

    /** Marks every message of the conversation as read. */
    public void setReadMessage(TIMMessage upTo, TIMCallBack callBack) {
        boolean changed = false;
        synchronized (this) {
            for (TIMMessage m : messages) {
                if (!m.isRead()) {
                    m.setRead(true);
                    changed = true;
                }
                if (m == upTo) {
                    break;
                }
            }
        }
        if (changed) {
            TIMManager.getInstance().dispatchRefresh();
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    boolean removeMessage(TIMMessage msg) {
        boolean removed;
        synchronized (this) {
            removed = messages.remove(msg);
        }
        if (removed) {
            TIMManager.getInstance().dispatchRefresh();
        }
        return removed;
    }
}
