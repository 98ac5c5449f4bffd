// Stand-in for the vivo push SDK (com.vivo.push.PushClient): registers nothing and reports success.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * No vivo push service is reached here: turning push on succeeds at once and no registration id
 * is ever issued, so getRegId answers null.
 */
public class PushClient {
    private static final int STATE_SUCCESS = 0;
    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
        Log.i("PushClient", "initialize: local stand-in, nothing registered");
    }

    public void turnOnPush(final IPushActionListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(STATE_SUCCESS);
            }
        });
    }

    public String getRegId() {
        return null;
    }
}
