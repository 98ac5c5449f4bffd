/*
 * Wraps an async HTTP client so app requests go to one of two server bases with the stored headers
 * attached. get and post prefix paths with the API base, postRoot and the three upload methods use
 * the resource root, and download takes an absolute URL unchanged. Headers and base selection are
 * read from PreferenceUtil at call time, so a changed preference applies from the next request.
 * Instances come only from getHttpClient, which builds a fresh client on every call.
 */
package com.renletix.aixuebentea.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class AppHttpClient extends AsyncHttpClient {
    private Context context;

    private AppHttpClient(Context context) {
        this.context = context;
        // The timeout is in milliseconds, so requests give up after 10 seconds.
        setTimeout(10000);
    }

    public RequestHandle postRoot(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        // A null params is replaced with an empty one so the super call always receives a
        // parameter object.
        if (params == null) {
            params = new RequestParams();
        }
        Log.e("====", "url:" + getResourceRootUrl() + url);
        return super.post(context, getResourceRootUrl() + url, PreferenceUtil.getHeaders(), params, null, responseHandler);
    }

    @Override
    public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        if (params == null) {
            params = new RequestParams();
        }
        Log.e("====", "url:" + getApiUrl() + url);
        return super.post(context, getApiUrl() + url, PreferenceUtil.getHeaders(), params, null, responseHandler);
    }

    @Override
    public RequestHandle get(String url, ResponseHandlerInterface responseHandler) {
        // Delegates with null params, which the three-argument get then replaces with an empty
        // set.
        return get(url, null, responseHandler);
    }

    @Override
    public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        if (params == null) {
            params = new RequestParams();
        }
        Log.e("====", "url:" + getApiUrl() + url);
        return super.get(context, getApiUrl() + url, PreferenceUtil.getHeaders(), params, responseHandler);
    }

    public void upload(String filePath, int module, ResponseHandlerInterface responseHandler) {
        uploadFile(filePath, module, responseHandler);
    }

    private void uploadFile(String filePath, int module,
                            ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        try {
            Log.d("文件路径", filePath);
            // Adding a File throws FileNotFoundException when the path does not exist, and then no
            // request is sent at all.
            params.put("Filedata", new File(filePath));
            params.put("Module", module);
        } catch (FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            // The failure goes to the handler with status 0 and no body, so an HttpBaseHandler
            // maps it to its default "网络异常" message.
            responseHandler.sendFailureMessage(0, null, null, e);
            return;
        }

        super.post(context, getResourceRootUrl() + "upload/UploadFile", PreferenceUtil.getHeaders(), params, null, responseHandler);
    }

    public void uploadOffice(String filePath, int module, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        try {
            Log.d("文件路径", filePath);
            params.put("Filedata", new File(filePath));
            params.put("Module", module);
        } catch (FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            responseHandler.sendFailureMessage(0, null, null, e);
            return;
        }

        super.post(context, getResourceRootUrl() + "upload/UploadOfficeFile", PreferenceUtil.getHeaders(), params, null, responseHandler);
    }

    public void combineUpload(String filePath, String delFilePath, int module, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams();
        try {
            Log.d("文件路径", filePath);
            params.put("Filedata", new File(filePath));
            // delFilePath is sent as a plain string field next to the file and is not checked
            // here.
            params.put("delFilePath", delFilePath);
            params.put("Module", module);
        } catch (FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            responseHandler.sendFailureMessage(0, null, null, e);
            return;
        }

        super.post(context, getResourceRootUrl() + "upload/UploadCombineFile", PreferenceUtil.getHeaders(), params, null, responseHandler);
    }

    public void download(String url, FileAsyncHttpResponseHandler responseHandler) {
        // The url is used as given, without either base prefix, and an empty parameter set is
        // sent.
        super.get(context, url, PreferenceUtil.getHeaders(), new RequestParams(), responseHandler);
    }

    public static AppHttpClient getHttpClient(Context context) {
        return new AppHttpClient(context);
    }

    public static String getApiUrl() {
        // Both branches return the same address, so the outer-network preference does not change
        // the result.
        if (PreferenceUtil.isUseOuterNetwork()) {
            return "http://school.example:8008/TApi";
        } else {
            return "http://school.example:8008/TApi";
        }
    }

    public static String getResourceRootUrl() {
        if (PreferenceUtil.isUseOuterNetwork()) {
            return "http://school.example:8008/";
        } else {
            return "http://school.example:8008/";
        }
    }
}
