// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A message: its elements, sender and conversation. A message made by the app has no conversation
 * until a conversation stores a copy of it on send.
 */
public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong();

    private final String msgId;
    private final long seq;
    private long timestamp;
    private String sender = "";
    private String senderNickname = "";
    private String senderFaceUrl = "";
    private TIMConversation conversation;
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMMessageOfflinePushSettings offlinePushSettings;
    private boolean read;

    public TIMMessage() {
        seq = SEQ.incrementAndGet();
        msgId = System.currentTimeMillis() + "-" + seq;
        timestamp = System.currentTimeMillis() / 1000;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getSeq() {
        return seq;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        if (i < 0 || i >= elements.size()) {
            return null;
        }
        return elements.get(i);
    }

    /**
     * Replaces this message's elements and push settings with copies of the given message's.
     * Fails for a message without elements.
     */
    public boolean copyFrom(TIMMessage src) {
        if (src == null || src.elements.isEmpty()) {
            return false;
        }
        elements.clear();
        for (TIMElem e : src.elements) {
            elements.add(e.copy());
        }
        offlinePushSettings = src.offlinePushSettings;
        return true;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderNickname() {
        return senderNickname == null || senderNickname.length() == 0 ? sender : senderNickname;
    }

    public String getSenderFaceUrl() {
        return senderFaceUrl;
    }

    public boolean isSelf() {
        String login = TIMManager.getInstance().getLoginUser();
        return login.length() > 0 && login.equals(sender);
    }

    public boolean isRead() {
        return read;
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    /** Removes this message from its conversation. */
    public boolean remove() {
        return conversation != null && conversation.removeMessage(this);
    }

    void stamp(TIMConversation conversation, TIMUserProfile from) {
        this.conversation = conversation;
        this.sender = from.getIdentifier();
        this.senderNickname = from.getNickName();
        this.senderFaceUrl = from.getFaceUrl();
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    void setRead(boolean read) {
        this.read = read;
    }
}
