/*
 * Shows the stored account code and lets the user edit it in an input dialog or go to the password
 * screen. An edited code goes to the server first. Only after a successful reply are the row and
 * the stored preference updated.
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
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.InputDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

/**
 * Shows the user's account code and opens either the code editor or the password screen. A code
 * edit is saved on the server before the local copy changes.
 */
public class AccountActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvCode)
    SuperTextView stvCode;
    @Bind(R.id.stvPassword)
    SuperTextView stvPassword;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.my_account);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The code comes from preferences, not from the server.
        stvCode.setRightString(PreferenceUtil.getUserCode());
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

    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @OnClick({R.id.stvCode, R.id.stvPassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvCode:
                // The dialog opens filled with the stored code. Saving sends the typed value to
                // saveUserCode unchanged, even if it equals the current code.
                InputDialog inputDialog = new InputDialog(this, "帐号", PreferenceUtil.getUserCode(), new InputDialog.IOnSaveListener() {
                    @Override
                    public void save(final String value) {
                        saveUserCode(value);
                    }
                });
                inputDialog.show();
                break;
            case R.id.stvPassword:
                // Changing the password happens on its own screen.
                ModifyPasswordActivity.actionStart(this);
                break;
        }
    }

    /**
     * 保存帐号
     */
    private void saveUserCode(final String code) {
        RequestParams params = new RequestParams();
        params.put("Code", code);
        httpClient.post("/user/SetCode", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                // The base success handling runs first. The row and the stored code are only
                // updated after that, and only on success. A failed save leaves both showing the
                // old code.
                super.onSuccess(response, headers);
                stvCode.setRightString(code);
                PreferenceUtil.setUserCode(code);
            }
        });
    }
}
