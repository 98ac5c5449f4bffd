/*
 * Shows one sub-group's homework submission for a lesson item and lets the user score it, tag it
 * and attach marking files. actionStart packs the lesson item and the feedback into the intent.
 * initView reads them back, builds the submitted-file and mark-file adapters, the score seek bar
 * and three broadcast receivers, and then getData loads the submission into the views. Uploads
 * come from the upload dialog's activity results or from an edited image; they pass through
 * uploadFile one at a time, and each finished file is added to the mark-file adapter. mark and
 * changeTag post to the server and broadcast a refresh for the sub-group feedback list, and
 * onDestroy unregisters the receivers.
 */
package com.renletix.aixuebentea.ui.lesson.subgroup;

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
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonSubGroupFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkSubGroupDetailActivity extends BaseTitleBarActivity {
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
    /**
     * Adapter for the submitted files shown in tfFile, built over attachFileList with false as its
     * third argument, where the mark-file adapter passes true.
     */
    private AttachFlowAdapter attachFlowAdapter;
    /**
     * Filled from the detail response; setResultFile shows llFile only while this list is
     * non-empty.
     */
    private List<FileInfo> attachFileList = new ArrayList<>();
    /**
     * Replaced on every setMarkFile call, so the listeners read this field when they run rather
     * than keep an earlier instance.
     */
    private AttachFlowAdapter replyFileAdapter;
    private AttachRemoveReceiver attachRemoveReceiver;
    private UploadSuccessReceiver uploadReceiver;
    private ImageEditReceiver imageEditReceiver;
    private FragmentManager fm = getSupportFragmentManager();
    private LessonUserFeedback lessonUserFeedback;
    private LessonItem lessonItem;
    /**
     * Marking files from the server. The click handler passes its image entries to the upload
     * dialog, and mark sends its paths.
     */
    private List<FileInfo> markFileList = new ArrayList<>();

    /**
     * Both objects go in as Serializable extras under separate keys, and initView reads them back
     * with the same keys, so the keys must stay matched.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(context, LessonHomeworkSubGroupDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_homework_sub_group_detail;
    }

    /**
     * Both fields are read here, so they must be set before this runs. For example, sub-group
     * "S1", group "G2" and item "Essay" give "S1(G2) - Essay".
     */
    @Override
    protected String getPageTitle() {
        return lessonUserFeedback.getSubGroupName() + "(" + lessonUserFeedback.getGroupName() + ") - " + lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        attachFlowAdapter = new AttachFlowAdapter(mContext, attachFileList, false);
        attachFlowAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
            @Override
            public void onClick(List<FileInfo> fileInfoList, int pos) {
                List<String> imgList = new ArrayList<>();
                int currentPosition = 0;
                for (int i = 0; i < fileInfoList.size(); i++) {
                    if(CommonUtils.isImg(fileInfoList.get(i).getPath())) {
                        imgList.add(fileInfoList.get(i).getPath());
                        if(i == pos) {
                            currentPosition = imgList.size() - 1;
                        }
                    }
                }
                IMGEditActivity.actionStart(LessonHomeworkSubGroupDetailActivity.this, imgList, currentPosition, true);
            }
        });
        tfFile.setAdapter(attachFlowAdapter);
        // onProgressChanged fires for user drags and for setProgress calls alike, and writes the
        // bare progress number into tvScore.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvScore.setText("" + seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvScore.setText("" + seekBar.getProgress());
            }
        });
        // Uses replyFileAdapter, which setMarkFile creates here and rebuilds on a successful
        // detail request.
        setMarkFile();
        // Adds each upload reported by broadcast to the mark-file adapter, then recomputes the
        // count label and visibility.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(uploadResult.getPath());
                fileInfo.setName(uploadResult.getName());
                replyFileAdapter.addTag(fileInfo);
                setReplyFileVisibility();
            }
        });
        // pos is not used; only the count label and the visibility are refreshed after a removal.
        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int pos) {
                setReplyFileVisibility();
            }
        });
        // An empty path is ignored; a non-empty edited image path is uploaded like any picked
        // file.
        imageEditReceiver = ImageEditReceiver.register(this, new ImageEditReceiver.OnImageEditListener() {
            @Override
            public void onImageEdit(String picPath, int flag) {
                if(!StringUtil.isEmpty(picPath)) {
                    List<String> pathList = new ArrayList<>();
                    pathList.add(picPath);
                    uploadFile(pathList);
                }
            }
        });
        // Called last, after the adapters exist, because onSuccess notifies attachFlowAdapter and
        // rebuilds replyFileAdapter.
        getData();
    }

    /**
     * Posts the sub-group id and the lesson item id. fastjson parses the reply into
     * BaseResult<LessonHomeworkFeedback>, and onSuccess fills the text, files, score, best switch,
     * mark files and tag state.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("subGroupId", lessonUserFeedback.getSubGroupId());
        requestParams.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetHomeworkSubGroupFeedbackDetail", requestParams, new HttpBaseHandler<LessonHomeworkFeedback>(this) {
            @Override
            public BaseResult<LessonHomeworkFeedback> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonHomeworkFeedback>>() {});
            }

            @Override
            public void onSuccess(LessonHomeworkFeedback result, Header[] headers) {
                tvContent.setText(result.getContent());
                attachFileList.addAll(result.getFileList());
                setResultFile();
                tvScore.setText(result.getScore() + "分");
                stvBest.setSwitchIsChecked(result.isBest());
                seekBar.setProgress(result.getScore());
                // Cleared before refilling, then setMarkFile rebuilds replyFileAdapter from the
                // list and recomputes the count.
                markFileList.clear();
                markFileList.addAll(result.getMarkFileInfoList());
                setMarkFile();
                setTagStatus(result.isTag());
            }
        });
    }

    /**
     * Notifies the adapter first, then hides llFile when there are no submitted files.
     */
    private void setResultFile() {
        attachFlowAdapter.notifyDataChanged();
        if(attachFileList.size() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter on each call, with true as its third argument and a max count of 5,
     * attaches it to tfMarkFile and recomputes the visibility from its count.
     */
    private void setMarkFile() {
        replyFileAdapter = new AttachFlowAdapter(this, markFileList, true);
        replyFileAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
    }

    /**
     * The count label reads "(3)" for three files, for example. At zero, both the label and the
     * container are hidden.
     */
    private void setReplyFileVisibility() {
        if(replyFileAdapter.getCount() > 0) {
            tvFileCount.setText("(" + replyFileAdapter.getCount() + ")");
            tvFileCount.setVisibility(View.VISIBLE);
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
            tvFileCount.setVisibility(View.GONE);
        }
    }

    /**
     * addActivity runs on every resume and is paired with removeActivity in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    /**
     * Each receiver registered in initView is unregistered here, so none outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
        ImageEditReceiver.unregister(this, imageEditReceiver);
    }

    @OnClick({R.id.llMark, R.id.tvTag, R.id.llUpload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llMark:
                mark(false);
                break;
            case R.id.tvTag:
                changeTag();
                break;
            case R.id.llUpload:
                // Only the mark files whose paths are images are handed to the upload dialog,
                // together with 70.
                List<FileInfo> imgList = new ArrayList<>();
                for (FileInfo item : markFileList) {
                    if(CommonUtils.isImg(item.getPath())) {
                        imgList.add(item);
                    }
                }
                UploadDialog.showUploadDialog(this, 70, imgList);
                break;
        }
    }

    /**
     * Sends the seek bar score, the best switch, isBad and each mark file path under the keys
     * MarkFilePath1, MarkFilePath2 and so on; three files give keys 1 to 3. On success it shows a
     * toast, broadcasts a list refresh and closes the screen.
     */
    private void mark(boolean isBad) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserId", lessonUserFeedback.getSubGroupId());
        requestParams.put("subGroupId", lessonUserFeedback.getSubGroupId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("score", seekBar.getProgress());
        requestParams.put("isBest", stvBest.getSwitchIsChecked());
        requestParams.put("isBad", isBad);
        for (int i = 0; i < markFileList.size(); i++) {
            requestParams.put("MarkFilePath" + (i + 1), markFileList.get(i).getPath());
        }
        httpClient.post("/lesson/SetSubGroupHomeworkScore", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("操作成功");
                LessonSubGroupFeedbackListRefreshReceiver.sendBroadcast(LessonHomeworkSubGroupDetailActivity.this);
                finish();
            }
        });
    }

    /**
     * The server replies with the new tag state as a Boolean, which drives setTagStatus. The list
     * is told to refresh, but this screen stays open.
     */
    private void changeTag() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("subGroupId", lessonUserFeedback.getSubGroupId());
        httpClient.post("/lesson/ChangeSubGroupTag", requestParams, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>() {});
            }

            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                setTagStatus(result);
                LessonSubGroupFeedbackListRefreshReceiver.sendBroadcast(LessonHomeworkSubGroupDetailActivity.this);
            }
        });
    }

    /**
     * When tagged, the icon is shown and the button offers to untag. Otherwise the icon is hidden
     * and the button offers to tag.
     */
    private void setTagStatus(boolean isTag) {
        if(isTag) {
            imgTag.setVisibility(View.VISIBLE);
            tvTag.setText(getString(R.string.lesson_user_un_tag));
        } else {
            imgTag.setVisibility(View.GONE);
            tvTag.setText(getString(R.string.lesson_user_tag));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK) {
            return;
        }
        // 1: picture selector, 2: video file, 3: picture, 8: edited image
        switch (requestCode) {
            case UploadDialog.REQ_IMAGE:
                // This is a multi-select result, so every selected item's path is queued in the
                // order it was selected.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> selectPicList = new ArrayList<>();
                for (LocalMedia item:selectList) {
                    selectPicList.add(item.getPath());
                }
                uploadFile(selectPicList);
                break;
            case UploadDialog.REQ_VIDEO:
                List<String> selectVideoList = new ArrayList<>();
                selectVideoList.add(VideoFileActivity.getPath(data));
                uploadFile(selectVideoList);
                break;
            case UploadDialog.REQ_PICTURE:
                List<String> selectImgList = new ArrayList<>();
                selectImgList.add(PictureActivity.getPath(data));
                uploadFile(selectImgList);
                break;
            case UploadDialog.REQ_COURSE:
                // An empty path is skipped, so nothing is uploaded.
                String picPath = data.getStringExtra(ConstantsUtil.BUNDLE);
                if(StringUtil.isNotEmpty(picPath)) {
                    List<String> pathList = new ArrayList<>();
                    pathList.add(picPath);
                    uploadFile(pathList);
                }
                break;
        }
    }

    /**
     * Uploads the list one file at a time. On each success the file is added to the mark adapter,
     * the head path is removed and the method calls itself with the rest, stopping when the list
     * is empty. For example, [a, b] uploads a, then b, then returns. The next upload starts only
     * from the success callback, so paths after an upload that does not succeed are not sent. The
     * caller's list is emptied as this runs.
     */
    private void uploadFile(final List<String> filePathList) {
        if(filePathList.size() > 0) {
            UploadDialog.uploadFile(this, filePathList.get(0), 70, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    replyFileAdapter.addTag(fileInfo);
                    setReplyFileVisibility();
                    filePathList.remove(0);
                    uploadFile(filePathList);
                }
            });
        }
    }
}
