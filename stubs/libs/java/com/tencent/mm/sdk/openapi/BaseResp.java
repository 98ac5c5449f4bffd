// Stand-in for the old WeChat SDK (libammsdk): the answer to a request the app made (com.tencent.mm.sdk.openapi.BaseResp).
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * The outcome of a request the app sent, as an error code (0 is success).
 */
public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;

    void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(WXAPIFactory.KEY_ERR_CODE);
    }
}
