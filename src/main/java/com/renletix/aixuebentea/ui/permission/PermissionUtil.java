/*
 * Maps a feature code to the runtime permissions it needs and checks them. If any is missing, it
 * opens PermissionActivity to request the whole set and reports false. Callers pass one of the
 * PERMISSION_ constants to the public checkPermission and go ahead only on true.
 */
package com.renletix.aixuebentea.ui.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionUtil {
    public static final int PERMISSION_FILE = 1;
    public static final int PERMISSION_CAMERA = 2;
    public static final int PERMISSION_AUDIO_RECORD = 3;
    public static final int PERMISSION_VIDEO_RECORD = 4;

    /**
     * Every feature includes both storage permissions, with camera and audio added as needed. An
     * unknown code returns true without checking anything.
     */
    public static boolean checkPermission(Activity context, int permission) {
        if (permission == PERMISSION_FILE) {
            return checkPermission(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        } else if (permission == PERMISSION_CAMERA) {
            return checkPermission(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        } else if (permission == PERMISSION_AUDIO_RECORD) {
            return checkPermission(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO});
        } else if (permission == PERMISSION_VIDEO_RECORD) {
            return checkPermission(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        }
        return true;
    }

    private static boolean checkPermission(Activity activity, String[] permissions) {
        // Below API 23, permissions are granted at install time, so there is nothing to check at
        // runtime.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (permissions == null || permissions.length <= 0) {
            return true;
        }
        for (int i = 0; i < permissions.length; i++) {
            int result = ActivityCompat.checkSelfPermission(activity, permissions[i]);
            // On the first denied permission the loop stops and the whole array is passed on,
            // including permissions that are already granted.
            if (result != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog(activity, permissions);
                return false;
            }
        }
        return true;
    }

    private static void showPermissionDialog(Activity activity, String[] permissions) {
        PermissionActivity.actionStartForResult(activity, permissions, 4);
    }
}
