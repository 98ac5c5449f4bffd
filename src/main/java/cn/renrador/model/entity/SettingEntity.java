/*
 * Wraps one private SharedPreferences file holding two boolean flags and an int video quality. The
 * getters return false, false and 12 until the matching setter has run.
 */
package cn.renrador.model.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手写板设置：横屏、关闭压感、视频质量，保存在 SharedPreferences 中
 */
public class SettingEntity {
    /**
     * All instances read and write the same file, so a value set through one instance is seen by
     * the others.
     */
    private static final String PREF_NAME = "renrador_setting";
    private static final String KEY_DIRECTION = "direction";
    private static final String KEY_PRESSURE = "pressure";
    private static final String KEY_VIDEO_QUALITY = "videoQuality";
    /**
     * 默认视频质量（设置页“中”档）
     */
    private static final int DEFAULT_VIDEO_QUALITY = 12;

    private SharedPreferences mPreferences;

    public SettingEntity(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * true 为横屏
     */
    public boolean isDirection() {
        return mPreferences.getBoolean(KEY_DIRECTION, false);
    }

    public void setDirection(boolean direction) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        mPreferences.edit().putBoolean(KEY_DIRECTION, direction).apply();
    }

    public boolean isPressure() {
        return mPreferences.getBoolean(KEY_PRESSURE, false);
    }

    public void setPressure(boolean pressure) {
        mPreferences.edit().putBoolean(KEY_PRESSURE, pressure).apply();
    }

    public int getVideoQualityValue() {
        return mPreferences.getInt(KEY_VIDEO_QUALITY, DEFAULT_VIDEO_QUALITY);
    }

    public void setVideoQuality(int videoQuality) {
        // Any int is stored as given; there is no range check.
        mPreferences.edit().putInt(KEY_VIDEO_QUALITY, videoQuality).apply();
    }
}
