/*
 * Lets a teacher mark one student's redo of a paper on a full-screen landscape screen, one
 * question item at a time. getData loads all questions and answers, fills the item key list,
 * lookup map and side list in the same order, and selects the server's current item. Selecting an
 * item fetches its detail through getQuestionDetail, and setQuestion then redraws the question,
 * the student's answer, the score buttons and either the editable mark or a read-only detail.
 * saveMark stores a score, flags the item in the list and moves on, offering finishMark after the
 * last item; uploaded mark files collect in markFileList and are sent with every save.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * Acts as the item click listener of the question list, so tapping a row, setCurrentView and
 * getData all end in onItemClick.
 */
public class PaperRedoMarkLandNewActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener{
    /**
     * Paper and student come from the launching intent; their ids and the student's number go into
     * every request this screen sends.
     */
    private Paper paperInfo;

    private RedoMarkUser userInfo;

    private int groupId = 0;

    @Bind(R.id.question)
    LinearLayout question;

    @Bind(R.id.lvCurrent)
    ListView lvCurrent;
    /**
     * Shows qNumberList and keeps the selected row, which getCenterY reads to compute the scroll
     * offset.
     */
    QuestionSpinnerAdapter adapter;

    /**
     * Detail of the item now on screen, replaced on each successful getQuestionDetail;
     * setQuestion, onClick, saveMark and saveMarkAndFile all read it.
     */
    PaperQuestionAnswer paperQuestionAnswer;
    PaperAnswer paperAnswer;

    /**
     * These three collections are filled together in getData, so a position in qKeyList is the
     * same position in qNumberList; the key has the form questionNumber_itemNumber, for example
     * 3_2.
     */
    private List<String> qKeyList = new ArrayList<>();
    private HashMap<String, QuestionItem> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();

    /**
     * currentCount and currentItemCount together form the key of the selected item, so they must
     * be updated as a pair.
     */
    private int currentCount;
    private int currentItemCount;
    private int questionCount;
    private int index;
    /**
     * Together with the paper status, decides whether marking buttons are shown and how an item
     * counts as done in getData.
     */
    private boolean isRemark = false;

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
    /**
     * Holds the partial scores offered in gvScore; setMarkScore rebuilds it for each item.
     */
    private List<String> scoreList = new ArrayList<>();
    private PaperScoreAdapter scoreAdapter;
    @Bind(R.id.tvScoreTip)
    TextView tvScoreTip;

