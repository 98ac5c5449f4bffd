// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.Map;

/**
 * Reads the school's own fields from a user profile's custom info: the user code and user type
 * ("2" teacher, "3" student).
 */
public class UserCustomField {
    public static final String KEY_CODE = "Tag_Profile_Custom_Code";
    public static final String KEY_USER_TYPE = "Tag_Profile_Custom_Type";

    public static String getCode(Map<String, byte[]> customInfo) {
        return get(customInfo, KEY_CODE);
    }

    public static String getUserType(Map<String, byte[]> customInfo) {
        return get(customInfo, KEY_USER_TYPE);
    }

    private static String get(Map<String, byte[]> customInfo, String key) {
        if (customInfo == null) {
            return "";
        }
        byte[] value = customInfo.get(key);
        return value == null ? "" : new String(value);
    }
}
