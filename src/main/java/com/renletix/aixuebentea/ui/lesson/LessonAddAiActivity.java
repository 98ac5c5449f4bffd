/*
 * Lets the user add or edit an AI study item inside a chapter and send it to the server. initView
 * reads the chapter and item from the launching intent, fills the form, shows the description in a
 * TaskExamContentFragment and calls getData. The fetched LessonAi is kept in lessonAi and drives
 * setData, which shows either one shared start/end range or one time row per group. Clicks, date
 * dialogs and onActivityResult change lessonItem and lessonAi in place. save checks those values,
 * posts them, sends a refresh broadcast and closes the screen on success.
 */
package com.renletix.aixuebentea.ui.lesson;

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
import com.renletix.aixuebentea.model.lesson.LessonAi;
import com.renletix.aixuebentea.model.lesson.LessonAiTime;
import com.renletix.aixuebentea.model.lesson.LessonItem;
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

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonAddAiActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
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
    @Bind(R.id.etCount)
    EditText etCount;
    /**
     * Read from the ConstantsUtil.BUNDLE extra. getData and save read its lesson id, and save also
     * reads its id, both without a null check, so callers must always pass a chapter.
     */
    private LessonItem chapter;
    /**
     * May arrive as null from the intent, but initView replaces null with an empty LessonItem,
     * whose id 0 marks a new item.
     */
    private LessonItem lessonItem;
    /**
     * Stays null until getData succeeds or a start/end date is picked. While it is null, save
     * stops without a message.
     */
    private LessonAi lessonAi;
    /**
     * Request code for the description editor, matched in onActivityResult.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_LEARN_PLAN = 9;
    private FragmentManager fm = getSupportFragmentManager();
    private List<SelectListItem> studyRequirementList = new ArrayList<>();

    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddAiActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_ai;
    }

    @Override
    protected String getPageTitle() {
        // An id of 0 means the item has not been saved yet, so the add title is shown; any other
        // id gets the edit title.
        return lessonItem.getId() == 0 ? "添加ai智学小节" : "编辑ai智学小节";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        // Only an item passed in the intent pre-fills the title, recommended time and period
        // fields.
        if (lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            // The name stays editable for new items and custom items; it is locked only when the
            // item already exists and is not custom.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // A recommended time of 0 or less is shown as blank, so save will ask for it before
            // sending.
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? "" + lessonItem.getRecommendStudyTime() : "");
            Log.i("lessonItem", "LessonUseTime:" + lessonItem.getLessonUseTime());
            // The period picker appears only when the item spans more than one period. For
            // example, lessonUseTime 3 with lessonTime 0 is stored as period 1 and shows 第1课时.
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
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        // An empty description is replaced by a placeholder. This gives setContent text to render
        // and lets save's description check pass without a visit to the editor.
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        // The description is shown straight away, while the AI settings arrive later from the
        // asynchronous request.
        setContent();
        getData();
    }

    /**
     * Runs after the fetch succeeds. A count of 0 leaves the count field blank. isAssignToTeacher
     * decides between the single range panel llTime and the per-group panel llMultiple, and only
     * one of the two is ever visible.
     */
    private void setData() {
        if (lessonAi.getCount() != 0) {
            etCount.setText("" + lessonAi.getCount());
        }
        if (lessonAi.isAssignToTeacher()) {
            // Missing start or end dates leave the matching row's right text as the layout sets
            // it.
            if (lessonAi.getStartTime() != null) {
                stvStartTime.setRightString(StringUtil.dateToString(lessonAi.getStartTime()));
            }
            if (lessonAi.getEndTime() != null) {
                stvEndTime.setRightString(StringUtil.dateToString(lessonAi.getEndTime()));
            }
            llMultiple.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        } else {
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one include_group_time row for each LessonAiTime in the list.
     */
    private void setMultipleTimeView() {
        // Existing rows are removed first, so another call does not add a second copy of each
        // group.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (LessonAiTime group : lessonAi.getLessonAiTimeList()) {
            final View view = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = view.findViewById(R.id.tvGroupName);
            final SuperTextView stvNewStartTime = view.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getGroupName());
            // Saved time strings are shown only when they are not empty, so a group that has never
            // been set keeps the row's default text.
            if (StringUtil.isNotEmpty(group.getStartTimeStr())) {
                stvNewStartTime.setRightString(group.getStartTimeStr());
            }
            if (StringUtil.isNotEmpty(group.getEndTimeStr())) {
                stvNewEndTime.setRightString(group.getEndTimeStr());
            }
            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog always opens at the current time, not at the group's saved start.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(date));
                            // The chosen date is written back to the group object itself. save
                            // later reads getStartTimeStr from lessonAiTimeList, so the object is
                            // the only record of the choice.
                            group.setStartTime(date);
                            group.setStartTimeStr(StringUtil.dateToString(date));
                        }
                    });
                }
            });
            stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewEndTime.setRightString(StringUtil.dateToString(date));
                            // Same write-back as the start time, for the end time.
                            group.setEndTime(date);
                            group.setEndTimeStr(StringUtil.dateToString(date));
                        }
                    });
                }
            });
            llMultiple.addView(view);
        }
        llMultiple.setVisibility(View.VISIBLE);
    }

    private void setContent() {
        // The description is wrapped in a TaskExam so TaskExamContentFragment can render it inside
        // flContent.
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            FragmentTransaction ft = fm.beginTransaction();
            //设置数据
            Bundle bundle = new Bundle();
            TaskExam exam = new TaskExam();
            exam.setExamContent(lessonItem.getDescribe());
            bundle.putSerializable(ConstantsUtil.BUNDLE, exam);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(bundle);
            // replace swaps out the fragment from an earlier call, so showing an edited
            // description does not stack fragments.
            ft.replace(R.id.flContent, fragment);
            // commitAllowingStateLoss lets this run from onActivityResult even after the activity
            // state is saved, where a plain commit would throw.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * A single handler for five views, dispatched by view id.
     */
    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvEndTime, R.id.stvLessonTime, R.id.stvStartTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // The editor opens with the current description. Its result comes back through
                // REQ_CONTENT in onActivityResult.
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvStartTime:
                // The dialog starts at the stored start time if there is one, otherwise at now.
                Date startTime = lessonAi != null && lessonAi.getStartTime() != null ? lessonAi.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        // Picking a date before the fetch finishes creates lessonAi here. A later
                        // successful fetch replaces it.
                        if (lessonAi == null) {
                            lessonAi = new LessonAi();
                        }
                        lessonAi.setStartTime(date);
                    }
                });
                break;
            case R.id.stvEndTime:
                Date endTime = lessonAi != null && lessonAi.getEndTime() != null ? lessonAi.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, endTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        if (lessonAi == null) {
                            lessonAi = new LessonAi();
                        }
                        lessonAi.setEndTime(date);
                    }
                });
                break;
            case R.id.stvLessonTime:
                if (lessonItem != null && lessonItem.getLessonUseTime() > 1) {
                    // Labels run from 1 to lessonUseTime, and the dialog index is the period minus
                    // one. For example, with lessonUseTime 3 and lessonTime 2 the labels are 第1课时
                    // to 第3课时 with index 1 preselected; choosing index 2 stores period 3.
                    int selectedIndex = lessonItem.getLessonTime() > 0 ? lessonItem.getLessonTime() - 1 : 0;
                    final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];

                    for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                        lessonTimes[i] = ("第" + (i + 1) + "课时");
                    }
                    DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonTimes, selectedIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any index beyond the last label is ignored, so lessonTime stays
                            // within 1 to lessonUseTime.
                            if (which >= lessonTimes.length) {
                                return;
                            }
                            lessonItem.setLessonTime(which + 1);
                            stvLessonTime.setRightString(lessonTimes[which]);
                        }
                    }, getString(R.string.yes), getString(R.string.no));
                }
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // A new item sends id 0, so the server answers with settings for the lesson as a whole.
        params.put("lessonItemId", lessonItem == null ? 0 : lessonItem.getId());
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetItemAi", params, new HttpBaseHandler<LessonAi>(this) {
            @Override
            public BaseResult<LessonAi> getBaseResult(String responseString) {
                // The TypeReference keeps the generic type, so fastjson builds
                // BaseResult<LessonAi> and not a raw map.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonAi>>() {
                });
            }

            @Override
            public void onSuccess(LessonAi result, Header[] headers) {
                super.onSuccess(result, headers);
                // The server's object replaces any local one, so dates picked before the response
                // arrived are lost from lessonAi, although the labels still show them.
                lessonAi = result;
                setData();
            }
        });
    }

    private void save() {
        // Checks run in order: title, recommended time, count, then loaded settings. Each failure
        // shows its own message and stops the save.
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_name);
            return;
        }
        if (StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if (StringUtil.isEmpty(etCount.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_ai_count);
            return;
        }
        if (lessonAi == null) {
            return;
        }
        // In the single range mode a half-set range is rejected. Setting both dates or neither is
        // accepted, and neither is sent as empty strings.
        if (lessonAi.isAssignToTeacher()) {
            if (lessonAi != null && lessonAi.getEndTime() != null && lessonAi.getStartTime() == null) {
                CommonUtils.showToast(R.string.please_set_start_time);
                return;
            }
            if (lessonAi != null && lessonAi.getStartTime() != null && lessonAi.getEndTime() == null) {
                CommonUtils.showToast(R.string.please_set_end_time);
                return;
            }
        }
        RequestParams params = new RequestParams();
        // An id of 0 asks the server to create a new item; any other id updates that item.
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("Count", etCount.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        if (lessonAi.isAssignToTeacher()) {
            params.put("StartTime", lessonAi != null && lessonAi.getStartTime() != null ? StringUtil.dateToString(lessonAi.getStartTime()) : "");
            params.put("EndTime", lessonAi != null && lessonAi.getEndTime() != null ? StringUtil.dateToString(lessonAi.getEndTime()) : "");
        } else {
            // Group fields are sent as indexed arrays. For example, two groups produce GroupId[0],
            // GroupName[0], GroupStartTime[0], GroupEndTime[0], then the same four names with [1].
            int index = 0;
            for (LessonAiTime group : lessonAi.getLessonAiTimeList()) {
                params.put("GroupId[" + index + "]", group.getGroupId());
                params.put("GroupName[" + index + "]", group.getGroupName());
                // A group without a start or end string stops the whole save and names that group
                // in the message.
                if (StringUtil.isEmpty(group.getStartTimeStr())) {
                    CommonUtils.showToast("请设置" + group.getGroupName() + "的开始时间");
                    return;
                }
                if (StringUtil.isEmpty(group.getEndTimeStr())) {
                    CommonUtils.showToast("请设置" + group.getGroupName() + "的结束时间");
                    return;
                }
                params.put("GroupStartTime[" + index + "]", group.getStartTimeStr());
                params.put("GroupEndTime[" + index + "]", group.getEndTimeStr());
                index++;
            }
        }
        // The description is checked last, so the earlier messages appear first.
        if (lessonItem == null || StringUtil.isEmpty(lessonItem.getDescribe())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_describe);
            return;
        }
        // The {SERVER_PATH} marker is removed from the description before it is sent.
        params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        params.put("WordFile", lessonItem.getWordFile());
        httpClient.post("/lesson/SaveAiContent", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                super.onSuccess(result, headers);
                // Sends a broadcast so the lesson item list can refresh, then closes this screen.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddAiActivity.this);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results are used; a cancelled editor keeps the old description. With
        // RESULT_OK, data must carry the text under ConstantsUtil.BUNDLE.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CONTENT:
                    if (lessonItem == null) {
                        lessonItem = new LessonItem();
                    }
                    // The returned text replaces the description, and setContent redraws the
                    // preview with it.
                    lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
            }
        }
    }
}
