/*
 * Loads one student's questions for an offline paper from GetMarkData and shows them one at a
 * time, with the question's attached files and its editable mark text and mark files. Each mark is
 * posted to SaveMark. A spinner, the previous/next buttons and save's auto-advance all move
 * between questions. All three go through spinnerCurrent.setSelection, and onItemSelected then
 * sets currentIndex and paperOfflineQuestion together and redraws through setData. Mark files come
 * from the upload dialog, picker results or an edited question image. Each file is uploaded in
 * turn and added to markFileList, and save sends the whole list. After each save, a broadcast
 * reports the caller's list position and the number of marked questions. The activity finishes
 * after the last question is saved.
 */
package com.renletix.aixuebentea.ui.paperoffline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineQuestion;
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.paperoffline.receiver.PaperOfflineStudentMarkRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperOfflineStudentMarkActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener  {
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.tfQuestionFile)
    TagFlowLayout tfQuestionFile;
    @Bind(R.id.etMark)
    EditText etMark;
    @Bind(R.id.llMarkFile)
    LinearLayout llMarkFile;
    @Bind(R.id.tfMarkFile)
    TagFlowLayout tfMarkFile;

    /**
     * Read from the intent in initView. It supplies the page title and the stuid sent to
     * GetMarkData.
     */
    PaperOfflineUser paperOfflineUser;
    long paperId;
    /**
     * This is the caller's list position, passed back unchanged in refresh broadcasts. It is not a
     * question index.
     */
    int position;
    /**
     * qNumberList is filled in the same order as this list, so index i in both refers to the same
     * question.
     */
    List<PaperOfflineQuestion> questionList = new ArrayList<>();
    private List<FileInfo> questionFileList = new ArrayList<>();
    private List<FileInfo> markFileList = new ArrayList<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * Stays -1 until GetMarkData returns, and setCurrentView does nothing while it is -1.
     */
    private int currentIndex = -1;
    /**
     * The question currently on screen. setData renders it, and save sends its id.
     */
    PaperOfflineQuestion paperOfflineQuestion;
    QuestionSpinnerAdapter adapter;
    AttachFlowAdapter questionAdapter;
    AttachFlowAdapter markAdapter;
    private final int REQ_EDIT_IMAGE = 2001;
    private UploadSuccessReceiver uploadReceiver;

    @Override
    protected String getPageTitle() {
        return paperOfflineUser.getUserName();
    }

    /**
     * The cast requires context to be an Activity. The result comes back to the caller under
     * PaperOfflineStudentActivity.REQ_MARK.
     */
    public static void actionStartForResult(Context context, PaperOfflineUser user, long paperId, int position) {
        Intent i = new Intent(context, PaperOfflineStudentMarkActivity.class);
        i.putExtra(ConstantsUtil.BUNDLE, user);
        i.putExtra(ConstantsUtil.BUNDLE_PAPER, paperId);
        i.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity) context).startActivityForResult(i, PaperOfflineStudentActivity.REQ_MARK);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paperoffline_student_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperOfflineUser = (PaperOfflineUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Missing extras default to 0.
        paperId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_PAPER, 0);
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        markAdapter = new AttachFlowAdapter(this, markFileList, true);
        // The cap of 5 matches the five MarkFile slots sent by save and the five mark file fields
        // read in setData.
        markAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markAdapter);
        questionAdapter = new AttachFlowAdapter(this, questionFileList, false);
        questionAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
            @Override
            public void onClick(List<FileInfo> fileInfoList, int position) {
                List<String> imageList = new ArrayList<>();
                // Ignores a position past the end of the list.
                if (fileInfoList.size() <= position) {
                    return;
                }
                // Only images open the editor, and other file types do nothing. The edited copy
                // returns as REQ_EDIT_IMAGE and is uploaded as a mark file, not as a question
                // file.
                if (CommonUtils.isImg(fileInfoList.get(position).getPath())) {
                    imageList.add(fileInfoList.get(position).getPath());
                    IMGEditActivity.actionStart(PaperOfflineStudentMarkActivity.this, imageList, 0, REQ_EDIT_IMAGE);
                }
            }
        });
        tfQuestionFile.setAdapter(questionAdapter);
        // Loads asynchronously. Until the response arrives, the lists are empty and no question is
        // shown.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperId));
        params.add("stuid", String.valueOf(paperOfflineUser.getUserId()));
        httpClient.post("/paperoffline/GetMarkData", params, new HttpBaseHandler<List<PaperOfflineQuestion>>(this) {
            @Override
            public BaseResult<List<PaperOfflineQuestion>> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<List<PaperOfflineQuestion>>>() {});
            }

            @Override
            public void onSuccess(List<PaperOfflineQuestion> data, Header[] headers) {
                // An empty result closes the activity after a toast.
                if (data.size() == 0) {
                    CommonUtils.showToast("错题不存在，请刷新后重试");
                    finish();
                    return;
                }
                questionList.addAll(data);
                // Builds one spinner entry per question. A question counts as answered when its
                // markTimeStr is non-empty, and currentIndex lands on the first unanswered one.
                // Example: with four questions where only the third has no mark time, currentIndex
                // becomes 2 and that entry shows "3".
                for (int i = 0; i < data.size(); i++) {
                    QuestionNumber qNumber = new QuestionNumber();
                    qNumber.setQuestionCount(data.size());
                    qNumber.setShowNumber(String.valueOf(i + 1));
                    qNumber.setAnswered(StringUtil.isNotEmpty(data.get(i).getMarkTimeStr()));
                    if (qNumber.isAnswered() == false && currentIndex == -1) {
                        currentIndex = i;
                    }
                    qNumberList.add(qNumber);
                }
                adapter.notifyDataSetChanged();
                // When every question is already marked, the view starts at the first question.
                if (currentIndex == -1) {
                    currentIndex = 0;
                }
                // The spinner reports the selected item back through onItemSelected, which loads
                // that question into the view.
                spinnerCurrent.setSelection(currentIndex);
                paperOfflineQuestion = questionList.get(0);
                setData();
            }
        });
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.llSave, R.id.stvAddFile})
    public void onClick(View v) {
        // The ids here are the four views wired to this method by the ViewBinder.
        switch (v.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.llSave:
                save();
                break;
            case R.id.stvAddFile:
                // Uses the same 17 that uploadFile passes. Files picked in the dialog arrive
                // through onActivityResult or the upload receiver.
                UploadDialog.showUploadDialog(this, 17);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", "" + position);
        // currentIndex and paperOfflineQuestion change together only here. Every other navigation
        // path reaches this method through setSelection.
        currentIndex = position;
        paperOfflineQuestion = questionList.get(position);
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        setData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void setCurrentView(boolean isNext) {
        if (isNext) {
            // The index is clamped at both ends. Next on the last question and previous on the
            // first leave it unchanged.
            if (currentIndex != -1 && currentIndex < questionList.size() - 1) {
                currentIndex++;
            }
        }
        else {
            if (currentIndex != -1 && currentIndex > 0) {
                currentIndex--;
            }
        }
        // Navigation goes through the spinner rather than calling setData directly, so the spinner
        // highlight and the shown question stay in step.
        spinnerCurrent.setSelection(currentIndex);
    }

    public void save() {
        RequestParams params = new RequestParams();
        // Every key carries a [0] suffix, so each request holds one question.
        params.put("questionId[0]", paperOfflineQuestion.getId());
        params.put("mark[0]", etMark.getText().toString());
        int i = 1;
        for (FileInfo fileInfo : markFileList) {
            params.put("MarkFile" + i + "[0]", fileInfo.getPath());
            i++;
        }
        // Fills the remaining slots up to MarkFile5 with empty strings so all five are always
        // sent. Example: with two files, MarkFile1[0] and MarkFile2[0] carry paths, and
        // MarkFile3[0] through MarkFile5[0] are empty.
        for (int index = markFileList.size() + 1; index < 6; index++) {
            params.put("MarkFile" + index + "[0]", "");
        }
        httpClient.post("/paperoffline/SaveMark", params, new HttpBaseHandler<PaperOfflineQuestion>(this) {
            @Override
            public BaseResult<PaperOfflineQuestion> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<PaperOfflineQuestion>>() {});
            }

            @Override
            public void onSuccess(PaperOfflineQuestion data, Header[] headers) {
                super.onSuccess(data, headers);
                // A null result leaves the local state unchanged.
                if (data == null) {
                    CommonUtils.showToast("错题不存在，请刷新后重试");
                    return;
                }
                // The answered flag follows the mark time the server returns, not the local input.
                qNumberList.get(currentIndex).setAnswered(StringUtil.isNotEmpty(data.getMarkTimeStr()));
                adapter.notifyDataSetChanged();
                PaperOfflineQuestion question = questionList.get(currentIndex);
                // Copies the server's result into the local question, so that getMarkCount below
                // sees the new mark time.
                question.updateMark(data);
                // Saving the last question by index ends the screen even if earlier questions are
                // unmarked. Otherwise the view moves to the next index.
                if (currentIndex == questionList.size() - 1) {
                    CommonUtils.showToast("批改完成");
                    PaperOfflineStudentMarkRefreshReceiver.sendBroadcast(PaperOfflineStudentMarkActivity.this, position, getMarkCount());
                    finish();
                }
                else {
                    PaperOfflineStudentMarkRefreshReceiver.sendBroadcast(PaperOfflineStudentMarkActivity.this, position, getMarkCount());
                    setCurrentView(true);
                }
            }
        });
    }

    public void setData() {
        // Both lists are cleared and their adapters notified before refilling, so files from the
        // previously shown question never linger.
        questionFileList.clear();
        questionAdapter.notifyDataChanged();
        markFileList.clear();
        markAdapter.notifyDataChanged();
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile1())) {
            questionAdapter.addTag(new FileInfo("", paperOfflineQuestion.getQuestionFile1()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile2())) {
            questionAdapter.addTag(new FileInfo("", paperOfflineQuestion.getQuestionFile2()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile3())) {
            questionAdapter.addTag(new FileInfo("", paperOfflineQuestion.getQuestionFile3()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile4())) {
            questionAdapter.addTag(new FileInfo("", paperOfflineQuestion.getQuestionFile4()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile5())) {
            questionAdapter.addTag(new FileInfo("", paperOfflineQuestion.getQuestionFile5()));
        }

        // Overwrites the edit box with the stored mark, so unsaved edits are lost when the
        // question changes.
        etMark.setText(paperOfflineQuestion.getMark());
        // save reads markFileList, so mark files reach the request through the list this adapter
        // was built with.
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile1())) {
            markAdapter.addTag(new FileInfo("", paperOfflineQuestion.getMarkFile1()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile2())) {
            markAdapter.addTag(new FileInfo("", paperOfflineQuestion.getMarkFile2()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile3())) {
            markAdapter.addTag(new FileInfo("", paperOfflineQuestion.getMarkFile3()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile4())) {
            markAdapter.addTag(new FileInfo("", paperOfflineQuestion.getMarkFile4()));
        }
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile5())) {
            markAdapter.addTag(new FileInfo("", paperOfflineQuestion.getMarkFile5()));
        }
    }

    /**
     * Counts every question in the list with a non-empty mark time, including ones marked before
     * this screen opened.
     */
    private int getMarkCount() {
        int markCount = 0;
        for (PaperOfflineQuestion question1 : questionList) {
            if (StringUtil.isNotEmpty(question1.getMarkTimeStr())) {
                markCount++;
            }
        }
        return markCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. Each upload it reports is appended as a
        // mark file with its name and path.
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
        // Added on every resume but removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so cancelled picks change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    // Collects every picked item's path so that uploadFile can send them one after
                    // another.
                    for (LocalMedia item : selectList) {
                        imageList.add(item.getPath());

                    }
                    uploadFile(imageList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> videoPathList = new ArrayList<>();
                    videoPathList.add(VideoFileActivity.getPath(data));
                    uploadFile(videoPathList);
                    break;
                // Takes the single path that PictureActivity returns.
                case UploadDialog.REQ_PICTURE:
                    List<String> audioPathList = new ArrayList<>();
                    audioPathList.add(PictureActivity.getPath(data));
                    uploadFile(audioPathList);
                    break;
                case UploadDialog.REQ_COURSE:
                    String fileStr = data.getStringExtra(ConstantsUtil.BUNDLE);
                    // An empty course file result is skipped.
                    if (StringUtil.isNotEmpty(fileStr)) {
                        List<String> fileList = new ArrayList<>();
                        fileList.add(fileStr);
                        uploadFile(fileList);
                    }
                    break;
                case REQ_EDIT_IMAGE:
                    String imagePath = data.getStringExtra("imagePath");// imagePath 就是编辑后图片的重新保存的路径
                    // An empty edited-image path is skipped.
                    if (!StringUtil.isEmpty(imagePath)) {
                        List<String> editList = new ArrayList<>();
                        editList.add(imagePath);
                        uploadFile(editList);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the files one at a time. On each success it adds the file, removes the head of the
     * list and recurses, so files are appended in order and the caller's list is emptied as it
     * goes. Example: three paths upload first, then second, then third. The listener handles only
     * success, so a failed upload ends the chain. An empty list does nothing.
     */
    private void uploadFile(List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 17, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    markAdapter.addTag(new FileInfo(result.getName(), result.getPath()));
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }
}
