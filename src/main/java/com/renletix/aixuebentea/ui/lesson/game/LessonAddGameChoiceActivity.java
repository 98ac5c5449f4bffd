/*
 * Screen for adding or editing a choice mini-game lesson item: it loads the game's questions and
 * the item's details from the server, lets the user edit title, times, description and question
 * list, then posts everything to a save endpoint. The lessonItem field is shared state that
 * several server replies and child-activity results replace or modify, and the views are refreshed
 * from it after each change. initView reads the intent and calls getData, whose reply handlers
 * fill the question list and the time section. Clicks open date pickers, a lesson-time chooser or
 * child screens whose results arrive in onActivityResult.
 */
package com.renletix.aixuebentea.ui.lesson.game;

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
import com.renletix.aixuebentea.model.lesson.LessonGameChoice;
import com.renletix.aixuebentea.model.lesson.LessonGameChoiceQuestion;
import com.renletix.aixuebentea.model.lesson.LessonGameType;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.lesson.widget.game.ChoiceItemView;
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
 * Layout comes from getLayoutId and the title from getPageTitle, which depends on lessonItem
 * already having been read from the intent.
 */
public class LessonAddGameChoiceActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvQuestion)
    SuperTextView stvQuestion;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.etQuestionAnswerTime)
    EditText etQuestionAnswerTime;
    @Bind(R.id.stvShowStudent)
    SuperTextView stvShowStudent;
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
     * Request codes that onActivityResult uses to tell the description editor's result from the
     * question editor's.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_QUESTION = 10;
    /**
     * One fragment manager kept for setContent, which swaps the description fragment each time the
     * description changes.
     */
    private FragmentManager fm = getSupportFragmentManager();

    private LessonItem chapter;
    private LessonItem lessonItem;
    /**
     * Questions currently attached to the game; the same list instance is cleared and refilled,
     * sent to the question editor and serialized on save.
     */
    private List<LessonGameChoiceQuestion> lessonGameChoiceQuestionList = new ArrayList<>();

    /**
     * Callers pass the chapter, whose lesson id and id are sent with each request, and the item to
     * edit; an item whose id is 0 is treated as new.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddGameChoiceActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    /**
     * An id of 0 marks a new item and selects the add title; any other id selects the edit title.
     */
    @Override
    protected String getPageTitle() {
        if (lessonItem.getId() == 0) {
            return "添加小游戏(趣味选择)";
        } else {
            return "编辑小游戏(趣味选择)";
        }
    }

    /**
     * Fills the form from the intent's item before any server reply arrives; getData then
     * refreshes questions and times asynchronously.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        if (lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            // An existing item that is not custom keeps its name read-only; new or custom items
            // stay editable.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // A recommended study time of 0 or less is shown as an empty field rather than as a
            // number.
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
            stvShowStudent.setCheckBoxChecked(lessonItem.isShowStudent());
            setContent();
            // The lesson-time row appears only when the item spans more than one lesson time; for
            // example, a use time of 3 with lessonTime 0 is set to 1 so the row shows lesson time
            // 1.
            if (lessonItem.getLessonUseTime() > 1) {
                if (lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("课时" + lessonItem.getLessonTime());
                stvLessonTime.setVisibility(View.VISIBLE);
            } else {
                stvLessonTime.setVisibility(View.GONE);
            }
        }
        // getData needs both lessonItem and chapter from the intent, since it reads their ids.
        getData();
    }

    /**
     * Shows the description by wrapping it in a TaskExam and handing it to a fresh
     * TaskExamContentFragment inside flContent.
     */
    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        // An empty description is replaced with a placeholder text, so the fragment always has
        // content and save then sends that placeholder.
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction fmt = fm.beginTransaction();
        Bundle fmBundle = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        fmBundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
        taskExamContentFragment.setArguments(fmBundle);
        fmt.replace(R.id.flContent, taskExamContentFragment);
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity's
        // state has been saved, since this also runs from onActivityResult.
        fmt.commitAllowingStateLoss();
    }

    /**
     * Chooses between one start and end time for the whole item and one pair per group, based on
     * isAssignToTeacher, and shows only the matching container.
     */
    private void setTime() {
        if (lessonItem == null) {
            return;
        }
        // In this mode the right icon signals state: a cancel icon when a time is set, a picker
        // icon when it is empty.
        if (lessonItem.isAssignToTeacher()) {
            if (lessonItem.getStartTime() != null) {
                stvStartTime.setRightString(StringUtil.dateToString(lessonItem.getStartTime()));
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
            // Tapping the right icon clears a set time, or opens the picker through performClick,
            // which reaches onClick via the bound listener.
            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView iv) {
                    if (lessonItem.getStartTime() != null) {
                        stvStartTime.setRightString("");
                        lessonItem.setStartTime(null);
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvStartTime.performClick();
                    }
                }
            });
            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView iv) {
                    if (lessonItem.getEndTime() != null) {
                        stvEndTime.setRightString("");
                        lessonItem.setEndTime(null);
                        stvEndTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvEndTime.performClick();
                    }
                }
            });
            llMultiple.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        } else {
            // Per-group rows are rebuilt from the item's group list; the single-time views are
            // hidden but keep whatever they last showed.
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one row per LessonItemGroupTime, each writing picked or cleared times straight into
     * its group object, which save later reads.
     */
    private void setMultipleTimeView() {
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        // Clearing first keeps repeated calls, such as after getDefault and getLessonItem both
        // answer, from duplicating rows.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
            // The ids stvStartTime and stvEndTime are looked up inside this inflated row, so they
            // are new views, distinct from the activity's fields of the same names.
            View timeView = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) timeView.findViewById(R.id.tvGroupName);

            final SuperTextView stvNewStartTime = (SuperTextView) timeView.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = (SuperTextView) timeView.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getGroupName());
            if (StringUtil.isNotEmpty(group.getStartTimeStr())) {
                stvNewStartTime.setRightString(group.getStartTimeStr());
                stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvNewStartTime.setRightIcon(R.drawable.datepicker);
            }
            if (StringUtil.isNotEmpty(group.getEndTimeStr())) {
                stvNewEndTime.setRightString(group.getEndTimeStr());
                stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvNewEndTime.setRightIcon(R.drawable.datepicker);
            }
            // The group picker always opens at the current time; the picked date is stored both as
            // a Date and as the string that save sends and that decides the icon.
            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(date));
                            group.setStartTime(date);
                            group.setStartTimeStr(StringUtil.dateToString(date));
                            stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            // Emptiness of the stored string, not the Date, decides whether the icon clears the
            // time or opens the picker.
            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView iv) {
                    if (StringUtil.isNotEmpty(group.getStartTimeStr())) {
                        stvNewStartTime.setRightString("");
                        group.setStartTime(null);
                        group.setStartTimeStr("");
                        stvNewStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvNewStartTime.performClick();
                    }
                }
            });
            // End time works like the start time above, on the group's end fields.
            stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewEndTime.setRightString(StringUtil.dateToString(date));
                            group.setEndTime(date);
                            group.setEndTimeStr(StringUtil.dateToString(date));
                            stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvNewEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView iv) {
                    if (StringUtil.isNotEmpty(group.getEndTimeStr())) {
                        stvNewEndTime.setRightString("");
                        group.setEndTime(null);
                        group.setEndTimeStr("");
                        stvNewEndTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvNewEndTime.performClick();
                    }
                }
            });
            llMultiple.addView(timeView);
        }
        // Visible again once every group row has been added.
        llMultiple.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity on each resume through the base class's addActivity, paired with
        // removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * One handler for every bound clickable view, dispatched on the view id.
     */
    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvLessonTime, R.id.stvQuestion, R.id.stvStartTime, R.id.stvEndTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // Opens the description editor with the current text; its result comes back under
                // REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvLessonTime:
                if (lessonItem != null && lessonItem.getLessonUseTime() > 1) {
                    // The dialog is zero-based while lessonTime is one-based: lessonTime 2
                    // preselects index 1, and lessonTime 0 preselects index 0.
                    int selectPost = lessonItem.getLessonTime() > 0 ? lessonItem.getLessonTime() - 1 : 0;
                    final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                    for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                        lessonTimes[i] = "第" + (i + 1) + "课时";
                    }

                    DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time),
                            lessonTimes, selectPost, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Out-of-range indexes are ignored; choosing index 1 stores
                                    // lessonTime 2 and shows the second label.
                                    if (which >= lessonTimes.length) {
                                        return;
                                    }
                                    lessonItem.setLessonTime(which + 1);
                                    stvLessonTime.setRightString(lessonTimes[which]);
                                }
                            }, getString(R.string.yes), getString(R.string.no));
                }
                break;
            case R.id.stvQuestion:
                // The question editor receives the current list and returns a replacement under
                // REQ_QUESTION.
                LessonAddGameChoiceItemActivity.actionStartForResult(this, lessonGameChoiceQuestionList, REQ_QUESTION);
                break;
            case R.id.stvStartTime:
                // The picker starts at the stored start time if there is one, otherwise at the
                // current time; the end-time case below works the same way.
                Date startTime = new Date();
                if (lessonItem != null && lessonItem.getStartTime() != null) {
                    startTime = lessonItem.getStartTime();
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
                Date endTime = new Date();
                if (lessonItem != null && lessonItem.getEndTime() != null) {
                    endTime = lessonItem.getEndTime();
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
        }
    }

    /**
     * For a new item, GetLessonItemDefault and GetLessonGameChoice are in flight at the same time.
     * For an existing item, GetLessonItem is sent only after GetLessonGameChoice answers. The
     * question-time default of 15 is overwritten once GetLessonGameChoice answers.
     */
    private void getData() {
        // isNew is captured once so the reply handler decides on the id the request was made with,
        // even if lessonItem is replaced meanwhile.
        final boolean isNew = lessonItem.getId() == 0;
        if (isNew) {
            etQuestionAnswerTime.setText("15");
            getDefault();
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonId", chapter.getLessonId());
        // The lessonItemId sent for a new item is 0.
        this.httpClient.post("/lesson/GetLessonGameChoice", params, new HttpBaseHandler<LessonGameChoice>(this) {
            @Override
            public BaseResult<LessonGameChoice> getBaseResult(String json) {
                return JSON
                        .parseObject(json,
                                new TypeReference<BaseResult<LessonGameChoice>>() {
                                });
            }

            @Override
            public void onSuccess(LessonGameChoice result, Header[] headers) {
                // The server's question time replaces whatever the field held, including the
                // default of 15.
                etQuestionAnswerTime.setText(result.getQuestionTime() + "");
                lessonGameChoiceQuestionList.clear();
                lessonGameChoiceQuestionList.addAll(result.getQuestionList());
                setQuestion();
                // Loading the item only after the questions arrive keeps the two replies in a
                // fixed order for existing items.
                if (!isNew) {
                    getLessonItem();
                }
            }
        });
    }

    private void getLessonItem() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        this.httpClient.post("/lesson/GetLessonItem", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String json) {
                return JSON
                        .parseObject(json,
                                new TypeReference<BaseResult<LessonItem>>() {
                                });
            }

            @Override
            public void onSuccess(LessonItem result, Header[] headers) {
                // After the base handler's onSuccess runs, the server's item becomes lessonItem
                // and the time section is rebuilt from it.
                super.onSuccess(result, headers);
                // This replaces the object, but the description and lesson time set locally on the
                // old lessonItem are carried over.
                LessonItem oldItem = lessonItem;
                lessonItem = result;
                lessonItem.setDescribe(oldItem.getDescribe());
                lessonItem.setLessonTime(oldItem.getLessonTime());
                setTime();
            }
        });
    }

    /**
     * Fetches default item settings for the lesson, used only for new items.
     */
    private void getDefault() {
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());
        this.httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String json) {
                return JSON
                        .parseObject(json,
                                new TypeReference<BaseResult<LessonItem>>() {
                                });
            }

            @Override
            public void onSuccess(LessonItem result, Header[] headers) {
                super.onSuccess(result, headers);
                // Unlike getLessonItem, the default replaces lessonItem outright, with no fields
                // copied from the previous object.
                lessonItem = result;
                setTime();
            }
        });
    }

    /**
     * Updates the question count text and rebuilds one view per question.
     */
    private void setQuestion() {
        if (lessonGameChoiceQuestionList.size() == 0) {
            stvQuestion.setRightString("未添加题目");
        } else {
            stvQuestion.setRightString("已添加" + lessonGameChoiceQuestionList.size() + "道题目");
        }
        question.removeAllViews();
        for (int i = 0; i < lessonGameChoiceQuestionList.size(); i++) {
            LessonGameChoiceQuestion lessonGameChoiceQuestion = lessonGameChoiceQuestionList.get(i);
            String number = (i + 1) + "";
            // Numbers are reassigned from position each time, so after a removal they stay
            // consecutive starting at 1.
            lessonGameChoiceQuestion.setNumber(i + 1);
            ChoiceItemView choiceItemView = getChoiceItemView(number, lessonGameChoiceQuestion);
            if (choiceItemView != null) {
                question.addView(choiceItemView);
            }
        }
    }

    /**
     * setQuestion adds any non-null view this returns; this version always builds a ChoiceItemView
     * from the question alone.
     */
    protected ChoiceItemView getChoiceItemView(String number, LessonGameChoiceQuestion lessonGameChoiceQuestion) {
        return new ChoiceItemView(this, lessonGameChoiceQuestion);
    }

    /**
     * Checks the required inputs in order, stopping at the first failure with a toast, then posts
     * the whole form to SaveGame.
     */
    private void save() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_name);
            return;
        }
        if (StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if (StringUtil.isEmpty(etQuestionAnswerTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_question_time);
            return;
        }
        // At least one question is required before saving.
        if (lessonGameChoiceQuestionList.size() == 0) {
            CommonUtils.showToast("请添加题目");
            return;
        }
        RequestParams params = new RequestParams();
        // Id 0 is sent for a new item.
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        params.put("GameType", LessonGameType.CHOICE);
        params.put("IsShowStudent", stvShowStudent.getCheckBoxIsChecked());
        if (StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            // Every {SERVER_PATH} token is removed from the description before sending; an empty
            // description sends no Describe field.
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        params.put("WordFile", lessonItem.getWordFile());
        LessonGameChoice lessonGameChoice = new LessonGameChoice();
        // Question time and questions are sent together as one JSON string in GameContent;
        // parseInt requires the field to hold a plain integer.
        lessonGameChoice.setQuestionTime(Integer.parseInt(etQuestionAnswerTime.getText().toString()));
        lessonGameChoice.setQuestionList(lessonGameChoiceQuestionList);
        params.put("GameContent", JSON.toJSONString(lessonGameChoice));
        // Only the time fields for the active mode are sent: either one start and end pair, or
        // indexed group fields.
        if (lessonItem.isAssignToTeacher()) {
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else if (lessonItem.getLessonItemGroupTimeList() != null) {
            int index = 0;
            for (LessonItemGroupTime lessonItemGroupTime : lessonItem.getLessonItemGroupTimeList()) {
                // Groups are sent as indexed keys, so two groups produce GroupId[0] and
                // GroupId[1], with an empty string for any missing time.
                params.put("GroupId[" + index + "]", lessonItemGroupTime.getGroupId());
                params.put("GroupName[" + index + "]", lessonItemGroupTime.getGroupName());
                params.put("GroupStartTime[" + index + "]",
                        StringUtil.isEmpty(lessonItemGroupTime.getStartTimeStr())?"":lessonItemGroupTime.getStartTimeStr());
                params.put("GroupEndTime[" + index + "]",
                        StringUtil.isEmpty(lessonItemGroupTime.getEndTimeStr())?"":lessonItemGroupTime.getEndTimeStr());
                index++;
            }
        }
        this.httpClient.post("/lesson/SaveGame", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String json) {
                return JSON
                        .parseObject(json,
                                new TypeReference<BaseResult<Long>>() {
                                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                super.onSuccess(result, headers);
                // On success other screens are told to refresh their lesson items before this one
                // closes.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddGameChoiceActivity.this);
                LessonAddGameChoiceActivity.this.finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CONTENT:
                if (lessonItem == null) {
                    lessonItem = new LessonItem();
                }
                // The edited description is stored on lessonItem and the fragment is rebuilt to
                // show it.
                lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                setContent();
                break;
            case REQ_QUESTION:
                // The returned list replaces the current one; a null result leaves no questions.
                lessonGameChoiceQuestionList.clear();
                List<LessonGameChoiceQuestion> list = (List<LessonGameChoiceQuestion>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                if (list != null) {
                    lessonGameChoiceQuestionList.addAll(list);
                }
                setQuestion();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_choice;
    }
}
