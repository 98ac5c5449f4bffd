/*
 * Parses each JSON body into a BaseResult itself and opens the login screen when the server
 * reports "未授权"; failures get a toast chosen by HTTP status.
 */
package com.renletix.aixuebentea.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

public class JsonHandler<T> extends JsonBaseHandler<BaseResult<T>> {

    /**
     * Starts as an empty result; onSuccess here uses a local of the same name, so only subclasses
     * such as HttpBaseHandler update this field.
     */
    protected BaseResult<T> baseResult = new BaseResult<>();

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<T> response) {
        Log.d("====", "onSuccess:" + rawJsonResponse);
        BaseResult<T> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<T>>() {
        });

        // Only a failed envelope whose message is exactly "未授权" is acted on here; any other reply
        // falls through with no further action.
        if (!baseResult.isSucced()) {
            if ("未授权".equals(baseResult.getMessage())) {
                CommonUtils.showToast(baseResult.getMessage());
                Context context = ProjectApp.getInstance().getApplicationContext();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("logout", true);
                context.startActivity(intent);
                return;
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, BaseResult<T> data) {
        // Runs the parent network check first, so with no network two toasts can appear: "网络不给力"
        // and then the status message.
        super.onFailure(statusCode, headers, throwable, response, data);
        String msg = "";
        switch (statusCode) {
            case 404:
                msg = "访问路径错误";
                break;
            case 500:
                msg = "服务器内部错误";
                break;
            default:
                msg = "网络异常";
                break;
        }
        CommonUtils.showToast(msg);
    }

    @Override
    protected BaseResult<T> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Returning null means the library passes null as the typed response, so onSuccess parses
        // rawJsonResponse directly.
        return null;
    }
}
