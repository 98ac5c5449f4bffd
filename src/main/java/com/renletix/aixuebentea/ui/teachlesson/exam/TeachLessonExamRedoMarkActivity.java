/*
 * Drives a teacher's self-marking pass over one redo round of a lesson exam: it loads the
 * questions and existing answers from the server, builds one hidden mark view per sub-question,
 * and reveals one at a time as the spinner selection changes. Each sub-question is keyed as
 * "question_item". The keys, the spinner entries in qNumberList and the views added to the
 * question layout are appended together in the same order, so a key's list index equals its
 * spinner position. Saving posts the score and mark for the shown item and moves the spinner on,
 * and finishing posts the round and closes the screen. Picture, sound and file uploads attach
 * their result path to whichever item is shown when the upload completes, and the paper PDF can be
 * downloaded and toggled over the page.
 */
package com.renletix.aixuebentea.ui.teachlesson.exam;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.renletix.aixuebentea.model.lesson.LessonExamOutput;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.ITeachLessonExamQuestionItemListener;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamQuestionAnalysisView;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamQuestionItemView;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamQuestionMarkView;
import com.renletix.aixuebentea.ui.widget.popup.CustomPopupWindow;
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

public class TeachLessonExamRedoMarkActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener, ITeachLessonExamQuestionItemListener {
    /**
     * Request code for the file browser. Picture results use the literal code 3 instead, and
     * onActivityResult tells the two apart by these values.
     */
    public static final int UPLOAD_FILE = 1;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnMarkSave)
    Button btnMarkSave;
    @Bind(R.id.btnMarkFinish)
    Button btnMarkFinish;
    @Bind(R.id.btnShowPaper)
    Button btnShowPaper;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.llAll)
    LinearLayout llAll;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    QuestionSpinnerAdapter adapter;
    /**
     * Read from the launching intent in initView. The title and every request dereference it, so
     * the extra must be present.
     */
    private LessonExamOutput lessonExamOutput;
    private int questionCount;
    /**
     * Together with currentItemCount this forms the key of the shown view; question 3, item 2
     * gives "3_2". The server's values seed it, and onItemSelected updates it.
     */
    private int currentCount;//当前题号
    private int currentItemCount;//当前子题号
    /**
     * Keys in display order. The list runs parallel to qNumberList, which backs the spinner
     * adapter, so both must be appended together.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps each key to its mark view. dispose nulls this together with qKeyList, and the reply
     * handlers check for that to drop late results.
     */
    private HashMap<String, TeachLessonExamQuestionItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private PaperAnswer paperAnswer;
    /**
     * showPdf tracks whether the PDF is visible right now. pdfIsOpen becomes true the first time
     * the PDF is shown and is never reset here.
     */
    private boolean showPdf = false;
    private User userInfo;
    private boolean pdfIsOpen = false;
    /**
     * Last page shown, updated on each page change and used as the default page the next time the
     * PDF is loaded.
     */
    private int pdfPage = 0;


    /**
     * Passes the exam output as a serializable extra under ConstantsUtil.BUNDLE, where initView
     * reads it back.
     */
    public static void actionStart(Context context, LessonExamOutput lessonExamOutput) {
        Intent intent = new Intent(context, TeachLessonExamRedoMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonExamOutput);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_exam_redo_mark;
    }

    @Override
    protected String getPageTitle() {
        // The item name and round number are concatenated into the title; name "Unit 1" and number
        // 2 give "Unit 1 - 第2次错题再练 - 自批".
        return lessonExamOutput.getLessonItemName() + " - 第" + lessonExamOutput.getNumber() + "次错题再练 - 自批";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonExamOutput = (LessonExamOutput) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        spinnerCurrent.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData() {
        // The adapter wraps qNumberList itself, so getData can fill that list later and then needs
        // only notifyDataSetChanged.
        adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
        spinnerCurrent.setAdapter(adapter);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // dispose runs last, so replies arriving after destruction find the collections null and
        // return early.
        dispose();
    }

    /**
     * Clears and nulls both collections. After this, getCurrentView returns null and a late load
     * or save reply is dropped; the other methods here dereference qKeyList and questionHashMap
     * directly.
     */
    private void dispose() {
        if (qKeyList == null || questionHashMap == null) {
            return;
        }
        for (String key : qKeyList) {
            TeachLessonExamQuestionItemView itemView = questionHashMap.get(key);
        }
        qKeyList.clear();
        qKeyList = null;
        questionHashMap.clear();
        questionHashMap = null;
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnShowAnalysis, R.id.btnMarkSave, R.id.btnMarkFinish, R.id.btnShowPaper})
    public void onClick(View view) {
        // Dispatches on the id of the clicked view, since all six buttons share this method.
        switch (view.getId()) {
            case R.id.btnMarkFinish:
                finishMark();
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnShowAnalysis:
                TeachLessonExamQuestionAnalysisView analysisView = new TeachLessonExamQuestionAnalysisView(this);
                TeachLessonExamQuestionItemView currentView = getCurrentView();
                if (currentView == null) {
                    return;
                }
                analysisView.setData(currentView.getQuestionItem());
                // The popup is two thirds of the decor view's height, rounded down by integer
                // division; a height of 1000 gives 666.
                int screenHeight = getWindow().getDecorView().getHeight();
                int popHeight = screenHeight * 2 / 3;
                CustomPopupWindow popupWindow = new CustomPopupWindow.Builder(this)
                        .setView(analysisView)
                        .setAnimationStyle(R.style.mypopwindow_anim_style)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(popHeight)
                        .setDrawable(getResources().getDrawable(R.drawable.shape_popup))
                        .build();
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnMarkSave:
                saveMark();

                break;
            case R.id.btnShowPaper:
                tooglePaper();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Hides the view for the old key, then updates the key and shows the new view. If the old
        // view is missing there is nothing to hide.
        QuestionNumber questionNumber = qNumberList.get(position);
        //隐藏上一个子题
        TeachLessonExamQuestionItemView preView = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (preView != null) {
            preView.setVisibility(View.GONE);
        }
        // The key moves even when the new one has no view, and getCurrentView then returns null.
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        //显示当前子题
        TeachLessonExamQuestionItemView currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (currentView == null) {
            return;
        }
        currentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void setCurrentView(boolean isNext) {
        // Steps one key forward or back, clamped at both ends. With five keys, Next at index 4
        // stays at 4 and Pre at index 0 stays at 0. The spinner's selection callback, not this
        // method, swaps the visible view.
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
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

    @Override
    public void onSpeakClicked() {

    }

    @Override
    public void onBrowserClicked() {

    }

    @Override
    public void onPictureClicked() {

    }

    @Override
    public void onMarkPictureClicked() {
        // Request code 3 is the value onActivityResult matches to read the picture path.
        PictureActivity.ActionStartForResult(this, 3);
    }

    @Override
    public void onMarkSpeakClicked() {
        // The recording is uploaded when recording stops. setCancelable(false) keeps a back press
        // or an outside tap from dismissing the dialog.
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
    public void onMarkBrowserClicked() {
        FileBrowserActivity.actionStartForResult(this, UPLOAD_FILE, false);
    }

    @Override
    public void onAttachFileRemoved() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, so a cancelled picker or browser uploads nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    String path = PictureActivity.getPath(data);
                    uploadFile(path);
                    break;
                case UPLOAD_FILE:
                    if (StringUtil.isEmpty(data.getStringExtra("path"))) {
                        return;
                    }
                    // The browser returns paths joined by commas, and only the first is uploaded;
                    // "a.pdf,b.pdf" uploads a.pdf.
                    String[] pathList = data.getStringExtra("path").split(",");
                    if (pathList.length > 0) {
                        String filePath = pathList[0];
                        uploadFile(filePath);
                    }
                    break;
            }
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Posts the lesson item id and round number to fetch the questions, the answers given so
        // far and the position to resume at.
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(lessonExamOutput.getLessonItemId()));
        params.add("number", Integer.toString(lessonExamOutput.getNumber()));
        httpClient.post("/lessonTeacher/redoMark", params, new HttpBaseHandler<PaperAnswer>(this) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // Drops the reply if dispose has already run.
                if (qKeyList == null || questionHashMap == null) {
                    return;
                }
                paperAnswer = result;
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                questionCount = paperAnswer.getQuestionCount();
                // Builds one mark view per sub-question in server order. Each view starts hidden,
                // and the spinner selection at the end reveals one.
                for (Question q : questionList) {
                    for (int j = 0; j < q.getItemList().size(); j++) {
                        QuestionItem qi = q.getItemList().get(j);
                        // The item number is shown only when a question has more than one item.
                        // Question 3, item 2 gives "3 (2)", while a single-item question 3 gives
                        // "3 " with a trailing space.
                        String showNumber = q.getNumber() + " " + (q.getItemCount() == 1 ? "" : "(" + qi.getNumber() + ")");
                        // An answer matches when its lesson exam id equals the item id; with no
                        // match the view gets an empty Answer. The item counts as answered only if
                        // the match has a nonzero total score, so a score of zero shows as
                        // unmarked.
                        boolean answered = false;
                        Answer answer = new Answer();
                        for (Answer a : answerList) {
                            if (a.getLessonExamId() == qi.getId()) {
                                answer = a;
                                if(a.getTotalScore()!=0){
                                    answered = true;
                                }
                                break;
                            }
                        }
                        TeachLessonExamQuestionItemView view = new TeachLessonExamQuestionMarkView(TeachLessonExamRedoMarkActivity.this, showNumber, qi, answer, TeachLessonExamRedoMarkActivity.this);
                        view.setVisibility(View.GONE);
                        question.addView(view);
                        // The same key goes into the map and qKeyList, and its number goes into
                        // qNumberList, which keeps list index and spinner position aligned.
                        questionHashMap.put(q.getNumber() + "_" + qi.getNumber(), view);
                        qKeyList.add(q.getNumber() + "_" + qi.getNumber());
                        QuestionNumber questionNumber = new QuestionNumber();
                        questionNumber.setQuestionCount(questionCount);
                        questionNumber.setQuestionNumber(q.getNumber());
                        questionNumber.setQuestionItemNumber(qi.getNumber());
                        questionNumber.setShowNumber(showNumber);
                        questionNumber.setAnswered(answered);
                        qNumberList.add(questionNumber);
                    }
                }
                adapter.notifyDataSetChanged();
                // Selecting the server's current key reveals that view through onItemSelected.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                // The paper button is shown only when the server returned a paper file.
                if (!StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                    btnShowPaper.setVisibility(View.VISIBLE);
                } else {
                    btnShowPaper.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 保存批注
     */
    private void saveMark() {
        // The view and key are captured now, so a reply that arrives after the teacher moves on
        // still updates the item that was saved.
        final TeachLessonExamQuestionItemView currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
        final String savedKey = currentCount + "_" + currentItemCount;
        if (currentView == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.add("lessonId", String.valueOf(lessonExamOutput.getLessonId()));
        params.add("lessonItemId", String.valueOf(lessonExamOutput.getLessonItemId()));
        params.add("LessonExamId", Long.toString(currentView.getQuestionItem().getId()));
        params.add("Number", Integer.toString(lessonExamOutput.getNumber()));
        params.add("Score", currentView.getScore());
        params.add("Mark", currentView.getMark());
        String markFile = currentView.getMarkFile();
        if (StringUtil.isNotEmpty(markFile)) {
            // Attached files are sent as numbered parameters; "a.png,b.mp3" becomes
            // MarkFile1=a.png and MarkFile2=b.mp3.
            String[] files = markFile.split(",");
            for (int i = 0; i < files.length; i++) {
                params.add("MarkFile" + (i + 1), files[i]);
            }
        }
        httpClient.post("/lessonTeacher/saveRedoMark", params, new HttpBaseHandler<PaperAnswer>(this) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // Acts on the item saved, whose view and key were taken when the request was sent.
                if (qKeyList == null) {
                    return;
                }
                currentView.showScore();
                // The list position of the saved key is also its spinner position, so the same
                // index updates the answered flag.
                int pos = qKeyList.indexOf(savedKey);
                if (pos != -1) {
                    qNumberList.get(pos).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // On the last item it asks whether to finish. Anywhere else it advances the
                // spinner by one, which hides this view and shows the next.
                if (pos != -1 && pos == qKeyList.size() - 1) {
                    DialogLoader.getInstance().showConfirmDialog(TeachLessonExamRedoMarkActivity.this,
                            "是否批改完成?",
                            getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finishMark();
                                }
                            }, getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else if (pos != -1) {
                    spinnerCurrent.setSelection(pos + 1);
                }

            }
        });
    }

    /**
     * Posts the lesson item id and round number, and closes the screen only when the handler's
     * result reports success.
     */
    private void finishMark() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(lessonExamOutput.getLessonItemId()));
        params.add("number", Integer.toString(lessonExamOutput.getNumber()));
        httpClient.post("/lessonTeacher/finishRedoMark", params, new HttpBaseHandler<PaperAnswer>(this) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                if (baseResult.isSucced()) {
                    finish();
                }
            }
        });
    }

    /**
     * 显示或则隐藏试卷（pdf）
     */
    private void tooglePaper() {
        // If the paper was shown before, it reappears at once; either way the file is downloaded,
        // then reloaded at the saved page and shown. Without a paper file only a toast appears.
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
                // The server's relative paper path is joined to the resource root URL for the
                // download.
                String filePath = AppHttpClient.getResourceRootUrl() + paperAnswer.getPaperFile();
                DownloadUtil.download(mContext, filePath, new DownloadUtil.OnDownloadSuccess() {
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
    }

    /**
     * 隐藏试卷（pdf）
     */
    private void hidePaperFile() {
        // The title bar comes back when the PDF is hidden, since showPaperFile hides it.
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        mTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * 显示试卷（pdf）
     */

    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * 加载pdf数据
     */
    private void loadPdf() {
        if (paperAnswer == null || StringUtil.isEmpty(paperAnswer.getPaperFile())) {
            return;
        }
        // Opens the downloaded copy from the download directory, using the file name DownloadUtil
        // derives from the server path.
        String fileName = DownloadUtil.getFileName(paperAnswer.getPaperFile());
        String filePath = CommonUtils.getDownloadPath() + "/" + fileName;
        pdfview.fromFile(new File(filePath))
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        // After the first render, zooms so the saved page fills the view's width.
                        pdfview.fitToWidth(pdfPage);
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Keeps the page so the next load reopens at it.
                        pdfPage = page;
                    }
                })
                .load();
    }

    /**
     * 上传文件
     */
    public void uploadFile(String filePath) {
        // On success the uploaded path is attached to whichever item is current at that moment,
        // not the one shown when the upload began.
        UploadDialog.uploadFile(this, filePath, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                setMarkFile(result.getPath());
            }
        });
    }

    public String getFile() {
        return "";
    }

    /**
     * Returns the shown item's result file, or an empty string when no view is current.
     */
    public String getAnswerFile() {
        TeachLessonExamQuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            return currentView.getResultFile();
        }
        return "";
    }

    /**
     * Ignored when no view is current, for example after dispose or for a key with no view.
     */
    public void setMarkFile(String markFile) {
        TeachLessonExamQuestionItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        currentView.addMarkFile(markFile);
    }

    public String getMarkFile() {
        TeachLessonExamQuestionItemView currentView = getCurrentView();
        if (currentView != null) {
            return currentView.getMarkFile();
        }
        return "";
    }

    /**
     * Looks up the shown view by the current key, and returns null after dispose or when the key
     * has no view.
     */
    protected TeachLessonExamQuestionItemView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }
}
