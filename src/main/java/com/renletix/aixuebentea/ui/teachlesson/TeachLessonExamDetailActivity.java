/*
 * Shows one lesson item's exam to the teacher, one question item at a time, and opens marking, the
 * paper file, the item description and the neighbouring lesson items. getData posts the item id,
 * builds one hidden question view per question item and fills a shared list that the spinner
 * adapter reads. The spinner selection then decides which view is visible. A Handler loop records
 * study time every five seconds while the screen is in front, and the paper PDF is downloaded and
 * rendered on demand. Most state is kept as key strings of the form "question number_item number",
 * used both for view lookup and for navigation.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.renletix.aixuebentea.db.LessonItemTimeDao;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonExamAnswer;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.fragment.TaskContentFragment;
import com.renletix.aixuebentea.ui.lesson.LessonExamMarkNewActivity;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.QuestionDetailView;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.QuestionMarkDetailView;
import com.renletix.aixuebentea.ui.teachlesson.widget.exam.TeachLessonExamQuestionAnalysisView;
import com.renletix.aixuebentea.ui.widget.popup.CustomPopupWindow;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.UploadStudyTimeUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles its own spinner selection, so picking an entry in spinnerCurrent or pressing the
 * previous and next buttons always goes through onItemSelected.
 */
public class TeachLessonExamDetailActivity extends BaseTitleBarActivity implements Spinner.OnItemSelectedListener {
    public final static String USER_EXTRA = "user";

