/*
 * Shows one task question, reloaded from the server by id, with its asker, time, text and
 * attachments, and lets the user write a reply with attached files. actionStartForResult passes
 * the question and its list position. initView reads them and calls getData, whose success fills
 * every view through setTaskQuestion. Files picked in other screens come back through
 * onActivityResult and are uploaded one at a time by uploadFile; results broadcast to
 * UploadSuccessReceiver are handled the same way, and both append to replyFileAdapter. reply posts
 * the text and file paths and hands the server's question and the position back to the caller. The
 * receivers registered in onCreate are unregistered in onDestroy.
 */
package com.renletix.aixuebentea.ui.pbltask;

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
import com.renletix.aixuebentea.model.task.TaskQuestion;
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

public class PblTaskItemQuestionDetailActivity extends BaseTitleBarActivity {

    /**
     * Holds the question from the intent until getData succeeds, then the server's copy; the views
     * and reply() read this field.
     */
    private TaskQuestion taskQuestion;
    @Bind(R.id.stvAskUser)
    SuperTextView stvAskUser;
    @Bind(R.id.stvAskTime)
    SuperTextView stvAskTime;
    @Bind(R.id.stvQuestionContent)
    SuperTextView stvQuestionContent;
    @Bind(R.id.tvQuestionContent)
    TextView tvQuestionContent;
    @Bind(R.id.stvQuestionFile)
    SuperTextView stvQuestionFile;
    @Bind(R.id.tfQuestionFile)
    TagFlowLayout tfQuestionFile;
    @Bind(R.id.llQuestionFile)
    LinearLayout llQuestionFile;
    @Bind(R.id.stvReplyContent)
    SuperTextView stvReplyContent;
    @Bind(R.id.mleReplyContent)
    MultiLineEditText mleReplyContent;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfReplyFile;
    @Bind(R.id.tvFileCount)
    TextView tvFileCount;

    private UploadSuccessReceiver uploadReceiver;
    /**
     * Created only in setTaskQuestion, so it is null until the detail request succeeds; reply()
     * checks for that.
     */
    private AttachFlowAdapter replyFileAdapter;
    private long taskQuestionId;
    private AttachRemoveReceiver attachRemoveReceiver;
    /**
     * Index of this question in the caller's list, returned unchanged in the result unless reply()
     * resets it to -1.
     */
    private int position = -1;
    /**
     * Request code for IMGEditActivity when it is opened from a question image; its edited image
     * is uploaded as a reply file.
     */
    private final int REQ_EDIT_IMAGE = 2001;

    /**
     * The context is cast to Activity, so callers must pass an Activity; the result arrives in
     * that activity's onActivityResult under requestCode.
     */
    public static void actionStartForResult(Context context, TaskQuestion taskQuestion, int position, int requestCode) {
        Intent intent = new Intent(context, PblTaskItemQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskQuestion);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_item_question_detail;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.pbl_task_item_question_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        taskQuestion = (TaskQuestion)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        getData();
    }

