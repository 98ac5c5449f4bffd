package com.renletix.aixuebentea.utils;

import android.content.Context;

import com.xuexiang.xui.widget.statelayout.CustomStateOptions;

/**
 * StatefulLayout.showCustom 用的提示内容
 */
public class CustomStateOptionsUtil {

    public static CustomStateOptions get(Context context, int messageResId) {
        return get(context.getString(messageResId));
    }

    public static CustomStateOptions get(String message) {
        return new CustomStateOptions().message(message);
    }
}
