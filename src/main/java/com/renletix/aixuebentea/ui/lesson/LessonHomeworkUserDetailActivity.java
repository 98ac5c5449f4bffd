/*
 * Shows one student's homework submission for a lesson item and lets the teacher score it, attach
 * reply files and toggle a tag. The item and the student feedback arrive as intent extras.
 * initView fills the static text, sets up the adapters, seek bar and three broadcast receivers,
 * then getData loads the submission. Every reply file, whether it comes from this screen's uploads
 * or from a receiver, ends in replyFileAdapter.addTag plus a count refresh. mark submits the
 * score, best and bad flags and file paths, then refreshes the feedback list and closes.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.boardcastreceiver.AttachRemoveReceiver;
import com.renletix.aixuebentea.boardcastreceiver.ImageEditReceiver;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonHomeworkFeedback;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂作业批阅详情
 */
public class LessonHomeworkUserDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.stvBest)
    SuperTextView stvBest;
    @Bind(R.id.llMark)
    LinearLayout llMark;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.tvTag)
    TextView tvTag;
    @Bind(R.id.imgTag)
    ImageView imgTag;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfMarkFile;
    @Bind(R.id.tvFileCount)
    TextView tvFileCount;

    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    private UploadSuccessReceiver uploadReceiver;
    private AttachRemoveReceiver attachRemoveReceiver;
    private ImageEditReceiver imageEditReceiver;
    private List<FileInfo> attachFileList = new ArrayList<>();
    /**
     * Backs replyFileAdapter and supplies the paths that mark sends; getData clears and refills
     * it.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    private AttachFlowAdapter attachFlowAdapter;
    private AttachFlowAdapter replyFileAdapter;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Both objects travel as extras under separate keys and are read back with
     * getSerializableExtra in initView, so both must be serializable.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback){
        Intent intent = new Intent(context, LessonHomeworkUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }
    @Override
    protected String getPageTitle() {
        // Reads both fields assigned in initView, so it gives a title only after they are set;
        // user name U and item name N give "U - N".
        return lessonUserFeedback.getUserName() + " - " + lessonItem.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_homework_user_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        this.lessonItem = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        this.lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());

        // Shows the submission's attachments, backed by attachFileList, which getData fills later.
        attachFlowAdapter = new AttachFlowAdapter(mContext, attachFileList, false);
        attachFlowAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
            @Override
            public void onClick(List<FileInfo> fileList, int position) {
                // The viewer gets only image paths, so the tapped position in the full file list
                // is translated to its index among images. For example, files [pdf, img1, img2]
                // with position 2 give imgList [img1, img2] and index 1. Tapping a non-image
                // leaves index at 0.
                List<String> imgList = new ArrayList<>();
                int index = 0;
                for (int i = 0; i < fileList.size(); i++) {
                    if (CommonUtils.isImg(fileList.get(i).getPath())) {
                        imgList.add(fileList.get(i).getPath());
                        if(i == position){
                            index = imgList.size() - 1;
                        }
                    }
                }

                IMGEditActivity.actionStart(LessonHomeworkUserDetailActivity.this, imgList, index, true);
            }
        });
        tfFile.setAdapter(attachFlowAdapter);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Both progress callbacks write the bare number, without the unit suffix that
                // getData adds.
                tvScore.setText(seekBar.getProgress() + "");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvScore.setText(seekBar.getProgress() + "");
            }
        });

        // Runs before the receivers are registered, so replyFileAdapter exists before any upload
        // result can arrive.
        setMarkFile();
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                // Reply files are added through replyFileAdapter, which setMarkFile creates above
                // and rebuilds once the detail has loaded.
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(result.getPath());
                fileInfo.setName(result.getName());
                replyFileAdapter.addTag(fileInfo);
                setReplyFileVisibility();
            }
        });

        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int position) {
                // Only the count and visibility are refreshed; the removed position is not read.
                setReplyFileVisibility();
            }
        });

        imageEditReceiver = ImageEditReceiver.register(this, new ImageEditReceiver.OnImageEditListener() {
            @Override
            public void onImageEdit(String path, int isReserve) {
                // An edited image is uploaded as a new reply file. An empty path means there is
                // nothing to upload, and isReserve is not read.
                if(!StringUtil.isEmpty(path)){
                    List<String> imageList = new ArrayList<>();
                    imageList.add(path);
                    uploadFile(imageList);
                }
            }
        });

        getData();
    }

    /**
     * Posts the student id and lesson item id. The handler parses the response into
     * BaseResult<LessonHomeworkFeedback>, and onSuccess fills the screen.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userId", lessonUserFeedback.getUserId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetHomeworkFeedbackDetail", params, new HttpBaseHandler<LessonHomeworkFeedback>(this) {

            @Override
            public BaseResult<LessonHomeworkFeedback> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonHomeworkFeedback>>() {});
            }
            @Override
            public void onSuccess(LessonHomeworkFeedback result, Header[] headers) {
                 tvContent.setText(result.getContent());
                 // The files are appended rather than replaced, which works because getData runs
                 // once per activity, from initView.
                 attachFileList.addAll(result.getFileList());
                 setResultFile();
                 // setProgress below fires onProgressChanged only when the value changes. A score
                 // that differs from the current progress therefore replaces this text with the
                 // bare number, while a score equal to it keeps the suffix.
                 tvScore.setText(result.getScore() + "分");
                 stvBest.setSwitchIsChecked(result.isBest());
                 seekBar.setProgress(result.getScore());
                 markFileList.clear();
                 markFileList.addAll(result.getMarkFileInfoList());
                 // setMarkFile builds a new adapter over the refilled markFileList, so the reply
                 // flow shows the loaded files and the count is recomputed.
                 setMarkFile();
                 setTagStatus(result.isTag());
                 // For a submission not yet marked that has image attachments, the editor opens
                 // straight away at the first image. Non-image files are skipped, and nothing
                 // opens when no file is an image.
                 if(!result.isMark()){
                     if(result.getFileList().size() > 0){
                         List<String> imgList = new ArrayList<>();
                         for (int i = 0; i < result.getFileList().size(); i++) {
                             if (CommonUtils.isImg(result.getFileList().get(i).getPath())) {
                                 imgList.add(result.getFileList().get(i).getPath());
                             }
                         }
                         if (imgList.size() > 0) {
                             IMGEditActivity.actionStart(LessonHomeworkUserDetailActivity.this, imgList, 0, true);
                         }
                     }
                 }
            }
        });
    }

    private void setResultFile() {
        // The adapter is told that the list changed before the section is shown or hidden
        // depending on whether the list has entries.
        attachFlowAdapter.notifyDataChanged();
        if(attachFileList.size() > 0){
            llFile.setVisibility(View.VISIBLE);
        }else{
            llFile.setVisibility(View.GONE);
        }
    }

    private void setMarkFile() {
        // Each call replaces the adapter, capped at five reply files, over the shared
        // markFileList.
        replyFileAdapter = new AttachFlowAdapter(this, markFileList, true);
        replyFileAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
    }

    private void setReplyFileVisibility() {
        // Three reply files show "(3)" and the section; zero hides both the count and the section.
        if (replyFileAdapter.getCount() > 0) {
            tvFileCount.setText("(" + replyFileAdapter.getCount() + ")");
            tvFileCount.setVisibility(View.VISIBLE);
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
            tvFileCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // All three receivers registered in initView are released here, after which uploads and
        // edits no longer reach this screen.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
        ImageEditReceiver.unregister(this, imageEditReceiver);
    }

    @OnClick({R.id.llMark, R.id.llMarkBad, R.id.llUpload, R.id.tvTag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llMark:
                mark(false);
                break;
            case R.id.llMarkBad:
                // A bad mark goes through a confirmation dialog, and mark(true) runs only if the
                // user confirms.
                showConfirmDialog("不认真将会对学生减15积分，是否确定？", new BaseActivity.OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        mark(true);
                    }
                });
                break;
            case R.id.llUpload:
                // Only image reply files are handed to the upload dialog; other file types in
                // markFileList are left out of that list.
                List<FileInfo> fileList = new ArrayList<>();
                for (FileInfo fileInfo : markFileList){
                    if(CommonUtils.isImg(fileInfo.getPath())){
                        fileList.add(fileInfo);
                    }
                }
                UploadDialog.showUploadDialog(this, 70, fileList);
                break;
            case R.id.tvTag:
                changeTag();
                break;
        }
    }

    private void mark(boolean isBad){
        RequestParams params = new RequestParams();
        params.put("userId", lessonUserFeedback.getUserId());
        params.put("lessonItemId", lessonItem.getId());
        // The score sent is the seek bar position, not the text shown in tvScore.
        params.put("score", seekBar.getProgress());
        params.put("isBest", stvBest.getSwitchIsChecked());
        params.put("isBad", isBad);
        // Paths are numbered from 1, so two reply files are sent as MarkFilePath1 and
        // MarkFilePath2.
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFilePath" + (i + 1), markFileList.get(i).getPath());
        }
        httpClient.post("/lesson/SetHomeworkScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // On success the feedback list is told to refresh and this screen closes, so
                // marking again means reopening it.
                CommonUtils.showToast("操作成功");
                LessonFeedbackListRefreshReceiver.sendBroadcast(LessonHomeworkUserDetailActivity.this);
                LessonHomeworkUserDetailActivity.this.finish();
            }
        });
    }

    private void changeTag(){
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("stuId", lessonUserFeedback.getUserId());
        // The server returns the new tag state, and the view follows that value rather than
        // flipping the current state locally.
        httpClient.post("/lesson/ChangeStudyRecordTag", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>() {});
            }
            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                setTagStatus(result);
                LessonFeedbackListRefreshReceiver.sendBroadcast(LessonHomeworkUserDetailActivity.this);
            }
        });
    }

    /**
     * Tagged shows the icon and offers un-tag text; untagged hides the icon and offers tag text.
     */
    private void setTagStatus(boolean isTag){
        if(isTag){
            imgTag.setVisibility(View.VISIBLE);
            tvTag.setText(getString(R.string.lesson_user_un_tag));
        }else{
            imgTag.setVisibility(View.GONE);
            tvTag.setText(getString(R.string.lesson_user_tag));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks are ignored. Each request code turns its result into a list of paths for
        // uploadFile, and a course pick with an empty path uploads nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(intent);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia localMedia : localMediaList) {
                        imageList.add(localMedia.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> videoList = new ArrayList<>();
                    videoList.add(VideoFileActivity.getPath(intent));
                    uploadFile(videoList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> images = new ArrayList<>();
                    images.add(PictureActivity.getPath(intent));
                    uploadFile(images);
                    break;
                case UploadDialog.REQ_COURSE:
                    String path = intent.getStringExtra(ConstantsUtil.BUNDLE);
                    if(StringUtil.isNotEmpty(path)){
                        List<String> imgList = new ArrayList<>();
                        imgList.add(path);
                        uploadFile(imgList);
                    }
            }
        }
    }

    /**
     * Uploads one file at a time. The head of the list is uploaded, and its success callback adds
     * the reply file, removes the head and recurses, so [a, b, c] uploads a, then b, then c, and
     * stops at the empty list. The list must be mutable, and if a success callback never comes,
     * the files after it are not uploaded.
     */
    private void uploadFile(List<String> imageList) {

        if (imageList.size() > 0) {
            UploadDialog.uploadFile(this, imageList.get(0), 70, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(result.getPath());
                    fileInfo.setName(result.getName());
                    replyFileAdapter.addTag(fileInfo);
                    setReplyFileVisibility();
                    // Removing the head before recursing is what moves the upload on to the next
                    // file.
                    imageList.remove(0);
                    LessonHomeworkUserDetailActivity.this.uploadFile(imageList);
                }
            });
        }
    }
}
