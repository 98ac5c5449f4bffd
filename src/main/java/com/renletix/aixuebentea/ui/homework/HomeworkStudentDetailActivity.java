/*
 * Shows one student's answer to a homework for marking and sends the mark back. initView reads the
 * homework, student and flags from the launching Intent, then getData posts to
 * /homework/GetHomeworkAnswerDetail and setHomework fills the views from the returned
 * HomeworkAnswerDetail. reply or needReDo post the mark text, status and the reply attachments
 * held by replyFileAdapter, and showNext then closes the page or reloads it for the next student
 * by changing the same homeworkUser object. Attachments reach replyFileAdapter through uploadFile,
 * fed by onActivityResult and by broadcast receivers registered in onCreate and released in
 * onDestroy. A list of stock comments, loaded on first use, can be inserted into the mark text.
 */
package com.renletix.aixuebentea.ui.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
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
import com.renletix.aixuebentea.adapter.homework.HomeworkCommentAdapter;
import com.renletix.aixuebentea.boardcastreceiver.AttachRemoveReceiver;
import com.renletix.aixuebentea.boardcastreceiver.HomeworkCommentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.ImageEditReceiver;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.InputDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkAnswerDetail;
import com.renletix.aixuebentea.model.homework.HomeworkComment;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.model.task.TaskFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生作业详情页
 */
public class HomeworkStudentDetailActivity extends BaseTitleBarActivity {

