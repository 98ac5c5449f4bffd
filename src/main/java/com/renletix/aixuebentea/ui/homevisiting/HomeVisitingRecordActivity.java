/*
 * Shows and edits one student's home-visit record. The screen starts with the student, and
 * optionally an existing record, in the intent. initView wires the attachment adapter and calls
 * getData, whose response replaces the student and record and fills the form through setDetail and
 * setQuestion. The time, partner teachers and attachments are picked through dialogs and other
 * screens, and their results arrive in onActivityResult; attachments are uploaded one at a time by
 * uploadFile. save validates the time and every question, posts the form fields, up to five file
 * paths, indexed answers and a pipe-delimited partner id list, then broadcasts a refresh and
 * closes.
 */
package com.renletix.aixuebentea.ui.homevisiting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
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
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingQuestion;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRecord;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRecordDetail;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudent;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudentRecord;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.homevisiting.receiver.HomeVisitingRefreshReceiver;
import com.renletix.aixuebentea.ui.homevisiting.widget.VisitingChoiceQuestionView;
import com.renletix.aixuebentea.ui.teachresearch.SelectTeacherActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * save relies on questionViewList holding one view per entry of the loaded question list, in the
 * same order, which setQuestion rebuilds each time it runs.
 */
public class HomeVisitingRecordActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvSchoolName)
    TextView tvSchoolName;
    @Bind(R.id.tvClassName)
    TextView tvClassName;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.tvRank)
    TextView tvRank;
    @Bind(R.id.edAddress1)
    EditText edAddress1;
    @Bind(R.id.edAddress2)
    EditText edAddress2;
    @Bind(R.id.edTeacherPhoneNumber)
    EditText edTeacherPhoneNumber;
    @Bind(R.id.edParentName)
    EditText edParentName;
    @Bind(R.id.edParentNumber)
    EditText edParentNumber;
    @Bind(R.id.edRelation)
    EditText edRelation;
    @Bind(R.id.swSign)
    Switch swSign;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.edDescribe)
    EditText edDescribe;
    @Bind(R.id.tvPartner)
    TextView tvPartner;
    /**
     * Replaced by the server's copy once GetRecord succeeds, so later reads see the loaded student
     * rather than the intent extra.
     */
    private HomeVisitingStudent homeVisitingStudent;
    /**
     * Null means a new record: getData then omits recordId and save omits Id. The GetRecord
     * response also sets it.
     */
    private HomeVisitingRecord homeVisitingRecord;
    /**
     * Null until GetRecord succeeds; save returns without doing anything while it is null.
     */
    private HomeVisitingStudentRecord homeVisitingStudentRecord;
    /**
     * The same list is handed to the attachment adapter; save reads its first five entries as
     * FilePath1 to FilePath5, and uploadFile refuses to upload once it holds five.
     */
    private List<FileInfo> resourceFileList = new ArrayList<>();
    private AttachFlowAdapter attachFlowAdapter;
    /**
     * Parallel to the question list: index i holds the view for question i.
     */
    private List<VisitingChoiceQuestionView> questionViewList = new ArrayList<>();
    /**
     * Request code for the teacher picker, kept apart from the UploadDialog codes so the result
     * switch can route it.
     */
    private final int REQ_TEACHER = 15;
    /**
     * Selected partner teachers, filled from the loaded record or the picker and turned into the
     * Partner parameter on save.
     */
    private List<User> teacherList = new ArrayList<>();

    /**
     * Opens the screen for a new record: no record extra is set, so initView reads null for it.
     */
    public static void actionStart(Context context, HomeVisitingStudent homeVisitingStudent) {
        Intent intent = new Intent(context, HomeVisitingRecordActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homeVisitingStudent);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for an existing record, whose id is then sent to GetRecord as recordId and
     * later to SaveRecord as Id.
     */
    public static void actionStart(Context context, HomeVisitingStudent homeVisitingStudent, HomeVisitingRecord homeVisitingRecord) {
        Intent intent = new Intent(context, HomeVisitingRecordActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homeVisitingStudent);
        intent.putExtra(ConstantsUtil.BUNDLE_RECORD, homeVisitingRecord);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return homeVisitingStudent.getStudentName() + " - " + getString(R.string.home_visiting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_visiting_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras must be read before getData, which uses the student's ids and the record's
        // id.
        homeVisitingStudent = (HomeVisitingStudent) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        homeVisitingRecord = (HomeVisitingRecord) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_RECORD);
        // The adapter is set up before loading so that setDetail can add the record's files to it.
        attachFlowAdapter = new AttachFlowAdapter(this, resourceFileList, true);
        tfFile.setAdapter(attachFlowAdapter);
        getData();
    }

    @OnClick({R.id.imgTime, R.id.llAddFile, R.id.llAddPartner, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgTime:
                Date time;
                // The picker starts at the stored visit time when the record has one, otherwise at
                // the current time.
                if (homeVisitingRecord != null && StringUtil.isNotEmpty(homeVisitingRecord.getVisitingTimeStr())) {
                    time = homeVisitingRecord.getVisitingTime();
                } else {
                    time = new Date();
                }
                DateTimeDialog.showDateTimeDialog(mContext, time, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date selectDate) {
                        // Only the label changes; save sends this text as VisitingTime, so its
                        // format is whatever StringUtil.dateToString produces.
                        tvTime.setText(StringUtil.dateToString(selectDate));
                    }
                });
                break;
            case R.id.llAddPartner:
                // The current teacherList is passed to the picker, and the chosen list comes back
                // under REQ_TEACHER.
                SelectTeacherActivity.actionStartForResult(this, teacherList, "设置同行老师", false, REQ_TEACHER);
                break;
            case R.id.llAddFile:
                // The chosen files come back through onActivityResult under UploadDialog's file,
                // image or video request code.
                UploadDialog.showUploadDialog(this, 21, true, true, false, false, true, false);
                break;
            case R.id.tvSave:
                save();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the base class on resume; onDestroy removes it again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each upload source is reduced to a list of local paths and passed to uploadFile; a
        // result other than RESULT_OK leaves everything unchanged.
        switch (requestCode) {
            case UploadDialog.REQ_FILE:
                // 文件浏览结果回调
                if (resultCode == RESULT_OK) {
                    uploadFile(FileBrowserActivity.getPathList(data));
                }
                break;
            case UploadDialog.REQ_IMAGE:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    for (LocalMedia media : localMedias) {
                        pathList.add(media.getPath());
                    }
                    uploadFile(pathList);
                }
                break;
            case UploadDialog.REQ_VIDEO:
                // 视频选择结果回调
                if (resultCode == RESULT_OK) {
                    List<String> videoList = new ArrayList<>();
                    // The video picker returns a single path, so this list has exactly one entry.
                    videoList.add(VideoFileActivity.getPath(data));
                    uploadFile(videoList);
                }
                break;
            case REQ_TEACHER:
                if (resultCode == RESULT_OK) {
                    // The list is replaced rather than merged, so the picker's result is the whole
                    // selection.
                    teacherList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    String teacherPlug = "";
                    // Names are comma-joined for display, e.g. teachers named A and B give "A,B";
                    // a null list clears the label.
                    if (teacherList != null) {
                        for (User item : teacherList) {
                            if (StringUtil.isEmpty(teacherPlug)) {
                                teacherPlug = item.getName();
                            } else {
                                teacherPlug = teacherPlug + "," + item.getName();
                            }
                        }
                    }
                    tvPartner.setText(teacherPlug);
                }
                break;
        }
    }

    /**
     * Uploads the paths one after another. Each success adds the file to the adapter, drops the
     * first path and recurses on the rest, so the next upload starts only after the previous one
     * succeeds. Only the success callback recurses, so an upload that does not succeed ends the
     * chain, and an empty list ends it at once.
     */
    private void uploadFile(final List<String> imageList) {
        // The limit is checked before every upload, including each recursive step, not just once
        // for the whole batch.
        if (resourceFileList.size() >= 5) {
            CommonUtils.showToast("最多只能上传5个附件");
            return;
        }
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 2, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    attachFlowAdapter.addTag(fileInfo);
                    // Removes the uploaded path from the caller's list, which the chain consumes
                    // as it goes.
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The student's visiting and student ids identify what to load, and recordId is added only
        // when an existing record was passed in.
        params.put("HomeVisitingId", homeVisitingStudent.getHomeVisitingId());
        params.put("HomeVisitingStudentId", homeVisitingStudent.getId());
        if (homeVisitingRecord != null) {
            params.put("recordId", homeVisitingRecord.getId());
        }
        httpClient.post("/homeVisiting/GetRecord", params, new HttpBaseHandler<HomeVisitingStudentRecord>(this) {
            @Override
            public BaseResult<HomeVisitingStudentRecord> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<HomeVisitingStudentRecord>>() {
                });
            }

            @Override
            public void onSuccess(HomeVisitingStudentRecord homeVisitingStudentRecord, Header[] headers) {
                // All three fields come from the response and override the intent extras before
                // setDetail reads them.
                HomeVisitingRecordActivity.this.homeVisitingStudentRecord = homeVisitingStudentRecord;
                HomeVisitingRecordActivity.this.homeVisitingStudent = homeVisitingStudentRecord.getStudent();
                HomeVisitingRecordActivity.this.homeVisitingRecord = homeVisitingStudentRecord.getRecord();
                setDetail();
            }
        });
    }

    private void setDetail() {
        tvName.setText(homeVisitingStudent.getStudentName());
        tvSchoolName.setText(homeVisitingStudent.getSchoolName());
        tvClassName.setText(homeVisitingStudent.getClassName());
        // Score and rank are concatenated with "" so setText receives text instead of treating the
        // number as a string resource id.
        tvScore.setText(homeVisitingStudent.getTotalScore() + "");
        tvRank.setText(homeVisitingStudent.getRank() + "");
        edAddress1.setText(homeVisitingStudent.getAddress1());
        edAddress2.setText(homeVisitingStudent.getAddress2());
        edTeacherPhoneNumber.setText(homeVisitingStudent.getTeacherPhoneNumber());
        edParentName.setText(homeVisitingStudent.getParentName());
        edParentNumber.setText(homeVisitingStudent.getParentPhoneNumber());
        edRelation.setText(homeVisitingStudent.getRelation());
        swSign.setChecked(homeVisitingStudent.isSign());
        // Visit-specific fields are filled only for an existing record, so a new record leaves
        // them blank.
        if (homeVisitingRecord != null) {
            tvTime.setText(homeVisitingRecord.getVisitingTimeStr());
            edDescribe.setText(homeVisitingRecord.getDescribe());
            tvPartner.setText(homeVisitingRecord.getPartnerName());
            // teacherList keeps its current contents when the record has no partner list.
            if (homeVisitingRecord.getPartnerUserList() != null) {
                teacherList.clear();
                teacherList.addAll(homeVisitingRecord.getPartnerUserList());
            }
        }
        setQuestion();
        // Files are added after the questions are built; for a new record the attachment list is
        // left untouched.
        if (homeVisitingRecord != null) {
            attachFlowAdapter.addTag(homeVisitingRecord.getFileList());
        }
    }

    private void setQuestion() {
        // Old views and the view list are cleared first, so a repeated load neither duplicates
        // questions nor lets the view list drift out of step with the question list.
        questionViewList.clear();
        List<HomeVisitingQuestion> questionList = homeVisitingStudentRecord.getQuestionList();
        // A new record has no saved answers, so the empty list makes every question start from a
        // blank detail.
        List<HomeVisitingRecordDetail> homeVisitingRecordDetailList = homeVisitingRecord != null ? homeVisitingRecord.getHomeVisitingRecordDetailList() : new ArrayList<HomeVisitingRecordDetail>();
        llQuestion.removeAllViews();
        for (int i = 0; i < questionList.size(); i++) {
            HomeVisitingQuestion homeVisitingQuestion = questionList.get(i);
            // Questions are numbered from 1 for display, e.g. the first question gets "1".
            String index = (i + 1) + "";
            // Blank detail used when no saved answer matches this question's id; otherwise the
            // first match replaces it.
            HomeVisitingRecordDetail recordDetail = new HomeVisitingRecordDetail();
            for (HomeVisitingRecordDetail item : homeVisitingRecordDetailList) {
                if (item.getHomeVisitingQuestionId() == homeVisitingQuestion.getId()) {
                    recordDetail = item;
                    break;
                }
            }
            VisitingChoiceQuestionView choiceQuestionView = new VisitingChoiceQuestionView(this, index, homeVisitingQuestion, recordDetail, false);
            llQuestion.addView(choiceQuestionView);
            questionViewList.add(choiceQuestionView);
        }
    }

    private void save() {
        // A visit time is required, and the toast asks for one.
        if (StringUtil.isEmpty(tvTime.getText().toString())) {
            CommonUtils.showToast("请设置家访时间");
            return;
        }
        // Nothing is sent until GetRecord has loaded the question list.
        if (homeVisitingStudentRecord == null) {
            return;
        }
        List<HomeVisitingQuestion> questionList = homeVisitingStudentRecord.getQuestionList();
        boolean questionValidate = true;
        // Stops at the first question with an empty result and names it by its 1-based number,
        // e.g. an unanswered third question reports 第3题.
        for (int i = 0; i < questionList.size(); i++) {
            VisitingChoiceQuestionView choiceQuestionView = questionViewList.get(i);
            if (StringUtil.isEmpty(choiceQuestionView.getResult())) {
                CommonUtils.showToast("请设置第" + (i + 1) + "题选项");
                questionValidate = false;
                break;
            }
        }
        if (!questionValidate) {
            return;
        }
        RequestParams params = new RequestParams();
        // Id is sent only when editing an existing record.
        if (homeVisitingRecord != null) {
            params.put("Id", homeVisitingRecord.getId());
        }
        params.put("HomeVisitingId", homeVisitingStudent.getHomeVisitingId());
        params.put("HomeVisitingStudentId", homeVisitingStudent.getId());
        params.put("Address1", edAddress1.getText().toString());
        params.put("Address2", edAddress2.getText().toString());
        params.put("TeacherPhoneNumber", edTeacherPhoneNumber.getText().toString());
        params.put("ParentName", edParentName.getText().toString());
        params.put("ParentPhoneNumber", edParentNumber.getText().toString());
        params.put("Relation", edRelation.getText().toString());
        params.put("IsSign", swSign.isChecked());
        params.put("VisitingTime", tvTime.getText().toString());
        // Five fixed slots, each empty when fewer files are attached; e.g. two files fill
        // FilePath1 and FilePath2 and send empty strings for the other three.
        params.put("FilePath1", resourceFileList.size() > 0 ? resourceFileList.get(0).getPath() : "");
        params.put("FilePath2", resourceFileList.size() > 1 ? resourceFileList.get(1).getPath() : "");
        params.put("FilePath3", resourceFileList.size() > 2 ? resourceFileList.get(2).getPath() : "");
        params.put("FilePath4", resourceFileList.size() > 3 ? resourceFileList.get(3).getPath() : "");
        params.put("FilePath5", resourceFileList.size() > 4 ? resourceFileList.get(4).getPath() : "");
        for (int i = 0; i < questionList.size(); i++) {
            VisitingChoiceQuestionView choiceQuestionView = questionViewList.get(i);
            HomeVisitingQuestion homeVisitingQuestion = questionList.get(i);
            // Answers go as indexed pairs, QuestionId[i] with Result[i], in question-list order.
            params.put("QuestionId[" + i + "]", homeVisitingQuestion.getId());
            params.put("Result[" + i + "]", choiceQuestionView.getResult());
        }
        params.put("Describe", edDescribe.getText().toString());
        String partnerPlug = "";
        // Partner ids are wrapped in pipes, e.g. ids 3 and 7 give "|3|7|"; no partners sends an
        // empty string.
        if (teacherList != null && teacherList.size() > 0) {
            for (User item : teacherList) {
                if (StringUtil.isEmpty(partnerPlug)) {
                    partnerPlug = "|" + item.getId() + "|";
                } else {
                    partnerPlug = partnerPlug + item.getId() + "|";
                }
            }
        }
        params.put("Partner", partnerPlug);
        httpClient.post("/homeVisiting/SaveRecord", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("保存成功");
                // The refresh broadcast goes out before finishing, so receivers registered for it
                // can reload the saved data.
                HomeVisitingRefreshReceiver.sendBroadcast(HomeVisitingRecordActivity.this);
                finish();
            }
        });
    }
}
