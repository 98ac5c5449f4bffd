/*
 * Lets the user mark one student's redone exam for a lesson, one question item at a time. getData
 * loads the paper and its answer list once. It then builds the ordered item keys, the key-to-item
 * map and the spinner rows in the same loop, and selects the starting item. Each spinner selection
 * fetches that item's detail, which setQuestion spreads over the question, reference answer,
 * student answer, scoring icons and comment panel. Saving a score posts it together with the
 * comment and attached files, then moves to the next item; on the last item it offers to finish,
 * which returns the index to the caller. Attachment uploads run one file at a time and add each
 * result to the comment's file list.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.model.paper.PaperQuestionAnswer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.model.paper.RedoMarkUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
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
 * Builds on the title-bar base activity, from which it inherits initView, getLayoutId, httpClient,
 * mContext and showConfirmDialog. It also listens to the question spinner itself.
 */
public class LessonExamRedoMarkNewActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.llResult)
    LinearLayout llResult;
    @Bind(R.id.tvResult)
    JLatexMathView tvResult;
    @Bind(R.id.tvStuResult)
    TextView tvStuResult;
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
    @Bind(R.id.textRightResult)
    TextView textRightResult;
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
    @Bind(R.id.stvTotalScore)
    SuperTextView stvTotalScore;

    private long groupId = 0;
    /**
     * Item keys in paper order, each in the form "questionNumber_itemNumber". Entry i matches
     * qNumberList entry i and spinner position i, because getData appends to both in the same
     * step. indexOf on this list turns the current item into a spinner position.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps the same keys to their QuestionItem; getQuestionDetail reads it to find the id to
     * request.
     */
    private HashMap<String, QuestionItem> questionHashMap = new HashMap<>();
    /**
     * Question number of the item on screen. Together with currentItemCount it rebuilds the key,
     * e.g. 3 and 2 give "3_2".
     */
    private int currentCount;
    private int currentItemCount;
    private int questionCount;
    /**
     * Backing list of the spinner adapter, filled in getData. Each row carries its display label
     * and its answered flag.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private PaperItem paperItem;
    PaperAnswer paperAnswer;
    QuestionSpinnerAdapter adapter;
    private LessonItem lessonItem;
    private RedoMarkUser userInfo;
    /**
     * Detail of the item on screen, replaced on every selection. It stays null until the first
     * detail response, and both the scoring clicks and the saves dereference it.
     */
    PaperQuestionAnswer paperQuestionAnswer;
    private PaperScoreAdapter scoreAdapter;
    /**
     * Backing list of the score grid, rebuilt for each item in setMarkScore.
     */
    private List<String> scoreList = new ArrayList<>();
    private UploadSuccessReceiver uploadReceiver;
    AttachFlowAdapter markAdapter;
    /**
     * Comment attachments for the current item, shared with markAdapter. setMark reloads it from
     * the answer, uploads append to it, and both save calls send it as MarkFile1, MarkFile2 and so
     * on.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    /**
     * When true it is handled exactly like paper status 1, both for answered flags and for
     * choosing the editable marking view.
     */
    private boolean isRemark = false;
    private int index;
    /**
     * True selects the read-only mark view (setMarkDetail) instead of the editable one (setMark).
     * getData sets it from the paper status.
     */
    private boolean showMarkDetail = false;
    private Uri imgUri;
    /**
     * Request code for IMGEditActivity. Its result may carry an edited image path and a score.
     */
    private final int REQ_EDIT_IMAGE = 2001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_mark_new;
    }

    /**
     * The context must be an Activity, or the cast fails. The result comes back under request code
     * 1 and, after finishMark, carries BUNDLE_MARK_INDEX.
     */
    public static void actionStartForResult(Context mContext, LessonItem lessonItem, RedoMarkUser userInfo, int index) {
        Intent intent = new Intent(mContext, LessonExamRedoMarkNewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
        ((Activity) mContext).startActivityForResult(intent, 1);
    }

    @Override
    protected String getPageTitle() {
        // Reads userInfo and lessonItem, so both must already have been copied from the intent.
        return userInfo.getUserName() + " - " + lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lessonItem = (LessonItem) this.getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        userInfo = (RedoMarkUser) this.getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        // Read under the key "index", with 0 as the default; finishMark hands this value back to
        // the caller.
        index = this.getIntent().getIntExtra("index", 0);
        spinnerCurrent.setOnItemSelectedListener(this);
        // The adapter wraps qNumberList directly, so rows appear once getData fills the list and
        // calls notifyDataSetChanged.
        adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
        spinnerCurrent.setAdapter(adapter);
        scoreAdapter = new PaperScoreAdapter(this, scoreList);
        gvScore.setAdapter(scoreAdapter);
        // A value picked in the grid is saved at once as this item's score; the overlay is closed
        // first.
        gvScore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String score = (String) parent.getAdapter().getItem(position);
                llMarkScore.setVisibility(View.GONE);
                saveMark(score);
            }
        });
        // Editable attachment list for the comment, capped at 5 entries through the adapter and
        // backed by markFileList.
        markAdapter = new AttachFlowAdapter(this, markFileList, true);
        markAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markAdapter);
        // Called last, so the spinner and both adapters already exist when the response arrives.
        getData();
    }

    @Override
    public void onLeftClicked() {

        super.onLeftClicked();
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds each file reported by the upload-success receiver to the comment attachments;
        // onDestroy unregisters the receiver.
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
    protected void setScreenOrientation() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen in the app's activity list while it is visible; onDestroy removes
        // it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }

    /**
     * A single handler serves all 13 clickable ids. The scoring cases read paperQuestionAnswer, so
     * they assume an item detail has already loaded.
     */
    @OnClick({R.id.btnPre, R.id.btnNext, R.id.tvShowQuestion, R.id.imgCloseMark, R.id.imgCloseQuestion, R.id.imgRight,
            R.id.imgError, R.id.imgScore, R.id.llMarkScore, R.id.stvAddFile, R.id.tvSaveMark, R.id.llMarkDetailBtn, R.id.tvDoMark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.tvShowQuestion:
            case R.id.llMarkDetailBtn:
                llQuestion.setVisibility(View.VISIBLE);
                break;
            case R.id.imgCloseQuestion:
                llQuestion.setVisibility(View.GONE);
                break;
            case R.id.imgCloseMark:
                llMark.setVisibility(View.GONE);
                break;
            case R.id.tvDoMark:
                llMark.setVisibility(View.VISIBLE);
                break;
            case R.id.imgRight:
                // Full marks: the item's total score sent as text.
                saveMark(paperQuestionAnswer.getQuestion().getScore() + "");
                break;
            case R.id.imgError:
                saveMark("0");
                break;
            case R.id.imgScore:
                QuestionItem questionItem = paperQuestionAnswer.getQuestion();
                // Type 1 items skip the grid and get exactly half, e.g. a 5-point item saves
                // "2.5". Other types open the grid of whole-number scores.
                if (questionItem.getType() == 1) {
                    saveMark((questionItem.getScore() / 2.0) + "");
                } else {
                    llMarkScore.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llMarkScore:
                llMarkScore.setVisibility(View.GONE);
                break;
            case R.id.stvAddFile:
                // Opens the upload picker. Its results come back through onActivityResult and are
                // uploaded one file at a time.
                UploadDialog.showUploadDialog(this, 12);
                break;
            case R.id.tvSaveMark:
                // Stores only the comment and its files, without changing the score or moving to
                // another item.
                saveMarkAndFile();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        // Fires for user picks and for every setSelection call, including the first one in
        // getData. The position indexes qNumberList directly, because the spinner rows come from
        // that list.
        QuestionNumber questionNumber = qNumberList.get(position);
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        // Marks the chosen row in the adapter so the dropdown shows it as selected.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Each selection costs one detail request, and the screen only refreshes when that request
        // returns.
        getQuestionDetail();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Moves the spinner one item forward (down true) or back, staying put at either end. With keys
     * 1_1, 1_2, 2_1 and current 2_1, forward stays at position 2. The item switch itself happens
     * in onItemSelected.
     */
    private void setCurrentView(boolean down) {
        int position = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (down) {
            if (position != -1 && position < qKeyList.size() - 1) {
                position += 1;
            }
        } else {
            if (position != -1 && position > 0) {
                position -= 1;
            }
        }
        spinnerCurrent.setSelection(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Each case turns its result into a list of local
        // paths and uploads them in order.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    // The picture picker can return several images, and all of them are uploaded.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        pathList.add(localMedia.getPath());
                    }
                    uploadFile(pathList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> pathList1 = new ArrayList<>();
                    pathList1.add(VideoFileActivity.getPath(data));
                    uploadFile(pathList1);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> pathList2 = new ArrayList<>();
                    pathList2.add(PictureActivity.getPath(data));
                    uploadFile(pathList2);
                    break;
                case REQ_EDIT_IMAGE:
                    String imagePath = data.getStringExtra("imagePath");
                    // -1 means the editor returned no score, so no score prompt follows the
                    // upload.
                    double score = data.getDoubleExtra("score", -1);
                    if (!StringUtil.isEmpty(imagePath)) {
                        List<String> pathList3 = new ArrayList<>();
                        pathList3.add(imagePath);
                        uploadFile(pathList3, score);
                    }
                    break;
                case UploadDialog.REQ_COURSE:
                    String filePath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(filePath)) {
                        List<String> pathList3 = new ArrayList<>();
                        pathList3.add(filePath);
                        uploadFile(pathList3);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Loads the whole paper for this student and attempt number, then derives all per-item lists
     * from it. The lists are only appended to here, so each item appears once only if this runs
     * once.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getId());
        params.put("studentId", userInfo.getUserId());
        params.put("number", userInfo.getNumber());
        httpClient.post("/lesson/GetRedoMarkData", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                paperAnswer = result;
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                // Starting item as reported by the server; used below to choose the first spinner
                // position.
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                questionCount = paperAnswer.getQuestionCount();
                // One spinner row per question item; a question with a single item gets no
                // sub-number.
                for (Question question : questionList) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem questionItem = question.getItemList().get(i);

                        // Labels look like "3 (1)" and "3 (2)" for a two-item question 3, or "3 "
                        // for a one-item question.
                        String showNumber = question.getNumber() + " " +
                                (question.getItemList().size() == 1 ? "" : ("(" + (i + 1) + ")"));
                        Answer questionAnswer = new Answer();
                        // The first answer matching this item decides whether it counts as marked
                        boolean answered = false;
                        for (Answer answer : answerList) {
                            if (answer.getLessonExamId() == questionItem.getId()) {
                                // In status 1 or remark mode, any non-zero total counts as marked.
                                // Otherwise only an answer whose score equals its total is
                                // flagged, e.g. 5 of 5 but not 3 of 5.
                                if (paperAnswer.getStatus() == 1 || isRemark) {
                                    answered = answer.getTotalScore() != 0;
                                } else {
                                    answered = answer.getTotalScore() != 0 && answer.getTotalScore() == answer.getScore();
                                }
                                break;
                            }
                        }
                        // The key, map entry and row are added together, which keeps qKeyList and
                        // qNumberList index-aligned.
                        questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), questionItem);
                        qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                        QuestionNumber questionNumber = new QuestionNumber();
                        questionNumber.setQuestionCount(questionCount);
                        questionNumber.setQuestionNumber(question.getNumber());
                        questionNumber.setQuestionItemNumber(questionItem.getNumber());
                        questionNumber.setShowNumber(showNumber);
                        questionNumber.setAnswered(answered);
                        qNumberList.add(questionNumber);
                    }
                }
                // Status 1 or remark shows the marking icons and the editable comment. Any other
                // status shows the read-only result, with a button that opens the question.
                if (paperAnswer.getStatus() == 1 || isRemark) {
                    showMarkDetail = false;
                    llMarkDetailBtn.setVisibility(View.GONE);
                    llMarkBtn.setVisibility(View.VISIBLE);
                } else {
                    showMarkDetail = true;
                    llMarkBtn.setVisibility(View.GONE);
                    llMarkDetailBtn.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Selecting the starting item triggers onItemSelected, which loads that item's
                // detail.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                // When the paper was auto-marked and marking is open, the user is offered to
                // finish marking straight away.
                if (paperAnswer.isAutoMark() && (paperAnswer.getStatus() == 1 || isRemark)) {
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_markall), new OnConfirmClickListener() {
                        @Override
                        public void onSuccess() {
                            finishMark();
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the current item's question, reference answer and student answer. A key with no map
     * entry does nothing.
     */
    private void getQuestionDetail() {
        QuestionItem thisQuestionItem = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (thisQuestionItem == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", userInfo.getUserId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("questionItemId", thisQuestionItem.getId());
        params.put("number", userInfo.getNumber());
        httpClient.post("/lesson/GetQuestionRedoAnswerDetail", params, new HttpBaseHandler<PaperQuestionAnswer>(mContext) {

            @Override
            public BaseResult<PaperQuestionAnswer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperQuestionAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperQuestionAnswer result, Header[] headers) {
                // Stored before setQuestion runs, because every setter it calls reads this field.
                paperQuestionAnswer = result;
                setQuestion();
            }
        });
    }

    /**
     * Redraws the whole screen for the current item. The order of calls at the end matters,
     * because several of those steps write stvScore.
     */
    private void setQuestion() {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        // Closes the question panel, which may still be open from the previous item.
        llQuestion.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
            // The question content is an image path relative to the resource root.
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent(), imgContent);
            imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> imageList = new ArrayList<>();
                    imageList.add(questionItem.getQuestionContent());
                    // For types 2 and 3 the editor also gets the current score (the stored score
                    // when a total exists, else -1) and the maximum, so it can return a new score.
                    if (questionItem.getType() == 2 || questionItem.getType() == 3) {
                        double score = paperQuestionAnswer.getAnswer() != null && paperQuestionAnswer.getAnswer().getTotalScore() > 0 ? paperQuestionAnswer.getAnswer().getScore() : -1;
                        IMGEditActivity.actionStart(LessonExamRedoMarkNewActivity.this, imageList, 0, score, questionItem.getScore(), REQ_EDIT_IMAGE);
                    } else {
                        IMGEditActivity.actionStart(LessonExamRedoMarkNewActivity.this, imageList, 0, REQ_EDIT_IMAGE);
                    }
                }
            });
            imgContent.setVisibility(View.VISIBLE);
        } else {
            imgContent.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(questionItem.getQuestionContentFile())) {
            List<FileInfo> flowTagList = new ArrayList<>();
            flowTagList.add(new FileInfo("", questionItem.getQuestionContentFile()));
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, flowTagList, false);
            tfContentFile.setAdapter(attachFlowAdapter);
            llContentFile.setVisibility(View.VISIBLE);
        } else {
            llContentFile.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(questionItem.getResult())) {
            String result = questionItem.getResult();
            // Type 4 answers are "T" or anything else, shown as a tick or a cross. Scored type 2
            // answers are split into numbered blanks.
            if (questionItem.getType() == 4) {
                if ("T".equals(questionItem.getResult())) {
                    result = "✔";
                } else {
                    result = "✘";
                }
            } else if (questionItem.getType() == 2 && questionItem.getIsScore()) {
                result = getMultTKResult(questionItem.getResult());
            }
            // The LaTeX view is chosen by whether the raw answer starts with "$$", not by the
            // formatted text.
            if (questionItem.getResult().startsWith("$$")) {
                JLatexMathViewUtil.setLatex(tvRightResult, result);
                textRightResult.setVisibility(View.GONE);
                tvRightResult.setVisibility(View.VISIBLE);
            } else {
                textRightResult.setText(result);
                tvRightResult.setVisibility(View.GONE);
                textRightResult.setVisibility(View.VISIBLE);
            }
        } else {
            tvRightResult.setVisibility(View.GONE);
            textRightResult.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(questionItem.getResultFile())) {
            List<FileInfo> flowTagList = new ArrayList<>();
            flowTagList.add(new FileInfo("", questionItem.getResultFile()));
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, flowTagList, false);
            tfAnswerFile.setAdapter(attachFlowAdapter);
            llAnswerFile.setVisibility(View.VISIBLE);
        } else {
            llAnswerFile.setVisibility(View.GONE);
        }
        stvTotalScore.setRightString(questionItem.getScore() + "");
        // setMarkBtn sets stvScore for types 1 and 4. setMark may then hide or overwrite it, and
        // setMarkDetail always overwrites it, so the later call decides what is shown.
        setAnswer();
        setMarkScore();
        setMarkBtn();

        if (showMarkDetail) {
            setMarkDetail();
        } else {
            setMark();
        }
    }

    /**
     * Shows the student's answer the same way as the reference answer, plus the student's files
     * and a not-answered badge.
     */
    private void setAnswer() {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        Answer answer = paperQuestionAnswer.getAnswer();
        if (answer != null && StringUtil.isNotEmpty(answer.getResult())) {
            String result = answer.getResult();
            if (questionItem.getType() == 4) {
                if ("T".equals(answer.getResult())) {
                    result = "✔";
                } else {
                    result = "✘";
                }
            } else if (questionItem.getType() == 2 && questionItem.getIsScore()) {
                result = getMultTKResult(answer.getResult());
            }
            if (answer.getResult().startsWith("$$")) {
                JLatexMathViewUtil.setLatex(tvResult, result);
                tvStuResult.setVisibility(View.GONE);
                tvResult.setVisibility(View.VISIBLE);
            } else {
                tvStuResult.setText(result);
                tvResult.setVisibility(View.GONE);
                tvStuResult.setVisibility(View.VISIBLE);
            }
            llResult.setVisibility(View.VISIBLE);
        } else {
            llResult.setVisibility(View.GONE);
        }
        if (answer != null && answer.getResultFileList().size() > 0) {
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, answer.getResultFileList(), false);
            // Tapping an image file opens the editor with that image first, and second the
            // reference answer file if that is also an image. Taps on non-image files do nothing
            // here.
            attachFlowAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
                @Override
                public void onClick(List<FileInfo> imageList, int position) {
                    List<String> imageDataList = new ArrayList<>();
                    if (imageList.size() > position && CommonUtils.isImg(imageList.get(position).getPath())) {
                        imageDataList.add(imageList.get(position).getPath());
                        if (CommonUtils.isImg(questionItem.getResultFile())) {
                            imageDataList.add(questionItem.getResultFile());
                        }
                        if (questionItem.getType() == 2 || questionItem.getType() == 3) {
                            double score = paperQuestionAnswer.getAnswer() != null && paperQuestionAnswer.getAnswer().getTotalScore() > 0 ? paperQuestionAnswer.getAnswer().getScore() : -1;
                            IMGEditActivity.actionStart(LessonExamRedoMarkNewActivity.this, imageDataList, 0, score, questionItem.getScore(), REQ_EDIT_IMAGE);
                        } else {
                            IMGEditActivity.actionStart(LessonExamRedoMarkNewActivity.this, imageDataList, 0, REQ_EDIT_IMAGE);
                        }
                    }
                }
            });
            tfFile.setAdapter(attachFlowAdapter);
            llResultFile.setVisibility(View.VISIBLE);
        } else {
            llResultFile.setVisibility(View.GONE);
        }
        // The badge shows when there is no answer, or when the answer has neither text nor files.
        if (answer != null && (!StringUtil.isEmpty(answer.getResult()) || answer.getResultFileList().size() != 0)) {
            stvNotAnswer.setVisibility(View.GONE);
        } else {
            stvNotAnswer.setVisibility(View.VISIBLE);
        }
    }

    // Formats a multi-blank answer ("a|b|...") as numbered LaTeX lines
    private String getMultTKResult(String result) {
        if (StringUtil.isEmpty(result)) {
            return "";
        }
        // Plain answers split on every "|", so "a|b" becomes two numbered lines, (1) a and (2) b.
        String[] resultArray = result.split("\\|");
        // A fully wrapped answer such as "$$x$$|$$y$$" is split on "$$|" instead, giving "$$x" and
        // "$$y$$". The loop restores the lost "$$" so each part stays valid LaTeX.
        if(result.startsWith("$$")&&result.endsWith("$$")){
            resultArray = result.split("\\$\\$\\|");
            for (int j = 0; j < resultArray.length; j++) {
                if (!resultArray[j].endsWith("$$")) {
                    resultArray[j] += "$$";
                }
            }
        }
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < resultArray.length; i++) {
            // Each part gets its 1-based number as a prefix and a LaTeX line break at the end.
            value.append("(" + (i + 1) + "). \\ " + resultArray[i] + " \\\\ ");
        }
        return value.toString();
    }

    private void setMark() {
        // Resets the editable comment area to this item's stored mark, so text typed for the
        // previous item is discarded.
        markFileList.clear();
        etMark.setText("");
        // Notifies before loading, so the list shows empty even when the answer has no files.
        markAdapter.notifyDataChanged();
        llMark.setVisibility(View.GONE);
        Answer answer = paperQuestionAnswer.getAnswer();
        if (answer != null && StringUtil.isNotEmpty(answer.getMark())) {
            etMark.setText(answer.getMark());
        }
        if (answer != null && answer.getMarkFileList().size() > 0) {
            markFileList.clear();
            markFileList.addAll(answer.getMarkFileList());
            markAdapter.notifyDataChanged();
        }
        // The score line shows only for answers with a total; otherwise it is hidden.
        if (answer != null && answer.getTotalScore() != 0) {
            stvScore.setRightString(answer.getScore() + "");
            stvScore.setVisibility(View.VISIBLE);
        } else {
            stvScore.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only view: comment text and files when present, and a score line that is always shown,
     * reading "0" when the answer has no total.
     */
    private void setMarkDetail() {
        Answer answer = paperQuestionAnswer.getAnswer();
        if (answer != null && StringUtil.isNotEmpty(answer.getMark())) {
            tvMarkResult.setText(answer.getMark());
            llMarkDetailResult.setVisibility(View.VISIBLE);
        } else {
            llMarkDetailResult.setVisibility(View.GONE);
        }
        if (answer != null && answer.getMarkFileList().size() > 0) {
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, answer.getMarkFileList(), false);
            tfMarkDetailFile.setAdapter(attachFlowAdapter);
            llMarkDetailFile.setVisibility(View.VISIBLE);
        } else {
            llMarkDetailFile.setVisibility(View.GONE);
        }
        stvScore.setVisibility(View.VISIBLE);
        if (answer != null && answer.getTotalScore() != 0) {
            stvScore.setRightString(answer.getScore() + "");
        } else {
            stvScore.setRightString("0");
        }
    }

    /**
     * Types 1 and 4 show a single verdict icon based on a computed score; every other type shows
     * all three scoring icons.
     */
    private void setMarkBtn() {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        Answer answer = paperQuestionAnswer.getAnswer();
        if (questionItem.getType() == 1 || questionItem.getType() == 4) {
            imgRight.setVisibility(View.GONE);
            imgError.setVisibility(View.GONE);
            imgScore.setVisibility(View.GONE);
            // A saved non-zero score is kept; only a zero or missing score is recomputed from the
            // answer text.
            double score = answer != null ? answer.getScore() : 0;
            if (score == 0 && answer != null && answer.getResult() != null) {
                // An exact match earns full marks, e.g. "ABD" against "ABD".
                if (answer.getResult().equals(questionItem.getResult())) {
                    score = questionItem.getScore();
                } else if (questionItem.getType() == 1 && questionItem.getIsScore() && !answer.getResult().isEmpty()) {
                    // Half score only if every chosen option is part of the right answer
                    score = questionItem.getScore() / 2.0;
                    // With correct answer "ABD" worth 4, the answer "AB" keeps 2.0, while "AC"
                    // drops to 0 at "C".
                    for (Character c : answer.getResult().toCharArray()) {
                        if (!questionItem.getResult().contains(c + "")) {
                            score = 0;
                            break;
                        }
                    }
                }
            }
            // 0 shows the cross, the full score shows the tick, and anything in between shows the
            // partial icon. The computed value is only displayed here, not saved.
            if (score == 0) {
                imgError.setVisibility(View.VISIBLE);
            } else if (score == questionItem.getScore()) {
                imgRight.setVisibility(View.VISIBLE);
            } else {
                imgScore.setVisibility(View.VISIBLE);
            }
            stvScore.setRightString(score + "");
            stvScore.setVisibility(View.VISIBLE);

        } else {
            imgRight.setVisibility(View.VISIBLE);
            imgError.setVisibility(View.VISIBLE);
            imgScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the grid with whole scores from 1 up to just below the total, e.g. a total of 5 gives
     * 1 to 4. Zero and full marks have their own icons.
     */
    private void setMarkScore() {
        scoreList.clear();
        llMarkScore.setVisibility(View.GONE);
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        for (int i = 1; i < questionItem.getScore(); i++) {
            scoreList.add(i + "");
        }
        // The tip asks for a score and states the item's total.
        tvScoreTip.setText("请给学生打分（共" + questionItem.getScore() + "分）");
        scoreAdapter.notifyDataSetChanged();
    }

    /**
     * Saves a score together with the current comment text and attachments for this item, then
     * moves on.
     */
    private void saveMark(String score) {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("LessonExamId", questionItem.getId());
        params.put("StuId", userInfo.getUserId());
        params.put("number", userInfo.getNumber());
        params.put("Score", score);
        params.put("Mark", etMark.getText().toString());
        // Files are numbered from 1, in list order.
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }
        httpClient.post("/lesson/saveRedoMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // Flags the current row as marked so the spinner shows it.
                int position = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if (position != -1) {
                    qNumberList.get(position).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                stvScore.setRightString(score);
                // On the last key the user is asked to finish marking; otherwise the next item is
                // selected, which loads its detail.
                if (position != -1 && position == qKeyList.size() - 1) {
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_finishmark), new OnConfirmClickListener() {
                        @Override
                        public void onSuccess() {
                            finishMark();
                        }
                    });
                } else {
                    setCurrentView(true);
                }
            }
        });
    }

    /**
     * Closes marking for this student's attempt. On success it returns RESULT_OK with the index
     * and finishes the screen.
     */
    private void finishMark() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getId());
        params.put("studentId", userInfo.getUserId());
        params.put("number", userInfo.getNumber());
        httpClient.post("/lesson/finishRedoMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, LessonExamRedoMarkNewActivity.this.index);
                LessonExamRedoMarkNewActivity.this.setResult(Activity.RESULT_OK, intent);
                LessonExamRedoMarkNewActivity.this.finish();
            }
        });
    }

    /**
     * Uploads the first path, appends the result to the comment files and consumes the caller's
     * list. The score prompt appears only when this first upload empties the list and score is not
     * -1. Any further files go through the other overload, which never prompts.
     */
    private void uploadFile(final List<String> imageList, final double score) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    markAdapter.addTag(new FileInfo(result.getName(), result.getPath()));
                    // Removing the head before recursing is what advances the chain; the list is
                    // never iterated.
                    imageList.remove(0);
                    if (imageList.size() > 0) {
                        uploadFile(imageList);
                    } else {
                        // The prompt offers to save the edited score, e.g. "3.0"; confirming calls
                        // saveMark with it.
                        if (score != -1) {
                            DialogLoader.getInstance().showConfirmDialog(mContext, "设置得分为" + score + "分", mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            saveMark(score + "");
                                        }
                                    }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                }
            });
        }
    }

    /**
     * Uploads paths one at a time. Each next upload starts only from the success callback of the
     * previous one, so list order is kept and nothing further is uploaded without a success.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    markAdapter.addTag(new FileInfo(result.getName(), result.getPath()));
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    /**
     * Saves only the comment text and files, leaving the stored score as it is and staying on this
     * item.
     */
    private void saveMarkAndFile() {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("LessonExamId", questionItem.getId());
        params.put("StuId", userInfo.getUserId());
        params.put("number", userInfo.getNumber());
        params.put("Mark", etMark.getText().toString());
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }
        httpClient.post("/lesson/saveRedoMarkAndFile", params, new HttpBaseHandler<PaperAnswer>(mContext) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // Confirms the save and closes the comment panel.
                CommonUtils.showToast("保存批注成功");
                llMark.setVisibility(View.GONE);
            }
        });
    }
}