    /**
     * These fields are package-visible because the ViewBinder class in the same package assigns
     * them directly; making them private would break binding.
     */
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvUserName)
    SuperTextView stvUserName;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.stvFeedbackContent)
    SuperTextView stvFeedbackContent;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.mleReplyContent)
    MultiLineEditText mleReplyContent;
    @Bind(R.id.llFeedbackFile)
    LinearLayout llFeedbackFile;
    /**
     * Header row for the answer attachments; clicking it folds or unfolds tfAnswerFile.
     */
    @Bind(R.id.stvFeedbackFile)
    SuperTextView stvAnswerFile;
    /**
     * Holds the student's answer attachments, while tfMarkFile below holds the reply attachments
     * sent with the mark.
     */
    @Bind(R.id.tfFeedbackFile)
    TagFlowLayout tfAnswerFile;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfMarkFile;
    /**
     * Shows the number of reply attachments in brackets; kept in step by setReplyFileVisibility.
     */
    @Bind(R.id.tvFileCount)
    TextView tvFileCount;
    /**
     * The three status buttons map to MarkStatus 0, 1 and 2 in reply, checked in the order pass,
     * best, fail.
     */
    @Bind(R.id.rbPass)
    RadioButton rbPass;
    @Bind(R.id.rbBest)
    RadioButton rbBest;
    @Bind(R.id.rbFail)
    RadioButton rbFail;
    /**
     * Panel with the stock comment list; hidden again after a pick, a close or an edit.
     */
    @Bind(R.id.llComment)
    LinearLayout llComment;
    @Bind(R.id.lvComment)
    ListView lvComment;
    /**
     * Action buttons, hidden in read-only mode.
     */
    @Bind(R.id.lineButton)
    LinearLayout lineButton;

    /**
     * Kept so onDestroy can unregister exactly the instances registered in onCreate.
     */
    private UploadSuccessReceiver uploadReceiver;
    private AttachRemoveReceiver attachRemoveReceiver;
    private ImageEditReceiver imageEditReceiver;

    /**
     * Owns the reply attachments that reply and needReDo send; it is null until setHomework has
     * run with a loaded answer, and it is rebuilt on each such run, so files of a previous student
     * do not carry over after showNext.
     */
    private AttachFlowAdapter replyFileAdapter;
    /**
     * Taken from the Intent and then changed in place: getData sets the user name from the answer,
     * and showNext sets the id and name of the next student.
     */
    private HomeworkUser homeworkUser;
    /**
     * Null until the first getData succeeds; reply and needReDo return early while it is null.
     */
    private HomeworkAnswerDetail homeworkAnswerDetail;
    private HomeworkCommentAdapter homeworkCommentAdapter;
    private Homework homework;
    private int position = -1;
    /**
     * Shared by reference with homeworkCommentAdapter, so it is cleared and refilled in place,
     * never replaced; an empty list is what makes a tvComent click load it again.
     */
    private List<HomeworkComment> homeworkCommentList = new ArrayList<>();
    /**
     * Read-only mode: hides the buttons and the comment panel and stops the image editor from
     * opening on its own.
     */
    private boolean showDetail = false;
    private final int REQ_EDIT_IMAGE = 2001;
    HomeworkCommentReceiver homeworkCommentReceiver;

    /**
     * Opens in marking mode: showDetail stays false and position falls back to -1 in initView.
     */
    public static void actionStart(Context context, Homework homework, HomeworkUser homeworkUser) {
        Intent intent = new Intent(context, HomeworkStudentDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER, homeworkUser);
        context.startActivity(intent);
    }

    /**
     * Passing showDetail true opens the page read-only.
     */
    public static void actionStart(Context context, Homework homework, HomeworkUser homeworkUser, boolean showDetail) {
        Intent intent = new Intent(context, HomeworkStudentDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER, homeworkUser);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity or the cast throws, because a result is requested with
     * requestCode.
     */
    public static void actionStartForResult(Context context, Homework homework, HomeworkUser homeworkUser, int position, int requestCode) {
        Intent intent = new Intent(context, HomeworkStudentDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER, homeworkUser);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_student_detail;
    }

    /**
     * Reads homework, so it must be set before the title is asked for; once data arrives getData
     * replaces the title with one that also names the student.
     */
    @Override
    protected String getPageTitle() {
        return homework.getName() + " - " + getString(R.string.homework_deatil);
    }

    /**
     * Uses lvComment, lineButton and llComment directly, so the bound fields must already be set
     * when this runs; it ends by starting the first load.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent=getIntent();
        homework = (Homework) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        homeworkUser = (HomeworkUser) intent.getSerializableExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER);
        position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL,false);
        initCommentAdapter();
        //注册点评改变接收器
        homeworkCommentReceiver = HomeworkCommentReceiver.register(this, new HomeworkCommentReceiver.OnHomeworkCommentListRefreshListener() {
            // The changed list is only emptied, not fetched again; the next tvComent click sees
            // size 0 and reloads it.
            @Override
            public void onRefresh() {
                homeworkCommentList.clear();
                homeworkCommentAdapter.notifyDataSetChanged();
            }
        });
        if(showDetail){
            lineButton.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
        }
        getData();
    }

    /**
     * Picking a stock comment writes its name into the mark text and closes the panel.
     */
    private void initCommentAdapter() {
        homeworkCommentAdapter = new HomeworkCommentAdapter(HomeworkStudentDetailActivity.this, homeworkCommentList, false, null);
        lvComment.setAdapter(homeworkCommentAdapter);
        lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a row position outside the data, so get cannot go out of range.
                if (position < homeworkCommentList.size()) {
                    HomeworkComment layComment = homeworkCommentList.get(position);
                    // The '已阅' text that setHomework puts in an empty mark is replaced, not
                    // extended: with text '已阅' and comment 'Good' the result is 'Good', while
                    // 'Nice work' becomes 'Nice work\nGood'.
                    if(StringUtil.isEmpty(mleReplyContent.getContentText()) || mleReplyContent.getContentText().equals("已阅")){
                        mleReplyContent.setContentText(layComment.getName());
                    }else{
                        mleReplyContent.setContentText(mleReplyContent.getContentText() + "\n" + layComment.getName());
                    }
                    llComment.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * With no detail loaded only the pass button is checked as a default; otherwise it fills the
     * header rows, status buttons, answer text and files, mark text and reply files, and may open
     * the image editor.
     */
    private void setHomework() {
        if(homeworkAnswerDetail == null){
            rbPass.setChecked(true);
            return;
        }
        stvTitle.setRightString(homework.getName());
        stvUserName.setRightString(homeworkUser.getUserName() + "(" + homeworkAnswerDetail.getAnswer().getGroupName() + ")");
        stvTime.setRightString(StringUtil.dateToString(homeworkAnswerDetail.getAnswer().getCreateTime()));
        rbBest.setChecked(homeworkAnswerDetail.getAnswer().isBest());
        rbPass.setChecked(homeworkAnswerDetail.getAnswer().isPass());
        rbFail.setChecked(homeworkAnswerDetail.getAnswer().isFail());

        // Content that is only whitespace counts as empty, so the content row is hidden rather
        // than shown blank.
        if (homeworkAnswerDetail.getAnswer().getContent() != null
                && StringUtil.isNotEmpty(homeworkAnswerDetail.getAnswer().getContent().trim())) {
            tvContent.setText(homeworkAnswerDetail.getAnswer().getContent());
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }

        if (homeworkAnswerDetail.getAnswerFileInfoList().size() > 0) {
            final AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, homeworkAnswerDetail.getAnswerFileInfoList(), false);
            tfAnswerFile.setAdapter(attachFlowAdapter);
            llFeedbackFile.setVisibility(View.VISIBLE);
            attachFlowAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
                @Override
                public void onClick(List<FileInfo> attachFiles, int index) {
                    List<String> images = new ArrayList<>();
                    int imgIndex = 0;
                    for (int i = 0; i < attachFiles.size(); i++) {
                        if (CommonUtils.isImg(attachFiles.get(i).getPath())) {
                            images.add(attachFiles.get(i).getPath());
                            if (i == index) {
                                imgIndex = images.size() - 1;
                            }
                        }
                    }
                    IMGEditActivity.actionStart(HomeworkStudentDetailActivity.this, images, imgIndex, true);
                }
            });
        } else {
            llFeedbackFile.setVisibility(View.GONE);
        }

        // An empty mark is prefilled with '已阅', which the comment picker treats as replaceable.
        String markContent = homeworkAnswerDetail.getAnswer().getMarkContent();
        if(StringUtil.isEmpty(markContent)){
            markContent = "已阅";
        }
        mleReplyContent.setContentText(markContent);
        List<FileInfo> markFilelist = homeworkAnswerDetail.getMarkFileInfoList();
        // A new adapter per load, so setReplyFileVisibility and the upload callbacks always work
        // on the current student's reply files.
        replyFileAdapter = new AttachFlowAdapter(HomeworkStudentDetailActivity.this, markFilelist, true);
        tfMarkFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
        // The image editor opens automatically only for an unmarked answer (markUserId 0) that has
        // image attachments, and never in read-only mode. It opens at the first image.
        if (!showDetail && homeworkAnswerDetail.getAnswer().getMarkUserId() == 0L && homeworkAnswerDetail.getAnswerFileInfoList().size()>0) {
            // Gathers image paths from the answer files; the editor opens at the first image, and
            // only when at least one path is an image.
            List<String> images = new ArrayList<>();
            for (int i = 0; i < homeworkAnswerDetail.getAnswerFileList().size(); i++) {
                if (CommonUtils.isImg(homeworkAnswerDetail.getAnswerFileList().get(i).getPath())) {
                    images.add(homeworkAnswerDetail.getAnswerFileList().get(i).getPath());
                }
            }
            if (!images.isEmpty()) {
                IMGEditActivity.actionStart(HomeworkStudentDetailActivity.this, images, 0, true);
            }
        }
    }


    /**
     * For 3 reply files the count reads '(3)'; with none, both the row and the count are hidden.
     * Called after every add or remove so the header matches the adapter.
     */
    private void setReplyFileVisibility(){
        if(replyFileAdapter.getCount() > 0){
            tvFileCount.setText("(" + replyFileAdapter.getCount() + ")");
            tvFileCount.setVisibility(View.VISIBLE);
            llReplyFile.setVisibility(View.VISIBLE);
        }else {
            llReplyFile.setVisibility(View.GONE);
            tvFileCount.setVisibility(View.GONE);
        }
    }

    /**
     * Registers three receivers after super.onCreate; their handlers use replyFileAdapter, so they
     * depend on an answer having been loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An upload that finishes elsewhere is added as a reply file the same way uploadFile adds
        // its own results.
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

        // Only the count and visibility are refreshed here when a reply attachment is removed.
        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int position) {
                setReplyFileVisibility();
            }
        });

        // An edited image comes back as a file name and is uploaded as a one-item list; an empty
        // name is skipped.
        imageEditReceiver = ImageEditReceiver.register(this, new ImageEditReceiver.OnImageEditListener() {
            @Override
            public void onImageEdit(String fileName, int position) {
                if(!StringUtil.isEmpty(fileName)){
                    List<String> fileNameList = new ArrayList<>();
                    fileNameList.add(fileName);
                    uploadFile(fileNameList);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    /**
     * Releases the four receivers registered in onCreate and initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
        ImageEditReceiver.unregister(this, imageEditReceiver);
        HomeworkCommentReceiver.unregister(this, homeworkCommentReceiver);
    }

    /**
     * Only successful results are handled; each picker result becomes a list of local paths for
     * uploadFile. REQ_IMAGE can return several files, the other cases one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case UploadDialog.REQ_IMAGE:
                    List<LocalMedia> resultPicture = PictureSelector.obtainMultipleResult(data);
                    List<String> fileNames = new ArrayList<>();
                    for (LocalMedia localMedia : resultPicture) {
                        fileNames.add(localMedia.getPath());
                    }
                    uploadFile(fileNames);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> fileNameList = new ArrayList<>();
                    //获取视频，上传文件
                    fileNameList.add(VideoFileActivity.getPath(data));
                    uploadFile(fileNameList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    //获取照片，上传文件
                    List<String> fileNameList1 = new ArrayList<>();
                    fileNameList1.add(PictureActivity.getPath(data));
                    uploadFile(fileNameList1);
                    break;
                case UploadDialog.REQ_COURSE:
                    // This result carries its file name in the BUNDLE extra; an empty name uploads
                    // nothing.
                    String fileName = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if(StringUtil.isNotEmpty(fileName)){
                        List<String> fileNameList2 = new ArrayList<>();
                        fileNameList2.add(fileName);
                        uploadFile(fileNameList2);
                    }
                    break;
            }
        }
    }

    /**
     * One handler for all nine clickable views, chosen by view id.
     */
    @OnClick({R.id.llAddComment, R.id.tvComent, R.id.imgCloseComment, R.id.tvEditComment, R.id.llUpload, R.id.llReply, R.id.llNeedReDo,
    R.id.stvFeedbackContent, R.id.stvFeedbackFile})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAddComment:
                // The new comment is saved with id 0, and saveComment reloads the list on success.
                new InputDialog(this, "评语", "", new InputDialog.IOnSaveListener() {
                    @Override
                    public void save(String content) {
                        saveComment(0, content);
                    }
                }).show();
                break;
            case R.id.tvComent:
                llComment.setVisibility(View.VISIBLE);
                // Loads the stock comments only the first time, or after the receiver emptied the
                // list.
                if(homeworkCommentList.size() == 0){
                    getHomeworkComment();
                }
                break;
            case R.id.imgCloseComment:
                llComment.setVisibility(View.GONE);
                break;
            case R.id.tvEditComment:
                llComment.setVisibility(View.GONE);
                HomeworkCommentListActivity.actionStart(HomeworkStudentDetailActivity.this);
                break;
            case R.id.llUpload:
                // Only image attachments of the answer are passed to the upload dialog; with no
                // detail loaded the list is empty.
                List<FileInfo> fileInfoList = new ArrayList<>();
                if(homeworkAnswerDetail != null && homeworkAnswerDetail.getAnswerFileInfoList() != null){
                    for(FileInfo info : homeworkAnswerDetail.getAnswerFileInfoList()){
                        if(CommonUtils.isImg(info.getPath())){
                            fileInfoList.add(info);
                        }
                    }
                }
                UploadDialog.showUploadDialog(this, 14, fileInfoList);
                break;
            case R.id.llReply:
                reply();
                break;
            case R.id.llNeedReDo:
                // Asks for confirmation first; needReDo runs only on the yes button.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.tip_need_re_do_homework),
                        mContext.getString(R.string.yes), (dialog, which) -> {
                            dialog.dismiss();
                            needReDo();
                        },
                        mContext.getString(R.string.no), (dialog, which) -> dialog.dismiss()
                );
                break;
            case R.id.stvFeedbackContent:
                // Toggles the answer text inside llContent, with the arrow icon showing the state;
                // llContent itself stays as setHomework left it.
                if (tvContent.getVisibility() == View.VISIBLE) {
                    stvFeedbackContent.setRightIcon(R.drawable.arrow_right);
                    tvContent.setVisibility(View.GONE);
                } else {
                    stvFeedbackContent.setRightIcon(R.drawable.arrow_down);
                    tvContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvFeedbackFile:
                if (tfAnswerFile.getVisibility() == View.VISIBLE) {
                    stvAnswerFile.setRightIcon(R.drawable.arrow_right);
                    tfAnswerFile.setVisibility(View.GONE);
                } else {
                    stvAnswerFile.setRightIcon(R.drawable.arrow_down);
                    tfAnswerFile.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Sends MarkStatus 2, the same value as the fail button in reply, with the current mark text
     * and reply files; unlike reply it accepts an empty mark.
     */
    private void needReDo(){
        if (homeworkAnswerDetail == null || replyFileAdapter == null) {
            return;
        }
        final String content=mleReplyContent.getContentText();
        int fileCount=replyFileAdapter.getCount();
        RequestParams params = new RequestParams();
        params.put("AnswerId", homeworkAnswerDetail.getAnswer().getId());
        params.put("MarkContent",content);
        params.put("MarkStatus", 2);
        // Files go under indexed keys: two files give MarkFile[0] and MarkFile[1], each with the
        // uploaded path.
        for (int i = 0; i < fileCount; i++) {
            params.put("MarkFile[" + i + "]", replyFileAdapter.getItem(i).getPath());
        }
        httpClient.post("/homework/needRedo", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                showNext();
            }
        });
    }

    /**
     * Posts the mark and, on success, shows a toast and moves on through showNext.
     */
    private void reply() {
        if (homeworkAnswerDetail == null || replyFileAdapter == null) {
            return;
        }
        final String content=mleReplyContent.getContentText();
        int fileCount=replyFileAdapter.getCount();
        // A mark needs either text or at least one file.
        if(StringUtil.isEmpty(content) && fileCount == 0){
            CommonUtils.showToast(R.string.tip_reply_feedback);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("AnswerId", homeworkAnswerDetail.getAnswer().getId());
        params.put("MarkContent",content);
        // If no status button is checked, MarkStatus is left out of the request.
        if(rbPass.isChecked()){
            params.put("MarkStatus", 0);
        }else if(rbBest.isChecked()){
            params.put("MarkStatus", 1);
        }else if(rbFail.isChecked()){
            params.put("MarkStatus", 2);
        }
        for (int i = 0; i < fileCount; i++) {
            params.put("MarkFile[" + i + "]", replyFileAdapter.getItem(i).getPath());
        }
        httpClient.post("/homework/MarkHomework", params, new HttpBaseHandler<TaskFeedback>(this) {
            @Override
            public BaseResult<TaskFeedback> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<TaskFeedback>>() {
                });
            }

            @Override
            public void onSuccess(TaskFeedback data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast("操作成功");
                showNext();
            }
        });
    }

    /**
     * A nextUserId of 0 closes the page; otherwise the same homeworkUser is pointed at the next
     * student and reloaded. Its groupId is not changed, so getData sends the earlier groupId
     * again.
     */
    private void showNext(){
        if(homeworkAnswerDetail == null || homeworkAnswerDetail.getNextUserId() == 0){
            finish();
            return;
        }
        homeworkUser.setUserId(homeworkAnswerDetail.getNextUserId());
        homeworkUser.setUserName(homeworkAnswerDetail.getNextUserName());
        getData();
    }

    /**
     * groupId is sent only when it is not 0.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("homeworkId", homework.getId());
        params.put("userId", homeworkUser.getUserId());
        if (homeworkUser.getGroupId() != 0) {
            params.put("groupId", homeworkUser.getGroupId());
        }
        httpClient.post("/homework/GetHomeworkAnswerDetail", params, new HttpBaseHandler<HomeworkAnswerDetail>(this) {
            @Override
            public BaseResult<HomeworkAnswerDetail> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<HomeworkAnswerDetail>>() {
                });
            }

            @Override
            public void onSuccess(HomeworkAnswerDetail data, Header[] headers) {
                // Replaces the whole detail, then rebuilds the title from the student name in the
                // answer before refilling the views.
                homeworkAnswerDetail = data;
                homeworkUser.setUserName(data.getAnswer().getUserName());
                mTitleBar.setTitle(homework.getName() + " - " + homeworkUser.getUserName() + " - " + getString(R.string.homework_deatil));
                setHomework();
            }
        });
    }

    /**
     * 上传文件
     *
     * @param fileNames
     */
    private void uploadFile(final List<String> fileNames) {
        // Uploads one file at a time: each success adds the result, removes the first path and
        // calls itself again, so [a, b, c] uploads a, then b, then c. Only a success moves on to
        // the next file, and the list is consumed, so it must allow remove.
        if (fileNames.size() > 0) {
            UploadDialog.uploadFile(this, fileNames.get(0), 8, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    replyFileAdapter.addTag(fileInfo);
                    setReplyFileVisibility();
                    fileNames.remove(0);
                    uploadFile(fileNames);
                }
            });
        }
    }

    /**
     * Sends no parameters and refills the shared list in place so the adapter sees the new rows.
     */
    private void getHomeworkComment() {
        RequestParams params = new RequestParams();
        httpClient.post("/homework/getHomeworkCommentList", params, new HttpBaseHandler<List<HomeworkComment>>(this) {
            @Override
            public BaseResult<List<HomeworkComment>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<HomeworkComment>>>() {
                });
            }

            @Override
            public void onSuccess(List<HomeworkComment> data, Header[] headers) {
                super.onSuccess(data, headers);
                homeworkCommentList.clear();
                homeworkCommentList.addAll(data);
                homeworkCommentAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * After saving, reloads the whole stock list so the new comment shows up in the panel.
     */
    public void saveComment(long id, String content) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("name",content);
        httpClient.post("/homework/SaveHomeworkComment", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                getHomeworkComment();
            }
        });
    }
}
