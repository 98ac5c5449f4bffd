/*
 * Screen for creating or editing a picture-type lesson item inside a chapter. It collects a title,
 * description, recommended study time, lesson period, group-cooperation flag and a set of uploaded
 * images, plus either one start/end time or per-group start/end times. actionStart passes the
 * chapter and item in the intent; initView reads them and installs the description fragment, then
 * getData loads either the item's saved detail or the server's default item and fills the views.
 * Clicks, the image picker and the description editor all write into the shared lessonItem and
 * resourceFileList. save flattens these into one POST and, on success, broadcasts a refresh and
 * closes.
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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.lesson.LessonPicture;
import com.renletix.aixuebentea.model.lesson.LessonPictureDetail;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * httpClient, mContext, addActivity and removeActivity used below are inherited from
 * BaseTitleBarActivity.
 */
public class LessonAddPictureActivity extends BaseTitleBarActivity {

    @Override
    protected String getPageTitle() {
        // An ID of 0 selects the "add" title, and any other ID selects the "edit" title.
        return lessonItem.getId() == 0 ? "添加拍照小节" : "编辑拍照小节";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_picture;
    }

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.stvIsSubGroupCooperate)
    SuperTextView stvIsSubGroupCooperate;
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
    AttachFlowAdapter attachFlowAdapter;
    /**
     * Request code for the description editor; the image picker uses 1, which is how
     * onActivityResult tells the two results apart.
     */
    private final int REQ_CONTENT = 7;
    /**
     * Parent chapter from the intent; its lessonId feeds getDefault and save, and its id is sent
     * as ChapterId.
     */
    private LessonItem chapter;
    /**
     * Item being edited; getData or getDefault replace it wholesale with the server copy, and
     * every click handler and save read it.
     */
    private LessonItem lessonItem;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Images shown through attachFlowAdapter: setPicture refills this list from lessonPictureList,
     * uploadFile appends to it, and save sends each path.
     */
    private List<FileInfo> resourceFileList = new ArrayList<>();
    /**
     * Pictures from the detail response, used only to seed resourceFileList in setPicture.
     */
    private List<LessonPicture> lessonPictureList = new ArrayList<>();

    /**
     * @param context
     * @param chapter    章节
     * @param lessonItem 小节
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        // Both items travel as Serializable extras and are read back with getSerializableExtra in
        // initView.
        Intent intent = new Intent(context, LessonAddPictureActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        attachFlowAdapter = new AttachFlowAdapter(this, resourceFileList, true);
        tfFile.setAdapter(attachFlowAdapter);
        // setContent runs before the null check and replaces a missing lessonItem with an empty
        // one, so the block below runs on every launch.
        setContent();
        if (lessonItem != null) {
            // Only existing, non-custom items lock the title field; new items and custom ones stay
            // editable.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // The period row is shown only when the item spans more than one lesson period. An
            // unset period (0) defaults to the first, so lessonUseTime 3 with lessonTime 0 shows
            // 第1课时.
            if (lessonItem.getLessonUseTime() > 1) {
                if (lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("第" + lessonItem.getLessonTime() + "课时");
                stvLessonTime.setVisibility(View.VISIBLE);
            } else {
                stvLessonTime.setVisibility(View.GONE);
            }
            // A teacher-assigned item is never group cooperative here. The box is unchecked as
            // well as hidden, so save sends false for it.
            if (lessonItem.isAssignToTeacher()) {
                stvIsSubGroupCooperate.setCheckBoxChecked(false);
                stvIsSubGroupCooperate.setVisibility(View.GONE);
            }
            // getData chooses between the saved detail and the default item based on the item's
            // ID.
            getData();
        }
    }

    /**
     * Normalises the description and rebuilds its preview: an empty description becomes "无", and
     * it is wrapped in a TaskExam and handed to a new TaskExamContentFragment that replaces
     * whatever is in flContent. It is called again after each load or edit so the preview follows
     * lessonItem. commitAllowingStateLoss lets it run from onActivityResult or network callbacks
     * even after the activity state has been saved.
     */
    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }

        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        // The box shows checked only when cooperation is on and the item is not assigned to a
        // teacher.
        stvIsSubGroupCooperate.setCheckBoxChecked(lessonItem.isSubGroupCooperate() && !lessonItem.isAssignToTeacher());
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Bundle b = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        b.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment fragment = new TaskExamContentFragment();
        fragment.setArguments(b);
        fragmentTransaction.replace(R.id.flContent, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Chooses between the single start/end pair and the per-group rows according to
     * isAssignToTeacher, and shows only the chosen container.
     */
    private void setTime() {
        if (lessonItem == null) {
            return;
        }
        if (lessonItem.isAssignToTeacher()) {
            // The right icon doubles as state. A cancel icon means a time is set, and tapping it
            // clears the time; a date-picker icon means none is set, and tapping it acts like a
            // tap on the row.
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
            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView view) {
                    if (lessonItem.getStartTime() != null) {
                        stvStartTime.setRightString("");
                        lessonItem.setStartTime(null);
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        // performClick goes through the bound onClick, which opens the date picker
                        // for this row.
                        stvStartTime.performClick();
                    }
                }
            });
            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView view) {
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
     * Builds one include_group_time row per LessonItemGroupTime and binds it to that group object,
     * so picks and clears write straight into the list that save later sends. Existing rows are
     * removed first, so calling this again after a reload does not duplicate them.
     */
    private void setMultipleTimeView() {
        // Without a group list the container is left as it was.
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
            View itemView = inflater.inflate(R.layout.include_group_time, null);
            TextView groupNameView = (TextView) itemView.findViewById(R.id.tvGroupName);
            SuperTextView stvNewStartTime = (SuperTextView) itemView.findViewById(R.id.stvStartTime);
            SuperTextView stvNewEndTime = (SuperTextView) itemView.findViewById(R.id.stvEndTime);
            groupNameView.setText(group.getGroupName());
            // Each group holds both a Date and a display string; the string decides whether a time
            // counts as set, both here and in save.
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
                public void onClick(View v) {
                    // The picker for a group row opens at the current time, not at the group's
                    // saved time.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(date));
                            // Date and string are updated together so the row, the clear test and
                            // save stay consistent.
                            group.setStartTime(date);
                            group.setStartTimeStr(StringUtil.dateToString(date));
                            stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView view) {
                    // Same icon convention as the single pair: clear when a time is set, otherwise
                    // open the picker through the row's click listener.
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
                public void onClick(View v) {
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
                public void onClickListener(ImageView view) {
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
            llMultiple.addView(itemView);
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
     * One handler serves every clickable row; the views are told apart by ID.
     */
    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvEndTime, R.id.stvFile, R.id.stvLessonTime, R.id.stvStartTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvContent:
                // The current description goes to the editor, and the edited text comes back under
                // REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(LessonAddPictureActivity.this, lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvFile:
                addImage();
                break;
            case R.id.stvLessonTime:
                // A period can be chosen only when the item spans more than one period.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    return;
                }
                // The dialog index is zero-based while lessonTime is one-based. lessonUseTime 3
                // with lessonTime 2 gives index 1 and the options 第1课时 to 第3课时; choosing index 2
                // stores lessonTime 3.
                int defaultTimeIndex = 0;
                if (lessonItem.getLessonTime() > 0) {
                    defaultTimeIndex = lessonItem.getLessonTime() - 1;
                }
                String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(LessonAddPictureActivity.this, getString(R.string.select_lesson_item_time), lessonTimes, defaultTimeIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores any index outside the generated options.
                        if (which >= lessonTimes.length) {
                            return;
                        }
                        lessonItem.setLessonTime(which + 1);
                        stvLessonTime.setRightString(lessonTimes[which]);
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvStartTime:
                // The picker opens at the start time already chosen, or at the current time when
                // none is set.
                Date startTime = lessonItem != null && lessonItem.getStartTime() != null ? lessonItem.getStartTime() : new Date();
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
                // Same pattern as the start time, writing into endTime.
                Date endTime = lessonItem != null && lessonItem.getEndTime() != null ? lessonItem.getEndTime() : new Date();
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
     * Opens the picture selector with no preselection, the camera allowed and at most 9 images;
     * the result arrives in onActivityResult under request code 1.
     */
    private void addImage() {
        List<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this).
                selectionMedia(selectList).
                previewImage(false).
                isCamera(true).
                maxSelectNum(9).
                forResult(1);
    }

    private void getData() {
        // Items without an ID have no saved detail, so the default item for the chapter's lesson
        // is loaded instead.
        if (lessonItem == null || lessonItem.getId() == 0) {
            getDefault();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/PictureDetail", params, new HttpBaseHandler<LessonPictureDetail>(this) {
            @Override
            public BaseResult<LessonPictureDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonPictureDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonPictureDetail lessonPictureDetail, Header[] headers) {
                // The server copy replaces the intent copy, so later edits and save work on the
                // full detail.
                lessonItem = lessonPictureDetail.getLessonItem();
                if (lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                lessonPictureList = lessonPictureDetail.getLessonPictureList();
                stvTitle.setCenterEditString(lessonItem.getName());
                // A recommended time of 0 or less leaves the field empty, and save rejects an
                // empty field until it is filled.
                etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
                // setContent refreshes the description, setPicture fills resourceFileList from
                // lessonPictureList, and setTime then builds the time rows from the new
                // lessonItem.
                setContent();
                setPicture();
                setTime();
            }
        });
    }

    /**
     * Replaces only lessonItem and builds the time views; the title, description and image list
     * keep what initView set up.
     */
    private void getDefault() {
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                super.onSuccess(lessonItem, headers);
                if (lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                // The outer field is named explicitly because the callback parameter shadows it.
                LessonAddPictureActivity.this.lessonItem = lessonItem;
                setTime();
            }
        });
    }

    /**
     * Rebuilds the attachment list from lessonPictureList, keeping only each picture path; clear
     * discards anything already in resourceFileList.
     */
    private void setPicture() {
        resourceFileList.clear();
        for (LessonPicture lessonPicture : lessonPictureList) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setPath(lessonPicture.getPicture());
            resourceFileList.add(fileInfo);
        }
        attachFlowAdapter.notifyDataChanged();
    }

    /**
     * Validates the title and recommended time, then sends every field as form parameters. Indexed
     * names carry lists, so three images become Picture[0], Picture[1] and Picture[2].
     */
    private void save() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast("请输入标题");
            return;
        }
        if (StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        RequestParams params = new RequestParams();
        // New items send Id 0.
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        params.put("IsSubGroupCooperate", Boolean.valueOf(stvIsSubGroupCooperate.getCheckBoxIsChecked()));
        if (StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            // The {SERVER_PATH} token is stripped from the description before it is sent.
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        params.put("WordFile", lessonItem.getWordFile());
        for (int i = 0; i < resourceFileList.size(); i++) {
            params.put("Picture[" + i + "]", resourceFileList.get(i).getPath());
        }
        // Teacher-assigned items send one StartTime/EndTime pair, empty when unset. Other items
        // send each group's ID, name and time strings under a shared index i.
        if (lessonItem.isAssignToTeacher()) {
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else if (lessonItem.getLessonItemGroupTimeList() != null) {
            int i = 0;
            for (LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
                params.put("GroupId[" + i + "]", group.getGroupId());
                params.put("GroupName[" + i + "]", group.getGroupName());
                params.put("GroupStartTime[" + i + "]", StringUtil.isEmpty(group.getStartTimeStr()) ? "" : group.getStartTimeStr());
                params.put("GroupEndTime[" + i + "]", StringUtil.isEmpty(group.getEndTimeStr()) ? "" : group.getEndTimeStr());
                i++;
            }
        }
        httpClient.post("/lesson/SavePictureContent", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long aLong, Header[] headers) {
                super.onSuccess(aLong, headers);
                // The broadcast tells listeners to reload lesson items before this screen closes.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddPictureActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave all state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Only local file paths are collected here; uploadFile exchanges them for server
                // paths one at a time.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> imageList = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    imageList.add(localMedia.getPath());
                }
                uploadFile(imageList);
                break;
            case REQ_CONTENT:
                if (lessonItem == null) {
                    lessonItem = new LessonItem();
                }
                // The editor returns the text under BUNDLE; setContent then rebuilds the preview
                // and turns an empty value into "无".
                lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                setContent();
                break;
        }
    }

    /**
     * Uploads the images one at a time. Each success callback appends the returned path and name
     * to resourceFileList, drops the first entry and calls this method again. Images are therefore
     * added in selection order, and the chain ends when the list is empty.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(LessonAddPictureActivity.this, imageList.get(0), 70, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    resourceFileList.add(fileInfo);
                    attachFlowAdapter.notifyDataChanged();
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }
}
