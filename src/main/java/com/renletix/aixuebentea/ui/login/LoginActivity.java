/*
 * Runs the login screen: account and password, with an SMS code step when the server asks for one,
 * plus a voice-print path that returns a User through onActivityResult. Pressing login either
 * calls CheckSms first or goes straight to login. Both the server login and the voice login end by
 * writing the user's profile into PreferenceUtil. They then open the school-admin home, or sign
 * into the TUIKit chat service before MainActivity. isSmsLogin is shared state: it decides whether
 * a code is required and sent, and any change to the phone text clears it. isSend and smsTimeOut
 * drive the resend countdown shown on the sendSms label.
 */
package com.renletix.aixuebentea.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.schadmin.SchAdminHomeActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.ClearEditText;

import cz.msebera.android.httpclient.Header;

/**
 * @描述: 登录页面
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    @Bind(R.id.phone)
    ClearEditText phone;
    @Bind(R.id.password)
    ClearEditText password;
    @Bind(R.id.sendSms)
    TextView sendSms;
    @Bind(R.id.llSms)
    LinearLayout llSms;
    @Bind(R.id.smsCode)
    ClearEditText smsCode;
    @Bind(R.id.tvVoice)
    TextView tvVoice;
    /**
     * Becomes true once the server asks for an SMS code for the current account, or when the
     * activity starts with SmsLogin. While it is true, login demands a code and sends IsSmsLogin
     * as true.
     */
    private boolean isSmsLogin = false;

    /**
     * A new timer is created on each successful code request and cancelled in onDestroy, so ticks
     * stop updating views once the activity is gone.
     */
    CountDownTimer countDownTimer;

    public static void actionStart( Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * initView reads the SmsLogin extra and opens the screen with the code row already shown.
     */
    public static void actionStart(Context context, boolean smsLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("SmsLogin", smsLogin);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The saved account and password are filled in before the TextWatcher is attached. This
        // prefill therefore does not trigger the reset below, and an SmsLogin start keeps its code
        // row.
        phone.setText(PreferenceUtil.getUserCode());
        password.setText(PreferenceUtil.getPassword());

        isSmsLogin = getIntent().getBooleanExtra("SmsLogin", false);
        if (isSmsLogin) {
            llSms.setVisibility(View.VISIBLE);
            isSmsLogin = true;
        }

        hidePopChatLayout();

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the account hides the code row and leaves SMS mode, so the next
                // login press decides again, for the new account, whether a code is needed.
                isSmsLogin = false;
                llSms.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.login, R.id.sendSms, R.id.tvVoice})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.login:
                if (StringUtil.isEmpty(phone.getText().toString())) {
                    CommonUtils.showToast("请输入帐号");
                    return;
                }
                if (StringUtil.isEmpty(password.getText().toString())) {
                    CommonUtils.showToast("请输入密码");
                    return;
                }

                //需要验证码时
                if (!PreferenceUtil.getSmsLoginSuccess(phone.getText().toString()) && !isSmsLogin) {
                    CheckSms();
                } else {
                    //登录
                    login();
                }
                break;
            case R.id.sendSms:
                // isSend stays true through the countdown, so presses during it send no new
                // request.
                if (!isSend)
                SendSms();
                break;
            case R.id.tvVoice://声纹登录
                // The voice screen's result comes back in onActivityResult under REQ_VOICE.
                VoiceLoginActivity.actionStartForResult(this,phone.getText().toString(),REQ_VOICE);
                break;
        }
    }

    /**
     * Request code matched in onActivityResult to route the voice-login result to
     * loginWithVoicePrint.
     */
    private static final int REQ_VOICE = 376;

    /**
     * Asks the server whether this account needs an SMS code. True turns on SMS mode and shows the
     * code row, so the user enters the code and presses login again; false logs in at once.
     */
    private void CheckSms() {
        RequestParams params = new RequestParams();
        params.put("username", phone.getText().toString());
        AppHttpClient.getHttpClient(this).post("/account/CheckSms", params, new HttpBaseHandler<Boolean>(this) {

            @Override
            public BaseResult getBaseResult(String response) {
                Log.e("user", response);
                return JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean data, Header[] headers) {
              if (data){

                  isSmsLogin = true;
                  llSms.setVisibility(View.VISIBLE);
                  CommonUtils.showToast("请输入验证码");
              }else {
                  //登录
                  login();
              }
            }
        });
    }

    boolean isSend = false;
    /**
     * Seconds shown on the sendSms label; the count starts at 60, drops on each timer tick and is
     * reset to 60 when the timer finishes.
     */
    int smsTimeOut = 60;


    /**
     * @描述: 获取验证码
     **/
    private void SendSms() {
        RequestParams params = new RequestParams();
        params.put("username", phone.getText().toString());
        // Requests a code for the typed account. The countdown starts only on success, so a failed
        // request leaves the button ready to press again.
        AppHttpClient.getHttpClient(this).post("/account/GetSmsNumber", params, new HttpBaseHandler<User>(this) {

            @Override
            public BaseResult getBaseResult(String response) {
                Log.e("user", response);
                return JSON.parseObject(response, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(User data, Header[] headers) {
                CommonUtils.showToast("验证码发送成功");
                isSend = true;
                sendSms.setText("验证码(" + smsTimeOut + ")");
                // A 59-second timer that ticks about once a second. The label first shows 60, then
                // each tick lowers smsTimeOut and relabels it 59, 58 and so on; onFinish restores
                // the label, resets the count and clears isSend.
                countDownTimer = new CountDownTimer(59000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        smsTimeOut--;
                        sendSms.setText("验证码(" + smsTimeOut + ")");
                    }

                    @Override
                    public void onFinish() {
                        sendSms.setText("获取验证码");
                        smsTimeOut = 60;
                        isSend = false;
                    }
                };
                countDownTimer.start();
            }
        });
    }

    /**
     * @描述: 检查登录
     **/
    private void login() {

        // In SMS mode, an empty code stops here before any request is made.
        if (isSmsLogin && StringUtil.isEmpty(smsCode.getText().toString())) {
            CommonUtils.showToast("请输入验证码");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("username", phone.getText().toString());
        params.put("password", password.getText().toString());
        // The device field joins Build.MODEL and the Android release with a bar.
        params.put("device", Build.MODEL + "|Android " + Build.VERSION.RELEASE);
        params.put("ip", CommonUtils.getLocalIpAddress(this));
        params.put("IsSmsLogin", isSmsLogin);
        params.put("SmsCode", smsCode.getText().toString());
        // IsSmsSuccess tells the server whether this phone already has a stored SMS success flag
        // on this device.
        params.put("IsSmsSuccess", PreferenceUtil.getSmsLoginSuccess(phone.getText().toString()));

        AppHttpClient.getHttpClient(this).post("/account/login", params, new HttpBaseHandler<User>(this) {

            @Override
            public BaseResult getBaseResult(String response) {

                return JSON.parseObject(response, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(User data, Header[] headers) {
                // setHeaders is called once for each Set-Cookie header, in header order; every
                // other header is only logged.
                for (int i = 0; i < headers.length; i++) {
                    //返回登录验证
                    if (headers[i].getName().equals("Set-Cookie")) {
                        PreferenceUtil.setHeaders(headers[i].getValue());
                    } else {
                        Log.e(headers[i].getName(), headers[i].getValue());
                    }
                }
                //保存用户信息
                PreferenceUtil.setUserId(data.getId());
                PreferenceUtil.setUserHxid(String.valueOf(data.getHxId()));
                PreferenceUtil.setUserCode(data.getCode());
                PreferenceUtil.setUserName(data.getName());
                PreferenceUtil.setUserType(data.getType());
                // An empty photo is stored as an empty string, so the value saved for a previous
                // user is overwritten.
                if (StringUtil.isNotEmpty(data.getPhoto())) {
                    PreferenceUtil.setUserPhoto(data.getPhoto());
                } else {
                    PreferenceUtil.setUserPhoto("");
                }
                // The password saved is the one typed in the field, not a value from the response.
                PreferenceUtil.setPassword(password.getText().toString());
                PreferenceUtil.setUserGrade(data.getGradeCode());
                PreferenceUtil.setUserSubject(data.getSubjectCode());
                PreferenceUtil.setSubject(data.getSubjectList());
                PreferenceUtil.setGrade(data.getGradeList());
                PreferenceUtil.setSchoolClass(data.getClassList());

                PreferenceUtil.setLeaderGrade(data.getLeaderGradeList());
                PreferenceUtil.setLeaderSubject(data.getLeaderSubjectList());
                PreferenceUtil.setLeaderList(data.getLeaderList());

                PreferenceUtil.setIsXXTong(data.isXXTong());
                PreferenceUtil.setIsCloudResource(data.isCloudResource());
                PreferenceUtil.setSchoolPre(data.getSchoolPre());
                PreferenceUtil.setSchoolId(data.getSchoolId());
                PreferenceUtil.setUserSchoolMaster(data.isSchoolMaster());
                PreferenceUtil.setUserBadges(data.getUserBadges());
                PreferenceUtil.setTeachResearchPublisher(data.isTeachResearchPublisher());//是否教研发布者
                PreferenceUtil.setForumPostUser(data.isForumPostUser());//是否论坛发帖者
                PreferenceUtil.setAudioTaskUser(data.isAudioTaskUser());//是否录音任务接收者
                PreferenceUtil.setIsCloudWatch(data.isCloudWatch());//是否云监课发布者
                PreferenceUtil.setIsNewsPublisher(data.isNewsPublisher());//是否动态发布者
                PreferenceUtil.setIsNewsAdmin(data.isNewsAdmin());//是否动态管理用户


                // After a successful SMS login this phone gets a success flag, so later logins
                // from this device skip CheckSms for it.
                if (isSmsLogin) {
                    PreferenceUtil.setSmsLoginSuccess(phone.getText().toString(), true);
                }

                // School admins go straight to the admin home without signing into chat; everyone
                // else continues through loginTm.
                if (data.isSchoolAdmin()) {
                    SchAdminHomeActivity.actionStart(LoginActivity.this);
                    LoginActivity.this.finish();
                } else {
                    loginTm(data);
                }
            }
        });
    }

    /**
     * 登录即时通讯
     */
    private void loginTm(User user) {
        // The chat identity joins the school prefix and the user id: prefix abc and id 12 give
        // abc_12. A photo path not starting with http gets the resource root in front, one
        // starting with http is used as is, and no photo gives an empty avatar URL.
        String imIdentifier = user.getSchoolPre() + "_" + user.getId();
        String avatarUrl = "";
        if (StringUtil.isNotEmpty(user.getPhoto())) {
            if (!user.getPhoto().startsWith("http")) {
                avatarUrl = AppHttpClient.getResourceRootUrl() + user.getPhoto();
            } else {
                avatarUrl = user.getPhoto();
            }
        }
        TUIKit.login(imIdentifier, user.getTimSig(), user.getName(), avatarUrl, true, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // The toast is posted to the UI thread, whatever thread the callback arrives on.
                // The activity stays open so the user can try again.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("登录失败");
                    }
                });
                DemoLog.i(TAG, "imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // auto_login is written to the userInfo preferences only after chat login
                // succeeds, right before opening MainActivity and closing this screen.
                SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("auto_login", true);
                editor.commit();
                MainActivity.actionStart(LoginActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a code has been requested, hence the null check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled voice login leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_VOICE:
                    // The voice screen returns the matched User under ConstantsUtil.BUNDLE.
                    User user = (User) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    this.loginWithVoicePrint(user);
                    break;
            }
        }
    }

    /**
     * 声纹登陆
     */
    private void loginWithVoicePrint(User user) {

        //保存用户信息
        PreferenceUtil.setUserId(user.getId());
        // Repeats the profile writes of login's success handler, using the User from the voice
        // screen. No login request is made and no cookie is saved on this path.
        PreferenceUtil.setUserHxid(String.valueOf(user.getHxId()));
        PreferenceUtil.setUserCode(user.getCode());
        PreferenceUtil.setUserName(user.getName());
        PreferenceUtil.setUserType(user.getType());
        if (StringUtil.isNotEmpty(user.getPhoto())) {
            PreferenceUtil.setUserPhoto(user.getPhoto());
        } else {
            PreferenceUtil.setUserPhoto("");
        }
        // The password saved is whatever the field holds, which may be empty on a voice login.
        PreferenceUtil.setPassword(password.getText().toString());
        PreferenceUtil.setUserGrade(user.getGradeCode());
        PreferenceUtil.setUserSubject(user.getSubjectCode());
        PreferenceUtil.setSubject(user.getSubjectList());
        PreferenceUtil.setGrade(user.getGradeList());
        PreferenceUtil.setSchoolClass(user.getClassList());

        PreferenceUtil.setLeaderGrade(user.getLeaderGradeList());
        PreferenceUtil.setLeaderSubject(user.getLeaderSubjectList());
        PreferenceUtil.setLeaderList(user.getLeaderList());

        PreferenceUtil.setIsXXTong(user.isXXTong());
        PreferenceUtil.setIsCloudResource(user.isCloudResource());
        PreferenceUtil.setSchoolPre(user.getSchoolPre());
        PreferenceUtil.setSchoolId(user.getSchoolId());
        PreferenceUtil.setUserSchoolMaster(user.isSchoolMaster());
        PreferenceUtil.setUserBadges(user.getUserBadges());
        PreferenceUtil.setTeachResearchPublisher(user.isTeachResearchPublisher());//是否教研发布者
        PreferenceUtil.setForumPostUser(user.isForumPostUser());//是否论坛发帖者
        PreferenceUtil.setAudioTaskUser(user.isAudioTaskUser());//是否录音任务接收者
        PreferenceUtil.setIsCloudWatch(user.isCloudWatch());//是否云监课发布者
        PreferenceUtil.setIsNewsPublisher(user.isNewsPublisher());//是否动态发布者
        PreferenceUtil.setIsNewsAdmin(user.isNewsAdmin());//是否动态管理用户


        // isSmsLogin still holds the screen's current mode, so a voice login while SMS mode is on
        // also marks this phone as SMS-verified.
        if (isSmsLogin) {
            PreferenceUtil.setSmsLoginSuccess(phone.getText().toString(), true);
        }

        if (user.isSchoolAdmin()) {
            SchAdminHomeActivity.actionStart(LoginActivity.this);
            finish();
        } else {
            loginTm(user);
        }
    }
}
