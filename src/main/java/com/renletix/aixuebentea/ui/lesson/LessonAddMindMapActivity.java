/*
 * Lets the user add or edit a mind-map lesson item inside a chapter: a title, a recommended study
 * time, a study requirement, one mind map, a rich-text description, and either one start/end pair
 * or per-group times, all posted to the server on save. Loading runs as a chain. initView requests
 * the study requirement list, and its success calls getData. getData loads the existing item's
 * mind-map detail, or the lesson's default item when the id is 0; either result replaces
 * lessonItem and then calls setTime to build the time section. The mind-map list is fetched on the
 * first tap and then cached, and its dialog is built once and reused.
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
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.lesson.LessonMindMap;
import com.renletix.aixuebentea.model.lesson.LessonMindMapDetail;
import com.renletix.aixuebentea.model.resource.MindMap;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.dialog.MindMapDialog;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonAddMindMapActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.ftlMindMap)
    FlowTagLayout ftlMindMap;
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
     * The item being edited. getData and getDefault replace it with the server's copy, and every
     * later read, including save, uses that copy.
     */
    private LessonItem lessonItem;
    /**
     * Must be present in the intent: getDefault and save read its lesson id and id without a null
     * check.
     */
    private LessonItem chapter;
    /**
     * Request code for the description editor; onActivityResult matches it to accept the edited
     * text.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_MINDMAP = 8;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * The single mind map attached to the item. It is set from the first entry of the server
     * detail or from a dialog choice, and save stops while it is null or has id 0.
     */
    private LessonMindMap lessonMindMap;
    FlowTagAdapter mindMapTagAdapter;
    /**
     * null means not yet loaded. The first tap on stvMindMap fetches it, and later taps reuse it.
     */
    private List<MindMap> allMindMap = null;
    /**
     * Current requirement choice. Its value is sent as StudyRequirement and must be non-empty for
     * save to proceed.
     */
    private SelectListItem selectRequirement;
    /**
     * Options for the requirement dialog, in server order; it stays empty until
     * getStudyRequirementList succeeds.
     */
    private List<SelectListItem> studyRequirementList = new ArrayList<>();
    /**
     * Created on the first showMindMapDialog call and kept for later calls.
     */
    MindMapDialog mindMapDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_mindmap;
    }

    /**
     * Both items travel as serializable extras under the keys initView reads back. lessonItem is
     * dereferenced at once there, so callers must pass one; an id of 0 marks a new item.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddMindMapActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lessonItem.getId() == 0 ? "添加思维导图小节" : "编辑思维导图小节";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        // Existing items that are not custom keep a read-only name; new and custom items stay
        // editable.
        stvTitle.setCenterEditString(lessonItem.getName());
        if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
            stvTitle.getCenterEditText().setEnabled(false);
        }
        // A value of zero or less shows an empty field instead of "0", and an empty field makes
        // save stop with a toast.
        etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
        stvStudyRequirement.setRightString(lessonItem.getStudyRequirementName());
        // Runs before the server data arrives, so the description fragment and any stored
        // requirement choice show immediately.
        setContent();
        initTagAdapter();
        // The lesson-period row appears only when the item spans more than one period, and an
        // unset period defaults to the first. For example, useTime 3 with lessonTime 0 becomes
        // lessonTime 1 and shows 第1课时.
        if (lessonItem.getLessonUseTime() > 1) {
            if (lessonItem.getLessonTime() == 0) {
                lessonItem.setLessonTime(1);
            }
            stvLessonTime.setRightString("第" + lessonItem.getLessonTime() + "课时");
            stvLessonTime.setVisibility(View.VISIBLE);
        } else {
            stvLessonTime.setVisibility(View.GONE);
        }
        // Starts the load chain; the item detail or default is requested only after this call
        // succeeds.
        getStudyRequirementList();
    }

    private void initTagAdapter() {
        mindMapTagAdapter = new FlowTagAdapter(this);
        ftlMindMap.setAdapter(mindMapTagAdapter);
    }

    /**
     * Shows the description in a new TaskExamContentFragment that replaces the previous one. It is
     * called at start and again after the description editor returns.
     */
    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        // An empty description becomes "无" so the fragment always has content. This value also
        // satisfies save's description check.
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        // Seeds the choice from the item's stored requirement only when nothing is chosen yet, so
        // reruns after editing the description do not overwrite a user's pick.
        if (selectRequirement == null && StringUtil.isNotEmpty(lessonItem.getStudyRequirementName())) {
            selectRequirement = new SelectListItem();
            selectRequirement.setValue(lessonItem.getStudyRequirement() + "");
            selectRequirement.setText(lessonItem.getStudyRequirementName());
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        TaskExam exam = new TaskExam();
        exam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, exam);
        TaskExamContentFragment fragment = new TaskExamContentFragment();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.flContent, fragment);
        // Allows the commit even after the activity has saved its state, for example on return
        // from the editor, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Picks the time section. An item assigned to a teacher gets one start/end pair; any other
     * item gets one row per group from setMultipleTimeView.
     */
    private void setTime() {
        if (lessonItem == null) {
            return;
        }
        // Repeats initView's defaulting because lessonItem has just been replaced by the server's
        // copy.
        if (lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0) {
            lessonItem.setLessonTime(1);
        }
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
            // The right icon works as a clear button when a time is set and opens the picker
            // otherwise. The icon swap between cancel and datepicker shows which mode applies.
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
            // Only one of the two sections is visible at a time, so save's branch on
            // isAssignToTeacher matches what the user edited.
            llMultiple.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        } else {
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one row per group. Each row's listeners write straight into that group's
     * LessonItemGroupTime, which save then reads, so no separate sync step is needed.
     */
    private void setMultipleTimeView() {
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        // Clearing first stops repeated calls from stacking duplicate rows.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
            View view = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = view.findViewById(R.id.tvGroupName);
            // These ids match the single-time views, but lookup is scoped to the newly inflated
            // row, so each row gets its own widgets.
            final SuperTextView stvNewStartTime = view.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = view.findViewById(R.id.stvEndTime);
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
                    // The picker opens at the current time, not at the group's existing value.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(date));
                            group.setStartTime(date);
                            // Both the Date and its string form are stored; the clear check and
                            // save read the string.
                            group.setStartTimeStr(StringUtil.dateToString(date));
                            stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });

                }
            });

            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // An empty string counts as unset, so clearing writes "" as well as null to
                    // keep both checks consistent.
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
        // Paired with removeActivity in onDestroy to register the screen with the base class.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvLessonTime, R.id.stvMindMap, R.id.stvStartTime, R.id.stvStudyRequirement, R.id.stvEndTime})
    public void onClick(View view) {
        Date date;
        switch (view.getId()) {
            case R.id.stvLessonTime:
                // Multi-period selection makes sense only when the item spans more than one
                // period.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    return;
                }
                // Converts the 1-based lessonTime to a 0-based dialog index, so lessonTime 2
                // preselects index 1. A zero value leaves the first row selected.
                int select = 0;
                if (lessonItem.getLessonTime() > 0) {
                    select = lessonItem.getLessonTime() - 1;
                }
                // Labels are 1-based, so useTime 3 gives 第1课时, 第2课时 and 第3课时.
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(LessonAddMindMapActivity.this, getString(R.string.select_lesson_item_time), lessonTimes, select, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards the array access, then stores the choice back as a 1-based period
                        // (which + 1).
                        if (which >= lessonTimes.length) {
                            return;
                        }
                        lessonItem.setLessonTime(which + 1);
                        stvLessonTime.setRightString(lessonTimes[which]);
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // Opens the description editor with the current text; the edited text comes back
                // through onActivityResult under REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(LessonAddMindMapActivity.this, lessonItem == null ? "" : lessonItem.getDescribe(), REQ_CONTENT);
                break;
            case R.id.stvMindMap:
                // The first tap loads the list, and its success opens the dialog; later taps open
                // it directly from the cache.
                if (allMindMap == null) {
                    getMindMap();
                } else {
                    showMindMapDialog();
                }
                break;
            case R.id.stvStartTime:
                // The picker opens at the stored start time when there is one, and at the current
                // time otherwise.
                date = (lessonItem != null && lessonItem.getStartTime() != null) ? lessonItem.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, date, new DateTimeDialog.OnSelectDateTimeListener() {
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
                date = (lessonItem != null && lessonItem.getEndTime() != null) ? lessonItem.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, date, new DateTimeDialog.OnSelectDateTimeListener() {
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
            case R.id.stvStudyRequirement:
                // Builds labels in list order and preselects the entry whose value equals the
                // current choice. With no choice or no match, index 0 is selected. Before the list
                // loads, the dialog has no rows.
                String[] studyRequirements = new String[studyRequirementList.size()];
                int select2 = 0;
                for (int i = 0; i < studyRequirementList.size(); i++) {
                    studyRequirements[i] = studyRequirementList.get(i).getText();
                    if (selectRequirement != null && StringUtil.isNotEmpty(selectRequirement.getValue())) {
                        if (selectRequirement.getValue().equals(studyRequirementList.get(i).getValue())) {
                            select2 = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(LessonAddMindMapActivity.this, getString(R.string.select_study_requirement), studyRequirements, select2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards the list access before storing the picked option as the new
                        // choice.
                        if (which >= studyRequirementList.size()) {
                            return;
                        }
                        selectRequirement = studyRequirementList.get(which);
                        stvStudyRequirement.setRightString(selectRequirement.getText());
                    }
                }, getString(R.string.yes), getString(R.string.no));

                break;
        }
    }

    /**
     * Fetches the requirement options, then continues the load chain. getData is called only from
     * this success path.
     */
    private void getStudyRequirementList() {
        httpClient.post("/lesson/GetStudyRequirementList", null, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> result, Header[] headers) {
                super.onSuccess(result, headers);
                studyRequirementList.clear();
                studyRequirementList.addAll(result);
                // A new item defaults to the first option; existing items keep the requirement
                // seeded by setContent.
                if (lessonItem.getId() == 0 && studyRequirementList.size() > 0) {
                    selectRequirement = studyRequirementList.get(0);
                    stvStudyRequirement.setRightString(selectRequirement.getText());
                }
                getData();
            }
        });
    }

    /**
     * A new item (id 0), or a missing one, takes the default-template path instead of loading
     * detail.
     */
    private void getData() {
        if (lessonItem == null || lessonItem.getId() == 0) {
            getDefault();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetMindmapDetail", params, new HttpBaseHandler<LessonMindMapDetail>(LessonAddMindMapActivity.this) {
            @Override
            public BaseResult<LessonMindMapDetail> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<LessonMindMapDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonMindMapDetail result, Header[] headers) {
                // The server's item replaces the local one. Only the first mind map in the list is
                // kept, because the screen edits a single one.
                lessonItem = result.getLessonItem();
                List<LessonMindMap> lessonMindMaps = result.getLessonMindmapList();
                if (lessonMindMaps != null && lessonMindMaps.size() > 0) {
                    lessonMindMap = lessonMindMaps.get(0);
                }
                // Fills the tag display and the time section from the freshly loaded data.
                setMindMap();
                setTime();
            }
        });
    }

    /**
     * Fetches a template item for the chapter's lesson and adopts it as the item being created.
     */
    private void getDefault() {
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {

            @Override
            public BaseResult<LessonItem> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem result, Header[] headers) {
                super.onSuccess(result, headers);
                // Keeps the local description when the template has none. For example, a local "无"
                // and an empty template description leave the item with "无".
                String describe = lessonItem == null ? null : lessonItem.getDescribe();
                lessonItem = result;
                if (StringUtil.isEmpty(lessonItem.getDescribe())) {
                    lessonItem.setDescribe(describe);
                }
                setTime();
            }
        });
    }

    /**
     * Loads every mind map, caches the list in allMindMap, and opens the chooser on success.
     */
    private void getMindMap() {
        RequestParams params = new RequestParams();
        httpClient.post("/MindMap/GetAllMindMapList", params, new HttpBaseHandler<List<MindMap>>(this) {

            @Override
            public BaseResult<List<MindMap>> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<List<MindMap>>>() {
                });
            }

            @Override
            public void onSuccess(List<MindMap> result, Header[] headers) {
                allMindMap = result;
                showMindMapDialog();
            }
        });
    }

    /**
     * Shows at most one tag, the chosen mind map's name. Clearing first removes the tag of any
     * earlier choice.
     */
    private void setMindMap() {
        mindMapTagAdapter.clearData();
        if (lessonMindMap != null) {
            List<String> tags = new ArrayList<>();
            tags.add(lessonMindMap.getMindMapName());
            mindMapTagAdapter.addTags(tags);
        }
    }

    private void save() {
        // Checks title, study time, requirement, mind map and description in that order, and stops
        // at the first failure with a toast.
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_name);
            return;
        }
        if (StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if (selectRequirement == null || StringUtil.isEmpty(selectRequirement.getValue())) {
            CommonUtils.showToast(R.string.please_input_study_requirement);
            return;
        }
        if (lessonMindMap == null || lessonMindMap.getMindMapId() == 0) {
            CommonUtils.showToast(R.string.please_select_mind_map);
            return;
        }
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            CommonUtils.showToast("请输入思维导图描述");
            return;
        }
        RequestParams params = new RequestParams();
        // Id 0 goes to the server for a new item, and the server's id for an existing one.
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        if (StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            // Strips the {SERVER_PATH} placeholder from the description before upload.
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        params.put("MindmapId", lessonMindMap.getMindMapId());
        params.put("MindmapName", lessonMindMap.getMindMapName());
        params.put("WordFile", lessonItem.getWordFile());
        params.put("StudyRequirement", selectRequirement.getValue());
        params.put("LessonTime", lessonItem.getLessonTime());
        // An item assigned to a teacher sends one StartTime/EndTime pair, using "" when unset. Any
        // other item sends indexed group fields, so two groups produce GroupId[0] and GroupId[1],
        // and so on for names and times.
        if (lessonItem.isAssignToTeacher()) {
            String startTimeStr = "";
            if (lessonItem != null && lessonItem.getStartTime() != null) {
                startTimeStr = StringUtil.dateToString(lessonItem.getStartTime());
            }
            params.put("StartTime", startTimeStr);
            String endTimeStr = "";
            if (lessonItem != null && lessonItem.getEndTime() != null) {
                endTimeStr = StringUtil.dateToString(lessonItem.getEndTime());
            }
            params.put("EndTime", endTimeStr);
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
        httpClient.post("/lesson/SaveMindmapContent", params, new HttpBaseHandler<Long>(this) {

            @Override
            public BaseResult<Long> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                super.onSuccess(result, headers);
                // Broadcasts so that lesson-item lists can refresh, then closes this screen.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddMindMapActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CONTENT) {
                if (lessonItem == null) {
                    lessonItem = new LessonItem();
                }
                String content = data.getStringExtra(ConstantsUtil.BUNDLE);
                lessonItem.setDescribe(content);
                setContent();
            }
        }
    }

    /**
     * Converts the current LessonMindMap into a MindMap so the dialog can mark it as chosen. The
     * dialog keeps the list it was built with, and later calls refresh only the selection.
     */
    private void showMindMapDialog() {
        MindMap chooseMindMap = null;
        if (lessonMindMap != null) {
            chooseMindMap = new MindMap();
            chooseMindMap.setId(lessonMindMap.getMindMapId());
            chooseMindMap.setTitle(lessonMindMap.getMindMapName());
        }
        if (mindMapDialog == null) {
            mindMapDialog = new MindMapDialog(this, allMindMap, chooseMindMap, new MindMapDialog.IOnChooseMindMapListener() {
                @Override
                public void onChoose(MindMap mindMap) {
                    // A choice creates a new LessonMindMap instead of editing the old one, then
                    // refreshes the tag and closes the dialog.
                    lessonMindMap = new LessonMindMap();
                    lessonMindMap.setMindMapId(mindMap.getId());
                    lessonMindMap.setMindMapName(mindMap.getTitle());
                    setMindMap();
                    mindMapDialog.dismiss();
                }
            });
        } else {
            mindMapDialog.setChooseMindMap(chooseMindMap);
        }
        mindMapDialog.show();
    }
}
