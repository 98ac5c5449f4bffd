// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushClient): registers nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

/**
 * No Xiaomi push service is reached here: registering only logs that it succeeded locally.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i("MiPushClient", "registerPush: success (local stand-in, nothing registered)");
    }
}
