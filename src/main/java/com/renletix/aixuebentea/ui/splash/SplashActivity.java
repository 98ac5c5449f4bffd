/*
 * Runs the launch screen and decides where the user goes next. On the first launch it hands off
 * once to the guide pages. Otherwise it shows a short splash and, when the splash ends, reads the
 * stored user code and password. With both values present it either logs in straight away or first
 * asks the server whether SMS verification is needed. It then posts the login, caches the returned
 * profile in PreferenceUtil and signs into the TUIKit chat service before opening the main screen.
 * A failed step sends the user to LoginActivity, and every branch that leaves the splash finishes
 * this activity.
 */
package com.renletix.aixuebentea.ui.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.timchat.utils.DemoLog;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.schadmin.SchAdminHomeActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;

import cz.msebera.android.httpclient.Header;

public class SplashActivity extends BaseSplashActivity {
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WidgetUtils.requestFullScreen(this);
        // The stored orientation preference picks 0 (the ActivityInfo landscape constant) or 1
        // (portrait). Both this and full screen are applied before the base class's onCreate runs.
        setRequestedOrientation(PreferenceUtil.isLandscape() ? 0 : 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateActivity() {
        // The show-splash flag is cleared before the guide starts, so only the first run through
        // this branch shows the guide pages and later launches take the splash path.
        if(PreferenceUtil.isShowSplash()) {
            PreferenceUtil.setShowSplash(false);
            SplashFirstActivity.actionStart(this);
            finish();
        }
        else {
            initSplashView(R.drawable.t0);
            startSplash(true);

            // Launch extras fill in credentials only when the stored code or the password is
            // missing and both extras are non-empty. Stored values are never overwritten here, and
            // onSplashFinished reads them afterwards.
            if (StringUtil.isEmpty(PreferenceUtil.getUserCode()) || StringUtil.isEmpty(PreferenceUtil.getPassword())) {
                String username = getIntent().getStringExtra("username");
                String password = getIntent().getStringExtra("password");
                if (StringUtil.isNotEmpty(username) && StringUtil.isNotEmpty(password)) {
                    PreferenceUtil.setUserCode(username);
                    PreferenceUtil.setPassword(password);
                }
            }
        }
    }

    @Override
    public void onSplashFinished() {
        // Without both values no login is attempted. A per-user flag for an earlier successful SMS
        // login skips the server check; without that flag, CheckSms decides the next step.
        String userCode = PreferenceUtil.getUserCode();
        String password = PreferenceUtil.getPassword();
        if (StringUtil.isEmpty(userCode) || StringUtil.isEmpty(password)) {
            LoginActivity.actionStart(this);
            finish();
        } else {
            boolean isSmsLoginSuccess = PreferenceUtil.getSmsLoginSuccess(userCode);
            if(isSmsLoginSuccess) {
                login();
            }
            else {
                CheckSms();
            }
        }
    }

    /**
     * Asks /account/CheckSms whether the stored user must verify by SMS. A true answer opens
     * LoginActivity through its two-argument actionStart with true. False continues with login(),
     * and a request failure opens the plain login screen.
     */
    private void CheckSms(){
        final String userCode = PreferenceUtil.getUserCode();
        RequestParams params = new RequestParams();
        params.put("username", userCode);
        AppHttpClient.getHttpClient(this).post("/account/CheckSms", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String content){
                Log.e("user",content);
                return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean isSmsLogin, Header[] headers) {
                if(isSmsLogin){
                    LoginActivity.actionStart(SplashActivity.this, true);
                    finish();
                }
                else {
                    login();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LoginActivity.actionStart(SplashActivity.this);
                finish();
            }
        });
    }

