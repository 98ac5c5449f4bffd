/*
 * Screen for a teacher to mark one student's answer to a paper question. It loads answer data from
 * the server, shows the answer images on an editable canvas alongside any text or non-image
 * attachments, and saves a chosen score along with uploaded mark-up images. It runs in one of two
 * modes, picked by whichever actionStart overload launched it. In student mode it walks the
 * questions of one student; in question mode it walks the students who answered one question.
 * getData fetches the current question and student, its callback refills the views through
 * setScoreAdapter, setImage, setAnswer and setScore, and saveMark advances to the next item or
 * closes the screen. The fields questionId, studentId and position hold the navigation state that
 * these steps share.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.paper.PaperImageMarkNumberAdapter;
import com.renletix.aixuebentea.adapter.paper.PaperImageMarkScoreAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.ImageQuestionMarkDetail;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionMarkItem;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.images.IMGTextEditDialog;
import com.renletix.aixuebentea.ui.images.core.IMGMode;
import com.renletix.aixuebentea.ui.images.core.IMGText;
import com.renletix.aixuebentea.ui.images.core.file.IMGAssetFileDecoder;
import com.renletix.aixuebentea.ui.images.core.file.IMGDecoder;
import com.renletix.aixuebentea.ui.images.core.file.IMGFileDecoder;
import com.renletix.aixuebentea.ui.images.core.util.IMGUtils;
import com.renletix.aixuebentea.ui.images.view.IMGColorGroup;
import com.renletix.aixuebentea.ui.images.view.IMGView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.JLatexMathViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * A single onClick handles every button and tells them apart by view id. The class also serves as
 * the listener for the text dialog callback, the colour group and the dialog's show and dismiss
 * events.
 */
