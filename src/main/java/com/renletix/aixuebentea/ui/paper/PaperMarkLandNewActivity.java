/*
 * Drives a marking screen for one student's paper. It loads the paper's questions and that
 * student's answers, shows one question item at a time with the right answer, the student's answer
 * and attachments, and saves a score, comment text and up to five comment files. getData fills
 * three parallel structures keyed by "questionNumber_itemNumber" (qKeyList, questionHashMap,
 * qNumberList) and picks the current item. Selecting a row in lvCurrent, whether by a tap or
 * through performItemClick, sets currentCount and currentItemCount and fetches that item's detail
 * into paperQuestionAnswer, which setQuestion and its helpers render. A saved score returns the
 * next item to show or leads to finishing, which either moves to the next student or, when
 * remarking, broadcasts the new total and closes.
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
import com.renletix.aixuebentea.adapter.paper.QuestionStudentSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.model.paper.PaperQuestionAnswer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.paper.receiver.PaperMarkRefresh;
import com.renletix.aixuebentea.ui.paper.receiver.PaperMarkRefreshReceiver;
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
 * Implements OnItemClickListener itself so that both real row taps on lvCurrent and programmatic
 * performItemClick calls land in onItemClick.
 */
public class PaperMarkLandNewActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.lvCurrent)
    ListView lvCurrent;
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
    @Bind(R.id.lvStudent)
    ListView lvStudent;

    /**
     * Zero means no group filter: getStudent and getData add groupId to their requests only when
     * it is non-zero.
     */
    private int groupId = 0;
    /**
     * Position supplied by the caller; it is passed on when switching to the other marking screen
     * and returned in the refresh broadcast after remarking. It is not a row in lvCurrent; the
     * locals named index in getData, setCurrentView and the saveMark reply shadow it.
     */
    private int index;
    /**
     * Keys in list order. Positions match qNumberList because both are appended in the same loop
     * in getData, so an indexOf result here is also a row of lvCurrent.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Same keys mapped to their item; getQuestionDetail uses it to turn the current pair into the
     * item id sent to the server.
     */
    private HashMap<String, QuestionItem> questionHashMap = new HashMap<>();
    /**
     * Backs QuestionSpinnerAdapter, which keeps this list, so it is cleared and refilled in place
     * and never reassigned.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * Score choices shown in gvScore, rebuilt in place by setMarkScore for each item.
     */
    private List<String> scoreList = new ArrayList<>();
    /**
     * Comment files of the current item, shared with markAdapter; setMark refills it per item,
     * uploads append to it, and saveMark sends its paths as MarkFile1 onward.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    private Paper paperInfo;
    private MarkUser userInfo;
    /**
     * Question number and item number of the item on screen; together they form the key
     * currentCount + "_" + currentItemCount.
     */
    private int currentCount;
    private int currentItemCount;
    /**
     * Copied unchanged into every QuestionNumber row.
     */
    private int questionCount;
    /**
     * Last GetMarkData reply; finishMark reads the next student's id and name from it.
     */
    PaperAnswer paperAnswer;
    /**
     * Detail of the item on screen; null until the first detail reply arrives, and the marking
     * buttons read it without a null check.
     */
    PaperQuestionAnswer paperQuestionAnswer;
    QuestionSpinnerAdapter adapter;
    private PaperScoreAdapter scoreAdapter;
    AttachFlowAdapter markAdapter;
    private UploadSuccessReceiver uploadReceiver;
    /**
     * Sent to GetMarkData, changes how rows are flagged as done, and makes finishing end with a
     * total-score broadcast.
     */
    private boolean isRemark = false;
    /**
     * Set by getData: true shows the read-only mark detail and hides the marking buttons, false
     * shows the editable comment.
     */
    private boolean showMarkDetail = false;
    /**
     * Optional starting position; when present it overrides the current item named by the server.
     */
    private PaperItem paperItem;
    /**
     * Starts a marking session for a student; groupId is stored as an int extra.
     */
    public static void actionStart(Context context, Paper paper, MarkUser markUser, boolean isRemark, int groupId) {
        Intent intent = new Intent(context, PaperMarkLandNewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, markUser);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
        context.startActivity(intent);
    }
    /**
     * Opens at a given question item; no remark flag, group or index is added, so initView falls
     * back to false, 0 and 0 for them.
     */
    public static void actionStart(Context context, Paper paper, MarkUser markUser, PaperItem paperItem) {
        Intent intent = new Intent(context, PaperMarkLandNewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, markUser);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
        context.startActivity(intent);
    }
    /**
     * Requires context to be an Activity, because it is cast to start this screen for a result
     * with request code 1. groupId is stored as a long extra, which initView reads back through
     * its long fallback.
     */
    public static void actionStartForResult(Context context, Paper paper, MarkUser userInfo, long groupId, boolean isRemark, int index) {
        Intent intent = new Intent(context, PaperMarkLandNewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * Also carries a starting item, which getData uses in place of the server's current item.
     */
    public static void actionStartForResult(Context context, Paper paper, MarkUser userInfo, long groupId, boolean isRemark, int index, PaperItem paperItem) {
        Intent intent = new Intent(context, PaperMarkLandNewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
        ((Activity) context).startActivityForResult(intent, 1);
    }
    @Override
    protected void setScreenOrientation() {

    }

    /**
     * paperInfo is only assigned in initView, so the title depends on that having run first.
     */
    @Override
    protected String getPageTitle() {
        return paperInfo.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        userInfo = (MarkUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        paperItem = (PaperItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_ITEM);
        isRemark = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_MARK_REMARK, false);
        // getIntExtra returns its default when the extra was stored as a long, so a long written
        // by actionStartForResult is read through the inner getLongExtra. For example, a long 7
        // gives getIntExtra(..., 7), which is 7, while an int 7 from actionStart is read directly.
        groupId = getIntent().getIntExtra(ConstantsUtil.BUNDLE_GROUP_ID, (int) getIntent().getLongExtra(ConstantsUtil.BUNDLE_GROUP_ID, 0));
        index = getIntent().getIntExtra(ConstantsUtil.BUNDLE_MARK_INDEX, 0);

        lvCurrent.setOnItemClickListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        lvCurrent.setAdapter(adapter);

        scoreAdapter = new PaperScoreAdapter(this, scoreList);
        gvScore.setAdapter(scoreAdapter);
        // A grid tap hides the score panel and saves the chosen text as the score; tapping "3"
        // calls saveMark("3").
        gvScore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = (String) parent.getAdapter().getItem(position);
                llMarkScore.setVisibility(View.GONE);
                saveMark(value);
            }
        });

        markAdapter = new AttachFlowAdapter(this, markFileList, true);
        // Caps the comment files at five, the same number of MarkFile slots that saveMark sends.
        markAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markAdapter);

        studentSpinnerAdapter = new QuestionStudentSpinnerAdapter(this, userList);
        lvStudent.setAdapter(studentSpinnerAdapter);
        // Switches the student in place by overwriting userInfo's id, code and name, then reloads
        // everything for that student through getData. Picking the student already shown only
        // hides the list.
        lvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MarkUser user = (MarkUser) parent.getAdapter().getItem(position);
                if (user.getUserId() != userInfo.getUserId()) {
                    userInfo.setUserId(user.getUserId());
                    userInfo.setUserCode(user.getUserCode());
                    userInfo.setUserName(user.getUserName());
                    studentSpinnerAdapter.setSelectedPosition(position);
                    studentSpinnerAdapter.notifyDataSetChanged();
                    getData();
                }
               lvStudent.setVisibility(View.GONE);
            }
        });

        // First load; every other view is filled only after its reply.
        getData();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_mark_land_new;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        // Hands the current question and item number to PaperMarkNewActivity in a PaperItem,
        // together with the user, group, remark flag and index, then closes this screen.
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.paper_mark_vertical)) {
            @Override
            public void performAction(View view) {
                PaperItem item = new PaperItem();
                item.setQuestionNumber(currentCount);
                item.setQuestionItemNumber(currentItemCount);
                PaperMarkNewActivity.actionStartForResult(PaperMarkLandNewActivity.this, paperInfo, userInfo,groupId, isRemark, index, item);
                finish();
            }
        });
        mTitleBar.setTitle(paperInfo.getName(), "", 1);
        // Tapping the title toggles the student list. The list is fetched only while userList is
        // still empty, and getStudent's reply also shows it.
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lvStudent.getVisibility() == View.GONE) {
                    if (userList.size() == 0) {
                        getStudent();
                    }
                    lvStudent.setVisibility(View.VISIBLE);
                } else {
                    lvStudent.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Measures row 0 with an unspecified spec to get one row's height plus the divider, then
     * returns minus that times the selected row. With 60px rows, a 1px divider and row 3 selected,
     * it returns -183. Callers pass the value as the top offset to setSelectionFromTop.
     */
    private int getCenterY() {
        View item = adapter.getView(0,null, lvCurrent);
        item.measure(0, 0);
        int height = item.getMeasuredHeight() + lvCurrent.getDividerHeight();
        return -(height * adapter.getSelectedPosition());
    }

    /**
     * Clears the static remark flag on MarkStudentListActivity before leaving, as onBackPressed
     * and finishMark also do.
     */
    @Override
    public void onLeftClicked() {
        MarkStudentListActivity.isRemark = false;
        super.onLeftClicked();
    }

    @Override
    public void onBackPressed() {
        MarkStudentListActivity.isRemark = false;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Files uploaded through UploadDialog come back by broadcast and are appended to the
        // comment files through markAdapter. The receiver is kept so that onDestroy can unregister
        // it.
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
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Unregisters the receiver taken in onCreate, so that no upload callback reaches
        // markAdapter after this screen is gone.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }

    /**
     * One handler for all ten bound clicks, distinguished by view id.
     */
    @OnClick({R.id.tvDoMark, R.id.imgCloseQuestion, R.id.imgCloseMark, R.id.tvShowContent, R.id.stvAddFile, R.id.tvSaveMark, R.id.llMarkScore, R.id.imgRight, R.id.imgError, R.id.imgScore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDoMark:
                llMark.setVisibility(View.VISIBLE);
                break;
            case R.id.imgCloseMark:
                llMark.setVisibility(View.GONE);
                break;
            // Saves the comment text and files without a score.
            case R.id.tvSaveMark:
                saveMarkAndFile();
                break;
            case R.id.tvShowContent:
                llQuestion.setVisibility(View.VISIBLE);
                break;
            case R.id.imgCloseQuestion:
                llQuestion.setVisibility(View.GONE);
                break;
            // Offers the question image and the student's image answer files as source material to
            // the upload dialog; before any detail has loaded, the list is empty.
            case R.id.stvAddFile:
                List<FileInfo> imgList = new ArrayList<>();
                if (paperQuestionAnswer != null) {
                    if (paperQuestionAnswer.getQuestion() != null && StringUtil.isNotEmpty(paperQuestionAnswer.getQuestion().getQuestionContent())) {
                        imgList.add(new FileInfo("附件", paperQuestionAnswer.getQuestion().getQuestionContent()));
                    }
                    Answer answer = paperQuestionAnswer.getAnswer();
                    if (answer != null && answer.getResultFileList() != null) {
                        for (FileInfo file : answer.getResultFileList()) {
                            if (CommonUtils.isImg(file.getPath())) {
                                imgList.add(file);
                            }
                        }
                    }
                }
                UploadDialog.showUploadDialog(this, 12, imgList);
                break;
            case R.id.llMarkScore:
                llMarkScore.setVisibility(View.GONE);
                break;
            case R.id.imgRight:
                // Saves the item's full score as the mark. Like imgError and imgScore, this reads
                // paperQuestionAnswer, which is only set once a detail has loaded.
                saveMark(paperQuestionAnswer.getQuestion().getScore() + "");
                break;
            case R.id.imgError:
                saveMark("0");
                break;
            case R.id.imgScore:
                // Type 1 saves half marks straight away, for example "2.5" for a 5-point item;
                // other types open the score grid instead.
                QuestionItem question = paperQuestionAnswer.getQuestion();
                if (question.getType() == 1) {
                    saveMark(question.getScore() / 2.0 + "");
                } else {
                    llMarkScore.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reached from taps and from performItemClick in getData, saveMark and setCurrentView. It
     * updates the current pair from the row and requests that item's detail; the screen changes
     * only when the reply arrives.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Log.e("onItemClick", position + "");
        QuestionNumber qNumber = qNumberList.get(position);
        currentCount = qNumber.getQuestionNumber();
        currentItemCount = qNumber.getQuestionItemNumber();
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetInvalidated();

        getQuestionDetail();
    }

    /**
     * Fetches up to 1000 students with status 3 for this paper in a single page, filtered by group
     * when one is set. The reply replaces userList, highlights the row of the current student and
     * opens the list if it is not empty.
     */
    private void getStudent() {
        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getId());
        params.put("status", 3);
        params.put("pageIndex", 1);
        params.put("pageSize", 1000);

        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/paper/GetMarkStudentList", params, new HttpBaseHandler<PageList<MarkUser>>(mContext) {
            @Override
            public BaseResult<PageList<MarkUser>> getBaseResult(String content) {
                return  JSON.parseObject(content, new TypeReference<BaseResult<PageList<MarkUser>>>(){});
            }

            @Override
            public void onSuccess(PageList<MarkUser> pageList, Header[] headers) {
                userList.clear();
                userList.addAll(pageList.getList());
                for (int i = 0; i < userList.size(); i++) {
                    MarkUser user = userList.get(i);
                    if (user.getUserId() == userInfo.getUserId()) {
                        studentSpinnerAdapter.setSelectedPosition(i);
                        break;
                    }
                }
                studentSpinnerAdapter.notifyDataSetChanged();
                if (userList.size() > 0) {
                    lvStudent.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Sends no request when the current pair is not among the loaded keys; otherwise the reply
     * replaces paperQuestionAnswer and is rendered by setQuestion.
     */
    private void getQuestionDetail() {
        QuestionItem questionItem = questionHashMap.get(currentCount + "_" +  currentItemCount);
        if (questionItem == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", userInfo.getUserId());
        params.put("paperId", paperInfo.getId());
        params.put("questionItemId", questionItem.getId());
        httpClient.post("/paper/GetQuestionAnswerDetail", params, new HttpBaseHandler<PaperQuestionAnswer>(mContext) {
            @Override
            public BaseResult<PaperQuestionAnswer> getBaseResult(String content) {
                return  JSON.parseObject(content, new TypeReference<BaseResult<PaperQuestionAnswer>>(){});
            }

            @Override
            public void onSuccess(PaperQuestionAnswer result, Header[] headers) {
                paperQuestionAnswer = result;
                setQuestion();
            }
        });
    }
    /**
     * Backs studentSpinnerAdapter; the list is refilled in place by getStudent and stays empty
     * until the title is first tapped.
     */
    QuestionStudentSpinnerAdapter studentSpinnerAdapter;
    private List<MarkUser> userList = new ArrayList<>();
    /**
     * Renders the loaded detail in a fixed order: question image and files, right answer, full
     * score, then setAnswer, setMarkScore, setMarkBtn and finally either setMarkDetail or setMark.
     * Because setMark runs after setMarkBtn, its tvScore visibility wins, so an answer with a
     * total score of 0 hides the score that setMarkBtn computed.
     */
    private void setQuestion() {
        final QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        // Every newly shown item starts with the question panel closed.
        llQuestion.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent(), imgContent);
            imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> imageList = new ArrayList<>();
                    imageList.add(questionItem.getQuestionContent());
                    // For types 2 and 3, the editor also gets the current score, or -1 when the
                    // answer has no total score yet, plus the full score, so that a score can come
                    // back with the edited image.
                    if (questionItem.getType() == 2 || questionItem.getType() == 3) {
                        double answerScore = -1;
                        if (paperQuestionAnswer.getAnswer() != null && paperQuestionAnswer.getAnswer().getTotalScore() > 0) {
                            answerScore = paperQuestionAnswer.getAnswer().getScore();
                        }
                        IMGEditActivity.actionStart(PaperMarkLandNewActivity.this, imageList, 0,  answerScore, questionItem.getScore(), REQ_EDIT_IMAGE);
                    } else {
                        IMGEditActivity.actionStart(PaperMarkLandNewActivity.this, imageList, 0, REQ_EDIT_IMAGE);
                    }
                }
            });
            imgContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long press offers a one-entry menu whose only choice shares the question
                    // image.
                    DialogLoader.getInstance().showContextMenuDialog(PaperMarkLandNewActivity.this, "操作", new String[]{"分享"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == 0) {
                                dialogInterface.dismiss();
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
        } else {
            imgContent.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(questionItem.getQuestionContentFile())) {
            List<FileInfo> fileList = new ArrayList<>();
            fileList.add(new FileInfo("", questionItem.getQuestionContentFile()));
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, fileList, false);
            tfContentFile.setAdapter(attachFlowAdapter);
            llContentFile.setVisibility(View.VISIBLE);
        } else {
            llContentFile.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(questionItem.getResult())) {
            String result = questionItem.getResult();
            // Type 4 shows a tick for "T" and a cross for any other value; type 2 with getIsScore
            // is reformatted into numbered parts by getMultTKResult.
            if (questionItem.getType() == 4) {
                if ("T".equals(questionItem.getResult())) {
                    result = "✔";
                } else {
                    result = "✘";
                }
            }  else  if (questionItem.getType() == 2 ) {
                if (questionItem.getIsScore()) {
                    result = getMultTKResult(questionItem.getResult());
                }
            }
            // The LaTeX view is chosen by whether the raw value starts with "$$", not by the
            // formatted text, so a reformatted result keeps the form of its original.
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
            List<FileInfo> fileList = new ArrayList<>();
            fileList.add(new FileInfo("", questionItem.getResultFile()));
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, fileList, false);
            tfAnswerFile.setAdapter(attachFlowAdapter);
            llAnswerFile.setVisibility(View.VISIBLE);
        } else {
            llAnswerFile.setVisibility(View.GONE);
        }
        // Full score of the item, shown for every item whatever its type.
        tvTotalScore.setText("满分：" + questionItem.getScore());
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
     * Mirrors the right-answer display for the student's answer, then shows the answer files and
     * the not-answered marker.
     */
    private void setAnswer() {
        final QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        Answer answer = paperQuestionAnswer.getAnswer();

        if (answer != null && StringUtil.isNotEmpty(answer.getResult())) {
            String result = answer.getResult();
            if (questionItem.getType() == 4) {
                if ("T".equals(answer.getResult())) {
                    result = "✔";
                } else {
                    result = "✘";
                }
            }  else  if (questionItem.getType() == 2 ) {
                if (questionItem.getIsScore()) {
                    result = getMultTKResult(answer.getResult());
                }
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

        // Whenever an answer exists, getResultFileList must be non-null, since size() is called on
        // it directly.
        if (answer != null && answer.getResultFileList().size() > 0) {
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, answer.getResultFileList(), false);
            // Tapping an image file opens the editor with that image first, and the right-answer
            // file second when it is an image. Taps on a non-image file or an index past the list
            // do nothing.
            attachFlowAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
                @Override
                public void onClick(List<FileInfo> fileList, int index) {
                    List<String> imageList = new ArrayList<>();
                    if (fileList.size() > index && CommonUtils.isImg(fileList.get(index).getPath())) {
                        imageList.add(fileList.get(index).getPath());
                        if (CommonUtils.isImg(questionItem.getResultFile())) {
                            imageList.add(questionItem.getResultFile());
                        }
                        if (questionItem.getType() == 2 || questionItem.getType() == 3) {
                            double answerScore = -1;
                            if (paperQuestionAnswer.getAnswer() != null && paperQuestionAnswer.getAnswer().getTotalScore() > 0) {
                                answerScore = paperQuestionAnswer.getAnswer().getScore();
                            }
                            IMGEditActivity.actionStart(PaperMarkLandNewActivity.this, imageList, 0, answerScore, questionItem.getScore(), REQ_EDIT_IMAGE);
                        } else {
                            IMGEditActivity.actionStart(PaperMarkLandNewActivity.this, imageList, 0, REQ_EDIT_IMAGE);
                        }
                    }
                }
            });
            tfFile.setAdapter(attachFlowAdapter);
            llResultFile.setVisibility(View.VISIBLE);
        } else {
            llResultFile.setVisibility(View.GONE);
        }

        // Counted as not answered when there is no answer record, or when the answer has an empty
        // result and no files.
        if (answer == null || (StringUtil.isEmpty(answer.getResult()) && answer.getResultFileList().size() == 0)) {
            stvNotAnswer.setVisibility(View.VISIBLE);
        } else {
            stvNotAnswer.setVisibility(View.GONE);
        }
    }
    /**
     * Splits a multi-part answer on "|" and rebuilds it as numbered LaTeX text lines: "a|b"
     * becomes "(1). \ a \\ (2). \ b \\ ". When the whole value is wrapped in "$$", it splits on
     * "$$|" instead and restores the closing "$$" on each part, so "$$x$$|$$y$$" gives the parts
     * "$$x$$" and "$$y$$". Empty or null input returns "" before any split.
     */
    private String getMultTKResult(String result) {
        if (StringUtil.isEmpty(result)) {
            return "";
        }
        String[] array = result.split("\\|");
        if (result.startsWith("$$") && result.endsWith("$$")) {
            array = result.split("\\$\\$\\|");
            for (int i = 0; i < array.length; i++) {
                if (!array[i].endsWith("$$")) {
                    array[i] += "$$";
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (String p : array) {
            index++;
            String label = "(" + index + ").";
            sb.append(label + " \\ " + p + " \\\\ ");
        }
        return sb.toString();
    }
    /**
     * Resets the comment text and files before filling them from the answer, so nothing carries
     * over from the previous item, and closes the comment panel. The score label is shown only
     * when the answer has a non-zero total score.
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
        if (answer != null && answer.getTotalScore() != 0) {
            tvScore.setText("得分：" + answer.getScore());
            tvScore.setVisibility(View.VISIBLE);
        } else {
            tvScore.setVisibility(View.GONE);
        }
    }
    /**
     * Read-only counterpart of setMark: stored comment text and files go to their own views, and a
     * score is always shown, "0" when the answer has no total score.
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

        tvScore.setVisibility(View.VISIBLE);
        if (answer != null && answer.getTotalScore() != 0) {
            tvScore.setText("得分：" + answer.getScore());
        } else {
            tvScore.setText("得分：" + "0");
        }
    }
    /**
     * Types 1 and 4 are scored here and show only the one button that matches the outcome; all
     * other types show all three buttons for manual marking.
     */
    private void setMarkBtn() {
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        Answer answer = paperQuestionAnswer.getAnswer();
        if (questionItem.getType() == 1 || questionItem.getType() == 4) {
            imgRight.setVisibility(View.GONE);
            imgError.setVisibility(View.GONE);
            imgScore.setVisibility(View.GONE);
            double score = 0;
            if (answer != null) {
                score = answer.getScore();
                // A non-zero stored score is kept; a stored 0 with a result is recomputed. An
                // exact match earns full marks, and for type 1 with getIsScore a partial choice
                // can earn half. With right answer "ABD" worth 4 points, "AB" gives 2.0 and "AC"
                // gives 0.
                if (score == 0 && answer.getResult() != null) {
                    if (answer.getResult().equals(questionItem.getResult())) {
                        score = questionItem.getScore();
                    } else if (questionItem.getType() == 1 && questionItem.getIsScore() && !answer.getResult().isEmpty()) {
                        // half score only when every chosen option is part of the right answer
                        score = questionItem.getScore() / 2.0;
                        // Starts as true and turns false at the first chosen character missing
                        // from the right answer, which drops the half score back to 0.
                        boolean result = true;
                        for (char ch: answer.getResult().toCharArray()) {
                            if (!questionItem.getResult().contains(Character.toString(ch))) {
                                result = false;
                                break;
                            }
                        }
                        if (!result) {
                            score = 0;
                        }
                    }
                }
            }

            // Equality with the full score shows the tick; any other non-zero score, such as the
            // 2.0 above, shows the part-score button.
            if (score == 0) {
                imgError.setVisibility(View.VISIBLE);
            } else if (score == questionItem.getScore()) {
                imgRight.setVisibility(View.VISIBLE);
            } else {
                imgScore.setVisibility(View.VISIBLE);
            }
            tvScore.setText("得分：" + score);
            tvScore.setVisibility(View.VISIBLE);
        } else {
            imgRight.setVisibility(View.VISIBLE);
            imgError.setVisibility(View.VISIBLE);
            imgScore.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Fills the grid with whole scores from 1 up to, but not including, the full score, so a
     * 5-point item offers "1" to "4", while 0 and full marks come from imgError and imgRight. A
     * 1-point item leaves the grid empty.
     */
    private void setMarkScore() {
        scoreList.clear();
        llMarkScore.setVisibility(View.GONE);
        QuestionItem questionItem = paperQuestionAnswer.getQuestion();
        for (int i = 1; i < questionItem.getScore(); i++) {
            scoreList.add(i + "");
        }
        tvScoreTip.setText("请给学生打分（共" + questionItem.getScore() + "分）");
        scoreAdapter.notifyDataSetChanged();
    }
    /**
     * Moves one row forward or back in qKeyList, stopping at both ends, and selects it the same
     * way getData does. A current key that is not in the list changes nothing.
     */
    private void setCurrentView(boolean isNext) {
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (index == -1) {
            return;
        }
        if (isNext) {
            if (index < qKeyList.size() - 1) {
                index++;
            }
        } else {
            if (index > 0) {
                index--;
            }
        }
        // performItemClick runs onItemClick, which sets the current pair and loads the detail; the
        // lines after it only update the highlight and scroll position.
        lvCurrent.performItemClick(lvCurrent.getChildAt(index), index, lvCurrent.getItemIdAtPosition(index));
        adapter.setSelectedPosition(index);
        adapter.notifyDataSetInvalidated();
        lvCurrent.setSelectionFromTop(index, getCenterY());

    }
    /**
     * Request code used by both image-editor launches; onActivityResult tells it apart from
     * UploadDialog's request codes.
     */
    private  final int REQ_EDIT_IMAGE = 2001;
    /**
     * Only RESULT_OK is handled. Each case turns the returned path or paths into a list for
     * uploadFile; the edit case also carries a score, which is -1 when none was returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDIT_IMAGE:
                    String imgPath = data.getStringExtra("imagePath");
                    double score = data.getDoubleExtra("score", -1);
                    if (!StringUtil.isEmpty(imgPath)) {
                        List<String> imgList = new ArrayList<>();
                        imgList.add(imgPath);
                        uploadFile(imgList, score);
                    }

                    break;
                // Picture selection can return several files; they upload one after another.
                case UploadDialog.REQ_IMAGE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imgList  = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        imgList.add(media.getPath());
                    }
                    uploadFile(imgList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    String videoPath = VideoFileActivity.getPath(data);
                    imgList  = new ArrayList<>();
                    imgList.add(videoPath);
                    uploadFile(imgList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    String documentPath = PictureActivity.getPath(data);
                    imgList  = new ArrayList<>();
                    imgList.add(documentPath);
                    uploadFile(imgList);
                    break;
                case UploadDialog.REQ_COURSE:
                    String filePath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(filePath)) {
                        imgList  = new ArrayList<>();
                        imgList.add(filePath);
                        uploadFile(imgList);
                    }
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
     * Requests the student's new paper score, then sends it in a PaperMarkRefresh broadcast
     * together with index and the remark flag set, and closes the screen.
     */
    private void getTotalScore() {
        RequestParams params = new RequestParams();
        params.add("id", Long.toString(paperInfo.getId()));
        params.add("stuId", Long.toString(userInfo.getUserId()));

        httpClient.post("/paper/PaperStudentScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                PaperMarkRefresh refresh = new PaperMarkRefresh();
                refresh.setIndex(index);
                refresh.setRemark(true);
                refresh.setScore(result);
                PaperMarkRefreshReceiver.sendBroadcast(PaperMarkLandNewActivity.this, refresh);
                finish();
            }
        });
    }
    /**
     * Loads the paper, answers and current position for userInfo, rebuilds all three lists in
     * place, chooses between editable marking and read-only detail, then selects the current row,
     * which starts the detail load.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", paperInfo.getId());
        requestParams.put("studentId", userInfo.getUserId());
        requestParams.put("isRemark", isRemark);
        if (groupId != 0) {
            requestParams.put("groupId", groupId);
        }
        httpClient.post("/paper/GetMarkData", requestParams, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {});
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                paperAnswer = result;
                // The name from the reply replaces the one passed in, and the title shows it as
                // subtitle.
                userInfo.setUserName(paperAnswer.getStuName());
                mTitleBar.setTitle(paperInfo.getName(), userInfo.getUserName(), 1);

                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                if (paperItem != null) {
                    currentCount = paperItem.getQuestionNumber();
                    currentItemCount = paperItem.getQuestionItemNumber();
                }
                questionCount = paperAnswer.getQuestionCount();
                questionHashMap.clear();
                qKeyList.clear();
                qNumberList.clear();
                for (Question question : questionList) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem item = question.getItemList().get(i);
                        // The row label is the question number, plus the item's 1-based position
                        // only when the question has more than one item: question 3 with two items
                        // gives "3 (1)" and "3 (2)", and a single item gives "3 ".
                        String showNumber = question.getNumber() + " ";
                        if (question.getItemList().size() > 1) {
                            showNumber += "(" + (i+1) + ")";
                        }
                        // Default when no stored answer matches the item, so isAnswered stays
                        // false for that row.
                        Answer answer = new Answer();
                        boolean isAnswered = false;
                        for (Answer a : answerList) {
                            if (a.getQuestionId() == item.getId()) {
                                answer = a;
                                 // In status 1 or when remarking, a row counts as done once it has
                                 // any non-zero total score; otherwise only when the score equals
                                 // a non-zero total, so 3 of 5 stays unflagged.
                                 if (paperAnswer.getStatus() == 1 || isRemark) {
                                     if (answer.getTotalScore() != 0) {
                                         isAnswered = true;
                                     }
                                 } else if (answer.getTotalScore() != 0 && answer.getTotalScore() == answer.getScore()) {
                                     isAnswered = true;
                                 }

                                break;
                            }
                        }
                        // The key uses the item's own number, while the label uses its 1-based
                        // position in the list.
                        questionHashMap.put(question.getNumber() + "_" + item.getNumber(), item);
                        qKeyList.add(question.getNumber() + "_" + item.getNumber());
                        QuestionNumber qNumber = new QuestionNumber();
                        qNumber.setQuestionCount(questionCount);
                        qNumber.setQuestionNumber(question.getNumber());
                        qNumber.setQuestionItemNumber(item.getNumber());
                        qNumber.setShowNumber(showNumber);
                        qNumber.setAnswered(isAnswered);
                        qNumberList.add(qNumber);
                    }
                }
                // Editable marking is used for status 1, for remarking, or for status 0 with at
                // least one stored answer; every other case shows the read-only detail.
                if (paperAnswer.getStatus() == 1 || isRemark ||
                        (paperAnswer.getStatus() == 0 && paperAnswer.getAnswerList().size() > 0)) {
                    showMarkDetail = false;
                    llMarkBtn.setVisibility(View.VISIBLE);
                } else {
                    showMarkDetail = true;
                    llMarkBtn.setVisibility(View.GONE);
                }
                // The rows must be in the adapter before performItemClick below selects one of
                // them.
                adapter.notifyDataSetChanged();
                // Row position of the current pair, shadowing the field of the same name; -1
                // leaves nothing selected and loads no detail.
                int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if (index != -1) {
                    lvCurrent.performItemClick(lvCurrent.getChildAt(index), index, lvCurrent.getItemIdAtPosition(index));
                    adapter.setSelectedPosition(index);
                    adapter.notifyDataSetInvalidated();
                    lvCurrent.setSelectionFromTop(index, getCenterY());
                }

                // An auto-marked paper in status 1 immediately asks whether to finish marking.
                if ( paperAnswer.isAutoMark() && paperAnswer.getStatus() == 1) {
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
     * Posts the score together with the comment text and files, always filling five MarkFile
     * slots: with two files, MarkFile1 and MarkFile2 carry paths and MarkFile3 to MarkFile5 go as
     * empty strings. The reply names the next item. If its key is unknown, status 0 closes the
     * screen and any other status asks whether to finish marking; otherwise that row is selected
     * and loaded.
     */
    private void saveMark(final String score) {
        QuestionItem question = paperQuestionAnswer.getQuestion();
        // Resolved before posting; -1 when the current pair is not in the list, in which case the
        // reply flags no row.
        final int savedIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getId());
        params.put("QuestionId", question.getId());
        params.put("StuId", userInfo.getUserId());
        params.put("Score", score);
        params.put("Mark", etMark.getText().toString());
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }
        for (int i = markFileList.size(); i < 5; i++) {
            params.put("MarkFile" + (i + 1), "");
        }
        httpClient.post("/paper/saveMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return  JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>(){});
            }
            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // Flags the item just saved in the list, even if another item is current by now.
                if (savedIndex != -1) {
                    qNumberList.get(savedIndex).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
               // Shows the submitted score text unchanged, for example "2.5".
               tvScore.setText("得分：" + score);

                // The reply's current pair is looked up with the same key format as the rows.
                int index = qKeyList.indexOf(result.getCurrentCount() + "_" + result.getCurrentItemCount());
                if (index == -1) {
                    if (result.getStatus() == 0) {
                        finish();
                    } else {
                        showConfirmDialog(mContext.getString(R.string.paper_mark_is_finishmark), new BaseActivity.OnConfirmClickListener() {
                            @Override
                            public void onSuccess() {
                                finishMark();
                            }
                        });
                    }
                } else {
                    lvCurrent.performItemClick(lvCurrent.getChildAt(index), index, lvCurrent.getItemIdAtPosition(index));
                    adapter.setSelectedPosition(index);
                    adapter.notifyDataSetInvalidated();
                    lvCurrent.setSelectionFromTop(index, getCenterY());
                }
            }
        });
    }
    /**
     * Closes marking for this student. The next student comes from paperAnswer, the last
     * GetMarkData reply, not from this reply. A non-zero id reopens this screen for that student
     * with the same group and remark flag; when there is none, remarking continues with
     * getTotalScore and normal marking simply closes.
     */
    private void finishMark() {
        RequestParams params = new RequestParams();
        params.put("id", paperInfo.getId());
        params.put("stuId", userInfo.getUserId());
        httpClient.post("/paper/finishMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                if (paperAnswer.getNextStuId() != 0) {
                    MarkStudentListActivity.isRemark = false;
                    MarkUser user = new MarkUser();
                    user.setUserId(paperAnswer.getNextStuId());
                    user.setUserName(paperAnswer.getNextStuName());
                    PaperMarkLandNewActivity.actionStart(PaperMarkLandNewActivity.this, paperInfo, user, isRemark, groupId);
                    finish();
                } else {
                    if (isRemark) {
                        getTotalScore();
                    } else {
                        finish();
                    }
                }
            }
        });
    }
    /**
     * Uploads paths one at a time, starting the next only after the previous one succeeds. Each
     * finished path is removed from the given list and added to the comment files, so the caller's
     * list is emptied along the way.
     */
    private void uploadFile(final List<String> imgList) {
        if (imgList.size() > 0) {
            UploadDialog.uploadFile(mContext, imgList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    markAdapter.addTag(new FileInfo(result.getName(), result.getPath()));
                    imgList.remove(0);
                    uploadFile(imgList);
                }
            });
        }
    }
    /**
     * Same chain, but when the list is empty after this upload and a score was given (not -1), it
     * asks whether to save that score, turning 4.0 into saveMark("4.0"). Any further paths go
     * through the plain overload, which asks nothing.
     */
    private void uploadFile(final List<String> imgList, final double score) {
        if (imgList.size() > 0) {
            UploadDialog.uploadFile(mContext, imgList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    markAdapter.addTag(new FileInfo(result.getName(), result.getPath()));
                    imgList.remove(0);
                    if (imgList.size() > 0) {
                        uploadFile(imgList);
                    } else {
                        if (score != -1) {
                            DialogLoader.getInstance().showConfirmDialog(mContext, "设置得分为" + score + "分", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    saveMark(score + "");
                                }
                            }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                        }
                    }
                }
            });
        }
    }
    /**
     * Saves only the comment text and files of the current item, without a score, and closes the
     * comment panel on success. Unlike saveMark, it sends only the filled MarkFile slots.
     */
    private void saveMarkAndFile() {
        QuestionItem question = paperQuestionAnswer.getQuestion();
        RequestParams params = new RequestParams();
        params.put("paperId", paperInfo.getId());
        params.put("QuestionId", question.getId());
        params.put("StuId", userInfo.getUserId());
        params.put("Mark", etMark.getText().toString());
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }
        httpClient.post("/paper/saveMarkAndFile", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return  JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>(){});
            }
            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                CommonUtils.showToast("保存批注成功");
                llMark.setVisibility(View.GONE);
            }
        });
    }

}
