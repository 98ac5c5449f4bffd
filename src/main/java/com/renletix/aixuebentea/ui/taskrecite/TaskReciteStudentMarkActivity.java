/*
 * Loads a student's feedback items for one recite task from the server and shows one item at a
 * time: the student's attached files, a mark text, a show flag and a video time. The teacher can
 * then post a mark for each item. getData fills the item list and the spinner list together.
 * Changing the spinner selection runs onItemSelected, which sets currentIndex and
 * taskReciteFeedback and redraws through setData; prev/next only move that selection. save posts
 * the current item, updates its spinner entry, broadcasts the marked count with the caller's list
 * position, then advances or finishes. Picked or captured files are uploaded one by one and
 * appended as mark attachments.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.model.taskrecite.TaskReciteFeedback;
import com.renletix.aixuebentea.model.taskrecite.TaskReciteUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.taskrecite.receiver.TaskReciteStudentMarkRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps through the feedback items of one TaskReciteUser for one recite task, one item at a time, and
 * saves a mark for each. The spinner and the prev/next buttons both move the current item.
 */
public class TaskReciteStudentMarkActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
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
    @Bind(R.id.stvVideoTime)
    SuperTextView stvVideoTime;
    /**
     * feedbackList and qNumberList are filled together in getData and share indexes, so
     * currentIndex points into both.
     */
    List<TaskReciteFeedback> feedbackList = new ArrayList<>();
    /**
     * Spinner adapter over qNumberList. Its selected position is kept in step with currentIndex in
     * onItemSelected.
     */
    QuestionSpinnerAdapter adapter;
    AttachFlowAdapter feedbackFileAdapter;
    /**
     * Holds the teacher's attachments in markFileList, capped at five by setMaxCount to match the
     * five MarkFile slots that save posts.
     */
    AttachFlowAdapter markAdapter;
    TaskReciteUser taskReciteUser;
    /**
     * The item currently shown. save reads its id, and setData fills the screen from it.
     */
    TaskReciteFeedback taskReciteFeedback;
    long taskReciteId;
    /**
     * Registered in onCreate and released in onDestroy.
     */
    private UploadSuccessReceiver uploadReceiver;

    private List<FileInfo> feedbackFileList = new ArrayList<>();
    private List<FileInfo> markFileList = new ArrayList<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * -1 means no item has been chosen yet. setCurrentView does not move while it is -1.
     */
    private int currentIndex = -1;
    final private int REQ_EDIT_IMAGE = 2001;
    /**
     * The caller's list position, read from the intent and sent back in every refresh broadcast.
     */
    int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskrecite_student_mark;
    }

    @Override
    protected String getPageTitle() {
        return taskReciteUser.getUserName();
    }

    /**
     * The Context must really be an Activity, because it is cast to call startActivityForResult
     * with request code 1001.
     */
    public static void actionStartForResult(Context activity, TaskReciteUser taskReciteUser, long taskReciteId, int position) {
        Intent intent = new Intent(activity, TaskReciteStudentMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskReciteUser);
        intent.putExtra(ConstantsUtil.BUNDLE_PAPER, taskReciteId);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity) activity).startActivityForResult(intent, 1001);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing extras fall back to 0 for both the task id and the position.
        taskReciteUser = (TaskReciteUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        taskReciteId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_PAPER, 0);
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION,0);
        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        markAdapter = new AttachFlowAdapter(this, markFileList, true);
        // Five matches the MarkFile1 to MarkFile5 fields sent by save.
        markAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markAdapter);

        feedbackFileAdapter = new AttachFlowAdapter(this, feedbackFileList, false);
        feedbackFileAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
            @Override
            public void onClick(List<FileInfo> fileInfoList, int position) {
                List<String> mImages = new ArrayList<>();
                // Only the clicked file is opened, and only when its path is an image. The edited
                // copy comes back under REQ_EDIT_IMAGE and is uploaded as a mark file, not as a
                // feedback file.
                if(fileInfoList.size()>position&&CommonUtils.isImg(fileInfoList.get(position).getPath())) {
                    mImages.add(fileInfoList.get(position).getPath());
                    IMGEditActivity.actionStart(TaskReciteStudentMarkActivity.this, mImages, 0,REQ_EDIT_IMAGE);
                }
            }
        });
        tfFeedbackFile.setAdapter(feedbackFileAdapter);
        // Runs last so the adapters are already attached to the lists that getData fills.
        getData();
    }

    /**
     * Posts the task id and student id, and receives one TaskReciteFeedback per item.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id",String.valueOf(taskReciteId));
        params.add("stuid",String.valueOf(taskReciteUser.getUserId()));
        httpClient.post("/taskrecite/GetMarkData", params, new HttpBaseHandler<List<TaskReciteFeedback>>(this){
            @Override
            public BaseResult<List<TaskReciteFeedback>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<TaskReciteFeedback>>>() {});
            }

            @Override
            public void onSuccess(List<TaskReciteFeedback> feedbackInfoList, Header[] headers) {
                // An empty result shows a toast and closes the screen before any list is touched.
                if(feedbackInfoList.size()==0){
                    CommonUtils.showToast("背诵不存在，请刷新后重试");
                    finish();
                    return;
                }
                feedbackList.addAll(feedbackInfoList);
                for (int i = 0; i < feedbackInfoList.size(); i++) {
                    QuestionNumber qNumber = new QuestionNumber();
                    // Every spinner entry carries the total item count along with its own 1-based
                    // number. For example, three items give the numbers 1, 2 and 3, each with a
                    // count of 3.
                    qNumber.setQuestionCount(feedbackInfoList.size());
                    qNumber.setShowNumber(String.valueOf(i + 1));
                    // An item counts as answered when it has a non-empty mark time string.
                    qNumber.setAnswered(StringUtil.isNotEmpty(feedbackInfoList.get(i).getMarkTimeStr()));
                    // start at the first unmarked item
                    if (!qNumber.isAnswered() && (currentIndex == -1)) {
                        currentIndex = i;
                    }
                    qNumberList.add(qNumber);
                }
                adapter.notifyDataSetChanged();
                // If every item is already marked, no unmarked index was found, so the screen
                // starts at the first item.
                if (currentIndex == -1) {
                    currentIndex = 0;
                }
                spinnerCurrent.setSelection(currentIndex);
                taskReciteFeedback = feedbackList.get(0);
                setData();
            }
        });

    }

    /**
     * Both lists are cleared and their adapters notified first, so files from the previously shown
     * item do not remain.
     */
    public void setData() {
        feedbackFileList.clear();
        feedbackFileAdapter.notifyDataChanged();
        markFileList.clear();
        markAdapter.notifyDataChanged();
        // The five file slots are read in order and empty ones are skipped, so gaps close up. For
        // example, slots 1 and 3 set produce two tags; save would then post them as MarkFile1 and
        // MarkFile2.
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
        // With no stored mark, the edit box is filled with a default text instead of being left
        // blank.
        if (StringUtil.isNotEmpty(taskReciteFeedback.getMark())) {
            etMark.setContentText(taskReciteFeedback.getMark());
        } else {
            etMark.setContentText("已阅");
        }
        stvVideoTime.setRightString(taskReciteFeedback.getVideoTimeStr());
        stvShow.setCheckBoxChecked(taskReciteFeedback.isShow());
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

    @OnClick({R.id.llSave, R.id.btnNext, R.id.btnPre, R.id.stvAddFile})
    public void onClick(View v) {
        // All four bound views share this handler, and the view id chooses the action. stvAddFile
        // opens the upload dialog, whose result returns through onActivityResult.
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.stvAddFile:
                UploadDialog.showUploadDialog(this, 11);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", "" + position);
        currentIndex = position;
        taskReciteFeedback = feedbackList.get(position);
        // Telling the adapter the selected position lets the spinner mark the current entry when
        // it redraws.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        setData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Clamps the move to the list's bounds: with three items, next at index 2 stays at 2, and prev
     * at 0 stays at 0. It changes only the spinner selection and leaves taskReciteFeedback alone.
     */
    private void setCurrentView(boolean isNext) {
        if(isNext){
            if (currentIndex != -1 && currentIndex < feedbackList.size() - 1) {
                currentIndex++;
            }
        }else{
            if (currentIndex != -1 && currentIndex >0) {
                currentIndex--;
            }
        }
        spinnerCurrent.setSelection(currentIndex);
    }

    /**
     * Sends a single item using array-style keys with index [0]: id, mark text, show flag and five
     * MarkFile slots.
     */
    public void save() {
        RequestParams params = new RequestParams();
        params.put("feedbackId[0]", taskReciteFeedback.getId());
        params.put("mark[0]", etMark.getContentText());
        params.put("isShow[0]", Boolean.valueOf(stvShow.getCheckBoxIsChecked()));
        // Attachments are numbered from 1 in list order. For example, two files become MarkFile1
        // and MarkFile2, and the loop below fills MarkFile3 to MarkFile5 with empty strings.
        int fileIndex = 1;
        for (FileInfo fileInfo : markFileList) {
            params.put("MarkFile" + fileIndex + "[0]", fileInfo.getPath());
            fileIndex++;
        }
        // unused slots up to MarkFile5 are sent empty
        for (int i = markFileList.size() + 1; i < 6; i++) {
            params.put("MarkFile" + i + "[0]", "");
        }
        httpClient.post("/taskrecite/SaveMark", params, new HttpBaseHandler<TaskReciteFeedback>(this) {
            @Override
            public BaseResult<TaskReciteFeedback> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<TaskReciteFeedback>>() {
                });
            }

            @Override
            public void onSuccess(TaskReciteFeedback taskReciteFeedback, Header[] headers) {
                super.onSuccess(taskReciteFeedback, headers);
                // A null result shows a toast and stops here, so the item is not updated and the
                // screen does not advance.
                if(taskReciteFeedback==null){
                    CommonUtils.showToast("背诵不存在，请刷新后重试");
                    return;
                }
                // The answered flag is taken from the mark time the server returns, not assumed
                // from a successful save.
                qNumberList.get(currentIndex).setAnswered(StringUtil.isNotEmpty(taskReciteFeedback.getMarkTimeStr()));
                adapter.notifyDataSetChanged();
                // Copies the returned values into the stored item so that getMarkCount counts it
                // and revisiting the item shows the saved mark.
                feedbackList.get(currentIndex).updateMark(taskReciteFeedback);
                // Saving the last item in the list closes the screen even if earlier items are
                // still unmarked. Otherwise the screen moves to the next item. Both paths
                // broadcast first.
                if (currentIndex == feedbackList.size() - 1) {
                    CommonUtils.showToast("批改完成");
                    TaskReciteStudentMarkRefreshReceiver.sendBroadcast(TaskReciteStudentMarkActivity.this, position, getMarkCount());
                    finish();
                } else {
                    TaskReciteStudentMarkRefreshReceiver.sendBroadcast(TaskReciteStudentMarkActivity.this, position, getMarkCount());
                    setCurrentView(true);
                }
            }
        });
    }

    /**
     * Counts every item in feedbackList that has a non-empty mark time, including items marked
     * before this screen opened.
     */
    private int getMarkCount(){
        int markCount = 0;
        for (TaskReciteFeedback taskReciteFeedback : feedbackList) {
            if (StringUtil.isNotEmpty(taskReciteFeedback.getMarkTimeStr())) {
                markCount++;
            }
        }
        return markCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each upload success reported through this receiver appends the file to the mark
        // attachments.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener(){
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(uploadResult.getPath());
                fileInfo.setName(uploadResult.getName());
                markAdapter.addTag(fileInfo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added on every resume and removed once in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Releases the receiver registered in onCreate.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled pick or edit adds nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_COURSE:
                    // This picker returns its path under the BUNDLE extra, and an empty path is
                    // skipped.
                    String filePath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(filePath)) {
                        List<String> imageList = new ArrayList<>();
                        imageList.add(filePath);
                        uploadFile(imageList);
                    }
                    break;
                case UploadDialog.REQ_IMAGE:
                    // The image picker can return several files, and they are uploaded in the
                    // order given.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        imageList.add(localMedia.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> videoList = new ArrayList<>();
                    videoList.add(VideoFileActivity.getPath(data));
                    uploadFile(videoList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> fileList = new ArrayList<>();
                    fileList.add(PictureActivity.getPath(data));
                    uploadFile(fileList);
                    break;
                case REQ_EDIT_IMAGE:
                    // The editor returns its output under the imagePath extra, and an empty value
                    // is skipped.
                    String editImagePath = data.getStringExtra("imagePath");
                    if (!StringUtil.isEmpty(editImagePath)) {
                        List<String> imageEditList = new ArrayList<>();
                        imageEditList.add(editImagePath);
                        uploadFile(imageEditList);
                    }
                    break;
            }
        }
    }

    // uploads the files one after another, starting the next upload when the previous one succeeds
    private void uploadFile(final List<String> imageList) {
        // The list passed in is consumed: each success removes its first entry and calls this
        // method again, and an empty list ends the chain. Callers therefore pass a new mutable
        // ArrayList.
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 11, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    // Uses the name and path from the upload result, the same data the broadcast
                    // receiver in onCreate uses.
                    markAdapter.addTag(new FileInfo(uploadResult.getName(), uploadResult.getPath()));
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }
}
