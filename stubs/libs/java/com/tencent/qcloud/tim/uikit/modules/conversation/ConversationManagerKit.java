// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversation list and the total unread count. Every new message or change in the IM
 * service rebuilds the list and tells the unread watchers the new total.
 */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final ConversationProvider mProvider = new ConversationProvider();
    private final List<MessageUnreadWatcher> mUnreadWatchers = new CopyOnWriteArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private int mUnreadTotal;

    private final TIMMessageListener mMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            refresh();
            return false;
        }
    };

    private final TIMRefreshListener mRefreshListener = new TIMRefreshListener() {
        @Override
        public void onRefresh() {
            refresh();
        }
    };

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Starts following the IM service. */
    public void init() {
        TIMManager.getInstance().addMessageListener(mMessageListener);
        TIMManager.getInstance().addRefreshListener(mRefreshListener);
    }

    /** Stops following the IM service and empties the list. */
    public void destroyConversation() {
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        TIMManager.getInstance().removeRefreshListener(mRefreshListener);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mProvider.setDataSource(new ArrayList<ConversationInfo>());
                updateUnreadTotal(0);
            }
        });
    }

    /** Builds the list and hands the provider to the callback. */
    public void loadConversation(IUIKitCallBack callBack) {
        if (!TIMManager.getInstance().isLoggedIn()) {
            callBack.onError("ConversationManagerKit", 6014, "not logged in");
            return;
        }
        init();
        mProvider.setDataSource(build());
        callBack.onSuccess(mProvider);
    }

    public ConversationProvider getProvider() {
        return mProvider;
    }

    public void deleteConversation(ConversationInfo info) {
        TIMManager.getInstance().deleteConversation(info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, info.getId());
    }

    /** The watcher is told the total at once and on every change. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
            watcher.updateUnread(mUnreadTotal);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    public int getUnreadTotal() {
        return mUnreadTotal;
    }

    private void refresh() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                List<ConversationInfo> list = build();
                mProvider.setDataSource(list);
                int total = 0;
                for (ConversationInfo info : list) {
                    total += info.getUnRead();
                }
                updateUnreadTotal(total);
            }
        });
    }

    private void updateUnreadTotal(int total) {
        mUnreadTotal = total;
        for (MessageUnreadWatcher w : mUnreadWatchers) {
            w.updateUnread(total);
        }
    }

    /** Rows for the conversations that hold messages, newest first. */
    private List<ConversationInfo> build() {
        List<ConversationInfo> list = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            TIMMessage last = c.getLastMsg();
            if (last == null || c.getType() == TIMConversationType.System) {
                continue;
            }
            ConversationInfo info = new ConversationInfo();
            info.setId(c.getPeer());
            info.setConversationId(c.getType().name() + ":" + c.getPeer());
            info.setGroup(c.getType() == TIMConversationType.Group);
            info.setUnRead((int) c.getUnreadMessageNum());
            info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(last));
            info.setLastMessageTime(last.timestamp());
            List<Object> icons = new ArrayList<>();
            if (info.isGroup()) {
                info.setTitle(c.getGroupName());
            } else {
                TIMUserProfile p = TIMFriendshipManager.getInstance().profile(c.getPeer());
                TIMFriend friend = TIMFriendshipManager.getInstance().getFriend(c.getPeer());
                String title = friend != null && friend.getRemark().length() > 0 ? friend.getRemark() : p.getNickName();
                info.setTitle(title == null || title.length() == 0 ? c.getPeer() : title);
                if (p.getFaceUrl().length() > 0) {
                    icons.add(p.getFaceUrl());
                }
            }
            info.setIconUrlList(icons);
            list.add(info);
        }
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
        return list;
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMain.post(r);
        }
    }

    /** Told the total unread count of all conversations. */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
