/*
 * Shows one redo round of a lesson exam in detail: it fetches the round's questions and answers
 * from the server, builds one hidden detail view per question item, and lets the user step through
 * them with a spinner and previous/next buttons. The key list, the key-to-view map and the
 * spinner's number list are filled together in the same order, so a spinner position, a key index
 * and a view all refer to the same item. currentCount and currentItemCount form the shared cursor:
 * a selection hides the view under the old pair, moves the pair and shows the new view. A paper
 * PDF can be downloaded and shown over the questions, and an analysis popup opens for the current
 * item.
 */
package com.renletix.aixuebentea.ui.teachlesson.exam;

import android.content.Context;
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
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.lesson.LessonExamAnswer;
import com.renletix.aixuebentea.model.lesson.LessonExamOutput;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.QuestionAnswerDetailView;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.QuestionDetailView;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.QuestionMarkDetailView;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamQuestionAnalysisView;
import com.renletix.aixuebentea.ui.widget.popup.CustomPopupWindow;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeachLessonExamRedoDetailActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {
    private LessonExamOutput lessonExamOutput;
    private LessonExamAnswer lessonExamAnswer;
    /**
     * Keys are the question number, an underscore and the item number, such as "3_2". The index of
     * a key equals its spinner position and its index in qNumberList.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Every view stays attached to the question layout; moving between items only changes
     * visibility.
     */
    private HashMap<String, QuestionDetailView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnShowPaper)
    Button btnShowPaper;
    @Bind(R.id.btnShowAnalysis)
    Button btnShowAnalysis;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * showPdf says whether the PDF is visible now. pdfIsOpen turns true the first time it is shown
     * and is never reset in this class.
     */
    private boolean showPdf = false;
    private boolean pdfIsOpen = false;
    QuestionSpinnerAdapter adapter;
    private int currentCount;
    private int currentItemCount;
    private int questionCount;
    /**
     * The last page the PDF view reported, so a reload opens at the same page.
     */
    private int pdfPage = 0;

    public static void actionStart(Context context, LessonExamOutput lessonExamOutput) {
        Intent intent = new Intent(context, TeachLessonExamRedoDetailActivity.class);
        // initView reads this extra back with getSerializableExtra under the same key.
        intent.putExtra(ConstantsUtil.BUNDLE, lessonExamOutput);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Uses lessonExamOutput, which stays null until initView reads the intent extra.
        return lessonExamOutput.getLessonItemName() + " - " + "第" + lessonExamOutput.getNumber() + "次错题再练" + " - 详细";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonExamOutput = (LessonExamOutput) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The analysis button is always shown. The paper button's visibility waits for the server
        // response.
        btnShowAnalysis.setVisibility(View.VISIBLE);
        spinnerCurrent.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData() {
        // The adapter wraps qNumberList itself, so rows added in getData appear after
        // notifyDataSetChanged.
        adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
        spinnerCurrent.setAdapter(adapter);
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_exam_redo_detail;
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
     * All four bound buttons arrive here and are told apart by id.
     */
    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnShowPaper, R.id.btnShowAnalysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnShowPaper:
                tooglePaper();
                break;
            case R.id.btnShowAnalysis:
                QuestionDetailView currentView = getCurrentView();
                if (currentView == null) {
                    break;
                }
                TeachLessonExamQuestionAnalysisView questionAnalysisView = new TeachLessonExamQuestionAnalysisView(this);
                questionAnalysisView.setData(currentView.getQuestionItem());
                // The popup takes two thirds of the window height; for example, a 1200 px decor
                // view gives an 800 px popup.
                int height = getWindow().getDecorView().getHeight() * 2 / 3;
                CustomPopupWindow timePopupWindow = new CustomPopupWindow.Builder(TeachLessonExamRedoDetailActivity.this)
                        .setView(questionAnalysisView)
                        .setAnimationStyle(R.style.mypopwindow_anim_style)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(height)
                        .setDrawable(getResources().getDrawable(R.drawable.shape_popup))
                        .build();
                timePopupWindow.showAtLocation(getWindow().getDecorView() , Gravity.BOTTOM , 0 , 0);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        QuestionNumber questionNumber = qNumberList.get(position);
        // Hides the old item before the current numbers change, so only one item view is visible
        // at a time. A key the server reports that matches no item has no view to hide.
        QuestionDetailView oldView = getCurrentView();
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        // The selected row carries the question and item numbers that rebuild the key of the view
        // to show.
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        QuestionDetailView questionItemView = questionHashMap.get(currentCount + "_" + currentItemCount);
        questionItemView.setVisibility(View.VISIBLE);
        QuestionItem questionItem = questionItemView.getQuestionItem();
        // Resets the scroll so the newly shown item starts at its top.
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns null when no view has the current key, as before the server response fills the map.
     */
    private QuestionDetailView getCurrentView() {
        if(questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    private void setCurrentView(boolean isNext) {
        // The key's index doubles as the spinner position. With keys [1_1, 1_2, 2_1] and current
        // 1_2, next gives 2 and previous gives 0. At either end pos is unchanged, so the selection
        // stays put. A changed selection reaches onItemSelected, which swaps the views.
        int pos = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (pos != -1 && pos < qKeyList.size() - 1) {
                pos++;
            }
        } else {
            if (pos != -1 && pos > 0) {
                pos--;
            }
        }
        spinnerCurrent.setSelection(pos);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The request identifies the round by lesson item id and round number.
        params.add("id", String.valueOf(lessonExamOutput.getLessonItemId()));
        params.add("number", Integer.toString(lessonExamOutput.getNumber()));
        httpClient.post("/lessonTeacher/redoDetail", params, new HttpBaseHandler<LessonExamAnswer>(this) {
            @Override
            public BaseResult<LessonExamAnswer> getBaseResult(String content) {
                // The TypeReference keeps the generic BaseResult<LessonExamAnswer> type so
                // fastjson can build the nested payload.
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonExamAnswer>>() {
                });
            }

            @Override
            public void onSuccess(LessonExamAnswer lessonExamAnswer, Header[] headers) {
                TeachLessonExamRedoDetailActivity.this.lessonExamAnswer = lessonExamAnswer;
                List<Question> questionList = TeachLessonExamRedoDetailActivity.this.lessonExamAnswer.getQuestionList();
                List<Answer> answerList = TeachLessonExamRedoDetailActivity.this.lessonExamAnswer.getAnswerList();
                // The server supplies the starting cursor; after the loop it picks the spinner row
                // to select.
                currentCount = TeachLessonExamRedoDetailActivity.this.lessonExamAnswer.getCurrentCount();
                currentItemCount = TeachLessonExamRedoDetailActivity.this.lessonExamAnswer.getCurrentItemCount();
                questionCount = TeachLessonExamRedoDetailActivity.this.lessonExamAnswer.getQuestionCount();
                for (Question question : questionList) {
                    for (int j = 0; j < question.getItemList().size(); j++) {
                        QuestionItem questionItem = question.getItemList().get(j);
                        questionItem.setShowRightResult(lessonExamAnswer.isShowRightResult());
                        // Example: question 3 with a single item shows "3 ", while item 2 of a
                        // multi-item question 3 shows "3 (2)".
                        String showNumber = question.getNumber() + " " + (question.getItemCount() == 1 ? ""
                                : "(" + questionItem.getNumber() + ")");
                        Answer answer = new Answer();
                        boolean answered = false;
                        // Linear search, first match wins: an answer belongs to the item whose id
                        // equals its lessonExamId. With no match the item gets a fresh empty
                        // Answer and is marked unanswered.
                        for (Answer dbAnswer : answerList) {
                            if (dbAnswer.getLessonExamId() == questionItem.getId()) {
                                answered = true;
                                answer = dbAnswer;
                                break;
                            }
                        }
                        QuestionDetailView questionItemView;
                        // Status 2 picks the mark detail view and any other status the answer
                        // detail view. Both get a math flag derived from the subject code.
                        if (lessonExamAnswer.getStatus() == 2) {
                            questionItemView = new QuestionMarkDetailView(TeachLessonExamRedoDetailActivity.this, showNumber, questionItem,
                                    answer, Subject.isMath(TeachLessonExamRedoDetailActivity.this.lessonExamOutput.getSubjectCode()));
                        } else {
                            questionItemView = new QuestionAnswerDetailView(TeachLessonExamRedoDetailActivity.this, showNumber, questionItem,
                                    answer, Subject.isMath(TeachLessonExamRedoDetailActivity.this.lessonExamOutput.getSubjectCode()));
                        }
                        // Every view starts hidden, so only the selection handler makes one
                        // visible.
                        questionItemView.setVisibility(View.GONE);
                        TeachLessonExamRedoDetailActivity.this.question.addView(questionItemView);
                        // The map and the key list get the same key. A repeated key would replace
                        // the map entry while the list keeps both.
                        questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), questionItemView);
                        qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                        QuestionNumber questionNumber = new QuestionNumber();
                        questionNumber.setQuestionCount(questionCount);
                        questionNumber.setQuestionNumber(question.getNumber());
                        questionNumber.setQuestionItemNumber(questionItem.getNumber());
                        questionNumber.setShowNumber(showNumber);
                        questionNumber.setAnswered(answered);
                        qNumberList.add(questionNumber);
                    }
                }
                adapter.notifyDataSetChanged();
                // Selecting the server's current key triggers onItemSelected, which shows that
                // item's view. indexOf gives -1 when the key is absent.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
                // The paper button is offered only when the response carries a file path.
                if (!StringUtil.isEmpty(lessonExamAnswer.getFilePath())) {
                    btnShowPaper.setVisibility(View.VISIBLE);
                } else {
                    btnShowPaper.setVisibility(View.GONE);
                }
            }
        });
    }

    private void tooglePaper() {
        // A visible paper is hidden. Otherwise a paper shown before is redisplayed at once. When a
        // file path exists, the file is also downloaded, then loaded and shown.
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if(lessonExamAnswer != null && !StringUtil.isEmpty(lessonExamAnswer.getFilePath())) {
                String fileUrl = AppHttpClient.getResourceRootUrl() + lessonExamAnswer.getFilePath();
                // The PDF is loaded from local storage only after the download callback reports
                // success.
                DownloadUtil.download(mContext, fileUrl, new DownloadUtil.OnDownloadSuccess() {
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

    private void hidePaperFile() {
        // Hiding the paper brings back the title bar that showPaperFile hid.
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        mTitleBar.setVisibility(View.VISIBLE);
    }

    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        // The title bar is hidden so the PDF can use that space.
        mTitleBar.setVisibility(View.GONE);
    }

    private void loadPdf() {
        if(lessonExamAnswer != null && !StringUtil.isEmpty(lessonExamAnswer.getFilePath())) {
            // The local file is looked up under the download directory, using the name
            // DownloadUtil.getFileName derives from the remote path.
            String fileName = DownloadUtil.getFileName(lessonExamAnswer.getFilePath());
            String filePath = CommonUtils.getDownloadPath() + "/" + fileName;
            OnRenderListener onRenderListener = new OnRenderListener() {
                @Override
                public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                    // After the first render, the remembered page is fitted to the view width.
                    pdfview.fitToWidth(pdfPage);
                }
            };
            pdfview.fromFile(new File(filePath))
                    .defaultPage(pdfPage)
                    .enableSwipe(true)
                    .onRender(onRenderListener)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // Each page change updates pdfPage, so the next load opens at this
                            // page.
                            pdfPage = page;
                        }}).load();
        }
    }
}
