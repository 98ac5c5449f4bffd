/*
 * Lets the user review and mark one student's answers to one lesson test item. initView takes the
 * lesson item and the student's feedback record from the intent, shows the item's content in a
 * fragment, and loads the answers, accuracy line and tag state from the server. mark and markFile
 * post a grade or an annotated image for a single answer and update that answer in place in
 * taskExamList, which the adapter shares. showStudentFile, onActivityResult, uploadMarkFile and
 * markFile form one chain that carries the chosen answer through currentTaskExam. Changes to marks
 * or tags are announced by a feedback-list refresh broadcast.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonTestAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.task.MarkExamResult;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskExamDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.ui.widget.image.CustomImageView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonTestUserDetailActivity extends BaseTitleBarActivity {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvRightInfo)
    TextView tvRightInfo;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.tvTag)
    TextView tvTag;
    @Bind(R.id.imgTag)
    ImageView imgTag;
    @Bind(R.id.imgFile)
    CustomImageView imgFile;

    /**
     * Shared with lessonTestAdapter; getData refills it in place, so the adapter sees new answers
     * after notifyDataSetChanged.
     */
    private List<TaskExam> taskExamList = new ArrayList<>();
    private LessonTestAdapter lessonTestAdapter;

    private LessonUserFeedback lessonUserFeedback;
    private LessonItem lessonItem;

    private FragmentManager fm = getSupportFragmentManager();

    /**
     * The lesson item goes under BUNDLE and the student under BUNDLE_LESSON_USER_FEEDBACK; mark
     * also calls this to open the next student.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback){
        Intent intent = new Intent(context, LessonTestUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_test_user_detail;
    }
    @Override
    protected String getPageTitle() {
        // Needs both lessonItem and lessonUserFeedback to have been set by initView.
        return lessonUserFeedback.getUserName() + " - " +  lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);

        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        setContent();
        lessonTestAdapter = new LessonTestAdapter(this, taskExamList);
        listView.setAdapter(lessonTestAdapter);
        // getData comes last, so the adapter is attached before the reply refills taskExamList.
        getData();
    }

    private void setContent() {
        // With no item content no fragment is added, and the content container stays as the layout
        // defines it.
        if(lessonItem != null && StringUtil.isNotEmpty(lessonItem.getContent())){
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            // The content is wrapped in an otherwise empty TaskExam and passed under BUNDLE as the
            // fragment's argument.
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(lessonItem.getContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
            taskExamContentFragment.setArguments(bundle);
            transaction.replace(R.id.flContent, taskExamContentFragment);
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state was saved, at the cost of the change being lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("userId", lessonUserFeedback.getUserId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetLessonTestAnswer", params, new HttpBaseHandler<TaskExamDetail>(this) {
            @Override
            public BaseResult<TaskExamDetail> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<TaskExamDetail>>(){});
            }

            @Override
            public void onSuccess(TaskExamDetail taskExamDetail, Header[] headers) {
                taskExamList.clear();
                taskExamList.addAll(taskExamDetail.getExamAnswerList());
                lessonTestAdapter.notifyDataSetChanged();
                // Shows the rate followed by right count over total, e.g. the rate value then
                // (4/5) for 4 right out of 5.
                tvRightInfo.setText("正确率：" + taskExamDetail.getRightRate() +
                        "(" + taskExamDetail.getRightCount() + "/" + taskExamDetail.getTotalCount() + ")");
                setTagStatus(taskExamDetail.isTag());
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
    }

    /**
     * Grades one answer. On success the accuracy line takes the server's new counts, and the
     * answer's isRight becomes the string TRUE or FALSE, redrawn through the adapter. When the
     * server reports isMark, the feedback list is told to refresh. If the result also names a next
     * student (nextUserId not 0), this screen reopens for that student with the same lesson item
     * and closes itself.
     */
    public void mark(TaskExam taskExam, boolean isRight){
        RequestParams params = new RequestParams();
        params.put("userId", taskExam.getUserId());
        params.put("LessonTestItemId", taskExam.getExamItemId());
        params.put("IsRight", isRight);
        params.put("LessonItemId", lessonItem.getId());
        httpClient.post("/lesson/MarkLessonTestItem", params, new HttpBaseHandler<MarkExamResult>(this) {

            @Override
            public BaseResult getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<MarkExamResult>>(){});
            }

            @Override
            public void onSuccess(MarkExamResult result, Header[] headers) {
                super.onSuccess(result, headers);
                tvRightInfo.setText("正确率：" + result.getRightRate() +
                        "(" + result.getRightCount() + "/" + result.getTotalCount() + ")");
                taskExam.setIsRight(isRight ? "TRUE" : "FALSE");
                lessonTestAdapter.notifyDataSetChanged();
                if(result.isMark()){
                    LessonFeedbackListRefreshReceiver.sendBroadcast(LessonTestUserDetailActivity.this);
                }

                if(result.isMark() && result.getNextUserId() != 0){
                    // This fresh record carries only the id, name and code from the result. It
                    // shadows the field, which still refers to the current student.
                    LessonUserFeedback lessonUserFeedback = new LessonUserFeedback();
                    lessonUserFeedback.setUserId(result.getNextUserId());
                    lessonUserFeedback.setUserName(result.getNextUserName());
                    lessonUserFeedback.setUserCode(result.getNextUserCode());

                    actionStart(LessonTestUserDetailActivity.this, lessonItem, lessonUserFeedback);
                    // Finishing after starting the next screen keeps the back stack from growing
                    // by one screen per student.
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.tvTag})
    public void onClick(View view) {
        if(view.getId() == R.id.tvTag){
            changeTag();
        }
    }


    /**
     * Asks the server to change the tag on this student's study record for the item. The reply is
     * the new tag state, which drives setTagStatus and a feedback-list refresh.
     */
    private void changeTag(){
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("stuId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/ChangeStudyRecordTag", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<Boolean>>(){});
            }

            @Override
            public void onSuccess(Boolean isTag, Header[] headers) {
                setTagStatus(isTag);
                LessonFeedbackListRefreshReceiver.sendBroadcast(LessonTestUserDetailActivity.this);
            }
        });
    }

    /**
     * true shows the tag icon and sets the un-tag label; false hides the icon and sets the tag
     * label.
     */
    private void setTagStatus(boolean isTag){
        if(isTag){
            imgTag.setVisibility(View.VISIBLE);
            tvTag.setText(getString(R.string.lesson_user_un_tag));
        }
        else {
            imgTag.setVisibility(View.GONE);
            tvTag.setText(getString(R.string.lesson_user_tag));
        }
    }

    /**
     * Shows the given image in the overlay image view; its close callback hides that view again.
     */
    public void showImage(String image){
        imgFile.initDefault(image, new CustomImageView.IOnCloseListener() {
            @Override
            public void onClose() {
                imgFile.setVisibility(View.GONE);
            }
        });
        imgFile.setVisibility(View.VISIBLE);
    }

    /**
     * Request code that ties the editor's result back to onActivityResult.
     */
    private final int REQ_EDIT_IMAGE = 2001;
    /**
     * Set by showStudentFile and read after the upload in uploadMarkFile; it holds the answer
     * whose file is being annotated across the trip to the editor.
     */
    private TaskExam currentTaskExam;
    public void showStudentFile(TaskExam taskExam, String file){
        currentTaskExam = taskExam;
        List<String> images = new ArrayList<>();
        images.add(file);
        // Opens the editor with a one-item list starting at index 0 and expects a result under
        // REQ_EDIT_IMAGE.
        IMGEditActivity.actionStart(this, images, 0, REQ_EDIT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit from this request with a non-empty imagePath leads to an upload;
        // cancellation or an empty path does nothing.
        if(resultCode == RESULT_OK && requestCode == REQ_EDIT_IMAGE){
            final String imagePath = data.getStringExtra("imagePath");
            if(!StringUtil.isEmpty(imagePath)){
                uploadMarkFile(imagePath);
            }
        }
    }

    private void uploadMarkFile(final String imagePath){
        UploadDialog.uploadFile(mContext, imagePath, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                // Reads currentTaskExam when the upload finishes, so a showStudentFile call in
                // between would attach the file to the newer answer.
                markFile(currentTaskExam, uploadResult.getPath());
            }
        });
    }

    public void markFile(TaskExam taskExam, final String file){
        // Without a chosen answer, e.g. when currentTaskExam was never set, nothing is sent.
        if (taskExam == null){
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", taskExam.getUserId());
        params.put("LessonTestItemId", taskExam.getExamItemId());
        params.put("MarkFile", file);
        params.put("LessonItemId", lessonItem.getId());
        httpClient.post("/lesson/MarkLessonTestItemFile", params, new HttpBaseHandler<MarkExamResult>(this) {

            @Override
            public BaseResult getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<MarkExamResult>>(){});
            }

            @Override
            public void onSuccess(MarkExamResult result, Header[] headers) {
                super.onSuccess(result, headers);

                // Only the answer's resultFile changes locally; the accuracy line is left as it
                // is.
                taskExam.setResultFile(file);
                lessonTestAdapter.notifyDataSetChanged();

            }
        });
    }

}
