/*
 * The caller passes a permission array to actionStartForResult and gets RESULT_OK or
 * RESULT_CANCELED back. onCreate asks for the permissions once, and onRequestPermissionsResult
 * either finishes when all are granted or shows the denied dialog. From the dialog the user either
 * cancels or goes to this app's system settings page, and onActivityResult checks the permissions
 * again on return. deniedDialogShowing is saved across recreation, so the dialog comes back
 * instead of a second request.
 */
package com.renletix.aixuebentea.ui.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * 申请权限的透明页：申请传入的权限，全部允许时返回 RESULT_OK；
 * 有被拒绝的权限时提示，可去系统设置中打开，返回 RESULT_CANCELED。
 */
public class PermissionActivity extends AppCompatActivity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQ_PERMISSION = 1;
    private static final int REQ_SETTING = 2;
    private static final String STATE_DIALOG_SHOWING = "denied_dialog_showing";

    private String[] permissions;
    private boolean deniedDialogShowing;

    public static void actionStartForResult(Activity activity, String[] permissions, int requestCode) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A null or empty list counts as everything granted.
        if (permissions == null || permissions.length == 0) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // The request is made only on a fresh start, so a recreation such as a rotation does not
        // ask twice; a saved dialog flag shows the dialog again instead.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQ_PERMISSION);
        } else if (savedInstanceState.getBoolean(STATE_DIALOG_SHOWING)) {
            showDeniedDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this flag, recreating the page while the dialog is open would lose the dialog
        // and leave the page with nothing to answer.
        outState.putBoolean(STATE_DIALOG_SHOWING, deniedDialogShowing);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_PERMISSION) {
            return;
        }
        // Checks through checkSelfPermission rather than grantResults, so the outcome reflects the
        // current state of every requested permission.
        if (isAllGranted()) {
            setResult(RESULT_OK);
            finish();
        } else {
            showDeniedDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从系统设置回来后再检查一次
        if (requestCode == REQ_SETTING) {
            setResult(isAllGranted() ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }

    private boolean isAllGranted() {
        // One missing permission fails the whole set; for example, camera granted but storage
        // denied returns false.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void showDeniedDialog() {
        // Set before showing so that onSaveInstanceState records it; both buttons clear it before
        // leaving.
        deniedDialogShowing = true;
        // The dialog cannot be dismissed with back or an outside tap, so one of its two buttons
        // always decides the result.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("缺少使用该功能所需的权限，请在设置中打开")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deniedDialogShowing = false;
                        // Opens this app's details page in system settings. The result code from
                        // settings is ignored, and onActivityResult checks the permissions itself.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQ_SETTING);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deniedDialogShowing = false;
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .show();
    }
}
