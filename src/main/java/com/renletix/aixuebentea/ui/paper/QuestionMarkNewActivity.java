/*
 * Shows one paper question with one student's answer, and lets the user score it, annotate it and
 * attach files, then moves on to the next student. actionStart packs the paper, the mark item, a
 * student id and a flag into the intent, and initView reads them back. initView then sets up the
 * adapters and calls getData. getData posts to /Paper/QuestionMark; on success it stores
 * questionMarkDetail and redraws through setQuestion. Choosing a student in the spinner reloads
 * through onItemSelected. saveMark posts the score, then selects the next student or finishes the
 * activity. Most click handlers read questionMarkDetail, so they depend on a load having finished.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.paper.QuestionStudentSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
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
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

public class QuestionMarkNewActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Request code passed to IMGEditActivity. onActivityResult reads imagePath and an optional
     * score from its result under this code.
     */
    public static final int REQ_EDIT_IMAGE = 2000;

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

    private Paper paperInfo;
    private QuestionMarkItem questionMarkItem;
    /**
     * Registered in onCreate and released in onDestroy. It carries upload results from the upload
     * dialog into markAdapter.
     */
    private UploadSuccessReceiver uploadReceiver;
    private PaperScoreAdapter scoreAdapter;
    /**
     * Edits markFileList in place. Upload callbacks add tags to it, and setMark refills the list
     * for each student.
     */
    AttachFlowAdapter markAdapter;
    /**
     * Backs spinnerCurrent with userList. That list is filled only once, from the first successful
     * load.
     */
    QuestionStudentSpinnerAdapter adapter;
    /**
     * Sent as the studentId of each load. An empty value is sent as-is, and after each load it is
     * replaced by the id the server returned.
     */
    private String stuId = "";
    /**
     * Score choices shown in gvScore, rebuilt by setMarkScore on every load.
     */
    private List<String> scoreList = new ArrayList<>();
    /**
     * Mark attachments whose paths saveMark and saveMarkAndFile send as MarkFile1 to MarkFile5.
     */
    private List<FileInfo> markFileList = new ArrayList<>();
    private List<MarkUser> userList = new ArrayList<>();
    /**
     * Stays null until the first load succeeds. onClick, saveMark and getUserIndex all dereference
     * it.
     */
    QuestionMarkDetail questionMarkDetail = null;
    /**
     * 2 selects the editable mark form; any other value selects the read-only mark detail. See
     * initView.
     */
    int flag = 2;
    private boolean showMarkDetail = false;

    public static void actionStart(Context context, QuestionMarkItem questionMarkItem, Paper paperInfo) {
        // Starts without a student id, so the server picks the student to show.
        QuestionMarkNewActivity.actionStart(context, questionMarkItem, paperInfo, "");
    }
    public static void actionStart(Context context, QuestionMarkItem questionMarkItem,Paper paperInfo, String stuId) {
        // Uses flag 2, which gives the editable mark form.
        QuestionMarkNewActivity.actionStart(context, questionMarkItem, paperInfo, stuId, 2);
    }

    /**
     * The extra keys used here must match the ones initView reads. Paper and QuestionMarkItem
     * travel as Serializable extras.
     */
    public static void actionStart(Context context, QuestionMarkItem questionMarkItem,Paper paperInfo, String stuId, int flag) {
        Intent intent = new Intent(context, QuestionMarkNewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paperInfo);
        intent.putExtra(ConstantsUtil.QUESTION_MARK_ITEM_BUNDLE, questionMarkItem);
        intent.putExtra(ConstantsUtil.QUESTION_MARK_FLAG_BUNDLE, flag);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, stuId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return paperInfo.getName() + " - " + getString(R.string.question_mark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_mark_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        questionMarkItem = (QuestionMarkItem) getIntent().getSerializableExtra(ConstantsUtil.QUESTION_MARK_ITEM_BUNDLE);
        // A missing flag defaults to 2, the same value the shorter actionStart overloads pass.
        flag = getIntent().getIntExtra(ConstantsUtil.QUESTION_MARK_FLAG_BUNDLE, 2);
        stuId = getIntent().getStringExtra(ConstantsUtil.BUNDLE_USER);
        // getStringExtra returns null when the extra is absent. Turning that into "" keeps the
        // studentId parameter defined for getData.
        if (stuId == null) {
            stuId = "";
        }
        if (flag == 2) {
            showMarkDetail = false;
        } else {
            showMarkDetail = true;
        }

        initSpinner();
        scoreAdapter = new PaperScoreAdapter(this, scoreList);
        gvScore.setAdapter(scoreAdapter);
        // Each grid item is a score string built by setMarkScore. For example, tapping "3" hides
        // the picker and saves "3" as the score.
        gvScore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String score = (String)parent.getAdapter().getItem(position);
                llMarkScore.setVisibility(View.GONE);
                saveMark(score);
            }
        });

        // The limit of 5 matches the five MarkFile slots that saveMark sends.
        markAdapter = new AttachFlowAdapter(this, markFileList, true);
        markAdapter.setMaxCount(5);
        tfMarkFile.setAdapter(markAdapter);

        // Called last because its success callback uses scoreAdapter, markAdapter and adapter,
        // which must already exist.
        getData();
    }
    protected void initSpinner() {
        adapter = new QuestionStudentSpinnerAdapter(this, userList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each upload success broadcast becomes a FileInfo built from the result's path and name,
        // and is appended to the mark attachments.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                FileInfo file = new FileInfo();
                file.setPath(result.getPath());
                file.setName(result.getName());
                markAdapter.addTag(file);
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
        // The same receiver instance registered in onCreate must be passed here to release it.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }
    @OnClick({R.id.tvDoMark, R.id.imgCloseQuestion, R.id.imgCloseMark, R.id.tvShowQuestion,
            R.id.stvAddFile, R.id.tvSaveMark, R.id.llMarkScore, R.id.imgRight, R.id.imgError, R.id.imgScore})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDoMark:
                llMark.setVisibility(View.VISIBLE);
                break;
            case R.id.imgCloseQuestion:
                llQuestion.setVisibility(View.GONE);
                break;
            case R.id.imgCloseMark:
                llMark.setVisibility(View.GONE);
                break;
            case R.id.tvShowQuestion:
                llQuestion.setVisibility(View.VISIBLE);
                break;
            case R.id.stvAddFile:
                // The upload dialog's results come back through onActivityResult under the
                // UploadDialog request codes handled there.
                UploadDialog.showUploadDialog(this, 12);
                break;
            case R.id.tvSaveMark:
                saveMarkAndFile();
                break;
            case R.id.llMarkScore:
                llMarkScore.setVisibility(View.GONE);
                break;
            case R.id.imgRight:
                // Awards full marks by sending the question's score as text. For example, a
                // 10-point question sends "10".
                saveMark(questionMarkDetail.getQuestionItem().getScore() + "");
                break;
            case R.id.imgError:
                saveMark("0");
                break;
            case R.id.imgScore:
                QuestionItem questionItem = questionMarkDetail.getQuestionItem();
                // For type 1, half marks are saved directly; for example, a score of 5 sends
                // "2.5". Other types open the score grid so the user can pick a score.
                if (questionItem.getType() == 1) {
                    saveMark(questionItem.getScore() / 2. + "");
                } else {
                    llMarkScore.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", "" + position);
        // The spinner item's user id becomes the current student, and the question is reloaded for
        // that student.
        stuId = "" + ((MarkUser)(parent.getAdapter().getItem(position))).getUserId();
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Loads the question and answer data for the current student. The request carries the paper
     * id, question id, student id and remark flag.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", paperInfo.getId());
        params.put("questionId", questionMarkItem.getQuestionId());
        params.put("studentId", stuId);
        params.put("isRemark", questionMarkItem.isRemark());
        httpClient.post("/Paper/QuestionMark", params, new HttpBaseHandler<QuestionMarkDetail>(this) {

            @Override
            public BaseResult<QuestionMarkDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<QuestionMarkDetail>>(){});
            }

            @Override
            public void onSuccess(QuestionMarkDetail questionMarkDetail, Header[] headers) {
                super.onSuccess(questionMarkDetail, headers);

                QuestionMarkNewActivity.this.questionMarkDetail = questionMarkDetail;
                // stuId is overwritten with the server's student id. This turns an empty initial
                // id into the concrete student that saveMark later sends.
                stuId = Integer.toString(QuestionMarkNewActivity.this.questionMarkDetail.getStuId());
                setQuestion();

                // Only the first response fills the spinner. Later loads keep the list and just
                // redraw the question. The selection is moved to the returned student, and
                // getUserIndex falls back to index 0 when that student is not in the list.
                if (userList.size() == 0) {
                    userList.addAll(questionMarkDetail.getUserList());
                    adapter.notifyDataSetChanged();
                    spinnerCurrent.setSelection(getUserIndex(questionMarkDetail.getStuId()));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Each branch turns its result into a list of local paths
        // for uploadFile.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE: // 图片选择
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> images = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        images.add(media.getPath());
                    }
                    uploadFile(images);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> files = new ArrayList<>();
                    files.add(VideoFileActivity.getPath(data));
                    uploadFile(files);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> pictures = new ArrayList<>();
                    pictures.add(PictureActivity.getPath(data));
                    uploadFile(pictures);
                    break;
                case UploadDialog.REQ_COURSE:
                    // A course result with an empty path uploads nothing.
                    String path = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(path)) {
                        List<String> writeList = new ArrayList<>();
                        writeList.add(path);
                        uploadFile(writeList);
                    }
                    break;
                case REQ_EDIT_IMAGE:
                    String imagePath = data.getStringExtra("imagePath");
                    // -1 marks "no score returned". uploadFile treats that value as meaning there
                    // is nothing to confirm after the upload.
                    double score = data.getDoubleExtra("score", -1);
                    if (!StringUtil.isEmpty(imagePath)) {
                        List<String> editList = new ArrayList<>();
                        editList.add(imagePath);
                        uploadFile(editList, score);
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
     * Saves the score for the current student together with the comment and attachments, then
     * moves on. Score is sent as text, for example "2.5".
     */
    private void saveMark(String score) {
        QuestionItem questionItem = questionMarkDetail.getQuestionItem();
        RequestParams params = new RequestParams();

        params.put("paperId", paperInfo.getId());
        params.put("QuestionId", questionItem.getId());
        params.put("StuId", stuId);
        params.put("Score", score);
        params.put("Mark", etMark.getText().toString());

        params.put("Mark", etMark.getText().toString());
        // Filled slots carry file paths and the remaining slots up to 5 are sent blank. For
        // example, 2 files send paths in MarkFile1 and MarkFile2, and "" in MarkFile3 to
        // MarkFile5.
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }
        for (int i = markFileList.size(); i < 5; i++) {
            params.put("MarkFile" + (i + 1), "");
        }
        httpClient.post("/paper/SaveQuestionMark", params, new HttpBaseHandler<PaperAnswer>(this) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>(){});
            }

            @Override
            public void onSuccess(PaperAnswer paperAnswer, Header[] headers) {
                super.onSuccess(paperAnswer, headers);
                // The confirm dialog appears only for a first mark when the server reports that
                // everything can be finished. It offers to mark all objective questions
                // automatically. Otherwise control goes straight to the next-student step.
                if (!questionMarkItem.isRemark() && paperAnswer.canFinishAll()) {
                    DialogLoader.getInstance().showConfirmDialog(
                            mContext,
                            "单题批阅已完成，是否自动批阅客观题?",
                            getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                               public void onClick(DialogInterface dialog, int which) {
                                   dialog.dismiss();
                                   markAll(paperInfo.getId());
                               }
                            },
                            getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // A next student id of 0 means there is no next student, so
                                    // the screen closes. Otherwise selecting that student in the
                                    // spinner leads to onItemSelected and a reload.
                                    if (questionMarkDetail.getNextStuId() == 0) {
                                        finish();
                                    } else {
                                        spinnerCurrent.setSelection(getUserIndex(questionMarkDetail.getNextStuId()));
                                    }
                                }
                            }
                    );
                } else {
                    if (questionMarkDetail.getNextStuId() == 0) {
                        finish();
                    } else {
                        spinnerCurrent.setSelection(getUserIndex(questionMarkDetail.getNextStuId()));
                    }
                }
            }
        });
    }
    /**
     * Linear search in questionMarkDetail's user list. It returns 0 when the id is not found, so
     * an unknown id selects the first student.
     */
    private int getUserIndex(long userId) {
        int index = 0;
        for (int i = 0; i < questionMarkDetail.getUserList().size(); i++) {
            if (questionMarkDetail.getUserList().get(i).getUserId() == userId) {
                index = i;
                break;
            }
        }
        return index;
    }
    /**
     * Asks the server to mark the whole paper. On success it shows a toast and closes the screen.
     */
    private void markAll(long paperId) {
        RequestParams params = new RequestParams();
        params.put("id", paperId);
        AppHttpClient.getHttpClient(mContext).post("/paper/markAll", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Boolean>>(){});

            }

            @Override
            public void onSuccess(Boolean aBoolean, Header[] headers) {
                super.onSuccess(aBoolean, headers);
                CommonUtils.showToast("操作成功");
                finish();
            }
        });
    }
    /**
     * Uploads the paths one at a time, consuming the caller's list. Each success adds the file to
     * markAdapter, removes the head of the list and recurses on the rest. An empty list does
     * nothing.
     */
    private void uploadFile(List<String> imageList, double score) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    markAdapter.addTag(new FileInfo(result.getName(), result.getPath()));
                    imageList.remove(0);
                    if (imageList.size() > 0) {
                        // The recursive call uses the one-argument overload, so the score
                        // confirmation can only follow the last upload when the list held a single
                        // path. REQ_EDIT_IMAGE, the only caller that passes a score, always sends
                        // one path.
                        uploadFile(imageList);
                    } else {
                        // For example, a score of 7.5 asks the user to confirm setting the score
                        // to 7.5, and on confirmation saveMark receives "7.5".
                        if (score != -1) {
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    "设置得分为" + score + "分",
                                    getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            saveMark(score + "");
                                        }
                                    },
                                    getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        }
                    }
                }
            });
        }
    }
    private void uploadFile(List<String> imageList) {
        uploadFile(imageList, -1);
    }

    /**
     * Redraws the whole screen from questionMarkDetail. The question panel is collapsed again on
     * every load.
     */
    private void setQuestion() {
        final QuestionItem questionItem = questionMarkDetail.getQuestionItem();
        llQuestion.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent(), imgContent);
            imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> images = new ArrayList<>();
                    images.add(questionItem.getQuestionContent());
                    // For types 2 and 3, the editor gets the student's current score and the
                    // question's full score. The current score is -1 when there is no answer or
                    // its total score is 0.
                    if (questionItem.getType() == 2 || questionItem.getType() == 3) {
                        double score = (questionMarkDetail.getAnswer() != null && questionMarkDetail.getAnswer().getTotalScore() > 0)
                                ? questionMarkDetail.getAnswer().getScore() : -1;
                        IMGEditActivity.actionStart(QuestionMarkNewActivity.this,
                                images, 0, score, questionItem.getScore(), REQ_EDIT_IMAGE);
                    } else {
                        IMGEditActivity.actionStart(QuestionMarkNewActivity.this, images, 0, REQ_EDIT_IMAGE);
                    }

                }
            });
            imgContent.setVisibility(View.VISIBLE);
        } else {
            imgContent.setVisibility(View.GONE);
        }
        // The single content file is shown in a one-item list.
        if (StringUtil.isNotEmpty(questionItem.getQuestionContentFile())) {
            List<FileInfo> fileList = new ArrayList<>();
            fileList.add(new FileInfo("", questionItem.getQuestionContentFile()));
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, fileList, false);
            tfContentFile.setAdapter(adapter);
            llContentFile.setVisibility(View.VISIBLE);
        } else {
            llContentFile.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(questionItem.getResult())) {
            String result = questionItem.getResult();
            // For type 4, "T" shows a check mark and any other value shows a cross. For type 2
            // scored questions, the blanks are laid out by getMultTKResult.
            if (questionItem.getType() == 4) {
                if ("T".equals(questionItem.getResult())) {
                    result = "✔";
                } else {
                    result = "✘";
                }
            } else if (questionItem.getType() == 2 && questionItem.getIsScore()) {
                result = getMultTKResult(questionItem.getResult());
            }

            // The choice between LaTeX and plain text depends on the raw result, not the
            // transformed text. For example, "$$x$$|$$y$$" is rendered as LaTeX after
            // getMultTKResult numbers its parts.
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
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, fileList, false);
            tfAnswerFile.setAdapter(adapter);
            llAnswerFile.setVisibility(View.VISIBLE);
        } else {
            llAnswerFile.setVisibility(View.GONE);
        }
        stvTotalScore.setRightString(questionItem.getScore() +"");
        // Order matters here: setMarkBtn writes stvScore, and the setMark or setMarkDetail call
        // that follows decides its final text and visibility.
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
     * Shows the student's answer with the same type-4 and multi-blank conversions as the reference
     * answer in setQuestion.
     */
    private void setAnswer() {
        final QuestionItem questionItem = questionMarkDetail.getQuestionItem();
        Answer answer = questionMarkDetail.getAnswer();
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
            final AttachFlowAdapter adapter = new AttachFlowAdapter(QuestionMarkNewActivity.this, answer.getResultFileList(), false);
            adapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
                @Override
                public void onClick(List<FileInfo> fileList, int position) {
                    List<String> images = new ArrayList<>();
                    // Only an in-range image file opens the editor. The reference answer file is
                    // added as a second image when it is also an image.
                    if (fileList.size() > position && CommonUtils.isImg(fileList.get(position).getPath())) {
                        images.add(fileList.get(position).getPath());
                        if (CommonUtils.isImg(questionItem.getResultFile())) {
                            images.add(questionItem.getResultFile());
                        }
                        if (questionItem.getType() == 2 || questionItem.getType() == 3) {
                            double score = (questionMarkDetail.getAnswer() != null && questionMarkDetail.getAnswer().getTotalScore() > 0)
                                    ? questionMarkDetail.getAnswer().getScore() : -1;
                            IMGEditActivity.actionStart(QuestionMarkNewActivity.this,
                                    images, 0, score, questionItem.getScore(), REQ_EDIT_IMAGE);
                        } else {
                            IMGEditActivity.actionStart(QuestionMarkNewActivity.this, images, 0, REQ_EDIT_IMAGE);
                        }
                    }

                }
            });
            tfFile.setAdapter(adapter);
            llResultFile.setVisibility(View.VISIBLE);
        } else {
            llResultFile.setVisibility(View.GONE);
        }
        // The "not answered" label appears when there is no answer, or when both the text and the
        // file list are empty.
        if (answer != null && ((!StringUtil.isEmpty(answer.getResult())) ||
                answer.getResultFileList().size() != 0)) {
            stvNotAnswer.setVisibility(View.GONE);
        } else {
            stvNotAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits a multi-blank answer on "|" into numbered lines joined by LaTeX line breaks. For
     * "$$x$$|$$y$$", splitting on "$$|" gives "$$x" and "$$y$$", and the loop restores the first
     * to "$$x$$". For "a|b" the output is "(1). \ a \\ (2). \ b \\ ".
     */
    private String getMultTKResult(String result) {
        if (StringUtil.isEmpty(result)) {
            return "";
        }
        String[] answers = result.split("\\|");
        if (result.startsWith("$$") && result.endsWith("$$")) {
            answers = result.split("\\$\\$\\|");
            // restore the closing $$ removed by the split
            for (int i = 0; i < answers.length; i++) {
                if (!answers[i].endsWith("$$")) {
                    answers[i] += "$$";
                }
            }
        }

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < answers.length; i++) {
            text.append("(" + (i + 1) + "). \\ " + answers[i] + " \\\\ ");
        }
        return text.toString();
    }

    /**
     * Clears the editable form left by the previous student, then fills it from the stored comment
     * and files. The score is shown only when the answer has a nonzero total score.
     */
    private void setMark() {
        markFileList.clear();
        etMark.setText("");
        markAdapter.notifyDataChanged();
        llMark.setVisibility(View.GONE);
        Answer answer = questionMarkDetail.getAnswer();
        if (answer != null && StringUtil.isNotEmpty(answer.getMark())) {
            etMark.setText(answer.getMark());
        }
        if (answer != null && answer.getMarkFileList().size() > 0) {
            markFileList.clear();
            markFileList.addAll(answer.getMarkFileList());
            markAdapter.notifyDataChanged();
        }
        if (answer != null && answer.getTotalScore() != 0) {
            stvScore.setRightString(answer.getScore() + "");
            stvScore.setVisibility(View.VISIBLE);
        } else {
            stvScore.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only variant of setMark. stvScore is always visible here and shows "0" when the answer
     * is missing or its total score is 0.
     */
    private void setMarkDetail() {
        Answer answer = questionMarkDetail.getAnswer();
        if (answer != null && StringUtil.isNotEmpty(answer.getMark())) {
            tvMarkResult.setText(answer.getMark());
            llMarkDetailResult.setVisibility(View.VISIBLE);
        } else {
            llMarkDetailResult.setVisibility(View.GONE);
        }
        if (answer != null && answer.getMarkFileList().size() > 0) {
            AttachFlowAdapter adapter = new AttachFlowAdapter(QuestionMarkNewActivity.this, answer.getMarkFileList(), false);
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

    private void setMarkBtn() {
        QuestionItem questionItem = questionMarkDetail.getQuestionItem();
        Answer answer = questionMarkDetail.getAnswer();
        // Types 1 and 4 are scored automatically and show only the icon that matches the result.
        // All other types show the right, wrong and partial buttons for manual marking.
        if (questionItem.getType() == 1 || questionItem.getType() == 4) {
            imgRight.setVisibility(View.GONE);
            imgError.setVisibility(View.GONE);
            imgScore.setVisibility(View.GONE);
            double score = 0;
            if (answer != null) {
                score = answer.getScore();
                // A stored score of 0 is recomputed. An exact match gets full marks. For a type 1
                // scored question, a non-empty answer gets half marks unless it contains a
                // character absent from the correct result. For example, with correct "ABC" and a
                // score of 5, "AB" gets 2.5 and "AD" gets 0.
                if (score == 0 && answer.getResult() != null) {
                    if (answer.getResult().equals(questionItem.getResult())) {
                        score = questionItem.getScore();
                    } else if (questionItem.getType() == 1 && questionItem.getIsScore() && !answer.getResult().isEmpty()){
                        score = questionItem.getScore() / 2.0;
                        for (char value : answer.getResult().toCharArray()) {
                            if (!questionItem.getResult().contains(Character.toString(value))) {
                                score = 0;
                                break;
                            }
                        }
                    }
                }
            }
            if (score == 0) {
                imgError.setVisibility(View.VISIBLE);
            } else if (score == questionItem.getScore()){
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
     * The grid offers 1 to score-1; for example, a 5-point question gets "1" to "4". Zero and full
     * marks come from imgError and imgRight, and a 1-point question gets an empty grid.
     */
    private void setMarkScore() {
        scoreList.clear();
        llMarkScore.setVisibility(View.GONE);
        QuestionItem questionItem = questionMarkDetail.getQuestionItem();
        for (int i = 1; i < questionItem.getScore(); i++) {
            scoreList.add(i + "");
        }
        tvScoreTip.setText("请给学生打分（共" + questionItem.getScore() + "分）");
        scoreAdapter.notifyDataSetChanged();
    }

    /**
     * Saves only the comment and the attachments, without a score. Unused MarkFile slots are not
     * sent. On success the screen stays on the same student and just closes the mark panel.
     */
    private void saveMarkAndFile() {
        QuestionItem questionItem = questionMarkDetail.getQuestionItem();
        RequestParams params = new RequestParams();

        params.put("paperId", paperInfo.getId());
        params.put("QuestionId", questionItem.getId());
        params.put("StuId", stuId);
        params.put("Mark", etMark.getText().toString());

        params.put("Mark", etMark.getText().toString());
        for (int i = 0; i < markFileList.size(); i++) {
            params.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
        }
        httpClient.post("/paper/SaveMarkAndFile", params, new HttpBaseHandler<PaperAnswer>(this) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>(){});
            }

            @Override
            public void onSuccess(PaperAnswer paperAnswer, Header[] headers) {
                super.onSuccess(paperAnswer, headers);
                CommonUtils.showToast("保存批注成功");
                llMark.setVisibility(View.GONE);
            }
        });
    }
}
