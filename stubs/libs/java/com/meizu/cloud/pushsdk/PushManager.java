// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.PushManager): registers nothing.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.util.Log;

/**
 * No Meizu push service is reached here: registering only logs that it succeeded locally.
 */
public class PushManager {

    public static void register(Context context, String appId, String appKey) {
        Log.i("PushManager", "register: success (local stand-in, nothing registered)");
    }
}
