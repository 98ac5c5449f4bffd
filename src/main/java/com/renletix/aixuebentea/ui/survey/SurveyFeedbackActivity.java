/*
 * Shows the collected answers of one survey, with an optional filter by class group. initView
 * reads the Survey from the intent. When the survey is assigned to teachers, the group row is
 * hidden and getData runs at once. Otherwise initGroup first loads the survey's groups and then
 * calls getData. Picking a group in the dialog, or clearing it with the row's right icon, sets
 * selectGroup and calls getData again. getData posts the survey id, plus the group code when a
 * group is set. Its response rebuilds one feedback view per question, with each answer matched to
 * its question by id. Pull-to-refresh reruns getData.
 */
package com.renletix.aixuebentea.ui.survey;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.model.survey.SurveyDetail;
import com.renletix.aixuebentea.model.survey.SurveyFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.feedback.ChoiceQuestionnaireFeedbackView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.feedback.NumberQuestionnaireFeedbackView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.feedback.OpenQuestionnaireFeedbackView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷反馈
 */

public class SurveyFeedbackActivity extends BaseTitleBarActivity {
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    /**
     * Read from the intent in initView and then replaced by the survey in each feedback response.
     * getData checks isAssignToTeacher on whichever copy is current.
     */
    private Survey survey;
    private LayoutInflater inflater;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Filled by initGroup. Its order is the order of the items in the group dialog, so a dialog
     * index maps straight into this list.
     */
    private List<Group> surveyGroupList = new ArrayList<>();
    /**
     * null means no filter is applied. When set, getData adds the group's code as classCode.
     */
    private Group selectGroup;

