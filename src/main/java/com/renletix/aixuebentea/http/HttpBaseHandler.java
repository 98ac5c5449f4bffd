/*
 * Turns a parsed JSON envelope into typed success and failure callbacks for UI code, with a
 * loading dialog shown from onStart to onFinish. Subclasses supply getBaseResult to parse the raw
 * body and override onSuccess(T, Header[]) or the failure overloads. Every failure path ends in
 * onFailure(String), which shows a toast unless it is overridden.
 */
package com.renletix.aixuebentea.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import cz.msebera.android.httpclient.Header;

public abstract class HttpBaseHandler<T> extends JsonHandler<T> {
    /**
     * Holds the most recent dialog from showDialog; dismissDialog closes only this one.
     */
    MiniLoadingDialog mLoadingDialog;

    private Context context;

    private boolean showLoadingDialog = true;

    public HttpBaseHandler(Context context) {
        this(context, true);
    }

    public HttpBaseHandler(Context context, boolean showLoadingDialog) {
        this.context = context;
        this.showLoadingDialog = showLoadingDialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<T> result) {
        // The parent parse runs first and may already open the login screen for an unauthorised
        // reply, before the finishing check below.
        super.onSuccess(statusCode, headers, responseString, result);
        // Callbacks are skipped once the owning Activity is finishing; a non-Activity context
        // always proceeds.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        BaseResult<T> tBaseResult = getBaseResult(responseString);
        // Stores the parsed envelope in the inherited field so subclasses can read its code and
        // message afterwards.
        baseResult = tBaseResult;
        if (tBaseResult.isSucced()) {
            onSuccess(tBaseResult.getData(), headers);
        } else {
            if ("未授权".equals(tBaseResult.getMessage())) {
                CommonUtils.showToast(tBaseResult.getMessage());
                Context context = ProjectApp.getInstance().getApplicationContext();
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK is needed because the application context starts the Activity;
                // CLEAR_TASK removes the earlier screens of the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("logout", true);
                context.startActivity(intent);
            } else {
                onFailure(tBaseResult.getCode(), tBaseResult.getMessage());
            }
        }
    }

    public abstract BaseResult<T> getBaseResult(String responseString);


    public void onSuccess(T data, Header[] headers) {

    }

    /**
     * Does not call super, so the parent network check and toast do not run; 404 gives "访问路径错误",
     * 500 gives "服务器内部错误", and any other code, including 0 from a missing upload file, gives
     * "网络异常".
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, BaseResult<T> baseResult) {
        String message;
        switch (statusCode) {
            case 404:
                message = "访问路径错误";
                break;
            case 500:
                message = "服务器内部错误";
                break;
            default:
                message = "网络异常";
                break;
        }
        onFailure(message);
    }

    public void onFailure(String message) {
        CommonUtils.showToast(message);
    }

    public void onFailure(int code, String message) {
        onFailure(message);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLoadingDialog) {
            showDialog("");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (showLoadingDialog) {
            dismissDialog();
        }
    }

    public void showDialog(String tip) {
        // Any exception from building or showing the dialog is discarded, so it does not interrupt
        // the request callbacks.
        try {
            mLoadingDialog = WidgetUtils.getMiniLoadingDialog(context);
            mLoadingDialog.updateMessage(tip);
            mLoadingDialog.show();
        } catch (Exception e) {
        }
    }

    public void dismissDialog() {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