public class PaperImageMarkActivity extends BaseActivity implements View.OnClickListener, IMGTextEditDialog.Callback, RadioGroup.OnCheckedChangeListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * Decoded images are sampled down whenever their width or height is larger than these limits,
     * which keeps large answer photos within a manageable bitmap size.
     */
    private final static int MAX_WIDTH = 1024;
    private final static int MAX_HEIGHT = 1024;
    @Bind(R.id.image_canvas)
    IMGView mImgView;
    @Bind(R.id.rg_modes)
    RadioGroup mModeGroup;
    @Bind(R.id.cg_colors)
    IMGColorGroup mColorGroup;
    @Bind(R.id.vs_op_sub)
    ViewSwitcher mOpSubSwitcher;
    @Bind(R.id.layout_op_sub)
    View mLayoutOpSub;
    @Bind(R.id.vs_op)
    ViewSwitcher mOpSwitcher;
    @Bind(R.id.vs_top)
    ViewSwitcher mTopSwitcher;
    @Bind(R.id.btn_pre)
    protected ImageButton imgPre;
    @Bind(R.id.btn_next)
    protected ImageButton imgNext;
    @Bind(R.id.tvCount)
    protected TextView tvCount;
    @Bind(R.id.tv_done)
    protected TextView tvDone;
    @Bind(R.id.tvOtherAnswer)
    protected TextView tvOtherAnswer;
    @Bind(R.id.tvImageAnswer)
    protected TextView tvImageAnswer;
    @Bind(R.id.vs_op_bottom)
    ViewSwitcher mBottomSwitcher;
    @Bind(R.id.llShowOperate)
    LinearLayout llShowOperate;
    @Bind(R.id.llHideOperate)
    LinearLayout llHideOperate;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.stvNotAnswer)
    SuperTextView stvNotAnswer;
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
    @Bind(R.id.tvPreQuestion)
    protected TextView tvPreQuestion;
    @Bind(R.id.tvNextQuestion)
    protected TextView tvNextQuestion;
    @Bind(R.id.tvScore)
    protected TextView tvScore;
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.lvQuestionNumber)
    protected ListView lvQuestionNumber;
    @Bind(R.id.tvStudentName)
    protected TextView tvStudentName;
    @Bind(R.id.llQuestion)
    protected LinearLayout llQuestion;
    /**
     * The dialog is created lazily on the first text-mode click and then reused.
     */
    IMGTextEditDialog mTextDialog;
    private PaperImageMarkNumberAdapter imageMarkNumberAdapter;
    private PaperImageMarkScoreAdapter scoreAdapter;

    /**
     * Server paths of the answer's image files, kept in the order they arrive. The value of
     * position indexes into this list.
     */
    private List<String> imagePathList = new ArrayList<>();
    /**
     * Index of the image currently on the canvas. setImage resets it to 0, and the previous and
     * next buttons keep it within the bounds of imagePathList.
     */
    private int position = 0;

    ImageQuestionMarkDetail imageQuestionMarkDetail;
    private Paper paper;
    private MarkUser markUser;
    private QuestionMarkItem questionMarkItem;
    private long groupId;
    /**
     * Set to true by the question-mode actionStart overload. It chooses the fetch endpoint, how
     * navigation moves, and whether llQuestion is hidden.
     */
    private boolean isQuestionMark = false;
    private boolean isRemark = false;
    private List<String> scoreList = new ArrayList<>();
    /**
     * Mark-up files sent with the score. Each load starts this list from the answer's existing
     * mark files, and each successful upload adds one more.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    /**
     * Question numbers listed in lvQuestionNumber; only the question-mode launch passes a
     * non-empty list.
     */
    List<QuestionMarkItem> questionMarkItemList = new ArrayList<>();
    private boolean showUnMark = false;
    /**
     * A value of 0 means "not given": getData then leaves out the matching parameter so that the
     * server picks the item.
     */
    private long questionId = 0L;
    private long studentId = 0L;

    /**
     * OP_HIDE only matters to setOpSubDisplay, where a negative index hides the sub panel;
     * setOpDisplay ignores it.
     */
    public static final int OP_HIDE = -1;
    public static final int OP_NORMAL = 0;
    public static final int OP_CLIP = 1;

    public static final int OP_SUB_DOODLE = 0;
    public static final int OP_SUB_MOSAIC = 1;

    /**
     * Launches student mode, where the navigation buttons move between the questions of markUser's
     * answers, limited to groupId when it is non-zero.
     */
    public static void actionStart(Context context, Paper paper, MarkUser markUser, long groupId, boolean isRemark) {
        Intent intent = new Intent(context, PaperImageMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, markUser);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_QUESTION_MARK, false);
        context.startActivity(intent);
    }

    /**
     * Launches question mode, starting at questionMarkItem. The list is passed as a Serializable
     * extra, so it has to be a serializable List implementation such as ArrayList.
     */
    public static void actionStart(Context context, Paper paper, MarkUser markUser, QuestionMarkItem questionMarkItem, List<QuestionMarkItem> questionMarkItemList, boolean showUnMark, boolean isRemark) {
        Intent intent = new Intent(context, PaperImageMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, markUser);
        intent.putExtra(ConstantsUtil.QUESTION_MARK_ITEM_BUNDLE, questionMarkItem);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_QUESTION_MARK, true);
        intent.putExtra(ConstantsUtil.BUNDLE_QUESTION_MARK_LIST, (Serializable) questionMarkItemList);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_SHOW_UNMARK, showUnMark);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("ImageMark", "onCreate");
        // The title and fullscreen flags are requested before super.onCreate, because window
        // features must be set before any content is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Extras missing from the intent come back as null or as their defaults, so the null
        // checks below keep studentId and questionId at 0.
        Intent intent = getIntent();
        paper = (Paper) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        markUser = (MarkUser) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        questionMarkItem = (QuestionMarkItem) intent.getSerializableExtra(ConstantsUtil.QUESTION_MARK_ITEM_BUNDLE);
        groupId = intent.getLongExtra(ConstantsUtil.BUNDLE_GROUP_ID, 0);
        isRemark = intent.getBooleanExtra(ConstantsUtil.BUNDLE_MARK_REMARK, false);
        isQuestionMark = intent.getBooleanExtra(ConstantsUtil.BUNDLE_IS_QUESTION_MARK, false);
        questionMarkItemList = (List<QuestionMarkItem>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_QUESTION_MARK_LIST);
        showUnMark = intent.getBooleanExtra(ConstantsUtil.BUNDLE_IS_SHOW_UNMARK, false);
        if (markUser != null) {
            studentId = markUser.getUserId();
        }
        if (questionMarkItem != null) {
            questionId = questionMarkItem.getQuestionId();
        }
        // The list is never left null, because the adapter, the tvNumber branch and the item click
        // all read it.
        if (questionMarkItemList == null) {
            questionMarkItemList = new ArrayList<>();
        }
        // Question mode hides llQuestion; student mode shows it.
        if (isQuestionMark) {
            llQuestion.setVisibility(View.GONE);
        } else {
            llQuestion.setVisibility(View.VISIBLE);
        }
        // Listening on the colour group sends each colour change to the canvas pen through
        // onCheckedChanged.
        mColorGroup.setOnCheckedChangeListener(this);
        // The adapters have to exist before getData, because its success callback refills
        // scoreList and notifies scoreAdapter.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        imageMarkNumberAdapter = new PaperImageMarkNumberAdapter(this, questionMarkItemList);
        lvQuestionNumber.setAdapter(imageMarkNumberAdapter);
        // Picking a question number switches to that question and clears studentId, so the server
        // chooses which student to show for it.
        lvQuestionNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                questionMarkItem = questionMarkItemList.get(position);
                questionId = questionMarkItem.getQuestionId();
                studentId = 0;
                lvQuestionNumber.setVisibility(View.GONE);
                tvNumber.setText(questionMarkItem.getQuestionNumber() + "题");
                getData();
            }
        });
        scoreAdapter = new PaperImageMarkScoreAdapter(this, scoreList);
        listView.setAdapter(scoreAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A score text that fails to parse leaves score at 0, so such a tap saves 0
                // points.
                int score = 0;
                try {
                    score = Integer.parseInt(parent.getAdapter().getItem(position).toString());
                } catch (Exception err) {
                }
                saveMark(score);
            }
        });
    }

    /**
     * Builds the request from the shared navigation state. questionId, studentId and groupId are
     * sent only when they are non-zero, while id, isRemark and showUnMark are always sent.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        String url = isQuestionMark ? "/paper/GetQuestionImageMarkData" : "/paper/GetStudentQuestion";
        if (questionId != 0) {
            params.put("questionId", questionId);
        }
        if (studentId != 0) {
            params.put("studentId", studentId);
        }
        params.put("id", paper.getId());
        params.put("isRemark", isRemark);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        params.put("showUnMark", showUnMark);
        // The handler parses the response body with fastjson into a BaseResult that wraps
        // ImageQuestionMarkDetail, and the callback then fills the views from it.
        httpClient.post(url, params, new HttpBaseHandler<ImageQuestionMarkDetail>(this) {
            @Override
            public BaseResult<ImageQuestionMarkDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<ImageQuestionMarkDetail>>() {
                });
            }

            @Override
            public void onSuccess(ImageQuestionMarkDetail t, Header[] headers) {
                // Replacing the detail first matters because setScoreAdapter, setImage and the
                // later click handlers all read this field.
                imageQuestionMarkDetail = t;
                tvNumber.setText(imageQuestionMarkDetail.getQuestionNumber() + "题");
                // Both answer toggles start hidden, and setImage decides whether tvOtherAnswer is
                // shown.
                tvImageAnswer.setVisibility(View.GONE);
                tvOtherAnswer.setVisibility(View.GONE);
                if (t.getStudent() != null) {
                    tvStudentName.setText(t.getStudent().getName());
                    tvStudentName.setVisibility(View.VISIBLE);
                } else {
                    tvStudentName.setVisibility(View.GONE);
                }
                setScoreAdapter();
                setImage();

                // In question mode the previous button stays hidden whenever showUnMark is set,
                // even if there is a previous student; the next button depends only on
                // getNextStudentId.
                if (isQuestionMark) {
                    if (imageQuestionMarkDetail.getPreStudentId() == 0 || showUnMark) {
                        tvPreQuestion.setVisibility(View.GONE);
                    } else {
                        tvPreQuestion.setVisibility(View.VISIBLE);
                    }
                    if (imageQuestionMarkDetail.getNextStudentId() == 0) {
                        tvNextQuestion.setVisibility(View.GONE);
                    } else {
                        tvNextQuestion.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In student mode the buttons follow whether a previous or next question id
                    // exists.
                    if (imageQuestionMarkDetail.getPreQuestionId() == 0) {
                        tvPreQuestion.setVisibility(View.GONE);
                    } else {
                        tvPreQuestion.setVisibility(View.VISIBLE);
                    }
                    if (imageQuestionMarkDetail.getNextQuestionId() == 0) {
                        tvNextQuestion.setVisibility(View.GONE);
                    } else {
                        tvNextQuestion.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The list is the full score first, then 0, and for question types 2 and 3 every whole score
     * between them in descending order. For example, a score of 5 with type 2 gives 5, 0, 4, 3, 2,
     * 1, while type 1 gives only 5, 0.
     */
    private void setScoreAdapter() {
        // The cast drops any fraction, so a score of 4.5 is offered as 4.
        int score = (int) imageQuestionMarkDetail.getQuestion().getScore();
        scoreList.clear();
        scoreList.add(score + "");
        scoreList.add("0");
        if (imageQuestionMarkDetail.getQuestion().getType() == 2 || imageQuestionMarkDetail.getQuestion().getType() == 3) {
            for (int i = score - 1; i >= 1; i--) {
                scoreList.add(i + "");
            }
        }
        scoreAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the previous item's images and the counter, gathers the image paths of the new
     * answer, and loads the first one.
     */
    private void setImage() {
        imagePathList.clear();
        tvCount.setText("");
        imgNext.setVisibility(View.GONE);
        imgPre.setVisibility(View.GONE);
        position = 0;
        Answer answer = imageQuestionMarkDetail.getAnswer();
        if (answer != null) {
            List<FileInfo> resultFileList = answer.getResultFileList();
            // Only files that CommonUtils.isImg accepts go onto the canvas list; the others are
            // shown by setAnswer as attachments.
            for (FileInfo file : resultFileList) {
                if (CommonUtils.isImg(file.getPath())) {
                    imagePathList.add(file.getPath());
                }
            }
            if (imagePathList.size() > 0) {
                tvCount.setText((position + 1) + "/" + imagePathList.size());
                // Any active edit mode is switched off and the canvas is reset before loading, so
                // strokes from the previous answer do not carry over.
                if (mImgView.getMode() != IMGMode.NONE) {
                    onModeClick(IMGMode.NONE);
                    mImgView.reset();
                }
                loadImage();
            }

            setAnswer();

            // The top switcher shows child 0 when there are images and child 1 when there are
            // none.
            if (imagePathList.size() == 0) {
                mTopSwitcher.setDisplayedChild(1);
            } else {
                mTopSwitcher.setDisplayedChild(0);
                // tvOtherAnswer is offered when the answer also has text, or has more result files
                // than images, meaning some non-image files exist.
                if (answer != null && (StringUtil.isNotEmpty(answer.getResult()) || resultFileList.size() > imagePathList.size())) {
                    tvOtherAnswer.setVisibility(View.VISIBLE);
                } else {
                    tvOtherAnswer.setVisibility(View.GONE);
                }
            }
        } else {
            setAnswer();
            mTopSwitcher.setDisplayedChild(1);
        }
    }

    /**
     * Fills the text answer, the non-image attachments, the not-answered marker and the mark file
     * list from the current detail, then refreshes the score.
     */
    private void setAnswer() {
        QuestionItem question = imageQuestionMarkDetail.getQuestion();
        Answer answer = imageQuestionMarkDetail.getAnswer();
        if (answer != null && StringUtil.isNotEmpty(answer.getResult())) {
            String result = answer.getResult();
            // Type 4 answers show a check mark for "T" and a cross for anything else. Type 2
            // answers with getIsScore true are numbered per blank by getMultTKResult.
            if (question.getType() == 4) {
                result = "T".equals(answer.getResult()) ? "✔" : "✘";
            } else if (question.getType() == 2 && question.getIsScore()) {
                result = getMultTKResult(answer.getResult());
            }
            // The LaTeX check reads the raw result, not the converted one. A "$$"-prefixed answer
            // therefore goes to the math view even after numbering, and the numbered text uses
            // LaTeX line breaks.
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

        // Non-image result files are collected for the attachment flow layout; with no answer the
        // loop runs over an empty list.
        List<FileInfo> fileList = new ArrayList<>();
        for (FileInfo file : answer != null ? answer.getResultFileList() : new ArrayList<FileInfo>()) {
            if (!CommonUtils.isImg(file.getPath())) {
                fileList.add(file);
            }
        }
        if (answer != null && fileList.size() > 0) {
            AttachFlowAdapter adapter = new AttachFlowAdapter(PaperImageMarkActivity.this, fileList, false);
            tfFile.setAdapter(adapter);
            llResultFile.setVisibility(View.VISIBLE);
        } else {
            llResultFile.setVisibility(View.GONE);
        }

        // The not-answered marker appears only when there is no answer, or when the answer has
        // neither text nor result files.
        if (answer == null || (StringUtil.isEmpty(answer.getResult()) && answer.getResultFileList().size() == 0)) {
            stvNotAnswer.setVisibility(View.VISIBLE);
        } else {
            stvNotAnswer.setVisibility(View.GONE);
        }

        // Rebuilding markFileList here drops uploads that were never saved whenever the item
        // changes.
        markFileList.clear();
        if (answer != null && answer.getMarkFileList().size() > 0) {
            markFileList.addAll(answer.getMarkFileList());
        }
        setScore();
    }

    /**
     * An answer counts as marked when its total score is above zero. The list then highlights the
     * entry for the score truncated to an int; otherwise nothing is selected.
     */
    private void setScore() {
        Answer answer = imageQuestionMarkDetail.getAnswer();
        tvScore.setVisibility(View.GONE);
        if (answer != null && answer.getTotalScore() > 0) {
            tvScore.setText(answer.getScore() + "分");
            tvScore.setVisibility(View.VISIBLE);
            scoreAdapter.setSelectScore(((int) answer.getScore()) + "");
        } else {
            scoreAdapter.setSelectScore("");
        }
    }

    /**
     * Splits a multi-blank answer into numbered LaTeX lines. For example, "x|y" becomes "(1). \ x
     * \\ (2). \ y \\ ". Empty or null input returns "".
     */
    private String getMultTKResult(String answer) {
        String result = "";
        if (StringUtil.isEmpty(answer)) {
            return result;
        }
        // String.split drops trailing empty pieces, so an answer that ends in "|" produces no
        // empty final blank.
        String[] answerArr = answer.split("\\|");
        // When each blank is wrapped in "$$", the split uses "$$|" so that a "|" inside a formula
        // does not split it. For example, "$$a$$|$$b$$" gives "$$a" and "$$b$$", and the loop
        // below turns the first back into "$$a$$".
        if (answer.startsWith("$$") && answer.endsWith("$$")) {
            answerArr = answer.split("\\$\\$\\|");
            // 分割后补回被去掉的结尾 $$
            for (int i = 0; i < answerArr.length; i++) {
                if (!answerArr[i].endsWith("$$")) {
                    answerArr[i] += "$$";
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < answerArr.length; i++) {
            // Each piece is prefixed with its 1-based number and followed by a LaTeX line break.
            sb.append("(" + (i + 1) + "). \\ " + answerArr[i] + " \\\\ ");
        }
        result = sb.toString();

        return result;
    }

    @Override
    @OnClick({R.id.rb_doodle, R.id.btn_text, R.id.rb_mosaic,
            R.id.btn_clip, R.id.btn_undo, R.id.tv_done,
            R.id.tvOtherAnswer, R.id.ib_clip_cancel, R.id.ib_clip_done,
            R.id.tv_clip_reset, R.id.ib_clip_rotate, R.id.btn_next, R.id.btn_pre, R.id.tvImageAnswer,
            R.id.llShowOperate, R.id.llHideOperate, R.id.imgOver,
            R.id.imgRotate, R.id.tvPreQuestion, R.id.tvNextQuestion, R.id.tvNumber, R.id.tvQuestion})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rb_doodle) {
            onModeClick(IMGMode.DOODLE);

        } else if (id == R.id.btn_text) {
            onTextModeClick();

        } else if (id == R.id.rb_mosaic) {
            onModeClick(IMGMode.MOSAIC);

        } else if (id == R.id.btn_clip) {
            onModeClick(IMGMode.CLIP);

        } else if (id == R.id.btn_undo) {
            onUndoClick();

        } else if (id == R.id.tv_done) {
            onDoneClick();

        } else if (id == R.id.tvOtherAnswer) {
            // Swaps to child 1 of the top switcher and offers tvImageAnswer to swap back.
            tvOtherAnswer.setVisibility(View.GONE);
            tvImageAnswer.setVisibility(View.VISIBLE);
            mTopSwitcher.setDisplayedChild(1);
        } else if (id == R.id.ib_clip_cancel) {
            onCancelClipClick();

        } else if (id == R.id.ib_clip_done) {
            onDoneClipClick();

        } else if (id == R.id.tv_clip_reset) {
            onResetClipClick();

        } else if (id == R.id.ib_clip_rotate) {
            onRotateClipClick();

        } else if (id == R.id.btn_next) {
            onNextClick();

        } else if (id == R.id.btn_pre) {
            onPreClick();

        } else if (id == R.id.tvImageAnswer) {
            tvImageAnswer.setVisibility(View.GONE);
            tvOtherAnswer.setVisibility(View.VISIBLE);
            mTopSwitcher.setDisplayedChild(0);
        } else if (id == R.id.llShowOperate) {
            // Opening or closing the bottom panel first leaves any edit mode, so strokes are not
            // drawn while the panels change.
            onModeClick(IMGMode.NONE);
            mBottomSwitcher.setDisplayedChild(1);
        } else if (id == R.id.llHideOperate) {
            onModeClick(IMGMode.NONE);
            mBottomSwitcher.setDisplayedChild(0);
        } else if (id == R.id.imgOver) {
            finish();
        } else if (id == R.id.imgRotate) {
            // Requests the opposite of the current orientation; any orientation other than
            // portrait switches to portrait.
            int orientation = getResources().getConfiguration().orientation;
            setRequestedOrientation(orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (id == R.id.tvPreQuestion) {
            // Question mode keeps questionId and moves only to the previous student. Student mode
            // moves to the previous question and also takes whatever previous student id the
            // server sent, which may be 0.
            if (isQuestionMark) {
                if (imageQuestionMarkDetail.getPreStudentId() == 0) {
                    return;
                }
            } else {
                if (imageQuestionMarkDetail.getPreQuestionId() == 0) {
                    return;
                }
                questionId = imageQuestionMarkDetail.getPreQuestionId();
            }
            studentId = imageQuestionMarkDetail.getPreStudentId();
            getData();
        } else if (id == R.id.tvNextQuestion) {
            if (isQuestionMark) {
                if (imageQuestionMarkDetail.getNextStudentId() == 0) {
                    return;
                }
            } else {
                if (imageQuestionMarkDetail.getNextQuestionId() == 0) {
                    return;
                }
                questionId = imageQuestionMarkDetail.getNextQuestionId();
            }
            studentId = imageQuestionMarkDetail.getNextStudentId();
            getData();
        } else if (id == R.id.tvNumber) {
            // The number list can only be toggled when question-mode data supplied some entries.
            if (questionMarkItemList.size() > 0) {
                if (lvQuestionNumber.getVisibility() == View.VISIBLE) {
                    lvQuestionNumber.setVisibility(View.GONE);
                } else {
                    lvQuestionNumber.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.tvQuestion) {
            // Needs a loaded question and a student, because the relaunch below is built for that
            // student.
            if (imageQuestionMarkDetail == null || imageQuestionMarkDetail.getQuestion() == null) {
                return;
            }
            if (imageQuestionMarkDetail.getStudent() == null) {
                return;
            }
            MarkUser user = new MarkUser();
            user.setUserId(imageQuestionMarkDetail.getStudent().getId());
            Answer answer = imageQuestionMarkDetail.getAnswer();
            // f is true when the current answer already has a score. The relaunch then opens as a
            // remark with showUnMark false; otherwise it shows unmarked answers and is not a
            // remark.
            boolean f = false;
            if (answer != null && answer.getTotalScore() > 0) {
                f = true;
            }
            QuestionMarkItem questionMarkItem = new QuestionMarkItem();
            questionMarkItem.setQuestionId(imageQuestionMarkDetail.getQuestion().getId());
            List<QuestionMarkItem> questionMarkItemList = new ArrayList<>();
            // Only questions of types 2 and 3 go into the number list of the new screen.
            if (imageQuestionMarkDetail.getQuestionList() != null) {
                for (QuestionItem item : imageQuestionMarkDetail.getQuestionList()) {
                    if (item.getType() == 2 || item.getType() == 3) {
                        QuestionMarkItem itemTmp = new QuestionMarkItem();
                        itemTmp.setQuestionId(item.getId());
                        itemTmp.setQuestionNumber(item.getQuestionNumber());
                        questionMarkItemList.add(itemTmp);
                    }
                }
            }
            // The new instance replaces this one, which finishes right after starting it.
            PaperImageMarkActivity.actionStart(this, paper, user, questionMarkItem, questionMarkItemList, !f, f);
            finish();
        }
    }

    /**
     * Syncs the radio group and the sub panel with the canvas mode. CLIP leaves both as they are,
     * because crop uses the main op switcher instead.
     */
    public void updateModeUI() {
        IMGMode mode = mImgView.getMode();
        switch (mode) {
            case DOODLE:
                mModeGroup.check(R.id.rb_doodle);
                setOpSubDisplay(OP_SUB_DOODLE);
                break;
            case MOSAIC:
                mModeGroup.check(R.id.rb_mosaic);
                setOpSubDisplay(OP_SUB_MOSAIC);
                break;
            case CLIP:
                break;
            case NONE:
                mModeGroup.clearCheck();
                setOpSubDisplay(OP_HIDE);
                break;
        }
    }

    /**
     * The same dialog instance is shown on each text click; its show and dismiss callbacks hide
     * and restore the op panel.
     */
    public void onTextModeClick() {
        if (mTextDialog == null) {
            mTextDialog = new IMGTextEditDialog(this, this);
            mTextDialog.setOnShowListener(this);
            mTextDialog.setOnDismissListener(this);
        }
        mTextDialog.show();
    }

    /**
     * checkedId is ignored, and the colour is read from the group itself.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        onColorChanged(mColorGroup.getCheckColor());
    }

    /**
     * A negative index is ignored, so the op switcher keeps its current child.
     */
    public void setOpDisplay(int index) {
        if (index >= 0) {
            mOpSwitcher.setDisplayedChild(index);
        }
    }

    /**
     * A negative index such as OP_HIDE hides the whole sub layout; otherwise the matching child is
     * shown and the layout made visible.
     */
    public void setOpSubDisplay(int index) {
        if (index < 0) {
            mLayoutOpSub.setVisibility(View.GONE);
        } else {
            mOpSubSwitcher.setDisplayedChild(index);
            mLayoutOpSub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // 隐藏功能面板
        mOpSwitcher.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 显示功能面板
        mOpSwitcher.setVisibility(View.VISIBLE);
    }

    /**
     * 模式按钮点击处理
     *
     * @param targetMode 目标模式
     */
    public void onModeClick(IMGMode targetMode) {
        // 如果选择的是当前模式，则恢复成无模式
        IMGMode curMode = mImgView.getMode();
        if (curMode == targetMode) {
            targetMode = IMGMode.NONE;
        }

        // The mode is set on the canvas first, because updateModeUI reads it back from mImgView.
        mImgView.setMode(targetMode);
        updateModeUI();

        // 进入裁剪模式时切换到裁剪操作面板
        if (targetMode == IMGMode.CLIP) {
            // Leaving crop mode through this method does not switch the op panel back; only cancel
            // and done of the crop do that.
            setOpDisplay(OP_CLIP);
        }
    }

    /**
     * Undo only applies in doodle and mosaic modes; in any other mode it does nothing.
     */
    public void onUndoClick() {
        IMGMode mode = mImgView.getMode();
        if (mode == IMGMode.DOODLE) {
            mImgView.undoDoodle();
        } else if (mode == IMGMode.MOSAIC) {
            mImgView.undoMosaic();
        }
    }

    /**
     * Writes the edited canvas as a timestamped PNG under the download path and uploads it. The
     * file joins markFileList only when the upload succeeds, and reaches the server only when a
     * score is saved afterwards.
     */
    public void onDoneClick() {
        Log.i("ImageMark", "onDoneClick");
        String path = CommonUtils.getDownloadPath() + "/" + new Date().getTime() + ".png";
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = mImgView.saveBitmap();
            if (bitmap != null) {
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(path);
                    // PNG compression is lossless, so the quality value 80 has no effect. A failed
                    // compress returns before any upload.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)) {
                        return;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The upload starts only after finally has closed the stream, so the file is
                // complete by then.
                uploadFile(path);
            }
        }

    }

    /**
     * The op panel follows the mode that the canvas reports after the crop is cancelled: the crop
     * panel if it is still CLIP, otherwise the normal panel.
     */
    public void onCancelClipClick() {
        mImgView.cancelClip();
        // 返回之前的模式功能面板
        setOpDisplay(mImgView.getMode() == IMGMode.CLIP ? OP_CLIP : OP_NORMAL);
    }

    public void onDoneClipClick() {
        mImgView.doClip();
        // 返回之前的模式功能面板
        setOpDisplay(mImgView.getMode() == IMGMode.CLIP ? OP_CLIP : OP_NORMAL);
    }

    public void onResetClipClick() {
        mImgView.resetClip();
    }

    public void onRotateClipClick() {
        mImgView.doRotate();
    }

    /**
     * Called from onCheckedChanged whenever the colour group selection changes.
     */
    public void onColorChanged(int color) {
        mImgView.setPenColor(color);
    }

    // IMGTextEditDialog.Callback
    @Override
    public void onText(IMGText text) {
        // Text confirmed in the dialog is added to the canvas as a sticker.
        mImgView.addStickerText(text);
    }

    /**
     * The edit mode is reset before the bounds check, so a click on the last image still leaves
     * any active mode.
     */
    public void onNextClick() {
        onModeClick(IMGMode.NONE);
        if (imagePathList != null && position < imagePathList.size() - 1) {
            position++;
            // The canvas is reset before the next image loads, so marks drawn on one image do not
            // appear on another.
            mImgView.reset();
            loadImage();
        }
    }

    public void onPreClick() {
        onModeClick(IMGMode.NONE);
        if (imagePathList != null && position > 0 && position < imagePathList.size()) {
            position--;
            mImgView.reset();
            loadImage();
        }
    }

    /**
     * Relative paths are prefixed with the resource root URL. The image is downloaded to a local
     * file and then decoded through getBitmap.
     */
    private void loadImage() {
        String imgPath = imagePathList.get(position);
        if (!imgPath.startsWith("http")) {
            imgPath = AppHttpClient.getResourceRootUrl() + imgPath;
        }
        DownloadUtil.loadImage(this, imgPath, new DownloadUtil.OnLoadImageSuccess() {
            @Override
            public void onSuccess(String path) {
                Uri uri = Uri.fromFile(new File(path));
                Bitmap bitmap = getBitmap(uri);
                mImgView.setImageBitmap(bitmap);
                // The callback reads position when the download completes, so after fast clicks
                // the buttons and counter match the latest position, not the one that started this
                // load.
                if (position > 0 && imagePathList.size() > 0) {
                    imgPre.setVisibility(View.VISIBLE);
                } else {
                    imgPre.setVisibility(View.GONE);
                }
                if (imagePathList.size() > 0 && imagePathList.size() > (position + 1)) {
                    imgNext.setVisibility(View.VISIBLE);
                } else {
                    imgNext.setVisibility(View.GONE);
                }
                tvCount.setText((position + 1) + "/" + imagePathList.size());
            }
        });
    }

    /**
     * Decodes in two passes. The first reads only the bounds, and the second decodes at a sample
     * size chosen from the width and height ratios against the limits. Schemes other than asset
     * and file give null.
     */
    private Bitmap getBitmap(Uri uri) {
        IMGDecoder decoder = null;
        if (!TextUtils.isEmpty(uri.getPath())) {
            switch (uri.getScheme()) {
                case "asset":
                    decoder = new IMGAssetFileDecoder(this, uri);
                    break;
                case "file":
                    decoder = new IMGFileDecoder(uri);
                    break;
            }
        }
        if (decoder == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // With inJustDecodeBounds set, decode only fills outWidth and outHeight and returns no
        // pixels.
        options.inJustDecodeBounds = true;
        decoder.decode(options);

        // For a 3000 by 2000 image the width ratio rounds to 3 and the height ratio rounds to 2.
        // Each ratio goes through IMGUtils.inSampleSize, and the larger result is used.
        if (options.outWidth > MAX_WIDTH) {
            options.inSampleSize = IMGUtils.inSampleSize(Math.round(options.outWidth * 1f / MAX_WIDTH));
        }
        if (options.outHeight > MAX_HEIGHT) {
            options.inSampleSize = Math.max(options.inSampleSize,
                    IMGUtils.inSampleSize(Math.round(options.outHeight * 1f / MAX_HEIGHT)));
        }
        // The second pass decodes the real pixels at the sample size chosen above.
        options.inJustDecodeBounds = false;
        Bitmap result = decoder.decode(options);
        if (result == null) {
            return null;
        }
        return result;
    }

    /**
     * 屏幕方向改变监听
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only passes the change to the superclass; this screen keeps its own state across
        // rotations.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_image_mark;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base activity's addActivity on every resume and unregisters in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Uploads the saved canvas image, passing 12 as given. On success it adds the returned name
     * and path to markFileList for the next saveMark.
     */
    private void uploadFile(String path) {
        UploadDialog.uploadFile(mContext, path, 12, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                ToastUtil.toastShortMessage("附件上传成功");
                markFileList.add(new FileInfo(uploadResult.getName(), uploadResult.getPath()));
            }
        });
    }

    /**
     * Does nothing when the detail has no student. Otherwise it posts the score and mark files,
     * updates the local answer on success, and moves on to the next item.
     */
    private void saveMark(final int score) {
        if (imageQuestionMarkDetail.getStudent() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("paperId", paper.getId());
        params.put("QuestionId", imageQuestionMarkDetail.getQuestion().getId());
        params.put("StuId", imageQuestionMarkDetail.getStudent().getId());
        // Mark is always sent as an empty string.
        params.put("Score", score);
        params.put("Mark", "");
        // Files are sent as MarkFile1, MarkFile2, and so on, and the remaining slots up to
        // MarkFile5 are sent empty. For example, two files fill slots 1 and 2 and leave slots 3 to
        // 5 empty. More than five files are all sent, under higher numbers.
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }
        for (int i = markFileList.size(); i < 5; i++) {
            params.put("MarkFile" + (i + 1), "");
        }
        httpClient.post("/paper/SaveImageMark", params, new HttpBaseHandler<PaperAnswer>(this) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer t, Header[] headers) {
                super.onSuccess(t, headers);
                // The stored answer gets the question's full score as its total and the chosen
                // score, so setScore shows the new mark before the next item loads.
                if (imageQuestionMarkDetail.getAnswer() != null) {
                    Answer answer = imageQuestionMarkDetail.getAnswer();
                    answer.setTotalScore(imageQuestionMarkDetail.getQuestion().getScore());
                    answer.setScore(score);
                    setScore();
                }
                // When there is no next student or question the screen closes. Otherwise
                // navigation moves on the same way as the next button does.
                if (isQuestionMark) {
                    if (imageQuestionMarkDetail.getNextStudentId() == 0) {
                        finish();
                        return;
                    }
                    studentId = imageQuestionMarkDetail.getNextStudentId();
                } else {
                    if (imageQuestionMarkDetail.getNextQuestionId() == 0) {
                        finish();
                        return;
                    }
                    studentId = imageQuestionMarkDetail.getNextStudentId();
                    questionId = imageQuestionMarkDetail.getNextQuestionId();
                }
                getData();
            }
        });
    }

    /**
     * Overridden with an empty body, so this hook sets no orientation; the imgRotate button
     * requests one when tapped.
     */
    @Override
    protected void setScreenOrientation() {

    }
}
