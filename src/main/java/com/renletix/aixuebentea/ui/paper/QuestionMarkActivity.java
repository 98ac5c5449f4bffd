/*
 * Lets a teacher mark one question across students. It reads the paper, the question item and a
 * mode flag from the launching intent, posts to /Paper/QuestionMark for the current student, and
 * shows the answer in a question view chosen by question type. The student spinner is filled once,
 * from the first response. Picking an entry stores that student's id and reloads. Mark attachments
 * come back through activity results or a dialog callback: picked images, camera shots, pen notes,
 * edited images and voice recordings. They are uploaded one at a time, and each uploaded path is
 * added to the current view. Saving checks the score and posts the score, the mark and five mark
 * file slots. It then either offers to auto-mark objective questions for the whole paper or moves
 * to the next student, closing the screen when the next id is 0.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionStudentSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.SoundDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionMarkDetail;
import com.renletix.aixuebentea.model.paper.QuestionMarkItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.pen.UgeeNoteActivity;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionView;
import com.renletix.aixuebentea.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebentea.ui.widget.question.OtherQuestionView;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 单题批阅Activity
 */

public class QuestionMarkActivity extends BaseTitleBarActivity implements IQuestionItemListener, AdapterView.OnItemSelectedListener {

    /**
     * Request code for the image editor; onActivityResult uploads the edited image it returns.
     */
    public static final int REQ_EDIT_IMAGE = 8;
    @Bind(R.id.question)
    LinearLayout question;

    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnMarkSave)
    Button btnMarkSave;
    @Bind(R.id.llMarkSave)
    LinearLayout llMarkSave;

    QuestionStudentSpinnerAdapter adapter;
    /**
     * Holds the question view on screen. It is null until a response of type 1 to 4 arrives, and
     * the save and attachment paths read it.
     */
    QuestionItemView currentView;
    private Paper paperInfo;
    private QuestionMarkItem questionMarkItem;
    /**
     * Id of the student whose answer is shown, kept as text. It is empty on the first request and
     * is then overwritten with the stuId of each response. saveMark sends it as StuId.
     */
    private String stuId = "";
    /**
     * Backs the spinner adapter. It is filled only while empty, so it keeps the user list from the
     * first response.
     */
    private List<MarkUser> userList = new ArrayList<>();
    /**
     * Latest response. After a save, its user list and next student id decide where the spinner
     * moves.
     */
    QuestionMarkDetail questionMarkDetail = null;
    /**
     * Mode read from the intent, defaulting to 2. It sets the save bar's visibility and is passed
     * to the question view's setData.
     */
    int flag = 2;
    /**
     * Starts the screen in mode 2, the mode that shows the save bar.
     */
    public static void actionStart(Context context, QuestionMarkItem questionMarkItem,
                                   Paper paper) {
        actionStart(context, questionMarkItem, paper, 2);
    }

    /**
     * The paper and question item travel as serializable extras, so initView can read them back
     * with getSerializableExtra.
     */
    public static void actionStart(Context context, QuestionMarkItem questionMarkItem,
                                   Paper paper, int flag) {
        Intent intent = new Intent(context, QuestionMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.QUESTION_MARK_ITEM_BUNDLE, questionMarkItem);
        intent.putExtra(ConstantsUtil.QUESTION_MARK_FLAG_BUNDLE, flag);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return paperInfo.getName() + " - " + getString(R.string.question_mark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        questionMarkItem = (QuestionMarkItem) getIntent().getSerializableExtra(ConstantsUtil.QUESTION_MARK_ITEM_BUNDLE);
        flag = getIntent().getIntExtra(ConstantsUtil.QUESTION_MARK_FLAG_BUNDLE, 2);
        // the save bar is only shown in flag mode 2
        if (flag == 2)
            llMarkSave.setVisibility(View.VISIBLE);
        else llMarkSave.setVisibility(View.GONE);
        // The adapter must be attached before getData runs, so that the first response can fill
        // userList and select a student in it.
        initSpinner();
        getData();
    }

    protected void initSpinner() {
        adapter = new QuestionStudentSpinnerAdapter(this, userList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.btnMarkSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMarkSave:
                saveMark();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e("ParperAnswerActivity", i + "");
        // Only the chosen MarkUser's user id is kept, as a string. getData then requests that
        // student's answer to the same question.
        stuId = ((MarkUser) adapterView.getAdapter().getItem(i)).getUserId() + "";
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Posts the paper id, question id, current student and remark flag, and parses the body into
     * BaseResult<QuestionMarkDetail>. On success it replaces the question view and, on the first
     * load only, fills the student spinner.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", paperInfo.getId());
        params.put("questionId", questionMarkItem.getQuestionId());
        params.put("studentId", stuId);
        params.put("isRemark", Boolean.valueOf(questionMarkItem.isRemark()));
        httpClient.post("/Paper/QuestionMark", params, new HttpBaseHandler<QuestionMarkDetail>(this) {
            @Override
            public BaseResult<QuestionMarkDetail> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<QuestionMarkDetail>>() {
                });
            }

            @Override
            public void onSuccess(QuestionMarkDetail questionMarkDetail, Header[] headers) {
                super.onSuccess(questionMarkDetail, headers);
                QuestionMarkActivity.this.questionMarkDetail = questionMarkDetail;
                QuestionItem questionItem = QuestionMarkActivity.this.questionMarkDetail.getQuestionItem();
                Answer answer = QuestionMarkActivity.this.questionMarkDetail.getAnswer();
                // Because stuId is taken from the response, a later save targets the student
                // actually shown, even when the request went out with an empty id.
                QuestionMarkActivity.this.stuId = Integer.toString(QuestionMarkActivity.this.questionMarkDetail.getStuId());
                // pick the view by question type
                switch (questionItem.getType()) {
                    case 1:
                        currentView = new ChoiceQuestionView(QuestionMarkActivity.this);
                        break;
                    case 2:
                        currentView = new BlankFillingView(QuestionMarkActivity.this);
                        break;
                    case 3:
                        currentView = new OtherQuestionView(QuestionMarkActivity.this);
                        break;
                    case 4:
                        currentView = new TrueFalseView(QuestionMarkActivity.this);
                        break;
                }
                // Only types 1 to 4 build a view. Any other type leaves currentView at its earlier
                // value, or null before the first match, in which case nothing is shown.
                if (currentView != null) {
                    currentView.setData(questionItem, answer, questionItem.getQuestionNumber(), flag);
                    // The activity receives the view's mark and image clicks through the onMark
                    // and onImage callbacks below.
                    currentView.setListener(QuestionMarkActivity.this);
                    question.removeAllViews();
                    question.addView(currentView);
                }
                // getUserIndex searches questionMarkDetail's list, which equals userList on this
                // first load, so the index points at the shown student. For example, users 11, 12
                // and 13 with stuId 12 select position 1.
                if (userList.size() == 0) {
                    userList.addAll(questionMarkDetail.getUserList());
                    spinnerCurrent.setSelection(getUserIndex(questionMarkDetail.getStuId()));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 浏览器批注
     */
    @Override
    public void onMarkBrowserClicked() {
        // Caps the selection at five mark files in total. With 2 already attached, 5 - 2 = 3 more
        // can be picked, and the result returns under request code 1.
        int count = currentView.getMarkFileCount();
        List<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectList)
                .previewImage(false)
                .isCamera(false)
                .maxSelectNum(5 - count)
                .forResult(1);
    }

    /**
     * 拍摄批注
     */
    @Override
    public void onMarkPictureClicked() {
        // The photo returns under request code 3, and onActivityResult uploads the captured path.
        PictureActivity.ActionStartForResult(this, 3);
    }

    /**
     * 手写批注
     */
    @Override
    public void onMarkPenClicked() {
        // Opens UgeeNoteActivity, passing the view's result file when a view exists. The note's
        // file_path comes back under request code 5.
        Intent service = new Intent(this, UgeeNoteActivity.class);
        if (currentView != null) {
            currentView.getResultFile();
            service.putExtra("resultFile", currentView.getResultFile());
        }
        startActivityForResult(service, 5);
    }

    /**
     * 语音批注
     */
    @Override
    public void onMarkSpeakClicked() {
        // The recording is uploaded as soon as the dialog reports the stopped file.
        // setCancelable(false) keeps the back key from cancelling the dialog.
        SoundDialog.onSpeakListener onSpeakListener = new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String file) {
                List<String> fileArray = new ArrayList<String>();
                fileArray.add(file);
                uploadFile(fileArray);
            }
        };
        SoundDialog dialog = new SoundDialog(this, onSpeakListener);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 批注状态下点击批注图片
     */
    @Override
    public void onImgClick(String markUrl) {
        // Mark URLs that are not images are ignored. Images open in UgeeNoteActivity under the
        // same request code 5 as new pen notes, so the returned file is uploaded as a new
        // attachment.
        if (CommonUtils.isImg(markUrl)) {
            Intent service = new Intent(this, UgeeNoteActivity.class);
            service.putExtra("markFile", markUrl);
            startActivityForResult(service, 5);
        }
    }

    /**
     * 点击图片进行编辑
     */
    @Override
    public void onImageEditClick(List<String> imageList, int position) {
        IMGEditActivity.actionStart(this, imageList, position, REQ_EDIT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);

        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Each accepted result becomes a list of local
        // paths for uploadFile.
        if (resultCode == RESULT_OK) {
            // 1: picture selector, 3: camera, 5: pen note
            switch (requestCode) {
                case 1:
                    // Each selected LocalMedia adds its path, in selection order.
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    List<String> pictureList = new ArrayList<>();
                    for (LocalMedia localMedia : localMediaList
                            ) {
                        pictureList.add(localMedia.getPath());
                    }
                    uploadFile(pictureList);
                    break;
                case 3:
                    List<String> imageList = new ArrayList<>();
                    imageList.add(PictureActivity.getPath(data));
                    uploadFile(imageList);
                    break;
                case 5:
                    String fileName = data.getStringExtra("file_path");
                    // An empty file_path uploads nothing; the same check guards imagePath below.
                    if (!StringUtil.isEmpty(fileName)) {
                        List<String> fileArray = new ArrayList<String>();
                        fileArray.add(fileName);
                        uploadFile(fileArray);
                    }
                    break;
                case REQ_EDIT_IMAGE:
                    String imagePath = data.getStringExtra("imagePath");
                    if (!StringUtil.isEmpty(imagePath)) {
                        List<String> fileArray = new ArrayList<String>();
                        fileArray.add(imagePath);
                        uploadFile(fileArray);
                    }
                    break;
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    private void saveMark() {
        // Nothing is saved before a question view exists. An empty score skips both checks and is
        // sent as it is.
        if (currentView == null)
            return;

        String score = currentView.getScore();
        if (StringUtil.isNotEmpty(score)) {
            // Accepts 0, or a whole number of one to three digits with no leading zero, optionally
            // followed by .0 or .5. So 12.5 and 0.5 pass, while 05, 1000 and 12.3 show the format
            // toast.
            if (!score.matches("((^0)|(^[1-9]\\d{0,2}))(\\.[05])?$")) {
                Toast.makeText(this, "分数格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            Double doubleScore = Double.parseDouble(score);
            double totalScore = currentView.getQuestionItem().getScore();
            // The score may not exceed the question's full score. With a full score of 10, 10.5 is
            // rejected and 10 is accepted.
            if (doubleScore > totalScore) {
                Toast.makeText(this, "分数不能超过" + totalScore, Toast.LENGTH_SHORT).show();
                return;
            }
        }


        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getId());
        params.put("QuestionId", currentView.getQuestionItem().getId());
        params.put("StuId", stuId);
        params.put("Score", currentView.getScore());
        params.put("Mark", currentView.getMark());
        // Mark files are held as one comma-separated string. For "a,b", MarkFile1=a and
        // MarkFile2=b are sent, and MarkFile3 to MarkFile5 follow empty.
        String markFileUrl = currentView.getMarkFile();
        String[] files = null;
        if (StringUtil.isNotEmpty(markFileUrl)) {
            files = markFileUrl.split(",");
            for (int i = 0; i < files.length; i++) {
                params.put("MarkFile" + (i + 1), files[i]);
            }
        }
        // the remaining of the five mark file slots are sent empty
        for (int i = files != null ? files.length : 0; i < 5; i++) {
            params.put("MarkFile" + (i + 1), "");
        }
        // On success, the next student is taken from questionMarkDetail as loaded by the latest
        // getData.
        httpClient.post("/paper/SaveQuestionMark", params, new HttpBaseHandler<PaperAnswer>(this) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer paperAnswer, Header[] headers) {
                super.onSuccess(paperAnswer, headers);
                // For a first marking (not a remark) whose response reports canFinishAll, the
                // teacher is asked whether to auto-mark the objective questions. Yes runs markAll;
                // no behaves like the else branch.
                if (!questionMarkItem.isRemark() && paperAnswer.canFinishAll()) {
                    DialogLoader.getInstance().showConfirmDialog(
                            mContext,
                            "单题批阅已完成，是否自动批阅客观题?",
                            mContext.getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    markAll(paperInfo.getId());
                                }
                            },
                            mContext.getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (questionMarkDetail.getNextStuId() == 0)
                                        finish();
                                    else
                                        spinnerCurrent.setSelection(getUserIndex(questionMarkDetail.getNextStuId()));
                                }
                            }
                    );
                } else {
                    // A next student id of 0 closes the screen. Otherwise, moving the spinner to
                    // that student reaches onItemSelected, which loads that student's answer.
                    if (questionMarkDetail.getNextStuId() == 0)
                        finish();
                    else
                        spinnerCurrent.setSelection(getUserIndex(questionMarkDetail.getNextStuId()));
                }
            }
        });
    }

    /**
     * Linear search over the latest response's user list. An id that is not found falls back to
     * index 0, the first student.
     */
    private int getUserIndex(long stuId) {
        int index = 0;
        for (int i = 0; i < questionMarkDetail.getUserList().size(); i++) {
            if (questionMarkDetail.getUserList().get(i).getUserId() == stuId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Asks the server to mark the whole paper by its id. Only success is handled here: it shows a
     * toast and closes the screen.
     */
    private void markAll(long id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        AppHttpClient.getHttpClient(mContext).post("/paper/markAll", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean model, Header[] headers) {
                super.onSuccess(model, headers);
                CommonUtils.showToast("操作成功");
                finish();
            }
        });
    }

    /**
     * 添加批注附件
     */
    public void setMarkFile(String file) {
        // Called with the server path after each successful upload, and needs currentView to be
        // set.
        currentView.addMarkAttachFile(file);
    }

    /**
     * This callback, onBrowserClicked and onPictureClicked are left empty on this screen; only the
     * onMark variants act.
     */
    @Override
    public void onPenClicked() {

    }

    @Override
    public void onBrowserClicked() {

    }

    @Override
    public void onPictureClicked() {

    }

    /**
     * Uploads one file at a time. Only the first upload's success callback attaches its path,
     * removes it from the list and recurses. So three picked images upload one after another until
     * the caller's list, changed in place, is empty. An empty list ends the chain.
     */
    private void uploadFile(final List<String> fileArray) {
        if (fileArray.size() > 0) {
            String file = fileArray.get(0);
            UploadDialog.uploadFile(mContext, file, 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    setMarkFile(result.getPath());
                    fileArray.remove(0);
                    uploadFile(fileArray);
                }
            });
        }
    }
}
