// Stand-in for the old WeChat SDK (libammsdk): a request from WeChat (com.tencent.mm.sdk.openapi.BaseReq).
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * A request that reached the app in an intent; its type says what is asked.
 */
public class BaseReq {
    private int type;

    public int getType() {
        return type;
    }

    void fromBundle(Bundle bundle) {
        type = bundle.getInt(WXAPIFactory.KEY_COMMAND_TYPE);
    }
}
