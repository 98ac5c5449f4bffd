/*
 * Shows one home-visiting record as read-only detail. The screen is started with a serialized
 * record in the intent, and only that record's id is sent to "/homeVisiting/RecordDetail". The
 * reply replaces the student, record and student-record fields, and then setDetail fills the text
 * views. setDetail then has setQuestion build one answered question view per question, and finally
 * hands the record's files to the attachment flow layout. Until that reply arrives, the student
 * and student-record fields are null, and the views keep their layout defaults.
 */
package com.renletix.aixuebentea.ui.homevisiting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingQuestion;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRecord;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRecordDetail;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudent;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudentRecord;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.homevisiting.widget.VisitingChoiceQuestionView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeVisitingRecordDetailActivity extends BaseTitleBarActivity {
    /**
     * These three fields are filled only in onSuccess, and setDetail and setQuestion dereference
     * the student and student-record ones, so those methods must not run earlier.
     */
    private HomeVisitingStudent homeVisitingStudent;
    private HomeVisitingRecord homeVisitingRecord;
    private HomeVisitingStudentRecord homeVisitingStudentRecord;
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
    TextView edAddress1;
    @Bind(R.id.edAddress2)
    TextView edAddress2;
    @Bind(R.id.edTeacherPhoneNumber)
    TextView edTeacherPhoneNumber;
    @Bind(R.id.edParentName)
    TextView edParentName;
    @Bind(R.id.edParentNumber)
    TextView edParentNumber;
    @Bind(R.id.edRelation)
    TextView edRelation;
    @Bind(R.id.tvSign)
    TextView tvSign;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.tvPartner)
    TextView tvPartner;
    private AttachFlowAdapter attachFlowAdapter;
    /**
     * Shared with attachFlowAdapter, which is built over this list in initView; files reach the
     * adapter through addTag in setDetail.
     */
    private List<FileInfo> resourceFileList = new ArrayList<>();
    /**
     * Holds the question views in display order; cleared and refilled each time setQuestion runs.
     */
    private List<VisitingChoiceQuestionView> questionViewList = new ArrayList<>();

    /**
     * The record must be Serializable because initView reads it back with getSerializableExtra
     * under the same ConstantsUtil.BUNDLE key.
     */
    public static void actionStart(Context context, HomeVisitingRecord homeVisitingRecord) {
        Intent intent = new Intent(context, HomeVisitingRecordDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homeVisitingRecord);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Uses the record from the intent, so homeVisitingRecord must already be non-null when the
        // title is requested.
        return homeVisitingRecord.getStudentName() + " - " + getString(R.string.home_visiting_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_visiting_record_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only this record's id and student name are used before the reply, and after the reply
        // the field is overwritten by the server's record.
        homeVisitingRecord = (HomeVisitingRecord) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        attachFlowAdapter = new AttachFlowAdapter(this, resourceFileList, false);
        // The adapter is attached before the request is sent, so the files added after the reply
        // appear without setting an adapter again.
        tfFile.setAdapter(attachFlowAdapter);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered on every resume but removed only in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The detail is looked up by the id of the record passed to actionStart.
        params.put("id", homeVisitingRecord.getId());
        httpClient.post("/homeVisiting/RecordDetail", params, new HttpBaseHandler<HomeVisitingStudentRecord>(this) {
            @Override
            public BaseResult<HomeVisitingStudentRecord> getBaseResult(String response) {
                // The anonymous TypeReference keeps the full generic type, so fastjson builds a
                // HomeVisitingStudentRecord inside the BaseResult and not a plain map.
                return JSON.parseObject(response, new TypeReference<BaseResult<HomeVisitingStudentRecord>>() {
                });
            }

            @Override
            public void onSuccess(HomeVisitingStudentRecord result, Header[] headers) {
                homeVisitingStudentRecord = result;
                homeVisitingStudent = result.getStudent();
                // The server's record may be null, which is why setDetail and setQuestion check it
                // before use.
                homeVisitingRecord = result.getRecord();
                setDetail();
            }

        });
    }

    private void setDetail() {
        tvName.setText(homeVisitingStudent.getStudentName());
        tvSchoolName.setText(homeVisitingStudent.getSchoolName());
        tvClassName.setText(homeVisitingStudent.getClassName());
        // Appending an empty string turns the number into text, so setText(CharSequence) is called
        // and not setText(int), which would treat the value as a string resource id.
        tvScore.setText(homeVisitingStudent.getTotalScore() + "");
        tvRank.setText(homeVisitingStudent.getRank() + "");
        edAddress1.setText(homeVisitingStudent.getAddress1());
        edAddress2.setText(homeVisitingStudent.getAddress2());
        edTeacherPhoneNumber.setText(homeVisitingStudent.getTeacherPhoneNumber());
        edParentName.setText(homeVisitingStudent.getParentName());
        edParentNumber.setText(homeVisitingStudent.getParentPhoneNumber());
        edRelation.setText(homeVisitingStudent.getRelation());
        // The sign flag is shown as one of two fixed strings.
        tvSign.setText(homeVisitingStudent.isSign() ? "是" : "否");
        // Only the signed case changes colour; an unsigned row keeps the layout's default colour.
        if (homeVisitingStudent.isSign()) {
            tvSign.setTextColor(getResources().getColor(R.color.blue_light));
        }
        // When the record is null, the time, description and partner views keep their layout text.
        if (homeVisitingRecord != null) {
            tvTime.setText(homeVisitingRecord.getVisitingTimeStr());
            tvDescribe.setText(homeVisitingRecord.getDescribe());
            tvPartner.setText(homeVisitingRecord.getPartnerName());
        }

        // Runs even without a record, so the questions are still listed, each with an empty
        // answer.
        setQuestion();
        if (homeVisitingRecord != null) {
            // addTag is called on each setDetail run, so it only runs once per reply here.
            attachFlowAdapter.addTag(homeVisitingRecord.getFileList());
        }
    }

    private void setQuestion() {
        // Both the list and llQuestion are cleared first, so a second call replaces the question
        // views and does not add them twice.
        questionViewList.clear();
        List<HomeVisitingQuestion> questionList = homeVisitingStudentRecord.getQuestionList();
        // With no record, an empty list is used, so every question below falls back to a new,
        // empty HomeVisitingRecordDetail.
        List<HomeVisitingRecordDetail> homeVisitingRecordDetailList = homeVisitingRecord != null
                ? homeVisitingRecord.getHomeVisitingRecordDetailList() : new ArrayList<HomeVisitingRecordDetail>();
        llQuestion.removeAllViews();
        for (int i = 0; i < questionList.size(); i++) {
            HomeVisitingQuestion question = questionList.get(i);
            // The label is 1-based: the question at i = 0 is shown as "1", the one at i = 4 as
            // "5".
            String index = (i + 1) + "";
            // This default is used when no recorded answer has this question's id.
            HomeVisitingRecordDetail recordDetail = new HomeVisitingRecordDetail();
            for (HomeVisitingRecordDetail homeVisitingRecordDetail : homeVisitingRecordDetailList) {
                // The first detail with a matching question id is taken, and any later detail for
                // the same question is ignored because of the break.
                if (homeVisitingRecordDetail.getHomeVisitingQuestionId() == question.getId()) {
                    recordDetail = homeVisitingRecordDetail;
                    break;
                }
            }
            VisitingChoiceQuestionView choiceQuestionView = new VisitingChoiceQuestionView(this, index, question, recordDetail, true);
            llQuestion.addView(choiceQuestionView);
            questionViewList.add(choiceQuestionView);
        }
    }
}
