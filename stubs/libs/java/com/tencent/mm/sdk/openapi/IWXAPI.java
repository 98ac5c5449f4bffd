// Stand-in for the old WeChat SDK (libammsdk): the API handle (com.tencent.mm.sdk.openapi.IWXAPI).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    /**
     * Hands the request or response carried by the intent to the handler; false when the intent
     * carries neither.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
