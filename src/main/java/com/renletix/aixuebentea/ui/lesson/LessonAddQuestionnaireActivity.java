/*
 * Screen for creating or editing a questionnaire section inside a lesson chapter. initView reads
 * the chapter and optional section from the intent and fills the form, then getData loads either
 * the existing section with its questions or the server's defaults. After the load, setQuestion
 * and setTime render the question previews and the time inputs. The description and the question
 * list are edited in other activities and come back through onActivityResult. Both are kept in
 * lessonItem and lessonQuestionnaireList, and save sends all of it in one request. On success it
 * broadcasts a refresh and closes.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireDetail;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.ChoiceQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.NumberQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.OpenQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.QuestionnaireItemView;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 添加问卷
 */
public class LessonAddQuestionnaireActivity extends BaseTitleBarActivity {
    /**
     * Request codes that onActivityResult uses to tell the description editor's result from the
     * question editor's result.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_QUESTION = 10;

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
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
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.stvLessonTime)
    SuperTextView stvLessonTime;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.llTime)
    LinearLayout llTime;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;

    /**
     * Section being edited. Server responses replace this object wholesale, so values set on the
     * earlier object before a load finishes are lost.
     */
    private LessonItem lessonItem;
    /**
     * Parent chapter; it supplies LessonId for the defaults request and both LessonId and
     * ChapterId when saving.
     */
    private LessonItem chapter;
    /**
     * The list object is never replaced, only cleared and refilled. The same list is handed to the
     * question editor, serialized on save and rendered by setQuestion.
     */
    private List<LessonQuestionnaire> lessonQuestionnaireList = new ArrayList<>();

    private FragmentManager fm = getSupportFragmentManager();

