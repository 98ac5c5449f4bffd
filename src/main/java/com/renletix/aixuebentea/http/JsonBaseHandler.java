/*
 * Base response handler that gives subclasses two hooks for inspecting a parsed response and shows
 * a toast on failure when the device has no network.
 */
package com.renletix.aixuebentea.http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PhoneUtil;

import cz.msebera.android.httpclient.Header;

/**
 * Json结果
 *
 * @param <TYPE_RESPONSE> 处理返回类型
 */
public abstract class JsonBaseHandler<TYPE_RESPONSE extends BaseResult> extends
        BaseJsonHttpResponseHandler<TYPE_RESPONSE> {

    /**
     * 接口错误或状态异常已处理时返回 true，否则返回 false
     *
     * @param response
     * @return
     */
    public boolean onSuccessToast(TYPE_RESPONSE response) {
        // Either hook returning true ends the check; both default to false, so the result is false
        // unless a subclass overrides one.
        if (interfaceError(response)) {
            return true;
        }
        if (interfaceStatesException(response)) {
            return true;
        }
        return false;
    }

    /**
     * 接口错误处理，子类可重写
     *
     * @param response
     * @return 如果已处理，前端不再处理。
     */
    protected boolean interfaceError(TYPE_RESPONSE response) {
        return false;
    }

    /**
     * 可不用重写 用于进行状态码处理 http error 子类可以有选择的实现
     *
     * @param response
     * @return 如果已处理，前端不再处理
     */
    protected boolean interfaceStatesException(TYPE_RESPONSE response) {
        return false;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, TYPE_RESPONSE response) {
        // The toast appears only when the network is unavailable; other failures stay silent here
        // for subclasses to report.
        if (!PhoneUtil.isNetworkAvailable()) {
            CommonUtils.showToast("网络不给力");
        }
    }
}
