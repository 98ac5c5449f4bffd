/*
 * Sets a new password for the User handed in by actionStart. actionStart stores the User as an
 * intent extra, and initView reads it back. A tap on the save row runs modifyPassword, which
 * checks that both inputs are filled and posts them with the user's id. When the request succeeds,
 * the screen shows a toast and closes. onResume and onDestroy add the page to and remove it from
 * the base activity tracking.
 */
package com.renletix.aixuebentea.ui.schadmin.user;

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
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class ModifyUserPasswordActivity extends BaseTitleBarActivity {

    /**
     * Set by the ViewBinder's bind and cleared by unbind.
     */
    @Bind(R.id.stvNewPassword)
    SuperTextView stvNewPassword;
    @Bind(R.id.stvConfirmPassword)
    SuperTextView stvConfirmPassword;

    /**
     * Read once in initView and used only for its id. The page must be started through
     * actionStart, because modifyPassword calls getId without a null check.
     */
    private User user;

    public static void actionStart(Context context, User user) {
        Intent intent = new Intent(context, ModifyUserPasswordActivity.class);
        // The User goes in as a Serializable extra, matching the getSerializableExtra cast in
        // initView.
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_password;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.modify_user_password);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
    }

    @OnClick({R.id.llSave})
    public void onClick(View view) {
        // The save row is the only bound id, so the check just guards against any other view
        // calling this handler.
        if (view.getId() == R.id.llSave) {
            modifyPassword();
        }
    }

    private void modifyPassword() {
        String newPassword = stvNewPassword.getCenterEditValue();
        String confirmPassword = stvConfirmPassword.getCenterEditValue();
        // Only emptiness is checked, in field order, so a blank new password is reported before a
        // blank confirmation. The two values are not compared here, and both are sent as typed.
        if (StringUtil.isEmpty(newPassword)) {
            CommonUtils.showToast("请输入新密码");
            return;
        }
        if (StringUtil.isEmpty(confirmPassword)) {
            CommonUtils.showToast("请输入确认密码");
            return;
        }
        // Keys "id", "Password" and "ConfirmPwd" are the form fields posted to
        // /schUser/ModifyUserPassword.
        RequestParams params = new RequestParams();
        params.put("id", user.getId());
        params.put("Password", newPassword);
        params.put("ConfirmPwd", confirmPassword);
        httpClient.post("/schUser/ModifyUserPassword", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                // The anonymous TypeReference keeps the generic BaseResult<String> type, so
                // fastjson can parse the response into it.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String responseString, Header[] headers) {
                // The base handler's success handling runs first, while the page is still open.
                // The toast and finish follow.
                super.onSuccess(responseString, headers);
                CommonUtils.showToast("密码修改成功");
                ModifyUserPasswordActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so addActivity receives this page each time it
        // returns to the front.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onResume, so the page is removed once it is destroyed.
        removeActivity(this);
    }
}