    /**
     * The chapter goes under BUNDLE and the section under BUNDLE_LESSON_ITEM. An id of 0 on the
     * section means a new one, which makes getData fetch defaults instead of details.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddQuestionnaireActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_questionnaire;
    }

    /**
     * An id of 0 picks the add title and any other id picks the edit title.
     */
    @Override
    protected String getPageTitle() {
        if (lessonItem.getId() == 0) {
            return "添加问卷小节";
        } else {
            return "编辑问卷小节";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        // Fills the form from the section passed in so it shows data before the network load
        // returns. Existing sections that are not custom keep their name read-only.
        if (lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            if(lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // A recommended time of 0 or less shows as an empty field, and save then rejects the
            // form until the user enters one.
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
            setContent();
            // The lesson-time picker exists only when the section spans more than one class
            // period. A lessonTime of 0 is treated as unset and defaults to period 1, so the label
            // never reads period 0.
            if(lessonItem.getLessonUseTime() > 1) {
                if (lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("第" + lessonItem.getLessonTime() + "课时");
                stvLessonTime.setVisibility(View.VISIBLE);
            }else{
                stvLessonTime.setVisibility(View.GONE);
            }
        }
        getData();
    }

    /**
     * 设置任务内容
     */
    private void setContent() {
        // Creates an empty section when none exists so the description can still be shown. An
        // empty description is replaced by a placeholder, and save then sends that placeholder
        // too.
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // The description is wrapped as a TaskExam's examContent so the shared exam-content
        // fragment can render it.
        TaskExam careContent = new TaskExam();
        careContent.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, careContent);
        TaskExamContentFragment taskContentFragment = new TaskExamContentFragment();
        taskContentFragment.setArguments(bundle);
        transaction.replace(R.id.flContent, taskContentFragment);
        // commitAllowingStateLoss lets this run from onActivityResult without the
        // IllegalStateException that commit throws once state is saved. The price is that the
        // replacement can be lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置上课时间
     */
    private void setTime() {
        if(lessonItem == null){
            return;
        }

        // A section assigned to a teacher uses one start/end pair in llTime. Otherwise each group
        // gets its own pair in llMultiple. Only one of the two containers is visible at a time.
        if(lessonItem.isAssignToTeacher()){
            if (lessonItem.getStartTime() != null) {
                stvStartTime.setRightString(StringUtil.dateToString(lessonItem.getStartTime()));
                // The right icon shows the current state: a cancel icon when a time is set, a
                // date-picker icon when it is not.
                stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvStartTime.setRightIcon(R.drawable.datepicker);
            }

            if (lessonItem.getEndTime() != null) {
                stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                stvEndTime.setRightString(StringUtil.dateToString(lessonItem.getEndTime()));
            } else {
                stvEndTime.setRightIcon(R.drawable.datepicker);
            }


            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // Tapping the right icon clears a set time. When no time is set, performClick
                    // goes through the bound debounced listener into onClick's stvStartTime case,
                    // which opens the picker.
                    if(lessonItem.getStartTime() != null){
                        stvStartTime.setRightString("");
                        lessonItem.setStartTime(null);
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    }else{
                        stvStartTime.performClick();
                    }
                }
            });
            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if(lessonItem.getEndTime() != null){
                        stvEndTime.setRightString("");
                        lessonItem.setEndTime(null);
                        stvEndTime.setRightIcon(R.drawable.datepicker);
                    }else{
                        stvEndTime.performClick();
                    }
                }
            });

            llMultiple.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        }else{
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置多版时间
     */
    private void setMultipleTimeView() {
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null){
            return;
        }

        // Old rows are removed first, so calling this again rebuilds the list instead of adding
        // duplicates. The container stays hidden while it is being filled.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (LessonItemGroupTime lessonItemGroupTime : lessonItem.getLessonItemGroupTimeList()) {
            // Each group gets its own inflated row. The local stvStartTime and stvEndTime hide the
            // fields of the same names, so the listeners below act only on this row's views and
            // its LessonItemGroupTime.
            View view = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = view.findViewById(R.id.tvGroupName);
            SuperTextView stvStartTime = view.findViewById(R.id.stvStartTime);
            SuperTextView stvEndTime = view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(lessonItemGroupTime.getGroupName());
            if (StringUtil.isNotEmpty(lessonItemGroupTime.getStartTimeStr())) {
                stvStartTime.setRightString(lessonItemGroupTime.getStartTimeStr());
                stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvStartTime.setRightIcon(R.drawable.datepicker);
            }

            if (StringUtil.isNotEmpty(lessonItemGroupTime.getEndTimeStr())) {
                stvEndTime.setRightString(lessonItemGroupTime.getEndTimeStr());
                stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvEndTime.setRightIcon(R.drawable.datepicker);
            }
            stvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group picker always opens at the current time, not at the group's stored
                    // time. A choice sets both the Date and its string form, and save reads the
                    // string form.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvStartTime.setRightString(StringUtil.dateToString(date));
                            lessonItemGroupTime.setStartTime(date);
                            lessonItemGroupTime.setStartTimeStr(StringUtil.dateToString(date));
                            stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // A group time counts as set when its string is not empty. Clearing sets the
                    // Date to null and the string to "", which save then sends as an empty value.
                    if (StringUtil.isNotEmpty(lessonItemGroupTime.getStartTimeStr())) {
                        stvStartTime.setRightString("");
                        lessonItemGroupTime.setStartTime(null);
                        lessonItemGroupTime.setStartTimeStr("");
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvStartTime.performClick();
                    }
                }
            });

            stvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvEndTime.setRightString(StringUtil.dateToString(date));
                            lessonItemGroupTime.setEndTime(date);
                            lessonItemGroupTime.setEndTimeStr(StringUtil.dateToString(date));
                            stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (StringUtil.isNotEmpty(lessonItemGroupTime.getEndTimeStr())) {
                        stvEndTime.setRightString("");
                        lessonItemGroupTime.setEndTime(null);
                        lessonItemGroupTime.setEndTimeStr("");
                        stvEndTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvEndTime.performClick();
                    }
                }
            });
            llMultiple.addView(view);
        }
        llMultiple.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume, not only at creation, and removeActivity runs once in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Every bound click lands here and is told apart by view id; each case below handles one view.
     */
    @OnClick({R.id.stvContent, R.id.llShowDesc, R.id.stvQuestion, R.id.llSave, R.id.stvLessonTime, R.id.stvStartTime, R.id.stvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvContent:
                SetTaskContentActivity.actionStartForResult(
                        this,
                        lessonItem != null ? lessonItem.getDescribe() : "",
                        REQ_CONTENT);
                break;
            case R.id.llShowDesc:
                // Toggles the description panel and sets the link text to the opposite action,
                // show when hidden and hide when shown.
                if (llDesc.getVisibility() == View.VISIBLE) {
                    llDesc.setVisibility(View.GONE);
                    tvShowDesc.setText(getText(R.string.lesson_show_questionnaire_desc));
                } else {
                    llDesc.setVisibility(View.VISIBLE);
                    tvShowDesc.setText(getText(R.string.lesson_hide_questionnaire_desc));
                }
                break;
            case R.id.stvQuestion:
                // Hands the current list to the question editor. The edited list comes back under
                // REQ_QUESTION.
                LessonAddQuestionnaireItemActivity.actionStartForResult(this, lessonQuestionnaireList, REQ_QUESTION);
                break;
            case R.id.stvLessonTime:
                if(lessonItem == null){
                    return;
                }

                if(lessonItem.getLessonUseTime() <= 1){
                    return;
                }
                // lessonTime is 1-based and the dialog index is 0-based. For example,
                // lessonUseTime 3 and lessonTime 2 give labels for periods 1 to 3 with index 1
                // preselected. Choosing index 2 stores lessonTime 3.
                int selectedIndex = 0;
                if (lessonItem.getLessonTime() > 0) {
                    selectedIndex = lessonItem.getLessonTime() - 1;
                }
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time),
                        lessonTimes, selectedIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= lessonTimes.length) {
                                    return;
                                }

                                lessonItem.setLessonTime(which + 1);
                                stvLessonTime.setRightString(lessonTimes[which]);
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvStartTime:
                // The picker opens at the stored start time when there is one, otherwise at now. A
                // choice creates the section if it is missing so the time has somewhere to go.
                Date startTime = null;
                if (lessonItem != null) {
                    if (lessonItem.getStartTime() != null) {
                        startTime = lessonItem.getStartTime();
                    }
                }

                if (startTime == null) {
                    startTime = new Date();
                }

                DateTimeDialog.showDateTimeDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        if (lessonItem == null) {
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setStartTime(date);
                        stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;

            case R.id.stvEndTime:
                Date endTime = null;
                if (lessonItem != null) {
                    if (lessonItem.getEndTime() != null) {
                        endTime = lessonItem.getEndTime();
                    }
                }

                if (endTime == null) {
                    endTime = new Date();
                }

                DateTimeDialog.showDateTimeDialog(mContext, endTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        if (lessonItem == null) {
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setEndTime(date);
                        stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    /**
     * 获取问卷数据
     */
    private void getData() {
        // Only a saved section, one with a non-zero id, has details to fetch; new sections ask for
        // server defaults instead.
        if(lessonItem != null && lessonItem.getId() != 0) {
            RequestParams params = new RequestParams();
            params.put("lessonItemId", lessonItem.getId());
            httpClient.post("/lesson/GetQuestionnaireDetail", params, new HttpBaseHandler<LessonQuestionnaireDetail>(this) {

                @Override
                public BaseResult<LessonQuestionnaireDetail> getBaseResult(String responseString) {
                    return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {
                    });
                }

                @Override
                public void onSuccess(LessonQuestionnaireDetail data, Header[] headers) {
                    // The server's section replaces the one from the intent. lessonTime gets the
                    // same 0-to-1 default that initView applies, because the stvLessonTime label
                    // is not redrawn here.
                    lessonItem = data.getLessonItem();
                    if (lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0) {
                        lessonItem.setLessonTime(1);
                    }

                    // The server's questions replace the local list in place. Then setQuestion and
                    // setTime redraw from the new state.
                    lessonQuestionnaireList.clear();
                    lessonQuestionnaireList.addAll(data.getLessonQuestionnaireList());
                    setQuestion();
                    setTime();
                }
            });
        }else{
            getDefault();
        }
    }

    /**
     * 获取默认数据
     */
    private void getDefault(){
        RequestParams params = new RequestParams();
        // Defaults are requested per lesson, taken from the chapter.
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem data, Header[] headers) {
                super.onSuccess(data, headers);
                // The default section becomes lessonItem with the same lessonTime and description
                // defaults applied. Only the time inputs are redrawn; questions start empty.
                lessonItem = data;
                if (lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                if (StringUtil.isEmpty(lessonItem.getDescribe())) {
                    lessonItem.setDescribe("无");
                }
                setTime();
            }
        });
    }

    /**
     * 设置问题
     */
    private void setQuestion() {
        // The summary shows a not-added message for an empty list, otherwise the question count,
        // such as 3 added for three questions.
        if (lessonQuestionnaireList.size() == 0) {
            stvQuestion.setRightString("未添加问题");
        } else {
            stvQuestion.setRightString("已添加" + lessonQuestionnaireList.size() + "个问题");
        }

        // Previews are rebuilt from scratch and numbered from 1 in list order. A question whose
        // type has no view is left out, but it still uses up its number.
        question.removeAllViews();
        for (int i = 0; i < lessonQuestionnaireList.size(); i++) {
            LessonQuestionnaire lq = lessonQuestionnaireList.get(i);
            String index = (i + 1) + "";
            LessonQuestionnaireFeedback feedback = new LessonQuestionnaireFeedback();
            QuestionnaireItemView view = getQuestionnaireItemView(lq.getType(), index, lq, feedback);
            if (view != null) {
                question.addView(view);
            }
        }
    }

    /**
     * Both single and multiple choice use ChoiceQuestionnaireView. Any other type returns null,
     * which callers must handle. Each view gets the feedback object passed in; setQuestion passes
     * a new empty one per question.
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int type, String index, LessonQuestionnaire lessonQuestionnaire, LessonQuestionnaireFeedback feedback) {
        QuestionnaireItemView view = null;
        switch (type) {
            case QuestionnaireType.CHOICE:
                view = new ChoiceQuestionnaireView(this, index, lessonQuestionnaire, feedback);
                break;
            case QuestionnaireType.MULT_CHOICE:
                view = new ChoiceQuestionnaireView(this, index, lessonQuestionnaire, feedback);
                break;
            case QuestionnaireType.OPEN:
                view = new OpenQuestionnaireView(this, index, lessonQuestionnaire, feedback);
                break;
            case QuestionnaireType.NUMBER:
                view = new NumberQuestionnaireView(this, index, lessonQuestionnaire, feedback);
                break;
        }
        return view;
    }

    /**
     * 保存
     */
    private void save() {
        // Checks run in a fixed order, title, then recommended study time, then at least one
        // question. The first one that fails shows a toast and stops the save.
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_name);
            return;
        }

        if (StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }

        if (lessonQuestionnaireList.size() == 0) {
            CommonUtils.showToast("请添加问题");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        // The {SERVER_PATH} token is removed from the description before sending.
        if (StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }

        params.put("WordFile", lessonItem.getWordFile());
        // All questions go in one field as a JSON array of the list.
        params.put("Questionnaires", JSON.toJSONString(lessonQuestionnaireList));
        // Mirrors setTime. A teacher-assigned section sends one StartTime/EndTime pair, each ""
        // when unset. Otherwise each group sends indexed fields; for two groups that is
        // GroupId[0], GroupName[0], GroupStartTime[0], GroupEndTime[0], then the same with [1].
        if(lessonItem.isAssignToTeacher()){
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        }else if (lessonItem.getLessonItemGroupTimeList() != null) {
            int i = 0;
            for(LessonItemGroupTime lessonItemGroupTime : lessonItem.getLessonItemGroupTimeList()){
                params.put("GroupId[" + i + "]", lessonItemGroupTime.getGroupId());
                params.put("GroupName[" + i + "]", lessonItemGroupTime.getGroupName());
                params.put("GroupStartTime[" + i + "]", StringUtil.isEmpty(lessonItemGroupTime.getStartTimeStr()) ? "" : lessonItemGroupTime.getStartTimeStr());
                params.put("GroupEndTime[" + i + "]", StringUtil.isEmpty(lessonItemGroupTime.getEndTimeStr()) ? "" : lessonItemGroupTime.getEndTimeStr());
                i++;
            }
        }
        httpClient.post("/lesson/SaveQuestionnaireContent", params, new HttpBaseHandler<Long>(this){
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long data, Header[] headers) {
                super.onSuccess(data, headers);
                // The broadcast lets other screens reload their section lists before this screen
                // closes.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddQuestionnaireActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so both lists and the description stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CONTENT:
                    if(lessonItem == null){
                        lessonItem = new LessonItem();
                    }
                    // The edited description replaces the old one, and setContent rebuilds the
                    // fragment so it is shown.
                    lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
                case REQ_QUESTION:
                    // The list is cleared before the null check, so an OK result without a list
                    // leaves no questions. The summary and previews are then redrawn.
                    lessonQuestionnaireList.clear();
                    List<LessonQuestionnaire> lessonQuestionnaires = (List<LessonQuestionnaire>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if(lessonQuestionnaires != null){
                        lessonQuestionnaireList.addAll(lessonQuestionnaires);
                    }
                    setQuestion();
                    break;
            }
        }
    }
}
