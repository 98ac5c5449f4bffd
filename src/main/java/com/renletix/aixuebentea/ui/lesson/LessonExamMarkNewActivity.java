/*
 * Drives a teacher's marking of one student's lesson exam, one question item at a time. getData
 * loads the mark data and flattens every question item into three parallel structures keyed
 * "questionNumber_itemNumber", then selects the item the server reports as current. Each spinner
 * selection runs getQuestionDetail, whose result is stored in paperQuestionAnswer and drawn by
 * setQuestion as the question, the student's answer, and either the marking controls or a
 * read-only mark view. saveMark posts a score together with the comment text and attachments, then
 * jumps to the next item the server names, or offers finishMark when none is left. Uploaded files
 * go through markAdapter into markFileList, which both save requests send.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.renletix.aixuebentea.adapter.paper.PaperScoreAdapter;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonExamMarkDetail;
import com.renletix.aixuebentea.model.lesson.LessonExamQuestionMark;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.PaperQuestionAnswer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.JLatexMathViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * Acts as the spinner's item-selected listener, so every change of position, whether from the user
 * or from setSelection, loads that item.
 */
public class LessonExamMarkNewActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener{
    /**
     * ButterKnife fills these fields when the layout is bound and clears them in unbind; ids and
     * field names must match the view binder.
     */
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.llResult)
    LinearLayout llResult;
    /**
     * tvResult and tvRightResult are JLatexMathView widgets, so the student's answer and the
     * reference answer are set as LaTeX through JLatexMathViewUtil.
     */
    @Bind(R.id.tvResult)
    JLatexMathView tvResult;
    @Bind(R.id.llResultFile)
    LinearLayout llResultFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.llMark)
    LinearLayout llMark;
    @Bind(R.id.etMark)
    EditText etMark;
    @Bind(R.id.llMarkFile)
    LinearLayout llMarkFile;
    @Bind(R.id.tfMarkFile)
    TagFlowLayout tfMarkFile;
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;
    @Bind(R.id.imgContent)
    ImageView imgContent;
    @Bind(R.id.tvRightResult)
    JLatexMathView tvRightResult;
    @Bind(R.id.llContentFile)
    LinearLayout llContentFile;
    @Bind(R.id.tfContentFile)
    TagFlowLayout tfContentFile;
    @Bind(R.id.llAnswerFile)
    LinearLayout llAnswerFile;
    @Bind(R.id.tfAnswerFile)
    TagFlowLayout tfAnswerFile;
    @Bind(R.id.llMarkScore)
    LinearLayout llMarkScore;
    @Bind(R.id.gvScore)
    GridView gvScore;
    @Bind(R.id.tvScoreTip)
    TextView tvScoreTip;
    @Bind(R.id.imgRight)
    ImageView imgRight;
    @Bind(R.id.imgError)
    ImageView imgError;
    @Bind(R.id.imgScore)
    ImageView imgScore;
    @Bind(R.id.stvScore)
    SuperTextView stvScore;
    @Bind(R.id.llMarkBtn)
    LinearLayout llMarkBtn;
    @Bind(R.id.llMarkDetailBtn)
    LinearLayout llMarkDetailBtn;
    @Bind(R.id.llMarkDetail)
    LinearLayout llMarkDetail;
    @Bind(R.id.llMarkDetailResult)
    LinearLayout llMarkDetailResult;
    @Bind(R.id.llMarkDetailFile)
    LinearLayout llMarkDetailFile;
    @Bind(R.id.tvMarkResult)
    TextView tvMarkResult;
    @Bind(R.id.tfMarkDetailFile)
    TagFlowLayout tfMarkDetailFile;
    @Bind(R.id.stvNotAnswer)
    SuperTextView stvNotAnswer;
    @Bind(R.id.tvTag)
    TextView tvTag;
    @Bind(R.id.imgTag)
    ImageView imgTag;
    @Bind(R.id.tvDoMark)
    TextView tvDoMark;
    @Bind(R.id.stvTotalScore)
    SuperTextView stvTotalScore;

    /**
     * Keys in display order, one per question item, e.g. question 3 with two items gives "3_1"
     * then "3_2". Position i here is also position i in qNumberList and in the spinner.
     */
    private List<String> qKeyList = new ArrayList<>();
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    /**
     * Maps the same keys to the QuestionItem whose id getQuestionDetail sends to the server.
     */
    private HashMap<String,QuestionItem> questionHashMap = new HashMap<>();
    /**
     * Backing list of the spinner adapter; getData adds to this same instance and then notifies
     * the adapter.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * Partial-score choices for gvScore, rebuilt by setMarkScore for each item.
     */
    private List<String> scoreList = new ArrayList<>();
    /**
     * Shared with markAdapter; its paths are sent as MarkFile1, MarkFile2 and so on by both save
     * requests.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    /**
     * currentCount and currentItemCount hold the question number and item number of the selected
     * item; together they form the key used in qKeyList and questionHashMap.
     */
    private int currentCount;
    private int currentItemCount;
    /**
     * Result of GetMarkData; onClick reads its question and answer lists when the question-level
     * screen is opened.
     */
    LessonExamMarkDetail paperAnswer;
    /**
     * Detail of the item currently on screen; it stays null until the first GetExamAnswerDetail
     * succeeds, and the marking actions read it.
     */
    PaperQuestionAnswer paperQuestionAnswer;
    QuestionSpinnerAdapter adapter;
    private int index;
    private PaperScoreAdapter scoreAdapter;
    AttachFlowAdapter markAdapter;
    /**
     * Copied into each QuestionNumber so the spinner adapter knows the total.
     */
    private int questionCount;
    private boolean isRemark = false;
    private UploadSuccessReceiver uploadReceiver;
    // true: only show the existing mark result instead of the marking buttons
    private boolean showMarkDetail = false;
    /**
     * Request code for IMGEditActivity; onActivityResult reads back an image path and an optional
     * score for it.
     */
    private final int REQ_EDIT_IMAGE = 2001;

    /**
     * Opens the screen in marking mode, with the mark-detail view turned off.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback){
        actionStart(context, lessonItem, lessonUserFeedback, false);
    }
    /**
     * The extras are read back in initView; the two model objects travel as Serializable extras,
     * matching getSerializableExtra there.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback, boolean showMarkDetail){
        Intent intent = new Intent(context, LessonExamMarkNewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_EXAM_SHOW_MARK_DETAIL, showMarkDetail);
        context.startActivity(intent);
    }
    @Override
    protected String getPageTitle() {
        // Gives a title in the form "student name - lesson item name".
        return lessonUserFeedback.getUserName() + " - " + lessonItem.getName();
    }

    @Override
    protected void setScreenOrientation(){

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_exam_mark_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        showMarkDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_EXAM_SHOW_MARK_DETAIL,false);

        // The listener is attached before getData, so its later setSelection call triggers
        // onItemSelected and loads the first item.
        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        scoreAdapter = new PaperScoreAdapter(this, scoreList);
        gvScore.setAdapter(scoreAdapter);
        // Picking a grid value closes the picker and saves that value as the score, e.g. choosing
        // "3" calls saveMark("3").
        gvScore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = (String) parent.getAdapter().getItem(position);
                llMarkScore.setVisibility(View.GONE);
                saveMark(value);
            }
        });
        // The mark-file adapter is editable (true) and allows at most 5 attachments; it draws
        // markFileList.
        markAdapter = new AttachFlowAdapter(this, markFileList, true);
        markAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markAdapter);
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The activity is added to ProjectApp on every resume and removed in onDestroy.
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e("ParperAnswerActivity", i+"");
        QuestionNumber q = qNumberList.get(i);
        currentCount = q.getQuestionNumber();
        currentItemCount = q.getQuestionItemNumber();
        adapter.setSelectedPosition(i);
        adapter.notifyDataSetChanged();
        getQuestionDetail();
    }
    /**
     * Moves one step through qKeyList from the current key, clamped at both ends. With keys
     * "1_1","2_1","2_2" and current "2_2", going back selects "2_1", while going forward leaves
     * index 2 in place, so the selection stays put.
     */
    private void setCurrentView(boolean isNext) {
        int index = qKeyList.indexOf(currentCount+"_"+currentItemCount);
        if(isNext){
            if (index != -1 && index < qKeyList.size()-1) {
                index ++;
            }
        }else{
            if (index != -1 && index > 0) {
                index --;
            }
        }
        spinnerCurrent.setSelection(index);
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.tvDoMark, R.id.imgCloseQuestion, R.id.imgCloseMark, R.id.imgRight,
            R.id.imgError, R.id.imgScore, R.id.llMarkScore, R.id.stvAddFile, R.id.tvShowQuestion,
            R.id.llMarkDetailBtn, R.id.tvSaveMark, R.id.tvTag, R.id.btnQuestion})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnQuestion:
                // Opens the question-level marking screen for the current item, and only after
                // both the mark data and the item detail have loaded. setIsRemark is called only
                // when the answer list is present.
                if (paperAnswer == null || paperAnswer.getQuestionList() == null || paperQuestionAnswer == null) {
                    return;
                }
                QuestionItem question = paperQuestionAnswer.getQuestion();
                LessonExamQuestionMark questionMark = new LessonExamQuestionMark();
                questionMark.setId(question.getId());
                List<Answer> answerList = paperAnswer.getAnswerList();
                if(answerList != null){
                    boolean isRemark = false;
                    // the first answer of this question decides whether it was already marked
                    for (Answer answer:answerList) {
                        if(answer.getLessonExamId() == question.getId()){
                            isRemark = answer.getTotalScore() != 0;
                            break;
                        }
                    }
                    questionMark.setIsRemark(isRemark);
                }
                LessonExamQuestionMarkNewActivity.actionStart(this, questionMark, lessonItem);
                break;
            case R.id.imgCloseQuestion:
                llQuestion.setVisibility(View.GONE);
                break;
            case R.id.imgRight:
                // A right mark saves the item's full score, e.g. a 5-point item sends "5".
                saveMark(paperQuestionAnswer.getQuestion().getScore()+"");
                break;
            case R.id.imgError:
                // A wrong mark saves zero.
                saveMark("0");
                break;
            case R.id.imgScore:
                // Type 1 items get half the score straight away, e.g. 5 gives "2.5". Any other
                // type opens the grid of whole-number scores instead.
                QuestionItem question1 = paperQuestionAnswer.getQuestion();
                if(question1.getType() == 1) {
                    saveMark(question1.getScore() / 2d + "");
                }else {
                    llMarkScore.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llMarkDetailBtn:
            // Both the detail button and the show-question link open the question panel.
            case R.id.tvShowQuestion:
                llQuestion.setVisibility(View.VISIBLE);
                break;
            case R.id.llMarkScore:
                // Tapping the overlay outside the grid closes the picker without saving.
                llMarkScore.setVisibility(View.GONE);
                break;
            case R.id.tvDoMark:
                // Opens the comment panel; tvSaveMark then saves only the comment and files, with
                // no score.
                llMark.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSaveMark:
                saveMarkAndFile();
                break;
            case R.id.imgCloseMark:
                llMark.setVisibility(View.GONE);
                break;
            case R.id.stvAddFile:
                // Builds the list of images offered in the upload dialog: the question's content
                // image, if it has one, and each image file from the student's answer, while
                // non-image files are skipped.
                List<FileInfo> fileList = new ArrayList<>();
                if(paperQuestionAnswer!=null) {
                    if(paperQuestionAnswer.getQuestion()!=null && StringUtil.isNotEmpty(paperQuestionAnswer.getQuestion().getQuestionContent())) {
                        fileList.add(new FileInfo("\u9644\u4ef6", paperQuestionAnswer.getQuestion().getQuestionContent()));
                    }
                    Answer answer = paperQuestionAnswer.getAnswer();
                    if(answer!=null && answer.getResultFileList()!=null) {
                        for (FileInfo fileInfo : answer.getResultFileList()) {
                            if(CommonUtils.isImg(fileInfo.getPath())) {
                                fileList.add(fileInfo);
                            }
                        }
                    }
                }
                UploadDialog.showUploadDialog(this,12,fileList);
                break;
            case R.id.tvTag:
                // The tag toggle goes through the server, which returns the new state.
                changeTag();
                break;
        }
    }

    private void changeTag(){
        // The server's returned flag, not a local inversion, decides what setTagStatus shows. The
        // feedback list is told to refresh because the tag changed.
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("stuId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/ChangeStudyRecordTag", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Boolean>>(){});
            }

            @Override
            public void onSuccess(Boolean flag, Header[] headers) {
                setTagStatus(flag);
                LessonFeedbackListRefreshReceiver.sendBroadcast(LessonExamMarkNewActivity.this);
            }
        });
    }
    /**
     * When true, the tag icon is shown and the button offers to remove the tag; when false, it is
     * the other way round.
     */
    private void setTagStatus(boolean isTag){
        if(isTag){
            imgTag.setVisibility(View.VISIBLE);
            tvTag.setText(getString(R.string.lesson_user_un_tag));
        }else{
            imgTag.setVisibility(View.GONE);
            tvTag.setText(getString(R.string.lesson_user_tag));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case UploadDialog.REQ_IMAGE:
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    List<String> paths = new ArrayList<>();
                    for (LocalMedia localMedia:resultList) {
                        paths.add(localMedia.getPath());
                    }
                    uploadFile(paths);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> videoPaths = new ArrayList<>();
                    String videoPath = VideoFileActivity.getPath(data);
                    videoPaths.add(videoPath);
                    uploadFile(videoPaths);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> imagePaths = new ArrayList<>();
                    String picturePath = PictureActivity.getPath(data);
                    imagePaths.add(picturePath);
                    uploadFile(imagePaths);
                    break;
                case UploadDialog.REQ_COURSE:
                    // A course pick that comes back with an empty path uploads nothing.
                    String path = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(path)) {
                        List<String> imagePathList = new ArrayList<>();
                        imagePathList.add(path);
                        uploadFile(imagePathList);
                    }
                    break;
                case REQ_EDIT_IMAGE:
                    String filePath = data.getStringExtra("imagePath");
                    // -1 means the editor gave no score; the score overload of uploadFile skips
                    // its prompt for that value.
                    double score = data.getDoubleExtra("score",-1);
                    if (StringUtil.isEmpty(filePath)) {
                        return;
                    }
                    List<String> filePathList = new ArrayList<>();
                    filePathList.add(filePath);
                    uploadFile(filePathList,score);
                    break;
            }
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Loads the student's answers for the lesson item and builds the navigation lists. Each
     * Question contributes one entry per item. The label gets "(j+1)" only when there are several
     * items, e.g. question 3 with two items shows "3 (1)" and "3 (2)", while a single item shows
     * "3 ". An entry counts as answered when its matching answer has a nonzero total score.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/GetMarkData", params, new HttpBaseHandler<LessonExamMarkDetail>(mContext) {
            @Override
            public BaseResult<LessonExamMarkDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonExamMarkDetail>>(){});
            }

            @Override
            public void onSuccess(LessonExamMarkDetail paperAnswer, Header[] headers) {
                LessonExamMarkNewActivity.this.paperAnswer = paperAnswer;
                List<Question> questionList = LessonExamMarkNewActivity.this.paperAnswer.getQuestionList();
                List<Answer> answerList = LessonExamMarkNewActivity.this.paperAnswer.getAnswerList();
                currentCount = LessonExamMarkNewActivity.this.paperAnswer.getCurrentCount();
                currentItemCount = LessonExamMarkNewActivity.this.paperAnswer.getCurrentItemCount();
                questionCount = LessonExamMarkNewActivity.this.paperAnswer.getQuestionCount();
                for (Question q:questionList) {
                    for (int j = 0; j < q.getItemList().size(); j++) {
                        QuestionItem questionItem = q.getItemList().get(j);
                        String showQuestionNumber = q.getNumber()+" "+(q.getItemList().size()==1?"" :"("+(j+1)+")");
                        Answer answer = new Answer();
                        boolean isAnswered = false;
                        for (Answer ansItem :answerList) {
                            if(ansItem.getLessonExamId() == questionItem.getId()){
                                isAnswered = ansItem.getTotalScore() != 0;
                                break;
                            }
                        }
                        questionHashMap.put(q.getNumber()+"_"+questionItem.getNumber(), questionItem);
                        qKeyList.add(q.getNumber()+"_"+questionItem.getNumber());
                        QuestionNumber questionNumber = new QuestionNumber();
                        questionNumber.setQuestionCount(questionCount);
                        questionNumber.setQuestionNumber(q.getNumber());
                        questionNumber.setQuestionItemNumber(questionItem.getNumber());
                        questionNumber.setShowNumber(showQuestionNumber);
                        questionNumber.setAnswered(isAnswered);
                        qNumberList.add(questionNumber);
                    }
                }
                adapter.notifyDataSetChanged();
                // Selecting the current item the server reports fires onItemSelected, which loads
                // the first detail shown.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount+"_"+currentItemCount));

                // For an exam that was auto-marked and has status 1, marking mode asks at once
                // whether to finish marking; the detail view never asks.
                if(LessonExamMarkNewActivity.this.paperAnswer.isAutoMark() && LessonExamMarkNewActivity.this.paperAnswer.getStatus() == 1 && !showMarkDetail){
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_markall), new OnConfirmClickListener(){

                        @Override
                        public void onSuccess() {
                            finishMark();
                        }
                    });
                }
                setTagStatus(paperAnswer.isTag());
            }
        });
    }
    /**
     * Posts one item's score with the current comment text and every mark file as MarkFile1..N,
     * e.g. two files send MarkFile1 and MarkFile2. It needs paperQuestionAnswer to be loaded.
     * score is passed as text, so "2.5" and "5" both work.
     */
    private void saveMark(final String score){
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        RequestParams params = new RequestParams();
        params.put("LessonItemId", lessonItem.getId());
        params.put("LessonExamItemId", questionItem.getId());
        params.put("StuId", lessonUserFeedback.getUserId());
        params.put("Score", score);
        params.put("Mark", etMark.getText().toString());
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile"+(i+1), markFileList.get(i).getPath());
        }
        httpClient.post("/lesson/SaveExamItemMark", params, new HttpBaseHandler<LessonExamMarkDetail>(mContext) {
            @Override
            public BaseResult<LessonExamMarkDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonExamMarkDetail>>(){});
            }

            @Override
            public void onSuccess(LessonExamMarkDetail paperAnswer, Header[] headers) {
                // Looks up the item that was current when the response arrives, and marks its
                // spinner entry as done.
                int currentIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if(currentIndex != -1) {
                    QuestionNumber questionNumber = qNumberList.get(currentIndex);
                    questionNumber.setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                stvScore.setRightString(score);

                // the server returns the next question to mark; none left means marking is complete
                int index = qKeyList.indexOf(paperAnswer.getCurrentCount()+"_"+paperAnswer.getCurrentItemCount());
                if(index == -1){
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_finishmark), new OnConfirmClickListener(){

                        @Override
                        public void onSuccess() {
                            finishMark();
                        }
                    });
                }else{
                    // Moving the spinner loads the next item through onItemSelected.
                    spinnerCurrent.setSelection(index);
                }
            }
        });
    }
    /**
     * Closes marking for this student and refreshes the feedback list. When the response names a
     * next student (nonzero id), a new instance of this screen opens for that student in marking
     * mode. This screen finishes after any successful response.
     */
    private void finishMark(){
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("stuId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/finishMark", params, new HttpBaseHandler<LessonExamMarkDetail>(mContext) {
            @Override
            public BaseResult<LessonExamMarkDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonExamMarkDetail>>(){});
            }

            @Override
            public void onSuccess(LessonExamMarkDetail lessonExamMarkDetail, Header[] headers) {
                LessonFeedbackListRefreshReceiver.sendBroadcast(LessonExamMarkNewActivity.this);
                if(lessonExamMarkDetail != null && lessonExamMarkDetail.getNextUserId() != 0){
                    LessonUserFeedback lessonUserFeedback = new LessonUserFeedback();
                    lessonUserFeedback.setUserId(lessonExamMarkDetail.getNextUserId());
                    lessonUserFeedback.setUserName(lessonExamMarkDetail.getNextUserName());
                    lessonUserFeedback.setUserCode(lessonExamMarkDetail.getNextUserCode());
                    actionStart(LessonExamMarkNewActivity.this, lessonItem, lessonUserFeedback);
                }
                finish();
            }
        });
    }
    /**
     * Uploads the first path and, from its success callback, removes it and recurses, so files go
     * up strictly one after another and the list given is emptied as it goes. For example, three
     * paths mean three uploads in order, each started by the one before.
     */
    private void uploadFile(final List<String> imageList){
        if(imageList.size() >0 ) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    markAdapter.addTag(new FileInfo(result.getName(),result.getPath()));
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }
    /**
     * Works like the other overload but can finish with a score prompt. The prompt appears only
     * when this overload's own upload empties the list and score is not -1, which is the case for
     * the single edited image that REQ_EDIT_IMAGE passes. If more paths remain, they go to the
     * overload without a score.
     */
    private void uploadFile(final List<String> imageList, final double score){
        if(imageList.size() >0 ) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    markAdapter.addTag(new FileInfo(result.getName(),result.getPath()));
                    imageList.remove(0);
                    if(imageList.size() >0 ){
                        uploadFile(imageList);
                    }else if (score!=-1) {
                        DialogLoader.getInstance().showConfirmDialog(mContext, "\u8bbe\u7f6e\u5f97\u5206\u4e3a" + score + "\u5206", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The double is sent as text, e.g. 4.0 becomes "4.0".
                                saveMark(score+"");
                            }
                        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }

                }
            });
        }
    }
    /**
     * Finds the selected item by its key; without a match no request is made. Otherwise it fetches
     * the student's answer for that item id and redraws the screen from it.
     */
    private void getQuestionDetail(){
        QuestionItem questionItem = questionHashMap.get(currentCount+"_"+currentItemCount);
        if(questionItem==null){
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        params.put("examItemId", questionItem.getId());
        httpClient.post("/lesson/GetExamAnswerDetail", params, new HttpBaseHandler<PaperQuestionAnswer>(mContext) {
            @Override
            public BaseResult<PaperQuestionAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperQuestionAnswer>>(){});
            }

            @Override
            public void onSuccess(PaperQuestionAnswer paperQuestionAnswer, Header[] headers) {
                LessonExamMarkNewActivity.this.paperQuestionAnswer = paperQuestionAnswer;
                setQuestion();
            }
        });
    }

    /**
     * Redraws everything for the loaded item and closes the question panel each time. The content
     * image is loaded from the resource root plus its relative path. Tapping it opens the image
     * editor, which for types 2 and 3 also receives the existing score (only when the answer's
     * total score is above 0) and the full score. A long press offers a one-entry share menu.
     */
    private void setQuestion() {
        final QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        llQuestion.setVisibility(View.GONE);
        if(StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent(), imgContent);
            imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> pathList = new ArrayList<>();
                    pathList.add(questionItem.getQuestionContent());
                    if(questionItem.getType() == 2 || questionItem.getType() == 3){
                        double score=-1;
                        if(paperQuestionAnswer.getAnswer()!=null && paperQuestionAnswer.getAnswer().getTotalScore()>0) {
                            score = paperQuestionAnswer.getAnswer().getScore();
                        }
                        IMGEditActivity.actionStart(LessonExamMarkNewActivity.this, pathList, 0,score,questionItem.getScore(), REQ_EDIT_IMAGE);
                    }else{
                        IMGEditActivity.actionStart(LessonExamMarkNewActivity.this, pathList, 0, REQ_EDIT_IMAGE);
                    }
                }
            });
            imgContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogLoader.getInstance().showContextMenuDialog(LessonExamMarkNewActivity.this, "\u64cd\u4f5c", new String[]{"\u5206\u4eab"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                dialog.dismiss();
                                FileInfo fileInfo = new FileInfo();
                                fileInfo.setPath(questionItem.getQuestionContent());
                                share(fileInfo);
                            }
                        }
                    });
                    return true;
                }
            });
            imgContent.setVisibility(View.VISIBLE);
        }else{
            imgContent.setVisibility(View.GONE);
        }

        if(StringUtil.isNotEmpty(questionItem.getQuestionContentFile())){
            List<FileInfo> attachList = new ArrayList<>();
            attachList.add(new FileInfo("", questionItem.getQuestionContentFile()));
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, attachList, false);
            tfContentFile.setAdapter(adapter);
            llContentFile.setVisibility(View.VISIBLE);
        }else{
            llContentFile.setVisibility(View.GONE);
        }

        if(StringUtil.isNotEmpty(questionItem.getResult())){
            String result1 = questionItem.getResult();
            // For type 4 a reference result of "T" maps to one symbol and anything else to
            // another. Type 2 with getIsScore is split into numbered blanks by getMultTKResult.
            if (questionItem.getType() == 4){
                result1 = "T".equals(questionItem.getResult())? "\u2714":"\u2718";
            }else if(questionItem.getType() == 2 && questionItem.getIsScore()){
                result1 = getMultTKResult(questionItem.getResult());
            }
            JLatexMathViewUtil.setLatex(tvRightResult, result1);
            tvRightResult.setVisibility(View.VISIBLE);
        }else{
            tvRightResult.setVisibility(View.GONE);
        }

        if(StringUtil.isNotEmpty(questionItem.getResultFile())){
            List<FileInfo> attachList = new ArrayList<>();
            attachList.add(new FileInfo("", questionItem.getResultFile()));
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, attachList, false);
            tfAnswerFile.setAdapter(adapter);
            llAnswerFile.setVisibility(View.VISIBLE);
        }else{
            llAnswerFile.setVisibility(View.GONE);
        }

        stvTotalScore.setRightString(questionItem.getScore()+"");

        // The answer and the score grid are set in both modes; after that, either the read-only
        // mark detail or the marking controls take over.
        setAnswer();
        setMarkScore();

        if(showMarkDetail){
            setMarkDetail();
        }else{
            setMarkBtn();
            setMark();
        }
    }

    /**
     * Shows the student's text answer (formatted the same way as the reference answer), their
     * files, and the not-answered badge. It expects getResultFileList() to be non-null whenever an
     * answer exists.
     */
    private void setAnswer() {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        Answer answer = paperQuestionAnswer.getAnswer();
        if(answer != null && StringUtil.isNotEmpty(answer.getResult())){
            String result = answer.getResult();
            if (questionItem.getType() == 4){
                result = "T".equals(answer.getResult())? "\u2714":"\u2718";
            }else if(questionItem.getType() == 2 && questionItem.getIsScore()){
                result = getMultTKResult(answer.getResult());
            }
            JLatexMathViewUtil.setLatex(tvResult, result);
            llResult.setVisibility(View.VISIBLE);
        }else{
            llResult.setVisibility(View.GONE);
        }

        if(answer != null && answer.getResultFileList().size() > 0){
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, answer.getResultFileList(), false);
            adapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
                @Override
                public void onClick(List<FileInfo> files, int position) {
                    List<String> paths = new ArrayList<>();
                    if (files.size() > position) {
                        if(CommonUtils.isImg(files.get(position).getPath())) {
                            paths.add(files.get(position).getPath());
                            // also show the reference answer image next to the student's answer
                            if(CommonUtils.isImg(questionItem.getResultFile())){
                                paths.add(questionItem.getResultFile());
                            }
                            if(questionItem.getType() == 2 || questionItem.getType() == 3){
                                double score=-1;
                                if(paperQuestionAnswer.getAnswer()!=null && paperQuestionAnswer.getAnswer().getTotalScore()>0) {
                                    score = paperQuestionAnswer.getAnswer().getScore();
                                }
                                IMGEditActivity.actionStart(LessonExamMarkNewActivity.this, paths, 0,score,questionItem.getScore(), REQ_EDIT_IMAGE);
                            }else{
                                IMGEditActivity.actionStart(LessonExamMarkNewActivity.this, paths, 0, REQ_EDIT_IMAGE);
                            }
                        }
                    }
                }
            });
            tfFile.setAdapter(adapter);
            llResultFile.setVisibility(View.VISIBLE);
        }else{
            llResultFile.setVisibility(View.GONE);
        }

        // The badge shows when there is no answer, or when the answer has neither text nor files.
        if((answer == null || (StringUtil.isEmpty(answer.getResult()) && answer.getResultFileList().size() == 0))){
            stvNotAnswer.setVisibility(View.VISIBLE);
        }else{
            stvNotAnswer.setVisibility(View.GONE);
        }
    }
    /**
     * Formats a multi-blank answer as numbered LaTeX lines. "a|b" gives "(1). \ a \\ (2). \ b \\
     * ". "$$x$$|$$y$$" splits to "$$x" and "$$y$$", and the first gets "$$" back. An empty value
     * gives "".
     */
    private String getMultTKResult(String value){
        if(StringUtil.isEmpty(value)){
            return "";
        }
        String[] scoreArray = value.split("\\|");
        if(value.startsWith("$$") && value.endsWith("$$")) {
            // splitting on "$$|" strips the closing "$$" of every blank but the last
            scoreArray = value.split("\\$\\$\\|");
            for (int i = 0; i < scoreArray.length; i++) {
                String item = scoreArray[i];
                if(!item.endsWith("$$")) {
                    scoreArray[i] = item + "$$";
                }
            }
        }
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < scoreArray.length; i++) {
            stringBuffer.append("("+(i+1)+"). \\ "+ scoreArray[i] + " \\\\ ");
        }

        return stringBuffer.toString();
    }

    /**
     * Resets the comment panel to the selected item, clearing the previous item's text and files
     * before loading this one's. It runs after setMarkBtn, so its choice of stvScore visibility
     * wins: the score is hidden whenever the answer's total score is 0.
     */
    private void setMark() {
        markFileList.clear();
        etMark.setText("");
        markAdapter.notifyDataChanged();
        llMark.setVisibility(View.GONE);
        Answer answer = paperQuestionAnswer.getAnswer();
        if(answer != null && StringUtil.isNotEmpty(answer.getMark())){
            etMark.setText(answer.getMark());
        }
        if(answer != null && answer.getMarkFileList().size() > 0){
            markFileList.clear();
            markFileList.addAll(answer.getMarkFileList());
            markAdapter.notifyDataChanged();
        }
        if(answer==null || answer.getTotalScore()==0){
            stvScore.setVisibility(View.GONE);
        }else{
            stvScore.setRightString(answer.getScore()+"");
            stvScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read-only mode: shows the existing comment and mark files when present. stvScore is always
     * visible and reads "0" when there is no nonzero total.
     */
    private void setMarkDetail(){
        Answer answer = paperQuestionAnswer.getAnswer();
        if(answer != null && StringUtil.isNotEmpty(answer.getMark())){
            tvMarkResult.setText(answer.getMark());
            llMarkDetailResult.setVisibility(View.VISIBLE);
        }else{
            llMarkDetailResult.setVisibility(View.GONE);
        }
        if(answer != null && answer.getMarkFileList().size() > 0){
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, answer.getMarkFileList(), false);
            tfMarkDetailFile.setAdapter(adapter);
            llMarkDetailFile.setVisibility(View.VISIBLE);
        }else{
            llMarkDetailFile.setVisibility(View.GONE);
        }
        stvScore.setVisibility(View.VISIBLE);
        if(answer != null && answer.getTotalScore() != 0) {
            stvScore.setRightString(answer.getScore()+"");
        }else{
            stvScore.setRightString("0");
        }
    }
    /**
     * Types 1 and 4 get a computed score and a single indicator; other types show all three mark
     * buttons. The stored score is used unless it is 0 and a result exists. An exact match then
     * gives full marks; for type 1 with getIsScore, a non-empty partial answer gives half. For
     * example, with correct "ABC" and 5 points, "AB" gives 2.5, while "AD" gives 0 because D is
     * not in the correct result.
     */
    private void setMarkBtn() {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        Answer answer = paperQuestionAnswer.getAnswer();
        if(questionItem.getType() == 1 || questionItem.getType() == 4){
            imgRight.setVisibility(View.GONE);
            imgError.setVisibility(View.GONE);
            imgScore.setVisibility(View.GONE);
            double score = 0;
            if(answer != null){
                score = answer.getScore();
                if(score == 0 && answer.getResult() != null) {
                    if(answer.getResult().equals(questionItem.getResult())) {
                        score = questionItem.getScore();
                    }else if(questionItem.getType() == 1 && questionItem.getIsScore() && !answer.getResult().isEmpty()){
                        // partial credit: half the score if every chosen option is correct
                        score = questionItem.getScore()/2d;
                        for (char stuA:answer.getResult().toCharArray()) {
                            if(!questionItem.getResult().contains(Character.toString(stuA))){
                                score = 0d;
                                break;
                            }
                        }
                    }
                }
            }
            // 0 shows the wrong indicator, a score equal to the full score shows right, and
            // anything between shows the partial-score indicator.
            if(score == 0){
                imgError.setVisibility(View.VISIBLE);
            }else if(score == questionItem.getScore()){
                imgRight.setVisibility(View.VISIBLE);
            }else{
                imgScore.setVisibility(View.VISIBLE);
            }
            stvScore.setRightString(score+"");
            stvScore.setVisibility(View.VISIBLE);
        }else{
            imgRight.setVisibility(View.VISIBLE);
            imgError.setVisibility(View.VISIBLE);
            imgScore.setVisibility(View.VISIBLE);
        }
        tvDoMark.setVisibility(View.VISIBLE);
    }
    /**
     * Offers whole scores strictly between 0 and the full score, since full and zero have their
     * own buttons. A 5-point item gives "1" to "4"; a score of 1 or less gives an empty grid.
     */
    private void setMarkScore() {
        scoreList.clear();
        llMarkScore.setVisibility(View.GONE);
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        for (int i = 1; i < questionItem.getScore(); i++) {
            scoreList.add(i+"");
        }
        tvScoreTip.setText("\u8bf7\u7ed9\u5b66\u751f\u6253\u5206\uff08\u5171"+questionItem.getScore()+"\u5206\uff09");
        scoreAdapter.notifyDataSetChanged();
    }
    /**
     * Saves only the comment text and files for the current item, with no Score parameter. On
     * success it shows a toast and closes the panel, without moving to another item.
     */
    private void saveMarkAndFile(){
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        RequestParams params = new RequestParams();
        params.put("LessonItemId", lessonItem.getId());
        params.put("LessonExamItemId", questionItem.getId());
        params.put("StuId", lessonUserFeedback.getUserId());
        params.put("Mark", etMark.getText().toString());
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile"+(i+1), markFileList.get(i).getPath());
        }
        httpClient.post("/lesson/SaveExamItemMarkAndFile", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>(){});
            }

            @Override
            public void onSuccess(PaperAnswer paperAnswer, Header[] headers) {
                CommonUtils.showToast("\u4fdd\u5b58\u6279\u6ce8\u6210\u529f");
                llMark.setVisibility(View.GONE);
            }
        });
    }
    /**
     * No deselected state is used; the spinner keeps its last item.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