    public static void actionStart(Context context, Survey survey) {
        Intent intent = new Intent(context, SurveyFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, survey);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return survey.getName() + " - " + getString(R.string.survey_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        survey = (Survey) this.getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        // The group filter row is shown only for surveys that are not assigned to teachers.
        if(survey.isAssignToTeacher()){
            llGroup.setVisibility(View.GONE);
        }else {
            llGroup.setVisibility(View.VISIBLE);
        }
        // The right icon does two jobs. With a group selected, it is the clear icon set at
        // selection time, and a tap clears the filter, restores the add icon and refetches. With
        // no group selected, a tap is passed on as a click on the row, which opens the chooser.
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if(selectGroup!=null){
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.not_set));
                    stvGroup.setRightIcon(R.drawable.add);
                    getData();
                }else{
                    stvGroup.performClick();
                }
            }
        });
        initRefreshLayout();
        // Choose the first load. Surveys assigned to teachers skip the group list. Other surveys
        // load the groups first, and initGroup then calls getData.
        if(survey.isAssignToTeacher()){
            getData();
        }else {
            initGroup();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Removes any actions already on the bar, so the completion-status action is the only one
        // there.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction("完成情况") {
            @Override
            public void performAction(View view) {
                // Opens the list of users for this survey. It is passed the survey currently held,
                // which may be a copy already replaced by a response.
                SurveyFeedbackUserListActivity.actionStart(SurveyFeedbackActivity.this, survey);
            }
        });
    }

    private void initRefreshLayout() {
        // Only refresh is handled. onLoadMore is left empty because loading more is switched off
        // below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the content while a refresh or load is running, so the list cannot
        // change under an active request.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_feedback;
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        httpClient.get("/Survey/GetSurveyClass", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> result, Header[] headers) {
                // A null result leaves the list empty. getData runs either way, so the feedback
                // still loads without a filter.
                surveyGroupList.clear();
                if(result!=null){
                    surveyGroupList.addAll(result);
                }
                getData();
            }
        });
    }

    @OnClick({R.id.stvGroup})
    public void onClick(View view) {
        if (view.getId() == R.id.stvGroup) {
            // item runs in parallel with surveyGroupList. select stays 0 when no group is chosen
            // or its id is not found. For example, with groups of id 5 and id 9 and the one with
            // id 9 selected, select becomes 1.
            final String[] item = new String[surveyGroupList.size()];
            int select = 0;
            for (int i = 0; i < surveyGroupList.size(); i++) {
                item[i] = surveyGroupList.get(i).getName();
                // The preselection matches groups by id. The change check in the dialog callback
                // compares codes instead.
                if (selectGroup != null && selectGroup.getId() == surveyGroupList.get(i).getId()) {
                    select = i;
                }
            }
            DialogLoader.getInstance().showSingleChoiceDialog(
                    this,
                    getString(R.string.select_group),
                    item,
                    select,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Indexes at or beyond the end of the list are ignored, so the lookup
                            // below cannot go out of range.
                            if (which >= surveyGroupList.size()) {
                                return;
                            } else if(selectGroup == null || !selectGroup.getCode().equals(surveyGroupList.get(which).getCode())){
                                selectGroup = surveyGroupList.get(which);
                                stvGroup.setRightString(selectGroup.getName());
                                stvGroup.setRightIcon(R.drawable.icon_clear);
                                getData();
                            }
                        }
                    },
                    getString(R.string.yes),
                    getString(R.string.no)
            );
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        // classCode is sent only for surveys not assigned to teachers and only when a group is
        // chosen. In every other case the request asks for all feedback for the id.
        if (!survey.isAssignToTeacher() && selectGroup != null) {
            params.put("classCode", selectGroup.getCode());
        }
        httpClient.post("/Survey/GetFeedback", params, new HttpBaseHandler<SurveyDetail>(this) {
            @Override
            public BaseResult<SurveyDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<SurveyDetail>>() {
                });
            }

            @Override
            public void onSuccess(SurveyDetail result, Header[] headers) {
                survey = result.getSurvey();
                // Each response rebuilds the whole feedback list from the returned questions and
                // answers.
                setQuestion(result.getLessonQuestionnaireList(), result.getFeedbackList());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * For each question, it copies the id, content and otherTxt of every feedback whose
     * surveyQuestionnaireId equals the question's id. The view for that question's type receives
     * these copies. Feedback is rescanned for every question. For example, with questions 10 and
     * 11 and feedback for 10, 11 and 10, question 10 gets two entries and question 11 gets one.
     */
    private void setQuestion(List<LessonQuestionnaire> questionnaireList, List<SurveyFeedback> feedbackList) {
        // Earlier question views are removed first, so a refetch or a change of group does not
        // duplicate them.
        llContent.removeAllViews();
        int num = 0;
        for (LessonQuestionnaire questionnaire : questionnaireList) {
            // The counter goes up before the type check, so numbering starts at 1 and a question
            // of an unknown type still uses up its number.
            num++;
            List<LessonQuestionnaireFeedback> questionFeedbackList = new ArrayList<>();
            for (SurveyFeedback feedback : feedbackList) {
                if (feedback.getSurveyQuestionnaireId() == questionnaire.getId()) {
                    LessonQuestionnaireFeedback questionFeedback = new LessonQuestionnaireFeedback();
                    questionFeedback.setId(feedback.getId());
                    questionFeedback.setContent(feedback.getContent());
                    questionFeedback.setOtherTxt(feedback.getOtherTxt());
                    questionFeedbackList.add(questionFeedback);
                }
            }
            // Single-choice and multiple-choice questions share one feedback view. Types other
            // than choice, open and number get no view.
            if (questionnaire.getType() == QuestionnaireType.CHOICE || questionnaire.getType() == QuestionnaireType.MULT_CHOICE) {
                //选择题
                ChoiceQuestionnaireFeedbackView questionnaireFeedbackView = new ChoiceQuestionnaireFeedbackView(this, num, questionnaire, questionFeedbackList);
                llContent.addView(questionnaireFeedbackView);
            } else if (questionnaire.getType() == QuestionnaireType.OPEN) {
                //开放题
                OpenQuestionnaireFeedbackView questionnaireFeedbackView = new OpenQuestionnaireFeedbackView(this, num, questionnaire, questionFeedbackList);
                llContent.addView(questionnaireFeedbackView);
            } else if (questionnaire.getType() == QuestionnaireType.NUMBER) {
                //数字题
                NumberQuestionnaireFeedbackView questionnaireFeedbackView = new NumberQuestionnaireFeedbackView(this, num, questionnaire, questionFeedbackList);
                llContent.addView(questionnaireFeedbackView);
            }
        }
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
}