    /**
     * Only the id of the intent's question is sent, and all displayed data comes from the
     * response.
     */
    private void getData() {
        taskQuestionId = taskQuestion.getId();
        RequestParams params = new RequestParams();
        params.put("id", taskQuestionId);
        httpClient.post("/pblTask/GetTaskItemQuestionDetail", params, new HttpBaseHandler<TaskQuestion>(this) {
            @Override
            public BaseResult<TaskQuestion> getBaseResult(String response) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson parses
                // the data part into a TaskQuestion instead of a map.
                return JSON.parseObject(response, new TypeReference<BaseResult<TaskQuestion>>() {{}});
            }

            @Override
            public void onSuccess(TaskQuestion taskQuestion, Header[] headers) {
                super.onSuccess(taskQuestion, headers);
                // The field has to be replaced first, because setTaskQuestion reads the field
                // rather than the callback argument.
                PblTaskItemQuestionDetailActivity.this.taskQuestion = taskQuestion;
                setTaskQuestion();
            }
        });
    }

    private void setTaskQuestion() {
        stvAskUser.setRightString(taskQuestion.getUserName());
        stvAskTime.setRightString(StringUtil.dateToString(taskQuestion.getCreateTime()));
        tvQuestionContent.setText(taskQuestion.getAskContent());

        List<FileInfo> questionFile = taskQuestion.getAskFileList();
        // With no question files the whole section is hidden, and no adapter or image listener is
        // set.
        if (questionFile.size() > 0) {
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, questionFile, false);
            tfQuestionFile.setAdapter(attachFlowAdapter);
            llQuestionFile.setVisibility(View.VISIBLE);
            attachFlowAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
                @Override
                public void onClick(List<FileInfo> fileInfoList, int searchIndex) {
                    // Maps the tapped index in the mixed file list to its index among images only.
                    // For example, with [a.jpg, b.pdf, c.png] and searchIndex 2, imageList is
                    // [a.jpg, c.png] and num is 1; if the tapped file is not an image, num stays
                    // 0.
                    int num = 0;
                    List<String> imageList = new ArrayList<>();
                    for (int i = 0; i < fileInfoList.size(); i ++) {
                        if (CommonUtils.isImg(fileInfoList.get(i).getPath())) {
                            imageList.add(fileInfoList.get(i).getPath());
                            if (i == searchIndex) {
                                num = imageList.size() - 1;
                            }
                        }
                    }
                    IMGEditActivity.actionStart(PblTaskItemQuestionDetailActivity.this, imageList, num, REQ_EDIT_IMAGE);
                }
            });
        } else {
            llQuestionFile.setVisibility(View.GONE);
        }

        mleReplyContent.setContentText(taskQuestion.getAnswerContent());
        List<FileInfo> replyFileList = taskQuestion.getAnswerFileList();
        // A new adapter replaces any earlier one; uploaded files are appended to it later through
        // addTag, and reply() reads its items.
        replyFileAdapter = new AttachFlowAdapter(this, replyFileList, true);
        replyFileAdapter.setMaxCount(5);
        tfReplyFile.setAdapter(replyFileAdapter);

        setReplyFileVisibility();
    }

    /**
     * Keeps the count label and the file section in step with the adapter. For example, 3 files
     * show "(3)", and 0 files hide both.
     */
    private void setReplyFileVisibility() {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Upload results that arrive by broadcast are appended in the same way as results from
        // uploadFile.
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
        // The searchIndex is not used here; only the count and visibility are refreshed from the
        // adapter's current size.
        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int searchIndex) {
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
        super.onDestroy();
        removeActivity(this);
        // Both receivers are released here, which pairs each one with its registration in
        // onCreate.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
    }

    @OnClick({R.id.stvQuestionContent, R.id.stvQuestionFile, R.id.llUpload, R.id.llReplyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvQuestionContent:
                // Each header toggles its body; the right arrow points down while the body is
                // shown and right while it is hidden.
                if (tvQuestionContent.getVisibility() == View.VISIBLE) {
                    stvQuestionContent.setRightIcon(R.drawable.arrow_right);
                    tvQuestionContent.setVisibility(View.GONE);
                } else {
                    stvQuestionContent.setRightIcon(R.drawable.arrow_down);
                    tvQuestionContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvQuestionFile:
                if (tfQuestionFile.getVisibility() == View.VISIBLE) {
                    stvQuestionFile.setRightIcon(R.drawable.arrow_right);
                    tfQuestionFile.setVisibility(View.GONE);
                } else {
                    stvQuestionFile.setRightIcon(R.drawable.arrow_down);
                    tfQuestionFile.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llUpload:
                UploadDialog.showUploadDialog(this, 8);
                break;
            case R.id.llReplyBtn:
                reply();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Each request code gathers one or more paths
        // into a fresh list and passes it to uploadFile.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDIT_IMAGE:
                    String imagePath = data.getStringExtra("imagePath");
                    // If the editor returns no path, nothing is uploaded.
                    if (!StringUtil.isEmpty(imagePath)) {
                        List<String> imageList = new ArrayList<>();
                        imageList.add(imagePath);
                        uploadFile(imageList);
                    }
                    break;
                case UploadDialog.REQ_IMAGE:
                    // All selected media are uploaded in order of selection, one after another.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList1 = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        imageList1.add(media.getPath());
                    }
                    uploadFile(imageList1);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> imageList2 = new ArrayList<>();
                    imageList2.add(PictureActivity.getPath(data));
                    uploadFile(imageList2);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> videoList = new ArrayList<>();
                    videoList.add(VideoFileActivity.getPath(data));
                    uploadFile(videoList);
                    break;
                case UploadDialog.REQ_COURSE:
                    String pdfPath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    // An empty document path is skipped, as with the edited image.
                    if (StringUtil.isNotEmpty(pdfPath)) {
                        List<String> imageList3 = new ArrayList<>();
                        imageList3.add(pdfPath);
                        uploadFile(imageList3);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the first path and, only after it succeeds, appends it, removes it from the list and
     * recurses. So three paths are sent one after another, and an upload that does not succeed
     * stops the rest. The list is changed in place, which is why callers pass a new list each
     * time.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(this, imageList.get(0), 8, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    replyFileAdapter.addTag(fileInfo);
                    setReplyFileVisibility();
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    private void reply() {
        // A reply needs text, at least one attached file, or both; otherwise only the toast is
        // shown.
        String answerContent = mleReplyContent.getContentText();
        // The reply adapter exists only once the detail has loaded; before that no file is attached.
        int count = replyFileAdapter != null ? replyFileAdapter.getCount() : 0;
        if (!StringUtil.isEmpty(answerContent) || count > 0) {
            RequestParams params = new RequestParams();
            params.put("id", taskQuestion.getId());
            params.put("AnswerContent", answerContent);
            // Files are sent as numbered keys starting at 1. For example, two files become
            // AnswerFile1 and AnswerFile2.
            for (int i = 0; i < count; i++) {
                params.put("AnswerFile" + (i + 1), replyFileAdapter.getItem(i).getPath());
            }
            httpClient.post("/pblTask/ReplyTaskItemQuestion", params, new HttpBaseHandler<TaskQuestion>(this) {
                @Override
                public BaseResult<TaskQuestion> getBaseResult(String response) {
                    return JSON.parseObject(response, new TypeReference<BaseResult<TaskQuestion>>() {{}});
                }

                @Override
                public void onSuccess(TaskQuestion taskQuestion, Header[] headers) {
                    super.onSuccess(taskQuestion, headers);
                    // This tests the question loaded into the activity, not the response. If it
                    // was already answered before this reply, the caller gets -1 instead of the
                    // list position.
                    if (PblTaskItemQuestionDetailActivity.this.taskQuestion.isAnswered()) {
                        position = -1;
                    }
                    // The caller receives the question returned by the reply request together with
                    // the position decided above.
                    Intent intent = new Intent();
                    intent.putExtra(ConstantsUtil.BUNDLE, taskQuestion);
                    intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            CommonUtils.showToast(R.string.tip_reply_feedback);
        }
    }
}