    @Bind(R.id.rvContent)
    RelativeLayout rvContent;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.btnShowAnalysis)
    Button btnShowAnalysis;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnShowPaper)
    Button btnShowPaper;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.btnMark)
    Button btnMark;
    QuestionSpinnerAdapter adapter;
    @Bind(R.id.scrollView)
    ScrollView scrollView;


    //问题的key
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Keys are built as question number, underscore, item number; for example, item 2 of question
     * 3 is "3_2". getData fills this map together with qKeyList.
     */
    private HashMap<String, QuestionDetailView> questionHashMap = new HashMap<String, QuestionDetailView>();
    /**
     * The spinner adapter holds this same list instance, so entries added in getData appear once
     * notifyDataSetChanged is called. Position i here matches position i in qKeyList.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * currentCount and currentItemCount together form the key of the question view that is
     * currently visible.
     */
    private int currentCount;
    protected int currentItemCount;
    private int questionCount;
    private LessonItem lessonItem;
    private LessonExamAnswer lessonExamAnswer;
    protected FragmentManager fm = getSupportFragmentManager();
    private Lesson lesson;
    LessonItemTimeDao lessonItemTimeDao;

    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * When true, the next timer tick records no time. It is reset in onPause so that the tick run
     * immediately on resume is not counted.
     */
    boolean isFirst=true;

    public TeachLessonExamDetailActivity() {
    }

    /**
     * Both objects travel as Serializable extras and are read back in initView under the same
     * keys.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent intent = new Intent(context, TeachLessonExamDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (lessonItem.getLessonTime() > 0) {
            SpannableString lessonTime = new SpannableString("【课时" + lessonItem.getLessonTime() + "】");
            lessonTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, lessonTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(lessonTime);
        }
        builder.append(lessonItem.getName());
        if (lessonItem.getRecommendStudyTime() > 0) {
            builder.append("（");
            builder.append("建议学习时间:");
            SpannableString timeSpan = new SpannableString(lessonItem.getRecommendStudyTime() + "分钟");
            timeSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, timeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(timeSpan);
            builder.append("）");
        }
        return builder.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_exam_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras must be present, because lessonItem and lesson are dereferenced later
        // without null checks.
        lessonItem = (LessonItem) this.getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        lesson = (Lesson) this.getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        spinnerCurrent.setOnItemSelectedListener(this);
        // The paper button is offered only when the item has a file path; tooglePaper checks the
        // path again before downloading.
        if (!StringUtil.isEmpty(lessonItem.getFilePath())) {
            btnShowPaper.setVisibility(View.VISIBLE);
        } else {
            btnShowPaper.setVisibility(View.GONE);
        }

        // Counts study time on this item. Every 5000 ms, 5 seconds are added for this lesson and
        // item. onPause removes the callback, which stops the loop; onResume starts it again.
        lessonItemTimeDao = new LessonItemTimeDao(this);
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                //考虑到第一次加载时，不确定，做一下处理
                if (!isFirst){
                    lessonItemTimeDao.saveLessonItemTime(lesson.getId(), lessonItem.getId(), 5);
                }

                isFirst=false;



                mHandler.postDelayed(this, 5000);
            }
        };
        mHandler.post(mRunnable);

        UploadStudyTimeUtil uploadStudyTime = new UploadStudyTimeUtil(this);
        uploadStudyTime.saveStudyTime();
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Without a description, the default title bar actions are kept and no description
        // fragment is loaded.
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            return;
        }
        setContent();
        mTitleBar.removeAllActions();
        // Shows the rvContent overlay that holds the description fragment; the iv_back click hides
        // it again.
        mTitleBar.addAction(new TitleBar.TextAction("描述") {
            @Override
            public void performAction(View view) {
                rvContent.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts over an empty list; getData adds the items and refreshes the adapter
        // after the server replies.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        getData();

    }

    private void setContent() {
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!StringUtil.isEmpty(lessonItem.getDescribe())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getDescribe());
            TaskContentFragment fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.flContent, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Removing the callback first keeps a single loop running, since initView has already
        // posted the runnable before the first onResume.
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mRunnable);
        // Together with removing the callback, this makes the time spent paused count for nothing.
        isFirst = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Stops the loop so the handler does not keep posting work for a destroyed activity.
        mHandler.removeCallbacks(mRunnable);
    }


    @OnClick({R.id.btnMark,R.id.btnPre, R.id.btnNext, R.id.btnShowAnalysis, R.id.btnShowPaper, R.id.llList, R.id.llPre, R.id.llNext, R.id.iv_back})
    public void onClick(View v) {
        // Every bound view sends its clicks here, and the branch is chosen by view id.
        switch (v.getId()) {
            case R.id.btnMark:
                // The tag is written in getData's success handler from the marking permissions the
                // server returns, and its value chooses which marking screen opens.
                String type= btnMark.getTag().toString();
                if ("1".equals(type)){
                    // 1：互批
                    TeachLessonExamGroupMarkActivity.actionStart(this,lessonItem);
                }else if ("2".equals(type)){
                    //2：自批
                    LessonUserFeedback lessonUserFeedback=new LessonUserFeedback();
                    lessonUserFeedback.setUserId(PreferenceUtil.getUserId());
                    lessonUserFeedback.setUserName(PreferenceUtil.getUserName());
                    LessonExamMarkNewActivity.actionStart(this,lessonItem,lessonUserFeedback);
                }else if ("3".equals(type)){
                    //3：阅卷
                    TeachLessonExamMarkStuActivity.actionStart(this,lessonItem);
                }
                break;
            case R.id.btnPre:
                // The previous and next buttons only change the spinner selection; onItemSelected
                // does the actual view switching.
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnShowAnalysis:
                TeachLessonExamQuestionAnalysisView commentDetailView = new TeachLessonExamQuestionAnalysisView(this);
                QuestionDetailView questionDetailView = getCurrentView();
                // Before getData has built the views there is nothing to analyse, so the click is
                // ignored.
                if (questionDetailView == null) {
                    return;
                }
                QuestionItem questionItem = questionDetailView.getQuestionItem();
                commentDetailView.setData(questionItem);
                // The popup takes two thirds of the window height; for example, a 1920 px decor
                // view gives 1280 px.
                int height = getWindow().getDecorView().getHeight() * 2 / 3;
                new CustomPopupWindow.Builder(this)
                        .setView(commentDetailView)
                        .setAnimationStyle(R.style.mypopwindow_anim_style)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(height)
                        .setDrawable(getResources().getDrawable(R.drawable.shape_popup))
                        .build()
                        .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btnShowPaper:
                tooglePaper();
                break;
            case R.id.llList:
                // Opens the lesson's item list and closes this screen, so going back does not
                // return here.
                TeachLessonItemListActivity.actionStart(this, lesson);
                finish();
                break;
            case R.id.llPre:
                preItem();
                break;
            case R.id.llNext:
                nextItem();
                break;
            case R.id.iv_back:
                rvContent.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", "" + position);
        // The position indexes qNumberList, which is kept in the same order as qKeyList. The old
        // view is hidden using the previous key before the fields are updated to the new one, and
        // the scroll position then returns to the top for the newly shown question.
        QuestionNumber questionNumber = this.qNumberList.get(position);
        QuestionDetailView oldView = getCurrentView();
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        this.currentCount = questionNumber.getQuestionNumber();
        this.currentItemCount = questionNumber.getQuestionItemNumber();
        QuestionDetailView questionDetailView = getCurrentView();
        questionDetailView.setVisibility(View.VISIBLE);
        questionDetailView.getQuestionItem();
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Looks up the view under the key built from the current pair; for example, currentCount 3 and
     * currentItemCount 2 give "3_2".
     */
    private QuestionDetailView getCurrentView() {
        if (this.questionHashMap == null) {
            return null;
        }
        return this.questionHashMap.get(this.currentCount + "_" + this.currentItemCount);
    }

    /**
     * Moves one step through qKeyList and stays put at either end. For example, with 5 keys and
     * the current key at index 4, next keeps index 4, and with the current key at index 0,
     * previous keeps index 0.
     */
    private void setCurrentView(boolean isNext) {
        int currentIndex = qKeyList.indexOf(this.currentCount + "_" + this.currentItemCount);
        if (isNext) {
            if (currentIndex != -1) {
                if (currentIndex < qKeyList.size() - 1) {
                    currentIndex++;
                }
            }
        } else {
            if (currentIndex != -1) {
                if (currentIndex > 0) {
                    currentIndex--;
                }
            }
        }
        spinnerCurrent.setSelection(currentIndex);
    }

    /**
     * 获取学生试卷
     */
    private void getData() {
        // Requests the teacher's answer detail for this item. The success handler builds all
        // question views and spinner entries, selects the starting question and configures the
        // mark button.
        RequestParams requestParams = new RequestParams();
        requestParams.add("itemId", String.valueOf(lessonItem.getId()));

        httpClient.post("/lessonTeacher/getAnswerDetail", requestParams, new HttpBaseHandler<LessonExamAnswer>(this) {

            @Override
            public BaseResult<LessonExamAnswer> getBaseResult(String rawJsonResponse) {
                Log.e("rawJsonResponse", rawJsonResponse);
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<LessonExamAnswer>>() {
                });
            }

            @Override
            public void onSuccess(LessonExamAnswer data, Header[] headers) {
                lessonExamAnswer = data;
                if (lessonExamAnswer.isShowRightResult()) {
                    btnShowAnalysis.setVisibility(View.VISIBLE);
                } else {
                    btnShowAnalysis.setVisibility(View.GONE);
                }
                List<Question> questionList = lessonExamAnswer.getQuestionList();
                List<Answer> answerList = lessonExamAnswer.getAnswerList();
                // The server supplies the question that is selected first, read back from the key
                // lookup at the end of this handler.
                currentCount = data.getCurrentCount();
                currentItemCount = data.getCurrentItemCount();
                QuestionNumber questionNumber;
                questionCount = lessonExamAnswer.getQuestionCount();
                QuestionDetailView questionView;
                String questionNumberStr;
                boolean isAnswered;
                for (Question question : questionList) {
                    for (int index = 0; index < question.getItemList().size(); index++) {
                        QuestionItem questionItem = question.getItemList().get(index);
                        questionItem.setShowRightResult(data.isShowRightResult());
                        // Labels a multi-item question with its item index; for example, question
                        // 3 with two items gives "3 (1)" and "3 (2)". A single item gives "3 "
                        // with nothing after the space.
                        questionNumberStr = question.getNumber() + " " + (question.getItemList().size() == 1 ? "" : "(" + (index + 1) + ")");
                        Answer answer = new Answer();
                        // without a matching answer the item counts as answered
                        isAnswered = true;
                        // Matches an answer to the item by lessonExamId, and the first match wins.
                        // With no match, the view receives an empty Answer.
                        for (Answer obj : answerList) {
                            if (obj.getLessonExamId() == questionItem.getId()) {
                                answer = obj;
                                // Only a nonzero total score that differs from the score clears
                                // the flag. For example, total 10 and score 6 gives false, total
                                // 10 and score 10 gives true, and total 0 gives true.
                                if (obj.getTotalScore() != 0 && obj.getTotalScore() != obj.getScore()) {
                                    isAnswered = false;
                                }
                                break;
                            }
                        }

                        // Each item gets its own view, added hidden to the question container, so
                        // switching questions only changes which view is visible.
                        questionView = new QuestionMarkDetailView(TeachLessonExamDetailActivity.this, questionNumberStr, questionItem, answer, Subject.isMath(lesson.getSubjectCode()));

                        questionView.setVisibility(View.GONE);
                        TeachLessonExamDetailActivity.this.question.addView(questionView);
                        // The map, qKeyList and qNumberList get one entry each per item in the
                        // same order, which keeps spinner positions and list indexes aligned.
                        questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), questionView);
                        qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                        questionNumber = new QuestionNumber();
                        questionNumber.setQuestionCount(questionCount);
                        questionNumber.setQuestionNumber(question.getNumber());
                        questionNumber.setQuestionItemNumber(questionItem.getNumber());
                        questionNumber.setShowNumber(questionNumberStr);
                        questionNumber.setAnswered(isAnswered);
                        qNumberList.add(questionNumber);
                    }
                }
                adapter.notifyDataSetChanged();
                // Selecting the spinner position of the server's current key lets onItemSelected
                // show the matching view.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));

                // The checks run in order, so group marking takes priority over self marking,
                // which takes priority over plain marking. The mark button is hidden when none of
                // them applies.
                if (data.canGroupMark()){
                    // 1：互批
                    btnMark.setText("互批");
                    btnMark.setTag("1");
                    btnMark.setVisibility(View.VISIBLE);
                }else if (data.canSelfMark()){
                    //2：自批
                    btnMark.setText("自批");
                    btnMark.setTag("2");
                    btnMark.setVisibility(View.VISIBLE);
                }else if (data.canMark()) {
                    //3：阅卷
                    btnMark.setText("批阅");
                    btnMark.setTag("3");
                    btnMark.setVisibility(View.VISIBLE);
                }else {
                    btnMark.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // After the base handling, a failed load closes the screen, since there is nothing
                // to show.
                super.onFailure(msg);
                TeachLessonExamDetailActivity.this.finish();
            }
        });
    }

    /**
     * Asks the server for the lesson item before this one. On success the detail screen for that
     * item opens and this one closes.
     */
    public void preItem() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lessonTeacher/PreItem", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem data, Header[] headers) {
                TeachLessonDetailActivity.actionStart(TeachLessonExamDetailActivity.this, lesson, data);
                TeachLessonExamDetailActivity.this.finish();
            }
        });
    }

    /**
     * Works like preItem, but asks for the item after this one.
     */
    public void nextItem() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lessonTeacher/NextItem", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem data, Header[] headers) {
                TeachLessonDetailActivity.actionStart(TeachLessonExamDetailActivity.this, lesson, data);
                TeachLessonExamDetailActivity.this.finish();
            }
        });
    }

    /**
     * showPdf tracks whether the paper is visible now; pdfIsOpen records that it has been shown at
     * least once.
     */
    private boolean showPdf = false;
    private boolean pdfIsOpen = false;

    /**
     * When the paper is visible, this hides it. Otherwise it checks the file path, downloads the
     * file and, once the download succeeds, loads the PDF and shows it, so every show goes through
     * a download.
     */
    private void tooglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (lessonItem == null || StringUtil.isEmpty(lessonItem.getFilePath())) {
                CommonUtils.showToast("暂无试卷");
                return;
            }
            // The full URL is the resource root followed directly by the item's relative file
            // path.
            String fileUrl = AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath();
            DownloadUtil.download(mContext, fileUrl, new DownloadUtil.OnDownloadSuccess() {
                @Override
                public void onSuccess() {
                    loadPdf();
                    showPaperFile();
                }
            });
        }
    }

    /**
     * Restores the title bar, which showPaperFile hides.
     */
    private void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
        mTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the title bar while the paper is shown.
     */
    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * The last page viewed, kept across reloads so that showing the paper again opens where the
     * reader left off.
     */
    private int pdfPage = 0;

    private void loadPdf() {
        if (lessonItem == null || StringUtil.isEmpty(lessonItem.getFilePath())) {
            return;
        }
        // Reads the file from the download folder under the name DownloadUtil.getFileName derives
        // from the same file path.
        String fileName = DownloadUtil.getFileName(lessonItem.getFilePath());
        String pdfPath = CommonUtils.getDownloadPath() + "/" + fileName;
        pdfview.fromFile(new File(pdfPath))
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        // On first render, the saved page is fitted to the view width.
                        pdfview.fitToWidth(pdfPage);
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Stores every page change, so the next loadPdf call starts from this
                        // page.
                        pdfPage = page;
                    }
                })
                .load();
    }
}
