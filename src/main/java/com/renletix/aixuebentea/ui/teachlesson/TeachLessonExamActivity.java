/*
 * Runs an exam-style lesson item. It registers the start of the item with the server, loads the
 * questions and saved answers, builds one answer view per question item, and shows exactly one of
 * them at a time, chosen through a spinner. The pair currentCount/currentItemCount forms a key
 * "number_itemNumber" shared by questionHashMap, qKeyList and the spinner positions. Answers are
 * saved per item, and the server can then prompt finishing the exam. Files, recordings and photos
 * are uploaded and attached to the visible item. A handler loop records study time while the
 * screen is resumed. An optional PDF of the paper can be downloaded and toggled over the title
 * bar.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.db.LessonItemTimeDao;
import com.renletix.aixuebentea.dialog.SoundDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonExamAnswer;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.fragment.TaskContentFragment;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.ITeachLessonExamQuestionItemListener;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamBlankFillingView;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamChoiceQuestionView;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamOtherQuestionView;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamQuestionItemView;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamTrueFalseView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.UploadStudyTimeUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeachLessonExamActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener, ITeachLessonExamQuestionItemListener {
    /**
     * Request codes for result activities. onActivityResult dispatches on UPLOAD_FILE from the
     * file browser and CROP_PHOTO from the picture screen.
     */
    public static final int UPLOAD_FILE = 1;
    public static final int TAKE_PHOTO = 2;
    public static final int CROP_PHOTO = 3;
    public static final int PEN_PHOTO = 4;
    public static final int OLD_PEN_PHOTO = 5;

    public final static String GROUP_EXTRA = "paper_answer_group";
    public final static String BUNDLE_CURRENT_COUNT_EXTRA = "paper_answer_current_count";
    public final static String BUNDLE_CURRENT_ITEM_COUNT_EXTRA = "paper_answer_current_item_count";

    protected LessonItem lessonItem;
    protected Lesson lesson;
    /**
     * Together these two form the key of the visible item, for example 3 and 2 giving "3_2". A
     * currentCount of 0 means no position is set yet, so getData adopts the server's saved
     * position.
     */
    protected int currentCount;
    protected int currentItemCount;

    /**
     * qKeyList holds keys in build order, and qNumberList gets one entry per key in the same
     * order. Index i in either list is therefore spinner position i.
     */
    private List<String> qKeyList = new ArrayList<>();
    private int questionCount;
    /**
     * Maps each key to its answer view. Like qKeyList it is set to null by dispose, so late
     * network callbacks check for null and stop.
     */
    private HashMap<String, TeachLessonExamQuestionItemView> questionHashMap = new HashMap<>();
    QuestionSpinnerAdapter adapter;
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    protected int position = -1;
    private Uri imgUri;
    /**
     * showPdf means the PDF is on screen now. pdfIsOpen means it has been downloaded and loaded
     * once, so later toggles skip the download.
     */
    protected boolean showPdf = false;
    private boolean pdfIsOpen = false;
    private LessonExamAnswer lessonExamAnswer;
    /**
     * Result code that makes the save and finish handlers close the screen.
     */
    private static final int PAPER_DO_ERROR = -4;
    private static final int PAPER_DO_TIMEOUT = -5;
    private static final int PAPER_DO_CANCELED = -6;
    /**
     * The last PDF page viewed. It is the default page whenever the PDF is loaded, so reopening
     * returns to it. It starts at 0, the first page.
     */
    private int pdfPage = 0;

    LessonItemTimeDao lessonItemTimeDao;
    private Handler mHandler;
    private Runnable mRunnable;

    @Bind(R.id.rvContent)
    RelativeLayout rvContent;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnSave)
    Button btnSave;
    @Bind(R.id.btnFinish)
    Button btnFinish;
    @Bind(R.id.btnShowPaper)
    Button btnShowPaper;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.llAll)
    LinearLayout llAll;

    /**
     * Both extras are required. initView reads lessonItem without a null check.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem item) {
        Intent intent = new Intent(context, TeachLessonExamActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, item);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing BUNDLE extra leaves lessonItem null, and the next calls on it throw.
        lessonItem = (LessonItem)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        spinnerCurrent.setOnItemSelectedListener(this);
        // The paper button is offered only when the item carries a file path.
        if (!StringUtil.isEmpty(lessonItem.getFilePath())) {
            btnShowPaper.setVisibility(View.VISIBLE);
        } else {
            btnShowPaper.setVisibility(View.GONE);
        }
        lessonItemTimeDao = new LessonItemTimeDao(this);
        mHandler = new Handler();
        // Records 5 seconds of study time on every tick after the first
        mRunnable = new java.lang.Runnable() {
            @Override
            public void run() {
                if (!isFirst) {
                    lessonItemTimeDao.saveLessonItemTime(lesson.getId(), lessonItem.getId(), 5);
                }
                isFirst = false;
                // The runnable reposts itself every 5000 ms until onPause removes it; onResume
                // starts it again. At that rate, 10 minutes on screen stores 119 × 5 seconds.
                mHandler.postDelayed(this, 5000);
            }
        };
        // The first tick runs at once with isFirst still true, so it stores nothing and only arms
        // the next tick.
        mHandler.post(mRunnable);
        new UploadStudyTimeUtil(this).saveStudyTime();
    }

    /**
     * Cleared by the study-time runnable and set again by onPause. It skips the first tick, which
     * runs at once before any time has passed.
     */
    boolean isFirst = true;
    /**
     * Builds the title from the item name plus, when the recommended time is positive, the
     * recommended minutes in full-width brackets. For example, name "Unit 1" with time 20 gives
     * "Unit 1（建议学习时间:20分钟）". The result is returned as a plain String.
     */
    @Override
    protected String getPageTitle() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(lessonItem.getName());
        if (lessonItem.getRecommendStudyTime() > 0) {
            ssb.append("（");
            ssb.append("建议学习时间:");
            SpannableString ss = new SpannableString(lessonItem.getRecommendStudyTime() + "分钟");
            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            ssb.append("）");
        }
        return ssb.toString();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // With a description present, the title bar keeps just one text action. That action opens
        // the rvContent panel, which iv_back closes again.
        if (!StringUtil.isEmpty(lessonItem.getDescribe())) {
            setContent();
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.TextAction("描述") {
                @Override
                public void performAction(View view) {
                    rvContent.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_exam;
    }

    @Override
    protected void initData() {
        // The spinner starts empty. getData fills qNumberList and then calls notifyDataSetChanged.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        // For an item already finished, nothing is requested, so no question views are built and
        // the spinner stays empty.
        if (!lessonItem.isFinish()) {
            startItem();
        }
    }

    /**
     * Places the description in flContent. commitAllowingStateLoss lets the replace go through
     * even when the state has already been saved.
     */
    private void setContent() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (!StringUtil.isEmpty(lessonItem.getDescribe())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getDescribe());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            transaction.replace(R.id.flContent, taskContentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Removing before posting keeps a single tick chain. The chain posted in initView would
        // otherwise run alongside the new one after the first onResume.
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mRunnable);
        // Resets the flag so the immediate tick after the next resume is not counted as 5 seconds.
        isFirst = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        mHandler.removeCallbacks(mRunnable);
        // dispose runs after the callbacks are removed, so no tick is left to fire.
        dispose();
    }

    /**
     * Empties and drops the key list and view map. getCurrentView then returns null, and the
     * getData and save callbacks return early for a destroyed screen.
     */
    private void dispose() {
        if (qKeyList != null && questionHashMap != null) {
            for (String key : qKeyList) {
                TeachLessonExamQuestionItemView questionItemView = questionHashMap.get(key);
            }
            qKeyList.clear();
            qKeyList = null;
            questionHashMap.clear();
            questionHashMap = null;
        }
    }

    /**
     * btnPre steps back without saving, while btnNext saves before advancing. llList opens the
     * lesson's item list and closes this screen. llPre and llNext ask the server for the
     * neighbouring item.
     */
    @OnClick({R.id.btnFinish, R.id.btnSave, R.id.btnNext, R.id.btnPre, R.id.llPre, R.id.llNext, R.id.llList, R.id.btnShowPaper, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                saveAndToNext();
                break;
            case R.id.btnSave:
                saveAnswer();
                break;
            case R.id.btnFinish:
                finishAnswer();
                break;
            case R.id.btnShowPaper:
                togglePaper();
                break;
            case R.id.llList:
                TeachLessonItemListActivity.actionStart(TeachLessonExamActivity.this, lesson);
                finish();
                break;
            case R.id.llNext:
                nextItem();
                break;
            case R.id.llPre:
                preItem();
                break;
            case R.id.iv_back:
                rvContent.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onSpeakClicked() {
        SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String fileName) {
                uploadFile(fileName);
            }
        });
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    @Override
    public void onBrowserClicked() {
        FileBrowserActivity.actionStartForResult(this, UPLOAD_FILE, false);
    }

    @Override
    public void onPictureClicked() {
        PictureActivity.ActionStartForResult(this, CROP_PHOTO);
    }

    @Override
    public void onMarkSpeakClicked() { }

    @Override
    public void onMarkBrowserClicked() { }

    @Override
    public void onMarkPictureClicked() { }

    @Override
    public void onAttachFileRemoved() { }

    /**
     * Hides the view of the old key before the key changes, then shows the view for the new key.
     * This keeps at most one item view visible. Every position change goes through here, including
     * setSelection calls from code.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("PaperAnswerActivity", position + "");
        QuestionNumber questionNumber = (QuestionNumber) parent.getAdapter().getItem(position);
        TeachLessonExamQuestionItemView currentView = getCurrentView();
        if (currentView != null) currentView.setVisibility(View.GONE);
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        currentView = getCurrentView();
        if (currentView != null) currentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is only read after RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_FILE:
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        // The browser returns a comma-separated list, and only the first entry is
                        // uploaded. For example, "a.pdf,b.pdf" uploads a.pdf.
                        String[] paths = data.getStringExtra("path").split(",");
                        if (paths.length > 0) {
                            uploadFile(paths[0]);
                        }
                    }
                    break;
                case CROP_PHOTO:
                    // The crop screen yields one image. It is wrapped in a list to reuse the
                    // sequential list upload.
                    List<String> imageList = new ArrayList<>();
                    imageList.add(PictureActivity.getPath(data));
                    uploadFile(imageList);
                    break;
            }
        }
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Moves the spinner one step and clamps at both ends. With three keys and the current one at
     * index 2, "next" stays at 2. onItemSelected then swaps the visible view.
     */
    private void setCurrentView(boolean next) {
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (next) {
            if (index != -1 && index < qKeyList.size() - 1) {
                index = index + 1;
            }
        } else {
            if (index != -1 && index > 0) {
                index = index - 1;
            }
        }
        spinnerCurrent.setSelection(index);
    }

    /**
     * Loads questions and saved answers and builds every item view once. It is called only after
     * startItem succeeds.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("itemId", String.valueOf(lessonItem.getId()));
        httpClient.post("/lessonTeacher/getAnswerDetail", params, new HttpBaseHandler<LessonExamAnswer>(this){

            @Override
            public BaseResult<LessonExamAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonExamAnswer>>(){});
            }

            @Override
            public void onSuccess(LessonExamAnswer object, Header[] headers) {
                if (qKeyList == null || questionHashMap == null) {
                    return;
                }
                lessonExamAnswer = object;
                List<Question> questionList = lessonExamAnswer.getQuestionList();
                List<Answer> answerList = lessonExamAnswer.getAnswerList();
                // The server's saved position is used only when none is set yet. This keeps an
                // existing position on a later reload.
                if (currentCount == 0) {
                    currentCount = lessonExamAnswer.getCurrentCount();
                    currentItemCount = lessonExamAnswer.getCurrentItemCount();
                }
                questionCount = lessonExamAnswer.getQuestionCount();
                for (Question question : questionList) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem questionItem = question.getItemList().get(i);
                        questionItem.setShowRightResult(lessonExamAnswer.isShowRightResult());
                        // Labels an item with its question number, and with its index in brackets
                        // when the question has more than one item. Question 3 with two items
                        // gives "3 (1)" and "3 (2)", and a single item gives "3 " with a trailing
                        // space.
                        String number = question.getNumber() + " " + (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        // A saved answer matches when its lessonExamId equals the item id. Without
                        // a match, the view gets an empty Answer and the item is marked
                        // unanswered.
                        Answer answerCurrent = new Answer();
                        boolean isAnswer = false;
                        for (Answer answer : answerList) {
                            if (answer.getLessonExamId() == questionItem.getId()) {
                                answerCurrent = answer;
                                isAnswer = true;
                                break;
                            }
                        }
                        TeachLessonExamQuestionItemView questionItemView = getQuestionItemView(questionItem.getType(), number, questionItem, answerCurrent, TeachLessonExamActivity.this);
                        // A type outside 1 to 4 yields no view. The item is then left out of the
                        // map, the key list and the spinner, so the three stay aligned.
                        if (questionItemView != null) {
                            questionItemView.setVisibility(View.GONE);
                            TeachLessonExamActivity.this.question.addView(questionItemView);
                            // The key uses the item's own number, not the loop index, so it
                            // matches the QuestionNumber fields the spinner reports.
                            questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), questionItemView);
                            qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                            QuestionNumber questionNumber = new QuestionNumber();
                            questionNumber.setQuestionCount(questionCount);
                            questionNumber.setQuestionNumber(question.getNumber());
                            questionNumber.setQuestionItemNumber(questionItem.getNumber());
                            questionNumber.setShowNumber(number);
                            questionNumber.setAnswered(isAnswer);
                            qNumberList.add(questionNumber);
                        }

                    }
                }
                adapter.notifyDataSetChanged();
                // Selects the restored position, which triggers onItemSelected to show that view.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
            }

            @Override
            public void onFailure(String content) {
                super.onFailure(content);
                // The screen cannot work without its questions, so a failed load closes it.
                finish();
            }
        });
    }

    private void startItem() {
        RequestParams params = new RequestParams();
        params.add("itemId", String.valueOf(lessonItem.getId()));
        // getData is chained to success, so questions load only after the server accepts the start
        // of the item.
        httpClient.post("/lessonTeacher/StartLessonItem", params, new HttpBaseHandler<String>(this){
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                super.onSuccess(content, headers);
                getData();
            }
        });
    }

    /**
     * Types 1, 2, 3 and 4 build choice, blank-filling, other and true/false views respectively.
     * Any other type returns null. Subclasses may override this to supply their own views.
     */
    protected TeachLessonExamQuestionItemView getQuestionItemView(int questionType, String number, QuestionItem questionItem, Answer answerResult, ITeachLessonExamQuestionItemListener questionItemListener) {
        TeachLessonExamQuestionItemView questionItemView = null;
        switch (questionType) {
            case 1:
                questionItemView = new TeachLessonExamChoiceQuestionView(this,  number, questionItem, answerResult, questionItemListener);
                break;
            case 2:
                questionItemView = new TeachLessonExamBlankFillingView(this,  number, questionItem, answerResult, questionItemListener);
                break;
            case 3:
                questionItemView = new TeachLessonExamOtherQuestionView(this,  number, questionItem, answerResult, questionItemListener);
                break;
            case 4:
                questionItemView = new TeachLessonExamTrueFalseView(this,  number, questionItem, answerResult, questionItemListener);
                break;
        }
        return questionItemView;
    }

    /**
     * Empty answers skip the request and simply advance. Type 1 and 4 items, and scored type 2
     * items, need a text result. Any other item needs either a text result or files. For example,
     * a type 3 item holding only an uploaded file is still submitted with an empty Result.
     */
    private void saveAndToNext() {
        final TeachLessonExamQuestionItemView questionItemView = getCurrentView();
        // Taken before the request so that the success callback acts on the item that was saved,
        // even if the selection has moved meanwhile.
        final String savedKey = currentCount + "_" + currentItemCount;
        if (questionItemView == null) return;
        String result = questionItemView.getResult();
        String resultFile = questionItemView.getResultFile();
        int type = questionItemView.getQuestionItem().getType();
        if (((questionItemView.getQuestionItem().getIsScore() && type == 2) || type == 1 || type == 4) && StringUtil.isEmpty(result)) {
            setCurrentView(true);
            return;
        }
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            setCurrentView(true);
            return;
        }
        RequestParams params = new RequestParams();
        params.add("lessonId", String.valueOf(lessonItem.getLessonId()));
        params.add("lessonItemId", String.valueOf(lessonItem.getId()));
        params.add("LessonExamId", Long.toString(questionItemView.getQuestionItem().getId()));
        params.add("Type", Integer.toString(questionItemView.getQuestionItem().getType()));
        params.add("Result", result);
        if (StringUtil.isNotEmpty(resultFile)) {
            // Each comma-separated file becomes a numbered parameter. For example, "x.png,y.mp3"
            // gives ResultFile1=x.png and ResultFile2=y.mp3.
            String[] resultFiles = resultFile.split(",");
            for (int i = 0; i < resultFiles.length; i++) {
                params.add("ResultFile" + (i + 1), resultFiles[i]);
            }
        }
        httpClient.post("/lessonTeacher/saveAnswer", params, new HttpBaseHandler<String>(this){

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                // The key is the one taken when the request was sent, so the saved item is the
                // one marked as answered.
                if (qKeyList == null) {
                    return;
                }
                int index = qKeyList.indexOf(savedKey);
                if (index != -1) {
                    QuestionNumber questionNumber = qNumberList.get(index);
                    questionNumber.setAnswered(true);
                    Log.e("isAnswered", "saveAnswer:positon:" + index + " isAnswer:" + questionNumber.isAnswered());
                    adapter.notifyDataSetChanged();
                }
                // A "TRUE" reply asks whether to finish the exam. Any other reply advances one
                // past the saved item, or stays put on the last one.
                if ("TRUE".equals(content)) {
                    DialogLoader.getInstance().showConfirmDialog(TeachLessonExamActivity.this,
                            "是否完成考试?", getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finishAnswer();
                                }
                            }, getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    if (index != -1 && index < qKeyList.size() - 1) {
                        spinnerCurrent.setSelection(index + 1);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                // Only the PAPER_DO_ERROR code in the parsed result closes the screen. Other
                // failures keep it open.
                if (baseResult.getCode() == PAPER_DO_ERROR) {
                    finish();
                }
            }
        });
    }

    /**
     * Uses the same emptiness rules as saveAndToNext, but it shows a toast instead of advancing.
     * The request parameters are built before the check and dropped when it fails.
     */
    private void saveAnswer() {
        TeachLessonExamQuestionItemView questionItemView = getCurrentView();
        final String savedKey = currentCount + "_" + currentItemCount;
        if (questionItemView == null) return;
        String result = questionItemView.getResult();
        RequestParams params = new RequestParams();
        params.add("lessonId", String.valueOf(lessonItem.getLessonId()));
        params.add("lessonItemId", String.valueOf(lessonItem.getId()));
        params.add("LessonExamId", Long.toString(questionItemView.getQuestionItem().getId()));
        params.add("Type", Integer.toString(questionItemView.getQuestionItem().getType()));
        params.add("Result", result);
        String resultFile = questionItemView.getResultFile();
        if (StringUtil.isNotEmpty(resultFile)) {
            String[] resultFiles = resultFile.split(",");
            for (int i = 0; i < resultFiles.length; i++) {
                params.add("ResultFile" + (i + 1), resultFiles[i]);
            }
        }
        int type = questionItemView.getQuestionItem().getType();
        if (((questionItemView.getQuestionItem().getIsScore() && type == 2) || type == 1 || type == 4) && StringUtil.isEmpty(result)) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        httpClient.post("/lessonTeacher/saveAnswer", params, new HttpBaseHandler<String>(this){

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                super.onSuccess(content, headers);
                if (qKeyList == null) {
                    return;
                }
                // As in saveAndToNext, the saved key is marked answered and the spinner is
                // refreshed so its entry shows the change.
                int index = qKeyList.indexOf(savedKey);
                if (index != -1) {
                    QuestionNumber questionNumber = qNumberList.get(index);
                    questionNumber.setAnswered(true);
                    Log.e("isAnswered", "saveAnswer:positon:" + index + " isAnswer:" + questionNumber.isAnswered());
                    adapter.notifyDataSetChanged();
                }

                if ("TRUE".equals(content)) {
                    DialogLoader.getInstance().showConfirmDialog(TeachLessonExamActivity.this, "是否完成考试?",
                            getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishAnswer();
                        }
                    }, getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    if (index != -1 && index < qKeyList.size() - 1) {
                        spinnerCurrent.setSelection(index + 1);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                // Here the check reads the HTTP status code passed in, not the code inside the
                // parsed result.
                if (statusCode == PAPER_DO_ERROR) {
                    finish();
                }
            }
        });
    }

    /**
     * Submits the whole exam. On success it goes on to checkUserFinish, so the detail screen opens
     * only after both calls succeed.
     */
    private void finishAnswer() {
        RequestParams params = new RequestParams();
        params.add("lessonId", String.valueOf(lessonItem.getLessonId()));
        params.add("itemId", String.valueOf(lessonItem.getId()));
        httpClient.post("/lessonTeacher/finishAnswer", params, new HttpBaseHandler<PaperAnswer>(this){

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>(){});
            }

            @Override
            public void onSuccess(PaperAnswer object, Header[] headers) {
                super.onSuccess(object, headers);
                checkUserFinish();
            }

            @Override
            public void onFailure(int statusCode, String content) {
                // Every failure shows the server's message, and only PAPER_DO_ERROR also closes
                // the screen.
                if (baseResult.getCode() == PAPER_DO_ERROR) {
                    CommonUtils.showToast(baseResult.getMessage());
                    finish();
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                }
            }
        });
    }

    /**
     * Once the server accepts this check, it confirms completion, opens the exam detail screen for
     * the same item, and closes this one.
     */
    private void checkUserFinish() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        httpClient.post("/lessonTeacher/CheckUserFinish", params, new HttpBaseHandler<String>(this){

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                CommonUtils.showToast("考试完成");
                TeachLessonExamDetailActivity.actionStart(TeachLessonExamActivity.this, lesson, lessonItem);
                finish();
            }
        });
    }

    /**
     * Uploads one file from a recording or the file browser. The returned server path is attached
     * to whichever item view is current when the upload completes.
     */
    public void uploadFile(String fileName){
        UploadDialog.uploadFile(this, fileName, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                setFile(result.getPath());
            }
        });
    }

    /**
     * Uploads images one at a time. Each success attaches the path, removes the head of the list
     * and recurses, so three images take three rounds and the chain ends when the list is empty.
     * The callback fires only on success, so a failed upload ends the chain and leaves the rest
     * unsent.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 70, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    setFile(result.getPath());
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    /**
     * Returns an empty string, never null, when no item is shown or the screen has been disposed.
     */
    public String getFile() {
        TeachLessonExamQuestionItemView questionItemView = getCurrentView();
        if (questionItemView != null) {
            return questionItemView.getResultFile();
        } else return "";
    }

    public void setFile(String path) {
        TeachLessonExamQuestionItemView questionItemView = getCurrentView();
        // Without a current view, the uploaded path is dropped.
        if (questionItemView == null) return;
        questionItemView.addResultFile(path);
    }

    public void setMarkFile(String path) { }

    public String getMarkFile() {
        TeachLessonExamQuestionItemView questionItemView = getCurrentView();
        if (questionItemView != null) {
            return questionItemView.getMarkFile();
        } else return "";
    }

    /**
     * Returns null after dispose or when the current key has no view, for example before getData
     * has run or for a skipped item type.
     */
    protected TeachLessonExamQuestionItemView getCurrentView() {
        if (questionHashMap == null) return null;
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    /**
     * The server picks the previous item of the lesson. It opens in TeachLessonDetailActivity, and
     * this screen closes.
     */
    public void preItem() {
        RequestParams params =new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lessonTeacher/PreItem", params, new HttpBaseHandler<LessonItem>(this){
            @Override
            public BaseResult<LessonItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonItem>>(){});
            }

            @Override
            public void onSuccess(LessonItem object, Header[] headers) {
                TeachLessonDetailActivity.actionStart(TeachLessonExamActivity.this, lesson, object);
                TeachLessonExamActivity.this.finish();
            }
        });
    }

    /**
     * Mirrors preItem for the following item.
     */
    public void nextItem() {
        RequestParams params =new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lessonTeacher/NextItem", params, new HttpBaseHandler<LessonItem>(this){
            @Override
            public BaseResult<LessonItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonItem>>(){});
            }

            @Override
            public void onSuccess(LessonItem object, Header[] headers) {
                TeachLessonDetailActivity.actionStart(TeachLessonExamActivity.this, lesson, object);
                TeachLessonExamActivity.this.finish();
            }
        });
    }

    /**
     * Has three states. When the paper is visible it is hidden. When it was loaded before but is
     * hidden, it is shown again without a download. Otherwise it is downloaded, loaded and then
     * shown.
     */
    protected void togglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            } else {
                if (lessonItem == null || StringUtil.isEmpty(lessonItem.getFilePath())) {
                    CommonUtils.showToast("暂无试卷");
                    return;
                }
                // The full address is the resource root followed by the item's relative file path.
                String url = AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath();
                DownloadUtil.download(mContext, url, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdf();
                        showPaperFile();
                    }
                });
            }
        }
    }

    protected void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        // The title bar returns together with the hidden paper, because showPaperFile hid it to
        // give the PDF the space.
        mTitleBar.setVisibility(View.VISIBLE);
    }

    protected void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * Opens the downloaded copy from the download folder, under the name DownloadUtil derives from
     * the file path. After the first render it fits the page width at the remembered page, and
     * each page change updates pdfPage.
     */
    private void loadPdf() {
        if (lessonItem == null || StringUtil.isEmpty(lessonItem.getFilePath())) return;
        String fileName = DownloadUtil.getFileName(lessonItem.getFilePath());
        String savePath = CommonUtils.getDownloadPath() + "/" + fileName;
        pdfview.fromFile(new File(savePath)).defaultPage(pdfPage).enableSwipe(true).onRender(new OnRenderListener() {
            @Override
            public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                pdfview.fitToWidth(pdfPage);
            }
        }).onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                pdfPage = page;
            }
        }).load();
    }
}
