/*
 * Shows one student's answers to a paper, one question item at a time, and lets the teacher score,
 * annotate and finish marking. getData fetches the answers and builds one hidden QuestionItemView
 * per item. Each view is stored under a "question_item" key in questionHashMap, qKeyList and
 * qNumberList, which are kept in the same order. The spinner selection decides which view is
 * visible, and navigation changes currentCount and currentItemCount only through that selection.
 * saveMark posts the current item's score and attachments; finishMark either opens the next
 * student, fetches a total score after a remark, or closes. Files that are picked, drawn, recorded
 * or edited come back through onActivityResult and are uploaded one at a time, and each uploaded
 * path is attached to the current item.
 */
package com.renletix.aixuebentea.ui.paper;

import android.app.Activity;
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
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseActivity;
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
import com.xuexiang.xui.widget.actionbar.TitleBar;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for the spinner and for every question view it creates, so mark actions
 * taken inside a question view arrive at the onMark* callbacks below.
 */
public class PaperMarkActivity extends BaseTitleBarActivity implements IQuestionItemListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    /**
     * Built over qNumberList in initView while that list is still empty; getData fills the list
     * later and then calls notifyDataSetChanged.
     */
    QuestionSpinnerAdapter adapter;
    @Bind(R.id.btnMarkSave)
    Button btnMarkSave;
    @Bind(R.id.btnMarkFinish)
    Button btnMarkFinish;
    /**
     * Null until GetMarkData succeeds. onMarkPenClicked checks it, and finishMark reads the next
     * student from it rather than from the finish response.
     */
    PaperAnswer paperAnswer;
    @Bind(R.id.llMarkSave)
    LinearLayout llMarkSave;
    // 用户上传的临时图片也
    private Uri imgUri;
    // 分组id
    private long groupId = 0;
    //试卷信息
    private Paper paperInfo;
    //用户信息
    private MarkUser userInfo;
    // 当前题号
    private int currentCount;
    // 当前小题号
    private int currentItemCount;
    // 总题数
    private int questionCount;
    // 总的小题号
    private List<String> qKeyList = new ArrayList<>();
    // 总的小题view
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    // 总的题和题号
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    // 是否是复批
    private boolean isRemark = false;
    // 当前的第index个用户
    private int index;
    /**
     * Optional start position from the caller; when present it overrides the current item that the
     * server returns in getData.
     */
    private PaperItem paperItem;
    // 编辑照片
    private final int REQ_EDIT_IMAGE = 2001;

    /**
     * Opens marking without expecting a result. finishMark uses this overload to move on to the
     * next student and passes along the same remark flag and group.
     */
    public static void actionStart(Context context, Paper paper, MarkUser userInfo, boolean isRemark, long groupId) {
        Intent intent = new Intent(context, PaperMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    /**
     * Starts at a given item. No remark flag or group id is put in the intent, so initView reads
     * the defaults false and 0.
     */
    public static void actionStart(Context context, Paper paper, MarkUser userInfo, PaperItem paperItem) {
        Intent intent = new Intent(context, PaperMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity, so it must be one. The caller receives result code 1001
     * from the title bar action, or RESULT_OK with a score after a finished remark.
     */
    public static void actionStartForResult(Context context, Paper paper, MarkUser userInfo, long groupId, boolean isRemark, int index) {
        Intent intent = new Intent(context, PaperMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    public static void actionStartForResult(Context context, Paper paper, MarkUser userInfo, long groupId, boolean isRemark, int index, PaperItem paperItem) {
        Intent intent = new Intent(context, PaperMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * Dereferences both userInfo and paperInfo, so they must already be read from the intent.
     * getData later resets the title using the student name the server returns.
     */
    @Override
    protected String getPageTitle() {
        if (StringUtil.isNotEmpty(userInfo.getUserName()))
            return userInfo.getUserName() + " - " + paperInfo.getName();
        else return paperInfo.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_mark;
    }

    @Override
    protected void setScreenOrientation() {
    }

    /**
     * Reads every launch option from the intent, then hooks the spinner to an adapter over the
     * empty qNumberList. Nothing can be selected until getData's request succeeds and fills that
     * list.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        userInfo = (MarkUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        paperItem = (PaperItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_ITEM);
        isRemark = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_MARK_REMARK, false);
        // 0 means no group; getData then leaves groupId out of its request.
        groupId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_GROUP_ID, 0);
        index = getIntent().getIntExtra("index", 0);
        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        getData();
    }

    /**
     * Replaces the base title bar actions with a single text action that ends this screen and
     * hands the position back to the caller.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.paper_mark_horizontal)) {
            @Override
            public void performAction(View view) {
                // Returns the current question and item numbers packed as a PaperItem, the same
                // type the start methods accept as a start position. The student, remark flag,
                // group and index go with it under result code 1001.
                Intent intent = new Intent();
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("isremark", isRemark);
                intent.putExtra("groupId", groupId);
                intent.putExtra("index", index);
                PaperItem paperItem = new PaperItem();
                paperItem.setQuestionNumber(currentCount);
                paperItem.setQuestionItemNumber(currentItemCount);
                intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
                setResult(1001, intent);
                finish();
            }
        });
    }

    @Override
    public void onLeftClicked() {
        // Resets the student list screen's shared static remark flag before leaving; onBackPressed
        // does the same for the back key.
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
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Reached through the debouncing listeners set by the view binder. Next and previous only move
     * the spinner, and the spinner in turn switches the visible view.
     */
    @OnClick({R.id.btnNext, R.id.btnPre, R.id.btnMarkSave, R.id.btnMarkFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnMarkSave:
                saveMark();
                break;
            case R.id.btnMarkFinish:
                finishMark();
                break;
        }
    }

    /**
     * Hides the view for the old current key and moves currentCount and currentItemCount to the
     * picked entry. It then shows the new view and refreshes the spinner highlight and the
     * buttons. Positions in qNumberList match qKeyList because getData appends to both for the
     * same item.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        QuestionNumber item = qNumberList.get(position);
        // The old key may match no view, for example on the first selection after loading, hence
        // the null check.
        if (getCurrentView() != null) {
            getCurrentView().setVisibility(View.GONE);
        }
        currentCount = item.getQuestionNumber();
        currentItemCount = item.getQuestionItemNumber();
        getCurrentView().setVisibility(View.VISIBLE);
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        setBtnStatus(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Example with 3 items: position 0 disables Previous and enables Next, position 1 enables
     * both, and position 2 enables Previous and disables Next. With a single item, both buttons
     * are disabled.
     */
    private void setBtnStatus(int position) {
        if (position == 0) {
            btnPre.setEnabled(false);
        } else {
            btnPre.setEnabled(true);
        }
        if (position < qKeyList.size() - 1) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }


    /**
     * Keys have the form questionNumber_itemNumber, built the same way getData fills
     * questionHashMap and qKeyList. Returns null when no view has the key.
     */
    private QuestionItemView getCurrentView() {
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    /**
     * The local index shadows the field that holds the student position. It steps one entry
     * through qKeyList and stops at both ends, so pressing Next at index 2 of 3 items stays at 2.
     */
    private void setCurrentView(boolean isNext) {
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (index != -1 && index < qKeyList.size() - 1) {
                ++index;
            }
        } else {
            if (index != -1 && index > 0) {
                --index;
            }
        }
        // A Spinner does not call onItemSelected again for the position it already shows, so a
        // press at either end changes nothing.
        spinnerCurrent.setSelection(index);
    }

    /**
     * Left empty; on this screen only the onMark* callbacks below act.
     */
    @Override
    public void onBrowserClicked() {
    }

    @Override
    public void onPenClicked() {
    }

    @Override
    public void onPictureClicked() {
    }

    /**
     * Caps the gallery pick at 5 minus the files already on the current item, so 3 attached files
     * allow 2 more. That total matches the five MarkFile slots saveMark sends. The picks come back
     * as request 1 in onActivityResult.
     */
    @Override
    public void onMarkBrowserClicked() {
        int fileCount = getCurrentView().getMarkFileCount();
        List<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(PaperMarkActivity.this)
                .selectionMedia(selectList)
                .previewImage(false)
                .isCamera(false)
                .maxSelectNum(5 - fileCount)
                .forResult(1);
    }

    @Override
    public void onMarkPictureClicked() {
        // The captured picture comes back as request 3 with a single path.
        PictureActivity.ActionStartForResult(this, 3);
    }

    /**
     * Opens the pen note screen under request 5. Once answers are loaded, it passes the current
     * item's result file as the resultFile extra.
     */
    @Override
    public void onMarkPenClicked() {
        Intent intent = new Intent(this, UgeeNoteActivity.class);
        if (paperAnswer != null) {
            QuestionItemView questionItemView = getCurrentView();
            questionItemView.getResultFile();
            intent.putExtra("resultFile", questionItemView.getResultFile());
        }
        startActivityForResult(intent, 5);
    }


    @Override
    public void onMarkSpeakClicked() {
        // The dialog is made non-cancelable below. When recording stops, the single recorded file
        // is uploaded and attached in the same way as a picture.
        SoundDialog soundDialog = new SoundDialog(PaperMarkActivity.this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String filePath) {
                List<String> imageList = new ArrayList<String>();
                imageList.add(filePath);
                uploadFile(imageList);
            }
        });
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    @Override
    public void onImgClick(String fileUrl) {
        // Only image URLs open the pen note screen, passed as markFile. The drawing also returns
        // as request 5.
        if (CommonUtils.isImg(fileUrl)) {
            Intent intent = new Intent(PaperMarkActivity.this, UgeeNoteActivity.class);
            intent.putExtra("markFile", fileUrl);
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public void onImageEditClick(List<String> fileList, int position) {
        // The edited image returns under REQ_EDIT_IMAGE in the imagePath extra.
        IMGEditActivity.actionStart(PaperMarkActivity.this, fileList, position, REQ_EDIT_IMAGE);
    }

    /**
     * Each request turns its returned paths into a list for uploadFile, which attaches every
     * uploaded path to the item current when that upload finishes. Results other than RESULT_OK,
     * such as a cancelled pick, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    List<String> imageList = new ArrayList<String>();
                    for (LocalMedia localMedia : selectList) {
                        imageList.add(localMedia.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case 3:
                    List<String> pictureList = new ArrayList<String>();
                    pictureList.add(PictureActivity.getPath(intent));
                    uploadFile(pictureList);
                    break;
                case 5:
                    String resultFilepath = intent.getStringExtra("file_path");
                    // An empty or missing path is skipped, so a screen that returns no file
                    // uploads nothing.
                    if (!StringUtil.isEmpty(resultFilepath)) {
                        List<String> resultList = new ArrayList<String>();
                        resultList.add(resultFilepath);
                        uploadFile(resultList);
                    }
                    break;
                case REQ_EDIT_IMAGE:
                    String path = intent.getStringExtra("imagePath");
                    if (!StringUtil.isEmpty(path)) {
                        List<String> editList = new ArrayList<String>();
                        editList.add(path);
                        uploadFile(editList);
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
     * Called only when the last student of a remark is finished. It fetches that student's total
     * score, returns it to the caller with RESULT_OK and isremark set to true, and closes this
     * screen.
     */
    private void getTotalScore() {
        RequestParams params = new RequestParams();
        params.add("id", Long.toString(paperInfo.getId()));
        params.add("stuId", Long.toString(userInfo.getUserId()));
        params.add("m", "0");
        httpClient.post("/paper/PaperStudentScore", params, new HttpBaseHandler<String>(PaperMarkActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                Intent intent = new Intent();
                intent.putExtra("score", result);
                intent.putExtra("index", index);
                intent.putExtra("isremark", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Loads the student's questions and answers and builds the whole view set in one pass.
     * Everything that reads qKeyList, qNumberList or questionHashMap relies on this having
     * succeeded.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", paperInfo.getId());
        params.put("studentId", userInfo.getUserId());
        params.put("isRemark", Boolean.valueOf(isRemark));
        if (groupId != 0)
            params.put("groupId", groupId);
        httpClient.post("/paper/GetMarkData", params, new HttpBaseHandler<com.renletix.aixuebentea.model.paper.PaperAnswer>(mContext) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                paperAnswer = result;
                userInfo.setUserName(paperAnswer.getStuName());
                mTitleBar.setTitle(userInfo.getUserName() + " - " + paperInfo.getName());
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                // The server's current item is the default start, and a PaperItem from the caller
                // overrides it.
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                if (paperItem != null) {
                    currentCount = paperItem.getQuestionNumber();
                    currentItemCount = paperItem.getQuestionItemNumber();
                }
                questionCount = paperAnswer.getQuestionCount();
                for (Question item : questionList) {
                    for (int i = 0; i < item.getItemList().size(); i++) {
                        QuestionItem questionItem = item.getItemList().get(i);
                        // Gives the question number alone for a single-item question, or adds the
                        // 1-based item index otherwise. For example, question 3 with two items
                        // gives "3 (1)" and "3 (2)", while a single-item question 5 gives "5 "
                        // with a trailing space.
                        String questionNumber = item.getNumber() + " " + (item.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        // An empty Answer is used when no answer matches the item id. The spinner
                        // marks an item as answered only when its matched answer has a non-zero
                        // total score, so an item scored 0 shows as unanswered.
                        Answer myAnswer = new Answer();
                        boolean isAnswered = false;
                        for (Answer answer : answerList) {
                            if (answer.getQuestionId() == questionItem.getId()) {
                                myAnswer = answer;
                                if (answer.getTotalScore() != 0) {
                                    isAnswered = true;
                                }
                                break;
                            }
                        }
                        QuestionItemView questionView = null;
                        // Types 1 to 4 map to choice, blank-filling, other and true/false views.
                        // Any other type gets no view, and therefore no key, label or spinner
                        // entry.
                        switch (questionItem.getType()) {
                            case 1:
                                questionView = new ChoiceQuestionView(PaperMarkActivity.this);
                                break;
                            case 2:
                                questionView = new BlankFillingView(PaperMarkActivity.this);
                                break;
                            case 3:
                                questionView = new OtherQuestionView(PaperMarkActivity.this);
                                break;
                            case 4:
                                questionView = new TrueFalseView(PaperMarkActivity.this);
                                break;
                        }
                        if (questionView != null) {
                            questionView.setVisibility(View.GONE);
                            // Status 1 or a remark gives mode 2 and shows the save and finish bar;
                            // otherwise the item uses mode 4 and the bar is hidden. The condition
                            // is the same for every item, so setting the bar each time gives one
                            // consistent state.
                            if (paperAnswer.getStatus() == 1 || isRemark) {
                                questionView.setData(questionItem, myAnswer, questionNumber, 2);
                                llMarkSave.setVisibility(View.VISIBLE);
                            } else {
                                questionView.setData(questionItem, myAnswer, questionNumber, 4);
                                llMarkSave.setVisibility(View.GONE);
                            }
                            questionView.setListener(PaperMarkActivity.this);
                            question.addView(questionView);
                            // The key uses the item's own number while the label uses the loop
                            // position. The map, qKeyList and qNumberList each get one entry per
                            // item in the same order, which keeps spinner positions equal to
                            // qKeyList indexes.
                            questionHashMap.put(item.getNumber() + "_" + questionItem.getNumber(), questionView);
                            qKeyList.add(item.getNumber() + "_" + questionItem.getNumber());
                            QuestionNumber questionNumberItem = new QuestionNumber();
                            questionNumberItem.setQuestionCount(questionCount);
                            questionNumberItem.setQuestionNumber(item.getNumber());
                            questionNumberItem.setQuestionItemNumber(questionItem.getNumber());
                            questionNumberItem.setShowNumber(questionNumber);
                            questionNumberItem.setAnswered(isAnswered);
                            qNumberList.add(questionNumberItem);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Selecting the start position triggers onItemSelected, which makes the start
                // item's view visible and sets the buttons.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                //自动批阅
                if (paperAnswer.isAutoMark() && paperAnswer.getStatus() == 1) {
                    // The teacher is asked to confirm finishing right away when the server flags
                    // auto marking and status is 1.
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
     * Validates the typed score, then posts the score, comment and five attachment slots for the
     * current item. The item's index and view are captured before the request, so the success
     * handler updates the item that was sent.
     */
    private void saveMark() {
        final int questionIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        final QuestionItemView qeview = getCurrentView();
        String score = qeview.getScore();
        if (StringUtil.isNotEmpty(score)) {
            // Accepts 0 or an integer from 1 to 999, optionally followed by .0 or .5. For example,
            // "12.5" and "0.5" pass, while "12.3", "012" and "0.25" fail. An empty score skips
            // every check and is sent as typed.
            String regex = "((^0)|(^[1-9]\\d{0,2}))(\\.[05])?$";
            if (!score.matches(regex)) {
                Toast.makeText(this, "分数格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            double doubleScore = Double.parseDouble(score);
            // A score of 7.5 against an item worth 5 is rejected here.
            double maxScore = qeview.getQuestionItem().getScore();
            if (doubleScore > maxScore) {
                Toast.makeText(this, "分数不能超过" + maxScore, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.add("paperId", Long.toString(paperInfo.getId()));
        params.add("QuestionId", Long.toString(qeview.getQuestionItem().getId()));
        params.add("StuId", Long.toString(userInfo.getUserId()));
        params.add("Score", qeview.getScore());
        params.add("Mark", qeview.getMark());
        String markFile = qeview.getMarkFile();
        // Attachments arrive as a comma-separated string, and each part goes to MarkFile1,
        // MarkFile2 and so on. The remaining slots up to MarkFile5 are sent empty, so two files
        // fill MarkFile1 and MarkFile2 and blank MarkFile3 to MarkFile5.
        String[] markFileArray = null;
        if (StringUtil.isNotEmpty(markFile)) {
            markFileArray = markFile.split(",");
            for (int i = 0; i < markFileArray.length; i++) {
                params.put("MarkFile" + (i + 1), markFileArray[i]);
            }
        }
        int fileCount = markFileArray == null ? 0 : markFileArray.length;
        for (int i = fileCount; i < 5; i++) {
            params.put("MarkFile" + (i + 1), "");
        }
        httpClient.post("/paper/saveMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // Flags the item that was sent, even if another item is current by now.
                qeview.showScore();
                if (questionIndex != -1) {
                    qNumberList.get(questionIndex).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // This local shadows the captured questionIndex. The response names the next item
                // to mark: when it is not among this screen's items, the teacher is asked to
                // finish; otherwise the spinner moves to it.
                int questionIndex = qKeyList.indexOf(result.getCurrentCount() + "_" + result.getCurrentItemCount());
                if (questionIndex == -1) {
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_finishmark), new BaseActivity.OnConfirmClickListener() {
                        @Override
                        public void onSuccess() {
                            finishMark();
                        }
                    });
                } else {
                    spinnerCurrent.setSelection(questionIndex);
                }
            }
        });
    }

    /**
     * 完成批阅
     */
    private void finishMark() {
        // Closes marking for this student on the server; what happens next depends on paperAnswer,
        // not on this response.
        RequestParams params = new RequestParams();
        params.add("id", Long.toString(paperInfo.getId()));
        params.add("stuId", Long.toString(userInfo.getUserId()));
        httpClient.post("/paper/finishMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // The next student comes from paperAnswer loaded in getData. A non-zero id opens
                // that student with the same remark flag and group and closes this screen.
                // Otherwise a remark fetches the total score, and plain marking just closes.
                if (paperAnswer.getNextStuId() != 0) {
                    MarkStudentListActivity.isRemark = false;
                    MarkUser user = new MarkUser();
                    user.setUserId(paperAnswer.getNextStuId());
                    user.setUserName(paperAnswer.getNextStuName());
                    actionStart(PaperMarkActivity.this, paperInfo, user, isRemark, groupId);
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
     * Attaches to whichever item is current at the time of the call.
     */
    public void setMarkFile(String fileUrl) {
        getCurrentView().addMarkAttachFile(fileUrl);
    }

    /**
     * Uploads the list one file at a time. After each success it attaches the returned path,
     * removes the head and calls itself again, so files go up in order and an empty list ends the
     * chain. The list passed in is emptied in place.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            String filePath = imageList.get(0);
            UploadDialog.uploadFile(mContext, filePath, 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    PaperMarkActivity.this.setMarkFile(result.getPath());
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }
}
