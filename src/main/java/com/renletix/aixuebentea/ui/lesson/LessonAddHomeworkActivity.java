/*
 * Creates or edits one homework section of a lesson. The screen is opened with a chapter and a
 * lesson item, loads either the item's saved homework detail or the server defaults, fills the
 * form, and posts it back on save. Each network response replaces the lessonItem field, after
 * which setData and setTime copy it into the views. The time controls are either one start and end
 * pair or one row per group, depending on isAssignToTeacher. Attachments chosen through
 * UploadDialog arrive in onActivityResult and are uploaded one at a time into fileInfoList; the
 * flow adapter displays that list and save sends it as indexed parameters.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonHomework;
import com.renletix.aixuebentea.model.lesson.LessonHomeworkDetail;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileManagerActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The view fields below are package-visible because the view binder assigns them directly. Making
 * them private would break binding.
 */
public class LessonAddHomeworkActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.radio1)
    RadioButton radio1;
    @Bind(R.id.radio2)
    RadioButton radio2;
    @Bind(R.id.radio3)
    RadioButton radio3;
    @Bind(R.id.radio4)
    RadioButton radio4;
    @Bind(R.id.radio5)
    RadioButton radio5;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.stvMarkGroup)
    SuperTextView stvMarkGroup;
    @Bind(R.id.stvIsSubGroupCooperate)
    SuperTextView stvIsSubGroupCooperate;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.stvLessonTime)
    SuperTextView stvLessonTime;
    @Bind(R.id.stvShow)
    SuperTextView stvShow;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.llTime)
    LinearLayout llTime;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;
    /**
     * The parent chapter from the launch intent. It supplies the lesson id for loading defaults,
     * and the lesson and chapter ids when saving.
     */
    private LessonItem chapter;
    /**
     * The item being edited. It starts as the intent's copy and is replaced by whichever response
     * getData or getDefault receives, so handlers read whichever item was set last.
     */
    private LessonItem lessonItem;
    /**
     * Set only from the homework detail response. It stays null for a new item, and then setData
     * leaves the radio choice and the file list alone.
     */
    private LessonHomework lessonHomework;
    /**
     * Sent as HomeworkType on save. It is overwritten with the tag of whichever radio button
     * becomes checked.
     */
    private String homeworkType = "4";
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * The same list instance backs fileAdapter. Adding to or clearing this list, followed by
     * notifyDataChanged, refreshes the attachment tags.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    private AttachFlowAdapter fileAdapter;

    /**
     * An item with id 0 is treated as new: the page title says add, and getData fetches defaults
     * instead of saved detail.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddHomeworkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_homework;
    }

    @Override
    protected String getPageTitle() {
        // Id 0 gives the add-section title; any other id gives the edit-section title.
        return lessonItem.getId() == 0 ? "添加作业小节" : "编辑作业小节";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        stvTitle.setCenterEditString(lessonItem.getName());

        // The adapter must exist before setFileVisibility, because that method reads the adapter's
        // count. With the list still empty, the attachment row starts hidden.
        fileAdapter = new AttachFlowAdapter(this, fileInfoList, true);
        tfFile.setAdapter(fileAdapter);
        setFileVisibility();

        // For a new item, the first homework type is selected and the requirement text is
        // prefilled with a placeholder, so the required-content check in save passes without
        // typing.
        if (lessonItem == null || lessonItem.getId() == 0) {
            // radio1 is checked before the change listener below is attached, so homeworkType
            // keeps its initial field value at this point.
            radio1.setChecked(true);
            etContent.setText("无");
            stvMarkGroup.setCheckBoxChecked(lessonItem.isGroupMark());
            stvIsSubGroupCooperate.setCheckBoxChecked(lessonItem.isSubGroupCooperate());
        }

        if (lessonItem != null) {
            // An existing item that is not custom keeps its name. Only new or custom items have an
            // editable title.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.setEnabled(false);
            }
            // The period selector appears only when the item spans more than one period. For
            // example, lessonUseTime 3 with lessonTime 0 has lessonTime raised to 1, and the row
            // shows period 1.
            if (lessonItem.getLessonUseTime() > 1) {
                if (lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }    
                stvLessonTime.setRightString("第" + lessonItem.getLessonTime() + "课时");
                stvLessonTime.setVisibility(View.VISIBLE);
            } else {
                stvLessonTime.setVisibility(View.GONE);
            }
            // Items assigned to a teacher use neither group marking nor subgroup cooperation.
            // Unchecking both before hiding them makes save send false for both.
            if (lessonItem.isAssignToTeacher()) {
                stvIsSubGroupCooperate.setCheckBoxChecked(false);
                stvMarkGroup.setCheckBoxChecked(false);
                stvIsSubGroupCooperate.setVisibility(View.GONE);
                stvMarkGroup.setVisibility(View.GONE);
            }    
        }

        // Each radio button's tag carries its type value. The setChecked calls in setData also
        // pass through this listener, which keeps homeworkType in step with the loaded homework.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                homeworkType = rb.getTag().toString();
            }
        });
        // Called after the listener is attached, so a homework type applied from the response is
        // captured in homeworkType.
        getData();
    }

    /**
     * Runs after each load response. It chooses between the single start and end pair and the
     * per-group rows, based on isAssignToTeacher.
     */
    private void setTime() {
        if (lessonItem == null) {
            return;
        }
        // Repeats the default from initView, because the response may replace lessonItem with one
        // whose lessonTime is 0. Save then sends period 1 instead of 0.
        if (lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0) {
            lessonItem.setLessonTime(1);
        }
        if (lessonItem.isAssignToTeacher()) {
            // A set time shows its text with a cancel icon; an unset time shows the picker icon.
            // The right-icon handlers below use the same null test to choose between clearing and
            // opening the picker.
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
            // Tapping the right icon clears a set start time. When no time is set, it acts like
            // tapping the row, which opens the picker in onClick.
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
                    // Same behaviour as the start time, applied to lessonItem's end time.
                    if (lessonItem.getEndTime() != null) {
                        stvEndTime.setRightString("");
                        lessonItem.setEndTime(null);
                        stvEndTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvEndTime.performClick();
                    }
                }
            });
            // Only one of the two time layouts is visible at a time.
            llMultiple.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        } else {
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }   

    /**
     * Builds one row per group from the item's group time list. Each row is wired to its own
     * LessonItemGroupTime object, so picking or clearing a time writes into the same objects that
     * save later reads.
     */
    private void setMultipleTimeView() {
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        // Clearing first stops repeated calls from stacking duplicate rows. The container stays
        // hidden while rows are added and is shown at the end.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
            View view = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) view.findViewById(R.id.tvGroupName);
            // These ids match the activity's own bound time views. Searching the inflated row, not
            // the activity, returns that row's copies.
            final SuperTextView stvNewStartTime = (SuperTextView) view.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = (SuperTextView) view.findViewById(R.id.stvEndTime);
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
            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Group pickers always open at the current time, not at the group's saved
                    // time.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(date));
                            // Both the Date and its string form are stored. Save sends only the
                            // string, and the cancel handler tests only the string.
                            group.setStartTime(date);
                            group.setStartTimeStr(StringUtil.dateToString(date));
                            stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // An empty string counts as unset, so clearing writes an empty string rather
                    // than null to the string field.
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
                public void onClickListener(ImageView imageView) {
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
            llMultiple.addView(view);
        }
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

    /**
     * One handler serves the five views the binder wires up, and it switches on the view id.
     */
    @OnClick({R.id.llSave, R.id.stvStartTime, R.id.stvLessonTime, R.id.stvEndTime, R.id.tvAddFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.tvAddFile:
                // The chosen source comes back later through onActivityResult under one of
                // UploadDialog's request codes.
                UploadDialog.showUploadDialog(this, 70, true, true, false, false, true, true);
                break;
            case R.id.stvStartTime:
                // The picker opens at the item's current start time if there is one, otherwise at
                // now. A pick creates an item if none exists, so the chosen time is not lost.
                Date startTime;
                if (lessonItem != null && lessonItem.getStartTime() != null) {
                    startTime = lessonItem.getStartTime();
                } else {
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
                // Same flow as the start time, applied to the end time.
                Date endTime;
                if (lessonItem != null && lessonItem.getEndTime() != null) {
                    endTime = lessonItem.getEndTime();
                } else {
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
            case R.id.stvLessonTime:
                // There is nothing to choose when the item spans one period or fewer.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    break;
                }
                // Example: lessonUseTime 3 and lessonTime 2 give options for periods 1 to 3 with
                // index 1 preselected. A lessonTime of 0 preselects index 0.
                int position = 0;
                if (lessonItem.getLessonTime() > 0) {
                    position = lessonItem.getLessonTime() - 1;
                }
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" +(i+1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonTimes, position, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if(which >= lessonTimes.length) {
                            return;
                        }
                        // The stored period is one-based while the dialog index is zero-based, so
                        // picking index 2 stores lessonTime 3.
                        lessonItem.setLessonTime(which + 1);
                        stvLessonTime.setRightString(lessonTimes[which]);
                    }
                }, getString(R.string.yes), getString(R.string.no));
            default:
                break;
        }
    }

    private void getData() {
        // With no item, or id 0, nothing has been saved yet, so defaults are fetched. Otherwise
        // the saved item and its homework are loaded and fill the whole form.
        if (lessonItem == null || lessonItem.getId() == 0) {
            getDefault();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetHomeworkDetail", params, new HttpBaseHandler<LessonHomeworkDetail>(this) {

            @Override
            public BaseResult<LessonHomeworkDetail> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<LessonHomeworkDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonHomeworkDetail lessonHomeworkDetail, Header[] headers) {
                // Both fields are replaced before setData and setTime run, because those methods
                // read the fields, not the response.
                lessonItem = lessonHomeworkDetail.getLessonItem();
                lessonHomework = lessonHomeworkDetail.getLessonHomework();
                setData();
                setTime();
            }
        });
    }

    /**
     * Fetches a default item for the chapter's lesson. Only setTime runs afterwards, so the name,
     * content and checkbox values set in initView stay as they were.
     */
    private void getDefault() {
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {

            @Override
            public BaseResult<LessonItem> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                super.onSuccess(lessonItem, headers);
                // The qualified name is needed because the callback parameter hides the field of
                // the same name.
                LessonAddHomeworkActivity.this.lessonItem = lessonItem;
                setTime();
            }
        });
    }

    /**
     * Copies lessonItem and lessonHomework into the form. A recommended study time of zero or less
     * shows as empty, so the required check in save makes the user enter one.
     */
    private void setData() {
        if (lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
            etContent.setText(lessonItem.getDescribe());
            // The group options show unchecked for items assigned to a teacher, which matches the
            // hidden state set in initView.
            stvMarkGroup.setCheckBoxChecked(lessonItem.isGroupMark() && !lessonItem.isAssignToTeacher());
            stvIsSubGroupCooperate.setCheckBoxChecked(lessonItem.isSubGroupCooperate() && !lessonItem.isAssignToTeacher());
            if (lessonHomework != null) {
                stvShow.setCheckBoxChecked(lessonHomework.isShow());
            }
        }
        if (lessonHomework != null) {
            // A homework type outside the five constants leaves the radio selection unchanged, and
            // so leaves homeworkType unchanged too.
            switch (lessonHomework.getHomeworkType()) {
                case LessonHomework.NONE:
                    radio1.setChecked(true);
                    break;
                case LessonHomework.VIDEO:
                    radio2.setChecked(true);
                    break;
                case LessonHomework.AUDIO:
                    radio3.setChecked(true);
                    break;
                case LessonHomework.IMAGE:
                    radio4.setChecked(true);
                    break;
                case LessonHomework.DOCUMENT:
                    radio5.setChecked(true);
                    break;
                default:
                    break;
            }
            // A null file list keeps the current attachments; a non-null list replaces them
            // completely.
            if (lessonHomework.getLessonHomeworkFileList() != null) {
                fileInfoList.clear();
                fileInfoList.addAll(lessonHomework.getLessonHomeworkFileList());
                fileAdapter.notifyDataChanged();
                setFileVisibility();
            }
        }
    }

    /**
     * Checks the title, the study time and the requirement text in that order, stopping with a
     * toast at the first empty one. It then posts the form together with the attachments and
     * either the single time pair or the per-group times.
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
        if (StringUtil.isEmpty(etContent.getText().toString())) {
            CommonUtils.showToast("请输入作业要求");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        params.put("Describe", etContent.getText().toString());
        params.put("HomeworkType", homeworkType);
        params.put("IsGroupMark", stvMarkGroup.getCheckBoxIsChecked());
        params.put("IsSubGroupCooperate", stvIsSubGroupCooperate.getCheckBoxIsChecked());
        params.put("IsShow", stvShow.getCheckBoxIsChecked());
        // Attachments are sent as parallel indexed pairs. For example, two files send FileName[0],
        // FilePath[0], FileName[1] and FilePath[1].
        for (int i = 0; i < fileInfoList.size(); i++) {
            FileInfo fileInfo = fileInfoList.get(i);
            params.put("FileName[" + i + "]", fileInfo.getName());
            params.put("FilePath[" + i + "]", fileInfo.getPath());
        }
        if (lessonItem.isAssignToTeacher()) {
            // Unset times are sent as empty strings rather than left out.
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else {
            // Group entries are indexed from 0 in list order. A null list sends no group
            // parameters at all.
            int index = 0;
            List<LessonItemGroupTime> groupTimeList = lessonItem.getLessonItemGroupTimeList();
            for (LessonItemGroupTime group : groupTimeList != null ? groupTimeList : new ArrayList<LessonItemGroupTime>()) {
                params.put("GroupId[" + index + "]", group.getGroupId());
                params.put("GroupName[" + index + "]", group.getGroupName());
                params.put("GroupStartTime[" + index + "]", StringUtil.isEmpty(group.getStartTimeStr()) ? "" : group.getStartTimeStr());
                params.put("GroupEndTime[" + index + "]", StringUtil.isEmpty(group.getEndTimeStr()) ? "" : group.getEndTimeStr());
                index++;
            }
        }
        httpClient.post("/lesson/SaveHomeworkContent", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                super.onSuccess(id, headers);
                // The broadcast goes out before finish, so listening screens can reload lesson
                // items once this page closes.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddHomeworkActivity.this);
                finish();
            }
         });
    }

    /**
     * The attachment row is shown only when the adapter holds at least one file.
     */
    private void setFileVisibility() {
        if (fileAdapter.getCount() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Each branch reduces its result to a list of
        // path strings for uploadFile.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> images = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        images.add(localMedia.getPath());
                    }
                    uploadFile(images);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> videoList = new ArrayList<>();
                    videoList.add(VideoFileActivity.getPath(data));
                    uploadFile(videoList);
                    break;
                case UploadDialog.REQ_FILE:
                    List<String> attachList = FileManagerActivity.getPathList(data);
                    uploadFile(attachList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> cameraList = new ArrayList<>();
                    cameraList.add(PictureActivity.getPath(data));
                    uploadFile(cameraList);
                    break;
                case UploadDialog.REQ_COURSE:
                    // This branch passes the returned string to uploadFile as its single path, and
                    // only when the string is non-empty.
                    String name = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(name)) {
                        List<String> addList = new ArrayList<>();
                        addList.add(name);
                        uploadFile(addList);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads one file at a time. The first path is uploaded, and only its success callback
     * appends the FileInfo, removes that path and recurses. For example, [a, b] uploads a, then b,
     * then stops when the list is empty.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 70, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    fileInfoList.add(fileInfo);
                    fileAdapter.notifyDataChanged();
                    setFileVisibility();
                    // Removing the first path before recursing is what moves the chain forward, so
                    // the list passed in is used up as it goes.
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }
}
