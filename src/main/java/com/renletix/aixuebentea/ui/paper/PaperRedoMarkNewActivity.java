/*
 * Screen for marking one student's redo of a paper, one question item at a time. initView reads
 * the paper, student and list index from the intent and calls getData, which posts
 * /paper/GetRedoMarkData, builds the key list, item map and spinner entries, and selects the
 * server's current item. Each spinner selection then fetches that item's detail, and setQuestion
 * redraws the question, student answer, score controls and marking panel. Scores are posted by
 * saveMark, which moves on to the next item or, on the last one, offers finishMark. Comment text
 * and attachments go through saveMarkAndFile, and every upload path appends to markFileList
 * through markAdapter. currentCount and currentItemCount, joined as "number_itemNumber", are the
 * position that all these steps share.
 */
package com.renletix.aixuebentea.ui.paper;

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
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.model.paper.PaperQuestionAnswer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.model.paper.RedoMarkUser;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.JLatexMathViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * Implements OnItemSelectedListener because the spinner drives navigation. Previous, Next and the
 * step after a save all go through spinnerCurrent.setSelection, whose callback loads the item.
 */
public class PaperRedoMarkNewActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Filled in by the ViewBinder, which assigns these fields directly, so they must stay
     * non-private.
     */
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;

    @Bind(R.id.llAnswerFile)
    LinearLayout llAnswerFile;
    @Bind(R.id.tfAnswerFile)
    TagFlowLayout tfAnswerFile;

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
    @Bind(R.id.tvMarkResult)
    TextView tvMarkResult;
    @Bind(R.id.llMarkDetailFile)
    LinearLayout llMarkDetailFile;
    @Bind(R.id.tfMarkDetailFile)
    TagFlowLayout tfMarkDetailFile;

    @Bind(R.id.stvNotAnswer)
    SuperTextView stvNotAnswer;

    @Bind(R.id.stvTotalScore)
    SuperTextView stvTotalScore;
    /**
     * Wraps qNumberList and highlights the selected position. It is notified after each list or
     * answered-flag change.
     */
    QuestionSpinnerAdapter adapter;

    /**
     * The editable attachment list for the current mark. It wraps markFileList, so addTag and
     * clears on either side show up in the other.
     */
    AttachFlowAdapter markAdapter;
    private PaperScoreAdapter scoreAdapter;

    private long groupId = 0;

    private RedoMarkUser userInfo;
    private Paper paperInfo;
    private PaperItem paperItem;

    private UploadSuccessReceiver uploadReceiver;

    /**
     * This student's position in the calling list. finishMark and the landscape action return it
     * unchanged.
     */
    private int index;
    /**
     * Question number of the selected item. Together with currentItemCount it forms the key used
     * in qKeyList and questionHashMap.
     */
    private int currentCount;
    private int currentItemCount;

    /**
     * Total question count from the server, copied into every QuestionNumber for the spinner
     * adapter.
     */
    private int questionCount;

    /**
     * Keys in paper order. They are built in the same loop as qNumberList, so an index here is
     * also the spinner position.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps each key to its QuestionItem. getQuestionDetail needs the item's id from here.
     */
    private HashMap<String, QuestionItem> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();

    /**
     * Whole-number scores offered in gvScore. setMarkScore refills it for each item.
     */
    private List<String> scoreList = new ArrayList<>();
    /**
     * Files attached to the current mark. setMark clears and refills it for each item, and
     * saveMark sends its entries as MarkFile1, MarkFile2 and so on.
     */
    private List<FileInfo> markFileList = new ArrayList<>();

    PaperAnswer paperAnswer;
    PaperQuestionAnswer paperQuestionAnswer;

    /**
     * Together with paper status 1, this selects editable marking mode instead of read-only detail
     * mode. It also changes which answers count as done in getData.
     */
    private boolean isRemark = false;
    /**
     * Set in getData. When true, setQuestion shows the stored mark read-only through setMarkDetail
     * instead of loading it for editing.
     */
    private boolean showMarkDetail = false;

    /**
     * context must be an Activity because of the cast. The request code 1 and the three extras are
     * what the list screen and initView rely on.
     */
    public static void actionStartForResult(Context context, Paper paper, RedoMarkUser user, int index) {
        Intent intent = new Intent(context, PaperRedoMarkNewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, user);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected String getPageTitle() {
        // Student name and paper name. Both come from the extras read in initView.
        return userInfo.getUserName() + " - " + paperInfo.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_mark_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before anything else in initView so the screen is full screen before the data is
        // loaded.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        userInfo = (RedoMarkUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        index = getIntent().getIntExtra("index", 0);

        // The spinner listener and adapter are set while qNumberList is still empty. getData fills
        // the list and notifies the adapter later.
        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
        spinnerCurrent.setAdapter(adapter);

        scoreAdapter = new PaperScoreAdapter(this, scoreList);
        gvScore.setAdapter(scoreAdapter);
        // Tapping a grid cell hides the chooser and saves that score. For example, tapping "3"
        // posts Score=3 for the current item.
        gvScore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String score = (String) parent.getAdapter().getItem(position);
                llMarkScore.setVisibility(View.GONE);
                saveMark(score);
            }
        });

        markAdapter = new AttachFlowAdapter(this, markFileList, true);
        // At most five mark attachments can be added through this adapter.
        markAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markAdapter);

        // Called last because its callback notifies adapter and markAdapter and selects in
        // spinnerCurrent, all of which must already be set up.
        getData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.paper_mark_horizontal)) {
            @Override
            public void performAction(View view) {
                // Hands the user and index back, so the list opens the landscape variant and gets
                // its result, then finishes this one.
                Intent intent = new Intent();
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("index", index);
                setResult(RedoMarkStudentListActivity.RESULT_LAND, intent);
                finish();
            }
        });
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
        // Registered in onCreate and unregistered in onDestroy. Each upload broadcast builds a
        // FileInfo from the upload's path and name and appends it to the mark attachments.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(uploadResult.getPath());
                fileInfo.setName(uploadResult.getName());
                markAdapter.addTag(fileInfo);
            }
        });
    }

    /**
     * Left empty, so this screen applies no orientation setting of its own here.
     */
    @Override
    protected void setScreenOrientation() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with ProjectApp on every resume and removed from it in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.stvAddFile, R.id.tvDoMark, R.id.tvSaveMark, R.id.imgCloseMark, R.id.imgCloseQuestion,
            R.id.imgRight, R.id.imgError, R.id.imgScore, R.id.tvShowQuestion, R.id.llMarkDetailBtn, R.id.llMarkScore})
    public void onClick(View view) {
        // The view id picks the action. Every id in the @OnClick list has a case, and ids without
        // their own action fall to default.
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.imgCloseMark:
                llMark.setVisibility(View.GONE);
                break;
            case R.id.imgCloseQuestion:
                llQuestion.setVisibility(View.GONE);
                break;
            case R.id.imgRight:
                // The right button saves the item's full score, turned into a string by
                // concatenation.
                saveMark(paperQuestionAnswer.getQuestion().getScore() + "");
                break;
            case R.id.imgError:
                saveMark("0");
                break;
            case R.id.imgScore:
                QuestionItem questionItem = paperQuestionAnswer.getQuestion();
                // For type 1 the partial button saves half the full score without asking, so 4
                // becomes "2.0". Every other type opens the score grid instead.
                if(questionItem.getType() == 1){
                    saveMark(String.valueOf(questionItem.getScore() / 2.0));
                } else {
                    llMarkScore.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvAddFile:
                // Opens the picker. Its result comes back through onActivityResult and is uploaded
                // into the mark attachments.
                UploadDialog.showUploadDialog(this, 12);
                break;
            case R.id.tvDoMark:
                llMark.setVisibility(View.VISIBLE);
                break;
            case R.id.tvShowQuestion:
            // Both ids open the question panel. setQuestion hides it again on each new item.
            case R.id.llMarkDetailBtn:
                llQuestion.setVisibility(View.VISIBLE);
                break;
            case R.id.llMarkScore:
                llMarkScore.setVisibility(View.GONE);
                break;
            case R.id.tvSaveMark:
                saveMarkAndFile();
                break;
            default: break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        // position indexes qNumberList, which has the same order as qKeyList, so the item's two
        // numbers can be read straight from it.
        QuestionNumber questionNumber = qNumberList.get(position);
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // The position must be updated first, because getQuestionDetail builds its map key from
        // currentCount and currentItemCount.
        getQuestionDetail();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Moves one step through qKeyList and clamps at both ends. With keys ["1_1","1_2","2_1"] and
     * the current key "1_2", Next selects 2. On "2_1" the position stays at 2, and selecting the
     * same position again does not fire onItemSelected, so nothing reloads.
     */
    private void setCurrentView(boolean isNext) {
        int position = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if(isNext){
            if(position != -1 && position < qKeyList.size() - 1){
                position++;
            }
        } else {
            if(position != -1 && position > 0){
                position--;
            }
        }

        spinnerCurrent.setSelection(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped, including a cancelled picker or editor.
        if (resultCode != RESULT_OK) {
            return;
        }

        List<String> imageList;
        String path;
        switch (requestCode) {
            // Every picked path is queued and uploaded one after another into the mark
            // attachments.
            case UploadDialog.REQ_IMAGE:
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                imageList = new ArrayList<>();
                for (LocalMedia localMedia: localMedias){
                    imageList.add(localMedia.getPath());
                }
                uploadFile(imageList);
                break;
            case UploadDialog.REQ_VIDEO:
                imageList = new ArrayList<>();
                path = VideoFileActivity.getPath(data);
                imageList.add(path);
                uploadFile(imageList);
                break;
            case UploadDialog.REQ_PICTURE:
                imageList = new ArrayList<>();
                path = PictureActivity.getPath(data);
                imageList.add(path);
                uploadFile(imageList);
                break;
            // The editor returns the edited image's path and a score, with -1 when none was set.
            // The image is uploaded first, and a score other than -1 is then offered for saving.
            case REQ_EDIT_IMAGE:
                String editPath = data.getStringExtra("imagePath");
                double score = data.getDoubleExtra("score", -1);
                if(!StringUtil.isEmpty(editPath)){
                    imageList = new ArrayList<>();
                    imageList.add(editPath);
                    uploadFile(imageList, score);
                } 
                break;
            // The string returned under BUNDLE is uploaded like a file path, and only when it is
            // not empty.
            case UploadDialog.REQ_COURSE:
                String answer = data.getStringExtra(ConstantsUtil.BUNDLE);
                if(StringUtil.isNotEmpty(answer)){
                    imageList = new ArrayList<>();
                    imageList.add(answer);
                    uploadFile(imageList);
                }
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Loads the answer detail for the selected key. If the key is not in the map, no request is
     * sent and the screen keeps showing the previous item.
     */
    private void getQuestionDetail() {
        QuestionItem questionItem = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (questionItem == null) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userInfo.getUserId());
        requestParams.put("paperId", paperInfo.getId());
        requestParams.put("questionItemId", questionItem.getId());
        requestParams.put("number", userInfo.getNumber());
        httpClient.post("/paper/GetQuestionRedoAnswerDetail", requestParams, new HttpBaseHandler<PaperQuestionAnswer>(mContext) {
            @Override
            public BaseResult<PaperQuestionAnswer> getBaseResult(String responseString) {
                // The anonymous TypeReference keeps the generic type, so fastjson builds the
                // nested PaperQuestionAnswer rather than a plain map.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperQuestionAnswer>>() {

                });
            }

            @Override
            public void onSuccess(PaperQuestionAnswer info, Header[] headers) {
                // Stored before setQuestion because every set* method reads the question and
                // answer from this field.
                paperQuestionAnswer = info;
                setQuestion();
            }
        });
    }

    private void setQuestion() {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();

        // Hidden on each new item, so the question panel opens only when the user asks for it.
        llQuestion.setVisibility(View.GONE);

        if (StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
            // The image URL is the resource root followed by the item's relative path.
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent(), imgContent);
            imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> imageList = new ArrayList<>();
                    imageList.add(questionItem.getQuestionContent());
                    // For types 2 and 3 the editor also gets the current score and the full score,
                    // so a score can be chosen while annotating. The current score is -1 when
                    // there is no answer or its total score is 0.
                    if(questionItem.getType() == 2 || questionItem.getType() == 3){
                        double score = -1;
                        if(paperQuestionAnswer.getAnswer() != null && paperQuestionAnswer.getAnswer().getTotalScore() > 0){
                            score = paperQuestionAnswer.getAnswer().getScore();
                        }
                        IMGEditActivity.actionStart(PaperRedoMarkNewActivity.this, imageList, 0, score, questionItem.getScore(), REQ_EDIT_IMAGE);
                    } else {
                        IMGEditActivity.actionStart(PaperRedoMarkNewActivity.this, imageList, 0, REQ_EDIT_IMAGE);
                    }
                }
            });
            imgContent.setVisibility(View.VISIBLE);
        } else {
            imgContent.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(questionItem.getQuestionContentFile())) {
            List<FileInfo> attachs = new ArrayList<>();
            // The FileInfo's name is left empty and its path is the question content file. The
            // adapter is read-only.
            attachs.add(new FileInfo("", questionItem.getQuestionContentFile()));
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, attachs, false);
            tfContentFile.setAdapter(adapter);
            llContentFile.setVisibility(View.VISIBLE);
        } else {
            llContentFile.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(questionItem.getResult())) {
            String answer = questionItem.getResult();
            // For type 4, "T" shows one mark symbol and any other value shows the other.
            if(questionItem.getType() == 4){
                if("T".equals(questionItem.getResult())){
                    answer = "\u2714";
                } else {
                    answer = "\u2718";
                }
            } else if(questionItem.getType() == 2 && questionItem.getIsScore()){
                answer = getMultTKResult(questionItem.getResult());
            }
            // The choice of view tests the raw result for a leading "$$", not the converted answer
            // text.
            if(questionItem.getResult().startsWith("$$")){
                JLatexMathViewUtil.setLatex(tvRightResult, answer);
                textRightResult.setVisibility(View.GONE);
                tvRightResult.setVisibility(View.VISIBLE);
            } else {
                textRightResult.setText(answer);
                tvRightResult.setVisibility(View.GONE);
                textRightResult.setVisibility(View.VISIBLE);
            }
        } else {
            tvRightResult.setVisibility(View.GONE);
            textRightResult.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(questionItem.getResultFile())) {
            List<FileInfo> attachs = new ArrayList<>();
            attachs.add(new FileInfo("", questionItem.getResultFile()));
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, attachs, false);
            tfAnswerFile.setAdapter(adapter);
            llAnswerFile.setVisibility(View.VISIBLE);
        } else {
            llAnswerFile.setVisibility(View.GONE);
        }

        // The item's full score is always shown here, whatever the answer holds.
        stvTotalScore.setRightString(questionItem.getScore() + "");

        // Order matters. setMarkBtn writes stvScore, and then setMark or setMarkDetail overwrite
        // its text or visibility, so the mode-specific method has the last word.
        setAnswer();
        setMarkScore();
        setMarkBtn();
        if (showMarkDetail) {
            setMarkDetail();
        } else {
            setMark();
        }
    }

    private void setAnswer() {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        Answer answer = paperQuestionAnswer.getAnswer();
        // Shows the student's answer with the same type 4, type 2 and "$$" rules used for the
        // correct answer.
        if (answer != null && StringUtil.isNotEmpty(answer.getResult())) {
            String result = answer.getResult();
            if(questionItem.getType() == 4){
                if("T".equals(answer.getResult())){
                    result = "\u2714";
                } else {
                    result = "\u2718";
                }
            } else if(questionItem.getType() == 2 && questionItem.getIsScore()){
                result = getMultTKResult(answer.getResult());
            }
            if(answer.getResult().startsWith("$$")){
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

        // Assumes getResultFileList never returns null. The same list is passed on to the adapter.
        if (answer != null && answer.getResultFileList().size() > 0) {
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, answer.getResultFileList(), false);
            adapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
                @Override
                public void onClick(List<FileInfo> fileInfoList, int index) {
                    List<String> imageList = new ArrayList<>();
                    // Guards the index. Only an image file opens the editor, with the student's
                    // file first and the item's result file second if that is an image.
                    if(fileInfoList.size() > index) {
                        if (CommonUtils.isImg(fileInfoList.get(index).getPath())) {
                            imageList.add(fileInfoList.get(index).getPath());
                            if (CommonUtils.isImg(questionItem.getResultFile())) {
                                imageList.add(questionItem.getResultFile());
                            }
                            if(questionItem.getType() == 2 || questionItem.getType() == 3){
                                double score = -1;
                                if(paperQuestionAnswer.getAnswer() != null && paperQuestionAnswer.getAnswer().getTotalScore() > 0){
                                    score = paperQuestionAnswer.getAnswer().getScore();
                                }
                                IMGEditActivity.actionStart(PaperRedoMarkNewActivity.this, imageList, 0, score, questionItem.getScore(), REQ_EDIT_IMAGE);
                            } else {
                                IMGEditActivity.actionStart(PaperRedoMarkNewActivity.this, imageList, 0, REQ_EDIT_IMAGE);
                            }
                        }
                    }
                }
            });
            tfFile.setAdapter(adapter);
            llResultFile.setVisibility(View.VISIBLE);
        } else {
            llResultFile.setVisibility(View.GONE);
        }

        // The not-answered badge shows when there is no answer, or when it has neither text nor
        // files.
        if (answer == null || (StringUtil.isEmpty(answer.getResult()) && answer.getResultFileList().size() == 0)) {
            stvNotAnswer.setVisibility(View.VISIBLE);
        } else {
            stvNotAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * Numbers each "|"-separated part and adds a LaTeX spacing escape and line break. For example,
     * "a|b" gives "(1). \ a \\ (2). \ b \\ ". An empty input returns "".
     */
    private String getMultTKResult(String result){
        if(StringUtil.isEmpty(result)){
            return "";
        }
        String[] ansArr = result.split("\\|");
        // For a fully "$$"-delimited value the split uses "$$|". "$$x$$|$$y$$" splits into "$$x"
        // and "$$y$$", and the loop below restores "$$x$$".
        if(result.startsWith("$$") && result.endsWith("$$")){
            ansArr = result.split("\\$\\$\\|");
            // splitting on "$$|" strips the closing delimiter from every part but the last
            for(int i = 0; i < ansArr.length; i++){
                if(!ansArr[i].endsWith("$$")){
                    ansArr[i] += "$$";
                }
            }
        }
        StringBuilder resultBuilder = new StringBuilder();
        for(int i=0;i<ansArr.length;i++){
            resultBuilder.append("(" + (i + 1) +"). \\ " + ansArr[i] + " \\\\ ");
        }
        return resultBuilder.toString();
    }

    /**
     * Clears the text and attachments left from the last item before loading this answer's mark,
     * so nothing carries over. It also closes the mark panel.
     */
    private void setMark() {
        markFileList.clear();
        etMark.setText("");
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
        // The stored score is shown only when the answer has a nonzero total score. Otherwise the
        // score set by setMarkBtn is hidden.
        if (answer != null && answer.getTotalScore() != 0) {
            stvScore.setRightString(answer.getScore() + "");
            stvScore.setVisibility(View.VISIBLE);
        } else {
            stvScore.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only view of the stored mark. The score row is always visible and shows "0" when there
     * is no scored answer.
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
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, answer.getMarkFileList(), false);
            tfMarkDetailFile.setAdapter(adapter);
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
     * Types 1 and 4 get a computed score and one icon. All other types show the right, wrong and
     * partial buttons for manual marking.
     */
    private void setMarkBtn() {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        Answer answer = paperQuestionAnswer.getAnswer();

        if (questionItem.getType() == 1 || questionItem.getType() == 4) {
            imgRight.setVisibility(View.GONE);
            imgError.setVisibility(View.GONE);
            imgScore.setVisibility(View.GONE);
            double score = 0;
            if(answer != null){
                score = answer.getScore();
                // A stored score of 0 with an answer is worked out again. An exact match earns
                // full score.
                if(score == 0 && answer.getResult() != null){
                    if(answer.getResult().equals(questionItem.getResult())){
                        score = questionItem.getScore();
                    } else if(questionItem.getType() == 1 && questionItem.getIsScore() && !answer.getResult().isEmpty()){
                        score = questionItem.getScore() / 2.0;
                        for(char c: answer.getResult().toCharArray()) {
                            if (!questionItem.getResult().contains(Character.toString(c))) {
                                score = 0;
                                break;
                            }
                        }
                    }
                }
            }
            // 0 shows the wrong icon, the full score shows the right icon, and anything in between
            // shows the partial icon.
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
     * Lists whole scores from 1 up to below the full score, so a full score of 5 gives 1, 2, 3 and
     * 4. Zero and the full score are left to the wrong and right buttons. A full score of 1 or
     * less gives an empty grid.
     */
    private void setMarkScore() {
        scoreList.clear();
        llMarkScore.setVisibility(View.GONE);
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        for (int i = 1; i < questionItem.getScore(); i++) {
            scoreList.add(String.valueOf(i));
        }
        // The tip text includes the item's full score.
        tvScoreTip.setText("请给学生打分（共" + questionItem.getScore() + "分）");
        scoreAdapter.notifyDataSetChanged();
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // The paper id, student id and number identify this student's redo, and the same three
        // values go to finishRedoMark.
        requestParams.put("id", paperInfo.getId());
        requestParams.put("studentId", userInfo.getUserId());
        requestParams.put("number", userInfo.getNumber());
        httpClient.post("/paper/GetRedoMarkData", requestParams, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {

                });
            }

            @Override
            public void onSuccess(PaperAnswer info, Header[] headers) {
                paperAnswer = info;
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                questionCount = paperAnswer.getQuestionCount();
                // Builds qKeyList, questionHashMap and qNumberList in one pass in paper order,
                // which keeps spinner positions and key indices aligned.
                for (Question q : questionList) {
                    for (int i = 0; i < q.getItemList().size(); i++) {
                        QuestionItem item = q.getItemList().get(i);
                        // Items are shown as the question number plus "(i)" when a question has
                        // several items. Question 3 with two items gives "3 (1)" and "3 (2)", and
                        // a single item gives "3 ".
                        String showNumber = q.getNumber() + " " + (q.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        Answer answer = new Answer();
                        boolean isAnswer = false;
                        // The first answer whose questionId matches the item decides the answered
                        // flag. In marking mode any nonzero total score counts. Otherwise only an
                        // answer whose score equals its total counts.
                        for (Answer a : answerList) {
                            if (a.getQuestionId() == item.getId()) {
                                if((paperAnswer.getStatus() == 1 || isRemark) && a.getTotalScore() != 0){
                                    isAnswer = true;
                                } else if (a.getTotalScore() != 0 && a.getTotalScore() == a.getScore()) {
                                    isAnswer = true;
                                }
                                break;
                            }
                        }
                        // A repeated key would replace the map entry but appear twice in qKeyList,
                        // where indexOf always finds the first one.
                        questionHashMap.put(q.getNumber() + "_" + item.getNumber(), item);
                        qKeyList.add(q.getNumber() + "_" + item.getNumber());
                        QuestionNumber qNumber = new QuestionNumber();
                        qNumber.setQuestionCount(questionCount);
                        qNumber.setQuestionNumber(q.getNumber());
                        qNumber.setQuestionItemNumber(item.getNumber());
                        qNumber.setShowNumber(showNumber);
                        qNumber.setAnswered(isAnswer);
                        qNumberList.add(qNumber);
                    }
                }
                // Status 1 or isRemark means editable marking with the score buttons. Any other
                // status shows the read-only detail button instead.
                if(paperAnswer.getStatus() == 1 || isRemark){
                    showMarkDetail = false;
                    llMarkDetailBtn.setVisibility(View.GONE);
                    llMarkBtn.setVisibility(View.VISIBLE);
                }else {
                    showMarkDetail = true;
                    llMarkBtn.setVisibility(View.GONE);
                    llMarkDetailBtn.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Selects the server's current item. The selection's callback loads its detail.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                // For an automatically marked paper in marking mode, the user is offered
                // finishMark right away.
                if(paperAnswer.isAutoMark() && (paperAnswer.getStatus() == 1 || isRemark)){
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

    /**
     * Posts the score with the current comment text and attachment paths. On success it marks the
     * spinner entry as done and moves on.
     */
    private void saveMark(final String score) {
        final QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        RequestParams requestParams = new RequestParams();
        requestParams.put("paperId", paperInfo.getId());
        requestParams.put("QuestionId", questionItem.getId());
        requestParams.put("StuId", userInfo.getUserId());
        requestParams.put("number", userInfo.getNumber());
        requestParams.put("Score", score);
        requestParams.put("Mark", etMark.getText().toString());
        for (int i = 0; i < markFileList.size(); i++) {
            requestParams.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }
        httpClient.post("/paper/saveRedoMark", requestParams, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {

                });
            }

            @Override
            public void onSuccess(PaperAnswer info, Header[] headers) {
                // This local index is the current key's position and hides the index field, which
                // is the list position sent back in results.
                int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if(index != -1) {
                    QuestionNumber number = qNumberList.get(index);
                    number.setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                stvScore.setRightString(score);
                // After the last item the user is asked whether to finish. Otherwise the next item
                // is selected, which loads it.
                if(index != -1 && index == qKeyList.size() - 1){
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_finishmark), new BaseActivity.OnConfirmClickListener() {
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
     * Closes marking for this student on the server, then returns RESULT_OK with index under
     * BUNDLE_MARK_INDEX.
     */
    private void finishMark() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", paperInfo.getId());
        requestParams.put("studentId", userInfo.getUserId());
        requestParams.put("number", userInfo.getNumber());
        httpClient.post("/paper/finishRedoMark", requestParams, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {

                });
            }

            @Override
            public void onSuccess(PaperAnswer info, Header[] headers) {
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Uploads only the first path, then removes it, so the caller's list is used up and must be
     * mutable. Any further paths continue through the one-argument overload. The score prompt
     * appears only when this first upload empties the list and score is not -1.
     */
    private void uploadFile(List<String> imageList, double score) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    markAdapter.addTag(new FileInfo(uploadResult.getName(), uploadResult.getPath()));
                    imageList.remove(0);
                    if(imageList.size() > 0){
                        uploadFile(imageList);
                    } else if(score != -1) {
                        DialogLoader.getInstance().showConfirmDialog(mContext, "设置得分为" + score + "分", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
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
            });
        }
    }

    /**
     * Uploads run one at a time. The next one starts only from the previous upload's success
     * callback, so nothing continues after an upload that does not succeed.
     */
    private void uploadFile(List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    markAdapter.addTag(new FileInfo(uploadResult.getName(), uploadResult.getPath()));
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    /**
     * Like saveMark but without Score. It saves only the comment and attachments, stays on the
     * current item and closes the mark panel.
     */
    private void saveMarkAndFile() {
        final QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        RequestParams requestParams = new RequestParams();
        requestParams.put("paperId", paperInfo.getId());
        requestParams.put("QuestionId", questionItem.getId());
        requestParams.put("StuId", userInfo.getUserId());
        requestParams.put("number", userInfo.getNumber());
        requestParams.put("Mark", etMark.getText().toString());
        for (int i = 0; i < markFileList.size(); i++) {
            requestParams.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }
        httpClient.post("/paper/saveRedoMarkAndFile", requestParams, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {

                });
            }

            @Override
            public void onSuccess(PaperAnswer info, Header[] headers) {
                CommonUtils.showToast("保存批注成功");
                llMark.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Request code for IMGEditActivity, matched in onActivityResult. It must differ from the
     * UploadDialog codes in the same switch, since Java rejects duplicate case labels.
     */
    private final int REQ_EDIT_IMAGE = 2001;
}
