/*
 * Shows one user's feedback on a task and lets a reply be written and sent with attachments.
 * initView reads the task and user from the launching intent and calls getData, which posts both
 * ids to /task/GetTaskFeedback. On success, setFeedback fills the views and creates
 * replyFileAdapter. Attachments join that adapter along two paths: the upload-success broadcast
 * registered in onCreate, and onActivityResult, which feeds picked paths to uploadFile one at a
 * time. reply sends the text and the adapter's file paths to /task/ReplyFeedback, returns the
 * server's feedback as the activity result, and finishes.
 */
package com.renletix.aixuebentea.ui.studyinfo;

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
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StuTaskFeedbackDetailActivity extends BaseTitleBarActivity {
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
    private Task task;
    private TaskFeedback taskFeedback;
    private User user;
    private int position = -1;
    /**
     * Holds the reply attachments, both those loaded with the feedback and those uploaded here. It
     * stays null until setFeedback runs, and reply checks for that before doing anything.
     */
    private AttachFlowAdapter replyFileAdapter;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy.
     */
    private UploadSuccessReceiver uploadReceiver;
    private AttachRemoveReceiver attachRemoveReceiver;

    /**
     * Task and user travel as extras and are read back with getSerializableExtra, so both must be
     * Serializable.
     */
    public static void actionStart(Context context, Task task, User user) {
        Intent intent = new Intent(context, StuTaskFeedbackDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_feedback_detail;
    }

    @Override
    protected String getPageTitle() {
        // Dereferences both user and task, so both must already be set when the title is
        // requested.
        return user.getName() + " - " + task.getName() + " - " + getString(R.string.feedback_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        task = (Task) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        user = (User) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        // The extras are read first because getData sends the ids of both task and user.
        getData();
    }

    /**
     * Runs only from getData's success callback, after taskFeedback is set. The feedback files get
     * an adapter created with false, while the reply files get one created with true and a max
     * count of 5.
     */
    private void setFeedback() {
        stvTitle.setRightString(task.getName());
        stvUserName.setRightString(taskFeedback.getUserName());
        stvTime.setRightString(StringUtil.dateToString(taskFeedback.getCreateTime()));
        tvContent.setText(taskFeedback.getFeedbackContent());

        // An empty feedback file list hides the llFeedbackFile block instead of showing an empty
        // flow layout.
        if (taskFeedback.getFeedbackFileList().size() > 0) {
            AttachFlowAdapter adapter = new AttachFlowAdapter(StuTaskFeedbackDetailActivity.this, taskFeedback.getFeedbackFileList(), false);
            tfFeedbackFile.setAdapter(adapter);
            llFeedbackFile.setVisibility(View.VISIBLE);
        } else {
            llFeedbackFile.setVisibility(View.GONE);
        }

        mleReplyContent.setContentText(taskFeedback.getAnswerContent());
        List<FileInfo> answerFileList = taskFeedback.getAnswerFileList();
        replyFileAdapter = new AttachFlowAdapter(StuTaskFeedbackDetailActivity.this, answerFileList, true);
        replyFileAdapter.setMaxCount(5);
        tfReplyFile.setAdapter(replyFileAdapter);
        // Must follow the adapter assignment, because it reads replyFileAdapter's count.
        setReplyFileVisibility();
    }

    /**
     * Shows llReplyFile only while the adapter holds at least one file. It is called after every
     * add and every removal, so the block appears with the first attachment and disappears with
     * the last.
     */
    private void setReplyFileVisibility() {
        if (replyFileAdapter.getCount() > 0) {
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An upload reported through this receiver becomes a FileInfo with the result's path and
        // name, is appended to the reply list, and then visibility is rechecked.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                FileInfo file = new FileInfo();
                file.setPath(result.getPath());
                file.setName(result.getName());
                replyFileAdapter.addTag(file);
                setReplyFileVisibility();
            }
        });

        // The index is not used here; the listener only recomputes visibility from the adapter's
        // current count.
        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int index) {
                setReplyFileVisibility();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here keeps the receivers from calling into this activity after it is
        // destroyed.
        super.onDestroy();
        removeActivity(this);
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
    }

    @OnClick({R.id.stvFeedbackContent, R.id.stvFeedbackFile, R.id.llUpload, R.id.llReply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvFeedbackContent:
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
                // The same value 8 is passed to UploadDialog.uploadFile in uploadFile and is
                // matched as a request code in onActivityResult.
                UploadDialog.showUploadDialog(this, 8);
                break;
            case R.id.llReply:
                reply();
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        params.put("taskId", task.getId());
        // Only onSuccess is overridden here, so taskFeedback and the reply adapter stay unset
        // until a response succeeds.
        httpClient.post("/task/GetTaskFeedback", params, new HttpBaseHandler<TaskFeedback>(this) {
            @Override
            public BaseResult<TaskFeedback> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<TaskFeedback>>() {
                });
            }

            @Override
            public void onSuccess(TaskFeedback data, Header[] headers) {
                taskFeedback = data;
                setFeedback();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<String> imageList;
            switch (requestCode) {
                case 1:
                    // 图片选择结果回调
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    imageList = new ArrayList<>();
                    for (LocalMedia localMedia : localMediaList) {
                        imageList.add(localMedia.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case 2:
                    String videoPath = VideoFileActivity.getPath(data);
                    imageList = new ArrayList<>();
                    imageList.add(videoPath);
                    uploadFile(imageList);
                    break;
                case 3:
                    String imagePath = PictureActivity.getPath(data);
                    imageList = new ArrayList<>();
                    imageList.add(imagePath);
                    uploadFile(imageList);
                    break;
                case 8:
                    String filePath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(filePath)) {
                        List<String> fileList = new ArrayList<>();
                        fileList.add(filePath);
                        uploadFile(fileList);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the paths one by one. It sends the first path, and only inside the success callback
     * does it remove that path and recurse on the rest, so the next upload starts after the
     * previous one succeeds; an empty list ends the chain. For paths A, B and C: A uploads and is
     * added, the list becomes B, C, then B is handled, then C, then the list is empty. The list
     * passed in is consumed.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(this, imageList.get(0), 8, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    FileInfo file = new FileInfo();
                    file.setPath(result.getPath());
                    file.setName(result.getName());
                    replyFileAdapter.addTag(file);
                    setReplyFileVisibility();
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    private void reply() {
        // A null adapter means the feedback has not loaded yet. Since the adapter is created only
        // after taskFeedback is set, passing this check also means taskFeedback is non-null for
        // the id below.
        if (replyFileAdapter == null) {
            return;
        }
        String content = mleReplyContent.getContentText();
        int fileCount = replyFileAdapter.getCount();
        // A reply needs text or at least one file; the tip is shown only when both are missing.
        if (StringUtil.isEmpty(content) && fileCount == 0) {
            CommonUtils.showToast(R.string.tip_reply_feedback);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", taskFeedback.getId());
        params.put("AnswerContent", content);
        // Files are sent under numbered keys starting at 1. With two attachments, the params get
        // AnswerFile1 and AnswerFile2, each holding a file's path.
        for (int i = 0; i < fileCount; i++) {
            FileInfo fileInfo = replyFileAdapter.getItem(i);
            params.put("AnswerFile" + (i + 1), fileInfo.getPath());
        }
        httpClient.post("/task/ReplyFeedback", params, new HttpBaseHandler<TaskFeedback>(this) {
            @Override
            public BaseResult<TaskFeedback> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<TaskFeedback>>() {
                });
            }

            @Override
            public void onSuccess(TaskFeedback data, Header[] headers) {
                // The returned feedback and position go back to the caller as the result before
                // the screen closes.
                super.onSuccess(data, headers);
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, data);
                intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
