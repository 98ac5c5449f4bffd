/*
 * Shows app settings and reports changes back to the opening screen through the activity result.
 * initView fills in the version text and the two switches from PreferenceUtil. Flipping a switch
 * saves the new value, sets a result code and closes the screen at once. Clicks open the device
 * list or the suggestion screen, start an update check on its own thread, clear cached files in
 * the background, or finish with RESULT_OK for logout.
 */
package com.renletix.aixuebentea.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.update.CheckVersionTask;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * 设置
 */

public class SettingActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvVersion)
    SuperTextView stvVersion;
    @Bind(R.id.stvScreen)
    SuperTextView stvScreen;
    @Bind(R.id.stvFollowSystemFont)
    SuperTextView stvFollowSystemFont;
    /**
     * Result code for a font-setting change. Its value of 1 differs from RESULT_OK (-1) and
     * RESULT_CANCELED (0), so the caller can tell it apart.
     */
    public final static int RESULT_FONT_SCALE_CHANGED = 1;
    /**
     * Message what-code used only between clearCache's worker thread and mHandler. It is unrelated
     * to the result code that has the same value.
     */
    private static final int DELETE_FILE = 1;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can dismiss the dialog and show a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DELETE_FILE) {
                dismissDialog();
                Toast.makeText(SettingActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * context must be an Activity, since it is cast to one to start for a result.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, SettingActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.setting);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        stvVersion.setRightString(PhoneUtil.getVersionName());
        // The switch states are set before the listeners are attached, so restoring the saved
        // values does not trigger a save and finish.
        stvScreen.setSwitchIsChecked(PreferenceUtil.isLandscape());
        stvFollowSystemFont.setSwitchIsChecked(PreferenceUtil.isFollowSystemFont());
        stvScreen.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil.setLandscape(isChecked);
                // Only this path sets the restart flag. The logout click also returns RESULT_OK
                // but leaves the flag as it is.
                PreferenceUtil.setRestart(true);
                setResult(RESULT_OK);
                finish();
            }
        });
        stvFollowSystemFont.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil.setFollowSystemFont(isChecked);
                setResult(RESULT_FONT_SCALE_CHANGED);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({
            R.id.stvDevice,
            R.id.stvCache,
            R.id.stvSuggestion,
            R.id.stvCheckUpdate,
            R.id.llLogout
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvDevice: {
                DeviceListActivity.actionStart(this);
            }
            break;
            case R.id.stvCache: {
                clearCache();
            }
            break;
            case R.id.stvSuggestion: {
                SuggestionActivity.actionStart(this);
            }
            break;
            case R.id.stvCheckUpdate: {
                // The update task runs on a new thread rather than inside the click handler.
                CheckVersionTask checkVersionTask = new CheckVersionTask(this, true);
                Thread thread = new Thread(checkVersionTask);
                thread.start();
            }
            break;
            case R.id.llLogout: {
                setResult(RESULT_OK);
                finish();
            }
            break;
        }
    }

    private void clearCache() {
        // The dialog is shown here and is dismissed only in mHandler, after all three deletions
        // have returned.
        showDialog("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.deleteStoreFile(SettingActivity.this);
                CommonUtils.deleteTimFile(SettingActivity.this);
                CommonUtils.deleteTimImageFile(SettingActivity.this);
                Message msg = new Message();
                msg.what = DELETE_FILE;
                mHandler.sendMessage(msg);

            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
