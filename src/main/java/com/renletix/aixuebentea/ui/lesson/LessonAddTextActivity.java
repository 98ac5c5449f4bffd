/*
 * Edits a text lesson item and posts it to the server: its title, recommended study time, study
 * requirement, rich content, class period and start and end times. initView prefills the form from
 * the item passed in the intent. It then starts a chain of requests: first the study requirement
 * list, then either the item's server copy or the chapter's defaults, which replaces lessonItem
 * and drives setTime. Content arrives from SetTaskContentActivity or from an imported learn plan
 * through onActivityResult, and setContent shows it in a fragment. The dialogs write into
 * lessonItem and selectRequirement, and save validates and reads those two fields before posting.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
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
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SelectLearnPlanActivity;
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
 * Supplies the layout id, page title and initView hooks that BaseTitleBarActivity declares.
 */
public class LessonAddTextActivity extends BaseTitleBarActivity {
    /**
     * The bound fields are package-visible so that the ViewBinder in this package can assign them.
     */
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvStudyRequirement)
    SuperTextView stvStudyRequirement;
    @Bind(R.id.llContent)
    LinearLayout llContent;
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
     * These request codes go to the two picker screens, and onActivityResult tells their results
     * apart by them, so the two values must stay distinct.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_LEARN_PLAN = 9;
    /**
     * Taken when the activity is constructed; setContent uses it to swap the content fragment.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * The parent item from the intent; its lesson id is used for the defaults request and in save,
     * and its id is sent as ChapterId.
     */
    private LessonItem chapter;
    /**
     * Working copy of the item being edited. It starts as the intent extra and is replaced
     * wholesale by the server copy in getData or getDefault. The pickers create an empty one when
     * it is still null.
     */
    private LessonItem lessonItem;
    /**
     * Filled from the server; the requirement dialog lists the texts in this order, so a dialog
     * index maps straight into this list.
     */
    private List<SelectListItem> studyRequirementList = new ArrayList<>();
    /**
     * The chosen requirement; save refuses to post while it is null or its value is empty.
     */
    private SelectListItem selectRequirement;


    /**
     * Both items travel as serializable extras under the two keys that initView reads back; the
     * activity is started without a request code.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddTextActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_text;
    }

    @Override
    protected String getPageTitle() {
        // Id 0 marks a new item and gives the add title; any other id gives the edit title. It
        // dereferences lessonItem, so lessonItem must be non-null when this runs.
        return lessonItem.getId() == 0 ? "添加文字小节" : "编辑文字小节";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        // When no item is passed, the form starts blank and only the requirement request is made
        // here.
        if (lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            // An existing item that is not custom keeps its server name, because the title editor
            // is disabled.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // Zero or a negative value shows an empty box rather than "0", so save will ask for a
            // value.
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
            stvStudyRequirement.setRightString(lessonItem.getStudyRequirementName());
            // Rebuilds the selection from the item's numeric requirement and its name, so save's
            // requirement check passes without reopening the dialog.
            if (StringUtil.isNotEmpty(lessonItem.getStudyRequirementName())) {
                selectRequirement = new SelectListItem();
                selectRequirement.setValue(lessonItem.getStudyRequirement() + "");
                selectRequirement.setText(lessonItem.getStudyRequirementName());
            }
            setContent();
            Log.i("lessonItem", "LessonUseTime:" + lessonItem.getLessonUseTime());
            // The class-period row appears only when the item spans more than one period, and a
            // stored period of 0 is raised to 1. For example, LessonUseTime 3 with LessonTime 0
            // shows "第1课时".
            if (lessonItem.getLessonUseTime() > 1) {
                if (lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("第" + lessonItem.getLessonTime() + "课时");
                stvLessonTime.setVisibility(View.VISIBLE);
            } else {
                stvLessonTime.setVisibility(View.GONE);
            }
        }
        // Starts the request chain that ends in getData, so the server's time data arrives after
        // this prefill.
        getStudyRequirementList();
    }

    private void setContent() {
        // Does nothing when there is no content, which leaves any fragment already in flContent in
        // place.
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getContent())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle args = new Bundle();
            // TaskExamContentFragment takes a TaskExam argument, so the lesson content is placed
            // in that object's exam content.
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(lessonItem.getContent());
            args.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(args);
            // replace removes any earlier fragment, so repeated calls show only the newest
            // content. commitAllowingStateLoss lets the commit go through even when it is called
            // from onActivityResult or a network callback after state has been saved.
            ft.replace(R.id.flContent, fragment);
            ft.commitAllowingStateLoss();
        }
    }


    /**
     * Builds the time section from lessonItem after the server copy has replaced it.
     */
    private void setTime() {
        if (lessonItem == null) {
            return;
        }
        // Applies the same period default as initView, because lessonItem has just been replaced
        // by the server copy.
        if (lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0) {
            lessonItem.setLessonTime(1);
        }
        // When isAssignToTeacher is true, a single start/end pair uses the activity's own rows.
        // Otherwise each group gets its own pair of rows in llMultiple. Only one of the two
        // containers is shown.
        if (lessonItem.isAssignToTeacher()) {
            // The right icon also shows state: the cancel icon means a time is set, and the
            // date-picker icon means none is set.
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
            // Tapping the icon clears a set time. With no time set, it performs a click on the
            // row, which reaches onClick through the bound listener and opens the date dialog.
            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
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
                public void onClickListener(ImageView imageView) {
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
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns early without a group list, which leaves any earlier rows as they were.
     */
    private void setMultipleTimeView() {
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        // Old rows are removed first, so calling this again does not duplicate the groups.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each group gets its own inflated row. The listeners capture that group object, so picks
        // and clears write straight into the list inside lessonItem that save later posts.
        for (final LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
            View view = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) view.findViewById(R.id.tvGroupName);
            // These locals hide the activity fields of the same names; inside this loop they refer
            // to the row's own views.
            final SuperTextView stvStartTime = (SuperTextView) view.findViewById(R.id.stvStartTime);
            final SuperTextView stvEndTime = (SuperTextView) view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getGroupName());
            if (StringUtil.isNotEmpty(group.getStartTimeStr())) {
                stvStartTime.setRightString(group.getStartTimeStr());
                stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvStartTime.setRightIcon(R.drawable.datepicker);
            }
            if (StringUtil.isNotEmpty(group.getEndTimeStr())) {
                stvEndTime.setRightString(group.getEndTimeStr());
                stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvEndTime.setRightIcon(R.drawable.datepicker);
            }
            stvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker always opens at the current time, not at the group's stored time.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvStartTime.setRightString(StringUtil.dateToString(date));
                            // Both the Date and its string form are kept, and save sends only the
                            // string form.
                            group.setStartTime(date);
                            group.setStartTimeStr(StringUtil.dateToString(date));
                            stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // A clear is decided by the string form; it sets the Date to null and the
                    // string to empty, which matches the empty checks in save.
                    if (StringUtil.isNotEmpty(group.getStartTimeStr())) {
                        stvStartTime.setRightString("");
                        group.setStartTime(null);
                        group.setStartTimeStr("");
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvStartTime.performClick();
                    }
                }
            });

            stvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvEndTime.setRightString(StringUtil.dateToString(date));
                            group.setEndTime(date);
                            group.setEndTimeStr(StringUtil.dateToString(date));
                            stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (StringUtil.isNotEmpty(group.getEndTimeStr())) {
                        stvEndTime.setRightString("");
                        group.setEndTime(null);
                        group.setEndTimeStr("");
                        stvEndTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvEndTime.performClick();
                    }
                }
            });
            llMultiple.addView(view);
        }
        // The container stays hidden while the rows are built and is shown once the loop ends.
        llMultiple.setVisibility(View.VISIBLE);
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

    @OnClick({R.id.llImportLearnPlan,R.id.llSave, R.id.stvContent, R.id.stvStudyRequirement, R.id.stvStartTime, R.id.stvEndTime, R.id.stvLessonTime})
    public void onClick(View v) {
        // Every bound click arrives here and is dispatched by view id.
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // Opens the editor with the current content, or with an empty string when there is
                // no item; the result comes back under REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getContent() : "", REQ_CONTENT);
                break;
            case  R.id.llImportLearnPlan:
                // No current selection is passed; the chosen learn plan comes back under
                // REQ_LEARN_PLAN.
                SelectLearnPlanActivity.actionStartForResult(this, null, REQ_LEARN_PLAN);
                break;
            case R.id.stvStudyRequirement:
                // Builds the dialog labels in list order and preselects the current choice by
                // value. For example, values "1", "2", "3" with "2" selected give position 1. With
                // no selection or no match the dialog starts at 0, and an empty list gives an
                // empty dialog.
                String[] arrRequirement = new String[studyRequirementList.size()];
                int position = 0;
                for (int i = 0; i < studyRequirementList.size(); i++) {
                    arrRequirement[i] = studyRequirementList.get(i).getText();
                    if (selectRequirement != null && StringUtil.isNotEmpty(selectRequirement.getValue()) && selectRequirement.getValue().equals(studyRequirementList.get(i).getValue())) {
                        position = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_study_requirement), arrRequirement, position,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Keeps an out-of-range index from reaching the list.
                                if (which >= studyRequirementList.size()) {
                                    return;
                                }
                                selectRequirement = studyRequirementList.get(which);
                                stvStudyRequirement.setRightString(selectRequirement.getText());
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
            case R.id.stvStartTime:
                // The dialog opens at the stored start time when there is one, and at the current
                // time otherwise.
                Date startDate = lessonItem != null && lessonItem.getStartTime() != null ? lessonItem.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, startDate, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        // A picked time creates an empty item when none exists yet, so the value
                        // has somewhere to be stored.
                        if (lessonItem == null) {
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setStartTime(date);
                        stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.stvEndTime:
                // Opens at the stored end time, or at the current time; it mirrors the start-time
                // case.
                Date endDate = lessonItem != null && lessonItem.getEndTime() != null ? lessonItem.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, endDate, new DateTimeDialog.OnSelectDateTimeListener() {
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
            case R.id.stvLessonTime:
                // The period chooser opens only for items spanning more than one period.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    return;
                }
                // Periods are stored 1-based, while dialog indexes are 0-based. With LessonUseTime
                // 3 and LessonTime 2, the labels run from 第1课时 to 第3课时 and index 1 is preselected;
                // choosing index 2 stores 3.
                int selectItem = lessonItem.getLessonTime() > 0 ? lessonItem.getLessonTime() - 1 : 0;
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonTimes, selectItem,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores any index past the built labels.
                                if (which >= lessonTimes.length) {
                                    return;
                                }
                                lessonItem.setLessonTime(which + 1);
                                stvLessonTime.setRightString(lessonTimes[which]);
                            }
                        }, getString(R.string.yes),
                        getString(R.string.no));
                break;
        }
    }

    private void getStudyRequirementList() {
        // Null params send no form fields. getData is called only from this success path, so the
        // item or defaults are requested only after the requirement list has loaded.
        httpClient.post("/lesson/GetStudyRequirementList", null, new HttpBaseHandler<List<SelectListItem>>(this) {

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> result, Header[] headers) {
                super.onSuccess(result, headers);
                // The list is replaced, not appended, so a repeated response does not duplicate
                // entries.
                studyRequirementList.clear();
                studyRequirementList.addAll(result);
                // A new item (id 0) takes the first requirement as its default, while an edited
                // item keeps the selection rebuilt in initView. This reads lessonItem's id, so
                // lessonItem must be set.
                if (lessonItem.getId() == 0 && studyRequirementList.size() > 0) {
                    selectRequirement = studyRequirementList.get(0);
                    stvStudyRequirement.setRightString(selectRequirement.getText());
                }
                getData();
            }
        });

    }

    private void getData() {
        // A missing item or a new one (id 0) has no server record, so the chapter's defaults are
        // fetched instead.
        if (lessonItem == null || lessonItem.getId() == 0) {
            getDefault();
        } else {
            RequestParams params = new RequestParams();
            params.put("lessonItemId", lessonItem.getId());
            httpClient.post("/lesson/GetLessonItem", params, new HttpBaseHandler<LessonItem>(this) {

                @Override
                public BaseResult<LessonItem> getBaseResult(String content) {
                    return JSON.parseObject(content, new TypeReference<BaseResult<LessonItem>>() {
                    });
                }

                @Override
                public void onSuccess(LessonItem result, Header[] headers) {
                    super.onSuccess(result, headers);
                    // The server copy replaces the local item entirely, including content, period
                    // and group times, before the time views are built.
                    lessonItem = result;
                    setTime();
                }
            });
        }
    }

    private void getDefault() {
        RequestParams params = new RequestParams();
        // Reads chapter's lesson id, so chapter must have been supplied in the intent.
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {

            @Override
            public BaseResult<LessonItem> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem result, Header[] headers) {
                super.onSuccess(result, headers);
                // Same replacement as in getData: the returned defaults become the working item.
                lessonItem = result;
                setTime();
            }
        });
    }

    private void save() {
        // The checks run in this order and stop at the first gap, showing a toast: name,
        // recommended study time, requirement, then content.
        String name = stvTitle.getCenterEditValue();
        if (StringUtil.isEmpty(name)) {
            CommonUtils.showToast(R.string.please_input_lesson_item_name);
            return;
        }
        String recommendStudyTime = etRecommendStudyTime.getText().toString();
        // Only emptiness is checked; the text is sent as typed.
        if (StringUtil.isEmpty(recommendStudyTime)) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }

        if (selectRequirement == null || StringUtil.isEmpty(selectRequirement.getValue())) {
            CommonUtils.showToast(R.string.please_input_study_requirement);
            return;
        }
        if (lessonItem == null || StringUtil.isEmpty(lessonItem.getContent())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_content);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("Id", lessonItem.getId());
        requestParams.put("LessonId", chapter.getLessonId());
        requestParams.put("ChapterId", chapter.getId());
        requestParams.put("Name", stvTitle.getCenterEditValue());
        // String.replace removes every occurrence of the {SERVER_PATH} marker, not only the first
        // one.
        requestParams.put("Content", lessonItem.getContent().replace("{SERVER_PATH}", ""));
        requestParams.put("WordFile", lessonItem.getWordFile());
        requestParams.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        requestParams.put("StudyRequirement", selectRequirement.getValue());
        requestParams.put("LessonTime", lessonItem.getLessonTime());
        // Only one timing form is sent. That is either a single StartTime/EndTime pair, with empty
        // strings when unset, or the indexed group fields. With the flag false and no group list,
        // no time fields are sent.
        if (lessonItem.isAssignToTeacher()) {
            requestParams.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            requestParams.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else if (lessonItem.getLessonItemGroupTimeList() != null) {
            // Groups are sent as parallel indexed fields. For example, two groups give GroupId[0],
            // GroupName[0], GroupStartTime[0], GroupEndTime[0] and then the same four with [1],
            // where an unset start or end is sent as an empty string.
            int index = 0;
            for (LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
                requestParams.put("GroupId[" + index + "]", group.getGroupId());
                requestParams.put("GroupName[" + index + "]", group.getGroupName());
                requestParams.put("GroupStartTime[" + index + "]", StringUtil.isEmpty(group.getStartTimeStr()) ? "" : group.getStartTimeStr());
                requestParams.put("GroupEndTime[" + index + "]", StringUtil.isEmpty(group.getEndTimeStr()) ? "" : group.getEndTimeStr());
                index++;
            }
        }
        httpClient.post("/lesson/SaveTextContent", requestParams, new HttpBaseHandler<Long>(this) {

            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                super.onSuccess(result, headers);
                // The refresh broadcast is sent, and the screen closed, only after the server
                // accepts the save; otherwise the form stays open with its input.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddTextActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that did not return RESULT_OK changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CONTENT:
                // The returned content replaces the old content and is shown at once through
                // setContent.
                if (lessonItem == null) {
                    lessonItem = new LessonItem();
                }
                lessonItem.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                setContent();
                break;
            case REQ_LEARN_PLAN:
                // The picked resource may be null, and importLearnPlan ignores that case.
                Resource resource = (Resource) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                importLearnPlan(resource);
                break;
        }

    }

    private void importLearnPlan(Resource resource) {
        // Only the picked resource's id is used; its content is fetched from the learn plan detail
        // endpoint.
        if (resource == null) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", resource.getId());
        httpClient.post("/LearnPlan/Detail", requestParams,  new HttpBaseHandler<Resource>(this) {

            @Override
            public BaseResult<Resource> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Resource>>(){});
            }

            @Override
            public void onSuccess(Resource resource, Header[] headers) {
                // A null body is ignored. Otherwise the plan's content overwrites any existing
                // content and is shown through setContent, the same path that edited content
                // takes.
                if (resource == null) {
                    return;
                }
                if (lessonItem == null) {
                    lessonItem = new LessonItem();
                }
                lessonItem.setContent(resource.getContent());
                setContent();
            }
        });
    }
}
