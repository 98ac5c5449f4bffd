/*
 * Shows one student's answers to a lesson exam one question item at a time, and lets the teacher
 * score each item, comment on it and attach files to it. initView reads the lesson item and the
 * student's feedback from the intent and calls getData. For each supported item, getData builds a
 * hidden QuestionItemView stored under a "questionNumber_itemNumber" key, with that key appended
 * to qKeyList and a matching QuestionNumber appended to the spinner's list. All navigation
 * (previous/next, the spinner, and the position returned after a save) goes through
 * spinnerCurrent.setSelection, whose callback swaps the visible view and updates
 * currentCount/currentItemCount, which getCurrentView reads. Files from the picker, camera, pen,
 * image editor or recorder reach uploadFile and are attached to the current view; saveMark posts
 * the score, and finishMark closes marking.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.SoundDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonExamMarkDetail;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.ui.paper.MarkStudentListActivity;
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

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LessonExamMarkActivity extends BaseTitleBarActivity implements IQuestionItemListener,AdapterView.OnItemSelectedListener {
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    private Uri imgUri;
    private int index;
    /**
     * Last response from GetMarkData; its status and autoMark flag decide the view mode and
     * whether to offer finishing right after loading.
     */
    LessonExamMarkDetail paperAnswer;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    /**
     * Item keys in display order; position i here, in qNumberList and in the spinner all refer to
     * the same item, because getData appends to both lists together.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps each key to its view; if two items produced the same key, the map would keep only the
     * later view while qKeyList would list the key twice.
     */
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * Read from an intent extra that defaults to false; when true, views open in scoring mode even
     * if the paper status is not 1.
     */
    private boolean isRemark = false;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    QuestionSpinnerAdapter adapter;
    /**
     * currentCount and currentItemCount are the question and item numbers of the visible item and
     * together form its key; questionCount is copied into every QuestionNumber.
     */
    private int currentCount, currentItemCount, questionCount;
    @Bind(R.id.btnMarkSave)
    Button btnMarkSave;
    @Bind(R.id.btnMarkFinish)
    Button btnMarkFinish;
    @Bind(R.id.llMarkSave)
    LinearLayout llMarkSave;
    /**
     * Request code kept distinct from 1, 3 and 5, which onActivityResult also handles.
     */
    private final int REQ_EDIT_IMAGE = 2001;

    /**
     * Does not set BUNDLE_MARK_REMARK, so isRemark stays false when the screen is opened this way.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(context, LessonExamMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_exam_mark;
    }

    @Override
    protected String getPageTitle() {
        return lessonUserFeedback.getUserName()+" - "+lessonItem.getName();
    }

    @Override
    protected void setScreenOrientation() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        lessonItem = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback)intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        // Reading the extras must come before getData, which sends both ids in its request.
        isRemark = intent.getBooleanExtra(ConstantsUtil.BUNDLE_MARK_REMARK, false);
        spinnerCurrent.setOnItemSelectedListener(this);
        // The adapter is given qNumberList itself, so entries that getData appends later appear
        // after notifyDataSetChanged.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        // Called last, because its response fills the adapter's list and sets the spinner
        // selection, so both must already be wired.
        getData();
    }

    @Override
    public void onLeftClicked() {
        // Both back paths clear the static isRemark flag on MarkStudentListActivity before
        // leaving.
        MarkStudentListActivity.isRemark = false;
        super.onLeftClicked();
    }

    @Override
    public void onBackPressed() {
        MarkStudentListActivity.isRemark = false;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp on each resume and removed only on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnMarkSave, R.id.btnMarkFinish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnMarkSave:
                saveMark();
                break;
            case R.id.btnMarkFinish:
                finishMark();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", "" + position);
        // position indexes qNumberList; the old view is hidden before the counters change, and the
        // new view is found under the same key the entry was created with.
        QuestionNumber qNumber = qNumberList.get(position);
        QuestionItemView itemView = getCurrentView();
        if (itemView != null) {
            itemView.setVisibility(View.GONE);
        }
        currentCount = qNumber.getQuestionNumber();
        currentItemCount = qNumber.getQuestionItemNumber();
        itemView = getCurrentView();
        itemView.setVisibility(View.VISIBLE);
        // Lets the adapter mark the chosen row.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private QuestionItemView getCurrentView() {
        // For question 3, item 2 the key is "3_2"; returns null if no view was stored under the
        // current key.
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    private void setCurrentView(boolean isNext) {
        // Steps one place and clamps at both ends. With four keys and the current index 3, next
        // keeps 3; with index 0, previous keeps 0.
        int currentIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (currentIndex != -1 && currentIndex < qKeyList.size() - 1) {
                currentIndex++;
            }
        } else {
            if (currentIndex != -1 && currentIndex > 0) {
                currentIndex--;
            }
        }
        // The view is not switched here; the spinner's onItemSelected does it. Reselecting the
        // same position at either end fires no callback, so nothing changes.
        spinnerCurrent.setSelection(currentIndex);
    }

    @Override
    public void onBrowserClicked() {

    }

    @Override
    public void onPictureClicked() {

    }

    @Override
    public void onMarkBrowserClicked() {
        // The picker allows 5 minus the files already attached; with 3 attached, at most 2 more
        // can be picked. The result returns under request code 1.
        QuestionItemView itemView = getCurrentView();
        int fileCount = itemView.getMarkFileCount();
        List<LocalMedia> selectList = new ArrayList<>();
        // at most 5 mark files per question item
        ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectList).previewImage(false).isCamera(false).maxSelectNum(5 - fileCount).forResult(1);
    }

    @Override
    public void onMarkPictureClicked() {
        // The captured picture returns under request code 3.
        PictureActivity.ActionStartForResult(this, 3);
    }

    @Override
    public void onPenClicked() {

    }

    @Override
    public void onMarkPenClicked() {
        // The pen screen receives the current item's result file; the drawing comes back under
        // request code 5.
        Intent intent = new Intent(this, UgeeNoteActivity.class);
        QuestionItemView itemView = getCurrentView();
        itemView.getResultFile();
        intent.putExtra("resultFile", itemView.getResultFile());
        startActivityForResult(intent, 5);
    }

    @Override
    public void onMarkSpeakClicked() {
        // When recording stops, the saved audio file is uploaded as a single-file list.
        SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String savePath) {
                List<String> fileList = new ArrayList<String>();
                fileList.add(savePath);
                uploadFile(fileList);
            }
        });
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    @Override
    public void onImgClick(String markFile) {
        // Only image attachments open in the pen screen, which also answers under request code 5.
        if (CommonUtils.isImg(markFile)) {
            Intent intent = new Intent(this, UgeeNoteActivity.class);
            intent.putExtra("markFile", markFile);
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public void onImageEditClick(List<String> markFileList, int index) {
        // The edited image returns under REQ_EDIT_IMAGE with an "imagePath" extra.
        IMGEditActivity.actionStart(this, markFileList, index, REQ_EDIT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Code 1 comes from the picker: the paths of all selected media are uploaded
                    // in their selection order.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> markFileList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        markFileList.add(localMedia.getPath());
                    }
                    uploadFile(markFileList);
                    break;
                case 5:
                    // Code 5 comes from the pen screen; an empty "file_path" means nothing was
                    // saved, so nothing is uploaded.
                    String filePath = data.getStringExtra("file_path");
                    if (!StringUtil.isEmpty(filePath)) {
                        List<String> fileList = new ArrayList<String>();
                        fileList.add(filePath);
                        uploadFile(fileList);
                    }
                    break;
                case REQ_EDIT_IMAGE:
                    String imagePath = data.getStringExtra("imagePath");
                    if (!StringUtil.isEmpty(imagePath)) {
                        List<String> fileList = new ArrayList<String>();
                        fileList.add(imagePath);
                        uploadFile(fileList);
                    }
                    break;
                case 3:
                    List<String> markPaths = new ArrayList<>();
                    // Code 3 comes from PictureActivity and always carries exactly one path.
                    markPaths.add(PictureActivity.getPath(data));
                    uploadFile(markPaths);
                    break;

            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        // The response also sets the starting item; every view and spinner entry is built inside
        // onSuccess.
        httpClient.post("/lesson/GetMarkData", params, new HttpBaseHandler<LessonExamMarkDetail>(mContext) {
            @Override
            public BaseResult<LessonExamMarkDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonExamMarkDetail>>(){});
            }

            @Override
            public void onSuccess(LessonExamMarkDetail result, Header[] headers) {
                paperAnswer = result;
                List<Question> questions = paperAnswer.getQuestionList();
                List<Answer> answers = paperAnswer.getAnswerList();
                // The server gives the item to open first as question and item numbers.
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                questionCount = paperAnswer.getQuestionCount();
                for (Question question : questions) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem item = question.getItemList().get(i);
                        // Question 5 with three items gives "5 (1)", "5 (2)" and "5 (3)"; a
                        // single-item question gives "5 " with a trailing space.
                        String txtNo = question.getNumber() + " " + (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        boolean isAnswered = false;    //是否作答
                        // An empty Answer is the fallback, so the view always receives an answer
                        // object even when the student gave none.
                        Answer answer = new Answer();

                        for (Answer answerTmp : answers) {
                            // Answers are matched on the exam item id and the first match wins; an
                            // item counts as answered only when its total score is nonzero, so a
                            // score of 0 shows as unanswered.
                            if (answerTmp.getLessonExamId() == item.getId()) {
                                answer = answerTmp;
                                if (answerTmp.getTotalScore() != 0) {
                                    isAnswered = true;
                                }
                                break;
                            }
                        }

                        QuestionItemView itemView = null;
                        // Only types 1 to 4 get a view; any other type gets no view, key or
                        // spinner entry, so it cannot be reached.
                        switch (item.getType()) {
                            case 1: //选择题
                                itemView = new ChoiceQuestionView(LessonExamMarkActivity.this);
                                break;
                            case 2: //填空题
                                itemView = new BlankFillingView(LessonExamMarkActivity.this);
                                break;
                            case 3: //问答题
                                itemView = new OtherQuestionView(LessonExamMarkActivity.this);
                                break;
                            case 4: //判断题
                                itemView = new TrueFalseView(LessonExamMarkActivity.this);
                                break;
                        }
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                            // Mode 2 is used while status is 1 or when remarking, and the save bar
                            // is shown; otherwise mode 4 is used and the bar is hidden. Every item
                            // applies the same test, so the bar ends up in one state.
                            if (paperAnswer.getStatus() == 1 || isRemark) {//批阅中
                                itemView.setData(item, answer, txtNo, 2);
                                llMarkSave.setVisibility(View.VISIBLE);
                            } else {
                                itemView.setData(item, answer, txtNo, 4);
                                llMarkSave.setVisibility(View.GONE);
                            }
                            itemView.setListener(LessonExamMarkActivity.this);
                            LessonExamMarkActivity.this.question.addView(itemView);
                            // The key uses the item's own number, while the label above uses its
                            // position in the list plus 1.
                            questionHashMap.put(question.getNumber() + "_" + item.getNumber(), itemView);
                            qKeyList.add(question.getNumber() + "_" + item.getNumber());

                            QuestionNumber qNumber = new QuestionNumber();
                            qNumber.setQuestionCount(questionCount);
                            qNumber.setQuestionNumber(question.getNumber());
                            qNumber.setQuestionItemNumber(item.getNumber());
                            qNumber.setShowNumber(txtNo);
                            qNumber.setAnswered(isAnswered);
                            qNumberList.add(qNumber);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Opens the item given by the server; the resulting onItemSelected call makes its
                // view visible.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                // When the paper was marked automatically and is still in marking, the teacher is
                // asked at once whether to finish.
                if (paperAnswer.isAutoMark() && paperAnswer.getStatus() == 1) {
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_markall), new BaseActivity.OnConfirmClickListener() {
                        @Override
                        public void onSuccess() {
                            finishMark();
                        }
                    });
                }
            }
        });
    }

    private void saveMark() {
        int currentIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        QuestionItemView itemView = getCurrentView();
        String score = itemView.getScore();
        // An empty score skips validation and is still posted.
        if (StringUtil.isNotEmpty(score)) {
            // Accepts 0 or a number of 1 to 3 digits with no leading zero, optionally followed by
            // ".0" or ".5": "12.5" and "0.5" pass, while "05", "1000" and "2.3" fail.
            if (!score.matches("((^0)|(^[1-9]\\d{0,2}))(\\.[05])?$")) {
                Toast.makeText(LessonExamMarkActivity.this, "分数格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            double dScore = Double.parseDouble(score);
            double stdScore = itemView.getQuestionItem().getScore();
            // The score may not exceed the item's full marks: with full marks 10, "10.5" is
            // rejected.
            if (dScore > stdScore) {
                Toast.makeText(this, "分数不能超过" + stdScore, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.put("LessonItemId", lessonItem.getId());
        params.put("LessonExamItemId", itemView.getQuestionItem().getId());
        params.put("StuId", lessonUserFeedback.getUserId());
        params.put("Score", itemView.getScore());
        params.put("Mark", itemView.getMark());
        String markFile = itemView.getMarkFile();
        if (StringUtil.isNotEmpty(markFile)) {
            // The attachments are a comma-separated list posted as MarkFile1, MarkFile2 and so on;
            // "a,b" gives MarkFile1=a and MarkFile2=b.
            String[] markFileArray = markFile.split(",");
            for (int i = 0; i < markFileArray.length; i++) {
                params.put("MarkFile" + (i + 1), markFileArray[i]);
            }
        }
        httpClient.post("/lesson/SaveExamItemMark", params, new HttpBaseHandler<LessonExamMarkDetail>(mContext) {
            @Override
            public BaseResult<LessonExamMarkDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonExamMarkDetail>>() {});
            }

            @Override
            public void onSuccess(LessonExamMarkDetail result, Header[] headers) {
                // Runs against whichever view is current when the response arrives.
                getCurrentView().showScore();
                int ind = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if (ind != -1) {
                    // Flags the saved item as answered in the spinner, whatever score was sent.
                    qNumberList.get(ind).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // The response names the next item to mark; if that key is not in the list,
                // marking is treated as complete and the teacher is asked to finish.
                int currentIndex = qKeyList.indexOf(result.getCurrentCount() + "_" + result.getCurrentItemCount());
                if (currentIndex == -1) {
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_finishmark), new BaseActivity.OnConfirmClickListener() {
                        @Override
                        public void onSuccess() {
                            finishMark();
                        }
                    });
                } else {
                    spinnerCurrent.setSelection(currentIndex);
                }
            }
        });
    }

    private void finishMark() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("stuId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/finishMark", params, new HttpBaseHandler<LessonExamMarkDetail>(mContext) {
            @Override
            public BaseResult<LessonExamMarkDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonExamMarkDetail>>(){});
            }

            @Override
            public void onSuccess(LessonExamMarkDetail result, Header[] headers) {
                // The activity finishes first, then broadcasts so the feedback list refreshes.
                finish();
                LessonFeedbackListRefreshReceiver.sendBroadcast(LessonExamMarkActivity.this);
            }
        });
    }

    public void setMarkFile(String filePath) {
        // Each file is attached to whichever item is current when its upload completes.
        QuestionItemView itemView = getCurrentView();
        itemView.addMarkAttachFile(filePath);
    }

    private void uploadFile(final List<String> fileList) {
        // Uploads the first path and, only on success, removes it and recurses on the rest; an
        // empty list ends the chain. The list is changed in place, so callers pass a fresh list.
        if (fileList.size() > 0) {
            UploadDialog.uploadFile(mContext, fileList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    setMarkFile(result.getPath());
                    fileList.remove(0);
                    uploadFile(fileList);
                }
            });
        }
    }
}
