/*
 * Shows one recitation feedback record with its attached files and lets the user edit a remark, a
 * show flag and up to five remark files, then posts them back. actionStartForResult passes the
 * record and its list position in the Intent. initView builds one adapter for the feedback files
 * and one for the remark files, then calls getData, which fetches the record again from the server
 * before setData fills the views. Remark files arrive through the upload dialog, the image editor,
 * activity results or an upload broadcast, and all of them go into markAdapter. save posts the
 * form, returns the saved record and the same position to the caller, and closes the screen.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.renletix.aixuebentea.model.taskrecite.TaskReciteFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskReciteFeedbackMarkActivity extends BaseTitleBarActivity {
    @Bind(R.id.tfFeedbackFile)
    TagFlowLayout tfFeedbackFile;
    @Bind(R.id.etMark)
    MultiLineEditText etMark;
    @Bind(R.id.llMarkFile)
    LinearLayout llMarkFile;
    @Bind(R.id.tfMarkFile)
    TagFlowLayout tfMarkFile;
    @Bind(R.id.stvShow)
    SuperTextView stvShow;
    /**
     * Starts as the copy read from the Intent and is replaced by the server copy in getData; its
     * id keys both the load and the save request.
     */
    TaskReciteFeedback taskReciteFeedback;
    AttachFlowAdapter feedbackFileAdapter;
    AttachFlowAdapter markAdapter;
    private List<FileInfo> feedbackFileList = new ArrayList<>();
    /**
     * Backing list of markAdapter; save walks it to fill the MarkFile1 to MarkFile5 fields, so its
     * order decides which slot each file lands in.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    /**
     * Not used on this screen except to be echoed back in save's result, so the caller can find
     * the row it opened.
     */
    int position;
    private UploadSuccessReceiver uploadReceiver;
    /**
     * Request code for the image editor opened from a tapped feedback image; the edited image is
     * handled in onActivityResult.
     */
    private final int REQ_EDIT_IMAGE = 2001;
    /**
     * Casts context to Activity, so it must be called from an Activity. The caller receives
     * request code 1001 in onActivityResult, with the saved record and the same position as
     * extras.
     */
    public static void actionStartForResult(Context context, TaskReciteFeedback taskReciteFeedback, int position) {
        Intent intent = new Intent(context, TaskReciteFeedbackMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskReciteFeedback);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity)context).startActivityForResult(intent, 1001);
    }

    /**
     * Reads taskReciteFeedback, so it can only run after initView has taken the record from the
     * Intent.
     */
    @Override
    protected String getPageTitle() {
        return taskReciteFeedback.getUserName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskReciteFeedback = (TaskReciteFeedback) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
        markAdapter = new AttachFlowAdapter(this, markFileList, true);
        // The cap of five matches the five MarkFile slots that save sends.
        markAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markAdapter);
        feedbackFileAdapter = new AttachFlowAdapter(this, feedbackFileList, false);
        feedbackFileAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
            @Override
            public void onClick(List<FileInfo> imageList, int position) {
                List<String> showImageList = new ArrayList<>();
                // Guards against a stale index and non-image files. With three files and position
                // 3, or a tapped audio path, nothing opens. Only the tapped image is passed, which
                // is why the editor starts at index 0.
                if (imageList.size() > position && CommonUtils.isImg(imageList.get(position).getPath())) {
                    showImageList.add(imageList.get(position).getPath());
                    IMGEditActivity.actionStart(TaskReciteFeedbackMarkActivity.this, showImageList, 0, REQ_EDIT_IMAGE);
                }
            }
        });
        tfFeedbackFile.setAdapter(feedbackFileAdapter);
        // Views are filled from the server copy, not from the Intent copy, once getData's response
        // arrives.
        getData();
    }

    /**
     * Posts the record id. On success it replaces taskReciteFeedback and calls setData; until then
     * both file lists and the remark stay empty.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(taskReciteFeedback.getId()));
        httpClient.post("/taskrecite/GetFeedbackMarkData", params, new HttpBaseHandler<TaskReciteFeedback>(this) {
            @Override
            public BaseResult<TaskReciteFeedback> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<TaskReciteFeedback>>() {});
            }

            @Override
            public void onSuccess(TaskReciteFeedback data, Header[] headers) {
                // The server may return no record; setData handles a null value by closing the
                // screen.
                taskReciteFeedback = data;
                setData();
            }
        });
    }

    public void setData() {
        // Shows a toast and closes the screen when the server sent no record.
        if (taskReciteFeedback == null) {
            CommonUtils.showToast("背诵不存在，请刷新后重试");
            finish();
            return;
        }
        // Each of the five numbered feedback slots becomes a tag only when it is non-empty. If
        // only slots 1 and 3 are set, two tags appear in that order. The name is left blank
        // because only the path is stored on the record.
        if (StringUtil.isNotEmpty(taskReciteFeedback.getFeedbackFile1())) {
            feedbackFileAdapter.addTag(new FileInfo("", taskReciteFeedback.getFeedbackFile1()));
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getFeedbackFile2())) {
            feedbackFileAdapter.addTag(new FileInfo("", taskReciteFeedback.getFeedbackFile2()));
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getFeedbackFile3())) {
            feedbackFileAdapter.addTag(new FileInfo("", taskReciteFeedback.getFeedbackFile3()));
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getFeedbackFile4())) {
            feedbackFileAdapter.addTag(new FileInfo("", taskReciteFeedback.getFeedbackFile4()));
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getFeedbackFile5())) {
            feedbackFileAdapter.addTag(new FileInfo("", taskReciteFeedback.getFeedbackFile5()));
        }
        // An empty stored remark is replaced by a default remark text, so saving without typing
        // still sends a remark.
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMark())) {
            etMark.setContentText(taskReciteFeedback.getMark());
        } else {
            etMark.setContentText("已阅");
        }
        stvShow.setCheckBoxChecked(taskReciteFeedback.isShow());
        // Existing remark files are loaded the same way into markAdapter, so they show as tags and
        // are sent again by save unless removed.
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMarkFile1())) {
            markAdapter.addTag(new FileInfo("", taskReciteFeedback.getMarkFile1()));
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMarkFile2())) {
            markAdapter.addTag(new FileInfo("", taskReciteFeedback.getMarkFile2()));
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMarkFile3())) {
            markAdapter.addTag(new FileInfo("", taskReciteFeedback.getMarkFile3()));
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMarkFile4())) {
            markAdapter.addTag(new FileInfo("", taskReciteFeedback.getMarkFile4()));
        }
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMarkFile5())) {
            markAdapter.addTag(new FileInfo("", taskReciteFeedback.getMarkFile5()));
        }
    }

    @OnClick({R.id.stvAddFile, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvAddFile:
                // Opens the upload chooser; the chosen file comes back through onActivityResult
                // and is uploaded there.
                UploadDialog.showUploadDialog(this, 17);
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    public void save() {
        RequestParams params = new RequestParams();
        // Every key carries the suffix [0], so the request describes a single item at index 0.
        params.put("feedbackId[0]", taskReciteFeedback.getId());
        params.put("mark[0]", etMark.getContentText());
        params.put("isshow[0]", stvShow.getCheckBoxIsChecked());
        // Slots are numbered from 1 in list order. With two remark files, MarkFile1[0] and
        // MarkFile2[0] get their paths, and the padding loop then sends MarkFile3[0] to
        // MarkFile5[0] as empty strings so the removed slots are cleared.
        int fileNo = 1;
        for (FileInfo fileInfo: markFileList) {
            params.put("MarkFile" + (fileNo) + "[0]", fileInfo.getPath());
            fileNo++;
        }
        // Starts at the current list size, so no padding is added when five or more files are
        // present.
        for (int i=markFileList.size();i<5;i++) {
            params.put("MarkFile" + (fileNo) + "[0]", "");
            fileNo++;
        }
        httpClient.post("/taskrecite/SaveMark", params, new HttpBaseHandler<TaskReciteFeedback>(this) {
            @Override
            public BaseResult<TaskReciteFeedback> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<TaskReciteFeedback>>() {});
            }

            @Override
            public void onSuccess(TaskReciteFeedback data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast("保存成功");
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, data);
                intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver adds each uploaded file reported by broadcast as a remark tag. It stays
        // registered until onDestroy unregisters it.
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
        // Pairs with the registration in onCreate, so the listener no longer touches markAdapter
        // after the screen is gone.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Each branch collects its paths into a new list, because
        // uploadFile empties the list it receives.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择
                case UploadDialog.REQ_IMAGE:
                    // Multiple selected media are uploaded one after another, in selection order.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> startFileList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        startFileList.add(localMedia.getPath());
                    }
                    uploadFile(startFileList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> photoList = new ArrayList<>();
                    photoList.add(PictureActivity.getPath(data));
                    uploadFile(photoList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> fileList = new ArrayList<>();
                    fileList.add(VideoFileActivity.getPath(data));
                    uploadFile(fileList);
                    break;
                // The edited image is uploaded as a new remark file; the feedback file it came
                // from is left as it was. An empty path uploads nothing.
                case REQ_EDIT_IMAGE:
                    String imagePath = data.getStringExtra("imagePath");
                    if (!StringUtil.isEmpty(imagePath)) {
                        List<String> imageList = new ArrayList<>();
                        imageList.add(imagePath);
                        uploadFile(imageList);
                    }
                    break;
                case UploadDialog.REQ_COURSE:
                    // The path arrives in the BUNDLE extra and is skipped when empty.
                    String path = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(path)) {
                        List<String> singleList = new ArrayList<>();
                        singleList.add(path);
                        uploadFile(singleList);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the head of the list. Its success callback adds a remark tag, removes the head and
     * calls uploadFile again. Three paths give three uploads in turn and leave the list empty. An
     * empty list does nothing, which ends the chain.
     */
    private void uploadFile(List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 17, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    markAdapter.addTag(new FileInfo(result.getName(), result.getPath()));
                    // The head is removed only after its upload succeeded, so the next call
                    // uploads the following path.
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskrecite_feedback_mark;
    }
}
