/*
 * Stores and reads typed values in one private SharedPreferences file, reached through the
 * ProjectApp instance. save picks the put method from the value's runtime type and writes
 * asynchronously with apply. get picks the getter from the default value's type, so the default
 * both chooses the type and supplies the fallback. The typed getters are casts over get.
 */
package com.renletix.aixuebentea.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renletix.aixuebentea.application.ProjectApp;

/**
 * 应用的 SharedPreferences 读写，值按类型保存
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "app_preference";

    private static SharedPreferences getPreferences() {
        return ProjectApp.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** 按值的类型保存；null 删除该键 */
    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text; for example, a Double 1.5 becomes
            // "1.5" and must be read back as a string.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** 按默认值的类型读取，键不存在时返回默认值 */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = getPreferences();
        if (!sp.contains(key)) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            }
            // A null or non-primitive default reads the value as a string.
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        } catch (ClassCastException e) {
            // When the stored type differs from the default's, for example a string "5" read with
            // default 0, the raw stored value is returned unchanged.
            return sp.getAll().get(key);
        }
    }

    /** 字符串值，不存在时为 null */
    public static String getValueByKey(String key) {
        // Works for any stored type; for example, a saved true comes back as "true".
        Object value = getPreferences().getAll().get(key);
        return value == null ? null : value.toString();
    }

    public static boolean getBoolean(String key) {
        return (Boolean) get(key, false);
    }

    public static int getInt(String key) {
        return (Integer) get(key, 0);
    }

    public static long getLong(String key) {
        return (Long) get(key, 0L);
    }
}
