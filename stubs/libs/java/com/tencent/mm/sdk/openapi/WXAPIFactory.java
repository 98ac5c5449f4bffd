// Stand-in for the old WeChat SDK (libammsdk): makes the API handle (com.tencent.mm.sdk.openapi.WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * No WeChat app is reached here: the handle only reads what an intent delivered to the app
 * carries. A response is an intent with the error code extra, a request one with the command
 * type extra.
 */
public class WXAPIFactory {
    static final String KEY_COMMAND_TYPE = "wxapi_command_type";
    static final String KEY_ERR_CODE = "wxapi_errcode";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || handler == null) {
                    return false;
                }
                if (extras.containsKey(KEY_ERR_CODE)) {
                    BaseResp resp = new BaseResp();
                    resp.fromBundle(extras);
                    handler.onResp(resp);
                    return true;
                }
                if (extras.containsKey(KEY_COMMAND_TYPE)) {
                    BaseReq req = new BaseReq();
                    req.fromBundle(extras);
                    handler.onReq(req);
                    return true;
                }
                return false;
            }
        };
    }
}
