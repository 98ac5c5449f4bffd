// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the kit over the IM service, signs in and out, and passes IM events to the app's
 * listeners.
 */
public class TUIKit {
    private static Context sAppContext;
    private static TUIKitConfigs sConfigs;
    private static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();

    private static final TIMMessageListener MESSAGE_LISTENER = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (IMEventListener l : sIMEventListeners) {
                l.onNewMessages(msgs);
            }
            return false;
        }
    };

    /**
     * sdkAppID is ignored here, unlike TUIKit, which uses it to start the IM SDK for that app.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        sConfigs = configs == null ? TUIKitConfigs.getConfigs() : configs;
        FileUtil.initPath();
        TIMManager.getInstance().addMessageListener(MESSAGE_LISTENER);
        ConversationManagerKit.getInstance().init();
    }

    public static void unInit() {
        TIMManager.getInstance().removeMessageListener(MESSAGE_LISTENER);
        ConversationManagerKit.getInstance().destroyConversation();
        sIMEventListeners.clear();
    }

    /**
     * Signs the user in and records the nickname and avatar in the user's profile. The flag asks
     * that the profile be written even when empty.
     */
    public static void login(final String userid, String usersig, final String nickName, final String faceUrl,
                             final boolean updateProfile, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                TIMUserProfile self = TIMFriendshipManager.getInstance().querySelfProfile();
                if (updateProfile || nickName != null && nickName.length() > 0) {
                    self.setNickName(nickName);
                }
                if (updateProfile || faceUrl != null && faceUrl.length() > 0) {
                    self.setFaceUrl(faceUrl);
                }
                callback.onSuccess(null);
            }
        });
    }

    /** Signs out; with clearCache the conversation list kept for the kit is emptied too. */
    public static void logout(final boolean clearCache, final IUIKitCallBack callback) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                if (clearCache) {
                    ConversationManagerKit.getInstance().destroyConversation();
                }
                callback.onSuccess(null);
            }
        });
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sIMEventListeners.remove(listener);
    }
}
