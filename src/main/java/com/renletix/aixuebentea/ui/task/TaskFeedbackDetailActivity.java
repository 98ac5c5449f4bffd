/*
 * Shows one task feedback, loads its full record from the server and lets the viewer attach reply
 * files and post a reply. The launchers pass either a feedback id or a Task and TaskFeedback pair
 * as extras. initView reads them, and getData posts /task/GetTaskFeedbackDetail, whose success
 * replaces both objects and fills the views through setFeedback. The reply file adapter exists
 * only after that success; the upload and remove receivers registered in onCreate refresh its
 * count display. Uploads run one file at a time through uploadFile, and reply posts the text and
 * file paths, then hands the list position back to the caller and finishes.
 */
package com.renletix.aixuebentea.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskFeedback;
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

public class TaskFeedbackDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvUserName)
    SuperTextView stvUserName;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.stvFeedbackContent)
    SuperTextView stvFeedbackContent;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.stvReplyContent)
    SuperTextView stvReplyContent;
    @Bind(R.id.mleReplyContent)
    MultiLineEditText mleReplyContent;
    @Bind(R.id.llFeedbackFile)
    LinearLayout llFeedbackFile;
    @Bind(R.id.stvFeedbackFile)
    SuperTextView stvFeedbackFile;
    @Bind(R.id.tfFeedbackFile)
    TagFlowLayout tfFeedbackFile;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfReplyFile;
    @Bind(R.id.tvFileCount)
    TextView tvFileCount;
    @Bind(R.id.lineButton)
    LinearLayout lineButton;

    /**
     * Rebuilt from the server response in getData and holds only id and name from then on. Before
     * that it is the extra a launcher passed, or null.
     */
    private Task task;
    private TaskFeedback taskFeedback;
    private AttachFlowAdapter replyFileAdapter;

    /**
     * Row index in the caller's list, returned with the reply result. It stays -1 when no position
     * extra was given.
     */
    private int position = -1;
    /**
     * Id sent with the detail request. It comes from the launch extra (0 when absent), unless a
     * TaskFeedback extra is present, in which case getData overwrites it with that feedback's id.
     */
    private long taskFeedbackId;

    private UploadSuccessReceiver uploadReceiver;
    private AttachRemoveReceiver attachRemoveReceiver;
    /**
     * Request code for the image editor opened from a feedback attachment; the edited result is
     * uploaded as a reply file.
     */
    private final int REQ_EDIT_IMAGE = 2001;

    public static void actionStart(Context context, long taskFeedbackId) {
        Intent intent = new Intent(context, TaskFeedbackDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK_ID, taskFeedbackId);
        context.startActivity(intent);
    }

    /**
     * Read from the BUNDLE_LESSON_SHOW_DETAIL extra. When true, initView hides lineButton.
     */
    private boolean showDetail = false;

    public static void actionStart(Context context, Task task, TaskFeedback taskFeedback) {
        Intent intent = new Intent(context, TaskFeedbackDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK, taskFeedback);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Task task, TaskFeedback taskFeedback, boolean showDetail) {
        Intent intent = new Intent(context, TaskFeedbackDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK, taskFeedback);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, or the cast below fails. The caller receives the reply result
     * in its onActivityResult under requestCode.
     */
    public static void actionStartForResult(Context context, Task task, TaskFeedback taskFeedback, int position, int requestCode) {
        Intent intent = new Intent(context, TaskFeedbackDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK, taskFeedback);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        // Returns an empty title when either object is missing, as with the id-only launcher.
        // getData's success then sets the full title on mTitleBar directly.
        if (task != null && taskFeedback != null) {
            return task.getName() + " - " + taskFeedback.getUserName() + getString(R.string.feedback_detail);
        }
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        task = (Task) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        taskFeedback = (TaskFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK);
        // getSerializableExtra gives null for a missing key, so the id-only launcher leaves task
        // and taskFeedback null here.
        position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        taskFeedbackId = intent.getLongExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK_ID, 0);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        if (showDetail) {
            lineButton.setVisibility(View.GONE);
        }
        getData();
    }

    private void getData() {
        // When both extras are present, the feedback's own id is used and the id extra is ignored.
        // Example: actionStart(context, 42L) leaves task null and posts taskFeedbackId 42.
        if (task != null && taskFeedback != null) {
            taskFeedbackId = taskFeedback.getId();
        }

        RequestParams params = new RequestParams();
        params.put("taskFeedbackId", taskFeedbackId);
        // getBaseResult parses the raw body into BaseResult<TaskFeedback> with fastjson. A null
        // payload leaves the screen unfilled.
        httpClient.post("/task/GetTaskFeedbackDetail", params, new HttpBaseHandler<TaskFeedback>(this) {
            @Override
            public BaseResult<TaskFeedback> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TaskFeedback>>() {
                });
            }

            @Override
            public void onSuccess(TaskFeedback data, Header[] headers) {
                super.onSuccess(data, headers);
                if (data != null) {
                    taskFeedback = data;
                    // A fresh Task keeps only id and name, replacing whatever task extra was
                    // passed. setFeedback reads only its name.
                    task = new Task();
                    task.setId(data.getTaskId());
                    task.setName(data.getTaskName());
                    mTitleBar.setTitle(task.getName() + " - " + taskFeedback.getUserName() + getString(R.string.feedback_detail));
                    setFeedback();
                }
            }
        });
    }

    private void setFeedback() {
        stvTitle.setRightString(task.getName());
        stvUserName.setRightString(taskFeedback.getUserName());
        stvTime.setRightString(StringUtil.dateToString(taskFeedback.getCreateTime()));
        tvContent.setText(taskFeedback.getFeedbackContent());

        // With no feedback files, the whole attachment block is hidden and no adapter is set on
        // tfFeedbackFile.
        if (taskFeedback.getFeedbackFileList().size() > 0) {
            final AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, taskFeedback.getFeedbackFileList(), false);
            tfFeedbackFile.setAdapter(attachFlowAdapter);
            llFeedbackFile.setVisibility(View.VISIBLE);

            attachFlowAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
                @Override
                public void onClick(List<FileInfo> fileList, int currentPosition) {
                    // The editor receives only image paths, so currentPosition in the full list is
                    // mapped to an index among the images. Example: files [doc, img, img] with
                    // currentPosition 2 give two paths and index 1. Clicking a non-image leaves
                    // index at 0.
                    List<String> imagePathList = new ArrayList<>();
                    int index = 0;
                    for (int i = 0; i < fileList.size(); i++) {
                        if (CommonUtils.isImg(fileList.get(i).getPath())) {
                            imagePathList.add(fileList.get(i).getPath());
                            if (i == currentPosition) {
                                index = imagePathList.size() - 1;
                            }
                        }
                    }
                    IMGEditActivity.actionStart(TaskFeedbackDetailActivity.this, imagePathList, index, REQ_EDIT_IMAGE);
                }
            });
        } else {
            llFeedbackFile.setVisibility(View.GONE);
        }

        mleReplyContent.setContentText(taskFeedback.getAnswerContent());
        List<FileInfo> replyFileList = taskFeedback.getAnswerFileList();
        // Reply files get their own adapter with a limit of 5. It is kept in a field because
        // uploads, removals and reply() all read its count and items.
        replyFileAdapter = new AttachFlowAdapter(this, replyFileList, true);
        replyFileAdapter.setMaxCount(5);
        tfReplyFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
    }

    private void setReplyFileVisibility() {
        // Example: three reply files show "(3)" and the file block; zero files hide both the block
        // and the count.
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
    protected int getLayoutId() {
        return R.layout.activity_task_feedback_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A broadcast upload result appends a FileInfo with the returned path and name to the
        // reply adapter and refreshes the count. The receiver is unregistered in onDestroy.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult data) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(data.getPath());
                fileInfo.setName(data.getName());
                replyFileAdapter.addTag(fileInfo);
                setReplyFileVisibility();
            }
        });
        // The removal itself does not happen here. Only the count and visibility are refreshed
        // after an attachment is removed.
        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int position) {
                setReplyFileVisibility();
            }
        });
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
        // These unregistrations match the registrations in onCreate, so neither receiver outlives
        // the activity.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
    }

    @OnClick({R.id.stvFeedbackContent, R.id.stvFeedbackFile, R.id.llUpload, R.id.llReply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvFeedbackContent:
                // Collapses or expands the feedback text, with the arrow pointing right when
                // collapsed and down when expanded. The file-list toggle below works the same way.
                if (tvContent.getVisibility() == View.VISIBLE) {
                    stvFeedbackContent.setRightIcon(R.drawable.arrow_right);
                    tvContent.setVisibility(View.GONE);
                } else {
                    stvFeedbackContent.setRightIcon(R.drawable.arrow_down);
                    tvContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvFeedbackFile:
                if (tfFeedbackFile.getVisibility() == View.VISIBLE) {
                    stvFeedbackFile.setRightIcon(R.drawable.arrow_right);
                    tfFeedbackFile.setVisibility(View.GONE);
                } else {
                    stvFeedbackFile.setRightIcon(R.drawable.arrow_down);
                    tfFeedbackFile.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llUpload:
                UploadDialog.showUploadDialog(this, 8);
                break;
            case R.id.llReply:
                reply();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Each branch collects local paths into a new list and
        // hands it to uploadFile.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    // Every picked item is uploaded in the order returned. The camera, video and
                    // course branches below each produce a one-entry list.
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    List<String> selectPicList = new ArrayList<>();
                    for (LocalMedia localMedia : localMediaList) {
                        selectPicList.add(localMedia.getPath());
                    }
                    uploadFile(selectPicList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> takPhotoList = new ArrayList<>();
                    takPhotoList.add(PictureActivity.getPath(data));
                    uploadFile(takPhotoList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> takeVideoList = new ArrayList<>();
                    takeVideoList.add(VideoFileActivity.getPath(data));
                    uploadFile(takeVideoList);
                    break;
                case UploadDialog.REQ_COURSE:
                    String filePath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    // A missing or empty path uploads nothing.
                    if (StringUtil.isNotEmpty(filePath)) {
                        List<String> pathList = new ArrayList<>();
                        pathList.add(filePath);
                        uploadFile(pathList);
                    }
                    break;
                case REQ_EDIT_IMAGE:
                    // The edited image comes back under the "imagePath" extra and is added as a
                    // new reply file through uploadFile.
                    String thumbPath = data.getStringExtra("imagePath");
                    if (!StringUtil.isEmpty(thumbPath)) {
                        List<String> pathList = new ArrayList<>();
                        pathList.add(thumbPath);
                        uploadFile(pathList);
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the list one file at a time. The first path is sent, and only its success callback
     * adds the result to the reply adapter, drops that path and recurses on the rest. Example:
     * three picked images upload as 1, then 2, then 3, and the now-empty list ends the chain.
     */
    private void uploadFile(final List<String> fileList) {
        if (fileList.size() > 0) {
            UploadDialog.uploadFile(this,
                    fileList.get(0), 8, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult data) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.setPath(data.getPath());
                            fileInfo.setName(data.getName());
                            replyFileAdapter.addTag(fileInfo);
                            setReplyFileVisibility();
                            // The list is consumed in place, which is why every caller passes a
                            // freshly built list.
                            fileList.remove(0);
                            uploadFile(fileList);
                        }
                    });
        }
    }

    private void reply() {
        // The adapter is null until getData succeeds, so a reply before the detail loads does
        // nothing.
        if (replyFileAdapter == null) {
            return;
        }
        final String replyContent = mleReplyContent.getContentText();
        int fileCount = replyFileAdapter.getCount();
        // Text or at least one file is required; otherwise a tip toast is shown and nothing is
        // sent.
        if (StringUtil.isEmpty(replyContent) && fileCount == 0) {
            CommonUtils.showToast(R.string.tip_reply_feedback);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", taskFeedback.getId());
        params.put("AnswerContent", replyContent);
        // File fields are numbered from 1. Example: two files send AnswerFile1 and AnswerFile2
        // with their uploaded paths.
        for (int i = 0; i < fileCount; i++) {
            params.put("AnswerFile" + (i + 1), replyFileAdapter.getItem(i).getPath());
        }
        httpClient.post("/task/ReplyFeedback", params, new HttpBaseHandler<TaskFeedback>(this) {
            @Override
            public BaseResult<TaskFeedback> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TaskFeedback>>() {
                });
            }

            @Override
            public void onSuccess(TaskFeedback data, Header[] headers) {
                super.onSuccess(data, headers);
                // This checks the feedback as loaded before this reply, since taskFeedback is not
                // replaced by data. A feedback that was already answered returns position -1.
                if (taskFeedback.isAnswered()) {
                    position = -1;
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, data);
                intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
                // The caller gets the server's returned feedback under BUNDLE along with the row
                // position, and then this screen closes.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