    /**
     * Credentials are checked again because this method is also reached from the CheckSms
     * callback. The request sends the SMS-success flag and the local IP from CommonUtils. It also
     * sends a device description built as the device model, a pipe, then "Android " and the
     * release string.
     */
    private void login() {
        String username = PreferenceUtil.getUserCode();
        final String password = PreferenceUtil.getPassword();
        if (StringUtil.isEmpty(username) || StringUtil.isEmpty(password)) {
            LoginActivity.actionStart(SplashActivity.this);
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        params.put("device",Build.MODEL + "|" + "Android " + Build.VERSION.RELEASE);
        params.put("ip",CommonUtils.getLocalIpAddress(this));
        params.put("IsSmsSuccess", PreferenceUtil.getSmsLoginSuccess(username));
        AppHttpClient.getHttpClient(this).post("/account/login", params, new HttpBaseHandler<User>(this) {
            @Override
            public BaseResult<User> getBaseResult(String content) {

                return JSON.parseObject(content, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(final User result,final Header[] headers) {
                // The value of each Set-Cookie header is saved, so when there are several such
                // headers the last one read is what PreferenceUtil keeps.
                for (int i = 0; i < headers.length; i++) {
                    Header header = headers[i];
                    // session cookies are not written to the log
                    Log.e(header.getName(), header.getName().equals("Set-Cookie") ? "***" : header.getValue());
                    if (header.getName().equals("Set-Cookie")) {
                        PreferenceUtil.setHeaders(header.getValue());
                    }
                }
                PreferenceUtil.setUserId(result.getId());
                PreferenceUtil.setUserHxid(String.valueOf(result.getHxId()));
                PreferenceUtil.setUserCode(result.getCode());
                PreferenceUtil.setUserName(result.getName());
                PreferenceUtil.setUserType(result.getType());
                // An empty string is written when the profile has no photo, so a photo saved for
                // an earlier user does not remain.
                if(StringUtil.isNotEmpty(result.getPhoto())){
                    PreferenceUtil.setUserPhoto(result.getPhoto());
                }
                else{
                    PreferenceUtil.setUserPhoto("");
                }
                // The password comes from the local copy read before the request, not from the
                // returned profile.
                PreferenceUtil.setPassword(password);
                PreferenceUtil.setUserGrade(result.getGradeCode());
                PreferenceUtil.setUserSubject(result.getSubjectCode());
                PreferenceUtil.setSubject(result.getSubjectList());
                PreferenceUtil.setGrade(result.getGradeList());
                PreferenceUtil.setSchoolClass(result.getClassList());
                PreferenceUtil.setLeaderGrade(result.getLeaderGradeList());
                PreferenceUtil.setLeaderSubject(result.getLeaderSubjectList());
                PreferenceUtil.setLeaderList(result.getLeaderList());
                PreferenceUtil.setIsXXTong(result.isXXTong());
                PreferenceUtil.setIsCloudResource(result.isCloudResource());
                PreferenceUtil.setSchoolPre(result.getSchoolPre());
                PreferenceUtil.setSchoolId(result.getSchoolId());
                PreferenceUtil.setUserSchoolMaster(result.isSchoolMaster());
                PreferenceUtil.setUserBadges(result.getUserBadges());
                PreferenceUtil.setTeachResearchPublisher(result.isTeachResearchPublisher());
                PreferenceUtil.setForumPostUser(result.isForumPostUser());
                PreferenceUtil.setAudioTaskUser(result.isAudioTaskUser());
                PreferenceUtil.setIsCloudWatch(result.isCloudWatch());
                PreferenceUtil.setIsNewsPublisher(result.isNewsPublisher());
                PreferenceUtil.setIsNewsAdmin(result.isNewsAdmin());
                // School admins go to their own home screen and skip the chat login; all other
                // users continue to loginTm.
                if(result.isSchoolAdmin()){
                    SchAdminHomeActivity.actionStart(SplashActivity.this);
                    finish();
                }
                else{
                    loginTm(result);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LoginActivity.actionStart(SplashActivity.this);
                finish();
            }
        });
    }

    private void loginTm(User user){
        // The chat user id joins the school prefix and the user id with an underscore; for
        // example, prefix s1 and id 42 give s1_42.
        String imUserId = user.getSchoolPre() + "_" + user.getId();
        String imAvatar = "";
        if(StringUtil.isNotEmpty(user.getPhoto())){
            // A photo that does not start with http is treated as relative and prefixed with the
            // resource root. A value starting with http, including https, is used unchanged, and
            // no photo leaves the avatar empty.
            if(!user.getPhoto().startsWith("http")){
                imAvatar = AppHttpClient.getResourceRootUrl() + user.getPhoto();
            }
            else{
                imAvatar = user.getPhoto();
            }
        }
        TUIKit.login(imUserId, user.getTimSig(), user.getName(), imAvatar, true, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // The toast and the navigation are posted to the UI thread, so the log line below
                // may run before them on the callback's thread.
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("登录失败");
                        LoginActivity.actionStart(SplashActivity.this);
                        finish();
                    }
                });


                DemoLog.i(TAG, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {

                // commit writes auto_login to the userInfo preferences synchronously, before the
                // main screen is started.
                SharedPreferences preferences = SplashActivity.this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("auto_login", true);
                editor.commit();


                MainActivity.actionStart(SplashActivity.this);
                finish();
            }
        });
    }

    @Override
    protected long getSplashDurationMillis() {
        return 500;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Because of short-circuiting, the base key handling runs only when
        // KeyboardUtils.onDisableBackKeyDown returns true; otherwise false is returned and the key
        // is reported as not handled.
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, e);
    }
}
