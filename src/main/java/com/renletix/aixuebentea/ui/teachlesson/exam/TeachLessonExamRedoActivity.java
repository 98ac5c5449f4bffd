/*
 * Runs a teacher's redo of the wrong questions from a lesson exam. getData posts to the redo
 * endpoint and builds one hidden answer view per question item, keyed "questionNumber_itemNumber".
 * It also fills a spinner whose positions match the key list. currentCount and currentItemCount
 * form the key of the visible item, and selecting a spinner position is what switches it. Next and
 * Save post the current item's answer, then move on or offer to submit; finishAnswer closes the
 * redo on the server and then closes the screen. Uploaded files attach to whichever item is
 * current, and the paper can be downloaded and shown in a PDF view.
 */
package com.renletix.aixuebentea.ui.teachlesson.exam;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.dialog.SoundDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonExamAnswer;
import com.renletix.aixuebentea.model.lesson.LessonExamOutput;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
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
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeachLessonExamRedoActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener, ITeachLessonExamQuestionItemListener {
    /**
     * Request code for the file browser. The picture picker uses the literal 3, so the two values
     * must stay different for onActivityResult to tell them apart.
     */
    public static final int UPLOAD_FILE = 1;
    /**
     * Intent extra keys for the starting position. A value of 0 in either one lets the position
     * reported by the server decide, as getData shows.
     */
    public static final String BUNDLE_CURRENT_COUNT_EXTRA = "paper_notice_current_count";
    public static final String BUNDLE_CURRENT_ITEM_COUNT_EXTRA = "paper_notice_current_item_count";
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
    protected LessonExamOutput lessonExamOutput;
    QuestionSpinnerAdapter adapter;
    private LessonExamAnswer paperAnswer;
    /**
     * Keys in display order. An index here is also the spinner position and the index into
     * qNumberList, because getData appends to all three together. dispose sets this to null, so
     * late network callbacks can tell that the screen is gone.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Answer view for each key; only views of a known question type are stored.
     */
    private HashMap<String, TeachLessonExamQuestionItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    protected int currentCount;
    protected int currentItemCount;
    /**
     * showPdf says whether the PDF is on screen now. pdfIsOpen stays true after hiding, so later
     * toggles reuse the loaded file instead of downloading it again.
     */
    protected boolean showPdf = false;
    private boolean pdfIsOpen = false;
    private int pdfPage = 0;
    private int questionCount;

    public static void actionStartForResult(Context context, int requestCode, LessonExamOutput lessonExamOutput) {
        actionStartForResult(context, requestCode, lessonExamOutput, 0, 0);
    }

    /**
     * The context must be an Activity, because it is cast to start for a result. With count and
     * itemCount both 0, the screen opens at the position the server reports.
     */
    public static void actionStartForResult(Context context, int requestCode, LessonExamOutput lessonExamOutput, int count, int itemCount) {
        Intent intent = new Intent(context, TeachLessonExamRedoActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonExamOutput);
        intent.putExtra(BUNDLE_CURRENT_COUNT_EXTRA, count);
        intent.putExtra(BUNDLE_CURRENT_ITEM_COUNT_EXTRA, itemCount);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return lessonExamOutput.getLessonItemName() + " - 错题再练";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The starting position is read here, before initData calls getData, which checks it.
        lessonExamOutput = (LessonExamOutput)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        currentCount = getIntent().getIntExtra(BUNDLE_CURRENT_COUNT_EXTRA, 0);
        currentItemCount = getIntent().getIntExtra(BUNDLE_CURRENT_ITEM_COUNT_EXTRA, 0);
        spinnerCurrent.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData() {
        // The adapter wraps qNumberList itself, so entries that getData appends later appear after
        // notifyDataSetChanged.
        adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
        spinnerCurrent.setAdapter(adapter);
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_exam_redo;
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
        // dispose nulls the key list and map; callbacks that complete after this check for null
        // and return early.
        dispose();
    }

    private void dispose() {
        if (qKeyList == null || questionHashMap == null) {
            return;
        }

        for (String key : qKeyList) {
            TeachLessonExamQuestionItemView teachLessonExamQuestionItemView = questionHashMap.get(key);
        }
        qKeyList.clear();
        qKeyList = null;
        questionHashMap.clear();
        questionHashMap = null;
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnSave, R.id.btnFinish, R.id.btnShowPaper})
    public void onClick(View view) {
        // Previous only moves back and saves nothing. Next saves the current answer when there is
        // one and then advances.
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                saveAnswerAndToNext();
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
        }
    }

    @Override
    public void onBrowserClicked() {
        FileBrowserActivity.actionStartForResult(this, UPLOAD_FILE, false);
    }

    @Override
    public void onPictureClicked() {
        PictureActivity.ActionStartForResult(this, 3);
    }

    @Override
    public void onSpeakClicked() {
        // The recording's file is uploaded when recording stops. setCancelable(false) keeps back
        // presses from closing the dialog.
        SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String path) {
                uploadFile(path);
            }
        });
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    @Override
    public void onAttachFileRemoved() {

    }

    @Override
    public void onMarkBrowserClicked() {

    }

    @Override
    public void onMarkPictureClicked() {

    }

    @Override
    public void onMarkSpeakClicked() {

    }

    /**
     * The old view must be hidden before the counts change, because getCurrentView derives its key
     * from them. If no view matches the old key, there is nothing to hide.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        QuestionNumber questionNumber = (QuestionNumber)parent.getAdapter().getItem(position);
        TeachLessonExamQuestionItemView teachLessonExamQuestionItemView = getCurrentView();
        if (teachLessonExamQuestionItemView != null) {
            teachLessonExamQuestionItemView.setVisibility(View.GONE);
        }
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        teachLessonExamQuestionItemView = getCurrentView();
        if (teachLessonExamQuestionItemView == null) {
            return;
        }
        teachLessonExamQuestionItemView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled picker, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UPLOAD_FILE:
                // The file is not uploaded when the paper is hidden and no item is current.
                if (!showPdf && getCurrentView() == null) {
                    break;
                }
                if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                    // The browser returns a comma-separated list, and only the first path is
                    // uploaded; for example "a.pdf,b.png" uploads a.pdf.
                    String[] paths = data.getStringExtra("path").split(",");
                    if (paths.length > 0) {
                        uploadFile(paths[0]);
                    }
                }
                break;
            // Request code 3 matches the one passed in onPictureClicked.
            case 3:
                uploadFile(PictureActivity.getPath(data));
                break;
        }
    }

    private void setCurrentView(boolean next) {
        // Moves one step in key order and leaves the actual switch to onItemSelected. At either
        // end the index is kept: with keys 1_1, 1_2, 2_1 and 2_1 current, next keeps index 2 and
        // previous selects index 1 (1_2).
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (next) {
            if (index != -1 && index < qKeyList.size() - 1) {
                index++;
            }
        } else {
            if (index != -1 && index > 0) {
                index--;
            }
        }
        spinnerCurrent.setSelection(index);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(lessonExamOutput.getLessonItemId()));
        // number is sent only when it is non-zero. The response's number is stored back into
        // lessonExamOutput and is used by every later save and finish.
        if (lessonExamOutput.getNumber() != 0) {
            params.add("number", Integer.toString(lessonExamOutput.getNumber()));
        }
        httpClient.post("/lessonTeacher/redo", params, new HttpBaseHandler<LessonExamAnswer>(this) {
            @Override
            public BaseResult<LessonExamAnswer> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonExamAnswer>>() {});
            }

            @Override
            public void onSuccess(LessonExamAnswer lessonExamAnswer, Header[] headers) {
                // The screen was destroyed before the response arrived.
                if (qKeyList == null || questionHashMap == null) {
                    return;
                }
                paperAnswer = lessonExamAnswer;
                lessonExamOutput.setNumber(paperAnswer.getNumber());
                List<Question> questions = paperAnswer.getQuestionList();
                List<Answer> answers = paperAnswer.getAnswerList();
                // A start position from the intent wins only when both parts are non-zero;
                // otherwise the server's current position is used.
                if (currentCount == 0 || currentItemCount == 0) {
                    currentCount = paperAnswer.getCurrentCount();
                    currentItemCount = paperAnswer.getCurrentItemCount();
                }
                questionCount = paperAnswer.getQuestionCount();
                for (Question question : questions) {
                    for (int iItem = 0; iItem < question.getItemList().size(); iItem++) {
                        QuestionItem questionItem = question.getItemList().get(iItem);
                        questionItem.setShowRightResult(paperAnswer.isShowRightResult());
                        // A single-item question shows only its number followed by a space, e.g.
                        // "3 ". Otherwise the item number is appended, so question 3 item 2 gives
                        // "3 (2)".
                        String showNumber = question.getNumber() + " " + (question.getItemCount() == 1? "": "(" + questionItem.getNumber() + ")");
                        Answer answer = new Answer();
                        boolean hasAnswer = false;
                        // The saved answer is matched by item id. With no match, the view gets an
                        // empty Answer and the spinner entry is marked unanswered.
                        for (Answer a : answers) {
                            if (a.getLessonExamId() == questionItem.getId()) {
                                answer = a;
                                hasAnswer = true;
                                break;
                            }
                        }
                        TeachLessonExamQuestionItemView questionItemView = getQuestionItemView(questionItem.getType(), showNumber, questionItem, answer, TeachLessonExamRedoActivity.this);
                        // Items whose type has no view are left out of the map, the key list and
                        // the spinner alike, which keeps the three aligned.
                        if (questionItemView != null) {
                            // Every view starts hidden; the setSelection call below reveals the
                            // chosen one through onItemSelected.
                            questionItemView.setVisibility(View.GONE);
                            TeachLessonExamRedoActivity.this.question.addView(questionItemView);
                            questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), questionItemView);
                            qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                            QuestionNumber questionNumber = new QuestionNumber();
                            questionNumber.setQuestionCount(questionCount);
                            questionNumber.setQuestionNumber(question.getNumber());
                            questionNumber.setQuestionItemNumber(questionItem.getNumber());
                            questionNumber.setShowNumber(showNumber);
                            questionNumber.setAnswered(hasAnswer);
                            qNumberList.add(questionNumber);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                // The paper button is shown only when the response carries a file path.
                if (!StringUtil.isEmpty(paperAnswer.getFilePath())) {
                    btnShowPaper.setVisibility(View.VISIBLE);
                } else {
                    btnShowPaper.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Type 1 gives a choice view, 2 blank filling, 3 other and 4 true/false. Any other type gives
     * null, which getData skips.
     */
    protected TeachLessonExamQuestionItemView getQuestionItemView(int type, String showNumber, QuestionItem questionItem, Answer answer, ITeachLessonExamQuestionItemListener teachLessonExamQuestionItemListener) {
        TeachLessonExamQuestionItemView questionItemView = null;
        switch (type) {
            case 1:
                questionItemView = new TeachLessonExamChoiceQuestionView(this, showNumber, questionItem, answer, teachLessonExamQuestionItemListener);
                break;
            case 2:
                questionItemView = new TeachLessonExamBlankFillingView(this, showNumber, questionItem, answer, teachLessonExamQuestionItemListener);
                break;
            case 4:
                questionItemView = new TeachLessonExamTrueFalseView(this, showNumber, questionItem, answer, teachLessonExamQuestionItemListener);
                break;
            case 3:
                questionItemView = new TeachLessonExamOtherQuestionView(this, showNumber, questionItem, answer, teachLessonExamQuestionItemListener);
        }
        return questionItemView;
    }

    /**
     * Unlike saveAnswer, an empty answer is not an error here: the screen moves to the next item
     * without sending a request.
     */
    private void saveAnswerAndToNext() {
        TeachLessonExamQuestionItemView teachLessonExamQuestionItemView = getCurrentView();
        // The key is captured now because currentCount and currentItemCount can change while the
        // request is pending.
        final String savedKey = currentCount + "_" + currentItemCount;
        if (teachLessonExamQuestionItemView == null) {
            return;
        }
        String result = teachLessonExamQuestionItemView.getResult();
        String resultFile = teachLessonExamQuestionItemView.getResultFile();
        int type = teachLessonExamQuestionItemView.getQuestionItem().getType();
        // The grouping is (scored type 2) or type 1 or type 4. For these types a text result is
        // required and a file alone is not enough. An unscored type 2 item with only a file passes
        // on to the next check and is saved.
        if ((teachLessonExamQuestionItemView.getQuestionItem().getIsScore() && type == 2 || type == 1 || type == 4) && StringUtil.isEmpty(result)) {
            setCurrentView(true);
            return;
        }
        // Other types are saved when either a text result or a file is present.
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            setCurrentView(true);
            return;
        }
        RequestParams params = new RequestParams();
        params.add("number", Integer.toString(paperAnswer.getNumber()));
        params.add("lessonId", String.valueOf(lessonExamOutput.getLessonId()));
        params.add("lessonItemId", String.valueOf(lessonExamOutput.getLessonItemId()));
        params.add("lessonExamId", Long.toString(teachLessonExamQuestionItemView.getQuestionItem().getId()));
        params.add("Type", Integer.toString(teachLessonExamQuestionItemView.getQuestionItem().getType()));
        params.add("Result", teachLessonExamQuestionItemView.getResult());
        if (StringUtil.isNotEmpty(resultFile)) {
            // Files are sent as ResultFile1, ResultFile2 and so on; "a.png,b.mp3" gives
            // ResultFile1=a.png and ResultFile2=b.mp3.
            String[] files = resultFile.split(",");
            for (int i = 0; i < files.length; i++) {
                params.add("ResultFile" + (i + 1), files[i]);
            }
        }
        httpClient.post("/lessonTeacher/SaveRedoAnswer", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Looks up the item saved, by the counts at request time, and marks it answered in
                // the spinner.
                if (qKeyList == null) {
                    return;
                }
                int index = qKeyList.indexOf(savedKey);
                if (index != -1) {
                    qNumberList.get(index).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // On the last item it offers to submit the whole redo instead of advancing.
                // Otherwise it selects the next position, which switches the view through
                // onItemSelected.
                if (index != -1 && index == qKeyList.size() - 1) {
                    DialogLoader.getInstance().showConfirmDialog(
                            TeachLessonExamRedoActivity.this,
                            "是否交卷?",
                            getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finishAnswer();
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
                } else if (index != -1) {
                    spinnerCurrent.setSelection(index + 1);
                }
            }
        });
    }

    /**
     * Runs the same checks and request as saveAnswerAndToNext. The difference is that an empty
     * answer shows a toast and stays on the item instead of skipping ahead.
     */
    private void saveAnswer() {
        TeachLessonExamQuestionItemView teachLessonExamQuestionItemView = getCurrentView();
        final String savedKey = currentCount + "_" + currentItemCount;
        if (teachLessonExamQuestionItemView == null) {
            return;
        }
        String result = teachLessonExamQuestionItemView.getResult();
        String resultFile = teachLessonExamQuestionItemView.getResultFile();
        int type = teachLessonExamQuestionItemView.getQuestionItem().getType();
        if ((teachLessonExamQuestionItemView.getQuestionItem().getIsScore() && type == 2 || type == 1 || type == 4) && StringUtil.isEmpty(result)) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        RequestParams params = new RequestParams();
        params.add("number", Integer.toString(paperAnswer.getNumber()));
        params.add("lessonId", String.valueOf(lessonExamOutput.getLessonId()));
        params.add("lessonItemId", String.valueOf(lessonExamOutput.getLessonItemId()));
        params.add("lessonExamId", Long.toString(teachLessonExamQuestionItemView.getQuestionItem().getId()));
        params.add("Type", Integer.toString(teachLessonExamQuestionItemView.getQuestionItem().getType()));
        params.add("Result", teachLessonExamQuestionItemView.getResult());
        if (StringUtil.isNotEmpty(resultFile)) {
            String[] files = resultFile.split(",");
            for (int i = 0; i < files.length; i++) {
                params.add("ResultFile" + (i + 1), files[i]);
            }
        }
        httpClient.post("/lessonTeacher/SaveRedoAnswer", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                if (qKeyList == null) {
                    return;
                }
                // The captured key is used rather than the current counts, which may have changed
                // while the save was pending.
                int index = qKeyList.indexOf(savedKey);
                if (index != -1) {
                    qNumberList.get(index).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                if (index != -1 && index == qKeyList.size() - 1){
                    DialogLoader.getInstance().showConfirmDialog(
                            TeachLessonExamRedoActivity.this,
                            "是否交卷?",
                            getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finishAnswer();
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
                } else if (index != -1) {
                   spinnerCurrent.setSelection(index + 1);
                }
            }
        });
    }

    /**
     * Relies on paperAnswer, which exists only after getData has succeeded. The reply body is not
     * read; success just closes the screen.
     */
    private void finishAnswer() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(lessonExamOutput.getLessonItemId()));
        params.add("number", Integer.toString(paperAnswer.getNumber()));
        httpClient.post("/lessonTeacher/RedoAnswerFinish", params, new HttpBaseHandler<PaperAnswer>(this) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PaperAnswer>>() {});
            }

            @Override
            public void onSuccess(PaperAnswer paperAnswer, Header[] headers) {
                finish();
            }
        });
    }

    protected void togglePaper() {
        // Hides the paper if it is shown. If it was loaded before, it is shown again without
        // downloading. Otherwise it is downloaded, loaded and shown, or a toast appears when there
        // is no paper file.
        if (showPdf) {
            hidePaperFile();
        } else if (pdfIsOpen) {
            showPaperFile();
        } else if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getFilePath())) {
            final String url = AppHttpClient.getResourceRootUrl() + paperAnswer.getFilePath();
            // loadPdf and showPaperFile run only after the download succeeds, so the file is on
            // the device when the PDF view opens it.
            DownloadUtil.download(mContext, url, new DownloadUtil.OnDownloadSuccess() {
                @Override
                public void onSuccess() {
                    loadPdf();
                    showPaperFile();
                }
            });
        } else {
            CommonUtils.showToast("暂无试卷");
        }
    }

    protected void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        // The title bar returns only when the PDF is hidden; showPaperFile hides it.
        pdfview.setVisibility(View.GONE);
        showPdf = false;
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
     * Opens the file from the download directory under the name DownloadUtil derives from the same
     * server path. pdfPage keeps the last viewed page, starting at 0, across reloads.
     */
    private void loadPdf() {
        if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getFilePath())) {
            String fileName = DownloadUtil.getFileName(paperAnswer.getFilePath());
            String path = CommonUtils.getDownloadPath() + "/" + fileName;
            pdfview.fromFile(new File(path))
                    .defaultPage(pdfPage)
                    .enableSwipe(true)
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                            // The page is fitted to width once the first render has measured the
                            // page size.
                            pdfview.fitToWidth(pdfPage);
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            pdfPage = page;
                        }
                    })
                    .load();
        }
    }

    public void uploadFile(String path) {
        // After the upload, the server path is added to the item that is current at that moment.
        // This may differ from the item that was current when the upload began.
        UploadDialog.uploadFile(this, path, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                setFile(result.getPath());
            }
        });
    }

    public String getFile() {
        // Returns an empty string when no item is current.
        TeachLessonExamQuestionItemView teachLessonExamQuestionItemView = getCurrentView();
        if (teachLessonExamQuestionItemView != null) {
            return teachLessonExamQuestionItemView.getResultFile();
        }
        return "";
    }

    public void setFile(String filePath) {
        // Does nothing when no item is current, for example after dispose.
        TeachLessonExamQuestionItemView teachLessonExamQuestionItemView = getCurrentView();
        if (teachLessonExamQuestionItemView == null) {
            return;
        }
        teachLessonExamQuestionItemView.addResultFile(filePath);
    }

    public void setMarkFile(String filePath) {

    }

    public String getMarkFile() {
        TeachLessonExamQuestionItemView teachLessonExamQuestionItemView = getCurrentView();
        if (teachLessonExamQuestionItemView != null) {
            return teachLessonExamQuestionItemView.getMarkFile();
        }
        return "";
    }

    /**
     * Returns null after dispose, or when the counts form a key with no view, such as before
     * getData has loaded.
     */
    protected TeachLessonExamQuestionItemView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }
}
