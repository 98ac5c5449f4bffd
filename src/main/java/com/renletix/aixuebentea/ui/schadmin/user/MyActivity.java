/*
 * Shows the "my" page, with rows leading to user info, account and settings. Only settings is
 * started for a result. onActivityResult turns that result into a server logout or a recreate of
 * this page. A successful logout clears the app session, shuts down the IM UI kit and closes the
 * page. onResume and onDestroy add this page to and remove it from the base activity tracking.
 */
package com.renletix.aixuebentea.ui.schadmin.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.user.AccountActivity;
import com.renletix.aixuebentea.ui.user.SettingActivity;
import com.renletix.aixuebentea.ui.user.UserInfoActivity;

import cz.msebera.android.httpclient.Header;

public class MyActivity extends BaseTitleBarActivity {

    /**
     * Request code passed to SettingActivity and matched in onActivityResult. Results carrying any
     * other request code are ignored.
     */
    private static final int REQ_SETTING = 506;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.my);
    }

    /**
     * Nothing to set up here, because MyActivity$$ViewBinder attaches the rows' click handling.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * Adds no behaviour to the base title bar.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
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

    @OnClick({R.id.stvInfo, R.id.stvAccount, R.id.stvSetting})
    public void onClick(View view) {
        // Info and account are started without a result. Only the settings row returns something
        // this page reads.
        switch (view.getId()) {
            case R.id.stvInfo:
                UserInfoActivity.actionStart(this);
                break;
            case R.id.stvAccount:
                AccountActivity.actionStart(this);
                break;
            case R.id.stvSetting:
                SettingActivity.actionStartForResult(this, REQ_SETTING);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK (-1) logs out. SettingActivity.RESULT_FONT_SCALE_CHANGED rebuilds this page.
        // Any other code, including cancel, changes nothing.
        if (requestCode == REQ_SETTING) {
            if (resultCode == Activity.RESULT_OK) {
                logout();
            } else if (resultCode == SettingActivity.RESULT_FONT_SCALE_CHANGED) {
                recreate();
            }
        }
    }

    private void logout() {
        // Posted with no parameters. Nothing here runs on failure, so the local session and IM
        // stay as they are, and any failure handling is left to HttpBaseHandler.
        httpClient.post("/account/logout", null, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String responseString, Header[] headers) {
                //退出im
                BaseActivity.logout(ProjectApp.getInstance(), false);
                // The IM UI kit is released after BaseActivity.logout, and the page finishes last.
                TUIKit.unInit();
                MyActivity.this.finish();
            }
        });
    }
}
