/*
 * Lets the signed-in user change the password and then signs them out. A click on the save row
 * runs modifyPassword, which checks the three inputs and posts them to /user/SetPassword. On
 * success it clears the stored password and calls logout, which posts /account/logout and then
 * logs out of TUIKit. Whichever way the TUIKit logout ends, it runs the app-wide logout, shuts
 * TUIKit down and closes the screen. The binder fills the view fields before any click can reach
 * onClick.
 */
package com.renletix.aixuebentea.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

/**
 * 修改密码
 */

public class ModifyPasswordActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvOldPassword)
    SuperTextView stvOldPassword;
    @Bind(R.id.stvNewPassword)
    SuperTextView stvNewPassword;
    @Bind(R.id.stvConfirmPassword)
    SuperTextView stvConfirmPassword;

    /**
     * Starts the screen with a plain intent and no extras, so any Context that can call
     * startActivity works.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.modify_password);
    }

    /**
     * Bound only to the save row, so the switch has a single case.
     */
    @OnClick({
            R.id.llSave
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSave: {
                modifyPassword();
            }
            break;
        }
    }

    /**
     * The fields are checked only for emptiness, in this order. The first empty one stops the
     * request with its own toast, so nothing is sent until all three hold text.
     */
    private void modifyPassword() {
        String oldPassword = stvOldPassword.getCenterEditValue();
        String newPassword = stvNewPassword.getCenterEditValue();
        String confirmPassword = stvConfirmPassword.getCenterEditValue();
        if (StringUtil.isEmpty(oldPassword)) {
            CommonUtils.showToast("请输入原密码");
            return;
        }
        if (StringUtil.isEmpty(newPassword)) {
            CommonUtils.showToast("请输入新密码");
            return;
        }
        if (StringUtil.isEmpty(confirmPassword)) {
            CommonUtils.showToast("请输入确认密码");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("OldPwd", oldPassword);
        requestParams.put("Password", newPassword);
        requestParams.put("ConfirmPwd", confirmPassword);
        // The values are sent exactly as typed, under the keys OldPwd, Password and ConfirmPwd.
        httpClient.post("/user/SetPassword", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                // Cleared before the logout request starts, so the stored password is reset even
                // if that request later fails.
                PreferenceUtil.setPassword("");
                CommonUtils.showToast("密码修改成功，请重新登录");
                ModifyPasswordActivity.this.logout();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the screen with the base class on every resume, paired with removeActivity in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void logout() {
        // Posted with no parameters. Unlike the handler above, this onSuccess does not call
        // super.onSuccess.
        httpClient.post("/account/logout", null, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Both TUIKit outcomes end the same way, so a failed chat logout still signs the
                // user out of the app and closes the screen.
                TUIKit.logout(true, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        logout();
                    }

                    @Override
                    public void onError(String module, int errorCode, String errorMsg) {
                        logout();
                    }

                    // Inside this callback, logout() resolves to this private method, not the
                    // activity's logout, so the two calls above do not post /account/logout again.
                    private void logout() {
                        BaseActivity.logout(ProjectApp.getInstance(), false);
                        TUIKit.unInit();
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }
}
