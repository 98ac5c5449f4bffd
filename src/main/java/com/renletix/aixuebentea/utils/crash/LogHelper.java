/*
 * Turns a throwable into a labelled plain-text crash report and posts it to the server's log
 * endpoint. The throwable overload builds the report with formatCrashInfo, which joins the current
 * time, the static app and device fields and the stack text. It then hands the report to the
 * string overload, which sends it.
 */
package com.renletix.aixuebentea.utils.crash;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PhoneUtil;

import cz.msebera.android.httpclient.Header;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogHelper {
    final static String TAG = LogHelper.class.getName();

    /**
     * Built once when the class loads. Each value carries its label, so report lines read
     * label:value.
     */
    static String appVerName = "appVerName:" + PhoneUtil.getVersionName();
    static String appVerCode = "appVerCode:" + PhoneUtil.getVersionCode();
    static String OsVer = "OsVer:" + Build.VERSION.RELEASE;
    static String vendor = "vendor:" + Build.MANUFACTURER;
    static String model = "model:" + Build.MODEL;

    public static void uploadLog(Context context, Throwable throwable){
        // 使用异步HTTP 客户端上传
        uploadLog(context, formatCrashInfo(throwable));
    }

    /**
     * Sends errMsg as form field msg. Any exception while creating or starting the request is
     * logged and swallowed, so a caller on the crash path keeps going.
     */
    public static void uploadLog(Context context, String errMsg) {
        RequestParams params = new RequestParams();
        params.put("msg", errMsg);

        try {
            AppHttpClient.getHttpClient(context).postRoot("/log/add", params, new HttpBaseHandler<String>(context) {

                @Override
                public BaseResult<String> getBaseResult(String data) {
                    // Parses the response body as a BaseResult with a String payload.
                    return JSON.parseObject(data, new TypeReference<BaseResult<String>>() {
                    });
                }

                @Override
                public void onSuccess(String data, Header[] headers) {
                    super.onSuccess(data, headers);
                }
            });
        } catch(Exception ex) {
            Log.e(TAG, "error on upload exception logo to server", ex);
        }
    }

    private static String formatCrashInfo(Throwable ex) {

        String logTime = "logTime:" + CommonUtils.getCurrentTime();
        String stackExp = "exception:" + getStackMsg(ex);
        // A start marker, then one CRLF-terminated line each for time, version name, version code,
        // OS release, manufacturer, model and exception, then an end marker.
        return "&start---\r\n" + logTime + "\r\n" + appVerName + "\r\n" + appVerCode + "\r\n" + OsVer + "\r\n" + vendor + "\r\n" + model + "\r\n" + stackExp + "\r\n&end---\r\n";
    }

    private static String getStackMsg(Throwable ex) {

        StringBuffer sb = new StringBuffer();

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);

        ex.printStackTrace(printWriter);
        // The trace starts on the line after the exception label and ends with an extra CRLF.
        sb.append("\r\n").append(writer.toString()).append("\r\n");

        return sb.toString();
    }
}
