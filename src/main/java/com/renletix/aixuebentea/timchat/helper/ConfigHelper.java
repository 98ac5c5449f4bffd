/*
 * Supplies TUIKit's configuration with the chat cache directory set to the app's storage path.
 */
package com.renletix.aixuebentea.timchat.helper;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.renletix.aixuebentea.utils.CommonUtils;

/**
 * TUIKit 初始化配置
 */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        // 聊天缓存文件放在应用的存储目录下
        return TUIKitConfigs.getConfigs().setAppCacheDir(CommonUtils.getStorePath());
    }
}
