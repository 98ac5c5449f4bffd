/*
 * Screen for creating or editing a survey: it is started with a Survey in its intent, and when
 * that survey has a nonzero id it fetches the stored detail and fills every widget from it. Start
 * time, end time and description are kept in the survey object as the user edits them, while the
 * title and the three switches are read from their widgets only at save time. Questions live in
 * lessonQuestionnaireList, are edited in a separate activity and are shown as numbered item views.
 * Saving validates, posts everything to the server, broadcasts a refresh and closes the screen.
 */
package com.renletix.aixuebentea.ui.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.model.survey.SurveyDetail;
import com.renletix.aixuebentea.model.survey.SurveyQuestionnaire;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.LessonAddQuestionnaireItemActivity;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.ChoiceQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.NumberQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.OpenQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.QuestionnaireItemView;
import com.renletix.aixuebentea.ui.survey.broadcast.SurveyRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SurveyAddActivity extends BaseTitleBarActivity {
    /**
     * Request codes that let onActivityResult tell a returned description (REQ_CONTENT) from a
     * returned question list (REQ_QUESTION).
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_QUESTION = 10;
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.stvAnonymous)
    SuperTextView stvAnonymous;
    @Bind(R.id.stvTeacher)
    SuperTextView stvTeacher;
    @Bind(R.id.stvPublish)
    SuperTextView stvPublish;
    @Bind(R.id.stvQuestion)
    SuperTextView stvQuestion;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.llDesc)
    LinearLayout llDesc;
    @Bind(R.id.tvShowDesc)
    TextView tvShowDesc;
    @Bind(R.id.tvTip)
    TextView tvTip;
    /**
     * This one list instance is cleared and refilled rather than replaced, both after loading and
     * after the question editor returns; it is what the editor receives, what setQuestion draws
     * and what save sends.
     */
    private List<LessonQuestionnaire> lessonQuestionnaireList = new ArrayList<>();
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Holds start time, end time and description as they are edited; getData replaces it with the
     * server's copy.
     */
    Survey survey;
    private SurveyRefreshReceiver surveyRefreshReceiver;

    /**
     * The survey travels as a serializable extra under ConstantsUtil.BUNDLE, which initView reads
     * back; a survey with id 0 opens the screen in add mode.
     */
    public static void actionStart(Context context, Survey survey) {
        Intent intent = new Intent(context, SurveyAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, survey);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Id 0 marks a survey not yet stored on the server and gives the add title; any other id
        // gives the edit title.
        return survey.getId() == 0 ? "添加问卷调查"  : "编辑问卷调查";
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Title and description are shown at once from the intent's copy; times, switches and
        // questions are only filled by setSurvey after getData loads them.
        survey = (Survey) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        if (survey != null) {
            stvTitle.setCenterEditString(survey.getName());
            setContent();
        }
        // Flipping the teacher switch updates the tip immediately, so the tip matches the switch
        // value that save will send.
        stvTeacher.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setTip(isChecked);
            }
        });
        getData();
    }

    /**
     * Called only from getData's success handler, once survey and the question list hold server
     * data; it pushes every stored value onto the widgets and redraws content, questions and tip.
     */
    private void setSurvey() {
        if (survey == null) {
            return;
        }
        stvTitle.setCenterEditString(survey.getName());
        stvStartTime.setRightString(StringUtil.dateToString(survey.getStartTime()));
        stvEndTime.setRightString(StringUtil.dateToString(survey.getEndTime()));
        stvAnonymous.setSwitchIsChecked(survey.isAnonymous());
        stvPublish.setSwitchIsChecked(survey.isPublished());
        stvTeacher.setSwitchIsChecked(survey.isAssignToTeacher());
        setContent();
        setQuestion();
        setTip(survey.isAssignToTeacher());
    }

    private void setContent() {
        // An empty description is shown as "无"; survey itself keeps it empty, so save leaves it
        // out.
        String content = survey.getDescribe();
        if (StringUtil.isEmpty(content)) {
            content = "无";
        }
        // TaskExamContentFragment takes a TaskExam, so the description is wrapped as its exam
        // content; replace swaps out any earlier fragment in flContent, leaving one fragment after
        // repeated edits.
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(content);
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment fragment = new TaskExamContentFragment();
        fragment.setArguments(bundle);
        transaction.replace(R.id.flContent, fragment);
        // commitAllowingStateLoss lets this run from a network callback or onActivityResult after
        // the activity's state may have been saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    private void setTip(boolean isAssignToTeacher) {
        tvTip.setText(getString(isAssignToTeacher  ? R.string.tip_survey_teacher : R.string.tip_survey_student));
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

    @OnClick({R.id.llSave, R.id.stvStartTime, R.id.stvEndTime, R.id.stvQuestion, R.id.stvContent, R.id.llShowDesc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvStartTime:
                // The picker opens on the survey's current time, or on now when none is set; the
                // chosen date goes both to the label and into survey, and save reads it from
                // survey.
                Date date;
                if (survey != null && survey.getStartTime() != null) {
                    date = survey.getStartTime();
                } else {
                    date = new Date();
                }
                DateTimeDialog.showDateTimeDialog(mContext, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        survey.setStartTime(date);
                    }
                });
                break;
            case R.id.stvEndTime:
                if (survey != null && survey.getEndTime() != null) {
                    date = survey.getEndTime();
                } else {
                    date = new Date();
                }
                DateTimeDialog.showDateTimeDialog(mContext, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        survey.setEndTime(date);
                    }
                });
                break;
            case R.id.stvContent:
                // Sends the current description to the editor; the edited text comes back through
                // onActivityResult under REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, survey != null ? survey.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvQuestion:
                // The editor gets the current question list and returns a full replacement list
                // under REQ_QUESTION.
                LessonAddQuestionnaireItemActivity.actionStartForResult(this, lessonQuestionnaireList, REQ_QUESTION);
                break;
            case R.id.llShowDesc:
                // Toggles the description panel and sets the label to the opposite action: a
                // hidden panel shows the show text, a visible panel the hide text.
                if (llDesc.getVisibility() == View.VISIBLE) {
                    llDesc.setVisibility(View.GONE);
                    tvShowDesc.setText(getText(R.string.lesson_show_questionnaire_desc));
                } else {
                    llDesc.setVisibility(View.VISIBLE);
                    tvShowDesc.setText(getText(R.string.lesson_hide_questionnaire_desc));
                }
                break;
        }
    }

    private void getData() {
        // A new survey has nothing stored to load, so the screen keeps the intent's values.
        if (survey.getId() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        httpClient.post("/survey/GetSurveyDetail", params, new HttpBaseHandler<SurveyDetail>(this) {
            @Override
            public BaseResult<SurveyDetail> getBaseResult(String responseString) {
                // The TypeReference keeps the generic SurveyDetail type so fastjson builds the
                // nested detail object instead of a plain JSON map.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<SurveyDetail>>() {
                });
            }

            @Override
            public void onSuccess(SurveyDetail data, Header[] headers) {
                survey = data.getSurvey();
                // Cleared and refilled in place so the list object later handed to the question
                // editor stays the same one.
                lessonQuestionnaireList.clear();
                lessonQuestionnaireList.addAll(data.getLessonQuestionnaireList());
                setSurvey();
            }
        });
    }
    private void setQuestion() {
        if (lessonQuestionnaireList.size() == 0) {
            stvQuestion.setRightString("未添加问题");
        } else {
            stvQuestion.setRightString("已添加" + lessonQuestionnaireList.size() + "个问题");
        }
        // Item views are rebuilt from scratch on every call and numbered from 1 in list order. The
        // counter advances even when a type has no view, so for types CHOICE, an unknown type and
        // OPEN the numbers shown are 1 and 3.
        question.removeAllViews();
        int no = 0;
        for (LessonQuestionnaire item : lessonQuestionnaireList) {
            no++;
            String questionNo = no + "";
            // A fresh empty feedback object is made for each view and is not kept after the view
            // is built.
            LessonQuestionnaireFeedback feedback = new LessonQuestionnaireFeedback();
            QuestionnaireItemView itemView = getQuestionnaireItemView(item.getType(), questionNo, item, feedback);
            if (itemView != null) {
                question.addView(itemView);
            }
        }
    }


    /**
     * Single and multiple choice share ChoiceQuestionnaireView; any other unlisted type returns
     * null, which setQuestion skips. Being protected, it can be overridden to map more types.
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int type, String questionNo,
                                                             LessonQuestionnaire item, LessonQuestionnaireFeedback feedback) {
        QuestionnaireItemView itemView = null;
        switch (type) {
            case QuestionnaireType.CHOICE:
            case QuestionnaireType.MULT_CHOICE:
                itemView = new ChoiceQuestionnaireView(this, questionNo, item, feedback);
                break;
            case QuestionnaireType.OPEN:
                itemView = new OpenQuestionnaireView(this, questionNo, item, feedback);
                break;
            case QuestionnaireType.NUMBER:
                itemView = new NumberQuestionnaireView(this, questionNo, item, feedback);
                break;
        }

        return itemView;
    }

    private void save() {
        // Checks run in the order title, start time, end time, questions; the first failure shows
        // a toast and returns with nothing sent.
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_name);
            return;
        }
        if (survey.getStartTime() == null) {
            CommonUtils.showToast("请指定开始时间");
            return;
        }
        if (survey.getEndTime() == null) {
            CommonUtils.showToast("请指定结束时间");
            return;
        }
        if (lessonQuestionnaireList.size() == 0) {
            CommonUtils.showToast("请添加问题");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Id", survey.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("StartTime", StringUtil.dateToString(survey.getStartTime()));
        params.put("EndTime", StringUtil.dateToString(survey.getEndTime()));
        // The switches are read from the widgets, not from survey, so toggles made on this screen
        // are what gets sent.
        params.put("IsAnonymous", stvAnonymous.getSwitchIsChecked());
        params.put("IsPublished", stvPublish.getSwitchIsChecked());
        params.put("IsAssignToTeacher", stvTeacher.getSwitchIsChecked());
        // The description is sent only when non-empty, with every {SERVER_PATH} placeholder
        // removed from it.
        if (StringUtil.isNotEmpty(survey.getDescribe())) {
            params.put("Describe", survey.getDescribe().replace("{SERVER_PATH}", ""));
        }
        List<SurveyQuestionnaire> surveyQuestionnaireList = new ArrayList<>();
        // Each LessonQuestionnaire is converted to a SurveyQuestionnaire, and the whole list
        // travels as one JSON string in the Questionnaires field.
        for (LessonQuestionnaire it : lessonQuestionnaireList) {
            surveyQuestionnaireList.add(new SurveyQuestionnaire(it));
        }
        params.put("Questionnaires", JSON.toJSONString(surveyQuestionnaireList));
        httpClient.post("/survey/Save", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                // After the base handler runs, the broadcast tells SurveyRefreshReceiver listeners
                // to refresh before this screen closes.
                super.onSuccess(id, headers);
                SurveyRefreshReceiver.sendBroadcast(SurveyAddActivity.this);
                SurveyAddActivity.this.finish();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving description and questions unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CONTENT:
                    // Creates a survey when none exists so the returned description has an object
                    // to live in.
                    if (survey == null) {
                        survey = new Survey();
                    }
                    survey.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
                case REQ_QUESTION:
                    // The returned list replaces the old one entirely; a missing list leaves no
                    // questions, and save then stops with a toast.
                    lessonQuestionnaireList.clear();
                    List<LessonQuestionnaire> itemList = (List<LessonQuestionnaire>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if (itemList != null) {
                        lessonQuestionnaireList.addAll(itemList);
                    }
                    setQuestion();
                    break;
            }
        }
    }
}
