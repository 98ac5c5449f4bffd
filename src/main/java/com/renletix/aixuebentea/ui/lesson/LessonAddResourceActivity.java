/*
 * Lets a user add or edit a resource section inside a chapter. The screen covers a name, a
 * description shown in an embedded content fragment, one resource file, a recommended study time,
 * a study requirement and an optional period choice. It also takes either a single start/end time
 * or a start/end time per group. initView fills the widgets from the intent's section and then
 * requests the requirement list. Only after that succeeds does getData load the full section, or a
 * default for id 0, which replaces lessonItem and drives setTime. Dialogs, child-activity results
 * and network callbacks all mutate the shared lessonItem field. save validates it, posts it,
 * broadcasts a refresh and finishes.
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
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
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

public class LessonAddResourceActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.stvStudyRequirement)
    SuperTextView stvStudyRequirement;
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
     * onActivityResult switches on these two request codes, so they must stay distinct from each
     * other.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_RESOURCE_FILE = 1;
    /**
     * Taken at field initialisation and used by setContent to swap the description fragment into
     * flContent.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * The section being edited. An id of 0 means a new section. The field is replaced by a fresh
     * object when getData or getDefault succeeds.
     */
    private LessonItem lessonItem;
    /**
     * Backs the file tag list and holds at most one entry. initView adds at most one, and
     * onActivityResult clears the list before adding.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    /**
     * Supplies the chapter id and its lesson id for the save request, and the lesson id for the
     * default request.
     */
    private LessonItem chapter;
    private AttachFlowAdapter attachFlowAdapter;
    /**
     * The chosen study requirement, whose value save sends. It is set from the saved section in
     * setContent, from the first list item for new sections, or from the dialog.
     */
    private SelectListItem selectRequirement;
    private List<SelectListItem> studyRequirementList = new ArrayList<>();

    /**
     * Both items travel as Serializable extras under separate keys, which initView reads back.
     * initView dereferences lessonItem right away, so callers must pass a non-null item.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent starter = new Intent(context, LessonAddResourceActivity.class);
        starter.putExtra(ConstantsUtil.BUNDLE, chapter);
        starter.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(starter);
    }

    @Override
    protected String getPageTitle() {
        // An id of 0 selects the add title, and any other id selects the edit title.
        return lessonItem.getId() == 0 ? "添加资源小节" : "编辑资源小节";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);

        stvTitle.setCenterEditString(lessonItem.getName());
        // Existing sections that are not custom get a read-only name. New sections and custom ones
        // stay editable.
        if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
            stvTitle.getCenterEditText().setEnabled(false);
        }
        // A value of 0 or less shows an empty field, which save rejects, so the user must enter a
        // positive time.
        etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
        stvStudyRequirement.setRightString(lessonItem.getStudyRequirementName());
        // Besides showing the description, setContent seeds selectRequirement from the saved
        // requirement name and value.
        setContent();
        // A saved file path becomes a path-only FileInfo so the tag list can show the existing
        // file.
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getFilePath())) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setPath(lessonItem.getFilePath());
            fileInfoList.add(fileInfo);
        }
        initTagAdapter();

        // The period row appears only when the section spans more than one period. For example, a
        // use time of 3 with lesson time 0 is set to 1, and the row shows period 1.
        if (lessonItem.getLessonUseTime() > 1) {
            if (lessonItem.getLessonTime() == 0) {
                lessonItem.setLessonTime(1);
            }
            stvLessonTime.setRightString("第" + lessonItem.getLessonTime() + "课时");
            stvLessonTime.setVisibility(View.VISIBLE);
        } else
            stvLessonTime.setVisibility(View.GONE);
        // Starts the request chain. setTime only runs once both this request and the section load
        // have succeeded.
        getStudyRequirementList();
    }

    private void initTagAdapter() {
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, true);
        tfFile.setAdapter(attachFlowAdapter);
    }

    /**
     * Fills in an empty description with a fixed placeholder and rebuilds the description
     * fragment. It runs from initView and again after each description edit.
     */
    private void setContent() {
        if (lessonItem == null)
            lessonItem = new LessonItem();
        if (StringUtil.isEmpty(lessonItem.getDescribe()))
            lessonItem.setDescribe("无");
        // selectRequirement is built only when none exists yet, so a choice made in the dialog
        // survives later calls from onActivityResult.
        if (selectRequirement == null && StringUtil.isNotEmpty(lessonItem.getStudyRequirementName())) {
            selectRequirement = new SelectListItem();
            selectRequirement.setValue(lessonItem.getStudyRequirement() + "");
            selectRequirement.setText(lessonItem.getStudyRequirementName());
        }
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // TaskExam serves only to carry the description text into the fragment's arguments.
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
        taskExamContentFragment.setArguments(bundle);
        transaction.replace(R.id.flContent, taskExamContentFragment);
        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // for example while a result is being delivered.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Chooses between two time layouts using isAssignToTeacher. The assigned mode uses the single
     * start/end rows bound to fields. The other mode builds one row per group.
     */
    private void setTime() {
        if (lessonItem == null)
            return;
        // In the single-pair mode the right icon shows a cancel image when a time is set and a
        // picker image otherwise.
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
            // When a start time is set, tapping the icon clears it. Otherwise performClick fires
            // the bound click listener, which opens the picker through onClick.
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
            // Mirrors the start-time icon behaviour for the end time.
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
            // Group rows are built before the container is shown, so llMultiple becomes visible
            // with its rows already inflated.
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds one row per group on every call. removeAllViews keeps repeated calls from stacking
     * duplicate rows, and nothing is done when the group list is null.
     */
    private void setMultipleTimeView() {
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null)
            return;
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
            View view = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) view.findViewById(R.id.tvGroupName);
            // These locals shadow the activity's stvStartTime and stvEndTime fields, so every
            // listener below acts on its own row's views and its own group.
            SuperTextView stvStartTime = (SuperTextView) view.findViewById(R.id.stvStartTime);
            SuperTextView stvEndTime = (SuperTextView) view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getGroupName());
            // Whether a time counts as set is judged by the group's formatted string, not by its
            // Date. The clear icons and save use the same test.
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
                public void onClick(View view) {
                    // The per-group picker always opens at the current time. The single-pair
                    // pickers open at the existing value instead.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvStartTime.setRightString(StringUtil.dateToString(date));
                            // Both the Date and its formatted string are stored. save sends only
                            // the string.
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
                    // Clearing resets both the Date and the string. An empty string reads as unset
                    // both here and in save.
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
                public void onClick(View view) {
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
        llMultiple.setVisibility(View.VISIBLE);
    }

    /**
     * Registration here is paired with removal in onDestroy.
     */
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
     * The single click handler for all seven bound views, dispatched by the clicked view's id.
     */
    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvStudyRequirement, R.id.stvLessonTime,
            R.id.stvStartTime, R.id.stvEndTime, R.id.stvResource})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // Opens the description editor with the current text. The edited text comes back
                // under REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, "添加资源描述", lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvResource:
                FileInfo fileInfo = null;
                // Passes the current file so the selector can show it, or null when no path is
                // set.
                if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getFilePath())) {
                    fileInfo = new FileInfo();
                    fileInfo.setPath(lessonItem.getFilePath());
                }
                // The chosen file returns under REQ_RESOURCE_FILE.
                SelectResourceFileActivity.actionStartForResult(this, fileInfo, REQ_RESOURCE_FILE);
                break;
            case R.id.stvStartTime:
                // The picker opens at the saved start time when there is one, or at the current
                // time otherwise.
                Date startTime = lessonItem != null && lessonItem.getStartTime() != null ? lessonItem.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        if (lessonItem == null)
                            lessonItem = new LessonItem();
                        lessonItem.setStartTime(date);
                        stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.stvEndTime:
                // The picker opens at the saved end time when there is one, or at the current time
                // otherwise.
                Date endTime = lessonItem != null && lessonItem.getEndTime() != null ? lessonItem.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, endTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        if (lessonItem == null)
                            lessonItem = new LessonItem();
                        lessonItem.setEndTime(date);
                        stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.stvLessonTime:
                // Ignored unless the section spans more than one period.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1)
                    return;
                // Converts the 1-based period to a 0-based dialog index. For example, lesson time
                // 3 gives index 2, and lesson time 0 leaves index 0.
                int index = 0;
                if (lessonItem.getLessonTime() > 0)
                    index = lessonItem.getLessonTime() - 1;
                // Labels run from period 1 up to the use time. A use time of 3 gives three labels.
                String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }

                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonTimes, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against an index past the labels. The chosen index plus one is
                        // stored back as a 1-based period.
                        if (which >= lessonTimes.length)
                            return;
                        lessonItem.setLessonTime(which + 1);
                        stvLessonTime.setRightString(lessonTimes[which]);
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvStudyRequirement:
                // Reuses index to find the current requirement among the labels. It stays 0 when
                // nothing is selected or nothing matches.
                String[] requirements = new String[studyRequirementList.size()];
                index = 0;
                for (int i = 0; i < studyRequirementList.size(); i++) {
                    requirements[i] = studyRequirementList.get(i).getText();
                    if (selectRequirement == null || StringUtil.isEmpty(selectRequirement.getValue()))
                        continue;
                    if (selectRequirement.getValue().equals(studyRequirementList.get(i).getValue())) {
                        index = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_study_requirement), requirements, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against an index past the list, for example after the list has
                        // been refreshed.
                        if (which >= studyRequirementList.size())
                            return;
                        selectRequirement = studyRequirementList.get(which);
                        stvStudyRequirement.setRightString(selectRequirement.getText());
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    /**
     * Posts without parameters and replaces the requirement list with the response. It calls
     * getData only on success, so a failed request never loads the section or its times.
     */
    private void getStudyRequirementList() {
        httpClient.post("/lesson/GetStudyRequirementList", null, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String json) {
                // The TypeReference keeps the generic list type, so fastjson builds SelectListItem
                // elements.
                BaseResult<List<SelectListItem>> result = JSON.parseObject(json, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(List<SelectListItem> selectListItemList, Header[] headers) {
                super.onSuccess(selectListItemList, headers);
                studyRequirementList.clear();
                studyRequirementList.addAll(selectListItemList);
                // Only new sections get the first requirement preselected. Existing sections keep
                // the one seeded by setContent.
                if (lessonItem.getId() == 0 && studyRequirementList.size() > 0) {
                    selectRequirement = studyRequirementList.get(0);
                    stvStudyRequirement.setRightString(selectRequirement.getText());
                }
                getData();
            }
        });
    }

    /**
     * An existing id loads the full section. A new section fetches defaults for the chapter's
     * lesson instead.
     */
    private void getData() {
        if (lessonItem != null && lessonItem.getId() != 0) {
            RequestParams params = new RequestParams();
            params.put("lessonItemId", lessonItem.getId());
            httpClient.post("/lesson/GetLessonItem", params, new HttpBaseHandler<LessonItem>(this) {
                @Override
                public BaseResult<LessonItem> getBaseResult(String json) {
                    // The TypeReference keeps the generic type, so the payload parses as a
                    // LessonItem.
                    BaseResult<LessonItem> result = JSON.parseObject(json, new TypeReference<BaseResult<LessonItem>>() {
                    });
                    return result;
                }

                @Override
                public void onSuccess(LessonItem lessonItem, Header[] headers) {
                    super.onSuccess(lessonItem, headers);
                    // Keeps the first-period default shown by initView for multi-period sections.
                    if (lessonItem != null && lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0)
                        lessonItem.setLessonTime(1);
                    // The callback parameter shadows the field, hence the qualified assignment.
                    // The loaded object replaces the field entirely.
                    LessonAddResourceActivity.this.lessonItem = lessonItem;
                    // setTime reads the loaded section's assignment mode and times.
                    setTime();
                }
            });
        } else {
            getDefault();
        }
    }

    /**
     * Requests a default section for the chapter's lesson, normalising the period the same way
     * getData does.
     */
    private void getDefault() {
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String json) {
                BaseResult<LessonItem> result = JSON.parseObject(json, new TypeReference<BaseResult<LessonItem>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                super.onSuccess(lessonItem, headers);
                // A default spanning several periods with no period set starts at period 1,
                // matching initView.
                if (lessonItem != null && lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0)
                    lessonItem.setLessonTime(1);
                LessonAddResourceActivity.this.lessonItem = lessonItem;
                // The default object replaces the field and drives the time layout.
                setTime();
            }
        });
    }

    /**
     * Checks the name, recommended time, requirement and file in that order. The first check that
     * fails shows a message and stops the save.
     */
    private void save() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast("请输入名称");
            return;
        } else if (StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        } else if (selectRequirement == null || StringUtil.isEmpty(selectRequirement.getValue())) {
            CommonUtils.showToast(R.string.please_input_study_requirement);
            return;
        } else if (fileInfoList == null || fileInfoList.size() == 0 || StringUtil.isEmpty(lessonItem.getFilePath())) {
            CommonUtils.showToast("请设置资源文件");
            return;
        }
        if (lessonItem == null)
            lessonItem = new LessonItem();
        RequestParams params = new RequestParams();
        // An Id of 0 marks a new section for the server.
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        // strip the server path placeholder from the description before upload
        if (StringUtil.isNotEmpty(lessonItem.getDescribe()))
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        params.put("FilePath", lessonItem.getFilePath());
        params.put("WordFile", lessonItem.getWordFile());
        params.put("StudyRequirement", selectRequirement.getValue());
        // The period is sent as is. It stays 0 for single-period sections, because only
        // multi-period sections are bumped to 1.
        params.put("LessonTime", lessonItem.getLessonTime());
        // The assignment mode decides which times are sent: one start/end pair, or indexed fields
        // per group. Unset times go as empty strings.
        if (lessonItem.isAssignToTeacher()) {
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else {
            // The counter builds indexed keys. Two groups produce GroupId[0], GroupName[0], and so
            // on, then the same keys with index 1.
            int i = 0;
            if (lessonItem.getLessonItemGroupTimeList() != null)
            for (LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
                params.put("GroupId[" + i + "]", group.getGroupId());
                params.put("GroupName[" + i + "]", group.getGroupName());
                // The isEmpty test turns both null and empty strings into an empty value.
                params.put("GroupStartTime[" + i + "]", StringUtil.isEmpty(group.getStartTimeStr()) ? "" : group.getStartTimeStr());
                params.put("GroupEndTime[" + i + "]", StringUtil.isEmpty(group.getEndTimeStr()) ? "" : group.getEndTimeStr());
                i++;
            }
        }
        // The Long result is not used beyond the base handler's own processing.
        httpClient.post("/lesson/SaveResourceContent", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String json) {
                BaseResult<Long> result = JSON.parseObject(json, new TypeReference<BaseResult<Long>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(Long aLong, Header[] headers) {
                super.onSuccess(aLong, headers);
                // Broadcasts through LessonItemRefreshReceiver before closing the screen.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddResourceActivity.this);
                LessonAddResourceActivity.this.finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, including a cancelled picker, leave every field unchanged.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQ_RESOURCE_FILE:
                // A returned file replaces the single list entry and the saved path. The file name
                // fills the title only when the title is empty.
                FileInfo fileInfo = (FileInfo) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                if (fileInfo != null) {
                    if (lessonItem == null)
                        lessonItem = new LessonItem();
                    lessonItem.setFilePath(fileInfo.getPath());
                    fileInfoList.clear();
                    fileInfoList.add(fileInfo);
                    // The tag adapter shares fileInfoList, so it only needs notifying after the
                    // list is changed in place.
                    attachFlowAdapter.notifyDataChanged();
                    if (StringUtil.isEmpty(stvTitle.getCenterEditValue()) && StringUtil.isNotEmpty(fileInfo.getName())) {
                        stvTitle.setCenterEditString(fileInfo.getName());
                    }
                }
                break;
            case REQ_CONTENT:
                if (lessonItem == null)
                    lessonItem = new LessonItem();
                // Stores the edited description, then setContent rebuilds the fragment to show it.
                lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                setContent();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout inflated for this screen, which holds every id bound above.
        return R.layout.activity_lesson_add_resource;
    }
}