    @Bind(R.id.imgRight)
    ImageView imgRight;
    @Bind(R.id.imgError)
    ImageView imgError;
    @Bind(R.id.imgScore)
    ImageView imgScore;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.llMarkBtn)
    LinearLayout llMarkBtn;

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
    @Bind(R.id.tvTotalScore)
    TextView tvTotalScore;

    AttachFlowAdapter markAdapter;
    /**
     * Shared with markAdapter, so adding a tag through the adapter and clearing this list both
     * change what is shown and what saveMark sends as MarkFile parameters.
     */
    private List<FileInfo> markFileList = new ArrayList<>();

    private UploadSuccessReceiver uploadReceiver;

    /**
     * True when the paper is shown read-only; setQuestion then calls setMarkDetail instead of
     * setMark.
     */
    private boolean showMarkDetail = false;

    /**
     * The context is cast to Activity, so callers must pass an Activity; the result comes back
     * under request code 1.
     */
    public static void actionStartForResult(Context context, Paper paperInfo, RedoMarkUser userInfo, int index){
        Intent intent = new Intent(context, PaperRedoMarkLandNewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paperInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_mark_land_new;
    }

    @Override
    protected String getPageTitle() {
        return userInfo.getUserName() + " - " + paperInfo.getName();
    }

    /**
     * Left empty so the base class does not force an orientation on this screen.
     */
    @Override
    protected void setScreenOrientation() {
    }

    @Override
    protected void initView(Bundle bundle) {
        // Hides the status bar for the whole window before any content is loaded.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        userInfo = (RedoMarkUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        index = getIntent().getIntExtra("index", 0);

        lvCurrent.setOnItemClickListener(this);

        adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
        lvCurrent.setAdapter(adapter);

        scoreAdapter = new PaperScoreAdapter(this, scoreList);
        gvScore.setAdapter(scoreAdapter);
        // Picking a partial score closes the score panel first and then saves the chosen value,
        // which is already the string saveMark sends.
        gvScore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String item = (String) adapterView.getAdapter().getItem(i);
                llMarkScore.setVisibility(View.GONE);
                saveMark(item);
            }
        });

        markAdapter = new AttachFlowAdapter(PaperRedoMarkLandNewActivity.this, markFileList, true);
        // Caps the teacher's attachments for one mark at five.
        markAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markAdapter);

        // Loading starts only after the adapters are attached, because the response fills their
        // backing lists.
        getData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        // Switches to the portrait marking screen with the same paper, student and index: the list
        // opens it from the returned user and index. This screen is closed so only one marking
        // screen stays open.
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.paper_mark_vertical)) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent();
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("index", index);
                setResult(RedoMarkStudentListActivity.RESULT_PORTRAIT, intent);
                finish();
            }
        });
    }

    /**
     * 列表定位到选中项时使用的y偏移
     */
    private int getCenterY() {
        View view = adapter.getView(0, null, lvCurrent);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int itemHeight = view.getMeasuredHeight() + lvCurrent.getDividerHeight();
        int centerY = itemHeight * adapter.getSelectedPosition();

        centerY = -centerY;

        return centerY;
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

        // Files uploaded through the upload dialog arrive through this receiver and are added to
        // the mark attachments; it must be unregistered in onDestroy.
        uploadReceiver = UploadSuccessReceiver.register(PaperRedoMarkLandNewActivity.this, new UploadDialog.UploadSuccessListener(){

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
        // Registered with the application on each resume and removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        UploadSuccessReceiver.unregister(PaperRedoMarkLandNewActivity.this, uploadReceiver);
    }

    @OnClick({
            R.id.tvDoMark, R.id.imgCloseQuestion, R.id.imgCloseMark, R.id.tvShowContent, R.id.stvAddFile,
            R.id.imgRight, R.id.imgError, R.id.imgScore, R.id.llMarkScore, R.id.tvSaveMark
    })
    public void onClick(View view){
        // Each case covers one view listed in the annotation; a new clickable view needs both an
        // entry there and a case here.
        switch (view.getId()){
            case R.id.tvDoMark:
                llMark.setVisibility(View.VISIBLE);
                break;
            case R.id.imgCloseQuestion:
                llQuestion.setVisibility(View.GONE);
                break;
            case R.id.imgCloseMark:
                llMark.setVisibility(View.GONE);
                break;
            case R.id.tvShowContent:
                llQuestion.setVisibility(View.VISIBLE);
                break;
            case R.id.stvAddFile:
                UploadDialog.showUploadDialog(PaperRedoMarkLandNewActivity.this, 12);
                break;
            case R.id.imgRight:
                // The right-mark button saves the item's full score, turned into a string.
                saveMark("" + paperQuestionAnswer.getQuestion().getScore());
                break;
            case R.id.imgError:
                saveMark("0");
                break;
            case R.id.imgScore:
                QuestionItem question = paperQuestionAnswer.getQuestion();
                if(question.getType() == 1){
                    // For type 1 items the partial button saves half the full score at once, for
                    // example 5 gives "2.5"; other types open the score grid instead.
                    saveMark("" + question.getScore()/2.0);
                }else{
                    llMarkScore.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llMarkScore:
                llMarkScore.setVisibility(View.GONE);
                break;
            case R.id.tvSaveMark:
                saveMarkAndFile();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position is the row index, which matches indexes in qNumberList and qKeyList.
        Log.e("onItemClick", "" + i);

        QuestionNumber qn = qNumberList.get(i);
        // Sets the current key pair first, because getQuestionDetail looks the item up by it.
        currentCount = qn.getQuestionNumber();
        currentItemCount = qn.getQuestionItemNumber();

        adapter.setSelectedPosition(i);
        adapter.notifyDataSetInvalidated();

        getQuestionDetail();
    }

    private void setCurrentView(boolean isNext){
        // Moves one step forward or back and stays put at the first or last item. If the current
        // key is not in the list, nothing moves.
        int i = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (i == -1) {
            return;
        }
        if(isNext){
            if(i < qKeyList.size() - 1) {
                i++;
            }
        }else{
            if(i > 0) {
                i--;
            }
        }

        // performItemClick runs onItemClick, which loads the new item's detail; the selection is
        // then set again and the row scrolled by the offset from getCenterY.
        lvCurrent.performItemClick(lvCurrent.getChildAt(i), i, lvCurrent.getItemIdAtPosition(i));
        adapter.setSelectedPosition(i);
        adapter.notifyDataSetInvalidated();
        //滚动到正中间
        lvCurrent.setSelectionFromTop(i, getCenterY());
    }

    /**
     * Does nothing when the current key has no item in the map; otherwise fetches the student's
     * answer for that item and, on success, stores it and redraws through setQuestion.
     */
    private void getQuestionDetail(){
        QuestionItem questionItem = questionHashMap.get(currentCount + "_" + currentItemCount);
        if(questionItem == null){
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", userInfo.getUserId());
        params.put("paperId", paperInfo.getId());
        params.put("questionItemId", questionItem.getId());
        params.put("number", userInfo.getNumber());

        httpClient.post("/paper/GetQuestionRedoAnswerDetail", params, new HttpBaseHandler<PaperQuestionAnswer>(mContext){

            @Override
            public BaseResult<PaperQuestionAnswer> getBaseResult(String s) {
                return JSON.parseObject(s,new TypeReference<BaseResult<PaperQuestionAnswer>>(){});
            }

            @Override
            public void onSuccess(PaperQuestionAnswer result, Header[] headers) {
                paperQuestionAnswer = result;

                setQuestion();
            }
        });
    }

    private void setQuestion(){
        //设置题目
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        // The question panel is closed on every item change; the teacher opens it again with
        // tvShowContent.
        llQuestion.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
            ImageViewUtil.loadImage(PaperRedoMarkLandNewActivity.this, AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent(), imgContent);
            imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> bigPicList = new ArrayList<>();
                    bigPicList.add(questionItem.getQuestionContent());
                    // For item types 2 and 3 the image editor also gets the current score and the
                    // full score; the score is -1 unless the answer has a nonzero total score
                    // above 0.
                    if(questionItem.getType() == 2 || questionItem.getType() == 3)
                    {
                        double grade = -1;
                        if((paperQuestionAnswer.getAnswer() != null && paperQuestionAnswer.getAnswer().getTotalScore() > 0))
                        {
                            grade = paperQuestionAnswer.getAnswer().getScore();
                        }
                        IMGEditActivity.actionStart(PaperRedoMarkLandNewActivity.this, bigPicList, 0, grade, questionItem.getScore(), REQ_EDIT_IMAGE);
                    }
                    else
                    {
                        IMGEditActivity.actionStart(PaperRedoMarkLandNewActivity.this, bigPicList, 0, REQ_EDIT_IMAGE);
                    }
                }
            });
            imgContent.setVisibility(View.VISIBLE);
        } else {
            imgContent.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(questionItem.getQuestionContentFile())) {
            List<FileInfo> attachList = new ArrayList<>();
            attachList.add(new FileInfo("", questionItem.getQuestionContentFile()));
            AttachFlowAdapter attachAdapter = new AttachFlowAdapter(PaperRedoMarkLandNewActivity.this, attachList, false);
            tfContentFile.setAdapter(attachAdapter);
            llContentFile.setVisibility(View.VISIBLE);
        } else {
            llContentFile.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(questionItem.getResult())) {
            String result = questionItem.getResult();
            // Type 4 results are shown as a tick when the value is exactly "T" and as a cross for
            // any other value.
            if (questionItem.getType() == 4) {
                if ("T".equals(questionItem.getResult())) {
                    result = "✔";
                } else {
                    result = "✘";
                }
            } else if (questionItem.getType() == 2 && questionItem.getIsScore()) {
                // For type 2 scored items the result is split into numbered parts by
                // getMultTKResult.
                result = getMultTKResult(questionItem.getResult());
            }

            // The choice between the formula view and plain text is made on the raw result, not on
            // the converted one; a type 2 result "a|b" is reformatted but still shown as plain
            // text.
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
            List<FileInfo> attachList = new ArrayList<>();
            attachList.add(new FileInfo("", questionItem.getResultFile()));
            AttachFlowAdapter attachAdapter = new AttachFlowAdapter(PaperRedoMarkLandNewActivity.this, attachList, false);
            tfAnswerFile.setAdapter(attachAdapter);

            llAnswerFile.setVisibility(View.VISIBLE);
        } else {
            llAnswerFile.setVisibility(View.GONE);
        }
        // Shows the full score of the item, for example "满分：5".
        tvTotalScore.setText("满分：" + questionItem.getScore());

        // Order matters: setMarkBtn writes tvScore for types 1 and 4, and setMark or setMarkDetail
        // runs afterwards and may overwrite or hide it.
        setAnswer();
        setMarkScore();
        setMarkBtn();
        if(showMarkDetail){
            setMarkDetail();
        }else{
            setMark();
        }
    }

    /**
     * Shows the student's answer text with the same tick, cross and numbered-part rules used for
     * the correct result, plus the answer's files.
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
            AttachFlowAdapter attachAdapter = new AttachFlowAdapter(PaperRedoMarkLandNewActivity.this, answer.getResultFileList(), false);
            // Tapping an image opens the editor with the student's image first and, when it is an
            // image, the correct answer file second; non-image files and out-of-range positions
            // are ignored.
            attachAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
                @Override
                public void onClick(List<FileInfo> fileList, int position) {
                    List<String> bigPicList = new ArrayList<>();
                    if (fileList.size() > position && CommonUtils.isImg(fileList.get(position).getPath())) {
                        bigPicList.add(fileList.get(position).getPath());
                        if (CommonUtils.isImg(questionItem.getResultFile())) {
                            bigPicList.add(questionItem.getResultFile());
                        }
                        if(questionItem.getType() == 2 || questionItem.getType() == 3)
                        {
                            double grade = -1;
                            if((paperQuestionAnswer.getAnswer() != null && paperQuestionAnswer.getAnswer().getTotalScore() > 0))
                            {
                                grade = paperQuestionAnswer.getAnswer().getScore();
                            }
                            IMGEditActivity.actionStart(PaperRedoMarkLandNewActivity.this, bigPicList, 0, grade, questionItem.getScore(), REQ_EDIT_IMAGE);
                        }
                        else
                        {
                            IMGEditActivity.actionStart(PaperRedoMarkLandNewActivity.this, bigPicList, 0, REQ_EDIT_IMAGE);
                        }
                    }
                }
            });
            tfFile.setAdapter(attachAdapter);

            llResultFile.setVisibility(View.VISIBLE);
        } else {
            llResultFile.setVisibility(View.GONE);
        }

        // The not-answered label appears when there is no answer or it has neither text nor files.
        if (answer != null && (!StringUtil.isEmpty(answer.getResult()) || answer.getResultFileList().size() != 0)) {
            stvNotAnswer.setVisibility(View.GONE);
        } else {
            stvNotAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits a multi-blank result into numbered lines. "a|b" gives "(1). \ a \\ (2). \ b \\ ".
     * When the whole value is wrapped in $$, it is split on "$$|" and each part is closed with $$
     * again, so "$$x$$|$$y$$" becomes "$$x$$" and "$$y$$" before numbering. An empty result gives
     * "".
     */
    private String getMultTKResult(String result) {
        if (StringUtil.isEmpty(result)) {
            return "";
        }

        String[] anwerArr = result.split("\\|");
        if (result.startsWith("$$") && result.endsWith("$$")) {
            anwerArr = result.split("\\$\\$\\|");
            for (int j = 0; j < anwerArr.length; j++) {
                if (!anwerArr[j].endsWith("$$")) {
                    anwerArr[j] = anwerArr[j] + "$$";
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < anwerArr.length; i++) {
            sb.append("(" + (i + 1) + "). \\ " + anwerArr[i] + " \\\\ ");
        }

        return sb.toString();
    }

    /**
     * Clears the previous item's comment and files before loading this item's, so nothing from the
     * last item is saved with this one.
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

        // Shows the score only when the answer has a nonzero total score; otherwise the label is
        // hidden.
        if (answer != null && answer.getTotalScore() != 0) {
            tvScore.setText("得分：" + answer.getScore());
            tvScore.setVisibility(View.VISIBLE);
        } else {
            tvScore.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only counterpart of setMark: the comment and files are shown as text and tags, and the
     * score label is always visible, showing 0 when the total score is 0.
     */
    private void setMarkDetail(){
        Answer answer = paperQuestionAnswer.getAnswer();
        if (answer != null && StringUtil.isNotEmpty(answer.getMark())) {
            tvMarkResult.setText(answer.getMark());
            llMarkDetailResult.setVisibility(View.VISIBLE);
        } else {
            llMarkDetailResult.setVisibility(View.GONE);
        }
        if (answer != null && answer.getMarkFileList().size() > 0) {
            AttachFlowAdapter attachAdapter = new AttachFlowAdapter(PaperRedoMarkLandNewActivity.this, answer.getMarkFileList(), false);
            tfMarkDetailFile.setAdapter(attachAdapter);
            llMarkDetailFile.setVisibility(View.VISIBLE);
        } else {
            llMarkDetailFile.setVisibility(View.GONE);
        }

        tvScore.setVisibility(View.VISIBLE);
        if (answer != null && answer.getTotalScore() != 0) {
            tvScore.setText("得分：" + answer.getScore());
        } else {
            tvScore.setText("得分：" + 0);
        }
    }

    private void setMarkBtn(){
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        Answer answer = paperQuestionAnswer.getAnswer();
        // Types 1 and 4 are scored on the device. A server score of 0 with a text answer is
        // recomputed: an exact match gives the full score. For a type 1 scored item with full
        // score 4 and correct "ABC", the answer "AB" gets half, 2, because every letter is in
        // "ABC", while "AD" drops to 0 on the letter D. The icon then shows 0 as wrong, the full
        // score as right and anything else as partial.
        if(questionItem.getType() == 1  || questionItem.getType() == 4){
            imgRight.setVisibility(View.GONE);
            imgError.setVisibility(View.GONE);
            imgScore.setVisibility(View.GONE);
            double score = 0;
            if(answer != null){
                score = answer.getScore();
                if(score == 0 && answer.getResult() != null){
                    if(answer.getResult().equals(questionItem.getResult())){
                        score = questionItem.getScore();
                    }else if(questionItem.getType() == 1 && questionItem.getIsScore() && !answer.getResult().isEmpty()){
                        score = questionItem.getScore()/2;
                        for (char c : answer.getResult().toCharArray()) {
                            //只要有一个答案不在正确答案里，则为0分
                            if(!questionItem.getResult().contains(Character.toString(c))){
                                score = 0;
                                break;
                            }
                        }
                    }
                }
            }
            if(score == 0){
                imgError.setVisibility(View.VISIBLE);
            }else if(score == questionItem.getScore()){
                imgRight.setVisibility(View.VISIBLE);
            } else{
                imgScore.setVisibility(View.VISIBLE);
            }
            tvScore.setText("得分：" + score);
            tvScore.setVisibility(View.VISIBLE);
        }else{
            // Other types show all three buttons so the teacher picks right, wrong or a partial
            // score.
            imgRight.setVisibility(View.VISIBLE);
            imgError.setVisibility(View.VISIBLE);
            imgScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers every whole score between 0 and the full score; a full score of 5 gives "1" to "4",
     * and a full score of 1 or less gives an empty grid.
     */
    private void setMarkScore() {
        scoreList.clear();
        llMarkScore.setVisibility(View.GONE);
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        for (int i = 1; i < questionItem.getScore(); i++) {
            scoreList.add("" + i);
        }
        tvScoreTip.setText("请给学生打分（共" + questionItem.getScore() + "分）");
        scoreAdapter.notifyDataSetChanged();
    }

    /**
     * Request code for the image editor; its result may carry a score to save.
     */
    private static final int REQ_EDIT_IMAGE = 2001;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> localPathList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        localPathList.add(localMedia.getPath());
                    }
                    uploadFile(localPathList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> videoPathList = new ArrayList<>();
                    videoPathList.add(VideoFileActivity.getPath(data));
                    uploadFile(videoPathList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> filePathList = new ArrayList<>();
                    filePathList.add(PictureActivity.getPath(data));
                    uploadFile(filePathList);
                    break;
                case REQ_EDIT_IMAGE:
                    String imagePath = data.getStringExtra("imagePath");
                    // -1 means the editor returned no score, so no score dialog is shown after
                    // upload.
                    double totalScore = data.getDoubleExtra("score", -1);
                    if(!StringUtil.isEmpty(imagePath))
                    {
                        List<String> list = new ArrayList<>();
                        list.add(imagePath);
                        uploadFile(list, totalScore);
                    }
                    break;
                case UploadDialog.REQ_COURSE:
                    String imgPath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(imgPath)) {
                        List<String> list = new ArrayList<>();
                        list.add(imgPath);
                        uploadFile(list);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs once from initView. The lists and map are only appended to, never cleared, so entries
     * follow the server's question order.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id",paperInfo.getId());
        params.put("studentId", userInfo.getUserId());
        params.put("number", userInfo.getNumber());

        httpClient.post("/paper/GetRedoMarkData", params, new HttpBaseHandler<PaperAnswer>(mContext){

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String s) {
                return JSON.parseObject(s,new TypeReference<BaseResult<PaperAnswer>>(){});
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                paperAnswer = result;

                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();

                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();

                questionCount = paperAnswer.getQuestionCount();
                for (Question q : questionList) {
                    for (int i = 0; i < q.getItemList().size(); i++) {
                        QuestionItem questionItem = q.getItemList().get(i);
                        boolean isAnswer = false;

                        // The shown label is the question number, plus the item position in
                        // brackets when a question has several items: "3 (2)" for the second of
                        // several, "3 " for a single item.
                        String indexName = q.getNumber()
                                + " " + (q.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");

                        Answer answer = new Answer();
                        // Takes the first answer whose question id equals the item id; without one
                        // a fresh Answer stands in.
                        for (Answer an : answerList) {
                            if (an.getQuestionId() == questionItem.getId()) {
                                answer = an;
                                break;
                            }
                        }
                        //批改中或重新批改时有总分即视为已批，否则需得满分
                        if (paperAnswer.getStatus() == 1 || isRemark) {
                            if(answer.getTotalScore() != 0){
                                isAnswer = true;
                            }
                        } else {
                            if (answer.getTotalScore() != 0 && answer.getTotalScore() == answer.getScore()) {
                                isAnswer = true;
                            }
                        }

                        // A repeated key replaces the map entry but adds another list entry, and
                        // indexOf then finds the first of them.
                        questionHashMap.put(q.getNumber() + "_" + questionItem.getNumber(), questionItem);

                        qKeyList.add(q.getNumber() + "_" + questionItem.getNumber());
                        QuestionNumber qNumber = new QuestionNumber();
                        qNumber.setQuestionCount(questionCount);
                        qNumber.setQuestionNumber(q.getNumber());
                        qNumber.setQuestionItemNumber(questionItem.getNumber());
                        qNumber.setShowNumber(indexName);
                        qNumber.setAnswered(isAnswer);
                        qNumberList.add(qNumber);
                    }
                }

                // A paper not in status 1 and not a remark is shown read-only: marking buttons are
                // hidden and setMarkDetail is used.
                if (paperAnswer.getStatus() != 1 && !isRemark) {
                    showMarkDetail = true;
                    llMarkBtn.setVisibility(View.GONE);
                }else{
                    showMarkDetail = false;
                    llMarkBtn.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
                // Opens the item the server reports as current; when that key is not in the list,
                // no item is selected.
                int i = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if (i != -1) {
                    lvCurrent.performItemClick(lvCurrent.getChildAt(i), i, lvCurrent.getItemIdAtPosition(i));
                    adapter.setSelectedPosition(i);
                    adapter.notifyDataSetInvalidated();
                    //滚动到正中间
                    lvCurrent.setSelectionFromTop(i, getCenterY());
                }

                // When auto marking is set and marking is open, the teacher is asked at once
                // whether to finish, which submits through finishMark.
                if (paperAnswer.isAutoMark() && (paperAnswer.getStatus() == 1 || isRemark)) {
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
     * Sends the score with the current comment and attachment paths. On success it flags the item
     * as done, shows the score and moves to the next item, or after the last item offers to
     * finish.
     */
    private void saveMark(String score) {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        // Captured before the request so the callback flags the item that was sent.
        final int upDataIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);

        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getId());
        params.put("QuestionId", questionItem.getId());
        params.put("StuId", userInfo.getUserId());
        params.put("number", userInfo.getNumber());
        params.put("Score", score);
        params.put("Mark", etMark.getText().toString());

        // Attachments are numbered from 1, so three files become MarkFile1, MarkFile2 and
        // MarkFile3.
        for(int i = 0; i < markFileList.size(); i++){
            params.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }

        httpClient.post("/paper/saveRedoMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<PaperAnswer>>(){});
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                //更新状态: the item that was sent, even if another item is current by now
                if (upDataIndex != -1) {
                    qNumberList.get(upDataIndex).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                tvScore.setText("得分：" + score);

                // Saving the last item in the list offers to finish instead of moving on, since
                // setCurrentView would stay on the same item.
                if (upDataIndex != -1 && upDataIndex == qKeyList.size() - 1) {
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
     * Closes marking for this student and returns RESULT_OK with the index so the list screen
     * knows which student was marked.
     */
    private void finishMark() {
        RequestParams params = new RequestParams();
        params.put("id",paperInfo.getId());
        params.put("studentId", userInfo.getUserId());
        params.put("number", userInfo.getNumber());

        httpClient.post("/paper/finishRedoMark", params, new HttpBaseHandler<PaperAnswer>(mContext){

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String s) {
                return JSON.parseObject(s,new TypeReference<BaseResult<PaperAnswer>>(){});
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Uploads the paths one at a time: each success adds a tag, drops the first path and calls
     * itself with the rest. The caller's list is consumed, and the chain continues only through
     * the success callback.
     */
    private void uploadFile(final List<String> imageList) {
        if(imageList.size() > 0){
            String imagePath = imageList.get(0);
            UploadDialog.uploadFile(mContext, imagePath, 12, new UploadDialog.UploadSuccessListener(){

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
     * Same chain as the other upload method, but after the last upload it offers to save the score
     * returned by the image editor.
     */
    private void uploadFile(final List<String> imageList, final double score)
    {
        Log.i("totalScore", "score:" + score);
        if(imageList.size() > 0){
            String imagePath = imageList.get(0);
            UploadDialog.uploadFile(mContext, imagePath, 12, new UploadDialog.UploadSuccessListener(){

                @Override
                public void uploadSuccess(UploadResult result) {
                    markAdapter.addTag(new FileInfo(result.getName(), result.getPath()));
                    imageList.remove(0);
                    if(imageList.size() > 0){
                        uploadFile(imageList);
                    }else {
                        // -1 is the editor's no-score value, so in that case no dialog is shown.
                        if(score != -1)
                        {
                            DialogLoader.getInstance().showConfirmDialog(mContext, "设置得分为" + score + "分",
                                    mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            saveMark("" + score);
                                        }
                                    },
                                    mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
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
     * Saves the comment and attachments without sending a score, so the item's score and its done
     * flag in the list stay as they are.
     */
    private void saveMarkAndFile() {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();

        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getId());
        params.put("QuestionId", questionItem.getId());
        params.put("StuId", userInfo.getUserId());
        params.put("number", userInfo.getNumber());
        params.put("Mark", etMark.getText().toString());

        for(int i = 0; i < markFileList.size(); i++){
            params.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }

        httpClient.post("/paper/saveRedoMarkAndFile", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<PaperAnswer>>(){});
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                CommonUtils.showToast("保存批注成功");
                llMark.setVisibility(View.GONE);
            }
        });
    }
}
