/*
 * Receives WeChat SDK callbacks. onCreate builds the API object and hands it the launching intent,
 * with this activity as the event handler, so the SDK can call onReq or onResp. onResp turns the
 * response error code into a message, shows it as a long toast and finishes the activity. onReq
 * ignores every request type.
 */
package com.renletix.aixuebentea.ui.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle bundle) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Dispatch to onReq or onResp depends on this call receiving the intent that started the
        // activity.
        api.handleIntent(getIntent(), this);
        super.onCreate(bundle);
    }

    @Override
    public void onReq(BaseReq req) {
        // The only branch is default, so every request is accepted without any action.
        switch (req.getType()) {
            default:
                break;
        }

    }

    @Override
    public void onResp(BaseResp resp) {

        String result = "";
        // Each branch, default included, overwrites result, so the toast always shows a value
        // chosen here.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "发送取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                break;
            // The unsupported and generic-error codes show short numeric text rather than a
            // message.
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "-5";
                break;
            case BaseResp.ErrCode.ERR_COMM:
                result = "-1";
                break;
            case -3:
                result = "-3";
                break;
            default:
                // Any code not listed above gets a generic message.
                result = "发送返回";
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        // The activity closes after every response, whether it succeeded or not.
        finish();
    }

}
