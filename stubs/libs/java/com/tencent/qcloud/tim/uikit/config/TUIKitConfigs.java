// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.config;

/**
 * The settings TUIKit is started with: where its files go.
 */
public class TUIKitConfigs {
    private String appCacheDir;

    public static TUIKitConfigs getConfigs() {
        return new TUIKitConfigs();
    }

    public String getAppCacheDir() {
        return appCacheDir;
    }

    public TUIKitConfigs setAppCacheDir(String appCacheDir) {
        this.appCacheDir = appCacheDir;
        return this;
    }
}
