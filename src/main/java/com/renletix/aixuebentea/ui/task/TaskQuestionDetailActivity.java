/*
 * Shows one question raised within a task or as a daily question, and lets the user write a reply
 * with file attachments and send it as a normal reply or an error reply. initView reads the launch
 * extras and getData posts to one of two detail endpoints; on success setTaskQuestion fills the
 * views and creates the reply attachment adapter. Attachments are added to that adapter from two
 * sources: broadcast receivers registered in onCreate, and picker results in onActivityResult that
 * uploadFile sends one after another. setReplyFileVisibility keeps the count label in step after
 * each change. reply and replyError post the answer, hand the returned question and list position
 * back to the caller and close the screen.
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

public class TaskQuestionDetailActivity extends BaseTitleBarActivity {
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
    @Bind(R.id.llErrorReplyBtn)
    LinearLayout llErrorReplyBtn;
    @Bind(R.id.lineButton)
    LinearLayout lineButton;

    /**
     * Created in setTaskQuestion only after a successful load, so it is null before then; reply
     * and replyError return early in that case.
     */
    private AttachFlowAdapter replyFileAdapter;
    /**
     * List index supplied by actionStartForResult, -1 when absent, and sent back with the result.
     */
    private int position = -1;
    /**
     * Starts as the object passed in the intent, if any, and is replaced by the server's copy
     * after loading.
     */
    private TaskQuestion taskQuestion;
    /**
     * Comes from the id-only launch with 0 as default, and is overwritten by the passed question's
     * id when one is present.
     */
    private long taskQuestionId;
    private boolean showDetail;
    private UploadSuccessReceiver uploadReceiver;
    private AttachRemoveReceiver attachRemoveReceiver;

    /**
     * Request code for the image editor opened from the question attachments; its result is
     * uploaded as a reply attachment.
     */
    private final int REQ_EDIT_IMAGE = 2001;

    /**
     * With only an id, taskQuestion stays null, so getData uses the task endpoint and the question
     * is not treated as daily.
     */
    public static void actionStart(Context context, long questionId) {
        Intent intent = new Intent(context, TaskQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_QUESTION_ID, questionId);
        context.startActivity(intent);
    }

    /**
     * The question travels as a Serializable extra, matching getSerializableExtra in initView.
     */
    public static void actionStart(Context context, TaskQuestion taskQuestion) {
        Intent intent = new Intent(context, TaskQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskQuestion);
        context.startActivity(intent);
    }

    /**
     * showDetail true hides the button row, leaving the screen without its reply buttons.
     */
    public static void actionStart(Context context, TaskQuestion taskQuestion, boolean showDetail) {
        Intent intent = new Intent(context, TaskQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskQuestion);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity, so this must be called from an activity; the reply result
     * arrives in its onActivityResult.
     */
    public static void actionStartForResult(Context context, TaskQuestion taskQuestion, int position, int requestCode) {
        Intent intent = new Intent(context, TaskQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskQuestion);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Empty when opened by id; the title bar is set again from the loaded question in getData.
     */
    @Override
    protected String getPageTitle() {
        if (taskQuestion != null) {
            return taskQuestion.getTaskName() + " - " + taskQuestion.getAskUsers();
        }
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_question_detail;
    }

    /**
     * Reads every extra before loading, because getData decides its id and endpoint from
     * taskQuestion.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        taskQuestion = (TaskQuestion) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        taskQuestionId = intent.getLongExtra(ConstantsUtil.BUNDLE_QUESTION_ID, 0);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        if (showDetail) {
            lineButton.setVisibility(View.GONE);
        }
        getData();
    }

    /**
     * The daily flag is known only from a passed question, so a launch by id always uses the task
     * endpoint.
     */
    private void getData() {
        if (taskQuestion != null) {
            taskQuestionId = taskQuestion.getId();
        }
        RequestParams params = new RequestParams();
        params.put("id", taskQuestionId);
        String url = "";
        if (taskQuestion != null && taskQuestion.isDailyQuestion()) {//每日一题
            url = "/task/GetDailyQuestionDetail";
        } else {
            url = "/task/GetTaskQuestionDetail";
        }
        httpClient.post(url, params, new HttpBaseHandler<TaskQuestion>(this) {
            @Override
            public BaseResult<TaskQuestion> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<TaskQuestion>>() {
                });
            }

            @Override
            public void onSuccess(TaskQuestion result, Header[] headers) {
                super.onSuccess(result, headers);
                if (result != null) {
                    // Copies the daily flag from the passed question onto the server's copy, so
                    // the title below and the IsDailyQuestion value sent on reply still mark it as
                    // daily.
                    if (taskQuestion != null && taskQuestion.isDailyQuestion()) {
                        result.setIsDailyQuestion(taskQuestion.isDailyQuestion());
                    }
                    taskQuestion = result;
                    if (taskQuestion.isDailyQuestion()) {
                        mTitleBar.setTitle(taskQuestion.getSourceName() + " - " + taskQuestion.getAskUsers());
                    } else {
                        mTitleBar.setTitle(taskQuestion.getTaskName() + " - " + taskQuestion.getAskUsers());
                    }

                    setTaskQuestion();
                }
            }

            // Any failed load shows a deleted-question message and closes the screen.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                CommonUtils.showToast("问题已删除");
                finish();
            }
        });
    }

    private void setTaskQuestion() {
        stvAskUser.setRightString(taskQuestion.getAskUsers());
        stvAskTime.setRightString(StringUtil.dateToString(taskQuestion.getCreateTime()));
        tvQuestionContent.setText(taskQuestion.getAskContent());
        List<FileInfo> askFileList = taskQuestion.getAskFileList();
        if (askFileList.size() > 0) {
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, askFileList, false);
            tfQuestionFile.setAdapter(attachFlowAdapter);
            llQuestionFile.setVisibility(View.VISIBLE);

            // Opens the editor over the image attachments only, mapping the tapped position into
            // that list. With files [pdf, img, img] and position 2, imgList holds two paths and
            // index is 1. A tap on a non-image leaves index at 0.
            attachFlowAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
                @Override
                public void onClick(List<FileInfo> datas, int position) {
                    List<String> imgList = new ArrayList<>();
                    int index = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        if (CommonUtils.isImg(datas.get(i).getPath())) {
                            imgList.add(datas.get(i).getPath());
                            if (i == position) {
                                index = imgList.size() - 1;
                            }
                        }
                    }

                    IMGEditActivity.actionStart(TaskQuestionDetailActivity.this, imgList, index, REQ_EDIT_IMAGE);
                }
            });
        } else {
            llQuestionFile.setVisibility(View.GONE);
        }

        mleReplyContent.setContentText(taskQuestion.getAnswerContent());
        List<FileInfo> answerFileList = taskQuestion.getAnswerFileList();
        // The adapter is rebuilt on each load from the server's answer files, so attachments added
        // before a reload are replaced.
        replyFileAdapter = new AttachFlowAdapter(this, answerFileList, true);
        // Passes a limit of 5 attachments to the adapter.
        replyFileAdapter.setMaxCount(5);
        tfReplyFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();

        // The error-reply button is shown only while the question is unanswered.
        if (taskQuestion.isAnswered()) {
            llErrorReplyBtn.setVisibility(View.GONE);
        } else {
            llErrorReplyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after each load, add or removal. With 3 attachments the label reads "(3)" and both
     * views show; with none, both are hidden.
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uploads finished through the upload dialog arrive here, and each one becomes a reply
        // attachment.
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
        // The removal itself is done by the adapter; this callback only refreshes the count and
        // visibility.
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
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Both receivers registered in onCreate are released here, once the screen is destroyed.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
    }

    /**
     * The two header rows expand and collapse their sections; the three buttons upload, reply or
     * send an error reply.
     */
    @OnClick({R.id.stvQuestionContent, R.id.stvQuestionFile, R.id.llReplyBtn, R.id.llUpload, R.id.llErrorReplyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvQuestionContent:
                // A visible section is hidden and shows a right arrow; a hidden one is shown with
                // a down arrow.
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
            case R.id.llReplyBtn:
                reply();
                break;
            case R.id.llErrorReplyBtn:
                replyError();
                break;
            case R.id.llUpload:
                // The same 8 is passed to UploadDialog.uploadFile in uploadFile.
                UploadDialog.showUploadDialog(this, 8);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and are ignored, so data is read only after
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    // Every picked media path is collected and sent through uploadFile, which
                    // uploads them in order.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        imageList.add(media.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> fileList = new ArrayList<>();
                    fileList.add(VideoFileActivity.getPath(data));
                    uploadFile(fileList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> pictureList = new ArrayList<>();
                    pictureList.add(PictureActivity.getPath(data));
                    uploadFile(pictureList);
                    break;
                case UploadDialog.REQ_COURSE:
                    // The course picker returns a single path under the BUNDLE extra; an empty
                    // path uploads nothing.
                    String imgPath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(imgPath)) {
                        List<String> imageList1 = new ArrayList<>();
                        imageList1.add(imgPath);
                        uploadFile(imageList1);
                    }
                    break;
                case REQ_EDIT_IMAGE:
                    // The image editor returns its saved file under "imagePath".
                    String editPath = data.getStringExtra("imagePath");
                    if (!StringUtil.isEmpty(editPath)) {
                        List<String> editList = new ArrayList<>();
                        editList.add(editPath);
                        uploadFile(editList);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the first path; on success it adds the attachment, removes that path from the
     * caller's list and calls itself again. For [a, b, c] it uploads a, then works on [b, c] and
     * then [c], and stops at an empty list. The listener covers only success, so this method does
     * not go on to the next file after an upload that does not succeed.
     */
    private void uploadFile(List<String> imageList) {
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

    /**
     * A reply needs text or at least one attachment; otherwise a hint toast is shown and nothing
     * is sent.
     */
    private void reply() {
        if (replyFileAdapter == null) {
            return;
        }
        String content = mleReplyContent.getContentText();
        int fileCount = replyFileAdapter.getCount();
        if (StringUtil.isEmpty(content) && fileCount == 0) {
            CommonUtils.showToast(R.string.tip_reply_feedback);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", taskQuestion.getId());
        params.put("AnswerContent", content);
        params.put("IsDailyQuestion", taskQuestion.isDailyQuestion());
        // Attachments are numbered from 1. Two files give AnswerFile1 and AnswerFile2.
        for (int i = 0; i < fileCount; i++) {
            params.put("AnswerFile" + (i + 1), replyFileAdapter.getItem(i).getPath());
        }
        httpClient.post("/task/ReplyQuestion", params, new HttpBaseHandler<TaskQuestion>(this) {
            @Override
            public BaseResult<TaskQuestion> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<TaskQuestion>>() {
                });
            }

            @Override
            public void onSuccess(TaskQuestion result, Header[] headers) {
                super.onSuccess(result, headers);
                // The check reads the question as loaded, not the server's reply, so a question
                // that was already answered returns -1 instead of its list index.
                if (taskQuestion.isAnswered()) {
                    position = -1;
                }

                // The caller gets the server's updated question with the position, and the screen
                // closes.
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, result);
                intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Sends the same parameters as reply to the error endpoint, but an empty reply is not
     * rejected.
     */
    private void replyError() {
        if (replyFileAdapter == null) {
            return;
        }
        String content = mleReplyContent.getContentText();
        int fileCount = replyFileAdapter.getCount();
        if (StringUtil.isEmpty(content) && fileCount == 0) {
            // The fixed default text is used only when there is neither text nor any attachment.
            content = "非学科问题";
        }
        RequestParams params = new RequestParams();
        params.put("id", taskQuestion.getId());
        params.put("AnswerContent", content);
        params.put("IsDailyQuestion", taskQuestion.isDailyQuestion());
        for (int i = 0; i < fileCount; i++) {
            params.put("AnswerFile" + (i + 1), replyFileAdapter.getItem(i).getPath());
        }
        httpClient.post("/task/ReplyErrorQuestion", params, new HttpBaseHandler<TaskQuestion>(this) {
            @Override
            public BaseResult<TaskQuestion> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<TaskQuestion>>() {
                });
            }

            @Override
            public void onSuccess(TaskQuestion result, Header[] headers) {
                super.onSuccess(result, headers);
                if (taskQuestion.isAnswered()) {
                    position = -1;
                }

                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, result);
                intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
