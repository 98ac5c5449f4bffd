/*
 * Shows one survey as a series of question views that the user steps through with buttons or a
 * spinner, saves each answer to the server and finally submits the survey. getData loads the
 * questions with any earlier answers, builds one view per supported question type, stacks them
 * hidden in the question container and files each under a key made of its zero-based index plus an
 * underscore. Every move ends in spinnerCurrent.setSelection, whose onItemSelected callback hides
 * the old view and shows the new one. In surveys with branching logic the server's reply to a save
 * picks the next question.
 */
package com.renletix.aixuebentea.ui.survey;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.model.survey.SurveyDetail;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.fragment.TaskContentFragment;
import com.renletix.aixuebentea.ui.survey.broadcast.SurveyRefreshReceiver;
import com.renletix.aixuebentea.ui.teachlesson.widget.ChoiceQuestionnaireView;
import com.renletix.aixuebentea.ui.teachlesson.widget.NumberQuestionnaireView;
import com.renletix.aixuebentea.ui.teachlesson.widget.OpenQuestionnaireView;
import com.renletix.aixuebentea.ui.teachlesson.widget.QuestionnaireItemView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurveyActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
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
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;

    /**
     * Passed in through the intent by actionStart and read first thing in initView, before
     * anything else uses it.
     */
    private Survey survey;
    /**
     * Null until the detail request succeeds; saveSurveyAndNext returns early while it is still
     * null.
     */
    private SurveyDetail surveyDetail;
    /**
     * Keys of the built views in list order, for example "0_", "1_", "3_" when the question at
     * index 2 has an unsupported type. A key's position here is also its spinner position and its
     * index in qNumberList, because getData grows both lists together.
     */
    private List<String> qKeyList = new ArrayList<>();
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<>();
    /**
     * Spinner items, parallel to qKeyList; each holds the zero-based index, the 1-based display
     * number and whether an answer is stored.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * Zero-based index of the visible question in the server's questionnaire list, the same number
     * that forms the map keys.
     */
    protected int currentCount;
    private int questionCount;

    QuestionSpinnerAdapter adapter;

    /**
     * Stores the survey under ConstantsUtil.BUNDLE, the key initView reads it back from as a
     * Serializable extra.
     */
    public static void actionStart(Context context, Survey survey) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, survey);
        context.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        survey = (Survey) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The adapter wraps the same qNumberList that getData fills later, so a
        // notifyDataSetChanged there is enough to show the new items.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
        setContent();
        // With branching logic the order comes from the server, so Next, the spinner and Finish
        // are turned off until getData finds the survey already finished or ended.
        if (survey.hasLogic()) {
            btnNext.setEnabled(false);
            spinnerCurrent.setEnabled(false);
            btnFinish.setVisibility(View.GONE);
        }
        initTitleBar();
        getData();
    }

    protected void initTitleBar() {
        mTitleBar.setTitle(survey.getName());
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClicked();
            }
        });
        // Clearing first leaves exactly one action: a toggle for the description panel when a
        // description exists, a home button otherwise.
        mTitleBar.removeAllActions();
        if(!StringUtil.isEmpty(survey.getDescribe())){
            mTitleBar.addAction(new TitleBar.TextAction("查看描述") {
                @Override
                public void performAction(View view) {
                    TextView txt = (TextView) view;
                    // The action's own text view is relabelled so its text switches between the
                    // show and hide labels in step with llDescribe's visibility.
                    if (llDescribe.getVisibility() == View.VISIBLE) {
                        txt.setText("查看描述");
                        llDescribe.setVisibility(View.GONE);
                    } else {
                        txt.setText("隐藏描述");
                        llDescribe.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else{
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
                @Override
                public void performAction(View view) {
                    onToHomeClicked();
                }
            });
        }
    }

    /**
     * Puts a TaskContentFragment holding the description text into flDescribe, only when the
     * description is non-empty; commitAllowingStateLoss lets the commit go through even after
     * state has been saved.
     */
    private void setContent() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (!StringUtil.isEmpty(survey.getDescribe())) {
            String txt = survey.getDescribe();
            TaskContentFragment f;
            Bundle args = new Bundle();
            args.putSerializable(ConstantsUtil.BUNDLE, txt);
            f = new TaskContentFragment();
            f.setArguments(args);
            transaction.replace(R.id.flDescribe, f);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Moves one spinner position forward or back from the current key and stays put at either end.
     * Example: keys "0_", "1_", "3_" with currentCount 1 give position 1, and moving forward
     * selects position 2, which is question index 3.
     */
    private void setCurrentView(boolean next) {
        int position = qKeyList.indexOf(currentCount + "_");
        if (next) {
            if (position != -1 && position < qKeyList.size() - 1) {
                position += 1;
            }
        } else {
            if (position != -1 && position > 0) {
                position -= 1;
            }
        }
        spinnerCurrent.setSelection(position);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        QuestionNumber item = (QuestionNumber) parent.getAdapter().getItem(position);
        getCurrentView().setVisibility(View.GONE);
        currentCount = item.getQuestionNumber();
        getCurrentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Finds the visible question's view by its key and returns null if no view was built for
     * currentCount.
     */
    protected QuestionnaireItemView getCurrentView() {
        if (questionHashMap == null)
            return null;
        return questionHashMap.get(currentCount + "_");
    }

    /**
     * Same lookup for an explicit zero-based index.
     */
    protected QuestionnaireItemView getCurrentView(int count) {
        if (questionHashMap == null)
            return null;
        return questionHashMap.get(count + "_");
    }

    @OnClick({R.id.btnSave, R.id.btnNext, R.id.btnFinish, R.id.btnPre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                saveSurvey();
                break;
            case R.id.btnFinish:
                finishSurvey();
                break;
            case R.id.btnPre:
                if(survey.hasLogic()){
                    // with logic, step back to the nearest answered question
                    int position = qKeyList.indexOf(currentCount + "_");
                    // The loop steps back before it tests, so the current question is never
                    // picked, and it stops at position 0 even if that one is unanswered. Example:
                    // position 0 answered, 1 not, current at 2: the loop visits 1, then 0, and
                    // breaks there.
                    while (position != -1 && position > 0) {
                        position -= 1;
                        QuestionNumber qn = qNumberList.get(position);
                        if(qn.isAnswered())
                            break;
                    }
                    spinnerCurrent.setSelection(position);
                }else{
                    setCurrentView(false);
                }
                break;
            case R.id.btnNext:
                saveSurveyAndNext();
                break;
        }
    }

    /**
     * Fetches the survey detail, then builds the question views, the key list and the spinner
     * items in one pass, and selects the starting question.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        httpClient.post("/survey/GetSurveyDetail", params, new HttpBaseHandler<SurveyDetail>(this) {

            @Override
            public BaseResult getBaseResult(String bodyStr) {
                return JSON.parseObject(bodyStr, new TypeReference<BaseResult<SurveyDetail>>() {
                });
            }

            @Override
            public void onSuccess(SurveyDetail result, Header[] headers) {
                surveyDetail = result;
                List<LessonQuestionnaire> qList = surveyDetail.getLessonQuestionnaireList();
                List<LessonQuestionnaireFeedback> qfList = surveyDetail.getLessonQuestionnaireFeedbackList();
                // A nonzero currentCount that is already set is kept; otherwise the server's saved
                // position is used, later looked up as a key.
                if (currentCount == 0) {
                    currentCount = surveyDetail.getCurrentCount();
                }
                questionCount = surveyDetail.getQuestionnaireCount();
                for (int i = 0; i < qList.size(); i++) {
                    LessonQuestionnaire lessonQuestionnaire = qList.get(i);
                    // Display numbers count from 1 over all questions, including any skipped for
                    // an unsupported type, so such a skip shows as a gap in the numbering.
                    String questionNumber = String.valueOf(i + 1);
                    LessonQuestionnaireFeedback qfNew = new LessonQuestionnaireFeedback();
                    boolean answered = false;
                    // Finds an earlier answer by matching the feedback's questionnaire id. Without
                    // one the view gets a fresh empty feedback and the item counts as unanswered.
                    for (LessonQuestionnaireFeedback qf : qfList) {
                        if (qf.getLessonQuestionnaireId() == lessonQuestionnaire.getId()) {
                            qfNew = qf;
                            answered = true;
                            break;
                        }
                    }
                    QuestionnaireItemView questionnaireItemView = getQuestionnaireItemView(lessonQuestionnaire.getType(),
                            questionNumber, lessonQuestionnaire, qfNew);
                    // An unsupported type yields null and gets no key, view or spinner item.
                    if (questionnaireItemView != null) {
                        questionnaireItemView.setVisibility(View.GONE);
                        question.addView(questionnaireItemView);
                        // The key uses the zero-based index i, while the number shown is i + 1.
                        questionHashMap.put(i + "_", questionnaireItemView);
                        qKeyList.add(i + "_");
                        QuestionNumber qNumber = new QuestionNumber();
                        qNumber.setQuestionCount(questionCount);
                        qNumber.setQuestionNumber(i);
                        qNumber.setShowNumber(questionNumber);
                        qNumber.setAnswered(answered);
                        qNumberList.add(qNumber);
                    }
                }
                adapter.notifyDataSetChanged();
                // Selecting the start position triggers onItemSelected, which makes that question
                // visible.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
                // An open survey shows Save, and also Finish when it has no logic. A finished or
                // ended survey hides both and turns Next and the spinner back on, so every
                // question can be reached.
                if(!surveyDetail.isFinish() && !surveyDetail.isEnd()){
                    btnSave.setVisibility(View.VISIBLE);
                    if(!survey.hasLogic())
                        btnFinish.setVisibility(View.VISIBLE);
                }else{
                    btnSave.setVisibility(View.GONE);
                    btnFinish.setVisibility(View.GONE);
                    btnNext.setEnabled(true);
                    spinnerCurrent.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with ProjectApp on each resume; onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Chooses the view class by questionnaire type: single and multiple choice share
     * ChoiceQuestionnaireView, and any type not listed gives null.
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int type, String questionNumber,
                                                             LessonQuestionnaire lessonQuestionnaire,
                                                             LessonQuestionnaireFeedback questionnaireFeedback) {
        QuestionnaireItemView questionnaireItemView = null;
        switch (type) {
            case QuestionnaireType.CHOICE:
            case QuestionnaireType.MULT_CHOICE:
                questionnaireItemView = new ChoiceQuestionnaireView(this, questionNumber,
                        lessonQuestionnaire, questionnaireFeedback);
                break;
            case QuestionnaireType.OPEN:
                questionnaireItemView = new OpenQuestionnaireView(this, questionNumber,
                        lessonQuestionnaire, questionnaireFeedback);
                break;
            case QuestionnaireType.NUMBER:
                questionnaireItemView = new NumberQuestionnaireView(this, questionNumber,
                        lessonQuestionnaire, questionnaireFeedback);
                break;
            default:
                break;
        }

        return questionnaireItemView;
    }

    /**
     * Next-button handler: saves the current answer when it is usable and moves forward, otherwise
     * just moves forward without saving.
     */
    private void saveSurveyAndNext() {
        if (surveyDetail == null)
            return;
        // A finished or ended survey is only browsed, so nothing is sent.
        if (surveyDetail.isEnd() || surveyDetail.isFinish()) {
            setCurrentView(true);
            return;
        }
        QuestionnaireItemView v = getCurrentView();
        // An empty answer is skipped without a message, unlike saveSurvey, which shows a toast.
        if (v.getResult() == null || v.getResult().equals("")) {
            setCurrentView(true);
            return;
        }
        if (v.getQuestionnaire().getType() == QuestionnaireType.CHOICE ||
                v.getQuestionnaire().getType() == QuestionnaireType.MULT_CHOICE) {
            // Choice results are ids joined by "|": "12|0" gives [12, 0]. An id of 0 marks the
            // other option, which needs text when isMustAddOther is set; without that text the
            // move goes ahead unsaved.
            String[] answerArray = v.getResult().split("\\|");
            List<Long> answerList = new ArrayList<>();
            for (String answer : answerArray) {
                answerList.add(Long.parseLong(answer));
            }
            if (answerList.contains(0L) && v.getQuestionnaire().isMustAddOther() && v.getOtherTxt().equals("")) {
                setCurrentView(true);
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.put("surveyId", survey.getId());
        params.put("surveyQuestionnaireId", v.getQuestionnaire().getId());
        params.put("content", v.getResult());
        params.put("otherTxt", v.getOtherTxt());
        AppHttpClient.getHttpClient(this).post("/survey/SaveQuestionnaire", params, new HttpBaseHandler<SurveyDetail>(this) {
            @Override
            public BaseResult<SurveyDetail> getBaseResult(String bodyStr) {
                return JSON.parseObject(bodyStr, new TypeReference<BaseResult<SurveyDetail>>() {
                });
            }

            @Override
            public void onSuccess(SurveyDetail result, Header[] headers) {
                super.onSuccess(result, headers);
                // The position comes from currentCount when the reply arrives, and that spinner
                // item is marked answered.
                int position = qKeyList.indexOf(currentCount + "_");
                if (position != -1) {
                    qNumberList.get(position).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // On the last position the user is asked whether to submit; yes calls
                // finishSurvey, and no only closes the dialog and stays on the question.
                if (position != -1 && position == qKeyList.size() - 1) {
                    DialogLoader.getInstance().showConfirmDialog(mContext,
                            "是否交卷?", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finishSurvey();
                                }
                            }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    setCurrentView(true);
                }
            }
        });
    }

    /**
     * Save-button handler: checks the visible answer, posts it, then moves to the next question or
     * offers to submit.
     */
    private void saveSurvey() {
        QuestionnaireItemView v = getCurrentView();
        // Here an empty answer stops the save with a toast instead of moving on.
        if (v.getResult() == null || v.getResult().equals("")) {
            CommonUtils.showToast("请设置答案!");
            return;
        }
        if (v.getQuestionnaire().getType() == QuestionnaireType.CHOICE ||
                v.getQuestionnaire().getType() == QuestionnaireType.MULT_CHOICE) {
            String[] answerArray = v.getResult().split("\\|");
            List<Long> answerList = new ArrayList<>();
            for (String answer : answerArray) {
                answerList.add(Long.parseLong(answer));
            }
            // Same other-option check as in saveSurveyAndNext, but here a toast asks for the text
            // and nothing is sent.
            if (answerList.contains(0L) && v.getQuestionnaire().isMustAddOther() && v.getOtherTxt().equals("")) {
                CommonUtils.showToast("选择其他选项时必须输入文字!");
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.put("surveyId", survey.getId());
        params.put("surveyQuestionnaireId", v.getQuestionnaire().getId());
        params.put("content", v.getResult());
        params.put("otherTxt", v.getOtherTxt());
        AppHttpClient.getHttpClient(this).post("/survey/SaveQuestionnaire", params, new HttpBaseHandler<SurveyDetail>(this) {
            @Override
            public BaseResult<SurveyDetail> getBaseResult(String bodyStr) {
                return JSON.parseObject(bodyStr, new TypeReference<BaseResult<SurveyDetail>>() {
                });
            }

            @Override
            public void onSuccess(SurveyDetail result, Header[] headers) {
                super.onSuccess(result, headers);
                int position = qKeyList.indexOf(currentCount + "_");
                if (position != -1) {
                    qNumberList.get(position).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                boolean isLast = false;
                // With logic the reply names the next question by id. That id is mapped to its
                // list index i and then to a spinner position through the "i_" key, which works
                // even though the spinner is disabled for the user.
                if(survey.hasLogic()){
                    // -1 means the logic has no next question
                    if (result.getNextQuestionnaireId() != -1L) {
                        List<LessonQuestionnaire> qList = surveyDetail.getLessonQuestionnaireList();
                        for(int i=0;i<qList.size();i++){
                            // Example: a next id that matches the questionnaire at index 4 selects
                            // the position of key "4_".
                            if(qList.get(i).getId() == result.getNextQuestionnaireId()){
                                spinnerCurrent.setSelection(qKeyList.indexOf(i + "_"));
                                break;
                            }
                        }
                    } else {
                        isLast = true;
                    }
                }else{
                    // Without logic the last spinner position offers submission; any earlier
                    // position moves forward one step.
                    if (position != -1 && position == qKeyList.size() - 1) {
                        isLast = true;
                    } else {
                        setCurrentView(true);
                    }
                }
                if(isLast){
                    DialogLoader.getInstance().showConfirmDialog(mContext,
                            "是否交卷?", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finishSurvey();
                                }
                            }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }

            }
        });
    }

    /**
     * Submits the whole survey. On success it hides Save and Finish, sends SurveyRefreshReceiver's
     * broadcast and closes this screen.
     */
    private void finishSurvey() {
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        AppHttpClient.getHttpClient(this).post("/survey/FinishSurvey", params, new HttpBaseHandler<Integer>(this) {
            @Override
            public BaseResult<Integer> getBaseResult(String bodyStr) {
                return JSON.parseObject(bodyStr, new TypeReference<BaseResult<Integer>>() {
                });
            }

            @Override
            public void onSuccess(Integer result, Header[] headers) {
                super.onSuccess(result, headers);
                btnSave.setVisibility(View.GONE);
                btnFinish.setVisibility(View.GONE);
                SurveyRefreshReceiver.sendBroadcast(SurveyActivity.this);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey;
    }
}
