/*
 * Lets the user record a voice sample by holding down a button, then uploads it as the account's
 * voiceprint and returns the server's answer to the caller. initView picks a timestamped .wav path
 * and builds the recorder on it. Pressing starts recording; releasing stops it and, after a short
 * delay, encodes the file to Base64, deletes it and posts it. The path is fixed once per screen,
 * so every hold reuses and then deletes the same file. On success the result goes back through
 * setResult and the screen closes.
 */
package com.renletix.aixuebentea.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.FileUtils;
import com.renletix.aixuebentea.utils.PcmRecorder;
import com.renletix.aixuebentea.utils.ResUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

public class UserVoiceActivity extends BaseTitleBarActivity{
    @Bind(R.id.llVoice)
    LinearLayout llVoice;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    /**
     * Created in initView with filePath; the touch handler depends on it being set before the
     * first press.
     */
    private PcmRecorder pcmRecorder;
    /**
     * Created with the activity and used only for the delayed upload, so that a new press can
     * cancel an upload that is still waiting.
     */
    private Handler mHandler = new Handler();
    String filePath = "";

    /**
     * The cast requires context to be an Activity; requestCode comes back with the result that is
     * set after a successful upload.
     */
    public static void actionStartForResult(Context context, int requestCode){
        Intent intent = new Intent(context, UserVoiceActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_voice;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.user_set_voice);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        filePath = ResUtils.getSavePath("sound") + new Date().getTime() + ".wav";
        // Displays a value from StringUtil.generateUniqueNumber; nothing else in this class reads
        // it.
        tvNumber.setText(StringUtil.generateUniqueNumber());
        // The volume callback is left empty, so the recording level is never shown.
        pcmRecorder = new PcmRecorder(filePath, new PcmRecorder.VolumeListener() {
            @Override
            public void onVolumeChanged(int vol) {

            }
        });
        initListener();
    }

    public void initListener() {
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true on ACTION_DOWN is what makes the view receive the matching
                // ACTION_UP. ACTION_CANCEL is handled like ACTION_UP; other actions return false
                // and are not consumed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        llVoice.setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_3));
                        tvTip.setText(R.string.button_pushtotalking);
                        // Drops an upload still waiting from an earlier release, so a re-press
                        // within 300 ms restarts recording instead of uploading the file it is
                        // about to overwrite.
                        mHandler.removeCallbacksAndMessages(null);
                        pcmRecorder.startRecording();
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        llVoice.setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_1));
                        pcmRecorder.stopRecording();
                        tvTip.setText(R.string.button_pushtotalk);
                        // give the recorder a moment to finish writing the file before uploading
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                setUserVoicePrint(filePath);
                            }
                        }, 300);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    private void setUserVoicePrint(String path) {
        // The file is read and deleted before the empty check, so a failed encoding also leaves no
        // file behind and ends with only a toast.
        String voiceStr = FileUtils.encodeFileToBase64(this, Uri.fromFile(new File(path)));
        FileUtil.deleteFile(path);
        if(StringUtil.isEmpty(voiceStr)) {
            CommonUtils.showToast("操作失败");
            return;
        }
        RequestParams params = new RequestParams();
        // The whole Base64 text is sent in a single "data" form field.
        params.put("data", voiceStr);
        httpClient.post("/user/setUserVoicePrint", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                Intent intent = new Intent();
                // The response body string is passed back to the caller under
                // ConstantsUtil.BUNDLE.
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) result);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
