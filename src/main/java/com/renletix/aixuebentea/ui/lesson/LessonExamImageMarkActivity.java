/*
 * Lets the user score an answer to an exam question, view the answer images and draw on them, then
 * move on to the next student or question. getData posts the current lesson, student and question
 * ids, and its response fills imageQuestionMarkDetail. setScoreAdapter, setImage, setAnswer and
 * setScore then turn that detail into a score list, an image pager, the text and file answer panes
 * and the current score. onDoneClick saves edited images as PNG and uploads them, and their paths
 * collect in markFileList. Tapping a score calls saveMark, which sends the score with those paths
 * and, on success, reloads with the next ids or finishes.
 */
package com.renletix.aixuebentea.ui.lesson;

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
import com.renletix.aixuebentea.adapter.lesson.LessonExamImageMarkNumberAdapter;
import com.renletix.aixuebentea.adapter.paper.PaperImageMarkScoreAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonExamQuestionMark;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.ImageQuestionMarkDetail;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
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
import com.renletix.aixuebentea.ui.lesson.receiver.LessonFeedbackListRefreshReceiver;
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
 * 答案图片批改
 */

public class LessonExamImageMarkActivity extends BaseActivity implements View.OnClickListener,
        IMGTextEditDialog.Callback, RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * These are child indexes for the view switchers. OP_HIDE is negative, so setOpSubDisplay
     * hides the sub panel for it and setOpDisplay ignores it instead of choosing a child.
     */
    public static final int OP_HIDE = -1;
    public static final int OP_NORMAL = 0;
    public static final int OP_CLIP = 1;
    public static final int OP_SUB_DOODLE = 0;
    public static final int OP_SUB_MOSAIC = 1;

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
    /**
     * Created on the first text tap and reused after that, with this activity as both its callback
     * and its show and dismiss listener.
     */
    IMGTextEditDialog mTextDialog;

    /**
     * Paths of the image files of the current answer, filled by setImage. position indexes into
     * this list and stays within 0..size-1 through onNextClick and onPreClick.
     */
    private List<String> imagePathList = new ArrayList<>();
    private int position = 0;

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
    private PaperImageMarkScoreAdapter scoreAdapter;
    /**
     * Score labels shown in listView; the adapter holds this same list, so setScoreAdapter edits
     * it in place and then notifies the adapter.
     */
    private List<String> scoreList = new ArrayList<>();
    @Bind(R.id.stvNotAnswer)
    SuperTextView stvNotAnswer;
    @Bind(R.id.llResult)
    LinearLayout llResult;
    @Bind(R.id.tvResult)
    JLatexMathView tvResult;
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
    /**
     * Last response of getData, read by every display method and by saveMark; it is null until the
     * first request succeeds.
     */
    ImageQuestionMarkDetail imageQuestionMarkDetail;
    /**
     * Mark images to send with the score; it is reset from the answer's stored mark files on every
     * load and grows with each successful upload.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvStudentName)
    protected TextView tvStudentName;
    @Bind(R.id.lvQuestionNumber)
    protected ListView lvQuestionNumber;
    private LessonExamImageMarkNumberAdapter imageMarkNumberAdapter;

    private LessonItem lessonItem;
    private LessonExamQuestionMark questionMarkItem;
    private LessonUserFeedback lessonUserFeedback;
    /**
     * Zero means absent for both ids: getData leaves a zero id out of the request.
     */
    private long questionId = 0;
    private long studentId = 0;
    /**
     * True only when the screen is started through the question-marking actionStart; it picks the
     * endpoint and decides whether navigation follows students or questions.
     */
    private boolean isQuestionMark = false;
    private boolean isRemark = false;
    List<LessonExamQuestionMark> questionMarkItemList = new ArrayList<>();
    private boolean showUnMark = false;

    /**
     * Opens the screen for one student's answers; isQuestionMark stays false, so navigation steps
     * through the questions of this student.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(context, LessonExamImageMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, lessonUserFeedback);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for one question across students; the list is cast to Serializable for the
     * extra, so it must be a serializable List implementation such as ArrayList.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonExamQuestionMark questionMarkItem,
                                   List<LessonExamQuestionMark> questionMarkItemList, boolean showUnMark, boolean isRemark) {
        Intent intent = new Intent(context, LessonExamImageMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.QUESTION_MARK_ITEM_BUNDLE, questionMarkItem);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_QUESTION_MARK, true);
        intent.putExtra(ConstantsUtil.BUNDLE_QUESTION_MARK_LIST, (Serializable) questionMarkItemList);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_SHOW_UNMARK, showUnMark);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_exam_image_mark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so both calls come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both launch paths share these reads; extras a path did not set come back as null, false
        // or zero.
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        if (lessonUserFeedback != null) {
            this.studentId = lessonUserFeedback.getUserId();
        }
        questionMarkItem = (LessonExamQuestionMark) intent.getSerializableExtra(ConstantsUtil.QUESTION_MARK_ITEM_BUNDLE);
        this.isRemark = intent.getBooleanExtra(ConstantsUtil.BUNDLE_MARK_REMARK, false);
        this.isQuestionMark = intent.getBooleanExtra(ConstantsUtil.BUNDLE_IS_QUESTION_MARK, false);
        this.questionMarkItemList = (List<LessonExamQuestionMark>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_QUESTION_MARK_LIST);
        this.showUnMark = intent.getBooleanExtra(ConstantsUtil.BUNDLE_IS_SHOW_UNMARK, false);
        if (questionMarkItem != null) {
            this.questionId = questionMarkItem.getId();
        }
        // A missing list becomes empty so the number adapter and the tvNumber size check can use
        // it without null checks.
        if (this.questionMarkItemList == null) {
            this.questionMarkItemList = new ArrayList<>();
        }
        mColorGroup.setOnCheckedChangeListener(this);
        initAdapter();
        getData();
    }

    private void initAdapter() {
        imageMarkNumberAdapter = new LessonExamImageMarkNumberAdapter(this, questionMarkItemList);
        lvQuestionNumber.setAdapter(imageMarkNumberAdapter);

        lvQuestionNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a question number switches questionId and resets studentId to 0, so the
                // next request carries no studentId.
                questionMarkItem = questionMarkItemList.get(position);
                questionId = questionMarkItem.getId();
                studentId = 0;

                lvQuestionNumber.setVisibility(View.GONE);
                tvNumber.setText(questionMarkItem.getNumberMsg() + "题");
                getData();
            }
        });

        scoreAdapter = new PaperImageMarkScoreAdapter(this, scoreList);
        listView.setAdapter(scoreAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A label that does not parse as an integer is saved as 0, and the chosen score is
                // posted at once.
                int score = 0;
                try {
                    score = Integer.parseInt(parent.getAdapter().getItem(position).toString());
                } catch (Exception ex) {
                }
                saveMark(score);
            }
        });
    }

    /**
     * Builds the request from the current cursor; for example, with studentId 0 and questionId 42,
     * only questionId is sent next to the lesson ids and the two flags.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        String url;
        if (isQuestionMark) {
            url = "/lesson/GetQuestionImageMarkData";
        } else {
            url = "/lesson/GetStudentQuestion";
        }
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        if (this.studentId != 0) {
            params.put("studentId", this.studentId);
        }
        if (this.questionId != 0) {
            params.put("questionId", this.questionId);
        }
        params.put("isRemark", isRemark);
        params.put("showUnMark", showUnMark);
        httpClient.post(url, params, new HttpBaseHandler<ImageQuestionMarkDetail>(this) {

            @Override
            public BaseResult<ImageQuestionMarkDetail> getBaseResult(String jsonStr) {
                return JSON.parseObject(jsonStr, new TypeReference<BaseResult<ImageQuestionMarkDetail>>() {
                });
            }

            @Override
            public void onSuccess(ImageQuestionMarkDetail model, Header[] headers) {
                imageQuestionMarkDetail = model;
                tvNumber.setText(imageQuestionMarkDetail.getQuestionNumber() + "题");
                // Both answer toggles are hidden first; setImage may show tvOtherAnswer again for
                // the new answer.
                tvImageAnswer.setVisibility(View.GONE);
                tvOtherAnswer.setVisibility(View.GONE);
                if (model.getStudent() != null) {
                    tvStudentName.setText(model.getStudent().getName());
                    tvStudentName.setVisibility(View.VISIBLE);
                } else {
                    tvStudentName.setVisibility(View.GONE);
                }

                // setScoreAdapter runs before setImage because setImage leads to setScore, which
                // selects an entry in the rebuilt score list.
                setScoreAdapter();
                setImage();

                // In question mode the previous button follows the previous student and is always
                // hidden when only unmarked answers are shown; in student mode both buttons follow
                // the neighbouring question ids.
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

    private void setScoreAdapter() {
        // Full marks and zero come first, and for types 2 and 3 every whole score between them
        // follows in descending order. A 5-point question of type 2 gives 5, 0, 4, 3, 2, 1; any
        // other type gives just 5 and 0. The cast truncates, so 4.5 points gives 4.
        int score = (int) imageQuestionMarkDetail.getQuestion().getScore();
        scoreList.clear();
        scoreList.add("" + score);
        scoreList.add("0");
        if (imageQuestionMarkDetail.getQuestion().getType() == 2 || imageQuestionMarkDetail.getQuestion().getType() == 3) {
            for (int i = score - 1; i >= 1; i--) {
                scoreList.add("" + i);
            }
        }
        scoreAdapter.notifyDataSetChanged();
    }

    private void setImage() {
        // Resets the pager to the first image before reading the answer; if the answer is null
        // nothing else changes here, so the top switcher and answer panes stay as they were.
        imagePathList.clear();
        tvCount.setText("");
        imgNext.setVisibility(View.GONE);
        imgPre.setVisibility(View.GONE);
        position = 0;

        final Answer answer = imageQuestionMarkDetail.getAnswer();
        if (answer != null) {
            List<FileInfo> resultFileList = answer.getResultFileList();
            // Only files that CommonUtils.isImg accepts go to the pager; setAnswer lists the rest
            // as attachments.
            for (FileInfo fileInfo : resultFileList) {
                if (CommonUtils.isImg(fileInfo.getPath())) {
                    imagePathList.add(fileInfo.getPath());
                }
            }
            if (imagePathList.size() > 0) {
                this.tvCount.setText((position + 1) + "/" + imagePathList.size());
                // Leaves any active editing mode and clears the edits made on the previous answer
                // before the new image loads.
                if (mImgView.getMode() != IMGMode.NONE) {
                    onModeClick(IMGMode.NONE);
                    mImgView.reset();
                }
                loadImage();
            }
            setAnswer();
            if (imagePathList.size() == 0) {
                mTopSwitcher.setDisplayedChild(1);
            } else {
                mTopSwitcher.setDisplayedChild(0);
                // The other-answer toggle appears only when there is text or at least one
                // non-image file, for example 3 result files of which 2 are images.
                if (answer != null && (StringUtil.isNotEmpty(answer.getResult()) || resultFileList.size() > imagePathList.size())) {
                    tvOtherAnswer.setVisibility(View.VISIBLE);
                } else {
                    tvOtherAnswer.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setAnswer() {
        QuestionItem questionItem = imageQuestionMarkDetail.getQuestion();
        final Answer answer = imageQuestionMarkDetail.getAnswer();
        // Results of type 4 become a check mark for T and a cross for anything else. Scored type 2
        // results are split into a numbered list by getMultTKResult. All others are shown as
        // given, and every result is rendered as LaTeX.
        if (answer != null && StringUtil.isNotEmpty(answer.getResult())) {
            String result = answer.getResult();
            if (questionItem.getType() == 4) {
                //判断题
                result = "T".equals(answer.getResult()) ? "✔" : "✘";
            } else if (questionItem.getType() == 2 && questionItem.getIsScore()) {
                result = getMultTKResult(answer.getResult());
            }
            JLatexMathViewUtil.setLatex(tvResult, result);
            llResult.setVisibility(View.VISIBLE);
        } else {
            llResult.setVisibility(View.GONE);
        }
        // Non-image result files are shown as attachment tags, next to the image-only pager.
        List<FileInfo> fileInfoList = new ArrayList<>();
        for (FileInfo fileInfo : answer.getResultFileList()) {
            if (!CommonUtils.isImg(fileInfo.getPath())) {
                fileInfoList.add(fileInfo);
            }
        }
        if (answer != null && fileInfoList.size() > 0) {
            AttachFlowAdapter resultFileAdapter = new AttachFlowAdapter(this, fileInfoList, false);
            tfFile.setAdapter(resultFileAdapter);
            llResultFile.setVisibility(View.VISIBLE);
        } else {
            llResultFile.setVisibility(View.GONE);
        }

        // The not-answered banner shows only when the answer has neither text nor any result file.
        if (answer != null && (!StringUtil.isEmpty(answer.getResult()) || answer.getResultFileList().size() != 0)) {
            stvNotAnswer.setVisibility(View.GONE);
        } else {
            stvNotAnswer.setVisibility(View.VISIBLE);
        }
        // Cleared on every load so the marks of the previous answer are not sent with the next
        // score; uploads made before a reload are dropped from the list too.
        markFileList.clear();
        if (answer != null && answer.getMarkFileList().size() > 0) {
            markFileList.addAll(answer.getMarkFileList());
        }

        setScore();
    }

    private void setScore() {
        // A score is shown only when the answer has a positive total score, which saveMark sets,
        // so a new mark appears right after saving. The selection string is the integer score,
        // matching the labels built in setScoreAdapter.
        final Answer answer = imageQuestionMarkDetail.getAnswer();
        tvScore.setVisibility(View.GONE);
        if (answer != null && answer.getTotalScore() > 0) {
            tvScore.setText(answer.getScore() + "分");
            tvScore.setVisibility(View.VISIBLE);
            scoreAdapter.setSelectScore("" + (int) answer.getScore());
        } else {
            scoreAdapter.setSelectScore("");
        }
    }

    private String getMultTKResult(String result) {
        // Splits on the pipe, but when the whole result is wrapped in $$ it splits on $$| instead
        // and restores the closing $$ each piece lost. For a|b the output is (1). \ a \\ (2). \ b
        // \\ , one LaTeX line per piece. For $$x$$|$$y$$ the pieces are $$x$$ and $$y$$.
        if (StringUtil.isEmpty(result)) return "";
        String[] resultArr = result.split("\\|");
        if (result.startsWith("$$") && result.endsWith("$$")) {
            resultArr = result.split("\\$\\$\\|");
            for (int i = 0; i < resultArr.length; i++) {
                if (!resultArr[i].endsWith("$$")) {
                    resultArr[i] += "$$";
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < resultArr.length; i++) {
            sb.append("(" + (i + 1) + "). \\ " + resultArr[i] + " \\\\ ");
        }
        return sb.toString();
    }

    @Override
    @OnClick({R.id.rb_doodle, R.id.rb_mosaic, R.id.btn_clip, R.id.btn_undo, R.id.btn_text, R.id.btn_pre, R.id.btn_next, R.id.tvOtherAnswer, R.id.tvImageAnswer, R.id.tv_done, R.id.ib_clip_cancel, R.id.ib_clip_done, R.id.tv_clip_reset, R.id.ib_clip_rotate, R.id.llShowOperate, R.id.llHideOperate, R.id.tvPreQuestion, R.id.tvNextQuestion, R.id.imgOver, R.id.imgRotate, R.id.tvNumber})
    public void onClick(View v) {
        // Every bound view lands here: the mode buttons and clip controls drive the image view,
        // while the question buttons move the id cursor and reload.
        switch (v.getId()) {
            case R.id.rb_doodle:
                onModeClick(IMGMode.DOODLE);
                break;
            case R.id.rb_mosaic:
                onModeClick(IMGMode.MOSAIC);
                break;
            case R.id.btn_clip:
                onModeClick(IMGMode.CLIP);
                break;
            case R.id.btn_undo:
                onUndoClick();
                break;
            case R.id.tv_done:
                onDoneClick();
                break;
            case R.id.btn_text:
                onTextModeClick();
                break;
            case R.id.tvOtherAnswer:
                // tvOtherAnswer and tvImageAnswer swap with each other and flip the top switcher
                // between child 1, the one setImage shows when there are no images, and the image
                // child 0.
                tvOtherAnswer.setVisibility(View.GONE);
                tvImageAnswer.setVisibility(View.VISIBLE);
                mTopSwitcher.setDisplayedChild(1);
                break;
            case R.id.ib_clip_cancel:
                onCancelClipClick();
                break;
            case R.id.ib_clip_done:
                onDoneClipClick();
                break;
            case R.id.tv_clip_reset:
                onResetClipClick();
                break;
            case R.id.ib_clip_rotate:
                onRotateClipClick();
                break;
            case R.id.btn_next:
                onNextClick();
                break;
            case R.id.btn_pre:
                onPreClick();
                break;
            case R.id.tvImageAnswer:
                tvImageAnswer.setVisibility(View.GONE);
                tvOtherAnswer.setVisibility(View.VISIBLE);
                mTopSwitcher.setDisplayedChild(0);
                break;
            case R.id.llShowOperate:
                // Both leave any editing mode before the bottom switcher changes child.
                onModeClick(IMGMode.NONE);
                mBottomSwitcher.setDisplayedChild(1);
                break;
            case R.id.llHideOperate:
                onModeClick(IMGMode.NONE);
                mBottomSwitcher.setDisplayedChild(0);
                break;
            case R.id.imgOver:
                LessonFeedbackListRefreshReceiver.sendBroadcast(this);
                finish();
                break;
            case R.id.imgRotate:
                // Switches to landscape when the current orientation value is 1 and to portrait
                // otherwise; setScreenOrientation is overridden as empty in this class.
                setRequestedOrientation(getResources().getConfiguration().orientation == 1 ?
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.tvPreQuestion:
                // In question mode only the student changes and the question stays. In student
                // mode both ids take the previous values, and a zero previous student id means no
                // studentId is sent.
                if (isQuestionMark) {
                    if (imageQuestionMarkDetail.getPreStudentId() == 0) return;
                } else {
                    if (imageQuestionMarkDetail.getPreQuestionId() == 0) return;
                    questionId = imageQuestionMarkDetail.getPreQuestionId();
                }
                studentId = imageQuestionMarkDetail.getPreStudentId();
                getData();
                break;
            case R.id.tvNextQuestion:
                if (isQuestionMark) {
                    if (imageQuestionMarkDetail.getNextStudentId() == 0) return;
                } else {
                    if (imageQuestionMarkDetail.getNextQuestionId() == 0) return;
                    questionId = imageQuestionMarkDetail.getNextQuestionId();
                }
                studentId = imageQuestionMarkDetail.getNextStudentId();
                getData();
                break;
            case R.id.tvNumber:
                // With no question list the number label does nothing; otherwise each tap shows or
                // hides the picker.
                if (this.questionMarkItemList.size() <= 0) return;
                if (lvQuestionNumber.getVisibility() == View.VISIBLE) {
                    lvQuestionNumber.setVisibility(View.GONE);
                } else {
                    lvQuestionNumber.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    public void updateModeUI() {
        // Syncs the radio group and sub panel with the view's mode. CLIP leaves both as they are,
        // because onModeClick switches the separate operation bar for clipping.
        IMGMode mode = mImgView.getMode();

        switch (mode) {
            case CLIP:
                break;
            case DOODLE:
                mModeGroup.check(R.id.rb_doodle);
                setOpSubDisplay(OP_SUB_DOODLE);
                break;
            case MOSAIC:
                mModeGroup.check(R.id.rb_mosaic);
                setOpSubDisplay(OP_SUB_MOSAIC);
                break;
            case NONE:
                mModeGroup.clearCheck();
                setOpSubDisplay(OP_HIDE);
                break;
        }
    }

    public void onTextModeClick() {
        if (mTextDialog == null) {
            mTextDialog = new IMGTextEditDialog(this, this);
            mTextDialog.setOnShowListener(this);
            mTextDialog.setOnDismissListener(this);
        }
        mTextDialog.show();
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        onColorChanged(mColorGroup.getCheckColor());
    }

    public void setOpDisplay(int index) {
        if (index >= OP_NORMAL) {
            mOpSwitcher.setDisplayedChild(index);
        }
    }

    public void setOpSubDisplay(int index) {
        if (index < OP_NORMAL) {
            mLayoutOpSub.setVisibility(View.GONE);
        } else {
            mOpSubSwitcher.setDisplayedChild(index);
            mLayoutOpSub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        mOpSwitcher.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mOpSwitcher.setVisibility(View.VISIBLE);
    }

    public void onModeClick(IMGMode mode) {
        // Choosing the active mode again turns editing off: in DOODLE, tapping doodle sets NONE.
        // Only CLIP switches the operation bar to its clip child; onCancelClipClick or
        // onDoneClipClick switch it back.
        if (mImgView.getMode() == mode) {
            mode = IMGMode.NONE;
        }
        mImgView.setMode(mode);
        updateModeUI();
        if (mode == IMGMode.CLIP) {
            setOpDisplay(OP_CLIP);
        }
    }

    public void onUndoClick() {
        // Undo applies only to doodle and mosaic strokes; in any other mode it does nothing.
        IMGMode mode = mImgView.getMode();
        if (mode == IMGMode.DOODLE) {
            mImgView.undoDoodle();
        } else if (mode == IMGMode.MOSAIC) {
            mImgView.undoMosaic();
        }
    }

    public void onDoneClick() {
        // Writes the edited image as a PNG named by the current time in milliseconds under the
        // download path, then uploads it. If the bitmap is null or the file cannot be opened or
        // compressed, it stops before the upload. PNG is lossless, so the quality argument does
        // not change the output.
        String outPath = CommonUtils.getDownloadPath() + "/" + (new Date()).getTime() + ".png";
        if (TextUtils.isEmpty(outPath)) {
            return;
        }
        Bitmap bitmap = mImgView.saveBitmap();
        if (bitmap == null) {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outPath);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)) {
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        uploadFile(outPath);
    }

    public void onCancelClipClick() {
        // After a clip is cancelled or applied, the bar shows the clip child only if the view is
        // still in CLIP mode.
        mImgView.cancelClip();
        setOpDisplay(mImgView.getMode() == IMGMode.CLIP ?
                OP_CLIP : OP_NORMAL);
    }

    public void onDoneClipClick() {
        mImgView.doClip();
        setOpDisplay(mImgView.getMode() == IMGMode.CLIP ?
                OP_CLIP : OP_NORMAL);
    }

    public void onResetClipClick() {
        mImgView.resetClip();
    }

    public void onRotateClipClick() {
        mImgView.doRotate();
    }

    public void onColorChanged(int checkedColor) {
        mImgView.setPenColor(checkedColor);
    }

    @Override
    public void onText(IMGText text) {
        mImgView.addStickerText(text);
    }

    public void onNextClick() {
        // Leaves editing mode first, then advances only while a next image exists: with 3 images,
        // position moves from 0 to 1 to 2 and then stops. The view is reset so edits do not carry
        // over to the next image.
        onModeClick(IMGMode.NONE);
        if (imagePathList != null && position < imagePathList.size() - 1) {
            position++;
            mImgView.reset();
            loadImage();
        }
    }

    public void onPreClick() {
        onModeClick(IMGMode.NONE);
        // The upper bound keeps position inside the list even if it shrank after a reload.
        if (imagePathList != null && position > 0 && position < imagePathList.size()) {
            position--;
            mImgView.reset();
            loadImage();
        }
    }

    private void loadImage() {
        Log.i("ImageMark", "loadImage");
        // Relative paths get the resource root URL in front. The download callback decodes the
        // local file and updates the arrows and counter using position as it is when the callback
        // runs.
        String imgPath = imagePathList.get(position);
        if (!imgPath.startsWith("http")) {
            imgPath = AppHttpClient.getResourceRootUrl() + imgPath;
        }
        Log.i("ImageMark", "imgPath:" + imgPath);
        DownloadUtil.loadImage(this, imgPath, new DownloadUtil.OnLoadImageSuccess() {
            @Override
            public void onSuccess(String filePath) {
                Uri uri = Uri.fromFile(new File(filePath));
                Bitmap bitmap = getBitmap(uri);
                mImgView.setImageBitmap(bitmap);
                if (position > 0 && imagePathList.size() > 0) {
                    imgPre.setVisibility(View.VISIBLE);
                } else {
                    imgPre.setVisibility(View.GONE);
                }
                if (imagePathList.size() > 0 && imagePathList.size() > position + 1) {
                    imgNext.setVisibility(View.VISIBLE);
                } else {
                    imgNext.setVisibility(View.GONE);
                }
                tvCount.setText((position + 1) + "/" + imagePathList.size());
            }
        });
    }

    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;

    /**
     * 解码图片，超过最大宽高时按比例缩小
     */
    private Bitmap getBitmap(Uri uri) {
        IMGDecoder decoder = null;
        if (!TextUtils.isEmpty(uri.getPath())) {
            // Only asset and file schemes get a decoder; loadImage builds its Uri with
            // Uri.fromFile, which uses the file scheme.
            switch (uri.getScheme()) {
                case "asset":
                    decoder = new IMGAssetFileDecoder(this, uri);
                    break;
                case "file":
                    decoder = new IMGFileDecoder(uri);
                    break;
                default:
                    break;
            }
        }
        if (decoder == null) {
            return null;
        }

        /**
         * 设置inJustDecodeBounds可以在对bitmap进行编码时只返回该位图的大小，而不是将该位图完整加载到内存中。
         */
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        // The first pass reads only the size, and the sample size comes from the size ratio. For a
        // 3000 by 1500 image the width ratio 2.93 rounds to 3 and goes to IMGUtils.inSampleSize,
        // the height ratio 1.46 rounds to 1, and the larger of the two results is kept.
        decoder.decode(options);
        if (options.outWidth > MAX_WIDTH) {
            options.inSampleSize = IMGUtils.inSampleSize(Math.round(options.outWidth * 1.0f / MAX_WIDTH));
        }
        if (options.outHeight > MAX_HEIGHT) {
            options.inSampleSize = Math.max(options.inSampleSize,
                    IMGUtils.inSampleSize(Math.round(options.outHeight * 1.0f / MAX_HEIGHT)));
        }
        // The second pass decodes pixels at the chosen sample size; a failed decode returns null,
        // which reaches setImageBitmap unchanged.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decoder.decode(options);
        if (bitmap == null) {
            return null;
        }

        return bitmap;
    }

    @Override
    protected void setScreenOrientation() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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

    private void uploadFile(String filePath) {
        // The success callback adds the uploaded name and path to markFileList, which saveMark
        // sends later; a score tapped before the upload finishes is sent without that file.
        UploadDialog.uploadFile(this.mContext, filePath, 12, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                ToastUtil.toastShortMessage("附件上传成功");
                markFileList.add(new FileInfo(uploadResult.getName(), uploadResult.getPath()));
            }
        });
    }

    /**
     * Sends the score with every mark image as MarkFile1, MarkFile2, ... After success, the local
     * answer is updated, then the screen moves to the next student or question, or finishes when
     * there is none. Nothing is sent when the detail has no student.
     */
    private void saveMark(final int score) {
        if (imageQuestionMarkDetail.getStudent() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("LessonItemId", this.lessonItem.getId());
        params.put("LessonExamItemId", imageQuestionMarkDetail.getQuestion().getId());
        params.put("StuId", imageQuestionMarkDetail.getStudent().getId());
        params.put("Score", score);
        // Numbering starts at 1, so two files become MarkFile1 and MarkFile2.
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }
        httpClient.post("/lesson/SaveExamItemImageMark", params, new HttpBaseHandler<PaperAnswer>(this) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String jsonStr) {
                return JSON.parseObject(jsonStr, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer model, Header[] headers) {
                super.onSuccess(model, headers);
                if (imageQuestionMarkDetail.getAnswer() != null) {
                    Answer answer = imageQuestionMarkDetail.getAnswer();
                    // Sets the total to the question's full score so setScore shows the new mark,
                    // even for an answer that had no total before.
                    answer.setTotalScore(imageQuestionMarkDetail.getQuestion().getScore());
                    answer.setScore(score);
                    setScore();
                }
                if (isQuestionMark) {
                    // Question mode keeps questionId and moves to the next student; student mode
                    // moves both ids, and a zero next student id is left out of the request.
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
}
