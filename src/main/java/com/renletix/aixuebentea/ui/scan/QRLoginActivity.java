/*
 * Confirms a web login started by scanning a QR code. actionStart passes the id read from the
 * code. initView sets up two buttons: cancel just closes the page, and login posts the id to
 * /account/QRCodeLogin. finish is called only in onSuccess, after the success toast; no other
 * request outcome is handled here.
 */
package com.renletix.aixuebentea.ui.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 扫码登录：扫描网页端登录二维码后，确认以当前账号登录网页端
 */
public class QRLoginActivity extends BaseTitleBarActivity {
    /**
     * 二维码里的登录 id
     */
    private String id;

    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, QRLoginActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.qr_login);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hidePopChatLayout();
        id = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        findViewById(R.id.tvLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void login() {
        RequestParams params = new RequestParams();
        // The id is sent unchanged. The response is parsed as a string and used only to signal
        // success.
        params.put("id", id);
        httpClient.post("/account/QRCodeLogin", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("登录成功");
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity on each resume is paired with removeActivity in onDestroy, the same as in
        // the report detail page.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
