/*
 * Runs a push-to-talk voice login for a user code that the caller passes in the intent. Pressing
 * the voice area starts a PcmRecorder writing to one timestamped .wav path, and releasing it stops
 * the recording. After a 300 ms delay the file is read as Base64, deleted, and posted with the
 * user code to /account/LoginByVoice. On success each Set-Cookie header value is stored and the
 * returned User goes back to the caller with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.FileUtils;
import com.renletix.aixuebentea.utils.PcmRecorder;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.ResUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.Date;

/**
 * 功能：声纹登录
 **/

public class VoiceLoginActivity extends BaseTitleBarActivity {
    @Bind(R.id.llVoice)
    LinearLayout llVoice;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvUser)
    TextView tvUser;
    /**
     * Holds the delayed upload that a release schedules, so a later press can cancel an upload
     * that has not run yet.
     */
    private Handler mHandler = new Handler();
    private PcmRecorder pcmRecorder;
    /**
     * Fixed once in initView, so every recording made on this screen writes to and is uploaded
     * from the same path.
     */
    String filePath = "";
    String userCode = "";

    /**
     * The context must be an Activity, because it is cast before startActivityForResult; the
     * string travels under ConstantsUtil.BUNDLE and becomes userCode.
     */
    public static void actionStartForResult(Context context, String bundle, int request) {
        Intent intent = new Intent(context, VoiceLoginActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, bundle);
        ((Activity) context).startActivityForResult(intent, request);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.user_voice_login);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        userCode = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        tvUser.setText(userCode);
        // This number is only displayed; getUserVoicePrint sends just the audio data and the user
        // code.
        tvNumber.setText(StringUtil.generateUniqueNumber());
        filePath = ResUtils.getSavePath("sound") + new Date().getTime() + ".wav";
        pcmRecorder = new PcmRecorder(filePath, new PcmRecorder.VolumeListener() {
            @Override
            public void onVolumeChanged(int db) {

            }
        });
        initListener();
    }


    public void initListener() {
        // Returning true on ACTION_DOWN is what makes Android deliver the matching ACTION_UP to
        // this listener. ACTION_CANCEL is handled like ACTION_UP; every other action returns false
        // and leaves the recorder as it is.
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        llVoice.setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_3));
                        tvTip.setText(R.string.button_pushtotalking);
                        // Drops any upload still waiting from an earlier release, so a quick
                        // second press does not upload the file while it is being recorded again.
                        mHandler.removeCallbacksAndMessages(null);
                        pcmRecorder.startRecording();
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        llVoice.setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_1));
                        tvTip.setText(R.string.button_pushtotalk);
                        pcmRecorder.stopRecording();
                        // give the recorder time to finish writing the file
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread through mHandler and reads the
                                // activity's filePath field.
                                getUserVoicePrint(filePath);
                            }
                        }, 300);

                        return true;
                    default:
                        return false;
                }
            }
        });

    }

    /**
     * Encodes the recording to Base64 and deletes the file before the result is checked, so the
     * file is removed even when encoding gives nothing. An empty result shows a failure toast and
     * sends no request.
     */
    private void getUserVoicePrint(String filePath) {
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        String data = FileUtils.encodeFileToBase64(this, uri);
        FileUtil.deleteFile(filePath);
        if (StringUtil.isEmpty(data)) {
            CommonUtils.showToast("操作失败");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("data", data);
        params.put("userCode", userCode);
        // getBaseResult parses the body through a TypeReference, which keeps the generic User type
        // that the BaseResult wrapper would otherwise lose.
        httpClient.post("/account/LoginByVoice", params, new HttpBaseHandler<User>(this) {
            @Override
            public BaseResult<User> getBaseResult(String responseString) {
                Log.e("user", responseString);
                return JSON.parseObject(responseString, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(User user, Header[] headers) {
                // Passes the value of each header named exactly "Set-Cookie" to
                // PreferenceUtil.setHeaders, in the order the headers arrived.
                for (int i = 0; i < headers.length; i++) {
                    Header header = headers[i];
                    if (header.getName().equals("Set-Cookie")) {
                        PreferenceUtil.setHeaders(header.getValue());
                    }
                }

                // The caller receives the User under ConstantsUtil.BUNDLE in its activity result
                // with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, user);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
