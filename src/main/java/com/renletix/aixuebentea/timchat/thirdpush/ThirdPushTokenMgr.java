/*
 * Holds the device's vendor push token in one shared instance and sends it to the IM SDK for
 * offline push. setThirdPushToken only stores the token. setPushTokenToTIM has to run after it,
 * because with no token stored the upload is skipped and only logged. The upload result is logged
 * and not retried.
 */
package com.renletix.aixuebentea.timchat.thirdpush;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.renletix.aixuebentea.timchat.utils.DemoLog;

/**
 * 保存厂商推送的 token，并上报给 IM，用于离线推送
 */
public class ThirdPushTokenMgr {
    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();
    /**
     * Created when the class loads, so getInstance always returns the same instance.
     */
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    private String mThirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    /**
     * 还没有 token 时不上报
     */
    public void setPushTokenToTIM() {
        if (TextUtils.isEmpty(mThirdPushToken)) {
            DemoLog.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }
        // Success and failure are only logged; a failed upload stays failed until this method is
        // called again.
        TIMManager.getInstance().setOfflinePushToken(mThirdPushToken, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                DemoLog.e(TAG, "setOfflinePushToken err code = " + code);
            }

            @Override
            public void onSuccess() {
                DemoLog.i(TAG, "setOfflinePushToken success");
            }
        });
    }
}
