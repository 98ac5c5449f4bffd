/*
 * A static gate in front of the push service with two pieces of shared state, application and
 * connected, so init must run before the other calls. connect records whether the
 * installed-service check passed, and Push.getToken reports success only when both are set. Each
 * method works out one result code and passes it to the handler if one is given; in connect a null
 * handler still updates connected. For example, after init and a successful connect, getToken
 * reports 0, but a second init clears connected, so getToken reports -1002 until connect runs
 * again.
 */
package com.renletix.aixuebentea.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.renletix.aixuebentea.hms.agent.common.handler.ConnectHandler;
import com.renletix.aixuebentea.hms.agent.push.handler.GetTokenHandler;

/**
 * 华为推送接入：init 记下应用，connect 连接手机上的华为移动服务（HMS Core），
 * Push.getToken 申请推送令牌。结果都以结果码回调，0 表示成功。
 * 应用不带华为 HMS SDK，连接只检查手机上是否装有华为移动服务；令牌由华为移动服务另行下发。
 */
public final class HMSAgent {
    /** 成功 */
    public static final int RESULT_SUCCESS = 0;
    /** 没有调用 init */
    public static final int RESULT_NO_INIT = -1000;
    /** 手机上没有安装华为移动服务 */
    public static final int RESULT_HMS_NOT_INSTALLED = -1001;
    /** 没有连接华为移动服务 */
    public static final int RESULT_NOT_CONNECTED = -1002;

    private static final String HMS_PACKAGE_NAME = "com.huawei.hwid";

    private static Application application;
    private static boolean connected = false;

    private HMSAgent() {
    }

    /** 在 Application.onCreate 中调用 */
    public static void init(Application app) {
        application = app;
        connected = false;
    }

    /** 连接华为移动服务，结果码回调给 handler */
    public static void connect(Activity activity, ConnectHandler handler) {
        int rst;
        if (application == null) {
            rst = RESULT_NO_INIT;
        } else if (!isHmsInstalled(activity)) {
            rst = RESULT_HMS_NOT_INSTALLED;
        } else {
            rst = RESULT_SUCCESS;
        }
        // Any failed connect clears connected, so a later getToken fails even if an earlier
        // connect had succeeded.
        connected = rst == RESULT_SUCCESS;
        if (handler != null) {
            handler.onConnect(rst);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is installed, and
     * that exception becomes false here.
     */
    private static boolean isHmsInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(HMS_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 推送接口
     */
    public static final class Push {
        private Push() {
        }

        /** 申请推送令牌，需先连接成功；令牌由华为移动服务下发给应用 */
        public static void getToken(GetTokenHandler handler) {
            int rtnCode;
            if (application == null) {
                rtnCode = RESULT_NO_INIT;
            } else if (!connected) {
                rtnCode = RESULT_NOT_CONNECTED;
            } else {
                rtnCode = RESULT_SUCCESS;
            }
            if (handler != null) {
                handler.onResult(rtnCode);
            }
        }
    }
}
