/*
 * Screen for marking English writing. It reads text from a photo, lets the user edit it and choose
 * a grade, then submits it for correction. The camera button opens TakeWritingPhotoActivity. The
 * returned image path is posted to the ImageToText endpoint, and the recognized text fills
 * etContent. Saving posts the content and the grade to CorrectWriting, then opens
 * WritingCorrectResultActivity with a page URL built from the returned id.
 */
package com.renletix.aixuebentea.ui.paper.ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;

public class WritingCorrectActivity extends BaseTitleBarActivity {
    @Bind(R.id.llText)
    LinearLayout llText;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.rbPrimary)
    RadioButton rbPrimary;
    @Bind(R.id.rbMiddle)
    RadioButton rbMiddle;
    @Bind(R.id.rbHigh)
    RadioButton rbHigh;

    /**
     * Request code given to TakeWritingPhotoActivity and matched in onActivityResult to recognize
     * its result.
     */
    final static int REQ_TAKE_PHOTO = 1;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, WritingCorrectActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing_correct;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.en_writing_mark);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tvCamera, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvCamera:
                TakeWritingPhotoActivity.actionStartForResult(WritingCorrectActivity.this, REQ_TAKE_PHOTO);
                break;
            case R.id.tvSave:
                save();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The path can be null when the photo screen failed to save the image, so the empty check
        // skips recognition in that case.
        if(resultCode == RESULT_OK && requestCode == REQ_TAKE_PHOTO){
            String path = data.getStringExtra(ConstantsUtil.BUNDLE);
            if(StringUtil.isNotEmpty(path)){
                getStringFromImage(path);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered on each resume and removed on destroy, keeping the base
        // class's activity bookkeeping paired.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getStringFromImage(String path){
        RequestParams params = new RequestParams();
        try {
            File file = new File(path);
            // RequestParams.put with a File throws FileNotFoundException when the file does not
            // exist. In that case the error is logged and no request is sent. The file is sent as
            // the multipart field "Filedata".
            params.put("Filedata", file);
        } catch(FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            return;
        }
        httpClient.post("/TestQuestion/ImageToText", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                // Parses the JSON response body into a BaseResult of String. onSuccess then
                // receives the recognized text.
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }
            @Override
            public void onSuccess(String result, Header[] headers) {
                // The recognized text replaces whatever is already in the edit box.
                etContent.setText(result);
            }
        });
    }

    private void save(){
        String content = etContent.getText().toString();
        // Content is checked before grade, so an empty text box shows its own message even when no
        // grade is selected.
        if(StringUtil.isEmpty(content)){
            CommonUtils.showToast(R.string.please_input_writing_content);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("content",content);

        String grade = "";
        // Maps the checked radio button to the grade value sent to the server: primary is
        // elementary, middle is junior, high is high. If none is checked, the grade stays empty
        // and the request is not sent.
        if(rbPrimary.isChecked()){
            grade = "elementary";
        }else if(rbMiddle.isChecked()){
            grade = "junior";
        }else if(rbHigh.isChecked()){
            grade = "high";
        }
        if(StringUtil.isEmpty(grade)){
            CommonUtils.showToast(R.string.please_input_writing_grade);
            return;
        }
        params.put("grade",grade);

        httpClient.post("/TestQuestion/CorrectWriting", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }
            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                // The returned string is used as the correction id. For example, a result of 42
                // opens the resource root URL followed by
                // /tapi/testquestion/showCorrectWriting?id=42.
                WritingCorrectResultActivity.actionStart(WritingCorrectActivity.this, AppHttpClient.getResourceRootUrl() + "/tapi/testquestion/showCorrectWriting?id=" + result, getString(R.string.en_writing_mark));
            }
        });
    }
}
