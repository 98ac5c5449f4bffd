/*
 * Shows a lesson item's homework to the teacher and collects their feedback text and attachments.
 * initView wires three attachment adapters to three lists and calls getData, which loads the
 * homework detail; setData then fills the lists, restores any earlier feedback and turns on the
 * upload buttons that match the homework type. The picture picker, voice dialog and document or
 * video activities all end in uploadFile, which uploads paths one by one and appends each result
 * to data. saveHomework and finishHomework post the text together with data's paths, and
 * feedbackId carries the server's feedback id from one post to the next.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.boardcastreceiver.AttachRemoveReceiver;
import com.renletix.aixuebentea.dialog.SoundDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.http.JsonHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.PreviewImage;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonHomework;
import com.renletix.aixuebentea.model.lesson.LessonHomeworkDetail;
import com.renletix.aixuebentea.model.lesson.LessonHomeworkFeedback;
import com.renletix.aixuebentea.model.lesson.LessonMindMap;
import com.renletix.aixuebentea.ui.common.DocumentFileActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeworkFragment extends BaseItemFragment {
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.llShow)
    LinearLayout llShow;
    @Bind(R.id.llPicture)
    LinearLayout llPicture;
    @Bind(R.id.tagFlowShow)
    TagFlowLayout tagFlowShow;
    @Bind(R.id.llMark)
    LinearLayout llMark;
    @Bind(R.id.tagFlowMarkFile)
    TagFlowLayout tagFlowMarkFile;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.btnPicture)
    Button btnPicture;
    @Bind(R.id.btnVoice)
    Button btnVoice;
    @Bind(R.id.btnBrowser)
    Button btnBrowser;
    @Bind(R.id.btnVideo)
    Button btnVideo;
    @Bind(R.id.btnFinish)
    Button btnFinish;
    @Bind(R.id.btnSave)
    Button btnSave;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.llScore)
    LinearLayout llScore;
    @Bind(R.id.llBest)
    LinearLayout llBest;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.tvTip)
    TextView tvTip;

    /**
     * Null until GetHomework succeeds. saveHomework and finishHomework return early while
     * homeworkDetail or lessonHomework is still null.
     */
    private LessonHomeworkDetail homeworkDetail;
    private LessonHomework lessonHomework;
    private LessonHomeworkFeedback lessonHomeworkFeedback;

    /**
     * data holds the teacher's feedback attachments, dataShow holds the homework's own files, and
     * markFileList holds the mark files attached to the feedback.
     */
    private List<FileInfo> data = new ArrayList<>();
    private List<FileInfo> dataShow = new ArrayList<>();
    private List<FileInfo> markFileList = new ArrayList<>();

    private AttachFlowAdapter adapter;
    private AttachFlowAdapter adapterShow;
    private AttachFlowAdapter adapterMark;

    /**
     * Stays 0 until loaded feedback or a successful save or finish supplies an id. It is sent as
     * "id" on every save and finish.
     */
    private long feedbackId = 0;

    @Override
    public void initView() {
        super.initView();
        // An item that is already finished cannot be finished again, so its finish button is
        // hidden from the start.
        if(lessonItem.isFinish()){
            btnFinish.setVisibility(View.GONE);
        }
        // Only the adapter over data is built with true, and the flag is false for the homework
        // files and the mark files.
        adapter = new AttachFlowAdapter(getContext(), data, true);
        tagFlow.setAdapter(adapter);

        adapterShow = new AttachFlowAdapter(getContext(), dataShow, false);
        tagFlowShow.setAdapter(adapterShow);

        adapterMark = new AttachFlowAdapter(getContext(), markFileList, false);
        tagFlowMarkFile.setAdapter(adapterMark);

        // The callback only checks whether data is empty and hides the attachment section. It does
        // not change data itself.
        attachRemoveReceiver = AttachRemoveReceiver.register(getActivity(), new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int attachIndex) {
                if(data.size() == 0){
                    llPicture.setVisibility(View.GONE);
                }
            }
        });
        // Called last so that all three adapters exist before the async setData uses them.
        getData();
    }

    @OnClick({R.id.btnBrowser, R.id.btnFinish, R.id.btnPicture, R.id.btnSave, R.id.btnVideo, R.id.btnVoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBrowser:
                // The browser and the video activity share request code 6. onActivityResult
                // handles both through the "path" extra they return.
                startActivityForResult(new Intent(getContext(), DocumentFileActivity.class), 6);
                break;
            case R.id.btnFinish:
                finishHomework();
                break;
            case R.id.btnPicture:
                // The empty list means the picker opens with nothing preselected. It allows up to
                // 5 images, including camera shots, under request code 1.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(5)
                        .forResult(1);
                break;
            case R.id.btnSave:
                saveHomework();
                break;
            case R.id.btnVideo:
                Intent intentVideo = new Intent(getContext(), VideoFileActivity.class);
                intentVideo.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, true);
                startActivityForResult(intentVideo, 6);
                break;
            case R.id.btnVoice:
                // The single recorded path is wrapped in a one-element list, so it goes through
                // the same sequential uploadFile as the other sources.
                SoundDialog soundDialog = new SoundDialog(getActivity(), new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String path) {
                        List<String> pathList = new ArrayList<>();
                        pathList.add(path);
                        uploadFile(pathList);
                    }
                });
                soundDialog.setCancelable(false);
                soundDialog.show();
                break;
        }
    }

    /**
     * Registered in initView and unregistered in onDestroy with the same activity.
     */
    AttachRemoveReceiver attachRemoveReceiver;
    @Override
    public void onDestroy() {
        super.onDestroy();
        AttachRemoveReceiver.unregister(getActivity(), attachRemoveReceiver);
    }



    /**
     * Filled in setData with the resource root URL joined to each homework file's path.
     */
    List<PreviewImage> imageList = new ArrayList<>();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data == null) {
                        return;
                    }
                    // Every picked item's local path is collected, and uploadFile then uploads
                    // them in selection order.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        pathList.add(media.getPath());
                    }
                    uploadFile(pathList);
                    break;
                case 6:
                    String filePath = data.getStringExtra("path");
                    List<String> pathList1 = new ArrayList<>();
                    pathList1.add(filePath);
                    // For homework type 3, only PPT, Excel, Word and PDF files are uploaded. A
                    // chosen image, for example, only produces a toast. Every other type uploads
                    // whatever path comes back.
                    if(lessonHomework.getHomeworkType() == 3){
                        if(FileUtil.isPPT(filePath) || FileUtil.isExcel(filePath) || FileUtil.isWord(filePath) || FileUtil.isPdf(filePath)){
                            uploadFile(pathList1);
                        } else {
                            CommonUtils.showToast("只能上传文档类型附件");
                        }
                    } else{
                        uploadFile(pathList1);
                    }
                    break;
            }
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/GetHomework", params, new HttpBaseHandler<LessonHomeworkDetail>(getActivity()) {
            @Override
            public BaseResult<LessonHomeworkDetail> getBaseResult(String response) {
                // The TypeReference keeps the generic type, so fastjson builds a BaseResult whose
                // data is a LessonHomeworkDetail.
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonHomeworkDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonHomeworkDetail result, Header[] headers) {
                super.onSuccess(result, headers);
                homeworkDetail = result;
                lessonHomework = homeworkDetail.getLessonHomework();
                lessonHomeworkFeedback = homeworkDetail.getLessonHomeworkFeedback();
                // setData dereferences lessonHomework without a null check, so the response must
                // include it. Feedback may be null when none has been submitted yet.
                setData();
            }
        });
    }

    private void setData() {
        // When feedback exists, its id and text are restored. A marked feedback also shows its
        // score and switches image display off on the attachment adapter.
        if (lessonHomeworkFeedback != null) {
            feedbackId = lessonHomeworkFeedback.getId();
            etContent.setText(lessonHomeworkFeedback.getContent());
            if(lessonHomeworkFeedback.isMark()){
                llScore.setVisibility(View.VISIBLE);
                // A score of 85, for example, is shown inside the fixed text as 得分：85分.
                tvScore.setText("得分："+lessonHomeworkFeedback.getScore()+"分");
                adapter.setShowImage(false);
            }
            if(lessonHomeworkFeedback.isBest()){
                llBest.setVisibility(View.VISIBLE);
            }

        }
        tvDescribe.setText(lessonItem.getDescribe());
        // The homework type decides which upload buttons appear: 0 shows video, 1 shows picture
        // and voice, 2 shows picture, and 3 shows document browsing. Any other value shows all
        // four buttons and hides the tip. This code only makes buttons visible and never hides
        // them.
        if(lessonHomework.getHomeworkType() == 0){
            btnVideo.setVisibility(View.VISIBLE);
            tvTip.setText("此作业为视频作业-请拍摄或上传视频");
            tvTip.setVisibility(View.VISIBLE);
        } else if(lessonHomework.getHomeworkType() == 1){
            btnPicture.setVisibility(View.VISIBLE);
            btnVoice.setVisibility(View.VISIBLE);
            tvTip.setText("此作业为语音作业-请使用\"图片+语音\"");
            tvTip.setVisibility(View.VISIBLE);
        } else if(lessonHomework.getHomeworkType() == 2){
            btnPicture.setVisibility(View.VISIBLE);
            tvTip.setText("此作业为图文作业-请使用\"图片+文字\"");
            tvTip.setVisibility(View.VISIBLE);
        } else if(lessonHomework.getHomeworkType() == 3){
            btnBrowser.setVisibility(View.VISIBLE);
            tvTip.setText("此作业为文档作业-请上传文档\n");
            tvTip.setVisibility(View.VISIBLE);
        } else{
            tvTip.setVisibility(View.GONE);
            btnVideo.setVisibility(View.VISIBLE);
            btnPicture.setVisibility(View.VISIBLE);
            btnVoice.setVisibility(View.VISIBLE);
            btnBrowser.setVisibility(View.VISIBLE);
        }
        // llShow is only hidden here and never made visible again. llPicture and llMark are set
        // both ways, depending on whether feedback exists and whether its list is empty.
        if(lessonHomework.getLessonHomeworkFileList().size() == 0){
            llShow.setVisibility(View.GONE);
        }
        if(lessonHomeworkFeedback == null || lessonHomeworkFeedback.getFileList().size() == 0){
            llPicture.setVisibility(View.GONE);
        } else{
            llPicture.setVisibility(View.VISIBLE);
        }
        if(lessonHomeworkFeedback == null || lessonHomeworkFeedback.getMarkFileInfoList().size() == 0){
            llMark.setVisibility(View.GONE);
        } else{
            llMark.setVisibility(View.VISIBLE);
        }
        // data and dataShow are emptied before refilling, so calling setData again does not
        // duplicate those two lists.
        data.clear();
        dataShow.clear();
        for(FileInfo fileInfo : lessonHomework.getLessonHomeworkFileList()){
            dataShow.add(fileInfo);
            PreviewImage previewImage = new PreviewImage(AppHttpClient.getResourceRootUrl() + fileInfo.getPath());
            imageList.add(previewImage);
        }
        if(lessonHomeworkFeedback != null){
            data.addAll(lessonHomeworkFeedback.getFileList());
            markFileList.addAll(lessonHomeworkFeedback.getMarkFileInfoList());
        }
        // All three adapters are notified only after every list has been rebuilt.
        adapter.notifyDataChanged();
        adapterShow.notifyDataChanged();
        adapterMark.notifyDataChanged();

        // start() is called only for an item that is not finished yet.
        if(!lessonItem.isFinish()){
            start();
        }
    }


    /**
     * btnSave is hidden while a save is in progress so it cannot be resent. It comes back on a
     * validation failure or in onFinish.
     */
    private void saveHomework(){
        if(homeworkDetail == null || lessonHomework == null){
            return;
        }
        btnSave.setVisibility(View.GONE);
        String feedbackContent  = etContent.getText().toString();
        // Attachments with blank text send a fixed placeholder as the content. Blank text with no
        // attachments stops with a toast and sends nothing.
        if (data.size() != 0 && feedbackContent.trim().length() == 0) {
            feedbackContent = "见附件";
        }
        if (feedbackContent.trim().length() == 0) {
            CommonUtils.showToast("请输入反馈内容");
            btnSave.setVisibility(View.VISIBLE);
            return;
        }

        RequestParams params = new RequestParams();
        params.put("id", feedbackId);
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonHomeworkId", lessonHomework.getId());
        params.put("homeworkType", lessonHomework.getHomeworkType());
        params.put("content", feedbackContent);
        // Attachments are numbered from 1, so two files are sent as filepath1 and filepath2.
        for (int i = 0; i < data.size(); i++) {
            params.add("filepath"+(i+1), data.get(i).getPath());
        }
        final String finalFeedbackContent = feedbackContent;
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/SaveHomework", params, new JsonHandler<List<LessonMindMap>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response, BaseResult<List<LessonMindMap>> result) {
                super.onSuccess(statusCode, headers, response, result);
                // The response is parsed again as BaseResult<String> because the result typed by
                // the handler is not used. Its data is the feedback id, which is parsed into
                // feedbackId so that later saves send it.
                BaseResult<String> actionResult = JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
                if (actionResult.isSucced()) {
                    CommonUtils.showToast("保存成功");
                    etContent.setText(finalFeedbackContent);
                    feedbackId = Long.parseLong(actionResult.getData());
                } else {
                    CommonUtils.showToastLast(actionResult.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure alike, so the save button always becomes usable
                // again.
                btnSave.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Validates and builds the same parameters as saveHomework but posts to FinishHomework. It
     * leaves btnSave alone, and on success it hides btnFinish and hands the message to
     * checkUserFinish.
     */
    private void finishHomework(){
        if(homeworkDetail == null || lessonHomework == null){
            return;
        }

        String feedbackContent  = etContent.getText().toString();
        if (data.size() != 0 && feedbackContent.trim().length() == 0) {
            feedbackContent = "见附件";
        }
        if (feedbackContent.trim().length() == 0) {
            CommonUtils.showToast("请输入反馈内容");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("id", feedbackId);
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonHomeworkId", lessonHomework.getId());
        params.put("homeworkType", lessonHomework.getHomeworkType());
        params.put("content", feedbackContent);
        for (int i = 0; i < data.size(); i++) {
            params.add("filepath"+(i+1), data.get(i).getPath());
        }
        final String finalFeedbackContent = feedbackContent;
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/FinishHomework", params, new JsonHandler<List<LessonMindMap>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response, BaseResult<List<LessonMindMap>> result) {
                super.onSuccess(statusCode, headers, response, result);
                BaseResult<String> actionResult = JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
                if (actionResult.isSucced()) {
                    btnFinish.setVisibility(View.GONE);
                    etContent.setText(finalFeedbackContent);
                    feedbackId = Long.parseLong(actionResult.getData());
                    checkUserFinish("提交成功");
                } else {
                    CommonUtils.showToastLast(actionResult.getMessage());
                }
            }
        });
    }

    /**
     * Uploads only the first path per call, then removes it and calls itself for the rest once
     * that upload succeeds. Three paths therefore give three uploads in order, and the list must
     * not be empty on entry. The caller's list is emptied as it goes.
     */
    public void uploadFile(final List<String> pathList) {
        final String filePath = pathList.get(0);
        UploadDialog.uploadFile(getActivity(), filePath, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                setFile(uploadResult.getPath());
                pathList.remove(0);
                if (pathList.size() > 0) {
                    uploadFile(pathList);
                }
            }
        });
    }

    /**
     * Records the uploaded file's server path in data, refreshes its adapter and shows the
     * attachment section, so the next save or finish includes it.
     */
    public void setFile(String filePath) {
        FileInfo fileInfo = new FileInfo(filePath);
        data.add(fileInfo);
        adapter.notifyDataChanged();
        llPicture.setVisibility(View.VISIBLE);
    }
}
