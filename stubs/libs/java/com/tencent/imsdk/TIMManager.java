// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry of the IM service. Sign-in succeeds locally for any non-empty user id; each user's
 * conversations are kept in memory for the life of the process.
 */
public class TIMManager {
    /**
     * Callbacks and listeners run synchronously on the caller's thread before each method returns,
     * whereas the real SDK reports results later, once the server replies.
     */
    private static final TIMManager INSTANCE = new TIMManager();

    private String loginUser = "";
    private boolean foreground = true;
    private int backgroundUnread;
    private String offlinePushToken = "";
    private final Map<String, Map<String, TIMConversation>> conversationsByUser = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<TIMRefreshListener> refreshListeners = new CopyOnWriteArrayList<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * userSig is ignored here, whereas the real SDK checks it with the server and fails sign-in
     * when it is invalid.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.trim().length() == 0) {
            callBack.onError(6017, "empty identifier");
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        dispatchRefresh();
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        synchronized (this) {
            loginUser = "";
        }
        dispatchRefresh();
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized boolean isLoggedIn() {
        return loginUser.length() > 0;
    }

    /**
     * The conversation with the given peer, made on first use. Null for an invalid type or empty
     * peer, or before sign-in.
     */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == null || type == TIMConversationType.Invalid || peer == null || peer.length() == 0
                || loginUser.length() == 0) {
            return null;
        }
        return conversationOf(loginUser, type, peer);
    }

    /** The given user's conversation with the peer, made on first use (where a message to that user lands). */
    synchronized TIMConversation conversationOf(String user, TIMConversationType type, String peer) {
        Map<String, TIMConversation> map = conversations(user);
        String key = type.name() + ":" + peer;
        TIMConversation conversation = map.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            map.put(key, conversation);
        }
        return conversation;
    }

    public synchronized List<TIMConversation> getConversationList() {
        if (loginUser.length() == 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(conversations().values());
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        TIMConversation removed;
        synchronized (this) {
            removed = loginUser.length() == 0 ? null : conversations().remove(type.name() + ":" + peer);
        }
        if (removed != null) {
            dispatchRefresh();
        }
        return removed != null;
    }

    public void doForeground(TIMCallBack callBack) {
        synchronized (this) {
            foreground = true;
        }
        callBack.onSuccess();
    }

    /**
     * Here the unread count is only stored for getBackgroundUnread, not reported to a server.
     */
    public void doBackground(TIMBackgroundParam param, TIMCallBack callBack) {
        synchronized (this) {
            foreground = false;
            backgroundUnread = param == null ? 0 : param.getC2cUnread();
        }
        callBack.onSuccess();
    }

    public synchronized boolean isForeground() {
        return foreground;
    }

    /** The unread count last given to doBackground. */
    public synchronized int getBackgroundUnread() {
        return backgroundUnread;
    }

    /** Records the vendor push token for offline pushes of the signed-in user. */
    public void setOfflinePushToken(String token, TIMCallBack callBack) {
        synchronized (this) {
            if (loginUser.length() == 0) {
                callBack.onError(6014, "not logged in");
                return;
            }
            offlinePushToken = token == null ? "" : token;
        }
        callBack.onSuccess();
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addRefreshListener(TIMRefreshListener listener) {
        if (listener != null && !refreshListeners.contains(listener)) {
            refreshListeners.add(listener);
        }
    }

    public void removeRefreshListener(TIMRefreshListener listener) {
        refreshListeners.remove(listener);
    }

    void dispatchNewMessages(List<TIMMessage> msgs) {
        for (TIMMessageListener l : messageListeners) {
            l.onNewMessages(msgs);
        }
    }

    void dispatchRefresh() {
        for (TIMRefreshListener l : refreshListeners) {
            l.onRefresh();
        }
    }

    private Map<String, TIMConversation> conversations() {
        return conversations(loginUser);
    }

    private Map<String, TIMConversation> conversations(String user) {
        Map<String, TIMConversation> map = conversationsByUser.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversationsByUser.put(user, map);
        }
        return map;
    }
}
