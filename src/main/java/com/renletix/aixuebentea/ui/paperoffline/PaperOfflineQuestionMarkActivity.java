/*
 * Shows the files attached to one question record and lets the user enter a mark text with
 * attachment files, then saves it and returns the result to the list screen. initView reads the
 * record and its row position from the intent, sets up a read-only adapter for question files and
 * an editable one for mark files, then fetches the record by id. setData spreads that record
 * across both adapters and the text box. Files chosen through the upload dialog, or edited from a
 * question image, arrive in onActivityResult and are uploaded one at a time into the mark files.
 * save then posts them with the mark text.
 */
package com.renletix.aixuebentea.ui.paperoffline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperOfflineQuestionMarkActivity extends BaseTitleBarActivity {
    PaperOfflineQuestion paperOfflineQuestion;
    /**
     * Row index in the list screen, returned unchanged with the save result so that screen knows
     * which row to update.
     */
    int position;

    @Bind(R.id.tfQuestionFile)
    TagFlowLayout tfQuestionFile;
    @Bind(R.id.etMark)
    EditText etMark;
    @Bind(R.id.llMarkFile)
    LinearLayout llMarkFile;
    @Bind(R.id.tfMarkFile)
    TagFlowLayout tfMarkFile;
    private UploadSuccessReceiver uploadReceiver;

    /**
     * Lists backing the two adapters; save reads markFileList to build the MarkFile parameters.
     */
    private List<FileInfo> questionFileList = new ArrayList<>();
    private List<FileInfo> markFileList = new ArrayList<>();
    AttachFlowAdapter markAdapter;
    AttachFlowAdapter questionAdapter;

    /**
     * Request code for the image editor opened from a question image; its result is uploaded as a
     * new mark file.
     */
    private final int REQ_EDIT_IMAGE = 2001;

    /**
     * context must be an Activity, because the result has to reach the caller's onActivityResult
     * under REQ_MARK.
     */
    public static void actionStartForResult(Context context, PaperOfflineQuestion paperOfflineQuestion, int position) {
        Intent intent = new Intent(context, PaperOfflineQuestionMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paperOfflineQuestion);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity) context).startActivityForResult(intent, PaperOfflineQuestionActivity.REQ_MARK);
    }

    @Override
    protected String getPageTitle() {
        return paperOfflineQuestion.getUserName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paperoffline_question_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperOfflineQuestion = (PaperOfflineQuestion) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
        markAdapter = new AttachFlowAdapter(this, markFileList, true);
        // The editable mark adapter is set to five items, which matches the MarkFile1 to MarkFile5
        // slots that save posts.
        markAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markAdapter);
        questionAdapter = new AttachFlowAdapter(this, questionFileList, false);
        questionAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
            @Override
            public void onClick(List<FileInfo> fileInfoList, int position) {
                List<String> imgList = new ArrayList<>();
                if (fileInfoList.size() > position && CommonUtils.isImg(fileInfoList.get(position).getPath())) {
                    imgList.add(fileInfoList.get(position).getPath());
                    IMGEditActivity.actionStart(PaperOfflineQuestionMarkActivity.this, imgList, 0, REQ_EDIT_IMAGE);
                }
            }
        });
        tfQuestionFile.setAdapter(questionAdapter);
        getData();
    }

    /**
     * Fetches the record again by id and replaces the one from the intent with the reply before
     * the views are filled.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperOfflineQuestion.getId()));
        httpClient.post("/paperoffline/GetQuestionMarkData", params, new HttpBaseHandler<PaperOfflineQuestion>(this) {
            @Override
            public BaseResult<PaperOfflineQuestion> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperOfflineQuestion>>() {
                });
            }

            @Override
            public void onSuccess(PaperOfflineQuestion response, Header[] headers) {
                paperOfflineQuestion = response;
                setData();
            }
        });
    }

    public void setData() {
        // A null record cannot be shown, so the user is told and the screen closes.
        if (paperOfflineQuestion == null) {
            CommonUtils.showToast("错题不存在，请刷新后重试");
            finish();
            return;
        }

        // Each of the five question file slots is added only when it holds a path, so empty slots
        // leave no gap; the file name is left empty.
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile1())) {
            questionAdapter.addTag(new FileInfo("", paperOfflineQuestion.getQuestionFile1()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile2())) {
            questionAdapter.addTag(new FileInfo("", paperOfflineQuestion.getQuestionFile2()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile3())) {
            questionAdapter.addTag(new FileInfo("", paperOfflineQuestion.getQuestionFile3()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile4())) {
            questionAdapter.addTag(new FileInfo("", paperOfflineQuestion.getQuestionFile4()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile5())) {
            questionAdapter.addTag(new FileInfo("", paperOfflineQuestion.getQuestionFile5()));
        }
        etMark.setText(paperOfflineQuestion.getMark());

        // Existing mark files fill the editable adapter in slot order, so save later posts them
        // back in the same order, numbered again from 1.
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile1())) {
            markAdapter.addTag(new FileInfo("", paperOfflineQuestion.getMarkFile1()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile2())) {
            markAdapter.addTag(new FileInfo("", paperOfflineQuestion.getMarkFile2()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile3())) {
            markAdapter.addTag(new FileInfo("", paperOfflineQuestion.getMarkFile3()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile4())) {
            markAdapter.addTag(new FileInfo("", paperOfflineQuestion.getMarkFile4()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile5())) {
            markAdapter.addTag(new FileInfo("", paperOfflineQuestion.getMarkFile5()));
        }
    }

    @OnClick({R.id.stvAddFile, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave: {
                save();
                break;
            }
            case R.id.stvAddFile: {
                UploadDialog.showUploadDialog(this, 17);
                break;
            }
            default:
        }
    }

    /**
     * Posts one record in indexed form: questionId[0], mark[0] and MarkFile1[0] to MarkFile5[0].
     * Files fill the slots in list order and the remaining slots are sent as empty strings. For
     * example, two files give MarkFile1 and MarkFile2 their paths and send MarkFile3 to MarkFile5
     * empty.
     */
    public void save() {
        RequestParams params = new RequestParams();
        params.put("questionId[0]", paperOfflineQuestion.getId());
        params.put("mark[0]", etMark.getText().toString());
        int i = 1;
        for (FileInfo fileInfo : markFileList) {
            params.put("MarkFile" + i + "[0]", fileInfo.getPath());
            i++;
        }
        // Starts after the last filled slot; with five files it sends nothing, and with none it
        // sends all five slots empty.
        for (int j = markFileList.size() + 1; j < 6; j++) {
            params.put("MarkFile" + j + "[0]", "");
        }
        httpClient.post("/paperoffline/SaveMark", params, new HttpBaseHandler<PaperOfflineQuestion>(this) {
            @Override
            public BaseResult<PaperOfflineQuestion> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperOfflineQuestion>>() {
                });
            }

            @Override
            public void onSuccess(PaperOfflineQuestion response, Header[] headers) {
                // The saved record and the original position go back to the list screen, which
                // copies the record's mark time into that row.
                super.onSuccess(response, headers);
                CommonUtils.showToast("保存成功");
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, response);
                intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Files finished by the upload dialog arrive through this receiver and are added to the
        // mark files; the receiver is unregistered in onDestroy.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(result.getPath());
                fileInfo.setName(result.getName());
                markAdapter.addTag(fileInfo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Every branch turns its result into a list of local paths and hands it to
                // uploadFile; the course and edit branches skip an empty path.
                case UploadDialog.REQ_IMAGE: {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        imageList.add(media.getPath());
                    }
                    uploadFile(imageList);
                    break;
                }
                case UploadDialog.REQ_VIDEO: {
                    List<String> imageList = new ArrayList<>();
                    imageList.add(VideoFileActivity.getPath(data));
                    uploadFile(imageList);
                    break;
                }
                case UploadDialog.REQ_PICTURE: {
                    List<String> imageList = new ArrayList<>();
                    imageList.add(PictureActivity.getPath(data));
                    uploadFile(imageList);
                    break;
                }
                case UploadDialog.REQ_COURSE:
                    String path = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(path)) {
                        List<String> imageList = new ArrayList<>();
                        imageList.add(path);
                        uploadFile(imageList);
                    }
                    break;
                case REQ_EDIT_IMAGE: {
                    // The edited question image is uploaded as a new mark file and does not
                    // replace the question file.
                    String imagePath = data.getStringExtra("imagePath");
                    if (!StringUtil.isEmpty(imagePath)) {
                        List<String> imageList = new ArrayList<>();
                        imageList.add(imagePath);
                        uploadFile(imageList);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the paths one at a time. The first path is sent, and only its success callback
     * removes it and recurses on the rest, so three picked images upload in order and the chain
     * ends when the list is empty. The list is modified across calls, so callers pass a list they
     * no longer use.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 17, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    markAdapter.addTag(new FileInfo(result.getName(), result.getPath()));
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }
}
